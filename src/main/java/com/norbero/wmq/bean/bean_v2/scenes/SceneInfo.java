/*
 * Holds one scene record as plain strings for Gson to fill, with Lombok generating the accessors.
 */
package com.norbero.wmq.bean.bean_v2.scenes;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class SceneInfo {

    private String id;
    private String picurl;
    private String cdnurl;
    private String name;
    private String share;
    private String tel;
    private String time;
    private String browse;
    private String updatetime;
    private String alias;
    private String description;
    /**
     * The JSON key is "switch", a Java keyword, so it is mapped onto this renamed field.
     */
    @SerializedName("switch")
    private String switchX;
    private String isrelease;
    private String tag;
    private String form;

    /**
     * Wraps alias in a fixed page prefix and ".html"; a null alias gives the text "null" in the
     * address.
     */
    public String getDetailAlias(){
        return "https://h5.showcase.example/show/"+alias+".html";
    }
}
