/*
 * Receives Tencent XG push callbacks and routes notification events into the app's shared push
 * layer. Registration and unregistration outcomes are only logged. Registration error codes are
 * mapped to readable descriptions, and text messages and tag results are ignored. Notification
 * payloads arrive as a JSON custom-content string. parseCustomContent flattens that string into a
 * type/action/object map, which is dispatched on click or broadcast on display, following the same
 * flow as the Xiaomi receiver.
 */
package com.norbero.wmq.broadcast;

import android.content.Context;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tool.util.ActivityLauncher;
import com.tool.util.Logger2;
import com.norbero.wmq.application.FApplication;
import com.norbero.wmq.push.PushProvider;
import com.norbero.wmq.push.TencentPushProvider;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentPushMessageReceiver extends XGPushBaseReceiver {

    /**
     * Maps the SDK's registration code to a description. Code 0 means success, and any code not
     * listed gets the generic unknown-error text.
     */
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        String text;
        if (errorCode == 0) {
            text = "调用成功";
        } else if (errorCode == 2) {
            text = "参数错误，例如绑定了单字符的别名，或是ios的token长度不对，应为64个字符";
        } else if (errorCode == 20) {
            text = "鉴权错误,access id 或者 access key 配置错误";
        } else if (errorCode == 10000) {
            text = "起始错误";
        } else if (errorCode == 10001) {
            text = "操作类型错误码，例如参数错误时将会发生该错误";
        } else if (errorCode == 10002) {
            text = "正在执行注册操作时，又有一个注册操作到来，则回调此错误码";
        } else if (errorCode == 10003) {
            text = "权限配错或者缺少所需权限";
        } else if (errorCode == 10004) {
            text = "so库没有正确导入（Androidstudio可在main文件目录下 添加jniLibs命名的文件夹将SDK文档中的Other-Platform-SO下的7个so库文件夹添加至该目录）";
        } else if (errorCode == 10005) {
            text = "AndroidManifest文件的XGRemoteService节点没有配置或者的该节点的action包名配错";
        } else if (errorCode == 10100) {
            text = "当前网络不可用（切换网络重试）";
        } else if (errorCode == 10101) {
            text = "创建链路失败（切换网络重试）";
        } else if (errorCode == 10102) {
            text = "请求处理过程中， 链路被主动关闭（切换网络重试）";
        } else if (errorCode == 10103) {
            text = "请求处理过程中，服务器关闭链接（切换网络重试）";
        } else if (errorCode == 10104) {
            text = "请求处理过程中，客户端产生异常（切换网络重试）";
        } else if (errorCode == 10105) {
            text = "请求处理过程中，发送或接收报文超时（切换网络重试）";
        } else if (errorCode == 10106) {
            text = "请求处理过程中， 等待发送请求超时（切换网络重试）";
        } else if (errorCode == 10107) {
            text = "请求处理过程中， 等待接收请求超时（切换网络重试）";
        } else if (errorCode == 10108) {
            text = "服务器返回异常报文";
        } else if (errorCode == 10109) {
            text = "未知异常，切换网络 或者 重启设备）";
        } else if (errorCode == 10110) {
            text = "创建链路的handler为null";
        } else {
            text = "如出现其他未知错误 请记录错误日志 与我们取得联系";
        }

        // On success, the token, access id and account are logged. On failure, only the
        // description is logged, and the message fields are not read.
        if (errorCode == 0) {
            Logger2.debug("TencentPush", "\nToken:" + message.getToken() + "\nAccessId:" + message.getAccessId() + "\nAccount:" + message.getAccount());
        } else {
            Logger2.debug("TencentPush", text);
        }
    }


    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        // As in onRegisterResult, zero counts as success. Any other code is logged as a failure
        // with no further detail.
        if (errorCode == 0) {
            //反注册成功
            Logger2.debug("TencentPush", "反注册成功");
        } else {
            //反注册失败
            Logger2.debug("TencentPush", "反注册失败");
        }
    }

    /**
     * 透传消息 也可自定义通知样式
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
    }

    /**
     * Tag results are accepted and dropped without logging.
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    /**
     * 将字符串解析为Map
     */
    private Map<String, String> parseCustomContent(String customContent) {
        // Reads only the three known keys. optString returns an empty string for a missing key, so
        // a parsed object always gives a map with all three entries.
        Map<String, String> map = new HashMap<>();
        try {
            // If the text is not a valid JSON object, this constructor throws JSONException and
            // the empty map is returned. Callers treat that empty map as an unusable payload.
            JSONObject jsonObject = new JSONObject(customContent);
            String type = jsonObject.optString("type");
            map.put("type", type);
            String action = jsonObject.optString("action");
            map.put("action", action);
            String object = jsonObject.optString("object");
            map.put("object", object);
        } catch (JSONException e) {
        }
        return map;
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        Map<String, String> pushContent = parseCustomContent(message.getCustomContent());
        // An empty map means the custom content could not be parsed, so the click is not
        // dispatched.
        if (!pushContent.isEmpty()) {
            PushProvider.dispatch(context, pushContent);
        }
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
        Logger2.debug("TencentPush", message.toString());
        PushProvider pushProvider = TencentPushProvider.getInstance();
        Map<String, String> pushContent = parseCustomContent(message.getCustomContent());
        // Unlike the click path, this runs even when the map is empty, so the action passed may be
        // null.
        pushProvider.broadcastAction(context, 1, pushContent.get("action"));
        // When the app is in the foreground, the content is shown as an in-app card and the system
        // notification is cancelled by its id.
        if (ActivityLauncher.isAppOnTop(context)) {
            pushProvider.notifyCard(message.getTitle(), message.getContent(), pushContent);
            FApplication.getInstance().cancelNotification(message.getNotifactionId());
        }
    }
}
