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
         * 回复评论成功
         */
        void onCommentReplied();
        
        /**
         * 删除评论成功
         */
        void onCommentDeleted();
    }
    
    /**
     * 评论成员Presenter抽象类
     */
    abstract class CourseCommentsPresenter extends BasePresenter<CourseCommentsView> {
        /**
         * replyCourseComment has six arguments, five of them int. Only the String content breaks
         * the run, so positional mix-ups compile.
         */
        public CourseCommentsPresenter(android.content.Context context, CourseCommentsView view) {
            super(context, view);
        }
        
        /**
         * 加载评论列表
         */
        public abstract void loadCourseComments(int courseId, int page);
        
        /**
         * 回复评论
         */
        public abstract void replyCourseComment(int courseId, int authId, String content, int star, int type, int parentId);
        
        /**
         * 删除评论
         */
        public abstract void deleteCourseComment(int commentId);
    }
}
