/*
 * Shows one type of workplace message as a refreshable list and opens the job detail for a tapped
 * item. It follows the same load, cache and read-state flow as the resume list, but each load
 * request also carries lastId. lastId is taken from the first item shown. If the presenter reports
 * missing profile information, only a toast appears and the detail does not open. When the view is
 * destroyed, the number of unread items is saved per user and type whenever lastId is non-empty.
 */
package com.norbero.wmq.activity.msg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tool.util.JsonUtil;
import com.tool.util.PrefsHelper;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoActivity;
import com.norbero.wmq.adapter.msg.WorkplaceMsgAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.LazyFragment;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.msg.WorkplaceMsgBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.msg.WorkplaceMsgPageContract;
import com.norbero.wmq.presenter.message.PersonalNewsPresenter;

import java.util.ArrayList;
import java.util.List;

public class MsgZhiWeiFragment extends LazyFragment implements WorkplaceMsgPageContract.WorkplaceMsgPageView {

    private static final String TYPE_KEY = "type";
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rvlist)
    RecyclerView rvlist;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;
    /**
     * Stays 0 when no arguments are present. It is part of the cache key, the unread-count key and
     * every load call.
     */
    private byte type;
    private List<WorkplaceMsgBean> items;
    private WorkplaceMsgAdapter adapter;
    private CommonUserInfoResult userInfo;
    /**
     * The first item's jobBaseId as text, or "" when the last shown list was empty. It goes to the
     * presenter with every load and decides whether onDestroyView saves a count.
     */
    private String lastId = "";

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    public static Fragment newInstance(byte fragmentType) {
        MsgZhiWeiFragment fragment = new MsgZhiWeiFragment();
        Bundle args = new Bundle();
        args.putByte(TYPE_KEY, fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (isNotEmpty(bundle)) {
            type = bundle.getByte(TYPE_KEY, (byte) 0);
        }
        userInfo = AppSession.getUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_srl_rv_loading;
    }

    @Override
    public void initViews() {
        initArguments();
        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // A pull sends the current lastId, so the request depends on whichever list, cached or
        // loaded, was shown last.
        srl.setOnRefreshListener(() -> ((WorkplaceMsgPageContract.WorkplaceMsgPagePresenter) presenter).loadWorkplaceMsgs(type, lastId));

        items = new ArrayList<>();
        adapter = new WorkplaceMsgAdapter(context, items);
        adapter.setItemClickListener((view, position) -> {
            // The icon view is looked up before handleItemClick, because the icon reacts only
            // while isNew is still 1.
            updateStatusIcon((ImageView) ButterKnife.findById(view, R.id.item_type), items.get(position));
            handleItemClick(position);
        });
        rvlist.setLayoutManager(new LinearLayoutManager(context));
        rvlist.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadCachedList();
        srl.setRefreshing(true);
        ((WorkplaceMsgPageContract.WorkplaceMsgPagePresenter) presenter).loadWorkplaceMsgs(type, lastId);
    }

    private void handleItemClick(final int position) {
        // While infoIncomplete is set, the presenter decides through onInfoChecked. Otherwise the
        // detail opens directly.
        if (AppSession.infoIncomplete) {
            ((WorkplaceMsgPageContract.WorkplaceMsgPagePresenter) presenter).checkResume(position);
        } else {
            openDetail(position);
        }
    }

    private void openDetail(int position) {
        final WorkplaceMsgBean item = items.get(position);
        // Marks the item read in memory and in preferences under the same key format the resume
        // list uses, so read state is shared by both lists for the same user.
        item.setIsNew(0);
        String readKey = "sp_workplace_msg_is_read" + userInfo.getId() + userInfo.getRole();
        PrefsHelper.putBoolean(readKey + item.getJobBaseId() + item.getFilterId(), true);
        // Both the job id and the filter id are passed to the detail screen.
        ZhiWeiInfoActivity.start(context, item.getJobBaseId(), item.getFilterId());
    }

    private void updateStatusIcon(ImageView itemType, WorkplaceMsgBean item) {
        if (item.getIsNew() != 1) {
            return;
        }
        // Types outside 0 to 3 match no case and leave the icon as it is.
        switch (item.getTypes()) {
            case 0:
                itemType.setImageResource(R.mipmap.icon_msg_recommend_ed);
                break;
            case 1:
                itemType.setImageResource(R.mipmap.icon_msg_new_ed);
                break;
            case 2:
                itemType.setImageResource(R.mipmap.icon_msg_look_ed);
                break;
            case 3:
                itemType.setImageResource(R.mipmap.icon_msg_collect_ed);
                break;
        }
    }

    private void loadCachedList() {
        // A per-user cache whose key ends in the type, for example "listPersonalNews_1" for type
        // 1.
        if (PrefsHelper.containsUserKey("listPersonalNews_" + type)) {
            String json = PrefsHelper.getUserString("listPersonalNews_" + type);
            List<WorkplaceMsgBean> result = JsonUtil.parseList(json, WorkplaceMsgBean.class);
            showWorkplaceMsgs(result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // lastId is non-empty exactly when the last shown list had items, so this check stands for
        // a non-empty list. Example: three items with one unread store 1.
        if (isNotEmpty(lastId)) {
            int unreadCount = 0;
            for (WorkplaceMsgBean item : items) {
                unreadCount = item.getIsNew() == 1 ? unreadCount + 1 : unreadCount;
            }
            PrefsHelper.putInt("sp_workplace_msg_unread_count"
                    + userInfo.getId() + userInfo.getRole() + type, unreadCount);
        }
    }

    protected WorkplaceMsgPageContract.WorkplaceMsgPagePresenter newPresenter(Context context) {
        return new PersonalNewsPresenter(context, this);
    }

    @Override
    public void showWorkplaceMsgs(List<WorkplaceMsgBean> result) {
        // isNew from the cache or server is replaced by whether a read key exists for the item.
        if (isNotEmpty(result)) {
            String readKey = "sp_workplace_msg_is_read" + userInfo.getId() + userInfo.getRole();
            for (WorkplaceMsgBean item : result) {
                boolean hasRead = PrefsHelper.contains(readKey + item.getJobBaseId() + item.getFilterId());
                item.setIsNew(hasRead ? 0 : 1);
            }
        }
        srl.setRefreshing(false);
        items.clear();
        if (isNotEmpty(result)) {
            items.addAll(result);
            // Example: a first item with jobBaseId 42 sets lastId to "42".
            lastId = items.get(0).getJobBaseId() + "";
        } else {
            lastId = "";
        }
        adapter.notifyDataSetChanged();
        lvLoading.toggleEmptyState(isNotEmpty(items));
    }

    @Override
    public void onInfoChecked(int position, boolean needCompleteInfo) {
        if (needCompleteInfo) {
            // The detail is not opened in this case.
            showToast("您还没完善资料信息无法查看详情");
        } else {
            openDetail(position);
        }
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        // Retry reuses the lastId from the last shown list.
        lvLoading.showLoadFailed(view -> ((WorkplaceMsgPageContract.WorkplaceMsgPagePresenter) presenter).loadWorkplaceMsgs(type, lastId));
    }

}
