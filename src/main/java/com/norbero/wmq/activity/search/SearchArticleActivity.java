/*
 * Drives a paged article search screen. A keyword can come from the edit box's action key, a
 * hot-author tag or a history entry. Each goes through search(), which resets to page 1 and asks
 * the presenter, and showArticles adds each returned page while the list's pull listener asks for
 * the next one. The hot-author tags and the history panel show while there are no results and hide
 * once results arrive; any text change brings them back and drops the results. History is up to
 * five unique keywords, newest first, read from preferences under a per-user key in initData and
 * written back on onStop.
 */
package com.norbero.wmq.activity.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.view.AutoLoadListView;
import com.tool.view.LoadingView;
import com.tool.view.scrollview.ListViewForScrollView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;
import com.norbero.wmq.adapter.HistorySearchAdapter;
import com.norbero.wmq.adapter.SearchArticleAdapter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.search.response.HotSearchBean;
import com.norbero.wmq.bean.search.response.SearchArticleBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.presenter.search.SearchArticleContract;
import com.norbero.wmq.search.SearchArticlePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.next.tagview.TagCloudView;

public class SearchArticleActivity extends MvpActivity<SearchArticleContract.ArticlePresenter> implements SearchArticleContract.ArticleView {

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llHotAuthor)
    View llHotAuthor;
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

    private List<String> hotAuthors;
    private List<String> historyList;
    private HistorySearchAdapter historyAdapter;
    /**
     * The key includes the current user's id, so each user keeps a separate history;
     * AppSession.getUserInfo() is read when the activity object is constructed.
     */
    private final String historyKey = "article_history_search_" + AppSession.getUserInfo().getId();
    private final int historyMaxSize = 5;

    /**
     * Page of the last request; search() resets it to 1 and showArticles compares it with 1 to
     * tell a fresh search from an added page.
     */
    private int pageNo = 1;
    private String keyword = "";
    private List<SearchArticleBean> articles;
    private SearchArticleAdapter articleAdapter;

    @Override
    public SearchArticleContract.ArticlePresenter createPresenter(Context context) {
        return new SearchArticlePresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_article;
    }

    @Override
    public void initViews() {
        etSearch.setHint(R.string.input_keywords);
        listview.setPullListener(() -> {
            // Pre-increments, so the first pull after a search asks for page 2 with the same
            // keyword.
            presenter.searchArticles(++pageNo, keyword);
        });

        listview.setOnItemClickListener((parent, view, position, id) -> {
            // the last position is the load-more footer
            if (position != articles.size()) {
                SearchArticleBean article = articles.get(position);
                int articleId = article.getId();
                ActivityArticleInfo.start(context, articleId);
            }
        });

        tcvHotKey.setOnTagClickListener(position -> {
            keyword = hotAuthors.get(position);
            // setText runs the text watcher first, which empties the result list and reshows the
            // panels, then search() sends the request on top of that emptied state.
            etSearch.setText(keyword);
            search();
            addHistory(keyword);
        });

        lvHistory.setOnItemClickListener((parent, view, position, id) -> {
            // Unlike the tag and editor paths, a history click searches without calling
            // addHistory, so the history order is left as it is.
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
                // Any edit, including the setText calls from tags, history and showHotSearch,
                // returns the screen to browsing: each panel reappears only if it has entries, old
                // results are dropped and the load-more footer is hidden.
                if (hotAuthors != null && !hotAuthors.isEmpty()) {
                    llHotAuthor.setVisibility(View.VISIBLE);
                }
                if (historyList != null && !historyList.isEmpty()) {
                    svHistorySearch.setVisibility(View.VISIBLE);
                }
                // articles is only created in initData; this null check covers text changes that
                // happen before that.
                if (articles != null) {
                    articles.clear();
                    articleAdapter.notifyDataSetChanged();
                    listview.hideFooter();
                }
            }
        });
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            String s = view.getText().toString();
            // Returning false on empty input leaves the editor action unhandled, so nothing is
            // searched or stored.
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

        articles = new ArrayList<>();
        articleAdapter = new SearchArticleAdapter(context, articles);
        listview.setAdapter(articleAdapter);
    }

    private void loadHistory() {
        historyList = new ArrayList<>();
        if (PrefsHelper.contains(historyKey)) {
            String history = PrefsHelper.getString(historyKey);
            if (isNotEmpty((Object) history)) {
                // Copied into a fresh ArrayList because Arrays.asList returns a fixed-size list,
                // and addHistory and clearHistory need to insert and remove.
                List<String> list = Arrays.asList(history.split(";"));
                historyList.addAll(list);
            }
        }

        // The panel is hidden when nothing is stored; String.split drops trailing empty parts, so
        // a stored value ending in ';' adds no blank entry.
        svHistorySearch.setVisibility(historyList.isEmpty() ? View.GONE : View.VISIBLE);

        historyAdapter = new HistorySearchAdapter(context, historyList);
        lvHistory.setAdapter(historyAdapter);
    }

    private void addHistory(String keyword) {
        // Inserting at 0 and then deduplicating keeps the first copy, which moves a repeated
        // keyword to the top: [a, b, c] plus b becomes [b, a, b, c], then [b, a, c].
        historyList.add(0, keyword);
        removeDuplicates(historyList);

        // Trims from the end down to index historyMaxSize, so a six-entry list loses only index 5,
        // its oldest keyword.
        for (int i = historyList.size() - 1; i >= historyMaxSize; i--) {
            historyList.remove(i);
        }

        historyAdapter.notifyDataSetChanged();
    }

    private void saveHistory() {
        // An empty list writes nothing; clearHistory removes the key itself, so a cleared history
        // still stays cleared.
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
        // HashSet.add returns false for a string already seen, so only the first copy of each
        // keyword is kept, in its original order. The list is refilled in place because the
        // adapter holds this same instance.
        Set<String> set = new HashSet<>();
        List<String> newList = new ArrayList<>();
        for (String s : list) {
            if (set.add(s)) {
                newList.add(s);
            }
        }

        list.clear();
        list.addAll(newList);
    }

    private void search() {
        // Emptied before the request so the loading view shows over an empty list; pageNo is reset
        // so showArticles treats the reply as a first page.
        articles.clear();
        articleAdapter.notifyDataSetChanged();

        lvLoading.setLoadingVisible(true);

        pageNo = 1;
        presenter.searchArticles(pageNo, keyword);
    }

    @OnClick({R.id.tv_clear_history, R.id.tvCancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.tv_clear_history:
                clearHistory();
                break;
        }
    }

    @Override
    protected void onStop() {
        // History reaches preferences only here, so keywords added during the visit are stored
        // when the activity stops.
        saveHistory();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lvLoading.release();
        super.onDestroy();
    }

    @Override
    public void showHotSearch(HotSearchBean hotSearch) {
        String search = hotSearch.getHotSearch();
        // A non-empty hot-search string is put in the box, which also fires the text watcher.
        if (isNotEmpty((Object) search)) {
            etSearch.setText(search);
        }

        // Rebuilt on each call; with no authors the whole hot panel is hidden.
        hotAuthors = new ArrayList<>();
        List<String> hots = hotSearch.getHotAuthers();
        if (hots != null && !hots.isEmpty()) {
            hotAuthors.addAll(hots);
            tcvHotKey.setTags(hotAuthors);
        } else {
            llHotAuthor.setVisibility(View.GONE);
        }
    }

    @Override
    public void showArticles(List<SearchArticleBean> list) {
        // A first-page reply replaces old results; later pages are added after them.
        if (pageNo == 1) {
            articles.clear();
        }

        if (list != null && !list.isEmpty()) {
            articles.addAll(list);
            // finishLoad gets whether this was page 1 and how many items came; an empty or null
            // page instead switches the footer to its end-of-list text and adds nothing.
            listview.finishLoad(pageNo == 1, list.size());
        } else {
            listview.updateFooterText("没有更多数据了", false);
        }

        articleAdapter.notifyDataSetChanged();

        // The empty state follows the accumulated list, not this page, so an empty later page
        // keeps earlier results on screen.
        lvLoading.toggleEmptyState(isNotEmpty(articles));
        if (!articles.isEmpty()) {
            svHistorySearch.setVisibility(View.GONE);
            llHotAuthor.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRetry() {
        // The retry action reruns search(), which restarts at page 1 with the current keyword.
        lvLoading.showLoadFailed(view -> search());
    }
}
