/*
 * Shows one of two points pages in a ListView, chosen by the "page" argument: 0 lists point tasks,
 * and any other value lists shop goods under a lottery header. onCreate creates only the list for
 * that page, onCreateView binds it to an adapter, and loadData asks IntegralApi for the matching
 * data, passing the shared handler. Each reply replaces the list contents and hides the ListView
 * when nothing came back. An exchange reply raises the bought item's exist count, shows a toast
 * and calls back into the host activity.
 */
package com.norbero.wmq.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tool.util.DensityUtil;
import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.accumulatepoints.AccumulatePointsActivity;
import com.norbero.wmq.activity.other.LuckdrawActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.adapter.list.IntegralTaskAdapter;
import com.norbero.wmq.adapter.list.ShoppingAdapter;
import com.norbero.wmq.base.BaseFragment;
import com.norbero.wmq.bean.bean_v2.result.IntegralTaskBean;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralShopingBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.UrlConstants;

import java.util.ArrayList;
import java.util.List;

// 积分任务
public class AccumulatePointsFragment extends BaseFragment implements View.OnClickListener {
    private static final String PAGE_KEY = "page";
    private int pageType = 0;// 0积分任务， else积分商城
    private ListView listView;

    private List<IntegralTaskBean> taskList;
    private IntegralTaskAdapter taskAdapter;

    private List<ListIntegralShopingBean> shopList;
    private ShoppingAdapter shopAdapter;


    private BaseBizInteface.IntegralApi bizInterface;

    /**
     * Stores the page selector in the arguments so it survives re-creation; onCreate reads it back
     * with 0 as the default.
     */
    public static Fragment newInstance(int page) {
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_KEY, page);
        Fragment mFragment = new AccumulatePointsFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        if (isHandlerReleased()) {
            // Created only when the base class reports the handler released; every biz call in
            // this fragment is given this handler, and msg.what tells the replies apart.
            handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what){
                        case BaseBizInteface.IntegralApi.INTEGRAL_TASKS:// 积分获取任务列表
                            // Clearing before adding means repeated loads from onResume replace
                            // the rows instead of appending them.
                            taskList.clear();
                            taskList.addAll((List<IntegralTaskBean>)msg.obj);
                            taskAdapter.notifyDataSetChanged();
                            listView.setVisibility(isNotEmpty(taskList) ? View.VISIBLE : View.GONE);
                            break;
                        case BaseBizInteface.IntegralApi.SHOPPING_LIST:// 加载商城信息
                            shopList.clear();
                            shopList.addAll((List<ListIntegralShopingBean>)msg.obj);
                            shopAdapter.notifyDataSetChanged();
                            listView.setVisibility(isNotEmpty(shopList) ? View.VISIBLE : View.GONE);
                            break;
                        case BaseBizInteface.IntegralApi.INTEGRAL_EXCHANGE:// 兑换商品
                            // msg.obj is the position that onExchange handed to exchangeShopping;
                            // the item there has exist raised by one, e.g. 2 becomes 3, before the
                            // adapter redraws.
                            int count=shopList.get((int)msg.obj).getExist();
                            shopList.get((int)msg.obj).setExist(count+1);
                            shopAdapter.notifyDataSetChanged();
                            // Next the host is cast to AccumulatePointsActivity, so this fragment
                            // must only be hosted by that activity, or the cast throws.
                            ToastUtil.showToast(context,"购买成功");
                            ((AccumulatePointsActivity)getActivity()).loadIntegralTops();
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bizInterface = new BaseBizInteface.IntegralApi(context);
        // Only the list for this page type is created and the other stays null, so the handler
        // must only get messages for the page this instance shows.
        pageType = getArguments().getInt(PAGE_KEY, 0);
        if (pageType == 0) {
            taskList = new ArrayList<>();
        } else {
            shopList = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.include_listview_nodata, container, false);
        listView = rootView.findViewById(R.id.listview);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_bg_color_new)));
        listView.setDividerHeight(DensityUtil.dip2px(context, 10));
        if (pageType == 0) {
            taskAdapter = new IntegralTaskAdapter(taskList);
            listView.setAdapter(taskAdapter);
        } else {
            // Only the shop page gets the lottery header, and clicks on its ap_btn go to onClick.
            View header = View.inflate(getActivity(), R.layout.luck_draw, null);
            header.findViewById(R.id.ap_btn).setOnClickListener(this);
            listView.addHeaderView(header);
            // A row's exchange tap is forwarded with its position and item id; the position comes
            // back as msg.obj in the INTEGRAL_EXCHANGE reply.
            shopAdapter = new ShoppingAdapter(shopList) {
                @Override
                public void onExchange(int position, int id) {
                    bizInterface.exchangeShopping(handler, position,id);
                }
            };
            listView.setAdapter(shopAdapter);
        }


        // Requests data as soon as the view exists; onResume requests it again, and because the
        // handler replaces the rows they don't double.
        loadData();
        return rootView;
    }

    private void loadData() {
        if (pageType == 0) {
            bizInterface.loadIntegralTasks(handler);
        } else {
            bizInterface.loadShoppingList(handler);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ap_btn:
                // 积分抽奖
                String url = UrlConstants.LOTTERY_URL + AppSession.getUserInfo().getId();
                WebViewActivity.startWithClass(context, url,"积分抽奖", LuckdrawActivity.class);
                break;
        }
    }
}
