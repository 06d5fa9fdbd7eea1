/*
 * Declares the exam course list contract: the presenter loads banners, the exam time and the
 * course data with three argument-free calls, and the view receives a GetCourses object, a banner
 * list, and a remaining time with a show flag.
 */
package com.norbero.wmq.contract.exam;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.grow_up.exam.response.GetCourses;

import java.util.List;

/**
 * 课程列表契约接口
 */
public interface ExamCoursesContract {
    
    /**
     * 课程列表视图接口
     */
    interface ExamCoursesView extends BaseView {
        /**
         * 显示课程列表
         */
        void showCourses(GetCourses getCourses);
        
        /**
         * 显示轮播图
         */
        void showBanners(List<BannersBean> list);
        
        /**
         * 显示考试时间
         */
        void showExamTime(long leftTime, boolean show);
    }
    
    /**
     * 课程列表Presenter抽象类
     */
    abstract class ExamCoursesPresenter extends BasePresenter<ExamCoursesView> {
        /**
         * None of the three loaders takes an argument, so whatever course set or exam they target
         * is fixed by the implementation.
         */
        public ExamCoursesPresenter(android.content.Context context, ExamCoursesView view) {
            super(context, view);
        }
        
        /**
         * 加载轮播图
         */
        public abstract void loadBanners();
        
        /**
         * 加载考试时间
         */
        public abstract void loadExamTime();
        
        /**
         * 加载课程数据
         */
        public abstract void loadCourses();
    }
}
