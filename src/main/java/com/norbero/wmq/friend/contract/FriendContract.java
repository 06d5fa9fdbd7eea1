/*
 * Defines the shared base for the friend screens. FriendView gathers the callbacks for add-friend
 * checks, limits, pay prompts and member opening, and FriendPresenter holds the common request
 * logic that concrete presenters call from their own abstract entry points. Each request shows a
 * loading message and fills a parameter map. It then passes the map to getParams with an endpoint
 * path and subscribes to a service call, whose callback maps the result code to one view method.
 * The WeChat payment does not report back here, so refreshState must be called afterwards to
 * report an opened membership.
 */
package com.norbero.wmq.friend.contract;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.tool.navigation.PaymentManager;
import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.listener.ResultListener;
import com.norbero.wmq.wxapi.WXPayEntryActivity;

import java.util.HashMap;

/**
 * 交友模块 - 基础 Contract
 * 提供添加好友、开通商务会员、微信/支付宝支付等基础能力。
 */
public interface FriendContract {

    /**
     * 交友View基类 - 继承 BaseView
     */
    interface FriendView extends BaseView {
        /** 可以添加好友 */
        void onFriendRequestSent();
        /** 好友已添加 */
        void onFriendAdded();
        /** 显示限制提示 */
        void showLimitTip(String message);
        /** 提示需要支付 */
        void showPayTip(String message, double price);
        /** 商务会员已开通 */
        void onMemberOpened();
    }

    /**
     * 交友Presenter基类
     */
    abstract class FriendPresenter<V extends FriendView> extends BasePresenter<V> {
        public final int typeNone = 0;
        public final int typeOne = 1;
        public final int typeTwo = 2;
        public final int typeThree = 3;
        public final int typeFour = 4;
        /**
         * Built once in the constructor from the same context and view. It checks WeChat support
         * and starts both the WeChat and the Alipay payment.
         */
        private PaymentManager wxPayHelper;

        public FriendPresenter(Context context, V view) {
            super(context, view);
            wxPayHelper = new PaymentManager(context, view);
        }

        // ==================== 基础能力 ====================

        /**
         * 检查是否可以添加好友（含VIP额度检查）
         * @param role 用户角色，为 -1 时不处理
         */
        protected void checkWhetherAddFriend(final int role) {
            // A role of -1 returns before any loading message or request, so the view gets no
            // callback at all.
            if (role == -1) {
                return;
            }
            view.showLoading("\u6b63\u5728\u64cd\u4f5c\uff0c\u8bf7\u7a0d\u540e...");
            HashMap<String, Object> map = new HashMap<>();
            map.put("role", role);
            // getParams receives the endpoint path and the map before the call, and the same map
            // object is then passed to the service.
            getParams("friends/isWhetherAddFriends", map);
            subscribe(apiService.getGoodsService().isWhetherAddFriends(map), new ViewCallback<BaseResult<Double>>(view) {
                @Override
                public void onSuccess(BaseResult<Double> baseResult) {
                    // Code 0 calls onFriendRequestSent, code 2 chooses between a pay prompt and a
                    // limit tip, and any other code shows the server message as a toast.
                    if (baseResult.getCode() == 0) {
                        FriendPresenter.this.view.onFriendRequestSent();
                    } else if (baseResult.getCode() == 2) {
                        // The total count picks the prompt: totalCount 5 gives showPayTip with the
                        // message and the data as the price, while 6 or more gives showLimitTip
                        // with only the message.
                        if (baseResult.getTotalCount() < 6) {
                            FriendPresenter.this.view.showPayTip(baseResult.getMessage(), baseResult.getData());
                        } else {
                            FriendPresenter.this.view.showLimitTip(baseResult.getMessage());
                        }
                    } else {
                        FriendPresenter.this.view.showToast(baseResult.getMessage());
                    }
                }
            }, true);
        }

        /**
         * 添加好友
         */
        protected void addFriend(int role, int b_userId, int b_roleId, int type) {
            if (role == -1) {
                return;
            }
            view.showLoading("\u6b63\u5728\u64cd\u4f5c\uff0c\u8bf7\u7a0d\u540e...");
            HashMap<String, Object> map = new HashMap<>();
            map.put("role", role);
            map.put("bUserId", b_userId);
            map.put("bUserRole", b_roleId);
            map.put("type", type);
            getParams("friends/addFriends", map);

            // Only code 0 calls onFriendAdded; every other code shows the message as a toast, so a
            // failed add has no dedicated callback.
            subscribe(apiService.getGoodsService().addFriends(map), new ViewCallback<BaseResult>(view) {
                @Override
                public void onSuccess(BaseResult baseResult) {
                    if (baseResult.getCode() == 0) {
                        FriendPresenter.this.view.onFriendAdded();
                    } else {
                        FriendPresenter.this.view.showToast(baseResult.getMessage());
                    }
                }
            }, true);
        }

        // ==================== 支付 ====================

        /**
         * 开通商务会员 -- 微信支付
         */
        protected void payFriendByWechat(final int role) {
            // When WeChat pay is unsupported, this stops with a toast before any loading message
            // or order request.
            if (!wxPayHelper.isWxPaySupported()) {
                view.showToast("\u4f60\u7684\u624b\u673a\u4e0d\u652f\u6301\u5fae\u4fe1\u652f\u4ed8\uff0c\u8bf7\u60a8\u66f4\u65b0\u7248\u672c\u6216\u4e0b\u8f7d\u5fae\u4fe1");
                return;
            }
            view.showLoading("\u6b63\u5728\u4e3a\u60a8\u751f\u6210\u8ba2\u5355...");
            HashMap<String, Object> map = new HashMap<>();
            map.put("role", role);
            getParams("bank/addWxFriendsOrder", map);
            subscribe(apiService.getUploadService().addWxFriendsOrder(map), new ViewCallback<BaseResult<Object>>(view) {
                @Override
                public void onSuccess(BaseResult<Object> baseResult) {
                    if (baseResult.getCode() == 0) {
                        // The order data is read as Object, so it is serialised back to JSON with
                        // Gson before the payment helper gets it as a string.
                        String jsonStr = new Gson().toJson(baseResult.getData());
                        // No view callback follows this call; the opened membership is reported
                        // only when refreshState later finds the pay scene at 0.
                        wxPayHelper.payByWeChat(jsonStr, 21);
                    } else {
                        FriendPresenter.this.view.showToast(baseResult.getMessage());
                    }
                }
            });
        }

        /**
         * 开通商务会员 -- 支付宝支付
         */
        protected void payFriendByAlipay(final int role) {
            // Unlike the WeChat path there is no support check, so the loading message and the
            // order request go out at once.
            view.showLoading("\u6b63\u5728\u4e3a\u60a8\u751f\u6210\u8ba2\u5355...");
            HashMap<String, Object> map = new HashMap<>();
            map.put("role", role);
            getParams("bank/addAlpayFriendsOrder", map);
            subscribe(apiService.getUploadService().addAlipayFriendsOrder(map), new ViewCallback<BaseResult<Object>>(view) {
                @Override
                public void onSuccess(BaseResult<Object> baseResult) {
                    if (baseResult.getCode() == 0) {
                        String payInfo = new Gson().toJson(baseResult.getData());
                        // The Alipay payment starts only when the presenter's context is an
                        // Activity, since payByAlipay takes one.
                        if (FriendPresenter.this.context instanceof Activity) {
                            wxPayHelper.payByAlipay((Activity) FriendPresenter.this.context, payInfo, new ResultListener() {
                                @Override
                                public void onSuccess() {
                                    // The success toast comes before onMemberOpened, the same
                                    // order refreshState uses.
                                    FriendPresenter.this.view.showToast("\u5546\u52a1\u4f1a\u5458\u5f00\u901a\u6210\u529f\uff0c\u8bf7\u7ee7\u7eed\u6dfb\u52a0\u597d\u53cb\u3002");
                                    FriendPresenter.this.view.onMemberOpened();
                                }

                                @Override
                                public void onFailure(String msg) {
                                }
                            });
                        }
                    } else {
                        FriendPresenter.this.view.showToast(baseResult.getMessage());
                    }
                }
            });
        }

        /**
         * 检查微信支付结果
         * @return 是否已开通
         */
        public boolean refreshState() {
            // Scene 0 is reset to -1 before the view is notified, so the toast and onMemberOpened
            // fire once. For example, after the scene becomes 0 the first call returns true and
            // the next call returns false.
            if (WXPayEntryActivity.getPayScene() == 0) {
                WXPayEntryActivity.setPayScene(-1);
                view.showToast("\u5546\u52a1\u4f1a\u5458\u5f00\u901a\u6210\u529f\uff0c\u8bf7\u7ee7\u7eed\u6dfb\u52a0\u597d\u53cb\u3002");
                view.onMemberOpened();
                return true;
            }
            return false;
        }

        // ==================== 抽象方法 ====================

        /** 添加好友 */
        public abstract void addFriend(int bUserId, int bRole, int type);

        /** 微信支付开通商务会员 */
        public abstract void payByWechat();

        /** 支付宝支付开通商务会员 */
        public abstract void payByAlipay();

        /** 检查好友数限制 */
        public abstract void checkFriendLimit();
    }
}
