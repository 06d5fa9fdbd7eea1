/*
 * Shows search-result resumes one per page in a swipeable pager, opening at the index the caller
 * chose and requesting further result pages from the presenter as the user nears the end. Callers
 * launch it through start or startForResult, which pack the job id, index, search params and list
 * into the intent; initVariables reads them back before initViews builds the adapter. The adapter
 * holds the same list object as the activity, so results appended in showFilteredResumes appear
 * after notifyDataSetChanged. Each page change and each load result writes the position, page
 * number and, if changed, the list into the launch intent and sets it as the result.
 */
package com.norbero.wmq.activity.workplace.company;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import butterknife.BindView;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.workplace.company.request.GetAllResumePage;
import com.norbero.wmq.fragment.workplace.company.JianLiInfoFragment;
import com.norbero.wmq.presenter.job.workplace.ResumeFilterContract;
import com.norbero.wmq.presenter.workplace.AllResumePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JianLiInfoPageActivity extends MvpActivity implements ResumeFilterContract.ResumeFilterView {

    private static final String JOB_ID_EXTRA = "jobId";


    @BindView(R.id.pager)
    ViewPager mViewPager;

    private ResumePagerAdapter resumePagerAdapter;


    private ArrayList<GetResumeBean_V2> resumes; // 搜索出来的简历集合
    private GetAllResumePage params;  // 搜索的条件


    /**
     * Stays -1 when the intent carries no job id; it is passed unchanged to every filter request.
     */
    private int jobId = -1;
    /**
     * Page 1 is the page the caller already loaded; loadNextPage increments before requesting, so
     * the first request asks for page 2.
     */
    private int page = 1;
    private int position = 0; // 当前查看的位置
    /**
     * Set once a page after the first comes back empty, and then it blocks all further loads.
     */
    private boolean noMoreData = false;
    /**
     * Lets returnResult put the list into the result only once per load, not on every swipe.
     */
    private boolean dataChanged = false;

    @Override
    public BasePresenter createPresenter(Context context) {
        return newResumePresenter(context);
    }

    /**
     * The keys must match those written by buildIntent.
     */
    private void readIntentExtras(Intent intent) {
        jobId = intent.getIntExtra(JOB_ID_EXTRA, -1);
        params = intent.getParcelableExtra("params");
        resumes = intent.getParcelableArrayListExtra("datas");
        position = intent.getIntExtra("position", 0);
    }

    /**
     * 启动页面的方法
     *
     * @param currentIndex  跳转到的索引位置
     * @param resumeParams 搜索的数据
     * @param resumes      搜索得到的结果
     */
    public static void start(Context fromContext, int jobId, int currentIndex, GetAllResumePage resumeParams, ArrayList<GetResumeBean_V2> resumes) {
        fromContext.startActivity(buildIntent(fromContext, jobId, currentIndex, resumeParams, resumes));
    }

    public static void startForResult(Fragment fragment, int jobId, int currentIndex, GetAllResumePage resumeParams, ArrayList<GetResumeBean_V2> resumes, int requestCode) {
        Intent intent = buildIntent(fragment.getContext(), jobId, currentIndex, resumeParams, resumes);
        fragment.startActivityForResult(intent, requestCode);
    }


    private static Intent buildIntent(Context fromContext, int jobId, int currentIndex, GetAllResumePage resumeParams, ArrayList<GetResumeBean_V2> resumes) {
        Intent intent = new Intent(fromContext, JianLiInfoPageActivity.class);
        intent.putExtra(JOB_ID_EXTRA, jobId);
        intent.putExtra("position", currentIndex);
        intent.putExtra("params", resumeParams);
        intent.putParcelableArrayListExtra("datas", resumes);
        return intent;
    }


    @Override
    public void initVariables() {
        super.initVariables();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        readIntentExtras(getIntent());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_viewpage;
    }

    @Override
    public void initViews() {
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        resumePagerAdapter = new ResumePagerAdapter(getSupportFragmentManager(), resumes);
        mViewPager.setAdapter(resumePagerAdapter);
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // A toast appears whenever the first resume is selected.
                if (position == 0) {
                    ToastUtil.show(context, "\u5df2\u662f\u7b2c\u4e00\u9875");
                }
                // The size counts only real resumes, not the extra blank page the adapter adds.
                int size = resumes.size();
                // 当前滑动到倒数第5个简历时加载下一页数据
                if (size - 5 > 0 && position == size - 5 && !((ResumeFilterContract.ResumeFilterPresenter) presenter).isFiltering() && !noMoreData) {
                    loadNextPage();
                }
                // 当滑动到最后一页时
                if (position == size) {
                    mViewPager.setCurrentItem(position - 1);
                    if (!((ResumeFilterContract.ResumeFilterPresenter) presenter).isFiltering() && !noMoreData) {
                        loadNextPage();
                        ToastUtil.show(context, "\u52a0\u8f7d\u66f4\u591a\u6570\u636e\uff0c\u8bf7\u7a0d\u540e...");
                    }
                    return;
                }
                // The listener parameter shadows the field, so the outer instance is named
                // explicitly.
                JianLiInfoPageActivity.this.position = position;
                returnResult();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {
        ChatClientManager.getInstance().login();
    }

    /**
     * When the caller passed no search params, a default set is built with init() before the first
     * request.
     */
    private void loadNextPage() {
        if (params == null) {
            params = new GetAllResumePage();
            params.init();
        }

        page++;
        ((ResumeFilterContract.ResumeFilterPresenter) presenter).filterResumes(page, jobId, params);
    }

    public ResumeFilterContract.ResumeFilterPresenter newResumePresenter(Context context) {
        return new AllResumePresenter(context, this);
    }


    @Override
    public void showFilteredResumes(List<GetResumeBean_V2> resumes) {
        // An empty first page does not set noMoreData; only an empty later page marks the end.
        if (resumes == null || resumes.isEmpty()) {
            if (page > 1) {
                noMoreData = true;
                // 加载完所有简历了
                ToastUtil.show(context, "\u6ca1\u6709\u66f4\u591a\u6570\u636e\u4e86");
            }

        } else {
            // A page-1 result replaces the list and later pages append to it; the adapter sees
            // either change because it holds the same list.
            if (page == 1) {
                this.resumes.clear();
            }
            this.resumes.addAll(resumes);
            resumePagerAdapter.notifyDataSetChanged();
        }

        // This is set even for an empty result, so the next returnResult re-sends the list.
        dataChanged = true;
        returnResult();
    }

    @Override
    public void onFilterFailed() {

    }


    @Override
    public void onDestroy() {
        mViewPager.destroyDrawingCache();
        mViewPager.removeAllViews();
        params = null;
        if (resumes != null) {
            resumes.clear();
            resumes = null;
        }
        super.onDestroy();
    }

    /**
     * Supplies one JianLiInfoFragment per resume, plus a blank fragment at the end.
     */
    private class ResumePagerAdapter extends FragmentStatePagerAdapter {

        private List<GetResumeBean_V2> resumes;

        private ResumePagerAdapter(FragmentManager fm, List<GetResumeBean_V2> resumes) {
            super(fm);
            this.resumes = resumes;
        }


        @Override
        public synchronized Fragment getItem(int position) {
            Fragment fragment;
            if (position == resumes.size()) {
                fragment = new Fragment();
            } else {
                GetResumeBean_V2 resume = resumes.get(position);
                // Each resume page receives up to five other resumes chosen at random, picked anew
                // each time the fragment is created.
                ArrayList<GetResumeBean_V2> randomResumes = pickRandomResumes(resumes, position);
                fragment = JianLiInfoFragment.newInstance(resume.getFilterId(), randomResumes);
            }
            return fragment;
        }

        // 末尾多出一页空白页，滑到该页时触发加载更多
        @Override
        public int getCount() {
            return resumes.size() + 1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every fragment on notifyDataSetChanged, so
            // appended resumes and fresh random picks appear.
            return POSITION_NONE;
        }

        // 随机挑选除当前位置以外的最多5份简历
        private ArrayList<GetResumeBean_V2> pickRandomResumes(List<GetResumeBean_V2> resumes, int exceptPosition) {
            // A lone resume has no others to pick, so the fragment receives null rather than an
            // empty list.
            if (resumes.size() == 1) {
                return null;
            }
            List<Integer> positionList = new ArrayList<>();
            for (int i = 0; i < resumes.size(); i++) {
                positionList.add(i);
            }

            // remove(int) removes by index; since each index holds its own value, this drops the
            // current position.
            positionList.remove(exceptPosition);
            Collections.shuffle(positionList);
            // Trace: with 3 resumes, count is 3 and 2 are picked, which is all the others. With 10
            // resumes, count is 6 and 5 are picked.
            int count = resumes.size() <= 5 ? resumes.size() : 6;

            ArrayList<GetResumeBean_V2> resumeBean_v2s = new ArrayList<>();
            for (int i = 0; i < count - 1; i++) {
                resumeBean_v2s.add(resumes.get(positionList.get(i)));
            }
            return resumeBean_v2s;
        }
    }

    /**
     * Writes into the launch intent itself and sets it as the result on every call, so a result is
     * ready whenever the activity finishes. toPage reports the last page requested.
     */
    private void returnResult() {
        Intent intent = getIntent();
        if (dataChanged) {
            dataChanged = false;
            intent.putParcelableArrayListExtra("datas", resumes);
        }
        intent.putExtra("position", position);
        intent.putExtra("toPage", page);
        setResult(Activity.RESULT_OK, intent);
    }
}
