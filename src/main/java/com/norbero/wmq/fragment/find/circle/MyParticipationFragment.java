/*
 * Shows one of three paged lists of circle posts the user took part in (commented, collected or
 * liked), chosen by a type byte passed through the newInstance arguments. Each first show, pull or
 * retry resets to page 1 and asks MyTrendPresenter for that type, while scrolling to the end
 * appends a null row and requests the next page. All three list callbacks go through showPage, and
 * all three failures go through showLoadFailed. Deleting a row asks for confirmation, keeps its
 * position in pendingPosition, calls the matching presenter action, and removes the row when the
 * presenter reports success.
 */
package com.norbero.wmq.fragment.find.circle;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.find.circle.MyParticipationAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.LazyFragment;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.find.circle.MyParticipationBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.mvp.contract.find.circle.MyParticipationContract;
import com.norbero.wmq.trend.presenter.MyTrendPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyParticipationFragment extends LazyFragment implements MyParticipationContract.View2 {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rvlist)
    RecyclerView rvlist;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;

    /**
     * Role of the current user, taken from AppSession and sent with the list, collect and like
     * requests. It stays 0 when no user info is stored.
     */
    private int role;
    /**
     * Page numbers start at 1. The page is incremented before a load-more request and stepped back
     * by showLoadFailed.
     */
    private int page = 1;
    private MyParticipationAdapter adapter;
    private List<MyParticipationBean> participations;
    /**
     * Values of type, which also select the presenter call in each switch; a type matching none of
     * them loads nothing.
     */
    private final byte TYPE_COMMENT = 0, TYPE_COLLECT = 1, TYPE_LIKE = 2;
    private byte type = 0;
    private static final String ARG_TYPE = "type";
    /**
     * Row position waiting for the presenter to confirm a delete, or -1 when none is waiting.
     */
    private int pendingPosition = -1;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_srl_rv_loading;
    }

    /**
     * Without arguments, type stays 0, which is the comment list.
     */
    private void readArguments() {
        if (isNotEmpty(getArguments())) {
            type = getArguments().getByte(ARG_TYPE);
        }
    }

    @Override
    public void initViews() {
        // Must run before the adapter is built, because the adapter is given type.
        readArguments();
        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        srl.setOnRefreshListener(() -> {
            refreshData(false);
        });

        participations = new ArrayList<>();
        adapter = new MyParticipationAdapter(context, rvlist, participations, type) {
            @Override
            public void deleteItem(int position, MyParticipationBean bean) {
                int trendId = bean.getTrendId();
                int commentId = bean.getCommentId();
                confirmDelete(position, trendId, commentId);
            }
        };
        adapter.setLoadMoreListener(() -> {
            // A null entry is appended as the loading row before the next page is requested.
            participations.add(null);
            adapter.notifyItemInserted(participations.size() - 1);
            // The page is advanced before the request. If page 3 fails, showLoadFailed returns it
            // to 2, so the next scroll asks for 3 again.
            page++;
            switch (type) {
                case TYPE_COMMENT:
                    ((MyParticipationContract.Presenter) presenter).loadCommentedTrends(role, page);
                    break;
                case TYPE_COLLECT:
                    ((MyParticipationContract.Presenter) presenter).loadCollectedTrends(role, page);
                    break;
                case TYPE_LIKE:
                    ((MyParticipationContract.Presenter) presenter).loadPraisedTrends(role, page);
                    break;
            }
        });
        rvlist.setAdapter(adapter);
    }

    @Override
    public void initData() {
        CommonUserInfoResult result = AppSession.getUserInfo();
        if (isNotEmpty(result)) {
            role = result.getRole();
        }
    }

    private void refreshData(boolean reset) {
        // Every call here passes false, so the spinner only shows through the layout's own pull
        // gesture.
        srl.setRefreshing(reset);
        lvLoading.resetLoadingState();
        page = 1;
        switch (type) {
            case TYPE_COMMENT:
                ((MyParticipationContract.Presenter) presenter).loadCommentedTrends(role, page);
                break;
            case TYPE_COLLECT:
                ((MyParticipationContract.Presenter) presenter).loadCollectedTrends(role, page);
                break;
            case TYPE_LIKE:
                ((MyParticipationContract.Presenter) presenter).loadPraisedTrends(role, page);
                break;
        }
    }

    @Override
    protected void onVisible() {
        refreshData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lvLoading.release();
    }

    protected MyParticipationContract.Presenter buildPresenter(Context context) {
        return new MyTrendPresenter(context, this);
    }

    @Override
    public void showCommentedList(List<MyParticipationBean> data) {
        showPage(data);
    }

    @Override
    public void showListError() {
        showLoadFailed();
    }

    @Override
    public void showCollectedList(List<MyParticipationBean> data) {
        showPage(data);
    }

    @Override
    public void showCollectionError() {
        showLoadFailed();
    }

    @Override
    public void showPraisedList(List<MyParticipationBean> data) {
        showPage(data);
    }

    @Override
    public void showPraiseError() {
        showLoadFailed();
    }

    @Override
    public void showCommentDeleted() {
        removeItem(pendingPosition);
    }

    @Override
    public void showCollectionDeleted() {
        removeItem(pendingPosition);
    }

    @Override
    public void showPraiseSaved() {
        removeItem(pendingPosition);
    }

    private void showPage(List<MyParticipationBean> data) {
        srl.setRefreshing(false);
        // showCommentedList, showCollectedList and showPraisedList all land here. The adapter is
        // given the page number the data belongs to.
        adapter.setPageData(data, page);
        // Whether the list is empty is judged on the whole participations list, not on the page
        // just received.
        lvLoading.toggleEmptyState(isNotEmpty(participations));
    }

    private void showLoadFailed() {
        srl.setRefreshing(false);
        // Only later pages roll back; a failed first page stays at 1.
        if (page > 1) page--;
        // The retry action reloads from page 1.
        lvLoading.showLoadFailed(v -> {
            refreshData(false);
        });
    }

    private void confirmDelete(int position, int trendId, int commentId) {
        // Stored before the dialog opens, so the success callback knows which row to drop.
        pendingPosition = position;

        String msg = "";
        switch (type) {
            case TYPE_COMMENT:
                msg = "确定删除该评论记录";
                break;
            case TYPE_COLLECT:
                msg = "确定删除该收藏记录";
                break;
            case TYPE_LIKE:
                msg = "确定删除该点赞记录";
                break;
        }

        getLoader().showConfirm(msg, "再想想", "删除", (dialog, text, which) -> {
            if (which == 1) {
                switch (type) {
                    case TYPE_COMMENT:
                        ((MyParticipationContract.Presenter) presenter).deleteComment(commentId);
                        break;
                    case TYPE_COLLECT:
                        ((MyParticipationContract.Presenter) presenter).cancelCollect(role, trendId);
                        break;
                    // A like is removed through the same praise call used to like, and its success
                    // arrives through showPraiseSaved.
                    case TYPE_LIKE:
                        ((MyParticipationContract.Presenter) presenter).praise(role, trendId);
                        break;
                }
            }
        });
    }

    private void removeItem(int position) {
        // -1 means no delete is waiting, so a success callback without a pending row changes
        // nothing.
        if (position != -1) {
            // Flags the circle feed for reload, as updateFace in the Find tab also does.
            AppSession.circleNeedsRefresh = true;

            // Any open swipe row is closed before the item is removed.
            adapter.closeSlidingView();
            adapter.removeItemAt(position);
            lvLoading.toggleEmptyState(isNotEmpty(participations));

            pendingPosition = -1;
        }

    }

    /**
     * Builds the fragment for one list type. The TYPE constants are private, so callers pass 0, 1
     * or 2 directly.
     */
    public static Fragment newInstance(byte type) {
        Fragment fragment = new MyParticipationFragment();
        Bundle bundle = new Bundle();
        bundle.putByte(ARG_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

}
