/*
 * Builds a WeChat PayReq from server JSON by copying seven string fields one to one.
 */
package com.norbero.wmq.a.b.api;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把服务端返回的微信支付参数(appid, partnerid, prepayid, package, noncestr, timestamp, sign)转成 PayReq
 */
public class WxPayRequestParser {

    public static PayReq parse(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        // getString throws JSONException for any missing key, so a partial payload fails before a
        // request is built. The JSON key "package" fills packageValue.
        return createPayReq(obj.getString("appid"), obj.getString("partnerid"), obj.getString("prepayid"),
                obj.getString("package"), obj.getString("noncestr"), obj.getString("timestamp"), obj.getString("sign"));
    }

    public static PayReq toRequest(String json) throws JSONException {
        // Same result as parse.
        return parse(json);
    }

    public static PayReq createPayReq(String appId, String partnerId, String prepayId, String packageValue,
                                      String nonceStr, String timeStamp, String sign) {
        // The fields are copied without validation, and sign is passed through unchanged.
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        return req;
    }
}
