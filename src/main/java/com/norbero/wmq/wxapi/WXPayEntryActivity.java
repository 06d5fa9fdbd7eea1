/*
 * Handles the WeChat SDK's callbacks and acts only on payment responses. A caller stores a scene
 * code with setPayScene before paying, and onResp reads that static value to choose the wording of
 * a toast. onResp then overwrites the value with the outcome (0 success, 1 cancelled, -1 or 2
 * failed) and closes the activity. dispatchPayResult is called afterwards to turn the stored
 * outcome into a listener call.
 */
package com.norbero.wmq.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tool.util.Logger2;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.listener.DataListener;

/**
 * Description:    微信支付页面回调
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private final String logTag = "WXPayResult";


    /**
     * Shared by all instances and callers: it holds a scene code (16 to 22) before payment and the
     * outcome after it.
     */
    private static int payScene = -1;

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // handleIntent passes the SDK data in the intent to onReq or onResp on this object.
        wxApi.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity may be reused for a later result; setIntent keeps getIntent in step with
        // the newest intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 微信支付结果
        if (resp.getType() == 5) {
            String resultInfo;
            // errCode is only logged here: 0 is success, -1 an error, -2 a user cancel, and any
            // other value unknown.
            switch (resp.errCode) {
                case 0:
                    resultInfo="展示成功页面";
                    break;
                case -1:
                    resultInfo="可能的原因：签名错误、未注册APPID、项目设置APPID不正确、注册的APPID与设置的不匹配、其他异常等。";
                    break;
                case -2:
                    resultInfo="无需处理。发生场景：用户不支付了，点击取消，返回APP。";
                    break;
                default:
                    resultInfo="未知状态";
                    break;
            }
            Logger2.debug(logTag, "支付结果：" + resultInfo);
            // Every scene from 16 to 22 except 20 goes through handleResult with its own task
            // word; any other value, including -1, shows nothing, keeps payScene and leaves the
            // activity open.
            switch (payScene) {
                case 16:
                    handleResult(resp, "打赏");
                    break;
                case 17:
                    handleResult(resp, "购买");
                    break;
                case 18:
                    handleResult(resp, "报名");
                    break;
                case 19:
                    handleResult(resp, "购买");
                    break;
                case 20:
                    // Works like handleResult except that a failure is stored as 2 rather than -1;
                    // both values are non-zero, so dispatchPayResult reports an error either way.
                    if (resp.errCode == 0) {
                        showToast("支付成功");
                        setPayScene(0);
                    } else if (resp.errCode == -2) {
                        showToast("取消支付");
                        setPayScene(1);
                    } else {
                        showToast("支付失败");
                        setPayScene(2);
                    }
                    finish();

                    break;
                case 21:
                    handleResult(resp, "支付");
                    break;
                case 22:
                    handleResult(resp, "支付");
                    break;

            }

        }
    }

    /**
     * For example, errCode -2 under scene 17 shows the cancel toast for 购买 and stores 1, which
     * dispatchPayResult later turns into onError.
     */
    private void handleResult(BaseResp resp, String task) {
        if (resp.errCode == 0) {
            showToast(task + "成功");
            setPayScene(0);
        } else if (resp.errCode == -2) {
            showToast("取消" + task);
            setPayScene(1);
        } else {
            showToast(task + "失败");
            setPayScene(-1);
        }
        finish();
    }

    public static void setPayScene(int payScene) {
        WXPayEntryActivity.payScene = payScene;
    }

    public static int getPayScene() {
        return payScene;
    }

    /**
     * Only a success mark reaches onData; it is reset to -1 before the listener runs, so it is
     * reported only once. Anything else (no payment, cancelled, failed) goes to onError.
     */
    public static void dispatchPayResult(DataListener<Object> dataListener) {
        if (payScene == 0) {
            setPayScene(-1);
            if (dataListener != null) {
                dataListener.onData(null);
            }
        } else {
            if (dataListener != null){
                dataListener.onError(null);
            }
        }
    }
}
