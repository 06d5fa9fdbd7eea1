/*
 * Web page for company auth payment. Page script calls clientJS.showPayDialog; the bridge stores
 * the chosen payType and the session company id, then asks the presenter to submit. The
 * presenter's callbacks drive the rest. showSuccess opens a three-option bottom dialog whose first
 * two options call the presenter again with the stored payType and companyId, and whose third
 * shares to WeChat. showFirstError starts an Alipay payment from order JSON and forwards the
 * result code to UserPayStateActivity. showSecondError sends a WeChat pay request.
 */
package com.norbero.wmq.activity.workplace.company.auth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tool.util.share.ShareHelper;
import com.tool.util.ViewUtils;
import com.tool.util.JsonUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.mvp.contract.auth.AuthOrderContract;
import com.norbero.wmq.a.b.api.PayManager;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.a.b.api.WxPayRequestParser;
import com.norbero.wmq.auth.AuthPresenter;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v1.result.OrderInfo;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.listener.DialogButtonListener;

import org.json.JSONException;

/*===========================================================
    企业认证充值过程中WEB页面的Activity
============================================================*/

public class WebAuthPayActivity extends WebViewActivity implements AuthOrderContract.View {

    /**
     * Filled by the JS selection and reused when the dialog choice is made, so showSuccess depends
     * on a prior showPayDialog call.
     */
    private int payType;
    private int companyId;

    public AuthOrderContract.Presenter buildPresenter(Context context) {
        return new AuthPresenter(context, this);
    }

    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Registered under "clientJS", so page script calls it as
        // window.clientJS.showPayDialog(...).
        webView.addJavascriptInterface(new JsPayBridge(context, (what, obj) -> {
            switch (what) {
                case JsPayBridge.ACTION_SELECT:
                    // obj is the Integer boxed by showPayDialog, and the cast unboxes it. A
                    // company id of 0 shows a toast and sends no request. The two trailing
                    // arguments are always empty strings here.
                    payType = (int) obj;
                    companyId = AppSession.getCompanyInfo().getCompanyId();
                    if (companyId != 0) {
                        ((AuthOrderContract.Presenter) presenter).submit(payType, companyId, "", "");
                    } else {
                        showToast("企业编号有误，请联系客服解决");
                    }
                    break;
            }
        }), "clientJS");
    }

    public static class JsPayBridge extends JsInterface {
        /**
         * The only event code the bridge emits.
         */
        static final int ACTION_SELECT = 1;

        public JsPayBridge(Context context, JsCallback listener) {
            super(context, listener);
        }

        @JavascriptInterface
        public void showPayDialog(int payType, String beanBytes) {
            if (listener != null) {
                listener.onEvent(ACTION_SELECT, payType);
            }
        }
    }

    /**
     * Bottom dialog as wide as AppSession.screenWidth. Rows ll01, ll02 and ll03 report 1, 2 and 3
     * with a null obj, then dismiss the dialog.
     */
    public  void showPaymentChooser(Context context, DialogButtonListener listener) {
        Dialog mPlanetDialog = new Dialog(context, R.style.MyAlertDialog);
        Window window = mPlanetDialog.getWindow();
        window.setContentView(R.layout.dialog_auth_pay);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);  //添加动画
        window.setGravity(Gravity.BOTTOM);  // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AppSession.screenWidth;
        window.findViewById(R.id.ll01).setOnClickListener(view -> {
            listener.onClick(1, null);
            mPlanetDialog.dismiss();
        });
        window.findViewById(R.id.ll02).setOnClickListener(view -> {
            listener.onClick(2, null);
            mPlanetDialog.dismiss();
        });
        window.findViewById(R.id.ll03).setOnClickListener(view -> {
            listener.onClick(3, null);
            mPlanetDialog.dismiss();
        });
        mPlanetDialog.show();
    }

    @Override
    public void showFirstError(String data) {
        // An unparseable order gives null and a retry toast. The subject is passed as both title
        // and body, and the amount as a string.
        OrderInfo orderInfoBean = JsonUtil.fromJson(data, OrderInfo.class);
        if (orderInfoBean != null) {
            showLoading("正在打开支付宝...");
            // 阿里支付请求
            new PayManager(this, String.valueOf(orderInfoBean.getId())) {
                @Override
                public void onPayResult(String code) {
                    // The payment code goes to UserPayStateActivity unchanged, where "9000" shows
                    // success and other codes show failure, and then this page closes.
                    dismissLoading();
                    startActivity(new Intent(context, UserPayStateActivity.class).putExtra("payState", code));
                    finish();
                }
            }.pay(orderInfoBean.getSubject(), orderInfoBean.getSubject(), String.valueOf(orderInfoBean.getMoney()));
        } else {
            showToast("服务器未能生成您的订单，请重试");
        }
    }

    @Override
    public void showSecondError(String data) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        // When the installed WeChat reports an API level below this threshold, only a toast is
        // shown and the page stays open.
        if (api.getWXAppSupportAPI() >= 570425345) {
            try {
                api.sendReq(WxPayRequestParser.parse(data));
            } catch (JSONException e) {
                e.printStackTrace();
                showToast("服务器未能生成您的订单，请重试");
            }
            // Runs even after a parse failure, so the page closes right after the error toast.
            finish();
        } else {
            showToast("你的手机不支持微信支付,请你更新版本或下载微信");
        }
    }

    @Override
    public void showSuccess() {
        // Choices 1 and 2 reuse the payType and companyId stored from the last JS selection.
        showPaymentChooser(context, (what, obj) -> {
            switch (what) {
                case 1:
                    ((AuthOrderContract.Presenter) presenter).loadItems(payType, companyId);
                    break;
                case 2:
                    ((AuthOrderContract.Presenter) presenter).deleteItem(payType, companyId);
                    break;
                case 3:
                    // Fetches share content asynchronously and shares it to WeChat; an error shows
                    // its message as a toast.
                    ShareSender.shareCompany(new DataListener<ShareBean>() {
                        @Override
                        public void onError(String errorMsg) {
                            showToast(errorMsg);
                        }

                        @Override
                        public void onData(ShareBean data) {
                            ShareHelper.share2(context, SHARE_MEDIA.WEIXIN, data);
                        }
                    });
                    break;
            }
        });
    }
}
