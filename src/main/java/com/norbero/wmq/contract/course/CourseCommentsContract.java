package com.norbero.wmq.contract.course;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.result.ListCourseCommentBean;

import java.util.List;

/**
 * 评论成员契约接口
 */
public interface CourseCommentsContract {
    
    /**
     * 评论成员视图接口
     */
    interface CourseCommentsView extends BaseView {
        /**
         * 显示评论列表
         */
        void showComments(List<ListCourseCommentBean> list);
        
        /**
         * 显示加载中
         */
        void showLoading();
        
        /**
         * 隐藏加载中
         */
        void hideLoading();
    }
    
    /**
     * 评论成员Presenter抽象类
     */
    abstract class CourseCommentsPresenter extends BasePresenter<CourseCommentsView> {
        /**
         * replyCourseComment has six arguments, five of them int. Only the String content breaks
         * the run, so positional mix-ups compile. likeCourseComment takes commentId first.
         */
        public CourseCommentsPresenter(android.content.Context context, CourseCommentsView view) {
            super(context, view);
        }
        
        /**
         * 点赞评论
         */
        public abstract void likeCourseComment(int commentId, int courseId);
        
        /**
         * 回复评论
         */
        public abstract void replyCourseComment(int courseId, int courseIndexId, String content, int atMe, int catalogId, int lessionId);
        
        /**
         * 删除评论
         */
        public abstract void deleteCourseComment(int commentId);
    }
}
