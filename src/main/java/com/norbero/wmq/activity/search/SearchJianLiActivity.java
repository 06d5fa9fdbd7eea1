/*
 * Drives a paged resume search filtered by city. A keyword from the action key, a hot-job tag or a
 * history entry goes through search(), which resets to page 1, and the list's pull listener asks
 * for later pages that showResumes adds. The city filter is picked in two steps: a tvCity click
 * asks the presenter for provinces, and showProvinces opens a popup whose pick loads that
 * province's cities. showCities then opens a second popup whose pick sets cityId and the label.
 * History is up to five unique keywords, newest first, kept per user in preferences and saved on
 * each onStop.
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
import com.norbero.wmq.presenter.search.CityListContract;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.adapter.AdapterJianLi;
import com.norbero.wmq.adapter.HistorySearchAdapter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.CityBean;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.search.response.HotSearchBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.search.SearchResumePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.next.tagview.TagCloudView;

public class SearchJianLiActivity extends MvpActivity<CityListContract.CityListPresenter> implements CityListContract.CityListView {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.llHot)
    View llHot;
    @BindView(R.id.tag_cloud_view)
    TagCloudView tcvHotKey;
    @BindView(R.id.svHistorySearch)
    View svHistorySearch;
    @BindView(R.id.lvHistory)
    ListViewForScrollView lvHistory;
    @BindView(R.id.listview)
    AutoLoadListView listview;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;

    private List<String> hotJobs;
    private List<String> historyList;
    private HistorySearchAdapter historyAdapter;
    /**
     * The user id keeps different users' histories apart, and the prefix keeps this list apart
     * from the article search history.
     */
    private final String historyKey = "resume_history_search_" + AppSession.getUserInfo().getId();
    private final int historyMaxSize = 5;

    /**
     * Sent with every search and page request; it stays 0 until a city is picked in the second
     * popup.
     */
    private int cityId = 0;
    private int pageNo = 1;
    private String keyword = "";
    private List<GetResumeBean_V2> resumes;
    private AdapterJianLi resumeAdapter;

    @Override
    public CityListContract.CityListPresenter createPresenter(Context context) {
        return new SearchResumePresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_jianli;
    }

    @Override
    public void initViews() {
        etSearch.setHint(R.string.string_search_resume);
        // Pre-increments pageNo, so the first pull after a search asks for page 2 with the same
        // keyword and city.
        listview.setPullListener(() -> presenter.searchResumes(++pageNo, keyword, cityId));

        listview.setOnItemClickListener((parent, view, position, id) -> {
            // the last position is the load-more footer
            if (position != resumes.size()) {
                GetResumeBean_V2 resume = resumes.get(position);
                JianLiInfoActivity.launch(context, resume.getFilterId());
            }
        });

        tcvHotKey.setOnTagClickListener(position -> {
            keyword = hotJobs.get(position);
            // setText fires the watcher first, which empties resumes and reshows the panels,
            // before search() sends the request.
            etSearch.setText(keyword);
            search();
            addHistory(keyword);
        });

        lvHistory.setOnItemClickListener((parent, view, position, id) -> {
            keyword = historyList.get(position);
            etSearch.setText(keyword);
            search();
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit puts the screen back in browsing mode: the hot and history panels
                // reappear only when they have entries, and old results and the footer are
                // cleared.
                if (hotJobs != null && !hotJobs.isEmpty()) {
                    llHot.setVisibility(View.VISIBLE);
                }
                if (historyList != null && !historyList.isEmpty()) {
                    svHistorySearch.setVisibility(View.VISIBLE);
                }
                // resumes is created only in initData, so this null check guards text changes made
                // before then.
                if (resumes != null) {
                    resumes.clear();
                    resumeAdapter.notifyDataSetChanged();
                    listview.hideFooter();
                }
            }
        });
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            String s = view.getText().toString();
            // Empty input returns false, leaving the action unhandled with no search and no
            // history entry.
            if (isEmpty(s)) {
                ToastUtil.show(context, getString(R.string.string_key_not_null));
                return false;
            }

            keyword = s;
            search();
            addHistory(keyword);
            return true;
        });
    }

    @Override
    public void initData() {
        presenter.loadHotSearch();
        loadHistory();

        resumes = new ArrayList<>();
        resumeAdapter = new AdapterJianLi(context, resumes);
        listview.setAdapter(resumeAdapter);
    }

    private void loadHistory() {
        historyList = new ArrayList<>();
        if (PrefsHelper.contains(historyKey)) {
            String history = PrefsHelper.getString(historyKey);
            if (isNotEmpty((Object) history)) {
                // Copied into an ArrayList because Arrays.asList is fixed-size, and the history
                // list is later inserted into and cleared.
                List<String> list = Arrays.asList(history.split(";"));
                historyList.addAll(list);
            }
        }

        svHistorySearch.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);

        historyAdapter = new HistorySearchAdapter(context, historyList);
        lvHistory.setAdapter(historyAdapter);
    }

    private void addHistory(String keyword) {
        // The new keyword goes first and removeDuplicates keeps the first copy, so a repeat moves
        // to the top: [x, y] plus y becomes [y, x].
        historyList.add(0, keyword);
        removeDuplicates(historyList);

        // Removes from the end while the index is at least five, dropping the oldest entries.
        for (int i = historyList.size() - 1; i >= historyMaxSize; i--) {
            historyList.remove(i);
        }

        historyAdapter.notifyDataSetChanged();
    }

    private void saveHistory() {
        // Nothing is written for an empty list; clearHistory persists clearing by removing the key
        // itself.
        if (!historyList.isEmpty()) {
            String newOrderHistory = StringUtil.join(historyList.toArray(), ";");
            PrefsHelper.putString(historyKey, newOrderHistory);
        }
    }

    private void clearHistory() {
        PrefsHelper.remove(historyKey);
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        svHistorySearch.setVisibility(View.GONE);
    }

    private void removeDuplicates(List<String> list) {
        Set<String> set = new HashSet<>();
        List<String> newList = new ArrayList<>();
        for (String s : list) {
            // HashSet.add is false for a string already seen, so later duplicates are skipped
            // while order is kept; the list is refilled in place because the adapter holds this
            // same instance.
            if (set.add(s)) {
                newList.add(s);
            }
        }

        list.clear();
        list.addAll(newList);
    }

    @OnClick({R.id.tvCancel, R.id.tvCity, R.id.tvClear, R.id.tv_clear_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClear:
                // Emptying the text runs the watcher, which clears the results and reshows the
                // panels.
                etSearch.setText("");
                break;
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tvCity:
                // Starts the two-step city pick; the reply arrives in showProvinces.
                presenter.loadProvinces();
                break;
            case R.id.tv_clear_history:
                clearHistory();
                break;
        }
    }

    private void search() {
        // Emptied and reset to page 1 so showResumes treats the reply as a fresh first page.
        resumes.clear();
        resumeAdapter.notifyDataSetChanged();

        lvLoading.setLoadingVisible(true);

        pageNo = 1;
        presenter.searchResumes(pageNo, keyword, cityId);
    }

    @Override
    protected void onStop() {
        saveHistory();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lvLoading.release();
        super.onDestroy();
    }

    @Override
    public void showResumes(List<GetResumeBean_V2> list) {
        // Only a first-page reply replaces earlier results; later pages are added after them.
        if (pageNo == 1) {
            resumes.clear();
        }

        if (list != null && !list.isEmpty()) {
            resumes.addAll(list);
            // finishLoad gets whether this was page 1 and the page size; a null or empty page
            // instead sets the end-of-list footer text.
            listview.finishLoad(pageNo == 1, list.size());
        } else {
            listview.updateFooterText("没有更多数据了", false);
        }

        resumeAdapter.notifyDataSetChanged();

        // Uses the accumulated list, so an empty later page keeps earlier resumes visible and only
        // an empty first page shows the empty state.
        lvLoading.toggleEmptyState(isNotEmpty(resumes));
        if (!resumes.isEmpty()) {
            svHistorySearch.setVisibility(View.GONE);
            llHot.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHotSearch(HotSearchBean hotSearch) {
        String search = hotSearch.getHotSearch();
        if (isNotEmpty((Object) search)) {
            etSearch.setText(search);
        }

        // Rebuilt on each call; with no hot jobs the hot panel is hidden.
        hotJobs = new ArrayList<>();
        List<String> hots = hotSearch.getHotJobs();
        if (hots != null && !hots.isEmpty()) {
            hotJobs.addAll(hots);
            tcvHotKey.setTags(hotJobs);
        } else {
            llHot.setVisibility(View.GONE);
        }
    }

    // isSelector == true picks the city; otherwise the picked entry's sub-cities are loaded
    private void showCityPopup(View anchorView, List<CityBean> cities, boolean isSelector) {
        // Names are listed in the same order as cities, so the popup position indexes both lists.
        final List<String> cityNames = new ArrayList<>();
        for (CityBean city : cities) {
            cityNames.add(city.getName());
        }

        PopupUtils.showListPopup(context, anchorView, cityNames,
                (window, view, position) -> {
                    CityBean city = cities.get(position);
                    if (isSelector) {
                        // Picking a city does not rerun the current search; the new cityId is used
                        // by the next search or page request.
                        cityId = city.getId();
                        tvCity.setText(cityNames.get(position));
                    } else {
                        presenter.loadCities(city.getId());
                    }
                });
    }

    @Override
    public void showProvinces(List<CityBean> cities) {
        showCityPopup(tvCity, cities, false);
    }

    @Override
    public void showCities(List<CityBean> cities) {
        showCityPopup(tvCity, cities, true);
    }

    @Override
    public void onRetry() {
        // Retry reruns search() from page 1 with the current keyword and cityId.
        lvLoading.showLoadFailed(view -> search());
    }
}
