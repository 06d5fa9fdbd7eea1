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
         * 显示加载中状态
         */
        void showLoading();
    }
    
    /**
     * 我的课程Presenter抽象类
     */
    abstract class MyCoursePresenter extends BasePresenter<MyCourseView> {
        /**
         * loadMyCourses and filterCourses both take only an int type, and no values for it are
         * named here. showMyCourses receives one page object, not a list.
         */
        public MyCoursePresenter(android.content.Context context, MyCourseView view) {
            super(context, view);
        }
        
        /**
         * 加载我的课程
         */
        public abstract void loadMyCourses(int type);
        
        /**
         * 过滤课程
         */
        public abstract void filterCourses(int type);
    }
}
