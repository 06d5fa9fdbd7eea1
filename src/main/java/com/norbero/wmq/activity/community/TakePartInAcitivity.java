/*
 * Shows one of three article lists, chosen by a tab, and pages through it with pull-to-refresh and
 * load-more. onCreate seeds the list from a cached JSON string, selects the tab given by the
 * "page" extra and requests page 1 for that tab. Every request goes through ForumBiz with result
 * code 2001 and comes back to onBizFinish. onBizFinish replaces articles on page 1 and appends on
 * later pages, records lastId from page 1, and clears the loading flag that onLoadMore and
 * onRefresh set.
 */
package com.norbero.wmq.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tool.util.JsonUtil;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;
import com.norbero.wmq.adapter.job.ArticleListAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.ArticlePage;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * Lists the articles the user commented on, collected or praised, under three tabs. Results
 * arrive through onBizFinish with what = 2001.
 */
@Deprecated
public class TakePartInAcitivity extends BaseActivity implements View.OnClickListener, BaseBizInteface,
        me.maxwin.view.OnLoadMoreListener, me.maxwin.view.OnRefreshListener {

    private TextView tabText2;
    private TextView tabText3;
    private TextView tabText4;
    private XListView listView;
    private ArticleListAdapter adapter;
    private BaseBizInteface.ForumBiz bizHandler;

    /**
     * The adapter gets this same list instance, so its contents change in place and appear after
     * notifyDataSetChanged.
     */
    private List<ArticlePage> articles = new ArrayList<>();

    private boolean loading = false;
    /**
     * Taken from the first item of page 1 and sent with every later request from onLoadMore and onRefresh.
     */
    private String lastId = "";
    private int pageIndex = 1;
    /**
     * Starts at -1 so that the first selectTab call, with any page, counts as a change and resets
     * pageIndex.
     */
    private int tabIndex = -1;

    @Override
    public void releaseResources() {
        super.releaseResources();
        if(articles != null) articles.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_part_in_acitivity);

        initViews();
        initListeners();
        // Runs before bizHandler exists and before a tab is chosen. It calls onBizFinish directly,
        // and with pageIndex 1 that fills the list and sets lastId from the cached rows.
        loadCachedData();

        int page = getIntent().getIntExtra("page", 0);
        // Page values other than 0–2 still become tabIndex, and then neither the switch here nor
        // onLoadMore and onRefresh load anything.
        selectTab(page);
        // Created with this activity as the listener, so results come back through onBizFinish.
        bizHandler = new BaseBizInteface.ForumBiz(context, this);
        switch (page) {
            case 0:
                // Requests from onCreate and from tab clicks pass an empty lastId; onLoadMore and
                // onRefresh pass the stored one.
                bizHandler.loadJoinArticlePage(pageIndex, "", 2001);
                break;
            case 1:
                bizHandler.loadCollectArticlePage(pageIndex, "", 2001);
                break;
            case 2:
                bizHandler.loadPraiseArticlePage(pageIndex, "", 2001);
                break;
        }
    }

    private void initViews(){
        ((TextView) findViewById(R.id.title)).setText("参与过的帖子");
        listView = (XListView) findViewById(R.id.lv_joinedArticles);
        listView.setPullLoadEnable(this);
        listView.setPullRefreshEnable(this);
        listView.setRefreshTime(StringUtil.getCurrentTime());
        listView.reset();

        tabText2 = (TextView) findViewById(R.id.part_text2);
        tabText3 = (TextView) findViewById(R.id.part_text3);
        tabText4 = (TextView) findViewById(R.id.part_text4);

    }

    private void initListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        tabText2.setOnClickListener(this);
        tabText3.setOnClickListener(this);
        tabText4.setOnClickListener(this);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (articles == null || position < 1 || position > articles.size()) return;
            Intent intent = new Intent(this, ActivityArticleInfo.class);
            intent.putExtra("resultid", articles.get(position - 1).getId());
            startActivity(intent);
        });
    }

    @Override
    public void onBizFinish(Message msg) {
        switch (msg.what) {
            case 2: // 获取帖子列表失败
                listView.stopRefresh();
                listView.stopLoadMore();
                // A failed load-more gives its page back so the next load-more asks for it again.
                if (loading && pageIndex > 1) {
                    pageIndex--;
                }
                // Clearing the flag lets onLoadMore and onRefresh issue requests again after a failure.
                loading = false;
                break;
            case 2001: //帖子列表
                List<ArticlePage> newArticles = (List<ArticlePage>) msg.obj;
                // Recreates the list if it is null so the page-1 and append paths below always
                // have a list to work on.
                if (articles == null) {
                    articles = new ArrayList<>();
                }
                if (newArticles != null && !newArticles.isEmpty()) {
                    if (pageIndex == 1) {
                        articles.clear();
                        // Any non-empty page-1 result resets lastId, including the cached one; the
                        // id becomes a string through concatenation.
                        lastId = newArticles.get(0).getId() + "";
                        listView.stopRefresh();
                    }
                    articles.addAll(newArticles);

                    if(adapter == null){
                        adapter = new ArticleListAdapter(this, articles);
                        listView.setAdapter(adapter);
                    }

                    if (pageIndex == 1) {
                        // Scrolls back to the top so a refreshed or newly chosen tab starts at its
                        // first row.
                        listView.smoothScrollToPosition(0);
                    }
                    adapter.notifyDataSetChanged();
                    listView.setVisibility(View.VISIBLE);
                    listView.stopLoadMore();
                } else if (pageIndex == 1) {
                    // An empty first page clears lastId and hides the list, so later requests send
                    // an empty lastId.
                    lastId = "";
                    listView.setVisibility(View.GONE);
                    listView.stopRefresh();
                } else {
                    // An empty later page leaves the rows already loaded and only shows the footer
                    // message.
                    listView.showNoMoreData("--没有更多信息--");
                }
                // Releases the guard set by onLoadMore and onRefresh, whatever the result.
                loading = false;
                break;
        }
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            loading = true;
            // Advances before the request; a failure, reported with what 2, moves it back.
            pageIndex++;
            switch (tabIndex) {
                case 0:
                    bizHandler.loadJoinArticlePage(pageIndex, lastId, 2001);
                    break;
                case 1:
                    bizHandler.loadCollectArticlePage(pageIndex, lastId, 2001);
                    break;
                case 2:
                    bizHandler.loadPraiseArticlePage(pageIndex, lastId, 2001);
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            loading = true;
            pageIndex = 1;
            switch (tabIndex) {
                case 0:
                    bizHandler.loadJoinArticlePage(pageIndex, lastId, 2001);
                    break;
                case 1:
                    bizHandler.loadCollectArticlePage(pageIndex, lastId, 2001);
                    break;
                case 2:
                    bizHandler.loadPraiseArticlePage(pageIndex, lastId, 2001);
                    break;
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.part_text2:
                selectTab(0);
                // Switching tabs resets pageIndex to 1 in selectTab, but clicking the tab already
                // selected keeps pageIndex, so that request uses the current page.
                bizHandler.loadJoinArticlePage(pageIndex, "", 2001);
                break;
            case R.id.part_text3:
                selectTab(1);
                bizHandler.loadCollectArticlePage(pageIndex, "", 2001);
                break;
            case R.id.part_text4:
                selectTab(2);
                bizHandler.loadPraiseArticlePage(pageIndex, "", 2001);
                break;
        }
    }


    /**
     * 选择标签卡
     */
    private void selectTab(int index) {
        // Reselecting the current tab does nothing, so the page counter and the tab colours stay
        // as they are.
        if (index != tabIndex) {
            pageIndex = 1;
            tabIndex = index;

            // All three tabs are greyed, then only the selected one is highlighted; an index
            // outside 0–2 leaves all three grey.
            tabText2.setTextColor(getResources().getColor(R.color.color_999999));
            tabText3.setTextColor(getResources().getColor(R.color.color_999999));
            tabText4.setTextColor(getResources().getColor(R.color.color_999999));

            switch (tabIndex) {
                case 0:
                    tabText2.setTextColor(getResources().getColor(R.color.wmq));
                    break;
                case 1:
                    tabText3.setTextColor(getResources().getColor(R.color.wmq));
                    break;
                case 2:
                    tabText4.setTextColor(getResources().getColor(R.color.wmq));
                    break;
            }

        }
    }

    private void loadCachedData() {
        if (PrefsHelper.containsUserKey("getJoinArticlePage")) {
            // The cache is read from the "getJoinArticlePage" key whichever tab opens, and it
            // stays on screen until a non-empty page-1 result clears it.
            String lastParticle = PrefsHelper.getUserString("getJoinArticlePage");
            Message msg = new Message();
            msg.what = 2001;
            msg.obj = JsonUtil.toList(lastParticle, ArticlePage.class);
            onBizFinish(msg);
        }
    }

    /**
     * page selects the initial tab: 0 commented, 1 collected, 2 praised.
     */
    public static void start(Context context, int page){
        // Launches this screen with page as the "page" extra that onCreate reads.
        context.startActivity(new Intent(context, TakePartInAcitivity.class).putExtra("page", page));
    }

}
