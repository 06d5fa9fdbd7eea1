/*
 * Shows a paged list of users who collected the activity given by the "activeId" intent extra, and
 * offers a share button for the "shareContent" extra. onCreate reads the intent, sets up the
 * pull-to-refresh list and the share button, then asks ActiveBiz for page 1. Refresh and load-more
 * request further pages through the same handler. Replies arrive as MSG_COLLECTED_USER_PAGE on the
 * handler built in initVariables. That handler merges each page into collectedUsers, using the
 * shared pageIndex to decide whether the page replaces the rows or is appended to them.
 */
package com.norbero.wmq.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.view.topbar.TopBar;
import com.umeng.socialize.UMShareAPI;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.user.CollectedUserAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getCollectedUserPageBean;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.OnLoadMoreListener;
import me.maxwin.view.OnRefreshListener;

public class CollectionManageActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Rows loaded so far. The code only clears and appends to this list, then notifies the adapter
     * it was handed to, so its contents decide what the list shows.
     */
    private List<getCollectedUserPageBean> collectedUsers;
    private CollectedUserAdapter adapter;
    /**
     * One-based number of the page most recently requested. A reply while it is 1 replaces the
     * rows, and any higher value appends. onRefresh sets it and onLoadMore raises it before each
     * request.
     */
    private int pageIndex = 1;
    private XListView listView;
    private TopBar topBar;
    /**
     * Stays 0 when the intent has no "activeId" extra, and onCreate then makes no first request.
     */
    private int activeId = 0;
    private BaseBizInteface.ActiveBiz bizHelper;
    private ShareBean shareBean;
    private TextView countView;

    @Override
    public void initVariables() {
        super.initVariables();
        bizHelper = new BaseBizInteface.ActiveBiz(context);
        // A handler is only created when isHandlerReleased() reports true; every bizHelper call in
        // this class posts its reply to this handler.
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        // 收藏用户分页数据
                        case BaseBizInteface.ActiveBiz.MSG_COLLECTED_USER_PAGE:
                            List<getCollectedUserPageBean> beanList = (List<getCollectedUserPageBean>) msg.obj;
                            // Created on the first reply, even an empty one, so the addAll below
                            // always has a list to fill.
                            if (collectedUsers == null) {
                                collectedUsers = new ArrayList<>();
                            }
                            if (beanList != null && !beanList.isEmpty()) {
                                findViewById(R.id.llContent).setVisibility(View.VISIBLE);
                                // Page 1 comes from onCreate or onRefresh, so the old rows are
                                // dropped and the refresh header stopped. For later pages only the
                                // load-more footer is stopped.
                                if (pageIndex == 1) {
                                    collectedUsers.clear();
                                    listView.stopRefresh();
                                } else {
                                    listView.stopLoadMore();
                                }
                                collectedUsers.addAll(beanList);
                                // The adapter is built and attached on the first non-empty page;
                                // after that a data-change notice is enough.
                                if (adapter == null) {
                                    adapter = new CollectedUserAdapter(CollectionManageActivity.this, collectedUsers);
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                // The count is the number of rows loaded so far, not a server
                                // total: after pages of 10 and 4 rows it reads 14.
                                setViewText(countView, "共" + collectedUsers.size() + "人收藏");
                            } else {
                                // An empty first page hides the content block. An empty later page
                                // keeps the loaded rows and puts a no-more-data text in the
                                // footer.
                                if (pageIndex == 1) {
                                    findViewById(R.id.llContent).setVisibility(View.GONE);
                                    listView.stopRefresh();
                                } else {
                                    listView.showNoMoreData("- 没有更多数据 -");
                                }
                            }
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_manage);
        readIntent();
        initViews();
        bindShareButton();
        // Without an activity id no page is requested and the list stays empty.
        if (activeId != 0) {
            bizHelper.getCollectedUserPage(handler, pageIndex, activeId);
        }
    }

    private void readIntent() {
        activeId = getIntent().getIntExtra("activeId", 0);
        shareBean = (ShareBean) getIntent().getSerializableExtra("shareContent");
    }

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.cl_topbar);
        topBar.bindActivity(this);
        countView = (TextView) findViewById(R.id.tvCollectedNum);
        listView = (XListView) findViewById(R.id.cl_listview);
        listView.setPullLoadEnable(this);
        listView.setPullRefreshEnable(this);
        listView.setRefreshTime(StringUtil.getCurrentTime());
        listView.reset();
    }

    private void bindShareButton() {
        findViewById(R.id.cl_share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no "shareContent" extra a click does nothing.
                if (shareBean != null) {
                    getLoadingDialog().showShareDialog(shareBean, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            ToastUtil.show(context, "分享成功");
                            // A completed share calls updateShareNum with this handler. No case in
                            // the handler reacts to its reply.
                            bizHelper.updateShareNum(handler, activeId);
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            ToastUtil.show(context, "分享失败");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            ToastUtil.show(context, "分享取消");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Pre-increment stores the next page number before the request, so the reply handler sees
        // pageIndex above 1 and appends.
        bizHelper.getCollectedUserPage(handler, ++pageIndex, activeId);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the reply replace all loaded rows.
        pageIndex = 1;
        bizHelper.getCollectedUserPage(handler, pageIndex, activeId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to UMShareAPI after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
