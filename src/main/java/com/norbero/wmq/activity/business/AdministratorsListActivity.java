/*
 * Lists an event's administrators page by page in a pull-to-refresh list and lets each row be
 * deleted. Every load calls getActiveSys with the current page, and the reply comes back as
 * MSG_ADMIN_PAGE. Page 1 replaces the rows and later pages append, so the page counter decides how
 * each reply is merged. A delete records its row and calls the API. On MSG_ADMIN_DELETED that row
 * is dropped locally and page 1 is reloaded. Page 1 is also reloaded on every resume, which picks
 * up admins added on the add screen.
 */
package com.norbero.wmq.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.view.topbar.OnText1ClickListener;
import com.tool.view.topbar.TopBar;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.user.AdministratorAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getActiveSysBean;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;
import me.maxwin.view.OnLoadMoreListener;
import me.maxwin.view.OnRefreshListener;

public class AdministratorsListActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * 1-based page of the latest request. The handler reads it to choose between replacing and
     * appending, so it must be set before each request is sent.
     */
    private int page = 1;
    private int activeId = -1;

    private BaseBizInteface.ActiveBiz bookBizApi;

    private AdministratorAdapter adapter;
    /**
     * Created on the first page reply and passed to the adapter when the adapter is built. Later
     * changes are followed by notifyDataSetChanged.
     */
    private List<getActiveSysBean> admins;
    /**
     * Row whose delete is pending; it is read when MSG_ADMIN_DELETED arrives.
     */
    private int selectedPosition = 0;

    private TopBar topBar;
    private TextView countText;
    private XListView listView;

    @Override
    public void initVariables() {
        super.initVariables();
        bookBizApi = new BaseBizInteface.ActiveBiz(context);
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case BaseBizInteface.ActiveBiz.MSG_ADMIN_PAGE://管理员列表获取完成
                            List<getActiveSysBean> list = (List<getActiveSysBean>) msg.obj;
                            if (admins == null)
                                admins = new ArrayList<>();
                            // An empty or null first page stops the spinner and hides the content
                            // area. An empty later page shows the no-more-data footer. In both
                            // cases nothing is added and the count is left as it was.
                            if (list == null || list.isEmpty()) {
                                if (page == 1) {
                                    listView.stopRefresh();
                                    findViewById(R.id.llContent).setVisibility(View.GONE);
                                } else
                                    listView.showNoMoreData("- 没有更多数据 -");
                                return;
                            }
                            findViewById(R.id.llContent).setVisibility(View.VISIBLE);
                            // Page 1 clears the old rows before appending. For example, a refresh
                            // returning 3 admins leaves exactly those 3, and a following page 2
                            // with 2 more gives 5.
                            if (page == 1) {
                                admins.clear();
                                listView.stopRefresh();
                            } else
                                listView.stopLoadMore();
                            admins.addAll(list);
                            if (adapter == null) {
                                // The adapter is built only once. Its delete button stores the row
                                // position for MSG_ADMIN_DELETED and sends that row's id to the
                                // API.
                                adapter = new AdministratorAdapter(admins) {
                                    @Override
                                    public void onDeleteClick(int position) {
                                        selectedPosition = position;
                                        bookBizApi.deleteActiveSys(handler, items.get(position).getId());
                                    }
                                };
                                listView.setAdapter(adapter);
                            } else
                                adapter.notifyDataSetChanged();
                            updateCount(admins.size());
                            break;
                        case BaseBizInteface.ActiveBiz.MSG_ADMIN_DELETED://删除成功
                            // Removal uses the stored index, so no other delete or reload may
                            // change the rows before this reply arrives. For example, with 3 rows,
                            // deleting row 1 leaves 2.
                            admins.remove(selectedPosition);
                            // The count shows the remaining rows until onRefresh() reloads page 1 and
                            // updateCount runs with the new size.
                            updateCount(admins.size());
                            adapter.notifyDataSetChanged();
                            onRefresh();
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administrators_list);
        activeId = getIntent().getIntExtra("activeId", -1);
        // A missing id leaves the list unbound, and onResume skips loading by checking the same
        // -1.
        if (activeId == -1)
            ToastUtil.show(context, "活动编号有误");
        else {
            initViews();
            initTopBarListener();
        }
    }

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.ad_list_topbar);
        topBar.bindActivity(this);
        countText = (TextView) findViewById(R.id.ad_listsize);
        listView = ((XListView) findViewById(R.id.adlist_listview));
        // This activity listens for both pulls, so they call onLoadMore and onRefresh below.
        listView.setPullLoadEnable(this);
        listView.setPullRefreshEnable(this);
        listView.setRefreshTime(StringUtil.currentTime());
        listView.reset();
    }

    private void initTopBarListener() {
        topBar.setText1OnClickListenner(new OnText1ClickListener() {
            @Override
            public void onClick() {
                startActivity(new Intent(AdministratorsListActivity.this, AdministratorsActivity.class).putExtra("activeId", activeId));
            }
        });
    }

    private void updateCount(int currentCount) {
        countText.setText("共" + currentCount + "名管理员");
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so its reply is appended. For example, after
        // page 1, the first load-more asks for page 2.
        bookBizApi.getActiveSys(handler, ++page, activeId, false);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply replace the rows instead of appending to them.
        page = 1;
        bookBizApi.getActiveSys(handler, page, activeId, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddAdmin:
                // Opens the same add screen as the top bar's text button, with the same event id.
                startActivity(new Intent(this, AdministratorsActivity.class).putExtra("activeId", activeId));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (activeId != -1) {
            page = 1;
            // Runs on first show and on return from the add screen, so a newly added admin
            // appears. This request passes true, where the pull handlers pass false.
            bookBizApi.getActiveSys(handler, page, activeId, true);
        }
    }
}
