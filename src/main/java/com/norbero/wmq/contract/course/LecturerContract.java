/*
 * Declares the lecturer detail contract: the presenter loads or refreshes one lecturer's details
 * and a paged, keyword-filtered list of that lecturer's courses, and the view receives a
 * GetLecturerInfo and a list of GetMyCoursePage.
 */
package com.norbero.wmq.contract.course;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.grow_up.online_school.response.GetLecturerInfo;
import com.norbero.wmq.bean.grow_up.online_school.response.GetMyCoursePage;

import java.util.List;

/**
 * 讲师详情契约接口
 */
public interface LecturerContract {
    
    /**
     * 讲师详情视图接口
     */
    interface LecturerView extends BaseView {
        /**
         * 显示讲师详情
         */
        void showLecturerInfo(GetLecturerInfo lecturerInfo);
        
        /**
         * 显示讲师课程
         */
        void showLecturerCourses(List<GetMyCoursePage> courses);
    }
    
    /**
     * 讲师详情Presenter抽象类
     */
    abstract class LecturerPresenter extends BasePresenter<LecturerView> {
        /**
         * loadLecturer and refreshLecturer take no id, so which lecturer is shown must be known to
         * the implementation rather than passed per call.
         */
        public LecturerPresenter(android.content.Context context, LecturerView view) {
            super(context, view);
        }
        
        /**
         * 加载讲师课程
         */
        public abstract void loadLecturerCourses(int toPage, String keyword);
        
        /**
         * 加载讲师详情
         */
        public abstract void loadLecturer();
        
        /**
         * 刷新讲师详情
         */
        public abstract void refreshLecturer();
    }
}
