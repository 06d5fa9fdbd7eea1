/*
 * Tag record with a checked flag for selection state. getAuthTag parses a JSON array of tags.
 */
package com.norbero.wmq.bean.bean_v2.result;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 文章类型标签
 */
@Data
public class AuthTagBean {

    private String tagId;
    private String tagName;
    private boolean checked;

    /**
     * 解析标签列表 JSON, 解析失败返回空列表
     */
    public static List<AuthTagBean> getAuthTag(String json) {
        try {
            // The anonymous TypeToken subclass keeps the List element type that erasure would
            // otherwise drop.
            List<AuthTagBean> tags = new Gson().fromJson(json, new TypeToken<List<AuthTagBean>>() {
            }.getType());
            // Both a parse failure and a null result give a new empty list, so callers never
            // receive null.
            return tags == null ? new ArrayList<>() : tags;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
