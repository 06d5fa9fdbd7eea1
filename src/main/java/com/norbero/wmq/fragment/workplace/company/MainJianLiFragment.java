/*
 * Hosts one resume list tab per visible company job, with shared pay, experience, education and
 * sort filters above the pager. The presenter delivers job lists to showCompanyJobs and info
 * checks to showCompanyChecks; cached jobs and the last selected tab are restored from preferences
 * before the network refresh. JobPagerAdapter gives each page its own copy of the shared filter
 * object params and tracks live child fragments by position, so filter changes can push new
 * parameters to them. Switching tabs resets non-default filters across all live pages and saves
 * the selection for the next launch.
 */
package com.norbero.wmq.fragment.workplace.company;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.tool.util.PopupUtils;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.tool.util.ViewUtils;
import com.tool.util.DateUtil2;
import com.tool.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.norbero.wmq.R;
import com.norbero.wmq.presenter.job.workplace.CompanyJobListContract;
import com.norbero.wmq.presenter.workplace.WorkplacePresenter;
import com.norbero.wmq.activity.other.ActivityBGAQRcode;
import com.norbero.wmq.activity.search.SearchJianLiActivity;
import com.norbero.wmq.activity.workplace.company.CompanyInfoActivity;
import com.norbero.wmq.activity.workplace.company.JobManagerActivity;
import com.norbero.wmq.adapter.workplace.personal.InfoPerfectAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.LazyFragment;
import com.norbero.wmq.bean.bean_v2.result.GetAppValueBean;
import com.norbero.wmq.bean.workplace.company.request.GetAllResumePage;
import com.norbero.wmq.bean.workplace.company.response.GetMyJobList;
import com.norbero.wmq.bean.workplace.personal.response.CheckPersonal;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainJianLiFragment extends LazyFragment implements CompanyJobListContract.CompanyJobListView {
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_filter_pay)
    TextView tvPay;
    @BindView(R.id.tv_filter_exp)
    TextView tvExp;
    @BindView(R.id.tv_filter_edu)
    TextView tvEdu;
    @BindView(R.id.tv_filter_type)
    TextView tvType;

    private JobPagerAdapter pagerAdapter;
    private List<GetMyJobList> jobs;
    /**
     * The filters chosen in the bar; each page gets its own copy through buildPageParams, and the
     * adapter's notifyDataSetChanged resets it with init.
     */
    private GetAllResumePage params;
    private int userId = 0;
    /**
     * Lets the publish-job prompt appear once per fragment instance.
     */
    private boolean showTip = true;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_jianli_fragment;
    }

    @Override
    public void initViews() {
        jobs = new ArrayList<>();
        // Keeps up to four pages on each side of the current one alive, so their fragments stay in
        // the adapter's map and can be refreshed in place.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(pagerAdapter = new JobPagerAdapter(getChildFragmentManager(), jobs));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Filters are not kept per job: leaving a tab with filters set resets them,
                // restores the default labels and pushes default parameters to every live page.
                if (!params.isDefault()) {
                    params.setDefault();
                    tvType.setText(R.string.string_recommend);
                    tvPay.setText(R.string.string_pay);
                    tvEdu.setText(R.string.string_education);
                    tvExp.setText(R.string.string_experience);
                    for (int livePosition : pagerAdapter.fragments.keySet()) {
                        pagerAdapter.refreshFragment(livePosition);
                    }
                }

                GetMyJobList currentJob = jobs.get(position);
                // Saved as classId,cityId,position, the format restoreLastSelected splits; e.g.
                // 12,3,2 for the third tab.
                PrefsHelper.putUserString("last_selected_job", currentJob.getClassId() + "," + currentJob.getWorkCity() + "," + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setViewPager(mViewPager);
    }

    @Override
    public void initData() {
        userId = AppSession.getUserInfo().getId();
        // params must exist before restoreLastSelected and the presenter refresh, because the page
        // listener and the page builders read it.
        params = new GetAllResumePage();
        params.init();

        showSceneGuide();
        restoreLastSelected();
        ((CompanyJobListContract.CompanyJobListPresenter) presenter).refreshCompanyJobs();
        showDailyGuide();
    }

    /**
     * Shows a full-screen guide image once per user; tapping it removes the image and records the
     * key, so later visits skip it.
     */
    private void showSceneGuide() {
        String key = "FirstTime_Scene_Video" + AppSession.getUserInfo().getId();
        if (!PrefsHelper.contains(key)) {
            RelativeLayout root = (RelativeLayout) rootView.findViewById(R.id.rlContent);
            ImageView mask = new ImageView(getActivity());
            // The half-transparent black mask covers the whole content area.
            mask.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mask.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.bg_guide_02));
            mask.setBackgroundColor(Color.argb(127, 0, 0, 0));
            mask.setOnClickListener(view -> {
                root.removeView(mask);
                PrefsHelper.putBoolean(key, true);
            });
            root.addView(mask);
        }
    }

    private void showDailyGuide() {
        // The key combines today's date and the user id, so the company info check runs at most
        // once a day per user; the key is recorded before the check is posted, so a failed check
        // is not repeated that day.
        String key = DateUtil2.formatNow("yyyy-MM-dd") + "_" + userId + "_1";
        if (!PrefsHelper.contains(key)) {
            PrefsHelper.putBoolean(key, true);
            // Posting to the pager defers the check until the pending UI work has run.
            mViewPager.post(() -> {
                ((CompanyJobListContract.CompanyJobListPresenter) presenter).checkCompanyInfo();
            });
        }
    }

    @OnClick({R.id.tv_filter_pay, R.id.tv_filter_exp, R.id.tv_filter_edu, R.id.tv_filter_type, R.id.ivMore, R.id.ivAdd})
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.ivMore:
                // Entry 0 opens search; any other entry starts the scanner, whose result is
                // handled in onActivityResult.
                PopupUtils.showSearchPopup(context, v, (dialog, options, which) -> {
                    if (which == 0) {
                        openActivity(SearchJianLiActivity.class);
                    } else {
                        startActivityForResult(new Intent(getActivity(), ActivityBGAQRcode.class), 546);
                    }
                });
                break;
            case R.id.ivAdd:
                openActivity(JobManagerActivity.class);
                break;
            case R.id.tv_filter_pay:
                // Picker entry 0 is the unfiltered choice: its label resets to the default text,
                // and the stored value is which - 1, so entry 0 gives -1 and entry 3 gives 2. Only
                // the current page is refreshed; other live pages keep their earlier copy of the
                // filters.
                getLoadingDialog().showArrayPicker(0, (dialog, options, which) -> {
                    String cString = which == 0 ? getString(R.string.string_pay) : options;
                    tvPay.setText(cString);
                    params.setWorkPay(which - 1);
                    refreshCurrentPage();
                });
                break;
            case R.id.tv_filter_exp:
                // Uses the same entry-to-value mapping as the pay filter, stored as the work
                // years.
                getLoadingDialog().showArrayPicker(1, (dialog, options, which) -> {
                    String cString = which == 0 ? getString(R.string.string_experience) : options;
                    tvExp.setText(cString);
                    params.setWorkYear(which - 1);
                    refreshCurrentPage();
                });
                break;
            case R.id.tv_filter_edu:
                getLoadingDialog().showArrayPicker(2, (dialog, options, which) -> {
                    String cString = which == 0 ? getString(R.string.string_education) : options;
                    tvEdu.setText(cString);
                    params.setEducation(which - 1);
                    refreshCurrentPage();
                });
                break;
            case R.id.tv_filter_type:
                String[] sortArray = new String[]{"推荐", "最新"};
                PopupUtils.showListPopup(context, v, Arrays.asList(sortArray), (dialog, options, which) -> {
                    // Choosing the sort that is already in effect does nothing, so no reload is
                    // started.
                    if (params.getSort() != which) {
                        tvType.setText(options);
                        params.setSort(which);
                        refreshCurrentPage();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * A page is refreshed only if its fragment is still in the adapter's map.
     */
    private void refreshCurrentPage() {
        if (pagerAdapter != null) {
            pagerAdapter.refreshFragment(mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ResumeListPage");
        refreshIfNeeded();
    }

    /**
     * Any of the three session flags triggers a single job list reload; all three are cleared
     * first, so the next resume does not reload again.
     */
    private void refreshIfNeeded() {
        if (AppSession.jobEdited || AppSession.jobPublished || AppSession.companyJobsChanged) {
            AppSession.jobEdited = false;
            AppSession.jobPublished = false;
            AppSession.companyJobsChanged = false;
            ((CompanyJobListContract.CompanyJobListPresenter) presenter).refreshCompanyJobs();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ResumeListPage");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pagerAdapter != null) {
            pagerAdapter.clear();
        }
        if (mViewPager != null) {
            mViewPager.destroyDrawingCache();
            mViewPager.removeAllViews();
        }
    }

    /**
     * Cached jobs are shown first, so the pager has pages before the saved tab is selected. The
     * saved classId and cityId go into the shared filters; if the third field does not parse, tab
     * 0 is selected.
     */
    private void restoreLastSelected() {
        int page = 0;
        if (PrefsHelper.containsUserKey("getMyJobList")) {
            List<GetMyJobList> jobs = JsonUtil.parseList(PrefsHelper.getUserString("getMyJobList"), GetMyJobList.class);
            showCompanyJobs(jobs);
        }

        if (PrefsHelper.containsUserKey("last_selected_job")) {
            String lastSelected = PrefsHelper.getUserString("last_selected_job");
            String[] fields = lastSelected.split(",");
            params.setClassId(Integer.valueOf(fields[0]));
            params.setCityId(Integer.valueOf(fields[1]));
            if (fields.length == 3) {
                String pageStr = fields[2];
                if (isNotEmpty((Object) pageStr)) {
                    try {
                        page = Integer.valueOf(pageStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    mViewPager.setCurrentItem(page);
                    tabLayout.setCurrentTab(page);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Dispatches on the result code: a scanner result passes its result extra to the
        // presenter, and anything else is ignored.
        switch (resultCode) {
            case ActivityBGAQRcode.SCAN_RESULT_CODE:
                ((CompanyJobListContract.CompanyJobListPresenter) presenter).handleScanResult(context, intent.getStringExtra("result"));
                break;
            default:
                break;
        }
    }

    protected CompanyJobListContract.CompanyJobListPresenter buildPresenter(Context context) {
        return new WorkplacePresenter(context, this);
    }

    @Override
    public void showCompanyJobs(List<GetMyJobList> companyJobList) {
        jobs.clear();
        if (companyJobList == null || companyJobList.isEmpty()) {
            jobs.add(new GetMyJobList());
            showPublishJobDialog();
            AppSession.hasRecruitRedDot = false;
        } else {
            for (GetMyJobList companyJob : companyJobList) {
                if (companyJob.getDisplayState() == 0) {
                    jobs.add(companyJob);
                }
            }
            if (jobs.isEmpty()) {
                jobs.add(new GetMyJobList());
            }
            AppSession.hasRecruitRedDot = true;
        }

        tvType.setText(R.string.string_recommend);
        tvPay.setText(R.string.string_pay);
        tvEdu.setText(R.string.string_education);
        tvExp.setText(R.string.string_experience);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();
    }

    @Override
    public void showCompanyChecks(List<CheckPersonal> selectArrayList) {
        // The completion dialog is shown only for a non-empty list of checks.
        if (selectArrayList != null && !selectArrayList.isEmpty()) {
            InfoPerfectAdapter adapter = new InfoPerfectAdapter(context, selectArrayList);
            showInfoCompleteDialog(adapter);
        }
    }

    /**
     * The dialog lists the checks through the given adapter; its button dismisses the dialog and
     * opens the company info screen.
     */
    private void showInfoCompleteDialog(InfoPerfectAdapter adapter) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_info_completeness);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.alert_dialogAnim);

        TextView titleTxv = (TextView) window.findViewById(R.id.tvTitle);
        titleTxv.setText(Html.fromHtml("<font color='#FF884C'>您的企业信息未完善，影响招聘</font><br><font color='#999999'>请完善企业信息</font>"));

        ListView listview = (ListView) window.findViewById(R.id.lvData);
        listview.setAdapter(adapter);

        Button btn = (Button) window.findViewById(R.id.btnTodo);
        btn.setText(R.string.string_perfect_company_info);
        btn.setOnClickListener(v -> {
            dialog.dismiss();
            openActivity(CompanyInfoActivity.class);
        });
        dialog.show();
    }

    private void showPublishJobDialog() {
        // Skipped when vipState is 4 or allowJobNum is -1; otherwise the prompt shows the job
        // count, and choice 1 opens job management.
        int jobCount = GetAppValueBean.getIntValue("allowJobNum");
        if (AppSession.vipState != 4 && jobCount != -1 && showTip) {
            showTip = false;
            String tip = "您可以免费发布" + jobCount + "个职位，发布后获得更精准的推送及大牛的关注，是否现在去发布？";
            getLoader().showConfirm(tip, "我先看看", "发布职位", (dialog1, options, which) -> {
                if (which == 1) {
                    openActivity(JobManagerActivity.class);
                }
            });
        }
    }

    /**
     * Builds a JianLiListFragment for each job and remembers each live one by position: entries
     * are added in getItem, removed in destroyItem and all dropped on notifyDataSetChanged, so
     * refreshFragment reaches only pages that currently exist.
     */
    private class JobPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        private List<GetMyJobList> jobs;
        private Map<Integer, Fragment> fragments;

        private JobPagerAdapter(FragmentManager fm, List<GetMyJobList> jobs) {
            super(fm);
            this.jobs = jobs;
            this.fragments = new HashMap<>();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Jobs with an empty title, such as the blank placeholder job, fall back to a default
            // tab name.
            String jobTitle = jobs.get(position).getTitle();
            return StringUtil.isEmpty(jobTitle) ? "发现" : jobTitle;
        }

        @Override
        public synchronized Fragment getItem(int position) {
            GetMyJobList job = jobs.get(position);
            GetAllResumePage pageParams = buildPageParams(job.getClassId(), job.getWorkCity());
            Fragment fragment = JianLiListFragment.newInstance(job.getId(), pageParams);
            fragments.put(position, fragment);
            return fragment;
        }


        @Override
        public int getCount() {
            return jobs.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // -2 is PagerAdapter.POSITION_NONE, so every page is rebuilt on notifyDataSetChanged
            // and gets fresh parameters from getItem.
            return -2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        @Override
        public void notifyDataSetChanged() {
            // Resets the shared filters and forgets tracked fragments before the pages are
            // rebuilt.
            params.init();
            fragments.clear();
            super.notifyDataSetChanged();
        }

        public void refreshFragment(int position) {
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                GetMyJobList job = jobs.get(position);
                GetAllResumePage pageParams = buildPageParams(job.getClassId(), job.getWorkCity());
                ((JianLiListFragment) fragment).setJobParams(job.getId(), pageParams);
            }
        }

        private GetAllResumePage buildPageParams(int classId, int cityId) {
            // Clones the shared filters so each page's parameters can change without touching
            // params, then applies that job's class and city.
            GetAllResumePage pageParams = params.clone();
            pageParams.setClassId(classId);
            pageParams.setCityId(cityId);
            return pageParams;
        }

        public void clear() {
            // This is the same list the outer fragment fills, so the outer jobs list is emptied as
            // well.
            jobs.clear();
            fragments.clear();
        }
    }
}
