/*
 * Wraps one shared Gson to turn objects into JSON and parse JSON into objects, typed generics,
 * lists and org.json objects. The many alias methods all delegate to fromJson, parseList or parse,
 * so a change to those three changes every alias.
 */
package com.tool.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 解析工具。无法解析的内容（包括 null 和空串）一律返回 null，不抛异常。
 */
public class JsonUtil {

    /**
     * A single Gson is reused for every call, which is fine because Gson instances are
     * thread-safe.
     */
    private static final Gson gson = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /**
     * For generic results such as BaseResult&lt;List&lt;X&gt;&gt;.
     */
    public static <T> T fromJsonType(String json, TypeToken<T> typeToken) {
        try {
            // The anonymous TypeToken subclass keeps the type arguments that a Class object loses
            // at run time.
            return gson.fromJson(json, typeToken.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A JSON array of objects, each parsed as clazz.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            // A null string throws inside the parser and is caught. An empty string parses to JSON
            // null, which is not an array.
            JsonElement element = new JsonParser().parse(json);
            if (element == null || !element.isJsonArray()) {
                return null;
            }
            List<T> list = new ArrayList<>();
            for (JsonElement item : element.getAsJsonArray()) {
                // One element that cannot be mapped makes the whole call return null. A JSON null
                // element becomes a null entry in the list.
                list.add(gson.fromJson(item, clazz));
            }
            // "[]" gives an empty list, not null.
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> List<T> toList(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    /**
     * A page of rows, given as the JSON array of its rows.
     */
    public static <T> List<T> parsePage(String json, Class<T> clazz) {
        return parseList(json, clazz);
    }

    public static JSONObject parse(String json) {
        // Null is checked first because only JSONException is caught below.
        if (json == null) {
            return null;
        }
        try {
            // An empty string or array text throws JSONException and returns null.
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static JSONObject toJsonObject(String json) {
        return parse(json);
    }
}
