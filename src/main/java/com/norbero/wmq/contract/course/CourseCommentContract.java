package com.norbero.wmq.contract.course;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.online_school.response.GetCommentCourseUser;

import java.util.List;

/**
 * 高分评语列表契约接口
 */
public interface CourseCommentContract {
    
    /**
     * 高分评语列表视图接口
     */
    interface CourseCommentView extends BaseView {
        /**
         * 显示高分评语列表
         */
        void showCommentUsers(List<GetCommentCourseUser> list, int totalCount);
    }
    
    /**
     * 高分评语列表Presenter抽象类
     */
    abstract class CourseCommentPresenter extends BasePresenter<CourseCommentView> {
        /**
         * loadCourseComments takes courseId before the page, and showCommentUsers returns the
         * total count with the list. Both are int, so argument order matters.
         */
        public CourseCommentPresenter(android.content.Context context, CourseCommentView view) {
            super(context, view);
        }
        
        /**
         * 加载高分评语列表
         */
        public abstract void loadCourseComments(int courseId, int page);
    }
}
