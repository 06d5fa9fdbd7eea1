/*
 * Shows one author's profile header, a follow button and a paged list of the author's articles,
 * all driven by messages posted to a single Handler. onCreate reads authId from the intent and
 * requests the author info. When MSG_AUTH_INFO_LOADED arrives, the header is filled and page 1 of
 * the articles is requested; each MSG_AUTH_ARTICLES_LOADED result then goes into articles, which
 * backs the adapter. onLoadMore and onRefresh share the loading flag and pageIndex, and the
 * handler's result and failure branches release that flag. onResume re-reads the follow state, and
 * the follow and unfollow replies update subscribed, which decides what the next button tap sends.
 */
package com.norbero.wmq.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;
import com.norbero.wmq.adapter.AuthArticleAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v2.result.AuthFollowArticlePage;
import com.norbero.wmq.bean.bean_v2.result.HotAuthPage;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.listener.DataListener;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.OnRefreshListener;

/**
 * 作者详情
 */
@Deprecated
public class SubscriberdetailsActivity extends BaseActivity implements View.OnClickListener, me.maxwin.view.OnLoadMoreListener, OnRefreshListener {

    private TextView nameText;
    private TextView remarkText;
    private TextView subscribeButton;
    private ImageView headImage;
    private ImageView shareButton;
    /**
     * Header holding the author's details; after the first page loads, its height is changed as
     * the list scrolls.
     */
    private View authorInfoView;
    private XListView listView;
    /**
     * Created on the first non-empty page and bound to the articles list itself, so later pages
     * only need notifyDataSetChanged.
     */
    private AuthArticleAdapter adapter;

    private BaseBizInteface.ForumBiz bizHandler;
    private HotAuthPage authorPage;
    private List<AuthFollowArticlePage> articles = new ArrayList<>();
    /**
     * Holds the most recent page from the handler, as taken from msg.obj.
     */
    private List<AuthFollowArticlePage> newArticles = new ArrayList<>();

    /**
     * Mirrors the state from the latest follow-state, followed or unfollowed message; onClick uses
     * it to choose between follow and unfollow.
     */
    private boolean subscribed = false;
    /**
     * Read from the "authId" intent extra, 0 when absent; every request on this screen is keyed by
     * it.
     */
    private int authId = 0;
    /**
     * Page numbers start at 1; when pageIndex is 1, the next result replaces the list instead of
     * being appended to it.
     */
    private int pageIndex = 1;
    /**
     * Set by onLoadMore and onRefresh so that only one of them has a request outstanding at a
     * time.
     */
    private boolean loading = false;

    @Override
    public void initVariables() {
        super.initVariables();
        bizHandler = new BaseBizInteface.ForumBiz(context);
        // The handler is built only when isHandlerReleased reports true, so a handler already in
        // place is kept.
        if(isHandlerReleased()){
            handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what){
                        case -1: // 获取帖子列表失败
                            listView.stopRefresh();
                            listView.stopLoadMore();
                            // Clearing the flag lets onLoadMore and onRefresh issue requests again after a
                            // failure.
                            if (loading && pageIndex > 1) {
                                // A failed load-more gives its page back: pageIndex 3 returns to
                                // 2, so the next load-more asks for page 3 again. Page 1 is never
                                // decremented.
                                pageIndex--;
                            }
                            loading = false;
                            break;
                        case BaseBizInteface.ForumBiz.MSG_AUTH_ARTICLES_LOADED: // 获取作者的帖子列表成功
                            // msg.obj must be a list of AuthFollowArticlePage; a null or empty
                            // list is handled in the else branch.
                            newArticles = (List<AuthFollowArticlePage>) msg.obj;
                            if (newArticles != null && !newArticles.isEmpty()) {

                                // Page 1 comes from the initial load or from a refresh, so it
                                // replaces the old rows rather than being appended.
                                if (pageIndex == 1) {
                                    articles.clear();
                                    listView.stopRefresh();
                                }
                                articles.addAll(newArticles);
                                // The adapter and the scroll listener are set up only once, on the
                                // first non-empty page, and they read the header's height at that
                                // moment.
                                if(adapter == null){
                                    adapter = new AuthArticleAdapter<>(articles);
                                    listView.setAdapter(adapter);
                                    // Top padding equal to the header's height puts the first row
                                    // just below a full-size header.
                                    listView.setPadding(0, authorInfoView.getHeight(), 0, 0);
                                    listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                                        // Captured once when the listener is created, so later
                                        // resizes of the header do not change this upper bound.
                                        private int authorHeight = authorInfoView.getHeight();
                                        // Smallest height the header is shrunk to: 56 dp converted
                                        // to pixels.
                                        private int minTitleHeight = dp2px(SubscriberdetailsActivity.this, 56);

                                        @Override
                                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                                        }

                                        @Override
                                        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                            // getScrollY is negative only while row 0 sits below
                                            // the list's top edge, for example inside the top
                                            // padding. Only then does the code go on, flipping the
                                            // sign so that scrollY is that row's distance from the
                                            // top. Zero or positive values leave the header as it
                                            // is.
                                            int scrollY = getScrollY(view);
                                            if(scrollY == 0) return;
                                            if(-scrollY < 0)return ;
                                            scrollY = -scrollY;
                                            // The header height follows that distance, clamped
                                            // between minTitleHeight and authorHeight. With
                                            // authorHeight 300, minTitleHeight 168 and the row at
                                            // 200, the header becomes 200 px; at 100 it is held at
                                            // 168, and at 320 at 300. The != checks skip setting a
                                            // clamped height the header already has.
                                            if(scrollY>= minTitleHeight && scrollY < authorHeight){
                                                authorInfoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, scrollY));
                                            }
                                            else if(scrollY < minTitleHeight && authorInfoView.getHeight() != minTitleHeight) {
                                                authorInfoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, minTitleHeight));
                                            }
                                            else if(scrollY >= authorHeight && authorInfoView.getHeight() != authorHeight){
                                                authorInfoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, authorHeight));
                                            }
                                        }

                                        private int dp2px(Context context, float dip) {
                                            float density = context.getResources().getDisplayMetrics().density;
                                            // Rounds to the nearest pixel: 56 dp at density 1.5
                                            // gives 84 + 0.5 = 84.5, truncated to 84.
                                            return (int) (dip * density + 0.5f);
                                        }

                                        private int getScrollY(AbsListView absListView) {
                                            int i = 0;
                                            View childAt = absListView.getChildAt(0);
                                            if (childAt != null) {
                                                int firstVisiblePosition = absListView.getFirstVisiblePosition();
                                                int top = childAt.getTop();
                                                // Treats all rows as the same height: position 3,
                                                // row height 100 and top -40 give 40 + 300 = 340,
                                                // while position 0 with top 20 gives -20. With no
                                                // child the result is 0, which onScroll ignores.
                                                i = (-top) + firstVisiblePosition * childAt.getHeight();
                                            }
                                            return i;
                                        }
                                    });
                                }
                                adapter.notifyDataSetChanged();
                                listView.setVisibility(View.VISIBLE);

                            } else {

                                // An empty first page hides the list; an empty later page shows
                                // the no-more-data footer instead.
                                if (pageIndex == 1) {
                                    listView.setVisibility(View.GONE);
                                    listView.stopRefresh();
                                } else
                                    listView.showNoMoreData("--没有更多信息--");

                            }

                            listView.stopLoadMore();
                            // Releases the guard set by onLoadMore and onRefresh. It is reached for both empty
                            // and non-empty pages.
                            loading = false;
                            break;
                        case BaseBizInteface.ForumBiz.MSG_AUTH_INFO_LOADED: // 获取用户信息
                            authorPage = (HotAuthPage) msg.obj;
                            // The header is filled first, and then page pageIndex (1 at start) is
                            // requested, so the article list loads only after the author info
                            // arrives.
                            setViewText(nameText, authorPage.getTruename());
                            setViewText(remarkText, authorPage.getRemark());
                            ImageUtil.loadImage(context, authorPage.getFace(), headImage);
                            bizHandler.loadAuthFollowArticles(handler, authId, pageIndex, true);
                            break;
                        case BaseBizInteface.ForumBiz.MSG_AUTH_FOLLOWED: // 关注成功
                            // The button takes its "unsubscribe" look only once the server
                            // confirms; the tap in onClick does not change it.
                            subscribed = true;
                            subscribeButton.setBackgroundResource(R.drawable.unsubscrited);
                            if (context != null) {
                                subscribeButton.setTextColor(context.getResources().getColor(R.color.black));
                            }
                            subscribeButton.setText("取消订阅");
                            break;
                        case BaseBizInteface.ForumBiz.MSG_AUTH_UNFOLLOWED: // 取消关注成功
                            subscribed = false;
                            subscribeButton.setBackgroundResource(R.drawable.shape_rectangle_wmq);
                            if (context != null) {
                                subscribeButton.setTextColor(context.getResources().getColor(R.color.white));
                            }
                            subscribeButton.setText("订阅");
                            break;
                        case BaseBizInteface.ForumBiz.MSG_AUTH_FOLLOW_STATE: // 关注状态
                            // msg.obj is unboxed to boolean, so it must be a non-null Boolean. The
                            // two branches give the button the same look as the followed and
                            // unfollowed replies.
                            subscribed = (boolean) msg.obj;
                            if (subscribed) {
                                subscribeButton.setBackgroundResource(R.drawable.unsubscrited);
                                if (context != null) {
                                    subscribeButton.setTextColor(context.getResources().getColor(R.color.black));
                                }
                                subscribeButton.setText("取消订阅");
                            } else {
                                subscribeButton.setBackgroundResource(R.drawable.shape_rectangle_wmq);
                                if (context != null) {
                                    subscribeButton.setTextColor(context.getResources().getColor(R.color.white));
                                }
                                subscribeButton.setText("订阅");
                            }
                            break;
                    }
                }
            };
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void releaseResources() {
        super.releaseResources();
        // Empties both lists so the rows they hold are dropped when the activity releases its
        // resources.
        if(articles != null) {
            articles.clear();
        }
        if(newArticles != null){
            newArticles.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_subscriberdetails);
        authId = getIntent().getIntExtra("authId", 0);

        // Views must be found before initListeners attaches to them and before any handler message
        // can update them.
        initViews();
        initListeners();

        //获取作者的信息
        bizHandler.loadAuthInfo(authId, handler);
    }

    private void initViews() {

        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText("作者详情");
        headImage = (ImageView) findViewById(R.id.sub_details_head);
        nameText = (TextView) findViewById(R.id.sub_details_name);
        remarkText = (TextView) findViewById(R.id.sub_details_remark);
        subscribeButton = (TextView) findViewById(R.id.sub_details_sub);
        shareButton = (ImageView) findViewById(R.id.sub_share);
        authorInfoView = findViewById(R.id.rlAuthorInfo);

        listView = (XListView) findViewById(R.id.sub_details_list);
        // Registers this activity for load-more callbacks from the list.
        listView.setPullLoadEnable(this);
        listView.setRefreshTime(StringUtil.getCurrentTime());
        listView.reset();
    }

    private void initListeners(){
        subscribeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        authorInfoView.setOnClickListener(this);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // List positions are one ahead of articles, so position 1 maps to articles[0].
            // Position 0 and positions past the last article are ignored.
            if (articles == null || position < 1 || position > articles.size()) return;
            Intent intent = new Intent(this, ActivityArticleInfo.class);
            intent.putExtra("resultid",articles.get(position - 1).getId());
            intent.putExtra("userid",authId);
            startActivity(intent);
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back://返回
                finish();
                break;
            case R.id.sub_details_sub://订阅
                // subscribed picks the opposite action; the result arrives later as a followed or
                // unfollowed message.
                if (subscribed) {
                    bizHandler.unfollowAuth(handler, authId);
                } else {
                    bizHandler.followAuth(handler, authId);
                }
                break;
            case R.id.sub_share:
                // Sharing is only possible once author info has loaded.
                if(authorPage != null) {
                    // Share data is fetched by the author page id; the share dialog opens from the
                    // callback, and an error is shown as a toast.
                    ShareSender.shareSpecialColumn(authorPage.getId(), new DataListener<ShareBean>() {
                        @Override
                        public void onData(ShareBean shareBean) {
                            SubscriberdetailsActivity.this.getLoadingDialog().showShare(shareBean);
                        }

                        @Override
                        public void onError(String msg) {
                            showToast(msg);
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the button matches the follow state after returning from
        // another screen; the adapter refresh redraws the current rows.
        bizHandler.loadAuthFollowState(handler, authId);
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        if (!loading) {
            loading = true;
            // pageIndex advances before the request; the handler's failure branch moves it back.
            pageIndex++;
            bizHandler.loadAuthFollowArticles(handler, authId, pageIndex, false);
        }
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            loading = true;
            // Resetting to page 1 makes the handler's page-1 branch replace the list instead of
            // appending to it.
            pageIndex = 1;
            bizHandler.loadAuthFollowArticles(handler, authId, pageIndex, false);
        }
    }
}
