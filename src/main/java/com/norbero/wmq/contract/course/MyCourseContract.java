/*
 * Declares the contract for managing one of the user's courses: the presenter loads a course by id
 * or revokes its release, and the view receives the result or a no-argument revoke callback.
 */
package com.norbero.wmq.contract.course;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.online_school.response.GetMyCoursePage;

/**
 * 我的课程契约接口
 */
public interface MyCourseContract {
    
    /**
     * 我的课程视图接口
     */
    interface MyCourseView extends BaseView {
        /**
         * 显示我的课程
         */
        void showMyCourses(GetMyCoursePage courses);
        
        /**
         * 撤销发布成功
         */
        void onReleaseRevoked();
    }
    
    /**
     * 我的课程Presenter抽象类
     */
    abstract class MyCoursePresenter extends BasePresenter<MyCourseView> {
        /**
         * showMyCourses receives one page object, not a list.
         */
        public MyCoursePresenter(android.content.Context context, MyCourseView view) {
            // Both requests take the same int courseId; no other argument narrows which course is
            // meant.
            super(context, view);
        }
        
        /**
         * 加载课程详情
         */
        public abstract void loadCourse(int courseId);
        
        /**
         * 撤销课程发布
         */
        public abstract void revokeRelease(int courseId);
    }
}
