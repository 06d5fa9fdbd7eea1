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
     * Resumes, cities, provinces and hot search terms each reach the view through a separate
     * call.
     */
    interface CityListView extends BaseView {

        void showResumes(List<GetResumeBean_V2> resumeList);

        void showCities(List<CityBean> cityList);

        void showProvinces(List<CityBean> cityList);

        void showHotSearch(HotSearchBean hotSearch);
    }


    abstract class CityListPresenter extends BasePresenter<CityListView> {
        public CityListPresenter(Context context, CityListView view) {
            super(context, view);
        }

        public abstract void loadCities(int provinceId);

        /**
         * The final on page does not carry over to overriding methods.
         */
        public abstract void searchResumes(final int page, String keyword, int cityId);

        public abstract void loadHotSearch();

        public abstract void loadProvinces();
    }
}
