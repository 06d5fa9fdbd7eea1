package com.norbero.wmq.presenter.search;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.CityBean;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.search.response.HotSearchBean;

import java.util.List;

public interface CityListContract {

    /**
     * Resumes, cities, hot cities and hot search terms each reach the view through a separate
     * call.
     */
    interface CityListView extends BaseView {

        void showResumes(List<GetResumeBean_V2> resumeList);

        void showCities(List<CityBean> cityList);

        void showHotCities(List<CityBean> cityList);

        void showHotSearch(HotSearchBean hotSearch);
    }


    abstract class CityListPresenter extends BasePresenter<CityListView> {
        public CityListPresenter(Context context, CityListView view) {
            super(context, view);
        }

        public abstract void loadCities(int cityId);

        /**
         * The final on cityId does not carry over to overriding methods. Here cityId comes before
         * keyword and page.
         */
        public abstract void searchResumes(final int cityId, String keyword, int page);

        public abstract void loadHotCities();

        public abstract void loadAllCities();
    }
}
