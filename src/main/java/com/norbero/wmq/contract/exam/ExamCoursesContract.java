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
         * 设置收藏状态
         */
        void setCourseFavorite(long courseId, boolean isFavorite);
    }
    
    /**
     * 课程列表Presenter抽象类
     */
    abstract class ExamCoursesPresenter extends BasePresenter<ExamCoursesView> {
        /**
         * Course ids cross this contract as long in setCourseFavorite, while the course package
         * contracts use int. Context and view pass to BasePresenter unchanged.
         */
        public ExamCoursesPresenter(android.content.Context context, ExamCoursesView view) {
            super(context, view);
        }
        
        /**
         * 加载课程数据
         */
        public abstract void loadCourses();
        
        /**
         * 加载轮播图
         */
        public abstract void loadBanners();
        
        /**
         * 加载更多课程
         */
        public abstract void loadMoreCourses();
    }
}
