/*
 * Shows one type of workplace message as a refreshable list and opens the resume detail for a
 * tapped item. On first display, initData shows any cached list at once and then asks the
 * presenter for fresh data. The presenter answers through showWorkplaceMsgs, checkCompany's answer
 * arrives in onInfoChecked, and a failed load arrives in onRetry. Read state does not come from
 * the loaded data: each item's isNew is recomputed from per-user preference keys, and openDetail
 * writes those keys. When the view is destroyed, the number of unread items is saved under a key
 * built from user and type.
 */
package com.norbero.wmq.activity.msg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tool.util.JsonUtil;
import com.tool.util.PrefsHelper;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.workplace.company.CompanyInfoActivity;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.adapter.msg.WorkplaceMsgAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.LazyFragment;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.msg.WorkplaceMsgBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.msg.WorkplaceMsgContract;
import com.norbero.wmq.presenter.message.CompanyNewsPresenter;

import java.util.ArrayList;
import java.util.List;

public class MsgJianLiFragment extends LazyFragment implements WorkplaceMsgContract.WorkplaceMsgView {

    /**
     * Bundle key that newInstance writes and initArguments reads back as a byte.
     */
    private static final String TYPE_KEY = "type";
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rvlist)
    RecyclerView rvlist;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;
    /**
     * Picks the cache key, the unread-count key and the argument of every load request; stays 0
     * when the fragment has no arguments.
     */
    private byte type;
    private WorkplaceMsgAdapter adapter;
    private CommonUserInfoResult userInfo;
    /**
     * The one list the adapter was built with; showWorkplaceMsgs refills it in place, so the
     * adapter keeps seeing the same instance.
     */
    private List<WorkplaceMsgBean> items;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    /**
     * The type goes into the arguments rather than a field, so it is still readable in
     * initArguments when the fragment is recreated from its arguments.
     */
    public static Fragment newInstance(byte fragmentType) {
        MsgJianLiFragment fragment = new MsgJianLiFragment();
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
        // Id and role from this user object are part of both the read-state keys and the
        // unread-count key, so it must be set before any list is shown.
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
        // A pull reloads the full list for this type; the presenter answers through
        // showWorkplaceMsgs or onRetry.
        srl.setOnRefreshListener(() -> ((WorkplaceMsgContract.WorkplaceMsgPresenter) presenter).loadWorkplaceMsgs(type));

        items = new ArrayList<>();
        adapter = new WorkplaceMsgAdapter(context, items);
        // The icon is updated first because updateStatusIcon acts only while isNew is 1, and
        // openDetail later sets isNew to 0.
        adapter.setItemClickListener((view, position) -> {
            updateStatusIcon(view, items.get(position));
            handleItemClick(position);
        });
        rvlist.setLayoutManager(new LinearLayoutManager(context));
        rvlist.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The cached list fills the screen before the network result arrives, so showWorkplaceMsgs
        // can run twice in a row, each time replacing the list.
        loadCachedList();
        srl.setRefreshing(true);
        ((WorkplaceMsgContract.WorkplaceMsgPresenter) presenter).loadWorkplaceMsgs(type);
    }

    private void handleItemClick(final int position) {
        // While infoIncomplete is set, the presenter is asked first and answers through
        // onInfoChecked. Otherwise the detail opens directly.
        if (AppSession.infoIncomplete) {
            ((WorkplaceMsgContract.WorkplaceMsgPresenter) presenter).checkCompany(position);
        } else {
            openDetail(position);
        }
    }

    private void openDetail(int position) {
        final WorkplaceMsgBean item = items.get(position);
        item.setIsNew(0);
        // Example: user id 12, role 1, jobBaseId 5, filterId 7 give the key
        // "sp_workplace_msg_is_read12157". showWorkplaceMsgs later treats the item as read because
        // this key is present.
        String readKey = "sp_workplace_msg_is_read" + userInfo.getId() + userInfo.getRole();
        PrefsHelper.putBoolean(readKey + item.getJobBaseId() + item.getFilterId(), true);
        JianLiInfoActivity.launch(context, item.getFilterId());
    }

    private void updateStatusIcon(View view, WorkplaceMsgBean item) {
        // Items that are already read keep their current look.
        if (item.getIsNew() != 1) {
            return;
        }
        // Role 1 with types 0 shows a checked read box. Every other case picks an icon by indexing
        // the array with types, so types must be 0 to 3 here, in the order recommend, new, look,
        // collect.
        if (userInfo.getRole() == 1 && item.getTypes() == 0) {
            CheckBox readStatus = (CheckBox) ButterKnife.findById(view, R.id.cbReadStatus);
            readStatus.setChecked(true);
        } else {
            ImageView itemType = (ImageView) ButterKnife.findById(view, R.id.item_type);
            int[] iconColor = new int[]{
                    R.mipmap.icon_msg_recommend_ed, R.mipmap.icon_msg_new_ed,
                    R.mipmap.icon_msg_look_ed, R.mipmap.icon_msg_collect_ed};
            itemType.setImageResource(iconColor[item.getTypes()]);
        }
    }

    private void loadCachedList() {
        // The cache is stored per user under a key ending in the type, for example
        // "listCompanyNews_2" for type 2.
        if (PrefsHelper.containsUserKey("listCompanyNews_" + type)) {
            String json = PrefsHelper.getUserString("listCompanyNews_" + type);
            List<WorkplaceMsgBean> result = JsonUtil.parseList(json, WorkplaceMsgBean.class);
            showWorkplaceMsgs(result);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 保存未读数量
        if (isNotEmpty(items)) {
            // Example: five items of which two still have isNew 1 store 2. When items is empty,
            // nothing is written and any earlier count stays.
            int unreadCount = 0;
            for (WorkplaceMsgBean item : items) {
                unreadCount = item.getIsNew() == 1 ? unreadCount + 1 : unreadCount;
            }
            PrefsHelper.putInt("sp_workplace_msg_unread_count"
                    + userInfo.getId() + userInfo.getRole() + type, unreadCount);
        }
    }

    protected WorkplaceMsgContract.WorkplaceMsgPresenter newPresenter(Context context) {
        return new CompanyNewsPresenter(context, this);
    }

    @Override
    public void showWorkplaceMsgs(List<WorkplaceMsgBean> result) {
        // Whatever isNew the server or cache supplied is overwritten here: an item counts as read
        // only when its preference key exists.
        if (isNotEmpty(result)) {
            String readKey = "sp_workplace_msg_is_read" + userInfo.getId() + userInfo.getRole();
            for (WorkplaceMsgBean item : result) {
                boolean hasRead = PrefsHelper.contains(readKey + item.getJobBaseId() + item.getFilterId());
                item.setIsNew(hasRead ? 0 : 1);
            }
        }
        srl.setRefreshing(false);
        // The list is cleared even when result is empty or null, so an empty answer empties the
        // screen.
        items.clear();
        if (isNotEmpty(result)) {
            items.addAll(result);
        }
        adapter.notifyDataSetChanged();
        // The empty state is chosen from whether any items remain after the refill.
        lvLoading.toggleEmptyState(isNotEmpty(items));
    }

    @Override
    public void onInfoChecked(int position, boolean needCompleteInfo) {
        if (needCompleteInfo) {
            getLoader().showConfirm("大牛详情需要您完善企业信息后才能查看，是否现在完善？",
                    "继续查看", "完善企业信息", (dialog, text, which) -> {
                        // Button 1 leads to completing the company information and button 0 opens
                        // the detail anyway, so the check only warns and never blocks.
                        if (which == 1) {
                            openActivity(CompanyInfoActivity.class);
                        } else if (which == 0) {
                            openDetail(position);
                        }
                    });
        } else {
            openDetail(position);
        }
    }

    @Override
    public void onRetry() {
        // The failure view's retry reloads the same type, and the answer again comes back through
        // showWorkplaceMsgs.
        srl.setRefreshing(false);
        lvLoading.showLoadFailed(view -> ((WorkplaceMsgContract.WorkplaceMsgPresenter) presenter).loadWorkplaceMsgs(type));
    }

}
