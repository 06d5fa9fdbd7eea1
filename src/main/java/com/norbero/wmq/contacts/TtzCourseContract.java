/*
 * Pairs a view that takes a list of TTZCourseResult with an abstract presenter that loads courses
 * by page number. The constructor forwards its Context and view to BasePresenter.
 */
package com.norbero.wmq.contacts;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.mine.TTZCourseResult;

import java.util.List;

public interface TtzCourseContract {

    interface TtzCourseView extends BaseView {

        void showTtzCourses(List<TTZCourseResult> datas);
    }

    abstract class TtzCoursePresenter extends BasePresenter<TtzCourseView> {

        public TtzCoursePresenter(Context context, TtzCourseView view) {
            super(context, view);
        }

        /**
         * Only a page number is passed, and the view has no separate paging or completion
         * callback.
         */
        public abstract void loadTtzCourses(int page);
    }
}
