/*
 * Runs a one-to-one chat screen on top of EaseChatFragment for role 0, who keeps a resume and
 * views the peer's job, and for role 1, who keeps company data and views the peer's resume. The
 * help chat with peer "1_1" hides the chat controls. onActivityCreated loads the user's id, role
 * and contact fields, initView binds the views, and setUpView fills a card header. The card comes
 * from an infoCard attribute in the latest messages, or from user/getChatCardNew when the role's
 * part is missing. Buttons and list callbacks send exchange, agree and refuse messages through the
 * overridden sendMessage, and local top messages, whose message id is their type name, flag
 * incomplete info, company auth and resume sending.
 */
package com.norbero.wmq.activity.msg.easeui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.wmq_demand.ChatTopType;
import com.tool.net.ApiClient;
import com.tool.api.MessageApi;
import com.tool.net.callback.ResultSubscriber;
import com.tool.net.callback.ViewCallback;
import com.tool.util.ClipboardUtil;
import com.tool.util.DbManager;
import com.tool.util.ToastUtil;
import com.tool.util.dialog.AlertDialogs;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.other.ActivityEditJianLi;
import com.norbero.wmq.activity.other.ActivityFeedBack;
import com.norbero.wmq.activity.other.ChatSettings;
import com.norbero.wmq.activity.other.ShortcutReplayDialog;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.activity.workplace.company.CompanyInfoActivity;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoActivity;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.data.EaseDb;
import com.norbero.wmq.bean.msg.easeui.CardBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Ids are built as userId + "_" + role throughout, so user 12 with role 0 is "12_0". The peer's id
 * in the same form is toChatUsername, which some handlers split on "_" to get the peer's numeric
 * id.
 */
public class ChatFragment extends EaseChatFragment implements View.OnClickListener {

    @BindView(R.id.llHint)
    View llHint;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.action_top_bar)
    View actionTopBar;
    @BindView(R.id.role_state)
    TextView tvRoleState;
    @BindView(R.id.title)
    TextView title;

    /**
     * Request code for the help chat's feedback entry; onActivityResult matches it only when the
     * result is RESULT_OK.
     */
    private final int requestCodeFeedback = 0x101;
    private String phone;
    private String trueName;
    private String wechat;

    /**
     * Both stay -1 when the session has no user info, so every id built from them is "-1_-1" and
     * role checks take their non-zero branches.
     */
    private int role = -1;
    private int userId = -1;
    /**
     * Filled asynchronously in onResume for role 0 only. Until that callback arrives it stays
     * false, so resume actions from that role are refused with a toast.
     */
    private boolean hasResume = false; //是否创建简历，用于判断求件按钮是否可用
    /**
     * Set by parseInfoCard from a message attribute or by handleResult from the server;
     * bindCardHeader, isCardMissing and the avatar handlers read it at the time they run.
     */
    private CardBean card; //卡片信息
    private CardItemView cardHeaderView; //卡片标题

    /**
     * Decided once in initView from the peer id; setUpView, checkCompleteInfo, hasReply and
     * onResume hide controls or return early when it is set.
     */
    private boolean isHelpChat = false; //是否是系统帮助

    /** 消息发送成功后的回调 */
    private EMCallBack sendCallback = new EMCallBack() {
        // All three methods do nothing; sendMessage forwards errors and progress here but handles
        // success itself.
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onProgress(int code, String message) {
        }
    };

    /**
     * 重写方法，初始化用户相关信息
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Session user info decides every id and role-dependent branch in this fragment. When it
        // is missing, the base setup still runs, but the fields keep their defaults and a toast
        // asks for a new login.
        CommonUserInfoResult userInfo = AppSession.getUserInfo();

        if (EmptyChecker.isEmpty(userInfo)) {
            super.onActivityCreated(savedInstanceState);
            ToastUtil.show(mContext, "用户信息丢失，请重新登录");
        } else {
            userId = userInfo.getId();
            trueName = userInfo.getTruename();
            phone = userInfo.getTel();
            role = userInfo.getRole();
            // Role 0 shares the personal WeChat id and any other role shares the company's; an
            // empty value later blocks the WeChat exchange and agree actions with a toast.
            wechat = role == 0 ? userInfo.getWeixin() : userInfo.getCompanyWeixin();

            // Replaces the base class's item icon array with three entries, camera, picture and
            // address, before the base setup runs.
            itemdrawables = new int[]{
                    R.mipmap.ease_icon_camera, R.mipmap.ease_icon_picture, R.mipmap.ease_icon_address};

            super.onActivityCreated(savedInstanceState);
        }
    }

    /**
     * 重写方法， 获取views
     */
    @Override
    protected void initView() {
        super.initView();

        // The help chat is recognised only by the exact peer id "1_1".
        isHelpChat = toChatUsername.equals("1_1");

        // The chat layout is inflated into flContent and bound here, so the @BindView fields are
        // null before this point and usable only after it.
        View rootview = View.inflate(mContext, R.layout.hx_fragment_chat, null);
        flContent.addView(rootview);
        ButterKnife.bind(this, rootview);

        //加载本地用户信息
        {
            // The title uses the nickname cached for this peer in the local EaseDb table and falls
            // back to the anonymous string when there is no row or no nickname.
            EaseDb ease = DbManager.create().findEaseDbByUsername(toChatUsername);
            String s = getString(R.string.string_anonymously);
            if (ease != null) {
                title.setText(!EmptyChecker.isEmpty(ease.getNickname()) ? ease.getNickname() : s);
            } else {
                title.setText(s);
            }
        }

        //设置 仿微信公众号广场界面
        if (isHelpChat) {
            // The help chat hides the top bar and divider and shows a bottom panel. Its two
            // entries open the guide page for the user's role or the feedback screen, and feedback
            // comes back through onActivityResult with requestCodeFeedback.
            rootview.findViewById(R.id.topbar).setVisibility(View.GONE);
            rootview.findViewById(R.id.fengexian).setVisibility(View.GONE);
            View helpFeedbackView = View.inflate(mContext, R.layout.include_help_feedback, null);
            helpFeedbackView.findViewById(R.id.tvGreenhand).setOnClickListener(v -> {
                String url = role == 0 ? AppConstants.GUIDE_URL_PERSONAL : AppConstants.GUIDE_URL_COMPANY;
                WebViewActivity.start(mContext, url, "新手指南");
            });
            helpFeedbackView.findViewById(R.id.tvFeedback).setOnClickListener(v -> {
                startActivityForResult(new Intent(mContext, ActivityFeedBack.class), requestCodeFeedback);
            });
            flBottom.addView(helpFeedbackView);
            flBottom.setVisibility(View.VISIBLE);
        }

        // The base class's wmqListener is pointed at checkCompleteInfo, which rebuilds the top
        // messages; nothing else in this fragment calls that method.
        wmqListener = () -> checkCompleteInfo();
    }

    @Override
    protected void setUpView() {

        // The header is added before super.setUpView runs. It is removed again for the help chat,
        // when the card request fails, or when the server returns a non-zero code.
        cardHeaderView = new CardItemView(mContext, role);
        listView.addHeaderView(cardHeaderView.getView());

        super.setUpView();

        if (isHelpChat) {
            actionTopBar.setVisibility(View.GONE);
            llHint.setVisibility(View.GONE);
            btnShorcutReplay.setVisibility(View.GONE);
            // The input menu is made INVISIBLE rather than GONE, so it keeps its space in the
            // layout while the help chat cannot type.
            inputMenu.setVisibility(View.INVISIBLE);

            listView.removeHeaderView(cardHeaderView.getView());
        } else {
            // Order matters: parseInfoCard must fill card before updateHintState and
            // bindCardHeader read it, and only a card still missing after parsing triggers the
            // network request.
            parseInfoCard();
            updateHintState();
            bindCardHeader(cardHeaderView);
            setMessageListeners();

            if (isCardMissing()) {
                requestChatCard(userId + "_" + role, toChatUsername);
            }
        }

    }

    //从最近几条消息的 infoCard 属性解析卡片，无卡片时会请求接口 user/getChatCardNew
    private void parseInfoCard() {
        // Only the first four messages of the loaded list are inspected; a list of 6 uses indexes
        // 0 to 3, and a list of 2 uses both.
        List<EMMessage> list = loadChatMessages();
        if (EmptyChecker.isNotEmpty(list)) {
            int count = 4;
            String infoCard = null;

            for (EMMessage emMessage : list.subList(0, list.size() > count ? count : list.size())) {
                //筛选错乱数据
                if (isForeignMessage(emMessage)) {
                    // A message that does not belong to this pair is removed from the conversation
                    // and the scan stops there, so an infoCard in any later message of the four is
                    // ignored in this pass.
                    conversation.removeMessage(emMessage.getMsgId());
                    break;
                }

                // The first non-empty infoCard wins, because later messages are read only while it
                // is still empty. For example, if message 0 has none and message 1 has one,
                // message 1's value is used.
                infoCard = EmptyChecker.isEmpty(infoCard)
                        ? emMessage.getStringAttribute("infoCard", "") : infoCard;
            }
            if (EmptyChecker.isNotEmpty(infoCard)) {
                try {
                    // Malformed JSON leaves card null, which isCardMissing then reports, so
                    // setUpView falls back to the server request.
                    card = new Gson().fromJson(infoCard, CardBean.class);
                } catch (JsonSyntaxException e) {
                    card = null;
                }
            }
        }
    }

    //判断消息是否不属于当前会话双方
    private boolean isForeignMessage(EMMessage message) {
        // A message belongs here only if this user is on one end and the peer on one end. With
        // myId "12_0" and peer "30_1", "12_0" to "30_1" passes, while "12_0" to "45_1" is foreign
        // because neither end is the peer.
        String myId = userId + "_" + role;

        boolean fromMy = message.getFrom().equals(myId);
        boolean toMy = message.getTo().equals(myId);
        boolean fromUser = message.getFrom().equals(toChatUsername);
        boolean toUser = message.getTo().equals(toChatUsername);

        return !(fromMy || toMy) || !(fromUser || toUser);
    }

    private void updateHintState() {
        // Role 0 shows the hint while the peer job's authstate is not 4 and hides it when there is
        // no job info. Other roles use the session's own companyAuthState, where 4 also hides it.
        if (role == 0) {
            if (card != null && card.getJobInfo() != null)
            llHint.setVisibility(card.getJobInfo().getAuthstate() == 4 ? View.GONE : View.VISIBLE);
            else
            llHint.setVisibility(View.GONE);
            tvHint.setText(R.string.string_this_company_no_auth);
        } else {
            llHint.setVisibility(AppSession.companyAuthState == 4 ? View.GONE : View.VISIBLE);
            tvHint.setText(R.string.string_your_company_no_auth);
        }

        //检查消息列表是否存在对方发送的消息
        actionTopBar.setVisibility(View.GONE);

        // The action bar starts hidden and becomes visible with the role's label as soon as any
        // received message is found; hasReply can show it later in the same way.
        List<EMMessage> allMessages = loadChatMessages();
        if (allMessages != null) {
            for (EMMessage message : allMessages) {
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    actionTopBar.setVisibility(View.VISIBLE);
                    tvRoleState.setText(role == 0 ? R.string.string_send_resume : R.string.string_beg_resume);
                    break;
                }
            }
        }
    }

    private void bindCardHeader(CardItemView cardHeaderView) {
        // With no usable card the header is hidden rather than removed, so a later handleResult
        // can rebind it and show it.
        if (isCardMissing()) {
            cardHeaderView.getView().setVisibility(View.GONE);
        } else {
            cardHeaderView.getView().setVisibility(View.VISIBLE);
            cardHeaderView.bind(card);
            // The listener reads the card field when clicked, so it sees a card that was replaced
            // later; the toast covers a card whose needed part is null.
            cardHeaderView.setOnItemClickListener(v -> {
                //进入 职位|简历详情页面
                if (role == 0) {
                    CardBean.JobInfoBean jobInfo = card.getJobInfo();
                    if (jobInfo != null) {
                        ZhiWeiInfoActivity.start(mContext, jobInfo.getJobId(),
                                0, true);
                    } else {
                        ToastUtil.show(mContext, "抱歉，数据缺失，请与客服联系");
                    }
                } else {
                    CardBean.ResumeInfoBean resumeInfo = card.getResumeInfo();
                    if (resumeInfo != null) {
                        JianLiInfoActivity.launch(mContext, resumeInfo.getFilterId(), true);
                    } else {
                        ToastUtil.show(mContext, "抱歉，数据缺失，请与客服联系");
                    }
                }
            });

            CardBean.ResumeInfoBean resumeInfo = card.getResumeInfo();
            CardBean.JobInfoBean jobInfo = card.getJobInfo();
             // replyChatting runs only when both the resume and the job are present. Role 0
             // passes the job's HR id with the resume filter id; role 1 passes the resume's user
             // id with the job id.
             if (resumeInfo != null && jobInfo != null){
                 BaseBizInteface.WorkBiz biz = new BaseBizInteface.WorkBiz(mContext);
                 if (role == 0) {
                     biz.replyChatting(jobInfo.getHrId(), resumeInfo.getFilterId());
                     // For role 0 the hint is set again from the job's authstate, the same rule
                     // updateHintState uses. This matters when the card arrives from the server
                     // after updateHintState has already run.
                     this.llHint.setVisibility(jobInfo.getAuthstate() == 4 ? View.GONE : View.VISIBLE);
                 } else {
                     biz.replyChatting(resumeInfo.getUserId(), jobInfo.getJobId());
                 }
             }
        }
    }

    private boolean isCardMissing() {
        // A card is usable only if it holds the part the role needs to view: the job for role 0
        // and the resume for role 1. For any other role, including the default -1, a non-null card
        // is enough.
        return card == null
                || (role == 0 && card.getJobInfo() == null)
                || (role == 1 && card.getResumeInfo() == null);
    }

    /**
     * 重写方法， 设置监听
     */
    @OnClick({R.id.ivClose, R.id.back, R.id.chat_top_exchange_resume,
            R.id.chat_top_exchange_phone, R.id.right, R.id.chat_top_exchange_wechat})
    @Override
    public void onClick(View v) {
        // Handles both the @OnClick ids and btnShorcutReplay, whose listener setMessageListeners
        // points at this fragment.
        switch (v.getId()) {
            case R.id.ivClose:
                llHint.setVisibility(View.GONE);
                break;
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.chat_top_exchange_resume:
                // The resume request is blocked for role 0 without a created resume, and for role
                // 1 without company info or a receiving email. The ASK_RESUME message that is sent
                // carries the role as its value.
                if ((role == 0 && !hasResume)) {
                    ToastUtil.show(mContext, "简历不存在，请先创建简历");
                    break;
                }
                if (role == 1 && AppSession.getCompanyInfo() == null) {
                    ToastUtil.show(mContext, "企业信息丢失，请重新登录后再试");
                    break;
                }
                if (role == 1 && EmptyChecker.isEmpty(AppSession.getUserInfo().getEmail())) {
                    ToastUtil.show(mContext, "请在个人资料中填写“接收简历邮箱”");
                    break;
                }
                //发送交换简历的消息
                sendExchangeMessage(trueName, "" + role, "", "", ChatTopType.ASK_RESUME.getTypeId());
                break;
            case R.id.btnShorcutReplay:
                Dialog dialog = new ShortcutReplayDialog(mContext, toChatUsername, (byte) 0).getDialog();
                dialog.setOnDismissListener(dialog1 -> messageList.refresh());
                dialog.show();
                break;
            case R.id.chat_top_exchange_wechat:
                // WeChat and phone exchanges send the user's own value with empty name and chat
                // value fields, and only when that value is non-empty.
                if (EmptyChecker.isNotEmpty(wechat)) {
                    sendExchangeMessage(trueName, wechat, "", "", ChatTopType.EXCHANGE_WECHAT.getTypeId());
                } else {
                    ToastUtil.show(mContext, "微信号不存在");
                }
                break;
            case R.id.chat_top_exchange_phone:
                if (EmptyChecker.isNotEmpty(phone)) {
                    //发送交换电话号码的消息
                    sendExchangeMessage(trueName, phone, "", "", ChatTopType.EXCHANGE_PHONE.getTypeId());
                } else {
                    ToastUtil.show(mContext, "手机号不存在");
                }
                break;
            case R.id.right:
                // Chat settings receive the peer's id string, not a numeric user id, under the
                // "userId" extra.
                startActivity(new Intent(mContext, ChatSettings.class).putExtra("userId", toChatUsername));
                break;
        }
    }

    //检测资料完善度
    private void checkCompleteInfo() {
        // The help chat never gets top messages.
        if (isHelpChat) return;

        // Each block queries the conversation with a list that holds one ChatTopType name, and
        // each empty check prevents a second copy of that top message.
        List<String> types = new ArrayList<>();

        // 完善信息消息
        {
            types.add(ChatTopType.INFO_COMPLETE.toString());
            List<EMMessage> emMessages = conversation.loadMessages(types);
            // The INFO_COMPLETE top message is added only while AppSession.needCompleteInfo is set
            // and none is stored. It is removed once AppSession.needCompleteInfo is cleared.
            if (AppSession.needCompleteInfo && (emMessages == null || emMessages.isEmpty())) {
                if (role == 0) {
                    // Role 0 passes an extra true flag to checkResumeAndNotify, and the other role
                    // does not. The callback's boolean decides whether the message appears.
                    new BaseBizInteface.FeedbackBiz(mContext).checkResumeAndNotify(msg -> {
                            if ((boolean) msg.obj) {
                                appendTopMessage(ChatTopType.INFO_COMPLETE);
                            }
                        }, true);
                } else {
                    new BaseBizInteface.FeedbackBiz(mContext).checkCompanyAndNotify(msg -> {
                        if ((boolean) msg.obj) {
                            appendTopMessage(ChatTopType.INFO_COMPLETE);
                        }
                    });
                }
            } else if (!AppSession.needCompleteInfo) {
                removeTopMessage(ChatTopType.INFO_COMPLETE);
            }
        }
        //企业认证消息
        {
            // Clearing the shared list keeps the INFO_COMPLETE name out of the company-auth
            // lookup.
            types.clear();
            types.add(ChatTopType.COMPANY_AUTH.toString());

            List<EMMessage> emMessages = conversation.loadMessages(types);
            // Only role 1 gets the company-auth top message, and only when none is stored yet. It
            // is added for any auth state other than 4, and removed at state 4.
            if (role == 1) {
                if (AppSession.companyAuthState != 4) {
                    if (emMessages == null || emMessages.isEmpty()) {
                        appendTopMessage(ChatTopType.COMPANY_AUTH);
                    }
                } else {
                    removeTopMessage(ChatTopType.COMPANY_AUTH);
                }
            }
        }
    }

    /**
     * 覆写方法，此时置顶消息应该出现
     */
    @Override
    protected void hasReply() {
        if (isHelpChat) return;

        // Only a hidden action bar is changed, so the label is set once and a bar that is already
        // visible is left alone.
        if (actionTopBar.getVisibility() == View.GONE) {
            actionTopBar.setVisibility(View.VISIBLE);
            tvRoleState.setText(role == 0 ? R.string.string_send_resume : R.string.string_beg_resume);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isHelpChat)
            return;

        // The created-resume check repeats on every resume until it reports true, so a resume
        // created in another screen is picked up when the user comes back.
        if (role == 0 && !hasResume) {
            new BaseBizInteface.FeedbackBiz(mContext).loadIsCreate(msg -> hasResume = (boolean) msg.obj);
        }
    }

    /**
     * 重写方法：
     * 加入发送成功时的回调
     */
    @Override
    protected void sendMessage(EMMessage message) {
        // 添加发送状态回调
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Only a successful send is passed to ChatClientManager.submitMessage with the
                // context.
                ChatClientManager.getInstance().submitMessage(mContext, message);
            }

            @Override
            public void onError(int code, String error) {
                sendCallback.onError(code, error);
            }

            @Override
            public void onProgress(int code, String status) {
                sendCallback.onProgress(code, status);
            }
        });
        // Every message sent through this override carries imType 0, including the exchange and
        // agree messages from sendExchangeMessage; onResendClick sets it again before resending.
        message.setAttribute("imType", 0);

        super.sendMessage(message);
    }

    private void setMessageListeners() {
        btnShorcutReplay.setOnClickListener(this);

        //ListView 相关监听器
        {
            messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

                @Override
                public void onUserAvatarClick(String username) {
                    // Avatar clicks do nothing without a usable card. The user's own avatar opens
                    // the role's edit screen, resume for role 0 and company info otherwise. The
                    // peer's avatar opens the peer's job for role 0 and the peer's resume
                    // otherwise.
                    if (isCardMissing()) {
                        return;
                    }
                    String from = userId + "_" + role;
                    if (role == 0) {
                        if (username.equals(from)) {
                            //个人，编辑简历
                            ChatFragment.this.startActivity(new Intent(mContext, ActivityEditJianLi.class));
                        } else {
                            //查看 该职位详情
                            CardBean.JobInfoBean jobInfo = card.getJobInfo();
                            if (jobInfo != null) {
                                ZhiWeiInfoActivity.start(mContext, jobInfo.getJobId(), 0, true);
                            }
                        }
                    } else {
                        if (username.equals(from)) {
                            //企业，编辑企业信息
                            ChatFragment.this.startActivity(new Intent(mContext, CompanyInfoActivity.class));
                        } else {
                            //查看 对方简历
                            CardBean.ResumeInfoBean resumeInfo = card.getResumeInfo();
                            if (resumeInfo != null) {
                                JianLiInfoActivity.launch(mContext, resumeInfo.getFilterId(), true);
                            }
                        }
                    }
                }

                @Override
                public void onUserAvatarLongClick(String username) {
                }

                @Override
                public void onResendClick(final EMMessage message) {
                    // Resending asks for confirmation first; a cancelled dialog leaves the message
                    // as it is.
                    new EaseAlertDialog(ChatFragment.this.getActivity(), R.string.resend, R.string.confirm_resend, null, (confirmed, bundle) -> {
                        if (!confirmed) {
                            return;
                        }
                        message.setAttribute("imType", 0);
                        ChatFragment.this.resendMessage(message);
                    }, true).show();
                }

                @Override
                public boolean onBubbleClick(EMMessage message) {
                    //消息框点击事件，demo这里不做覆盖，如需覆盖，return true
                    return false;
                }

                @Override
                public void onBubbleLongClick(EMMessage message) {
                    //消息框长按

                }

                @Override
                public void onAgreeClick(EMMessage message) {
                    // A missing type attribute defaults to 0, and chat_value and name default to
                    // empty strings, before the type id is mapped to a ChatTopType.
                    int type = message.getIntAttribute("type", 0);
                    String chatValue = message.getStringAttribute("chat_value", ""); //得到 邮箱/微信号 /手机号
                    String name = message.getStringAttribute("name", ""); //得到简历发送方姓名

                    ChatTopType chatType = ChatTopType.valueOfTypeId(type);
                    switch (chatType) {
                        case EXCHANGE_PHONE:
                            if (!EmptyChecker.isEmpty(phone)) {
                                // The request is cleared before the answer is sent, and only when
                                // the user's own phone exists. The AGREE_PHONE reply carries the
                                // user's name and phone plus the requester's name and value.
                                clearTopMessage(message.getMsgId());

                                sendExchangeMessage(trueName, phone, name, chatValue, ChatTopType.AGREE_PHONE.getTypeId());
                            } else {
                                ToastUtil.show(mContext, "手机号不存在");
                            }
                            break;
                        case EXCHANGE_WECHAT:
                            if (!EmptyChecker.isEmpty(wechat)) {
                                clearTopMessage(message.getMsgId());

                                sendExchangeMessage(trueName, wechat, name, chatValue, ChatTopType.AGREE_WECHAT.getTypeId());
                            } else {
                                ToastUtil.show(mContext, "微信号不存在");
                            }
                            break;

                        case ASK_RESUME:
                            // The same checks as the top-bar resume button, in the same order.
                            if (role == 0 && !hasResume) {
                                ToastUtil.show(mContext, "简历不存在，请先创建简历");
                            } else if (role == 1 && AppSession.getCompanyInfo() == null) {
                                ToastUtil.show(mContext, "企业信息丢失，请重新登录后再试");
                            } else if (role == 1 && EmptyChecker.isEmpty(AppSession.getUserInfo().getEmail())) {
                                ToastUtil.show(mContext, "请在个人资料中填写“接收简历邮箱”");
                            } else {
                                //准备参数
                                String[] split = toChatUsername.split("_");
                                int applyId = role == 0 ? userId : Integer.valueOf(split[0]);
                                int resumeId = role == 0 ? Integer.valueOf(split[0]) : userId;

                                //保存状态
                                appendTopMessage(ChatTopType.SENDING);
                                // A local SENDING top message is shown and the request is removed
                                // before the email call. The SENDING message is removed, and
                                // AGREE_SEND_RESUME is sent with the role as value, only inside
                                // the sendResumeEmail callback.
                                clearTopMessage(message.getMsgId());

                                BaseBizInteface.WorkBiz biz = new BaseBizInteface.WorkBiz(mContext, null, "");
                                biz.sendResumeEmail(applyId, resumeId, msg -> {
                                    sendExchangeMessage(trueName, role + "", name, chatValue, ChatTopType.AGREE_SEND_RESUME.getTypeId());
                                    removeTopMessage(ChatTopType.SENDING);
                                });
                            }
                            break;
                    }
                }

                @Override
                public void onRefuseClick(EMMessage message) {
                    // A refusal clears the request and sends only the refuse type, with all text
                    // fields empty; any other type is ignored.
                    int type = message.getIntAttribute("type", 0);
                    ChatTopType chatType = ChatTopType.valueOfTypeId(type);
                    switch (chatType) {
                        case EXCHANGE_PHONE:
                            clearTopMessage(message.getMsgId());//去除本地数据

                            sendExchangeMessage("", "", "", "", ChatTopType.REFUSE_PHONE.getTypeId());
                            break;
                        case EXCHANGE_WECHAT:
                            clearTopMessage(message.getMsgId());

                            sendExchangeMessage("", "", "", "", ChatTopType.REFUSE_WECHAT.getTypeId());
                            break;

                        case ASK_RESUME:
                            clearTopMessage(message.getMsgId());

                            sendExchangeMessage("", "", "", "", ChatTopType.REFUSE_RESUME.getTypeId());
                            break;
                    }
                }

                @Override
                public void onCallClick(ChatTopType topType, String phone) {
                    switch (topType) {
                        case AGREE_PHONE:
                            // Dialling happens only for a non-empty number, and only after the
                            // confirm dialog reports which == 1.
                            if (EmptyChecker.isNotEmpty(phone)) {
                                new AlertDialogs(mContext).showConfirmWithTitle("拨打电话", phone, "取消", "呼叫",
                                        (dialog, content, which) -> {
                                            dialog.dismiss();
                                            if (which == 1) {
                                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
                                            }
                                        });
                            }
                            break;

                        case INFO_COMPLETE:
                            // 完善的资料
                            if (AppSession.needCompleteInfo) {
                                if (role == 0) {
                                    new BaseBizInteface.FeedbackBiz(mContext).checkResumeAndNotify(msg -> {
                                        if ((boolean) msg.obj) {
                                            startActivity(new Intent(mContext, ActivityEditJianLi.class));
                                        }
                                    }, true);
                                } else {
                                    new BaseBizInteface.FeedbackBiz(mContext).checkCompanyAndNotify(msg -> {
                                            if ((boolean) msg.obj) {
                                                startActivity(new Intent(mContext, CompanyInfoActivity.class));
                                            }
                                    });
                                }
                            } else {
                                removeTopMessage(ChatTopType.INFO_COMPLETE);

                                ToastUtil.show(mContext, "您的信息完善度已达标");
                            }
                            break;

                        case AGREE_WECHAT:
                            // For AGREE_WECHAT the phone argument is copied to the clipboard
                            // instead of being dialled.
                            ClipboardUtil.copy(phone, mContext);
                            ToastUtil.show(mContext, "已复制");
                            break;

                        case COMPANY_AUTH:
                            // Any auth state other than 4 opens the VIP page; state 4 removes the
                            // top message.
                            if (AppSession.companyAuthState != 4) {
                                AppSession.openVipPage(mContext);
                            } else {
                                removeTopMessage(ChatTopType.COMPANY_AUTH);
                                ToastUtil.show(mContext, "您的企业已认证");
                            }
                            break;

                    }
                }

                @Override
                public void onLookInfoClick(String infoId) {
                    // The info id is passed to WebViewActivity as the URL, with an empty title.
                    WebViewActivity.start(mContext, infoId, "");
                }
            });
        }
    }

    //查询/user/getChatCardNew聊天卡片信息
    private void requestChatCard(String myId, String toId) {
        // Both ids use the userId_role form, and the map is signed with the endpoint path before
        // the call is subscribed.
        HashMap<String, Object> params = new HashMap<>();
        params.put("myUserId", myId);
        params.put("toUserId", toId);

        ApiClient client = ApiClient.getInstance();
        MessageApi api = client.getServices().getTicketService();
        RequestParams2.signParams("user/getChatCardNew", params);
        client.subscribe(api.getChatCardNew(params), new ResultSubscriber(new ViewCallback() {
            @Override
            public void onSuccess(Object response) {
                // The response is cast unchecked to BaseResult<CardBean> and handled by
                // handleResult.
                handleResult((BaseResult<CardBean>) response);
            }
            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                // A failed request removes the header view from the list for the rest of this
                // screen.
                listView.removeHeaderView(cardHeaderView.getView());
            }
        }, false));
    }

    private void handleResult(BaseResult<CardBean> result) {
        // A null result changes nothing, code 0 stores and binds the card, and any other code
        // removes the header. updateHintState is not run again, so only bindCardHeader's role 0
        // branch refreshes the hint.
        if (result != null) {
            if (result.getCode() == 0) {
                card = result.getData();
                bindCardHeader(cardHeaderView);
            } else {
                listView.removeHeaderView(cardHeaderView.getView());
            }
        }
    }

    private void saveCardToDb() {
        {
            if (card != null) {
                if (role == 0) {
                    CardBean.JobInfoBean jobInfo = card.getJobInfo();
                    if (jobInfo != null) {
                        // The EaseDb table is dropped before the peer's nickname and face are
                        // saved under toChatUsername; role 0 saves the job's data and other roles
                        // save the resume's.
                        DbManager.dropTable(EaseDb.class);

                        String face = jobInfo.getFace();
                        String nickName = jobInfo.getTruename();

                        DbManager.saveOrUpdate(new EaseDb(toChatUsername, nickName, face));
                    }
                } else {
                    CardBean.ResumeInfoBean resumeInfo = card.getResumeInfo();
                    if (resumeInfo != null) {
                        DbManager.dropTable(EaseDb.class);

                        String face = resumeInfo.getFace();
                        String nickName = resumeInfo.getTruename();
                        DbManager.saveOrUpdate(new EaseDb(toChatUsername, nickName, face));
                    }
                }
            }
        }
    }

    /**
     * 调用EMMessage信息发送方法
     */
    protected void sendExchangeMessage(String trueName, String senderValue, String name, String chatValue, int typeId) {
        // Exchange messages go through the overridden sendMessage, so they get imType 0 and the
        // submit-on-success callback.
        EMMessage emMessage = ChatTopMessageUtils.createChatTopMessage(toChatUsername, trueName, senderValue, name, chatValue, typeId);
        sendMessage(emMessage);
    }

    /**
     * 添加本地置顶 Message
     */
    protected void appendTopMessage(ChatTopType typeId) {
        //消息设置参数
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        // The top message is a local received text message with an empty body and the type name as
        // its id, so removeTopMessage finds it with the same string and each type has a single id.
        message.addBody(new EMTextMessageBody(""));
        message.setMsgId(typeId.toString());
        message.setAttribute("type", typeId.getTypeId());

        //消息方向
        message.setFrom(toChatUsername);
        // It appears to come from the peer to this user, is timed now and marked SUCCESS. It is
        // only appended to the conversation and the list refreshed; it is never sent.
        message.setTo(userId + "_" + role);
        message.setMsgTime(System.currentTimeMillis());

        //消息状态
        message.setStatus(EMMessage.Status.SUCCESS);

        conversation.appendMessage(message);
        messageList.refresh();
    }

    protected void removeTopMessage(ChatTopType chatTopType) {
        // Removal uses the type name as message id, matching appendTopMessage.
        conversation.removeMessage(chatTopType.toString());
        messageList.refresh();
    }

    private void clearTopMessage(String msgId) {
        ChatClientManager instance = ChatClientManager.getInstance();

        // The message is removed locally through ChatClientManager and also deleted through
        // MessageBiz; unlike removeTopMessage, this does not refresh the list.
        instance.removeLocalMessage(msgId, toChatUsername, chatType);

        new BaseBizInteface.MessageBiz(mContext).deleteMessage(msgId);
    }

    private List<EMMessage> loadChatMessages() {
        // Messages come from ChatClientManager for this peer and chat type, not from the
        // conversation field.
        return ChatClientManager.getInstance().loadMessages(toChatUsername, chatType);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The feedback text from the "result" extra is sent as a
        // feedback message, and onMessageChanged(null, null) runs afterwards.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case requestCodeFeedback:
                    String feedbackContent = data.getStringExtra("result");
                    ChatClientManager.getInstance().sendFeedbackMessage(feedbackContent);
                    onMessageChanged(null, null);
                    break;
            }
        }
    }
}
