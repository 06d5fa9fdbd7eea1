package com.norbero.wmq.a.b.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Alipay payment (billing service, not rebuilt): no payment is ever made. pay/pay2
 * report the result code "6001" (用户取消) to onPayResult; only a test may set another code with
 * setTestResultStatus. "9000" means paid.
 */
public abstract class PayManager {

    public static final String SUCCESS = "9000";
    private static final String CANCELLED = "6001";

    private static String testResultStatus;

    protected final Activity activity;
    protected final String orderId;

    public PayManager(Activity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    /**
     * 支付结果, resultStatus 为支付宝结果码
     */
    public abstract void onPayResult(String resultStatus);

    public void pay(String subject, String body, String price) {
        String status = testResultStatus == null ? CANCELLED : testResultStatus;
        new Handler(Looper.getMainLooper()).post(() -> onPayResult(status));
    }

    public void pay2(String subject, String body, String price) {
        pay(subject, body, price);
    }

    public static boolean isSuccess(String resultStatus) {
        return SUCCESS.equals(resultStatus);
    }

    public static String resultMessage(String resultStatus) {
        if (SUCCESS.equals(resultStatus)) {
            return "支付成功";
        } else if ("8000".equals(resultStatus)) {
            return "支付结果确认中";
        } else if (CANCELLED.equals(resultStatus)) {
            return "支付已取消";
        } else if ("6002".equals(resultStatus)) {
            return "网络连接出错";
        }
        return "支付失败";
    }

    /**
     * 仅供测试: 设定之后 pay 报告的结果码, null 恢复为未支付
     */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }
}
