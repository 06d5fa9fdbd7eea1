/*
 * Three list pages show the logged-in user's activities for one participation type each. Each page
 * runs in the same order. `initVariables` creates an empty list and an adapter that shares it, and
 * `initViews` attaches that adapter to the bound `RecyclerView`. `initData` then asks the page's
 * presenter to load activities for the user id and the page's `requestType`. The presenter calls
 * back into `showActivities` and the `LoadingView` methods for the loading, empty and failed
 * states. Tapping a sign-up item builds share content and opens a share dialog. Tapping a comment
 * or collection item opens that activity's info page.
 */
package com.norbero.wmq.fragment.mine.activities;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tool.util.DensityUtil;
import com.tool.util.ToastUtil;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.activity.business.ActivityActionInfoPage;
import com.norbero.wmq.adapter.mine.activities.ActivitiesAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.base.adapter.decoration.SpacingItemDecoration;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.mine.activities.ActivitiesResult;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.mvp.presenter.mine.activities.ActivitiesPresenter.ActivitiesDetailPresenter;
import com.norbero.wmq.mvp.presenter.mine.activities.ActivitiesPresenter.ActivitiesListPresenter;
import com.norbero.wmq.mvp.presenter.mine.activities.ActivitiesPresenter.ActivitiesTabPresenter;
import com.norbero.wmq.contract.mine.activities.ActivitiesContract;
import com.norbero.wmq.listener.DataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Only groups the three page classes; it has no members of its own.
 */
public class MyParticipateFragment {

    /**
     * Sign-up page: requests type 1 through `ActivitiesDetailPresenter` and turns item clicks into
     * shares.
     */
    public static class SignUpFragment extends MvpFragment implements ActivitiesContract.ActivitiesDetailView {

        @BindView(R.id.rvlist)
        RecyclerView rvlist;
        @BindView(R.id.lvLoading)
        LoadingView lvLoading;
        /**
         * The adapter holds this same list object, so it must stay the one created in
         * `initVariables`; `showActivities` edits it in place rather than reassigning it.
         */
        private List<ActivitiesResult> activityList;
        private ActivitiesAdapter.SignUpAdapter adapter;
        // participation type requested from the presenter
        private int requestType = 1;

        @Override
        protected BasePresenter createPresenter(Context context) {
            // Delegates to a factory typed as `ActivitiesDetailPresenter`. The casts in `initData`
            // and in the share callback rely on `presenter` being that type.
            return newPresenter(context);
        }

        protected ActivitiesDetailPresenter newPresenter(Context context) {
            return new ActivitiesDetailPresenter(context,this);
        }

        @Override
        public int getLayoutId() {
            // All three pages inflate this layout, which must hold the `rvlist` and `lvLoading`
            // ids that the binding classes require.
            return R.layout.include_recyclerview_loading;
        }

        @Override
        public void initVariables() {
            super.initVariables();
            activityList = new ArrayList<>();
            adapter = new ActivitiesAdapter.SignUpAdapter(context, activityList);
            // The adapter's listener receives the tapped position, which indexes the shared
            // `activityList`.
            adapter.setListener((view, position) -> {
                // The id is read at tap time and captured, so the later share callbacks report the
                // tapped activity even if the list contents change meanwhile.
                int activityId = activityList.get(position).getId();
                ShareSender.shareActivity(activityList.get(position), new DataListener<ShareBean>() {
                    @Override
                    public void onData(ShareBean data) {
                        data.setTypeContent((byte) 5,activityId);
                        // The dialog is shown only after `ShareSender` delivers the content.
                        // `onComplete` alone notifies the presenter via `onShareSuccess` with the
                        // captured id. Errors and cancels only show a toast.
                        getLoadingDialog().showShareDialog(data, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                ToastUtil.show(context, "分享成功");
                                ((ActivitiesDetailPresenter) presenter).onShareSuccess(activityId);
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

                    @Override
                    public void onError(String msg) {
                        // Building the share content failed: the message is shown and no dialog
                        // opens.
                        showToast(msg);
                    }
                });
            });
        }

        @Override
        public void initViews() {
            // Runs after the views are bound and after `initVariables`, so `adapter` already
            // exists. Items are separated by a 10 dp spacing passed through `DensityUtil.dip2px`.
            rvlist.setLayoutManager(new LinearLayoutManager(context));
            rvlist.addItemDecoration(new SpacingItemDecoration(DensityUtil.dip2px(context, 10.0F)));
            rvlist.setAdapter(adapter);
        }

        /**
         * Starts the load using the id from `AppSession.getUserInfo()`, dereferenced without a
         * check, so a user must already be in the session.
         */
        @Override
        public void initData() {
            ((ActivitiesDetailPresenter) presenter).loadActivities(AppSession.getUserInfo().getId(), requestType);
        }

        @Override
        public void showActivities(List<ActivitiesResult> activitiesResults) {
            // Replaces the contents rather than appending, so a reload does not duplicate items.
            // An empty result leaves the list empty. The adapter is then told the whole data set
            // changed.
            activityList.clear();
            activityList.addAll(activitiesResults);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void showLoading() {
            // Called by the presenter when a load starts, putting the `LoadingView` back into its
            // loading state.
            lvLoading.resetLoadingState();
        }

        @Override
        public void showEmptyState(boolean has, String emptyMessage) {
            lvLoading.showEmptyState(has, emptyMessage);
        }

        @Override
        public void showLoadFailed(View.OnClickListener listener) {
            lvLoading.showLoadFailed(listener);
        }

        @Override
        public void onDestroyView() {
            // `lvLoading` is released before the superclass teardown, while the field still holds
            // the bound view.
            lvLoading.release();
            super.onDestroyView();
        }
    }

    /**
     * Comment page: requests type 3 through `ActivitiesListPresenter`, and a tap opens the
     * activity's info page.
     */
    public static class CommentFragment extends MvpFragment implements ActivitiesContract.ActivitiesListView {

        @BindView(R.id.rvlist)
        RecyclerView rvlist;
        @BindView(R.id.lvLoading)
        LoadingView lvLoading;
        private List<ActivitiesResult> activityList;
        private ActivitiesAdapter.CommentAdapter adapter;
        // participation type requested from the presenter
        private int requestType = 3;

        @Override
        protected BasePresenter createPresenter(Context context) {
            return newPresenter(context);
        }

        /**
         * The cast in `initData` depends on this returning an `ActivitiesListPresenter`.
         */
        protected ActivitiesListPresenter newPresenter(Context context) {
            return new ActivitiesListPresenter(context,this);
        }

        @Override
        public int getLayoutId() {
            return R.layout.include_recyclerview_loading;
        }

        @Override
        public void initVariables() {
            super.initVariables();
            activityList = new ArrayList<>();
            adapter = new ActivitiesAdapter.CommentAdapter(context, activityList);
            // The id is looked up in the shared list at tap time and handed to
            // `ActivityActionInfoPage.start`.
            adapter.setItemClickListener((view, position) -> ActivityActionInfoPage.start(context, activityList.get(position).getId()));
        }

        @Override
        public void initViews() {
            rvlist.setLayoutManager(new LinearLayoutManager(context));
            rvlist.addItemDecoration(new SpacingItemDecoration(DensityUtil.dip2px(context, 10.0F)));
            rvlist.setAdapter(adapter);
        }

        /**
         * Needs a user in `AppSession`, as the sign-up page does, and requests type 3.
         */
        @Override
        public void initData() {
            ((ActivitiesListPresenter) presenter).loadActivities(AppSession.getUserInfo().getId(), requestType);
        }

        @Override
        public void showActivities(List<ActivitiesResult> activitiesResults) {
            // Same in-place replacement as the sign-up page, keeping the adapter's list reference
            // valid.
            activityList.clear();
            activityList.addAll(activitiesResults);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void showLoading() {
            lvLoading.resetLoadingState();
        }

        @Override
        public void showEmptyState(boolean has, String emptyMessage) {
            lvLoading.showEmptyState(has, emptyMessage);
        }

        @Override
        public void showLoadFailed(View.OnClickListener listener) {
            lvLoading.showLoadFailed(listener);
        }

        @Override
        public void onDestroyView() {
            // Releases the loading view before the superclass teardown.
            lvLoading.release();
            super.onDestroyView();
        }
    }

    /**
     * Collection page: requests type 2 through `ActivitiesTabPresenter`, and a tap opens the
     * activity's info page.
     */
    public static class CollectionFragment extends MvpFragment implements ActivitiesContract.ActivitiesTabView {

        @BindView(R.id.rvlist)
        RecyclerView rvlist;
        @BindView(R.id.lvLoading)
        LoadingView lvLoading;
        private List<ActivitiesResult> activityList;
        private ActivitiesAdapter.CollectionAdapter adapter;
        // participation type requested from the presenter
        private int requestType = 2;

        @Override
        protected BasePresenter createPresenter(Context context) {
            return newPresenter(context);
        }

        /**
         * `initData` casts `presenter` to `ActivitiesTabPresenter`, so this factory must return
         * that type.
         */
        protected ActivitiesTabPresenter newPresenter(Context context) {
            return new ActivitiesTabPresenter(context,this);
        }

        @Override
        public int getLayoutId() {
            return R.layout.include_recyclerview_loading;
        }

        @Override
        public void initVariables() {
            super.initVariables();
            activityList = new ArrayList<>();
            adapter = new ActivitiesAdapter.CollectionAdapter(context, activityList);
            // The activity id comes from the shared list at the tapped position.
            adapter.setItemClickListener((view, position) -> ActivityActionInfoPage.start(context, activityList.get(position).getId()));
        }

        @Override
        public void initViews() {
            rvlist.setLayoutManager(new LinearLayoutManager(context));
            rvlist.addItemDecoration(new SpacingItemDecoration(DensityUtil.dip2px(context, 10.0F)));
            rvlist.setAdapter(adapter);
        }

        /**
         * Requests type 2 for the current session user, whose info must already be present.
         */
        @Override
        public void initData() {
            ((ActivitiesTabPresenter) presenter).loadActivities(AppSession.getUserInfo().getId(), requestType);
        }

        @Override
        public void showActivities(List<ActivitiesResult> activitiesResults) {
            // Clears and refills the same list so the adapter sees the new items after the change
            // notification.
            activityList.clear();
            activityList.addAll(activitiesResults);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void showLoading() {
            lvLoading.resetLoadingState();
        }

        @Override
        public void showEmptyState(boolean has, String emptyMessage) {
            lvLoading.showEmptyState(has, emptyMessage);
        }

        @Override
        public void showLoadFailed(View.OnClickListener listener) {
            lvLoading.showLoadFailed(listener);
        }

        @Override
        public void onDestroyView() {
            // Released first, while the bound field is still set.
            lvLoading.release();
            super.onDestroyView();
        }
    }
}
