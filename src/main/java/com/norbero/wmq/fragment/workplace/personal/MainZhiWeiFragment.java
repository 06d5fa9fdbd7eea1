/*
 * Shows a list of jobs as one pager tab per JobBean, with shared filters for sort, pay, education
 * and experience that are applied to the visible tab. initData creates the filter object jobPage,
 * restores the saved tab list and tab position, asks the presenter to load job filters, and shows
 * one-time guides and a daily check. It relies on the jobs list and the adapter that initViews
 * creates. The presenter answers through showJobs, showPerfectInfoState and showPersonalCheck.
 * JobPagerAdapter builds each tab's ZhiWeiListFragment from a clone of jobPage that carries that
 * tab's class and city, and flags in AppSession and keys in PrefsHelper carry state between
 * visits.
 */
package com.norbero.wmq.fragment.workplace.personal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.tool.util.DateUtil2;
import com.tool.util.JsonUtil;
import com.tool.util.PopupUtils;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.tool.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.other.ActivityBGAQRcode;
import com.norbero.wmq.activity.other.ActivityEditJianLi;
import com.norbero.wmq.activity.other.ChangeRoleActivity;
import com.norbero.wmq.activity.search.SearchZhiWeiActivity;
import com.norbero.wmq.activity.workplace.personal.JobIntensionActivity;
import com.norbero.wmq.activity.workplace.personal.MyJianLiInfoActivity;
import com.norbero.wmq.adapter.workplace.personal.InfoPerfectAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.LazyFragment;
import com.norbero.wmq.bean.bean_v1.result.JobBean;
import com.norbero.wmq.bean.workplace.personal.request.GetAllJobPage;
import com.norbero.wmq.bean.workplace.personal.response.CheckPersonal;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.job.contract.PersonalCheckContract;
import com.norbero.wmq.job.presenter.ScanPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des:首页职位
 */
public class MainZhiWeiFragment extends LazyFragment implements PersonalCheckContract.PersonalCheckView {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_filter_type)
    TextView tvType;

    @BindView(R.id.tv_filter_pay)
    TextView tvPay;

    @BindView(R.id.tv_filter_edu)
    TextView tvEdu;

    @BindView(R.id.tv_filter_exp)
    TextView tvExp;

    @BindView(R.id.includeToPerfectInfo)
    View includeToPerfectInfo;

    /**
     * Created in initViews; refreshCurrentPage and onDestroyView check it for null before use.
     */
    private JobPagerAdapter jobAdapter;

    /**
     * The same list object is handed to JobPagerAdapter, so changes made by showJobs or by the
     * adapter's clear are seen by both.
     */
    private List<JobBean> jobs;

    /**
     * Holds the filters shared by all tabs. JobPagerAdapter clones it for each page, and each
     * adapter notifyDataSetChanged resets it with init().
     */
    private GetAllJobPage jobPage;

    /**
     * Part of the preference keys, so guides, tips and the saved tab are kept separately for each
     * user.
     */
    private int userId = 0;
    @Override
    public int getLayoutId() {
        return R.layout.main_zhiwei_fragment;
    }



    @Override
    public void initData() {
        userId = AppSession.getUserInfo().getId();
        jobPage=new GetAllJobPage();
        jobPage.init();
        requestCompleteness();

        showSceneVideoGuide();
        // restoreFilters must come after jobPage is created, because it writes the saved class and
        // city into it. It also calls showJobs, which needs jobs and jobAdapter to exist already.
        restoreFilters();
        ((PersonalCheckContract.PersonalCheckPresenter) presenter).loadJobFilter();
        showDailyTip();
    }


    @Override
    public void initViews() {
        jobs = new ArrayList<>();
        // Keeps up to four pages on each side of the current one alive, so their fragments stay in
        // the adapter's map for refreshFragment.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(jobAdapter = new JobPagerAdapter(getChildFragmentManager(), jobs));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs puts the shared filters back to their defaults and resets the
                // four labels, so a new tab never shows the previous tab's filter choices.
                if (!jobPage.isDefault()) {
                    jobPage.setDefault();
                    tvType.setText(R.string.string_recommend);
                    tvPay.setText(R.string.string_pay);
                    tvEdu.setText(R.string.string_education);
                    tvExp.setText(R.string.string_experience);
                }
                JobBean job = MainZhiWeiFragment.this.jobs.get(position);
                // Saved as workClassId, cityId and position joined by commas: class 12 and city 3
                // on tab 2 give "12,3,2", the form that restoreFilters splits.
                String filter = job.getWorkClassId() + "," + job.getCityId() + "," + position;
                PrefsHelper.putString(userId + "persion_job_filter", filter);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The flyco SlidingTabLayout requires the pager to have an adapter already, so this must
        // follow setAdapter.
        tabLayout.setViewPager(mViewPager);
    }

    @Override
    protected BasePresenter createPresenter(Context activity) {
        // Delegates to buildPresenter; every call site in this class casts the result to
        // PersonalCheckPresenter.
        return buildPresenter(activity);
    }

    private void requestCompleteness() {
        //如果先进来的话请求完整性接口
        if (AppSession.infoIncomplete){
            ((PersonalCheckContract.PersonalCheckPresenter) presenter).checkResume();
        }
    }

    private void showDailyTip(){
        // once per day and user
        String TIP_DATE = DateUtil2.formatNow("yyyy-MM-dd") + "_" + userId + "_0";
        if (!PrefsHelper.contains(TIP_DATE)) {
            // The flag is written before the check runs, so the check is started at most once per
            // day for each user, even if the fragment is rebuilt.
            PrefsHelper.putBoolean(TIP_DATE, true);

            // Posting to the pager defers the presenter call to a later main-thread pass, after
            // initData has returned.
            mViewPager.post(() -> {
                ((PersonalCheckContract.PersonalCheckPresenter) presenter).checkPersonal();
            });
        }
    }

    private void showPerfectGuide() {
        String KEY_NAME = "FirstTime_WanShan" + userId;
        // The guide appears on every visit until it is tapped; only the tap stores the flag.
        if (!PrefsHelper.contains(KEY_NAME)) {
            View guide = rootView.findViewById(R.id.ivGuide03);
            guide.setVisibility(View.VISIBLE);
            guide.setOnClickListener(v -> {
                guide.setVisibility(View.GONE);
                PrefsHelper.putBoolean(KEY_NAME, true);
            });
        }
    }

    /**
     * Adds a full-screen overlay: alpha 127 of 255 is about half-transparent black. It stays until
     * tapped, and only then is the once-per-user flag stored.
     */
    private void showSceneVideoGuide() {
        String KEY_NAME = "FirstTime_Scene_Video" + userId;
        if (!PrefsHelper.contains(KEY_NAME)) {
            RelativeLayout group = rootView.findViewById(R.id.rlContent);
            ImageView ivGuide = new ImageView(context);
            ivGuide.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            ivGuide.setImageResource(R.mipmap.bg_guide_02);
            ivGuide.setBackgroundColor(Color.argb(127, 0, 0, 0));
            ivGuide.setOnClickListener(v -> {
                group.removeView(ivGuide);
                PrefsHelper.putBoolean(KEY_NAME, true);
            });
            // Added as the last child, so it draws above the other content of rlContent.
            group.addView(ivGuide);
        }
    }

    private void restoreFilters() {
        // The saved tab list is shown first because showJobs reinitialises jobPage through the
        // adapter. Setting class and city before it would lose them.
        if (PrefsHelper.containsUserKey("getJobFilterPage")) {
            showJobs(JsonUtil.toList(PrefsHelper.getUserString("getJobFilterPage"), JobBean.class));
        }

        if (PrefsHelper.containsUserKey("persion_job_filter")) {
            String[] filter = PrefsHelper.getUserString("persion_job_filter").split(",");
            jobPage.setClassId((Integer.valueOf(filter[0])));
            jobPage.setCityId((Integer.valueOf(filter[1])));
            // A saved value with only two parts restores class and city but leaves the pager on
            // its current tab.
            if (filter.length == 3) {
                String tabPositionStr = filter[2];
                if (isNotEmpty(tabPositionStr)) {
                    int tabPosition = 0;
                    try {
                        // An unparsable position is logged and tab 0 is used: "12,3,x" opens the
                        // first tab with class 12 and city 3.
                        tabPosition = Integer.valueOf(tabPositionStr);
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                    // The pager and the tab strip are moved to the same index so that the
                    // highlighted tab matches the page shown.
                    mViewPager.setCurrentItem(tabPosition);
                    tabLayout.setCurrentTab(tabPosition);
                }
            }
        }
    }

    @OnClick({R.id.tv_filter_type, R.id.tv_filter_pay,
            R.id.tv_filter_edu, R.id.tv_filter_exp,R.id.ivMore,R.id.ivAdd,R.id.btnTodo})
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.btnTodo://完善
                // Without company info, the button opens ChangeRoleActivity with mode
                // MODE_SUPPLEMENT; otherwise it opens ActivityEditJianLi.
                if (AppSession.getCompanyInfo() == null){
                    Intent intent=new Intent(context,ChangeRoleActivity.class);
                    intent.putExtra("mode", "MODE_SUPPLEMENT");
                    startActivity(intent);
                }else{
                    openActivity(ActivityEditJianLi.class);
                }
                break;
            case R.id.ivAdd:
                openActivity(JobIntensionActivity.class);
                break;
            case R.id.ivMore:
                // Row 0 opens the search screen. Any other row starts the scanner with request
                // code 546, and its result comes back through onActivityResult.
                PopupUtils.showSearchPopup(context, v, (view, text, position) -> {
                    if (position == 0) {
                        openActivity(SearchZhiWeiActivity.class);
                    } else {
                        startActivityForResult(new Intent(context, ActivityBGAQRcode.class), 546);
                    }
                });
                break;

            case R.id.tv_filter_type://推荐或者最新
                String[] type = {"推荐", "最新"};
                PopupUtils.showListPopup(context, v, Arrays.asList(type), (view, text, position) -> {
                    // Choosing the sort already in use does nothing; a new sort updates the label
                    // and reloads only the visible tab.
                    if (jobPage.getSort() != position) {
                        tvType.setText(text);
                        jobPage.setSort(position);
                        refreshCurrentPage();
                    }
                });
                break;
            case R.id.tv_filter_pay:
                // The picker passes its row index, and row 0 restores the default label instead of
                // showing the picked text.
                getLoadingDialog().showArrayPicker(0, (dialog, text, position) -> {
                    tvPay.setText(position == 0 ? getString(R.string.string_pay) : text);
                    // The Pay_int entry at the same row is split on "-": an entry "5-8" sets start
                    // 5 and end 8.
                    String[] range = getResources().getStringArray(R.array.Pay_int)[position].split("-");
                    jobPage.setWorkPayStart(Integer.parseInt(range[0]));
                    jobPage.setWorkPayEnd(Integer.parseInt(range[1]));
                    refreshCurrentPage();
                });
                break;
            case R.id.tv_filter_edu:

                getLoadingDialog().showArrayPicker(2, (dialog, text, position) -> {
                    tvEdu.setText(position == 0 ? getString(R.string.string_education) : text);
                    // Each row is stored shifted down by one: row 0 stores -1 and row 3 stores 2.
                    jobPage.setEducation(position - 1);
                    refreshCurrentPage();
                });

                break;
            case R.id.tv_filter_exp:
                getLoadingDialog().showArrayPicker(1, (dialog, text, position) -> {
                    tvExp.setText(position == 0 ? getString(R.string.string_experience) : text);
                    // Uses the same offset as education: row 0 stores -1 and row 1 stores 0.
                    jobPage.setWorkYear(position-1);
                    refreshCurrentPage();
                });

                break;
        }
    }

    /**
     * Only the visible page gets the new filters. Other pages pick them up when getItem builds them
     * from jobPage.
     */
    private void refreshCurrentPage() {
        if (jobAdapter != null) {
            jobAdapter.refreshFragment(mViewPager.getCurrentItem());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the analytics page time
        // covers the period the list is shown.
        MobclickAgent.onPageStart("JobListPage");
        checkPendingShare();
        // The completeness banner stays only while the info is incomplete; otherwise
        // showPerfectInfoState's result is hidden again.
        if (!AppSession.infoIncomplete)includeToPerfectInfo.setVisibility(View.GONE);
    }

    private void checkPendingShare() {
        // Both flags are cleared before the reload, so the dialog and the reload happen once per
        // change rather than on every resume.
        if (AppSession.jobIntentionCreated || AppSession.jobIntentionChanged) {
            // Only a newly created intention offers sharing; a changed one just reloads the
            // filters.
            if (AppSession.jobIntentionCreated) {
                AppSession.jobIntentionCreated = false;
                getLoader().showConfirm("求职意向发布成功，分享简历获取更多支持。", "不了,先看看", "前往分享", (dialog, text, position) -> {
                    // Position 1 opens MyJianLiInfoActivity with is_show_shareBroad set to true;
                    // any other answer only closes the dialog.
                    if (position == 1) {
                        Intent intent = new Intent(context, MyJianLiInfoActivity.class);
                        intent.putExtra("is_show_shareBroad",true);
                        startActivity(intent);
                    }
                });
            }
            AppSession.jobIntentionChanged = false;
            ((PersonalCheckContract.PersonalCheckPresenter) presenter).loadJobFilter();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("JobListPage");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear empties the jobs list that this fragment shares with the adapter, and it also
        // empties the adapter's cached fragments.
        if (jobAdapter != null) jobAdapter.clear();

        if (mViewPager != null) {
            mViewPager.destroyDrawingCache();
            mViewPager.removeAllViews();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on resultCode rather than on the 546 request code, so any result carrying
        // SCAN_RESULT_CODE is handled as a scan, with its text in the "result" extra.
        switch (resultCode) {
            case ActivityBGAQRcode.SCAN_RESULT_CODE://扫码
                String resultCon = data.getStringExtra("result");
                ((PersonalCheckContract.PersonalCheckPresenter) presenter).handleScanResult(context, resultCon);
                break;
            default:
                break;
        }
    }


    /**
     * A subclass may override this to supply another PersonalCheckPresenter; createPresenter
     * returns whatever this builds.
     */
    protected PersonalCheckContract.PersonalCheckPresenter buildPresenter(Context context) {
        return new ScanPresenter(context, this);
    }

    @Override
    public void showJobs(List<JobBean> lists) {
        jobs.clear();
        // Null or empty input still leaves one placeholder JobBean, so after this call the pager
        // has at least one tab. An empty title on that tab falls back to the default label in
        // getPageTitle.
        if (lists == null || lists.isEmpty()) {
            jobs.add(new JobBean());
        } else {
            jobs.addAll(lists);
        }
        // The adapter's override also reinitialises jobPage and clears its fragment map before the
        // pager rebuilds its pages.
        jobAdapter.notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();
    }

    @Override
    public void showPerfectInfoState(boolean isAllTrue) {
        // The banner is visible only when isAllTrue is true, and the first-time guide is shown
        // only together with it.
        includeToPerfectInfo.setVisibility(isAllTrue ? View.VISIBLE : View.GONE);
        if (isAllTrue) {
            showPerfectGuide();
        }
    }

    @Override
    public void showPersonalCheck(List<CheckPersonal> list) {
        // A null or empty list shows no dialog.
        if (list != null && !list.isEmpty()) {
            showPerfectDialog(new InfoPerfectAdapter(context,list));
        }
    }


    private void showPerfectDialog(InfoPerfectAdapter perfectAdapter) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_info_completeness);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.alert_dialogAnim);

        TextView tvTitle = window.findViewById(R.id.tvTitle);
        tvTitle.setText(Html.fromHtml("<font color='#FF884C'>您的简历未完善，影响求职</font><br>" +
                        "<font color='#999999'>请完善简历信息</font>"));
        ListView lvData = window.findViewById(R.id.lvData);
        lvData.setAdapter(perfectAdapter);
        Button btnTodo = window.findViewById(R.id.btnTodo);
        btnTodo.setText(R.string.string_perfect_resume);
        // The dialog's own btnTodo gets this listener rather than the fragment's onClick. It
        // closes the dialog before opening ActivityEditJianLi.
        btnTodo.setOnClickListener(v -> {
            dialog.dismiss();
            MainZhiWeiFragment.this.openActivity(ActivityEditJianLi.class);
        });

        dialog.show();
    }

    /**
     * Caches the fragment built for each position so that refreshFragment can push new filters
     * into a live page without rebuilding it.
     */
    private class JobPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        private List<JobBean> jobs;

        /**
         * Keyed by page position. getItem fills it, destroyItem trims it, and both
         * notifyDataSetChanged and clear empty it.
         */
        private Map<Integer, Fragment> fragments;

        private JobPagerAdapter(FragmentManager fm, List<JobBean> jobs) {
            super(fm);
            this.jobs = jobs;
            this.fragments = new HashMap<>();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = jobs.get(position).getTitle();
            return StringUtil.isEmpty(title) ? "发现" : title;
        }

        @Override
        public synchronized Fragment getItem(int position) {
            JobBean job = jobs.get(position);

            // Each page gets its own clone, so later changes to jobPage reach a page already built
            // only through refreshFragment.
            GetAllJobPage nextJobPage = buildFilterPage(job.getWorkClassId(), job.getCityId());
            Fragment fragment = ZhiWeiListFragment.newInstance(job.getId(), nextJobPage);
            this.fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return jobs.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager destroy and rebuild every page on
            // notifyDataSetChanged, so a new tab list and a reset jobPage take effect.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            this.fragments.remove(position);
        }

        @Override
        public void notifyDataSetChanged() {
            // The reset runs before super, so pages rebuilt afterwards clone the initial filters.
            jobPage.init();
            this.fragments.clear();
            super.notifyDataSetChanged();
        }

        /**
         * Does nothing when the position has no cached fragment, for example a page that has not
         * been built yet.
         */
        public void refreshFragment(int position) {
            Fragment fragment = this.fragments.get(position);
            if (fragment != null) {
                JobBean job = jobs.get(position);
                GetAllJobPage nextJobPage = buildFilterPage(job.getWorkClassId(), job.getCityId());
                ((ZhiWeiListFragment) fragment).setFilter(job.getId(), nextJobPage);
            }
        }

        private GetAllJobPage buildFilterPage(int classId, int cityId) {
            // The shared filters come from the clone of jobPage; only class and city are replaced
            // with the tab's own values.
            GetAllJobPage nextJobPage = jobPage.clone();
            nextJobPage.setClassId(classId);
            nextJobPage.setCityId(cityId);
            return nextJobPage;
        }

        /**
         * This also empties the fragment's jobs list, because both fields refer to the same
         * object.
         */
        public void clear() {
            jobs.clear();
            fragments.clear();
        }
    }
}
