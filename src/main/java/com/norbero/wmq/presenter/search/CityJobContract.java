/*
 * Declares the presenter and view pair for a keyword job search within a city, for choosing a
 * province and a city, for showing hot search terms and for checking a resume for a list item.
 * Every presenter method returns void, and CityJobView has a separate callback for each kind of
 * result. checkResume uses the same int position that onItemCheck receives.
 */
package com.norbero.wmq.presenter.search;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.CityBean;
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;
import com.norbero.wmq.bean.search.response.HotSearchBean;

import java.util.List;

public interface CityJobContract {

    interface CityJobView extends BaseView {

        void showJobs(List<GetAllJobPageBean_V2> jobList);

        void onItemCheck(int position, boolean profileIncomplete);

        void showCities(List<CityBean> cityList);

        void showHotSearch(HotSearchBean hotSearch);

        /**
         * showCities and showProvinces both take List<CityBean>, so cities and provinces share one
         * bean type.
         */
        void showProvinces(List<CityBean> cityList);
    }

    abstract class CityJobPresenter extends BasePresenter<CityJobView> {

        public CityJobPresenter(Context context, CityJobView view) {
            super(context, view);
        }

        public abstract void loadCities(int provinceId);

        /**
         * Here page comes first and cityId last, as in CityListPresenter.searchResumes. Both are
         * int, so swapped arguments still compile.
         */
        public abstract void searchJobs(int page, final String keyword, int cityId);

        public abstract void loadHotSearch();

        public abstract void checkResume(int position);

        public abstract void loadProvinces();
    }
}
