/*
 * Pairs a job-list view with a presenter. The view takes job lists, two refresh outcomes, banners
 * and an item check result, and the presenter loads job pages, loads banners and checks the resume
 * for one job id.
 */
package com.norbero.wmq.job.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;
import com.norbero.wmq.bean.workplace.personal.request.GetAllJobPage;

import java.util.List;

/**
 * 职位列表(带 banner), 查看详情前检查简历
 */
public interface BannerJobContract {

    interface BannerJobView extends BaseView {
        void onJobsLoaded(List<GetAllJobPageBean_V2> jobs);

        /**
         * 刷新完成, 数据没有变化
         */
        void onRefreshSuccess();

        void onRefreshFailed();

        void showBanners(List<BannersBean> banners);

        /**
         * infoIncomplete 为 true 时资料未完善
         */
        void onItemCheck(int position, boolean infoIncomplete);
    }

    abstract class BannerJobPresenter extends BasePresenter<BannerJobView> {

        public BannerJobPresenter(Context context, BannerJobView view) {
            super(context, view);
        }

        /**
         * Besides the page number and filter object, it takes a spider string and a cache id.
         */
        public abstract void loadJobPage(int page, String spider, int cacheId, GetAllJobPage param);

        public abstract void loadBanners();

        /**
         * It takes only a job id, while the view's item-check result is reported with a list
         * position.
         */
        public abstract void checkResume(int jobId);
    }
}
