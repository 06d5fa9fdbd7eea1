/*
 * Lists resumes in a pull-to-refresh, auto-loading list, first from a per-user cached JSON copy
 * and then from the presenter. initData shows the cached copy and requests page 1. The pull
 * listener requests page 1 again on refresh, or the next page on load-more, each time sending
 * lastUserId. Results come back through showChatResumes, and updateList uses page to decide
 * whether they replace or extend the list.
 */
package com.norbero.wmq.activity.workplace.company;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.JsonUtil;
import com.tool.util.PrefsHelper;
import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.ZpJianLiAdapter_V2_2;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_Bean_V2;
import com.norbero.wmq.presenter.job.workplace.ResumeListContract;
import com.norbero.wmq.presenter.workplace.ChatResumePresenter;

import java.util.ArrayList;
import java.util.List;

//沟通过的大牛
public class ChatResume extends MvpActivity implements ResumeListContract.ResumeListView {
    @BindView(R.id.listview)
    AutoLoadListView listview;
    @BindView(R.id.tvNoData)
    View emptyView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.title)
    TextView title;

    /**
     * Number of the last page requested. refresh sets it to 1 and load-more increments it before
     * the request, so updateList can read it to tell a first page from a later one.
     */
    private int page = 1;
    /**
     * User id of the first item of the latest non-empty first page, or of the cached list. It is
     * sent with every page request and is empty until such a page arrives.
     */
    private String lastUserId = "";
    /**
     * The adapter reads this same list, so each change to it is followed by notifyDataSetChanged.
     */
    private List<GetAllResumePage_Bean_V2> resumes;
    private ZpJianLiAdapter_V2_2 adapter;

    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    public ResumeListContract.ResumeListPresenter newPresenter(Context context) {
        return new ChatResumePresenter(context, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_srl_listview_nodata;
    }

    @Override
    public void initViews() {
        title.setText("沟通过的大牛");
        listview.setSrl(srl);
        listview.setBackgroundColor(Color.WHITE);
        listview.setEmptyView(emptyView);

        listview.setPullListener(new AutoLoadListView.RefreshListener() {
            @Override
            public void onRefresh() {//刷新
                listview.hideFooter();
                refresh(false);
            }

            // Pre-increments page so that the request and the later updateList agree: after page 1
            // it asks for page 2, and that result is appended.
            @Override
            public void onLoadMore() {//加载更多
                ((ResumeListContract.ResumeListPresenter) presenter).loadChatResumes(++page, lastUserId);
            }
        });
        listview.setOnItemClickListener((parent, itemView, position, id) -> {
            // Positions at or past the list size are ignored, so a click never indexes beyond the
            // data.
            if (position >= resumes.size()) return;
            GetAllResumePage_Bean_V2 item = resumes.get(position);
            JianLiInfoActivity.launch(context, item.getFilterId());
        });
        // The null checks keep an existing adapter and list, so a repeated initViews does not
        // discard the rows already shown.
        if (null == adapter) {
            if (null == resumes)
                resumes = new ArrayList<>();
            adapter = new ZpJianLiAdapter_V2_2(context, resumes);
            listview.setAdapter(adapter);
        }
    }

    @Override
    public void initData() {
        // The cache is applied while page is still 1, so it acts as a first page: it fills the
        // list and sets lastUserId before the refresh below sends it.
        loadCachedResumes();
        refresh(false);
    }

    /**
     * 刷新
     */
    private void refresh(boolean isSrl) {
        srl.setRefreshing(isSrl);
        page = 1;
        ((ResumeListContract.ResumeListPresenter) presenter).loadChatResumes(page, lastUserId);
    }

    @Override
    public void showChatResumes(List<GetAllResumePage_Bean_V2> data) {
        updateList(data);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void updateList(List<GetAllResumePage_Bean_V2> data) {
        if (srl.isRefreshing()) {
            srl.setRefreshing(false);
        }
        // A null or empty result shows the footer's no-more-data text. On a first page it also
        // resets lastUserId but leaves the current rows in place.
        if (null == data || data.isEmpty()) {
            if (page == 1) {
                lastUserId = "";
            }
            listview.updateFooterText("没有更多数据了", false);
            return;
        }
        if (page == 1) {
            lastUserId = "" + data.get(0).getUserId();
            resumes.clear();
        }
        resumes.addAll(data);
        adapter.notifyDataSetChanged();
        // Tells the list whether this was a first page and how many items arrived.
        listview.finishLoad(page == 1, data.size());
    }

    /**
     * 从缓存加载简历列表数据
     */
    private void loadCachedResumes() {
        if (PrefsHelper.containsUserKey("getChatResumePage")) {
            List<GetAllResumePage_Bean_V2> beans = JsonUtil.parseList(PrefsHelper.getUserString("getChatResumePage"), GetAllResumePage_Bean_V2.class);
            updateList(beans);
        }
    }
}
