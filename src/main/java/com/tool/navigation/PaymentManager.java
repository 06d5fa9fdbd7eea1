/*
 * Starts WeChat or Alipay payments, reporting progress through a BaseView and Alipay results
 * through a ResultListener. WeChat payments go through an IWXAPI created in the constructor.
 * payData is turned into a request and sent, and the pay scene is stored on WXPayEntryActivity for
 * its use. Alipay payments parse payData into an order, show a loading message, and run a
 * PayManager whose onPayResult hides the message and calls the listener.
 */
package com.tool.navigation;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tool.util.JsonUtil;
import com.norbero.wmq.a.b.api.PayManager;
import com.norbero.wmq.a.b.api.WxPayRequestParser;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v2.result.OrderAlipayBean;
import com.norbero.wmq.listener.ResultListener;
import com.norbero.wmq.wxapi.WXPayEntryActivity;

import org.json.JSONException;

/**
 * 统一管理微信和支付宝支付
 */
public class PaymentManager {

    private BaseView payListener;
    private IWXAPI wxApi;

    public PaymentManager(Context context, BaseView payListener){
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        this.payListener = payListener;
    }

    /**
     * 是否支持微信支付
     */
    public boolean isWxPaySupported(){
        // Compares the API level supported by the installed WeChat with a fixed minimum.
        return wxApi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * 微信支付
     * @param payScene 支付场景
     */
    public void payByWeChat(String payData, int payScene){
        // 启动微信支付
        try {
            // A JSONException from parsing payData is only printed, so no request is sent, yet the
            // pay scene below is still set.
            wxApi.sendReq(WxPayRequestParser.toRequest(payData));
        }catch (JSONException e) {
            e.printStackTrace();
        }
        WXPayEntryActivity.setPayScene(payScene);
    }

    /**
     * 支付宝支付
     */
    public void payByAlipay(Activity activity, String payData, ResultListener p){

        OrderAlipayBean order = JsonUtil.fromJson(payData, OrderAlipayBean.class);
        // An order that EmptyChecker treats as empty shows a toast and starts no payment.
        if (EmptyChecker.isNotEmpty(order)) {
            String price = String.valueOf(order.getMoney());
            String name = order.getTitle();
            // The title is passed twice, as params[1] and params[2], with the money as a string in
            // params[3]; params[0] is the order string handed to PayManager.
            runAlipayTask(activity, p, order.getOrder(), name, name, price);
        } else {
            payListener.showToast("服务器未能生成您的订单，请重试");
        }
    }

    /**
     * 发起支付宝支付
     */
    private void runAlipayTask(Activity activity, ResultListener p, String... params) {
        payListener.showLoading("正在打开支付宝...");
        PayManager pay = new PayManager(activity, params[0]) {
            @Override
            public void onPayResult(String resultStatus) {
                payListener.dismissLoading();
                // Only status 9000 counts as success; any other status calls onFailure with an
                // empty message.
                if ("9000".equals(resultStatus)) {
                    p.onSuccess();
                } else {
                    p.onFailure("");
                }
            }
        };
        pay.pay2(params[1], params[2], params[3]);
    }
}
