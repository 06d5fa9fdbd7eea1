package com.norbero.wmq.presenter.job.workplace;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.workplace.company.request.GetAllResumePage;

import java.util.List;

public interface BannerContract {

    /**
     * Banners and resume lists arrive through different calls with different element types.
     */
    interface BannerView extends BaseView {
        void showResumeBanners(List<GetResumeBean_V2> resumeList);

        void showBannerState(int jobId, boolean isLoadMore);

        void showBanners(List<BannersBean> bannerList);

        void onBannerStop();

        void onBannerRefresh();
    }

    abstract class BannerPresenter extends BasePresenter<BannerView> {

        public BannerPresenter(Context context, BannerView view) {
            super(context, view);
        }

        public abstract void loadBanner(int lastId);

        /**
         * Takes the same lastId as loadBanner, plus a tag, a city and a request bean. The final on
         * the bean does not bind overrides.
         */
        public abstract void searchBanners(int lastId, String tagValue, int cityId, final GetAllResumePage resume);

        public abstract void refreshBanners();

    }
}
