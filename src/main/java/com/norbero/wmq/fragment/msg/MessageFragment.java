package com.norbero.wmq.fragment.msg;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tool.util.PrefsHelper;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.msg.MsgJianLiFragment;
import com.norbero.wmq.activity.msg.MsgZhiWeiFragment;
import com.norbero.wmq.activity.msg.SecretaryActivity;
import com.norbero.wmq.activity.msg.SysMsgActivity;
import com.norbero.wmq.activity.msg.easeui.ChatActivity;
import com.norbero.wmq.adapter.msg.easeui.ConversationMsgAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.LazyFragment;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.msg.CountNewsBean;
import com.norbero.wmq.bean.msg.SecretaryNewRecordBean;
import com.norbero.wmq.bean.msg.easeui.ConversationMsgBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.msg.MessageContract;
import com.norbero.wmq.presenter.message.MessagePresenterImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息页签：会话列表（小秘书、系统消息在上），另一页为职场通知
 */
public class MessageFragment extends LazyFragment implements MessageContract.MessageView {

    private static final String HELP_USER = "1_1";

    private TextView tvNoticeCount;
    private View llChat;
    private View flNotice;
    private TextView tvSecretaryTitle;
    private TextView tvSecretaryTime;
    private SwipeRefreshLayout srl;

    private final List<ConversationMsgBean> conversations = new ArrayList<>();
    private ConversationMsgAdapter adapter;
    private int page = 1;
    private boolean loadingMore;
    private boolean paused;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return new MessagePresenterImpl(context, this);
    }

    private MessageContract.MessagePresenter messagePresenter() {
        return (MessageContract.MessagePresenter) presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initViews() {
        tvNoticeCount = (TextView) rootView.findViewById(R.id.tvNoticeCount);
        llChat = rootView.findViewById(R.id.llChat);
        flNotice = rootView.findViewById(R.id.flNotice);
        tvSecretaryTitle = (TextView) rootView.findViewById(R.id.tvSecretaryTitle);
        tvSecretaryTime = (TextView) rootView.findViewById(R.id.tvSecretaryTime);
        srl = (SwipeRefreshLayout) rootView.findViewById(R.id.srlConversation);
        RecyclerView rvConversation = (RecyclerView) rootView.findViewById(R.id.rvConversation);
        for (int id : new int[]{R.id.tvTabChat, R.id.tvTabNotice, R.id.llSecretary, R.id.llSysMsg}) {
            rootView.findViewById(id).setOnClickListener(this::onClick);
        }
        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        srl.setOnRefreshListener(this::refresh);
        adapter = new ConversationMsgAdapter(context, rvConversation, conversations);
        adapter.setItemClickListener((view, position) -> openConversation(conversations.get(position)));
        adapter.setItemLongClickListener((view, position) -> {
            ConversationMsgBean bean = conversations.get(position);
            getLoader().showCancelConfirm("删除与" + nullToEmpty(bean.getName()) + "的会话和聊天记录", (dialog, widget, which) -> {
                dialog.dismiss();
                if (which == 1) messagePresenter().deleteConversation(bean.getMessageId(), bean.getToUserId());
            });
            return true;
        });
        adapter.setLoadMoreListener(() -> {
            // 加载中的尾行
            conversations.add(null);
            adapter.notifyDataSetChanged();
            loadingMore = true;
            messagePresenter().loadMoreConversations(page + 1, 0, 0);
        });
        rvConversation.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    /**
     * 每次显示时刷新会话、职场通知未读数和小秘书的最新消息
     */
    @Override
    protected void onVisible() {
        refresh();
    }

    private void refresh() {
        page = 1;
        loadingMore = false;
        srl.setRefreshing(true);
        messagePresenter().loadConversations("", AppSession.getUserKey());
        messagePresenter().loadUnreadCount();
        messagePresenter().loadSecretaryRecords();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * 从聊天等页面回来时刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        if (paused && getUserVisibleHint() && !isHidden()) refresh();
        paused = false;
    }

    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTabChat:
                showNotices(false);
                break;
            case R.id.tvTabNotice:
                showNotices(true);
                break;
            case R.id.llSecretary:
                SecretaryActivity.start(context, HELP_USER, "", "");
                break;
            case R.id.llSysMsg:
                openActivity(SysMsgActivity.class);
                break;
        }
    }

    /**
     * 职场通知页第一次显示时加入职场通知列表（个人端职位通知，企业端简历通知）
     */
    private void showNotices(boolean notices) {
        llChat.setVisibility(notices ? View.GONE : View.VISIBLE);
        flNotice.setVisibility(notices ? View.VISIBLE : View.GONE);
        if (notices && getChildFragmentManager().findFragmentById(R.id.flNotice) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.flNotice, AppSession.getUserInfo().getRole() == 1
                    ? MsgJianLiFragment.newInstance((byte) 0) : MsgZhiWeiFragment.newInstance((byte) 0)).commit();
        }
    }

    private void openConversation(ConversationMsgBean bean) {
        if (bean == null) return;
        if (bean.isPushMsg() || HELP_USER.equals(bean.getToUserId())) {
            SecretaryActivity.start(context, HELP_USER, "", "");
            return;
        }
        if (bean.getNotReadNum() > 0) {
            messagePresenter().markMessageRead(bean.getMessageId(), bean.getToUserId(), bean.getType());
            bean.setNotReadNum(0);
            adapter.notifyDataSetChanged();
        }
        ChatActivity.start(context, bean.getToUserId(), bean.getName(), bean.getFace());
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showUnreadCount(BaseResult<CountNewsBean> countNewsBeans) {
        int count = countNewsBeans != null && countNewsBeans.getCode() == 0 && countNewsBeans.getData() != null
                ? countNewsBeans.getData().getCount() : 0;
        tvNoticeCount.setText(String.valueOf(count));
        tvNoticeCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showConversations(List<ConversationMsgBean> messages) {
        srl.setRefreshing(false);
        // 聊天设置里置顶的会话排在前面
        if (isNotEmpty(messages)) {
            for (ConversationMsgBean bean : messages) {
                bean.setStick(PrefsHelper.getBoolean(bean.getToUserId() + "_chattop", false));
            }
            Collections.sort(messages, (a, b) -> Boolean.compare(b.isStick(), a.isStick()));
        }
        adapter.setPageData(messages, loadingMore ? page + 1 : 1);
        if (loadingMore && isNotEmpty(messages)) page++;
        loadingMore = false;
    }

    @Override
    public void showSecretaryRecord(SecretaryNewRecordBean secretaryNewRecordBean) {
        if (secretaryNewRecordBean == null) return;
        tvSecretaryTitle.setText(secretaryNewRecordBean.getTitle());
        tvSecretaryTime.setText(secretaryNewRecordBean.getCreateTime());
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        loadingMore = false;
        adapter.onDataLoaded(null);
        adapter.notifyDataSetChanged();
    }
}
