/*
 * Job search screen: a keyword box, hot-company and hot-job tag clouds, a saved search history,
 * and a paged result list limited by city. Searches start from the keyboard action, a tag or a
 * history row, and all go through search(), which resets to page 1 and asks the presenter for
 * results. The presenter answers through showJobs, showHotSearch, showProvinces, showCities,
 * onItemCheck and onRetry. keyword, cityId and pageNo are shared between search(), the load-more
 * listener and showJobs. History stays in memory capped at five entries, and is written to
 * preferences when the activity stops.
 */
package com.norbero.wmq.activity.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.PopupUtils;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.view.AutoLoadListView;
import com.tool.view.LoadingView;
import com.tool.view.scrollview.ListViewForScrollView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoActivity;
import com.norbero.wmq.adapter.AdapterZhiwei;
import com.norbero.wmq.adapter.HistorySearchAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.CityBean;
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;
import com.norbero.wmq.bean.search.response.HotSearchBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.presenter.search.CityJobContract;
import com.norbero.wmq.search.SearchJobPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.next.tagview.TagCloudView;

public class SearchZhiWeiActivity extends MvpActivity implements CityJobContract.CityJobView {

    /**
     * The key includes the user's id, so each user keeps a separate history. It is built when the
     * activity object is created, so AppSession must already hold user info by then.
     */
    private final String historyKey = "job_history_search_" + AppSession.getUserInfo().getId();
    private final int historyMax = 5;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.llHotJob)
    View llHotJob;
    @BindView(R.id.llHotCompany)
    View llHotCompany;
    @BindView(R.id.tag_cloud_view)
    TagCloudView tcvHotJob;
    @BindView(R.id.tag_cloud_view2)
    TagCloudView tcvHotCompany;
    @BindView(R.id.svHistorySearch)
    View svHistorySearch;
    @BindView(R.id.lvHistory)
    ListViewForScrollView lvHistory;

    @BindView(R.id.listview)
    AutoLoadListView listview;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;

    /**
     * Sent with every search. It stays 0 until a city is picked in the two-step picker.
     */
    private int cityId = 0;
    /**
     * Raised by the load-more listener and reset by search(). showJobs reads it to decide between
     * replacing and appending.
     */
    private int pageNo = 1;
    private String keyword = "";

    private List<String> hotJobList;
    private List<String> hotCompanyList;
    private List<String> historyList;

    private List<GetAllJobPageBean_V2> jobList;
    private HistorySearchAdapter historyAdapter;
    private AdapterZhiwei jobAdapter;

    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_zhiwei;
    }

    @Override
    public void initViews() {
        etSearch.setHint(R.string.string_search_job);
        // Load-more raises pageNo before the request, so with the same keyword and city, page 2, 3
        // and so on are fetched. showJobs then appends because pageNo is above 1.
        listview.setPullListener(() -> {
            pageNo++;
            ((CityJobContract.CityJobPresenter) presenter).searchJobs(pageNo, keyword, cityId);
        });
        listview.setOnItemClickListener((parent, view, position, id) -> {
            // The position equal to jobList.size() is the row after the last job, where the list's
            // footer sits. Clicks on it are ignored.
            if (position != jobList.size()) {
                onJobItemClick(position);
            }
        });

        //热门公司
        tcvHotCompany.setOnTagClickListener(position -> {
            // setText fires afterTextChanged at once, which empties the results and shows the hot
            // sections again before search() sends the new request.
            keyword = hotCompanyList.get(position);
            etSearch.setText(keyword);
            search();
            addHistory(keyword);
        });

        //热门职位
        tcvHotJob.setOnTagClickListener(position -> {
            keyword = hotJobList.get(position);
            etSearch.setText(keyword);
            search();
            addHistory(keyword);
        });

        //历史搜索
        lvHistory.setOnItemClickListener((parent, view, position, id) -> {
            // A history click searches again without calling addHistory, so the entry keeps its
            // place in the list.
            keyword = historyList.get(position);
            etSearch.setText(keyword);
            search();
        });

        //搜索框变化处理
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the setText calls made by tag clicks, history clicks,
                // tvClear and showHotSearch, restores the sections that showJobs hid and empties
                // the current results.
                if (hotCompanyList != null && !hotCompanyList.isEmpty()) {
                    llHotCompany.setVisibility(View.VISIBLE);
                }
                if (hotJobList != null && !hotJobList.isEmpty()) {
                    llHotJob.setVisibility(View.VISIBLE);
                }
                if (historyList != null && !historyList.isEmpty()) {
                    svHistorySearch.setVisibility(View.VISIBLE);
                }
                // jobList is null until initData creates it, so edits made before then skip the
                // reset.
                if (jobList != null) {
                    jobList.clear();
                    jobAdapter.notifyDataSetChanged();
                    listview.hideFooter();
                }
            }
        });

        //搜索按钮
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            String key = view.getText().toString();
            // An empty key shows a toast and returns false, leaving the action unconsumed.
            // Otherwise the search runs, the key is added to history and the action is consumed.
            if (isEmpty(key)) {
                ToastUtil.show(context, getString(R.string.string_key_not_null));
            } else {
                keyword = key;
                search();
                addHistory(keyword);
                return true;
            }
            return false;
        });
    }

    @Override
    public void initData() {
        ((CityJobContract.CityJobPresenter) presenter).loadHotSearch();
        loadHistory();
        jobList = new ArrayList<>();
        jobAdapter = new AdapterZhiwei(context, jobList);
        listview.setAdapter(jobAdapter);
    }

    private void onJobItemClick(int position) {
        // When the profile flag is set, the presenter checks first and answers through onItemCheck
        // with the same position. Otherwise the detail screen opens at once.
        if (AppSession.infoIncomplete) {
            ((CityJobContract.CityJobPresenter) presenter).checkResume(position);
        } else {
            openJobInfo(position);
        }
    }

    private void openJobInfo(int position) {
        ZhiWeiInfoActivity.start(context, jobList.get(position).getJobId());
    }

    @OnClick({R.id.tvCancel, R.id.tvCity, R.id.tvClear, R.id.tv_clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvClear:
                // Clearing the text goes through afterTextChanged, which empties the results and
                // shows the hot and history sections again.
                etSearch.setText("");
                break;
            case R.id.tvCity:
                ((CityJobContract.CityJobPresenter) presenter).loadProvinces();
                break;
            case R.id.tv_clear_history:
                clearHistory();
                break;
            default:
                break;
        }
    }

    private void loadHistory() {
        historyList = new ArrayList<>();
        // History is stored as one string joined with ";", e.g. "java;android" reloads as [java,
        // android]. An empty stored string leaves the list empty.
        if (PrefsHelper.contains(historyKey)) {
            String str = PrefsHelper.getString(historyKey);
            if (isNotEmpty(str)) {
                List<String> list = Arrays.asList(str.split(";"));
                historyList.addAll(list);
            }
        }
        boolean isEmpty = historyList.isEmpty();
        svHistorySearch.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        historyAdapter = new HistorySearchAdapter(context, historyList);
        lvHistory.setAdapter(historyAdapter);
    }

    private void addHistory(String history) {
        // Newest first, then duplicates removed, then trimmed to historyMax. Example: [a,b,c,d,e]
        // plus c becomes [c,a,b,d,e]; then adding f gives [f,c,a,b,d,e], trimmed to [f,c,a,b,d].
        historyList.add(0, history);
        removeDuplicates(historyList);
        // Removes from the end down to index historyMax, so at most five entries remain.
        for (int i = historyList.size() - 1; i >= historyMax; i--) {
            historyList.remove(i);
        }
        historyAdapter.notifyDataSetChanged();
    }

    private void saveHistory() {
        // An empty list is never written. After clearHistory the key has already been removed, so
        // the cleared state persists.
        if (!historyList.isEmpty()) {
            String history = StringUtil.join(historyList.toArray(), ";");
            PrefsHelper.putString(historyKey, history);
        }
    }

    private void clearHistory() {
        PrefsHelper.remove(historyKey);
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        svHistorySearch.setVisibility(View.GONE);
    }

    private void removeDuplicates(List<String> list) {
        // HashSet.add returns false for a repeat, so the first, newest copy of each entry is kept
        // in its original order.
        Set<String> temp = new HashSet<>();
        List<String> result = new ArrayList<>();
        for (String str : list) {
            if (temp.add(str)) {
                result.add(str);
            }
        }
        // Rewrites the same list in place because it is the list the history adapter holds.
        list.clear();
        list.addAll(result);
    }

    private void search() {
        // Empties old results and shows the loading state before the request. pageNo goes back to
        // 1 so showJobs replaces rather than appends.
        jobList.clear();
        jobAdapter.notifyDataSetChanged();
        lvLoading.setLoadingVisible(true);
        pageNo = 1;
        ((CityJobContract.CityJobPresenter) presenter).searchJobs(1, keyword, cityId);
    }

    //isSelector为true 选中某个城市查询
    //isSelector为false 根据某个城市查询
    private void showCityPicker(View view, List<CityBean> list, boolean isSelector) {
        // Names are built in list order, so the popup position indexes both list and cityName.
        // With isSelector false, the chosen province's id goes to loadCities and the cities return
        // through showCities. With true, cityId and tvCity are set, and the next search uses the
        // new cityId.
        List<String> cityName = new ArrayList<>();
        for (CityBean city : list) {
            cityName.add(city.getName());
        }
        PopupUtils.showListPopup(context, view, cityName, (popupWindow, name, position) -> {
            CityBean cityBean = list.get(position);
            if (isSelector) {
                cityId = cityBean.getId();
                tvCity.setText(cityName.get(position));
            } else {
                ((CityJobContract.CityJobPresenter) presenter).loadCities(cityBean.getId());
            }
        });
    }

    @Override
    protected void onStop() {
        // Saved on every stop, so history written by addHistory survives leaving the screen.
        saveHistory();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lvLoading.release();
        super.onDestroy();
    }

    public CityJobContract.CityJobPresenter newPresenter(Context context) {
        return new SearchJobPresenter(context, this);
    }

    @Override
    public void showJobs(List<GetAllJobPageBean_V2> jobs) {
        // Page 1 replaces the list and later pages append, matching how search() and the load-more
        // listener set pageNo.
        if (pageNo == 1) {
            jobList.clear();
        }
        // A null or empty page only changes the footer text; the results already shown stay.
        if (jobs == null || jobs.isEmpty()) {
            listview.updateFooterText("没有更多数据了", false);
        } else {
            jobList.addAll(jobs);
            listview.finishLoad(pageNo == 1, jobs.size());
        }
        jobAdapter.notifyDataSetChanged();
        lvLoading.toggleEmptyState(isNotEmpty(jobList));
        // Once results exist, the hot and history sections are hidden until the next edit brings
        // them back.
        if (!jobList.isEmpty()) {
            svHistorySearch.setVisibility(View.GONE);
            llHotCompany.setVisibility(View.GONE);
            llHotJob.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHotSearch(HotSearchBean hotSearch) {
        String key = hotSearch.getHotSearch();
        // A non-empty hot key is put into the box, which runs afterTextChanged but starts no
        // search.
        if (isNotEmpty(key)) {
            etSearch.setText(key);
        }

        // Both lists are replaced even when the reply is empty, so the tag handlers and
        // afterTextChanged see a list rather than null. An empty reply hides that section.
        hotCompanyList = new ArrayList<>();
        List<String> hotCompanys = hotSearch.getHotCompanys();
        if (hotCompanys != null && !hotCompanys.isEmpty()) {
            hotCompanyList.addAll(hotCompanys);
            tcvHotCompany.setTags(hotCompanyList);
        } else {
            llHotCompany.setVisibility(View.GONE);
        }

        hotJobList = new ArrayList<>();
        List<String> hotJobs = hotSearch.getHotJobs();
        if (hotJobs != null && !hotJobs.isEmpty()) {
            hotJobList.addAll(hotJobs);
            tcvHotJob.setTags(hotJobList);
        } else {
            llHotJob.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProvinces(List<CityBean> cities) {
        showCityPicker(tvCity, cities, false);
    }

    @Override
    public void showCities(List<CityBean> cities) {
        showCityPicker(tvCity, cities, true);
    }

    @Override
    public void onItemCheck(int position, boolean profileIncomplete) {
        // An incomplete profile only shows a toast; otherwise the job at that position opens.
        if (profileIncomplete) {
            showToast("您还没完善资料信息无法查看详情");
        } else {
            openJobInfo(position);
        }
    }

    @Override
    public void onRetry() {
        // The failure state offers a retry that reruns search() from page 1 with the current
        // keyword and city.
        lvLoading.showLoadFailed(v -> search());
    }
}
