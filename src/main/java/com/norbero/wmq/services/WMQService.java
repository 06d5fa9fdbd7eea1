/*
 * Runs background jobs on the IntentService worker thread, chosen by the intent's action. The
 * banner job fetches the launch banners, replaces the database table and helper cache with them,
 * and downloads each picture into the banner directory unless it is already there. The chat job
 * loads the first page of history for each listed user, and the anonymous callback collects the
 * per-user counts in the shared chatCount map. Once every user has reported, the callback requests
 * the remaining pages and reloads all conversations when the last page is counted. The chat job
 * sets myUserId before the callback reads it.
 */
package com.norbero.wmq.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.tool.net.ApiClient;
import com.tool.net.IoUtils;
import com.tool.net.callback.ResultSubscriber;
import com.tool.net.callback.ViewCallback;
import com.tool.util.DbManager;
import com.tool.util.FileUtil;
import com.tool.util.Logger2;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.msg.easeui.ChatMessageBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.a.b.api.LaunchBannerHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description:    用于后台执行一些任务的
 */

public class WMQService extends IntentService {

    public static final String STARTUP_BANNER = "startup_banner.action";
    public static final String EASE_CHAT_RECORD = "ease_chat_record.action";

    /**
     * Extra keys written by the four-argument startService and read back in downloadChatRecord.
     */
    private static final String INTENT_TOCHATUSERIDS = "toChatUserIds";
    private static final String INTENT_MYUSERID = "myUserId";

    public WMQService(String name) {
        super(name);
    }


    public WMQService() {
        super("WMQService");
    }



    public static void startService(Context context, String action) {
        Intent intent = new Intent(context, WMQService.class);
        intent.setAction(action);
        context.startService(intent);
    }

    /**
     * Variant for EASE_CHAT_RECORD that carries the users whose history is fetched and the
     * logged-in user id as extras; the action must match a known one, or onHandleIntent ignores
     * the intent.
     */
    public static void startService(Context context, String action,
                                    ArrayList<String> toChatUserIds, String myUserId) {
        Intent intent = new Intent(context, WMQService.class);
        intent.putStringArrayListExtra(INTENT_TOCHATUSERIDS, toChatUserIds);
        intent.putExtra(INTENT_MYUSERID, myUserId);
        intent.setAction(action);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();

        // An empty or unrecognized action does nothing.
        if (!StringUtil.isEmpty(action)) {
            switch (action) {
                //启动广告
                case STARTUP_BANNER:
                    getBanners();
                    break;
                // 环信聊天历史记录
                case EASE_CHAT_RECORD:
                    downloadChatRecord(intent);
                    break;
            }
        }
    }

    //获取启动Banner
    public void getBanners() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("section", 0);
        ApiClient apiClient = ApiClient.getInstance();
        apiClient.subscribe(apiClient.getServices().getCouponService().getBanners(params), new ResultSubscriber<>(new ViewCallback<BaseResult<List<BannersBean>>>() {
            @Override
            public void onSuccess(BaseResult<List<BannersBean>> result) {
                // Only code 0 counts as success; any other result leaves the stored banners as
                // they are.
                if (result != null && result.getCode() == 0) {
                    //先清空本地的数据
                    DbManager.dropTable(BannersBean.class);
                    // The table and the helper cache are both cleared even when the new list is
                    // empty, so banners the server no longer returns stop being used.
                    LaunchBannerHelper.clearCachedBanners();
                    List<BannersBean> banners = result.getData();
                    if (EmptyChecker.isNotEmpty(banners)) {
                        //缓存Banner
                        LaunchBannerHelper.cacheBanners(banners);
                        // The database writes and the picture downloads run as two separate
                        // streams over the same list; here each bean is saved with saveOrUpdate on
                        // a new thread.
                        Observable.from(banners).observeOn(Schedulers.newThread())
                                .subscribe((Action1<BannersBean>) DbManager::saveOrUpdate);
                        //下载图片
                        Observable.from(banners).observeOn(Schedulers.newThread())
                                .subscribeOn(Schedulers.io())
                                .filter(bean -> {
                                    // Pictures whose name resolves outside the banner directory,
                                    // or whose file already exists from an earlier run, are
                                    // skipped, so each picture is downloaded at most once while
                                    // its file stays on disk.
                                    File file = new File(AppConstants.BANNER_DIR, bean.getPicName());
                                    return isInBannerDir(file) && !file.exists();
                                })
                                .subscribe(bean -> {
                                    File file = new File(AppConstants.BANNER_DIR, bean.getPicName());
                                    // An empty file is created first; downLoadFile fills it, or
                                    // deletes it on failure so the filter lets a later run retry.
                                    FileUtil.createFile(file.getParent(), file.getName());
                                    downLoadFile(bean.getPic(), file.getAbsolutePath());
                                });
                    }
                }
            }
        }, false));
    }


    /**
     * The base gets a trailing separator so that, if the directory resolves to /x/banner, a file
     * under /x/banner2 fails the prefix test while /x/banner/a.png passes; "." and ".." segments
     * in the name are resolved by getCanonicalPath before the comparison, and an IOException while
     * resolving counts as outside.
     */
    private static boolean isInBannerDir(File file) {
        try {
            String base = new File(AppConstants.BANNER_DIR, ".").getCanonicalPath();
            if (!base.endsWith(File.separator)) base = base + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Requests the URL and writes the whole body to fileName on an io thread, after the Retrofit
     * callback has returned.
     */
    private void downLoadFile(String currentUrl, String fileName) {
        ApiClient.getInstance().getServices().getFeedbackService().downloadFile(currentUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                // Retrofit gives no body for an unsuccessful response, so there is nothing to
                // write and the placeholder file is removed.
                if (body == null) {
                    new File(fileName).delete();
                    return;
                }
                Observable.just(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(responseBody -> {
                            try {
                                // The body is read fully into memory with bytes() before writing;
                                // a read or write error removes the partial file.
                                IoUtils.writeBytes(responseBody.bytes(), fileName);
                            } catch (IOException e) {
                                e.printStackTrace();
                                new File(fileName).delete();
                            }
                        });
            }

            // A failed request drops the empty target file so a later run fetches it again.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                new File(fileName).delete();
            }
        });
    }

    /**
     * 拉取聊天记录
     *
     * @param intent
     */
    private void downloadChatRecord(Intent intent) {
        ArrayList<String> toChatUserIds = intent.getStringArrayListExtra(INTENT_TOCHATUSERIDS);
        //当前登录的用户id
        myUserId = intent.getStringExtra(INTENT_MYUSERID);
        BaseBizInteface.MessageBiz messageBiz = new BaseBizInteface.MessageBiz(this);
        //需要拉去的会话用户
        Logger2.debug("HxChat", "待同步聊天的人数（前）:" + toChatUserIds.size());
        for (String toUser : toChatUserIds) {
            // Page 1 for each user; the result message carries that page's messages in obj and the
            // user's total chat count in arg1.
            messageBiz.loadChatMessages(myUserId, toUser, 1, msg -> {
                synchronized (msg) {
                    Logger2.debug("HxChat", "用户:" + toUser + " toPage:" + 1 +
                            " chatCount:" + msg.arg1);

                    List<ChatMessageBean> chatMessageBeen = (List<ChatMessageBean>) msg.obj;
                    // obj and arg2 are rewritten to the form onChatCount expects: the user id and
                    // the total number of users.
                    msg.obj = toUser;
                    msg.arg2 = toChatUserIds.size();
                    // onChatCount runs before the empty check so every user is counted, even one
                    // with no messages; otherwise the map would never reach the full size.
                    if (callBack != null) callBack.onChatCount(msg);

                    if (EmptyChecker.isEmpty(chatMessageBeen)) {
                        // A positive total with an empty first page means the counts disagree, so
                        // a toast is shown and nothing is imported.
                        if (msg.arg1 > 0)
                            ToastUtil.showToast(WMQService.this, "数据有误");
                        return;
                    }

                    List<EMMessage> emMessages = ChatMessageBean.getAllMessageBody(chatMessageBeen);
                    // Page 1 is imported straight into the chat SDK's local store.
                    EMClient.getInstance().chatManager().importMessages(emMessages);
                    Logger2.debug("HxChat", "用户:" + toUser + " toPage:" + 1 + " 成功导入");
                }
            }, 0);
        }
    }

    /**
     * Per-user totals keyed by user id; created lazily by onChatCount and then trimmed to the
     * remaining counts that onGetChat reads.
     */
    private HashMap<String, Integer> chatCount;

    private String myUserId;

    private IChatCallBack callBack = new IChatCallBack() {

        // Pages still outstanding across all users; each page callback subtracts one, and reaching
        // zero triggers onRefreshMessage.
        int requestCount = 0;

        /**
         * 同步的聊天数量
         *
         * @param msg obj:用户Id, arg1:聊天数量, arg2:用户总数
         */
        @Override
        public void onChatCount(Message msg) {
            if (chatCount == null) chatCount = new HashMap<>();
            // A repeated key overwrites the earlier entry, so the map's size counts distinct user
            // ids.
            chatCount.put((String) msg.obj, msg.arg1);
            // Proceeds only once as many distinct users have reported as the original list held.
            if (chatCount.size() == msg.arg2) {
                Iterator<Map.Entry<String, Integer>> entries = chatCount.entrySet().iterator();
                //删除不超过20条的数据
                while (entries.hasNext()) {
                    Map.Entry<String, Integer> entry = entries.next();
                    // Users with 20 or fewer chats were fully covered by page 1 and are removed;
                    // the rest keep their count minus those 20, so 65 becomes 45.
                    if (entry.getValue() <= 20) {
                        entries.remove();
                    }
                }
                Logger2.debug("HxChat", "待同步聊天的人数（后）:" + chatCount.size());
                //减去第一页已同步的20条
                for (Map.Entry<String, Integer> entry : chatCount.entrySet()) {
                    entry.setValue(entry.getValue() - 20);
                    Logger2.debug("HxChat", "用户：" + entry.getKey() +
                            "剩余需同步的聊天数:" + entry.getValue());
                }
                if (callBack != null) {
                    // Remaining users plus a known user id lead to the page requests; otherwise
                    // the conversations are reloaded right away.
                    if (chatCount.size() > 0 && !StringUtil.isEmpty(myUserId)) callBack.onGetChat();
                    else callBack.onRefreshMessage();
                }
            }
        }

        @Override
        public void onGetChat() {
            BaseBizInteface.MessageBiz messageBiz = new BaseBizInteface.MessageBiz(WMQService.this);
            for (Map.Entry<String, Integer> entry : chatCount.entrySet()) {
                // Ceiling of remaining/20: with 45 left, 45/20 is 2 but 45/20f is 2.25, so toPage
                // becomes 3; with 40 left, both give 2 and toPage stays 2.
                int toPage = entry.getValue() / 20;
                boolean isTrue = entry.getValue() / 20 ==
                        entry.getValue() / (float) 20 ? true : false;
                if (!isTrue) toPage++;

                Logger2.debug("HxChat", "用户：" + entry.getKey() + "待同步的页数:" + toPage);
                // Added before this user's pages are requested.
                requestCount += toPage;
                // Pages start at 2 because page 1 was already imported; a toPage of 3 requests
                // pages 2, 3 and 4.
                for (int i = 2; i < toPage + 2; i++) {
                    messageBiz.loadChatMessages(myUserId, entry.getKey(), i, msg -> {
                        synchronized (msg) {
                            List<ChatMessageBean> chatMessageBeen = (List<ChatMessageBean>) msg.obj;
                            // An empty page still counts as done, so requestCount can reach zero.
                            if (chatMessageBeen == null || chatMessageBeen.isEmpty()) {
                                requestCount -= 1;
                                if (requestCount == 0 && callBack != null) callBack.onRefreshMessage();
                                return;
                            }
                            List<EMMessage> emMessages = ChatMessageBean.getAllMessageBody(chatMessageBeen);
                            EMClient.getInstance().chatManager().importMessages(emMessages);
                            requestCount -= 1;
                            Logger2.debug("HxChat", "成功导入 待同步的页数:" + requestCount);
                            if (requestCount == 0) {
                                if (callBack != null) callBack.onRefreshMessage();
                            }
                        }
                    }, 0);
                }
            }
        }

        @Override
        public void onRefreshMessage() {
            // Reloads the SDK's conversations from local storage so the imported messages appear.
            EMClient.getInstance().chatManager().loadAllConversations();
        }
    };

    private interface IChatCallBack {
        void onChatCount(Message msg);

        //获取聊天记录
        void onGetChat();

        //刷新消息
        void onRefreshMessage();
    }


}
