/*
 * Shows a paged record list in an XListView, holding either point-gain records (page 0) or point
 * cash-out records (page 1), with pull-to-refresh and pull-to-load-more. initVariables creates the
 * IntegralApi and the handler, so it must run before onCreateView, whose loadData sends the first
 * request for pageNo. The pull gestures change the shared pageNo and request that page after a
 * half-second delay. The handler then starts a fresh list and adapter for page 1 or appends to the
 * existing list. When a reply is empty it shows a no-more-data footer, or hides the list if
 * nothing was ever shown.
 */
package com.norbero.wmq.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.IntegralConsumeAdapter;
import com.norbero.wmq.adapter.IntegralRecordAdapter;
import com.norbero.wmq.base.BaseFragment;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralAddInfosBean;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralCashInfosBean;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class IntegralRecordFragment extends BaseFragment implements me.maxwin.view.OnLoadMoreListener, me.maxwin.view.OnRefreshListener {

    public static final String ARGS_PAGE_KEY = "args_page";

    private int pageType = 0; // 0 任务列表，1 消费列表

    private View rootView;
    private XListView listView;
    private IntegralRecordAdapter taskAdapter;
    private IntegralConsumeAdapter cashAdapter;
    private List<ListIntegralAddInfosBean> addInfos;
    private List<ListIntegralCashInfosBean> cashInfos;


    /**
     * A 1-based page counter shared by the first load, onLoadMore and onRefresh, and read by the
     * handler to tell a first page from a later one.
     */
    private int pageNo = 1;
    private BaseBizInteface.IntegralApi bizInterface;


    @Override
    public void initVariables() {
        super.initVariables();
        bizInterface = new BaseBizInteface.IntegralApi(context);
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // A raw List because msg.obj carries a different bean type in each case.
                    List list = null;
                    switch (msg.what) {
                        case BaseBizInteface.IntegralApi.INTEGRAL_ADD_INFOS: // 加载积分任务消费记录
                            list = (List) msg.obj;
                            // An empty reply hides the list when no rows were ever shown;
                            // otherwise it keeps the rows and shows a no-more-data footer.
                            if (list == null || list.isEmpty()) {
                                if (addInfos == null || addInfos.size() == 0) {
                                    listView.setVisibility(View.GONE);
                                } else {
                                    listView.showNoMoreData("-没有更多数据-");
                                }
                            } else {
                                // Page 1, or having no rows yet, starts a new list and a new
                                // adapter, so a refresh drops old rows: e.g. after pages 1 and 2,
                                // a refresh returning 5 rows leaves just those 5. Later pages are
                                // appended and redrawn.
                                if (addInfos == null || addInfos.size() == 0 || pageNo == 1) {
                                    addInfos = new ArrayList<>();
                                    addInfos.addAll(list);
                                    taskAdapter = new IntegralRecordAdapter(addInfos);
                                    listView.setAdapter(taskAdapter);
                                } else {
                                    addInfos.addAll(list);
                                    taskAdapter.notifyDataSetChanged();
                                }
                                listView.setVisibility(View.VISIBLE);
                            }
                            break;
                        case BaseBizInteface.IntegralApi.CASH_INFOS:// 加载积分提现记录
                            list = (List) msg.obj;
                            if (list == null || list.isEmpty()) {
                                if (cashInfos == null || cashInfos.size() == 0) {
                                    listView.setVisibility(View.GONE);
                                } else {
                                    listView.showNoMoreData("-没有更多数据-");
                                }
                            } else {
                                // The same rules as for the gain records, applied to cashInfos and
                                // cashAdapter.
                                if (cashInfos == null || cashInfos.size() == 0 || pageNo == 1) {
                                    cashInfos = new ArrayList<>();
                                    cashInfos.addAll(list);
                                    cashAdapter = new IntegralConsumeAdapter(cashInfos);
                                    listView.setAdapter(cashAdapter);
                                } else {
                                    cashInfos.addAll(list);
                                    cashAdapter.notifyDataSetChanged();
                                }
                                listView.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            };
        }
    }

    public static IntegralRecordFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARGS_PAGE_KEY, page);
        IntegralRecordFragment fragment = new IntegralRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments pageType stays 0.
        if (getArguments() != null) {
            pageType = getArguments().getInt(ARGS_PAGE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_integralrecord, container, false);
        loadData();
        return rootView;
    }

    /**
     * Finds the list view, which the handler needs, and then sends the request for pageNo;
     * pageType values other than 0 or 1 request nothing. Passing this wires the two pull gestures
     * to onLoadMore and onRefresh.
     */
    private void loadData() {
        listView = (XListView) rootView.findViewById(R.id.ir_listview);
        if (pageType == 0) {
            bizInterface.loadIntegralAddInfos(handler, pageNo);
        } else if (pageType == 1) {
            bizInterface.loadCashInfos(handler, pageNo);
        }
        listView.setPullLoadEnable(this);
        listView.setPullRefreshEnable(this);
        listView.setRefreshTime(StringUtil.getCurrentTime());
        listView.reset();
    }

    // 加载下一页
    @Override
    public void onLoadMore() {
        // pageNo is raised only when the delayed task runs 500 ms later; e.g. from page 1 it
        // requests page 2, which the handler appends. stopLoadMore runs as soon as the request is
        // sent, not when the reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo++;
                if (pageType == 0) {
                    bizInterface.loadIntegralAddInfos(handler, pageNo);
                } else if (pageType == 1) {
                    bizInterface.loadCashInfos(handler, pageNo);
                }
                listView.stopLoadMore();
            }
        }, 500);
    }

    // 刷新第一页
    @Override
    public void onRefresh() {
        // Resets to page 1 after the same delay, so the reply takes the handler's replace branch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNo = 1;
                if (pageType == 0) {
                    bizInterface.loadIntegralAddInfos(handler, pageNo);
                } else if (pageType == 1) {
                    bizInterface.loadCashInfos(handler, pageNo);
                }
                listView.stopRefresh();
            }
        }, 500);
    }
}
