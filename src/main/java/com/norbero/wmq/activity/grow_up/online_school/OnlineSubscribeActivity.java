/*
 * Shows a paged list of followed authors and lecturers and opens a detail screen for the tapped
 * one. onResume and pull-to-refresh ask for page 1, and load-more raises pageIndex and asks for
 * the next page. The requests pass the activity's handler, so results arrive as
 * FOLLOW_AUTH_PAGE_MSG messages. The message handler reads the shared pageIndex: page 1 rebuilds
 * the list and adapter, and a later page is added to the rows already shown. loadedAuthPages holds
 * every row shown so far, and the click handler indexes into it.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tool.util.StringUtil;
import com.tool.view.topbar.TopBar;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.community.AddsubscriptionActivity;
import com.norbero.wmq.activity.community.SubscriberdetailsActivity;
import com.norbero.wmq.adapter.FollowAuthAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.FollowAuthPage;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.OnLoadMoreListener;
import me.maxwin.view.OnRefreshListener;

/**
 * 线上订阅的订阅讲师列表
 *
 */
public class OnlineSubscribeActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * pageIndex counts from 1. authPages holds only the last page received, while loadedAuthPages
     * holds all rows shown.
     */
    private me.maxwin.view.XListView listView;
    private int pageIndex = 1;
    private boolean loading = false;
    private List<FollowAuthPage> authPages;

    private List<FollowAuthPage> loadedAuthPages;
    private FollowAuthAdapter adapter;
    private TextView addButton;

    @Override
    public void initVariables() {
        super.initVariables();
        // A new message handler is made only when the base class reports its handler released, so
        // a live handler is not replaced.
        if (isHandlerReleased())
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case BaseBizInteface.LecturerBiz.FOLLOW_AUTH_PAGE_MSG:
                            // msg.obj is cast without a check and is assumed to be the page's list
                            // of items.
                            authPages = (List<FollowAuthPage>) msg.obj;
                            if (authPages == null || authPages.isEmpty()) {
                                // An empty first page hides the list. An empty later page leaves
                                // the rows already shown.
                                if (pageIndex == 1)
                                    listView.setVisibility(View.GONE);
                            } else {
                                // Page 1 builds a fresh list and adapter and drops earlier rows;
                                // this is how refresh and onResume reset the screen.
                                if (pageIndex == 1) {
                                    loadedAuthPages = new ArrayList<>();
                                    loadedAuthPages.addAll(authPages);
                                    adapter = new FollowAuthAdapter(loadedAuthPages);
                                    listView.setAdapter(adapter);
                                    listView.setVisibility(View.VISIBLE);
                                } else {
                                    // Depends on the list and adapter built by an earlier page 1.
                                    // For example, 10 rows from page 1 plus a page 2 of 10 gives
                                    // 20 rows.
                                    loadedAuthPages.addAll(authPages);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            if (pageIndex != 1 || authPages == null || authPages.size() <= 0) {
                                if (authPages != null && authPages.size() > 0) {
                                    listView.setVisibility(View.VISIBLE);
                                } else if (authPages != null && (pageIndex != 1 || authPages != null) && authPages.size() != 0
                                        && (pageIndex != 1 && authPages == null || authPages.size() == 0)) {
                                    authPages = null;
                                }
                            }
                            // Both footer texts are set after every response, whatever its size,
                            // and the loading flag is cleared.
                            listView.setFooterHint("--下拉刷新数据--");
                            listView.showNoMoreData("--没有更多信息了--");
                            loading = false;
                            break;
                    }
                }
            };
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Each list is emptied and then set to null; the null checks make a repeated release
        // harmless.
        if (authPages != null) {
            authPages.clear();
            authPages = null;
        }
        if (loadedAuthPages != null) {
            loadedAuthPages.clear();
            loadedAuthPages = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_subscribe);
        initViews();
    }

    private TopBar topBar;
    private void initViews() {

        topBar = (TopBar) findViewById(R.id.su_topbar);
        topBar.bind(this);

        listView = (me.maxwin.view.XListView) findViewById(R.id.lv_forum);
        addButton = (TextView) findViewById(R.id.os_add);

        // 设置XListView的属性
        listView.setPullLoadEnable(this);
        // The activity is registered as both the load-more and the refresh listener.
        listView.setPullRefreshEnable(this);
        listView.setRefreshTime(StringUtil.getCurrentTime());
        listView.reset();

        initListeners();
    }

    private void initListeners() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions are shifted by one, so position 3 is loadedAuthPages index 2. Position 0
            // and positions past the end are ignored.
            if (loadedAuthPages == null || position < 1 || position > loadedAuthPages.size()) return;
            // Type 1 opens the subscriber details screen, and any other type opens the lecturer
            // course screen. Both receive the item id as authId.
            if(loadedAuthPages.get(position-1).getType() == 1) {
                Intent intent = new Intent(this, SubscriberdetailsActivity.class);
                intent.putExtra("authId", loadedAuthPages.get(position - 1).getId());
                startActivity(intent);
            } else { // 讲师
                Intent intent = new Intent(this, ActivityLecturerCourse.class);
                intent.putExtra("authId", loadedAuthPages.get(position - 1).getId());
                startActivity(intent);
            }
            // 切换动画
            overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        });
        //添加订阅
        addButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.os_add:  /*跳转线上订阅的订阅列表*/
                openActivity(AddOnlinesubscriptionActivity.class);
                break;
            case R.id.sub_add:  /*跳转订阅列表*/
                openActivity(AddsubscriptionActivity.class);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // This local Handler only delays the request by 500 ms. Responses go to the activity's
        // handler field, passed as OnlineSubscribeActivity.this.handler.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number is raised before the request, so the first load-more after page
                // 1 asks for page 2.
                ++pageIndex;
                new BaseBizInteface.ForumBiz(context).loadFollowAuths(OnlineSubscribeActivity.this.handler, pageIndex);
                // The footer is stopped as soon as the request is sent, not when the response
                // arrives.
                listView.stopLoadMore();
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Setting page 1 makes the message handler rebuild the list instead of appending
                // to it.
                pageIndex = 1;
                new BaseBizInteface.ForumBiz(context).loadFollowAuths(OnlineSubscribeActivity.this.handler, pageIndex);
                listView.stopRefresh();// 刷新完毕
            }
        }, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, so the list is reloaded from
        // page 1 and earlier rows are replaced.
        pageIndex = 1;
        new BaseBizInteface.LecturerBiz(context).fetchFollowAuthPage(handler, pageIndex);
    }

}
