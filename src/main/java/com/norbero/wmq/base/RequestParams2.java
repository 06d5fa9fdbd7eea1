/*
 * Builds request parameters. A bean or Map is flattened into a new map, then token, timestamp and
 * sign are added, and the result can be serialized with one shared Gson. toSignedJson and
 * buildSmsParams are built from toParamMap, signParams and toJson.
 */
package com.norbero.wmq.base;

import com.norbero.wmq.constant.AppConstants;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数: 加上登录 token、时间戳和签名, 或转成 JSON
 */
public final class RequestParams2 {
    private static final Gson gson = new Gson();

    private RequestParams2() {
    }

    /**
     * 在参数里加上 token、timestamp 和 sign(接口路径+时间戳+token 的摘要), 返回同一个 Map
     */
    public static Map<String, Object> signParams(String path, Map<String, Object> params) {
        // A null map is replaced, so the result is never null. Otherwise the caller's own map is
        // written into.
        if (params == null) params = new HashMap<>();
        String token = PrefsHelper.getString("token");
        // Without a stored token, the token key is still sent, and the sign covers only the path
        // and the timestamp.
        if (token == null) token = "";
        long timestamp = System.currentTimeMillis();
        params.put("token", token);
        params.put("timestamp", timestamp);
        // Example: path "/a", timestamp 1000 and token "t" are hashed as the string "/a1000t". The
        // same timestamp goes both into the map and into the sign.
        params.put("sign", StringUtil.encrypt(path + timestamp + token));
        return params;
    }

    /**
     * bean 先转为参数 Map 再签名
     */
    public static Map<String, Object> signParams(String path, Object bean) {
        // Signing works on a copy made by toParamMap, so the caller's bean is left unchanged.
        return signParams(path, toParamMap(bean));
    }

    /**
     * 发送短信验证码的参数
     */
    public static String buildSmsParams(String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        return toSignedJson(AppConstants.URL_SEND_CODE, params);
    }

    public static String toSignedJson(String path) {
        return toSignedJson(path, null);
    }

    /**
     * params 可以是 Map 或 bean
     */
    public static String toSignedJson(String path, Object params) {
        // toParamMap(null) gives an empty map, so toSignedJson(path) sends only token, timestamp
        // and sign.
        return toJson(signParams(path, toParamMap(params)));
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * bean 转为参数 Map, 数字保持原样; null 得到空 Map
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> toParamMap(Object bean) {
        Map<String, Object> map = new HashMap<>();
        if (bean == null) return map;
        if (bean instanceof Map) {
            map.putAll((Map<String, Object>) bean);
            return map;
        }
        JsonElement tree = gson.toJsonTree(bean);
        // A bean that serializes to something other than a JSON object, such as a list, gives an
        // empty map.
        if (!tree.isJsonObject()) return map;
        for (Map.Entry<String, JsonElement> entry : ((JsonObject) tree).entrySet()) {
            JsonElement value = entry.getValue();
            if (value.isJsonPrimitive()) {
                JsonPrimitive primitive = value.getAsJsonPrimitive();
                // Example: int page = 2 stays the number 2 and true stays a boolean. Any other
                // primitive becomes a string.
                map.put(entry.getKey(), primitive.isNumber() ? primitive.getAsNumber()
                        : primitive.isBoolean() ? (Object) primitive.getAsBoolean() : primitive.getAsString());
            } else if (!value.isJsonNull()) {
                // Nested objects and arrays are kept as JsonElement values. JSON nulls are
                // skipped, so their keys are absent.
                map.put(entry.getKey(), value);
            }
        }
        return map;
    }
}
