/*
 * Shows the resume list for one job inside a parent ViewPager, with an optional banner header
 * above the rows. The presenter reports back through onResumesLoaded, onRefreshSuccess and
 * onRefreshFailed, which feed appendResumes and finishLoading; these share the page counter to
 * decide between replacing and appending rows. A list cached in preferences is shown first, then
 * initData starts a network refresh. The parent pager's tag holds the job id last shown, so
 * onVisible can tell a tab switch from a repeat visit. Opening a resume starts a detail activity
 * whose result can replace the rows, the page and the scroll position.
 */
package com.norbero.wmq.fragment.workplace.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.JsonUtil;
import com.tool.view.LoadingView;
import com.tool.view.banner.FlyBanner;
import com.tool.view.pulltorefresh.PullToRefreshLayout;
import com.norbero.wmq.R;
import com.norbero.wmq.presenter.job.workplace.BannerContract;
import com.norbero.wmq.presenter.workplace.ResumeListPresenter;
import com.norbero.wmq.a.b.api.LaunchBannerHelper;
import com.norbero.wmq.activity.workplace.company.CompanyInfoActivity;
import com.norbero.wmq.activity.workplace.company.JianLiInfoPageActivity;
import com.norbero.wmq.adapter.AdapterJianLi;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.LazyFragment;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.workplace.company.request.GetAllResumePage;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.List;

public class JianLiListFragment extends LazyFragment implements PullToRefreshLayout.OnRefreshListener, BannerContract.BannerView {
    /**
     * Request code for the detail activity; onActivityResult only handles results that carry this
     * code.
     */
    private static final int REQUEST_CODE = 257;
    private static final String ARG_JOB_ID = "jobId";
    @BindView(R.id.loadingView)
    LoadingView lvLoading;
    @BindView(R.id.ptrlContent)
    PullToRefreshLayout ptrlContent;
    @BindView(R.id.plvCommunity)
    ListView vLvContent;
    private ViewPager viewPager;
    private View bannerView;
    private FlyBanner banner;

    /**
     * -1 means no job id was passed, and loadCachedResumes then skips the cache.
     */
    private int jobId = -1;
    private GetAllResumePage requestParams;
    private ArrayList<GetResumeBean_V2> resumes;
    private AdapterJianLi adapter;
    /**
     * 1-based page of the last request: on page 1 a result replaces the rows, on higher pages it
     * is appended.
     */
    private int page = 1;
    /**
     * Hash of the ids on the first loaded page, sent with every page request; it is reset to empty
     * when page 1 comes back empty.
     */
    private String resumeIds = "";

    @Override
    protected BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_pulltolistview;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        readArguments();
    }

    /**
     * Keys must match those written by newInstance; without arguments, jobId stays -1 and
     * requestParams stays null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            jobId = getArguments().getInt(ARG_JOB_ID, -1);
            requestParams = getArguments().getParcelable("params");
        }
    }

    @Override
    public void initViews() {
        // The pager belongs to the parent fragment's layout; if the parent has no view, viewPager
        // stays null and the tag checks in onVisible do nothing.
        View view = getParentFragment().getView();
        viewPager = view != null ? (ViewPager) view.findViewById(R.id.pager) : null;
        bannerView = View.inflate(context, R.layout.include_banner, null);
        banner = (FlyBanner) bannerView.findViewById(R.id.mFlyBanner);
        resumes = new ArrayList<>();
        adapter = new AdapterJianLi(context, resumes);
        vLvContent.setAdapter(adapter);
        // 列表头（广告图）占前面的位置
        vLvContent.setOnItemClickListener((adapterView, view1, position, id) -> {
            if (position >= vLvContent.getHeaderViewsCount()) onItemClick(position - vLvContent.getHeaderViewsCount());
        });
    }

    @Override
    public void initData() {
        // Cached rows are shown before the listener is set and autoRefresh starts, so the list is
        // not blank while the request runs.
        loadCachedResumes();
        ptrlContent.setOnRefreshListener(this);
        ptrlContent.autoRefresh();
    }

    @Override
    protected void onVisible() {
        // Filters are reset and reloaded only when the pager tag names a different job and
        // non-default filters are set. The tag is then set to this job, so showing the same page
        // again does not reload.
        if (!isCurrentJob() && isNotEmpty(requestParams) && !requestParams.isDefault()) {
            requestParams.setDefault();
            ptrlContent.autoRefresh();
        }
        saveCurrentJob();
    }

    /**
     * Returns false when there is no pager or its tag is unset, so the first visible call is
     * treated as a different job.
     */
    private boolean isCurrentJob() {
        if (isNotEmpty(viewPager)) {
            Integer posInTab = (Integer) viewPager.getTag();
            if (isNotEmpty(posInTab)) {
                return jobId == posInTab;
            }
        }
        return false;
    }

    private void saveCurrentJob() {
        if (isNotEmpty(viewPager)) {
            viewPager.setTag(jobId);
        }
    }

    private void onItemClick(int position) {
        // With infoIncomplete set, the detail is not opened here; the presenter is called instead.
        if (AppSession.infoIncomplete) {
            ((BannerContract.BannerPresenter) presenter).checkCompany(position);
        } else {
            openResumeDetail(position);
        }
    }

    /**
     * After the detail activity is started, the clicked entry is moved to the end of the list;
     * e.g. with [A, B, C] and position 0 the list becomes [B, C, A].
     */
    private void openResumeDetail(int position) {
        JianLiInfoPageActivity.startForResult(this, jobId, position, requestParams, resumes, REQUEST_CODE);
        GetResumeBean_V2 jianLi = resumes.remove(position);
        resumes.add(jianLi);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called by the parent adapter when its filters change; it replaces the job and filters and
     * starts a refresh with them.
     */
    public void setJobParams(int jobId, GetAllResumePage requestParams) {
        this.jobId = jobId;
        this.requestParams = requestParams;
        ptrlContent.autoRefresh();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        ((BannerContract.BannerPresenter) presenter).loadBanners();
        // The tag stores the page number from before the reset to 1, so onRefreshSuccess can
        // restore it.
        ptrlContent.setTag(page);
        ((BannerContract.BannerPresenter) presenter).loadResumePage(page = 1, resumeIds, jobId, requestParams);
        lvLoading.resetLoadingState();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // With nothing loaded, a pull-up acts as a full refresh; otherwise page is advanced before
        // the request, and onRefreshFailed steps it back if that page fails.
        if (resumes.isEmpty()) {
            onRefresh(ptrlContent);
        } else {
            ((BannerContract.BannerPresenter) presenter).loadResumePage(++page, resumeIds, jobId, requestParams);
        }
    }

    /**
     * Reads the list cached under getAllResumePage_ plus the job id; page is still 1 here, so
     * appendResumes replaces the rows and recomputes resumeIds.
     */
    private void loadCachedResumes() {
        if (jobId != -1 && PrefsHelper.containsUserKey("getAllResumePage_" + jobId)) {
            List<GetResumeBean_V2> cachedResumes = JsonUtil.parseList(PrefsHelper.getUserString("getAllResumePage_" + jobId), GetResumeBean_V2.class);
            appendResumes(cachedResumes);
        }
    }

    /**
     * Ids are joined with no separator, then hashed and lowercased; e.g. ids 12 and 34 give the
     * string 1234 before hashing.
     */
    private void updateResumeIds(List<GetResumeBean_V2> resumes) {
        resumeIds = "";
        for (GetResumeBean_V2 jianLi : resumes) {
            resumeIds += jianLi.getId();
        }
        resumeIds = StringUtil.hash(resumeIds).toLowerCase();
    }

    public void scrollToTop() {
        if (vLvContent != null) {
            // smoothScrollToPosition is used from API 15 on; older devices jump straight to the
            // top with setSelection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                vLvContent.smoothScrollToPosition(0);
            } else {
                vLvContent.setSelection(0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The loading view is released before the base class tears down the view.
        lvLoading.release();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE:
                // Cancelled results leave the list unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    handleResult(data);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Each extra is optional: a missing or empty datas list keeps the current rows, and -1 for
     * toPage or position leaves the page or the scroll unchanged. The returned position is shifted
     * by the header count, so with a banner header, row 3 is selected as list position 4.
     */
    private void handleResult(Intent data) {
        ArrayList<GetResumeBean_V2> jianLis = data.getParcelableArrayListExtra("datas");
        if (isNotEmpty(jianLis)) {
            resumes.clear();
            resumes.addAll(jianLis);
            adapter.notifyDataSetChanged();
        }
        int toPage = data.getIntExtra("toPage", -1);
        if (toPage != -1) {
            page = toPage;
        }
        int position = data.getIntExtra("position", -1);
        if (position != -1) {
            vLvContent.setSelection(position + vLvContent.getHeaderViewsCount());
        }
    }

    protected BannerContract.BannerPresenter buildPresenter(Context context) {
        return new ResumeListPresenter(context, this);
    }

    @Override
    public void onResumesLoaded(List<GetResumeBean_V2> resumeList) {
        appendResumes(resumeList);
        finishLoading();
    }

    @Override
    public void onRefreshSuccess() {
        page = (int) ptrlContent.getTag();
        finishLoading();
    }

    @Override
    public void onRefreshFailed() {
        if (page == 1) {
            ptrlContent.refreshFinish(1);
        } else {
            ptrlContent.loadMoreFinish(1);
            page--;
            ToastUtil.show(context, "加载数据失败，上拉重新加载");
        }
        lvLoading.showLoadFailed(v -> {
            JianLiListFragment.this.onRefresh(ptrlContent);
        });
    }

    /**
     * Called both for the cache and for presenter results, and synchronized on the fragment. A
     * non-empty result on page 1 replaces the rows and recomputes resumeIds; on later pages it is
     * appended.
     */
    private synchronized void appendResumes(List<GetResumeBean_V2> resumeList) {
        // An empty first page clears resumeIds and the list. An empty later page only shows a "no
        // more data" toast and keeps the list.
        if (resumeList == null || resumeList.isEmpty()) {
            if (page == 1) {
                resumeIds = "";
                resumes.clear();
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(context, "没有更多数据了");
            }
        } else {
            if (page == 1) {
                updateResumeIds(resumeList);
                resumes.clear();
            }
            resumes.addAll(resumeList);
            adapter.notifyDataSetChanged();
        }
        lvLoading.toggleEmptyState(isNotEmpty(resumes));
    }

    /**
     * Page 1 jumps back to the top and ends the pull-down; later pages end only the pull-up.
     */
    private void finishLoading() {
        if (page == 1) {
            vLvContent.setSelection(0);
            ptrlContent.refreshFinish(0);
        } else {
            ptrlContent.loadMoreFinish(0);
        }
        lvLoading.toggleEmptyState(isNotEmpty(resumes));
    }

    @Override
    public void showBanners(List<BannersBean> bannerBeen) {
        if (bannerBeen != null && !bannerBeen.isEmpty()) {
            List<String> imageUrls = LaunchBannerHelper.toImageUrls(bannerBeen);
            banner.setImagesUrl(imageUrls);
            banner.setOnItemClickListener(index -> LaunchBannerHelper.open(context, bannerBeen.get(index)));
            if (vLvContent.getHeaderViewsCount() == 0) {
                vLvContent.addHeaderView(bannerView);
            }
        }
    }

    @Override
    public void onItemCheck(int position, boolean needCompany) {
        if (needCompany) {
            getLoader().showConfirm("大牛详情需要您完善企业信息后才能查看，是否现在完善？", "继续查看", "完善企业信息", (dialog, options, which) -> {
                if (which == 1) {
                    openActivity(CompanyInfoActivity.class);
                } else if (which == 0) {
                    openResumeDetail(position);
                }
            });
        } else {
            openResumeDetail(position);
        }
    }

    /**
     * Stores the job id and filters as arguments, which readArguments reads back under the same
     * keys.
     */
    public static synchronized Fragment newInstance(int jobId, GetAllResumePage params) {
        JianLiListFragment fragment = new JianLiListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_JOB_ID, jobId);
        bundle.putParcelable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

}
