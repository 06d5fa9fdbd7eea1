/*
 * Shows a tipping dialog for the author in hotAuthPage and starts an Alipay or WeChat payment for
 * the amount typed or rolled. After construction, bindData must run once to find the views, attach
 * the click handlers and seed the amount with a random preset. A pay button checks the amount,
 * then asks WalletBiz for an order and passes this dialog as the callback. onBizFinish routes the
 * reply by message code to startAlipay or startWxPay. The WeChat path reuses the wxApi created by
 * the WeChat button click, so that click must come before its reply.
 */
package com.norbero.wmq.activity.other;

import android.app.Dialog;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tool.util.DecimalInputFilter;
import com.tool.util.ImageUtil;
import com.tool.util.JsonUtil;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.PayManager;
import com.norbero.wmq.a.b.api.WxPayRequestParser;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v2.result.HotAuthPage;
import com.norbero.wmq.bean.bean_v2.result.OrderAlipayBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.wxapi.WXPayEntryActivity;

import java.util.Random;

import org.json.JSONException;

/**
 * One instance handles both its own button clicks and the WalletBiz order callbacks, through
 * View.OnClickListener and BaseBizInteface.
 */
public class RewardDialog implements View.OnClickListener, BaseBizInteface {
    private BaseActivity activity;
    private Window window;
    private Dialog dialog;

    private ImageView avatarView;
    private TextView authorNameView;
    private TextView amountView;

    private WalletBiz payRequester;
    private HotAuthPage hotAuthPage;
    private TextView correlationView;

    /**
     * targetType and targetId are passed unchanged to both WalletBiz calls. The constructor
     * overwrites these defaults.
     */
    private int targetType = -1;
    private int targetId = 0;
    /**
     * Pool of 36 amounts used by bindData and the dice button. Each has at most two decimals and
     * is at least 1, so a rolled value always passes both checks in onClick.
     */
    private double[] presetAmounts = {1.68, 1.88, 1.99, 2.22, 2.66, 2.88, 2.99, 3.33, 3.66, 3.88, 3.99, 4.44, 4.66, 4.88, 4.99, 5.55, 5.88, 5.99, 6.66, 6.88, 6.99, 7.77, 8.88, 9.99, 13.14, 17.8, 19.99, 16.88, 18.88, 14.13, 15.16, 16.17, 5.2, 9.2, 5.3, 9.3};
    /**
     * Only records the last roll. onClick reads the amount from amountView instead, so a value the
     * user types takes priority.
     */
    private double selectedAmount = 0;

    /**
     * Sets the layout, overlay type and animation on the window but binds no views; bindData must
     * be called before the dialog is used.
     */
    public RewardDialog(BaseActivity activity, HotAuthPage hotAuthPage, int type, int id) {
        this.payRequester = new WalletBiz(activity);
        Dialog dialog = new Dialog(activity, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_reward_pay);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.alert_dialogAnim);

        this.hotAuthPage = hotAuthPage;
        this.targetType = type;
        this.targetId = id;
        this.dialog = dialog;
        this.activity = activity;
        this.window = window;
    }

    public Dialog getDialog() {
        return dialog;
    }

    private OnPaySuccessListener paySuccessListener;

    public void setOnPaySuccessListener(OnPaySuccessListener paySuccessListener) {
        this.paySuccessListener = paySuccessListener;
    }

    /**
     * type 0 selects the author label and any other value selects the lecturer label. onClick
     * relies on amountView, which is assigned here.
     */
    public void bindData(int type) {
        avatarView = (ImageView) window.findViewById(R.id.civHeadIcon);
        authorNameView = (TextView) window.findViewById(R.id.tvAuthor);
        amountView = (TextView) window.findViewById(R.id.tvValue);
        correlationView = (TextView) window.findViewById(R.id.tvCorrelation);

        String str = "";
        if (type == 0) {
            str = "打赏给作者";
        } else {
            str = "打赏给讲师";
        }
        setTextOrEmpty(correlationView, str);
        correlationView.setVisibility(View.VISIBLE);

        ImageUtil.loadImage(activity,
                hotAuthPage.getFace(), avatarView, R.mipmap.icon_default_new);
        setTextOrEmpty(authorNameView,
                "打赏给—" + hotAuthPage.getTruename());

        window.findViewById(R.id.btnAlipay).setOnClickListener(this);
        window.findViewById(R.id.btnWXpay).setOnClickListener(this);
        window.findViewById(R.id.ivDice).setOnClickListener(this);

        // nextInt returns 0..35. For example, index 24 picks 13.14, which is shown as "13.14".
        Random random = new Random();
        int index = random.nextInt(presetAmounts.length);
        selectedAmount = presetAmounts[index];
        setTextOrEmpty(amountView, selectedAmount + "");

        // The filter is installed after the random value is written, so it applies to later edits
        // only.
        InputFilter[] filters = {new DecimalInputFilter()};
        amountView.setFilters(filters);
    }

    /**
     * Accepts non-empty text with at most two digits after the first dot that parses to a positive
     * double. "2.5" passes, "2.555" fails the digit count, "0" fails the sign test, and "abc"
     * fails through the caught NumberFormatException. The -1 limit keeps a trailing empty part, so
     * "3." gives an empty decimal and passes as 3.0.
     */
    private boolean isValidAmount(String value) {
        boolean valid = false;
        if (!value.isEmpty()) {
            boolean twoDecimal = true;
            if (value.contains(".")) {
                String decimal = value.split("[.]", -1)[1];
                if (decimal.length() > 2) {
                    twoDecimal = false;
                }
            }
            if (twoDecimal) {
                try {
                    double amount = Double.valueOf(value);
                    if (amount > 0) {
                        valid = true;
                    }
                } catch (NumberFormatException e) {
                    valid = false;
                }
            }
        }
        return valid;
    }

    /**
     * Created on each WeChat button click that passes the amount checks; startWxPay sends through
     * this instance.
     */
    private IWXAPI wxApi;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The format check runs before the minimum. "0.5" is well formed but is below 1, so it
            // only shows a toast, while "1.00" requests an order.
            case R.id.btnAlipay: {
                String val = amountView.getText().toString().trim();
                if (isValidAmount(val)) {
                    double d = Double.valueOf(val);
                    if (d < 1) {
                        ToastUtil.show(activity, "不能小于1元");
                    } else {
                        // The order reply arrives later in onBizFinish, which routes it to
                        // startAlipay.
                        payRequester.tipUserOnArticle(hotAuthPage.getId(), d, targetType, targetId, this);
                    }
                } else {
                    ToastUtil.show(activity, "金额有误，请重新输入");
                }
                break;
            }
            case R.id.btnWXpay: {
                String val = amountView.getText().toString().trim();
                if (isValidAmount(val)) {
                    double d = Double.valueOf(val);
                    if (d < 1) {
                        ToastUtil.show(activity, "不能小于1元");
                    } else {
                        wxApi = WXAPIFactory.createWXAPI(activity
                                , "YOUR_WECHAT_APP_ID");

                        // 检测微信版本是否支持支付
                        int wxSdkVersion = wxApi.getWXAppSupportAPI();
                        if (wxSdkVersion >= 570425345) {
                            // Uses a different WalletBiz method from the Alipay branch; its reply
                            // also comes back through onBizFinish.
                            payRequester.tipUser(hotAuthPage.getId(), d, targetType, targetId, this);
                        } else {
                            ToastUtil.show(activity,
                                    "你的手机不支持微信支付,请你更新版本或下载微信");
                        }
                    }
                } else {
                    ToastUtil.show(activity, "金额有误，请重新输入");
                }

                break;
            }
            case R.id.ivDice: {
                // Focus is cleared first, then the typed value is overwritten with a fresh preset.
                amountView.clearFocus();
                Random random = new Random();
                int index = random.nextInt(presetAmounts.length);
                selectedAmount = presetAmounts[index];
                setTextOrEmpty(amountView, selectedAmount + "");
                break;
            }
            default:
                break;
        }
    }

    /**
     * A null result from JsonUtil makes the server-order toast appear, and no payment starts.
     */
    private void startAlipay(String robj1) {
        OrderAlipayBean orderAlipayBean
                = JsonUtil.fromJson(robj1, OrderAlipayBean.class);
        if (null != orderAlipayBean) {
            // The loading dialog stays up until onPayResult dismisses it, which happens on every
            // result.
            activity.getLoadingDialog().showLoading(activity, "正在打开支付宝...");
            new PayManager(activity, orderAlipayBean.getOrder()) {
                @Override
                public void onPayResult(String resultStatus) {
                    RewardDialog.this.activity.getLoadingDialog().dismissLoading();
                    // Only "9000" counts as success. The listener is notified before the dialog is
                    // dismissed; any other status only shows the failure toast and leaves the
                    // dialog open.
                    if ("9000".equals(resultStatus)) {
                        ToastUtil.show
                                (activity, "打赏成功");
                        if (null != paySuccessListener) {
                            paySuccessListener.onPaySuccess();
                        }
                        dialog.dismiss();

                    } else {
                        ToastUtil.show(activity, "打赏失败");
                    }
                }
            }.pay2(orderAlipayBean.getTitle(),
                    orderAlipayBean.getTitle(),
                    String.valueOf(orderAlipayBean.getMoney()));
        } else {
            ToastUtil.show(activity, "服务器未能生成您的订单,请重试");
        }
    }

    /**
     * The payment result is not handled here. The pay scene is set and the dialog closed whether
     * or not the request was sent.
     */
    private void startWxPay(String robj1) {
        try {
            wxApi.sendReq(WxPayRequestParser.parse(robj1));
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(activity, "服务器未能生成您的订单,请重试");
        }
        WXPayEntryActivity.setPayScene(16);
        dialog.dismiss();
    }

    /**
     * With shownFirst true, empty text becomes a fixed placeholder. With false, it becomes ""
     * through emptyIfNull. Only the false form is used in this class.
     */
    private String valueOrDefault(String value, boolean shownFirst) {
        if (shownFirst) {
            if (EmptyChecker.isEmpty(value)) {
                value = "未填写";
            }
        } else {
            value = emptyIfNull(value);
        }
        return value;
    }

    private String emptyIfNull(String value) {
        if (EmptyChecker.isEmpty(value)) {
            value = "";
        }
        return value;
    }

    private void setTextOrEmpty(TextView textView, String value) {
        textView.setText(valueOrDefault(value, false));
    }

    @Override
    public void onBizFinish(Message message) {

        // The code in message.what selects the path: 1046 goes to WeChat and 1061 to Alipay, with
        // obj cast to String. All other codes are ignored.
        switch (message.what) {
            case 1046:
                startWxPay((String) message.obj);
                break;
            case 1061:
                String s = (String) message.obj;
                startAlipay(s);
                break;


            default:
                break;
        }
    }

    public interface OnPaySuccessListener {
        void onPaySuccess();
    }
}
