/*
 * Declares the presenter and view pair for a course search by keyword and for loading hot search
 * terms, with one CourseView callback for each.
 */
package com.norbero.wmq.presenter.search;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.search.response.HotSearchBean;
import com.norbero.wmq.bean.search.response.SearchCourseBean;

import java.util.List;

public interface SearchCourseContract {

    interface CourseView extends BaseView {

        void showCourses(List<SearchCourseBean> courseList);

        void showHotSearch(HotSearchBean hotSearch);
    }

    abstract class CoursePresenter extends BasePresenter<CourseView> {
        public CoursePresenter(Context context, CourseView view) {
            super(context, view);
        }

        public abstract void loadHotSearch();

        /**
         * Unlike searchArticles, this takes no page number, only a keyword. The final on it does
         * not bind overriding methods.
         */
        public abstract void searchCourses(final String keyword);
    }
}
