package com.norbero.wmq.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.tool.api.MessageApi;
import com.tool.navigation.DeepLinkHandler;
import com.tool.net.ApiClient;
import com.tool.net.callback.ResultSubscriber;
import com.tool.net.callback.ViewCallback;
import com.tool.util.ActivityLauncher;
import com.tool.util.DbManager;
import com.tool.util.PushTypeChecker;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.LaunchBannerHelper;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.base.LayoutActivity;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.AppBubbleBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.msg.easeui.ConversationMsgBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.fragment.find.FindFragment;
import com.norbero.wmq.fragment.grow_up.GrowUpFragment;
import com.norbero.wmq.fragment.msg.MessageFragment;
import com.norbero.wmq.fragment.mine.PersonCenterEuFragment;
import com.norbero.wmq.fragment.mine.PersonCenterPuFragment;
import com.norbero.wmq.fragment.workplace.company.MainJianLiFragment;
import com.norbero.wmq.fragment.workplace.personal.MainZhiWeiFragment;
import com.norbero.wmq.listener.NotificationListener;
import com.norbero.wmq.push.MiPushProvider;
import com.norbero.wmq.push.PushProvider;
import com.norbero.wmq.push.TencentPushProvider;
import com.norbero.wmq.push.notification.card.CardBean2;
import com.norbero.wmq.push.notification.card.CardNotificationManager;
import com.norbero.wmq.services.WMQService;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 职场、消息、发现、成长、我的 五个页签, 按角色(0 个人, 1 企业)选用页面。
 * 负责推送监听和应用内卡片、深度链接、活动气泡、启动页 Banner、聊天登录和聊天记录同步, 按两次返回键退出。
 */
public class MainActivity extends LayoutActivity implements NotificationListener {

    /**
     * A tab's fragment tag is this prefix plus its index; for example, the grow-up tab uses
     * "main_tab_3".
     */
    private static final String TAG_TAB = "main_tab_";
    private static final int TAB_WORKPLACE = 0;
    private static final int TAB_MESSAGE = 1;
    private static final int TAB_FIND = 2;
    private static final int TAB_GROW_UP = 3;
    private static final int TAB_MINE = 4;

    private TextView[] tabs;
    /**
     * -1 means no tab is shown yet, so the first selectTab neither returns early nor finds a
     * fragment to hide.
     */
    private int currentTab = -1;
    /**
     * 1 selects the company pages in createFragment; any other value selects the personal ones.
     */
    private int role;

    private PushProvider pushProvider;
    private CardNotificationManager cardManager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        role = AppSession.getUserInfo().getRole();
        // The array order must match the TAB_ constants, because the array index is used as the
        // tab index.
        tabs = new TextView[]{
                (TextView) findViewById(R.id.tabWorkplace),
                (TextView) findViewById(R.id.tabMessage),
                (TextView) findViewById(R.id.tabFind),
                (TextView) findViewById(R.id.tabGrowUp),
                (TextView) findViewById(R.id.tabMine)};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            // Each button selects the tab at its array position.
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        // 页面重建时显示原来未隐藏的页签
        int tab = TAB_WORKPLACE;
        // After recreation, the fragment manager brings back the tagged fragments; the loop picks
        // the visible one, and with none it stays on workplace.
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < tabs.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAG_TAB + i);
            // If several fragments are visible, the highest index wins.
            if (fragment != null && !fragment.isHidden()) tab = i;
        }
        selectTab(tab);

        //应用内推送卡片, 同时初始化卡片尺寸
        cardManager = new CardNotificationManager(this);
        //活动气泡, 位置按卡片尺寸计算, 须在卡片之后
        AppBubbleBean bubble = AppBubbleBean.analysis();
        if (bubble != null) {
            // The bubble view is placed only when analysis returns a bubble.
            bubble.setView((ImageView) findViewById(R.id.ivBubble));
        }
    }

    @Override
    public void initData() {
        DeepLinkHandler.handleIntent(this, getIntent());
        //启动页上点击的 Banner
        LaunchBannerHelper.openBanner(this, LaunchBannerHelper.takeLaunchBanner());
        // Registration and listening are set up after the banner is handled, and they are torn
        // down in onDestroy.
        startPush();
        //登录聊天并同步聊天记录
        ChatClientManager.getInstance().login();
        syncChatRecords();
        //同步题库
        new com.norbero.wmq.a.b.api.ExamRepository().refresh();
        //消息通知设置存入本地, 设置页从本地读取
        new BaseBizInteface.AccountBiz(this).loadSettings();
    }

    /**
     * 切换页签: 隐藏当前页, 显示(第一次时创建)目标页; 懒加载页在显示时加载
     */
    private void selectTab(int index) {
        // Selecting the tab already shown does nothing.
        if (index == currentTab) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // On the first call the tag "main_tab_-1" matches nothing, so nothing is hidden.
        Fragment current = fm.findFragmentByTag(TAG_TAB + currentTab);
        if (current != null) {
            // Visibility hints tell lazy pages whether they are shown, because hide and show alone
            // do not change the hint.
            current.setUserVisibleHint(false);
            ft.hide(current);
        }
        Fragment next = fm.findFragmentByTag(TAG_TAB + index);
        if (next == null) {
            // A newly created fragment is added already visible and gets no explicit hint here.
            ft.add(R.id.flContent, createFragment(index), TAG_TAB + index);
        } else {
            next.setUserVisibleHint(true);
            ft.show(next);
        }
        // commit runs later, but currentTab changes at once, so a quick second tap compares
        // against the new index.
        ft.commit();
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab's text uses the app colour, and the others turn grey.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.wmq : R.color.color_999999));
        }
    }

    private Fragment createFragment(int index) {
        boolean company = role == 1;
        switch (index) {
            case TAB_WORKPLACE:
                return company ? new MainJianLiFragment() : new MainZhiWeiFragment();
            case TAB_MESSAGE:
                return new MessageFragment();
            case TAB_FIND:
                return new FindFragment();
            case TAB_GROW_UP:
                return new GrowUpFragment();
            case TAB_MINE:
            // An unknown index falls through to the mine page.
            default:
                return company ? new PersonCenterEuFragment() : new PersonCenterPuFragment();
        }
    }

    /**
     * 以用户 key 注册推送别名(小米设备用小米推送, 其它用信鸽), 监听推送并分发启动前保存的推送
     */
    private void startPush() {
        // Xiaomi devices set an alias through Xiaomi push; other devices register with Tencent
        // push using the user key.
        if (PushTypeChecker.isXiaomiDevice()) {
            pushProvider = MiPushProvider.getInstance().setAlias(this);
        } else {
            pushProvider = TencentPushProvider.getInstance().register(this, AppSession.getUserKey());
        }
        // The listener is attached before pending pushes are delivered, so those pushes reach this
        // activity.
        pushProvider.setListener(this).startListening(this);
        pushProvider.deliverPending();
    }

    /**
     * 取服务器上的会话列表, 本地还没有的会话交给 WMQService 拉取聊天记录
     */
    private void syncChatRecords() {
        ApiClient client = ApiClient.getInstance();
        MessageApi api = client.getServices().getTicketService();
        // The request goes into the activity's subscriptions list.
        subscriptions.add(client.buildSubscription(api.fetchChatSessions(RequestParams2.signParams("imdb/getSessions", null)),
                new ResultSubscriber<>(new ViewCallback<BaseResult<List<ConversationMsgBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<ConversationMsgBean>> result) {
                        // A null result, a non-zero code or empty data ends the sync without
                        // action.
                        if (result == null || result.getCode() != 0 || isEmpty(result.getData())) return;
                        ArrayList<String> toChatUserIds = new ArrayList<>();
                        for (ConversationMsgBean bean : result.getData()) {
                            String toUserId = bean.getToUserId();
                            // Passing false asks not to create a conversation; users with no local
                            // conversation are queued for record fetching.
                            if (isNotEmpty(toUserId) && EMClient.getInstance().chatManager()
                                    .getConversation(toUserId, EMConversation.EMConversationType.Chat, false) == null) {
                                toChatUserIds.add(toUserId);
                            }
                        }
                        // The service starts only when at least one conversation is missing
                        // locally.
                        if (!toChatUserIds.isEmpty()) {
                            WMQService.startService(context, WMQService.EASE_CHAT_RECORD, toChatUserIds, AppSession.getUserKey());
                        }
                    }
                }, false)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //打开待处理的外部链接
        DeepLinkHandler.routeDeepLink(this);
        //上报页面停留统计
        new BaseBizInteface.StatisticsBiz(context).uploadStatistics(DbManager.create());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest intent.
        setIntent(intent);
        DeepLinkHandler.handleIntent(this, intent);
    }

    @Override
    public void onBackPressed() {
        //两秒内再按一次退出应用
        if (ActivityLauncher.confirmExit(this)) {
            FApplication.getInstance().exitApp();
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy before these were created.
        if (pushProvider != null) pushProvider.destroy(this);
        if (cardManager != null) cardManager.release();
        super.onDestroy();
    }

    /**
     * 点击的推送: action 为深度链接的页面名(openJob、openArticle 等), object 为其 id
     * (简历为求职意向 fId); 推送没有分享人 shareUserId 和 rId, 同无值时一样为 -1
     */
    @Override
    public void onNotification(String action, String object) {
        // A notification with no action is ignored.
        if (TextUtils.isEmpty(action)) return;
        AppSession.pendingUri = Uri.parse("wmq://" + action + "?id=" + object + "&fId=" + object + "&rId=-1&shareUserId=-1");
        DeepLinkHandler.routeDeepLink(this);
    }

    /**
     * 推送到达时只带动作, 卡片由 onCard 显示
     */
    @Override
    public void onMessage(String content) {
    }

    @Override
    public void onCard(CardBean2 cardBean) {
        // Relies on cardManager having been created in initViews.
        cardManager.showCard(cardBean, true);
    }
}
