/*
 * Declares the presenter and view pair for a screen that pages through resumes and shows banners.
 * Every presenter method returns void, and BannerView has a callback for each kind of result: a
 * resume list, a banner list, the outcome of a refresh and a per-item check.
 */
package com.norbero.wmq.presenter.job.workplace;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.workplace.company.request.GetAllResumePage;

import java.util.List;

public interface BannerContract {

    interface BannerView extends BaseView {
        void onResumesLoaded(List<GetResumeBean_V2> resumeList);

        /**
         * Takes an int position, as checkCompany does, so a check result can be matched to the
         * item by that index.
         */
        void onItemCheck(int position, boolean infoIncomplete);

        void showBanners(List<BannersBean> bannerList);

        /**
         * Neither refresh callback carries data, so the view gets no failure detail through this
         * contract.
         */
        void onRefreshFailed();

        void onRefreshSuccess();
    }

    abstract class BannerPresenter extends BasePresenter<BannerView> {

        public BannerPresenter(Context context, BannerView view) {
            super(context, view);
        }

        public abstract void checkCompany(int position);

        /**
         * The final on the bean does not bind overrides.
         */
        public abstract void loadResumePage(int toPage, String stamp, int cacheId, final GetAllResumePage info);

        public abstract void loadBanners();

    }
}
