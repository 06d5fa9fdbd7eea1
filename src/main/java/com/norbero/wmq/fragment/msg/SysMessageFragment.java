/*
 * Shows system messages in an XListView with pull-to-refresh and load-more; it fetches pages
 * through MessageBiz and receives them in onBizFinish. onCreateView starts the first load through
 * onRefresh, which resets to page 1, and onLoadMore asks for the next page. showMessages replaces
 * the rows on page 1 and appends them on later pages. It drops some message types for role 0 and
 * hides the list when no rows are left. A RESULT_OK return for REQUEST_REFRESH reloads from page
 * 1.
 */
package com.norbero.wmq.fragment.msg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.SysMessageAdapter;
import com.norbero.wmq.base.BaseFragment;
import com.norbero.wmq.bean.bean_v2.result.SysMessageResult_V2;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * 消息- 系统消息
 */
@Deprecated
public class SysMessageFragment extends BaseFragment implements BaseBizInteface, me.maxwin.view.OnLoadMoreListener, me.maxwin.view.OnRefreshListener{
    /**
     * Request code that onActivityResult answers with a reload when the result code is RESULT_OK.
     */
    public static final int REQUEST_REFRESH = 4353;
    /**
     * Created on the first reply and kept as the same instance across pages, so every adapter
     * built over it sees the current rows.
     */
    private List<SysMessageResult_V2> messages;
    private XListView listView;
    private SysMessageAdapter adapter;
    private BaseBizInteface.MessageBiz biz;
    /**
     * Blocks overlapping requests. Both onLoadMore() and onRefresh() do nothing while a load is pending. Only
     * showMessages() clears the flag.
     */
    private boolean loading = false;
    /**
     * 1-based. onLoadMore() increments before requesting, and onRefresh() resets to 1.
     */
    private int page = 1;


    @Override
    public void initVariables() {
        super.initVariables();
        biz = new BaseBizInteface.MessageBiz(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sys_message, null);
        bindViews(rootView);
        // The list must be set up before onRefresh, because onRefresh sets the footer hint on it.
        setupListView();
        onRefresh();
        return rootView;
    }

    private void bindViews(View rootView) {
        listView = (XListView) rootView.findViewById(R.id.lv_list);
    }

    private void setupListView() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
        });

        // This fragment listens for both load-more and refresh.
        listView.setPullLoadEnable(this);
        listView.setPullRefreshEnable(this);
        listView.setRefreshTime(StringUtil.getNowTime());
        listView.reset();
    }


    @Override
    public void onBizFinish(Message msg) {
        switch (msg.what) {
            // Only results tagged SYS_MESSAGE_WHAT are handled. Any other message is ignored and
            // leaves loading set.
            case MessageBiz.SYS_MESSAGE_WHAT:
                List<SysMessageResult_V2> temp = (List<SysMessageResult_V2>) msg.obj;
                showMessages(temp);
                break;
        }
    }

    private void showMessages(List<SysMessageResult_V2> temp) {
        if(messages == null) messages = new ArrayList<>();
        if(temp == null || temp.isEmpty()){
            // A null or empty page keeps the rows already shown and only puts the end hint in the
            // footer.
            listView.showNoMoreData("--没有更多信息--");
        }else{
            // 角色为 0 时移除类型 1、2 的消息
            if(AppSession.getUserInfo().getRole() == 0){
                // Walks backwards so that removing an entry does not shift indices still to be
                // checked. The list from msg.obj is changed in place.
                for(int i=temp.size()-1; i >= 0; i--){
                    if(temp.get(i).getType() == 1 || temp.get(i).getType() == 2 ){
                        temp.remove(i);
                    }
                }
            }
            // Page 1 replaces the rows, so a refresh does not duplicate them.
            if (page == 1) {
                messages.clear();
                messages.addAll(temp);
            } else {
                messages.addAll(temp);
            }
            // If filtering removed every row, the adapter is left alone and the list is hidden
            // below.
            if(!messages.isEmpty()){
                // A refresh installs a new adapter over the same list, while later pages reuse the
                // adapter and only notify it.
                if(adapter == null || page == 1){
                    adapter = new SysMessageAdapter(this, messages);
                    listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
            }
        }
        if(messages.isEmpty()){
            listView.setVisibility(View.GONE);
        }
        // Stops the footer spinner and clears the loading guard for every handled reply, including
        // an empty page.
        listView.stopLoadMore();
        loading = false;
    }

    @Override
    public void onLoadMore() {
        if(!loading){
            loading = true;
            // Moves forward before the request, so showMessages treats the reply as a later page
            // and appends it.
            page++;
            biz.loadSysMessages(page, this);
        }
    }

    @Override
    public void onRefresh() {
        if(!loading){
            loading = true;
            page = 1;
            // Restores the footer text that showNoMoreData may have replaced.
            listView.setFooterHint("--下拉加载更多--");
            biz.loadSysMessages(page, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_REFRESH:
                    onRefresh();
                    break;

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}
