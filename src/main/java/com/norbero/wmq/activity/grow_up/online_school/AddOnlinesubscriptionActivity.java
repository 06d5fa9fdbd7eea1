/*
 * Lists lecturers page by page in an XListView with pull-to-refresh and load-more, and lets the
 * user follow or unfollow each one. Requests go through LecturerBiz together with the activity's
 * Handler, and every reply arrives as a message in handleMessage. That handler also builds the
 * adapter lazily on the first non-empty page. `pageNum` decides whether a page replaces or extends
 * `authList`, and `clickedPosition` tells a follow or unfollow reply which row to update. onResume
 * reloads page 1 each time the screen comes forward.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.list2.SubscribeAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.HotAuthPage;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.OnLoadMoreListener;
import me.maxwin.view.OnRefreshListener;
import me.maxwin.view.XListView;

public class AddOnlinesubscriptionActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    private ImageView backView;
    private TextView titleView;
    private XListView listView;

    private SubscribeAdapter adapter;

    /**
     * Backing list for the adapter; releaseResources clears it and sets it to null.
     */
    List<HotAuthPage> authList = new ArrayList<>();
    private BaseBizInteface.LecturerBiz presenter;

    /**
     * One-based page of the latest request; set before each fetch and read by the handler when the
     * reply arrives.
     */
    private int pageNum = 1;

    /**
     * Row of the most recent follow or unfollow tap. Only one position is remembered, so each
     * reply updates whichever row was tapped last.
     */
    private int clickedPosition = 0;

    @Override
    public void initVariables() {
        super.initVariables();
        presenter = new BaseBizInteface.LecturerBiz(context);

        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    // 1568: subscribed, 1569: unsubscribed, 2320: a page of lecturers arrived
                    if (msg.what == BaseBizInteface.LecturerBiz.SUBSCRIPTION_ID_MSG) {
                        // The follow flag is flipped locally rather than reloaded from the server.
                        authList.get(clickedPosition).setFollow(true);
                        adapter.notifyDataSetChanged();
                    } else if (msg.what == BaseBizInteface.LecturerBiz.UNSUBSCRIBE_LECTURER_MSG) {
                        authList.get(clickedPosition).setFollow(false);
                        adapter.notifyDataSetChanged();
                    } else if (msg.what == BaseBizInteface.LecturerBiz.HOT_AUTH_PAGE_MSG) {
                        @SuppressWarnings("unchecked")
                        List<HotAuthPage> tempList = (List<HotAuthPage>) msg.obj;

                        // An empty page 1 hides the list entirely; an empty later page shows the
                        // no-more-data footer instead.
                        if (tempList == null || tempList.isEmpty()) {
                            if (pageNum == 1) {
                                listView.setVisibility(View.GONE);
                                listView.stopRefresh();
                            } else {
                                listView.showNoMoreData("没有更多数据");
                            }
                        } else {
                            // Page 1 replaces the current rows; later pages are appended after
                            // them.
                            if (pageNum == 1) {
                                authList.clear();
                                listView.stopRefresh();
                            }

                            authList.addAll(tempList);

                            // The adapter is created once, on the first non-empty page, and its
                            // subscribe and unsubscribe callbacks post their replies to this same
                            // handler.
                            if (adapter == null) {
                                adapter = new SubscribeAdapter(authList) {
                                    @Override
                                    public void subscribe(int viewId, int position) {
                                        clickedPosition = position;
                                        presenter.subscribeLecturer(authList.get(position).getId(), handler);
                                    }

                                    @Override
                                    public void unsubscribe(int viewId, int position) {
                                        clickedPosition = position;
                                        BaseBizInteface.LecturerBiz lecturerBiz = new BaseBizInteface.LecturerBiz(AddOnlinesubscriptionActivity.this.context);
                                        // Unfollowing is keyed by the row's subscriber id, whereas
                                        // following uses the lecturer id.
                                        lecturerBiz.unsubscribeLecturer(authList.get(position).getSubscriberId(), handler);
                                    }
                                };
                                listView.setAdapter(adapter);
                            }
                            adapter.notifyDataSetChanged();
                            listView.setVisibility(View.VISIBLE);
                            listView.stopLoadMore();
                            tempList.clear();
                            tempList.addAll(authList);
                        }
                    }
                }
            };
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        if (authList != null) {
            authList.clear();
            authList = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_onlinesubscription);
        initViews();
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("添加订阅");
        listView = (XListView) findViewById(R.id.list_content);
        listView.setPullLoadEnable(this);
        listView.setPullRefreshEnable(this);
        listView.setRefreshTime(StringUtil.getCurrentTime());
        listView.reset();

        setListeners();
    }

    private void setListeners() {
        backView.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the list header, so with three lecturers, positions 1 to 3 map to
                // indexes 0 to 2.
                if (authList == null || position < 1 || position > authList.size()) return;
                Intent intent = new Intent(AddOnlinesubscriptionActivity.this, ActivityLecturerCourse.class);
                intent.putExtra("authId", authList.get(position - 1).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The request is delayed 500 ms. pageNum is advanced inside the runnable, so it changes
        // only when the request is actually sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum += 1;
                presenter.fetchHotAuthPage(handler, pageNum);
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                presenter.fetchHotAuthPage(handler, pageNum);
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageNum = 1;
        // Each return to this screen refetches from page 1, so follow states changed on the
        // lecturer screen are shown again.
        presenter.fetchHotAuthPage(handler, pageNum);
    }

}
