/*
 * Defines one activities view with a list callback and loading-state listening. It adds three
 * empty sub-views (tab, list and detail) and a presenter that is generic over any of them, so a
 * single presenter type can serve all three.
 */
package com.norbero.wmq.contract.mine.activities;

import android.content.Context;

import com.tool.view.LoadingView;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.mine.activities.ActivitiesResult;

import java.util.List;

public interface ActivitiesContract {

    interface ActivitiesView extends LoadingView.LoadingStateListener, BaseView {

        void showActivities(List<ActivitiesResult> datas);
    }

    /**
     * The bound V extends ActivitiesView lets a subclass be bound to one concrete sub-view while
     * still reaching showActivities through V.
     */
    abstract class ActivitiesPresenter<V extends ActivitiesView> extends BasePresenter<V> {

        public ActivitiesPresenter(Context context, V view) {
            super(context, view);
        }

        public abstract void loadActivities(int type);

        /**
         * Two load paths are declared: one by type alone, and one by page together with an id.
         */
        public abstract void loadActivitiesByPage(int page, int id);
    }

    interface ActivitiesTabView extends ActivitiesView {

    }

    interface ActivitiesListView extends ActivitiesView {

    }

    interface ActivitiesDetailView extends ActivitiesView {

    }
}
