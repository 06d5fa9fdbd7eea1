/*
 * Holds one page of scene records with a status code, message, paging counts and the owning user's
 * profile.
 */
package com.norbero.wmq.bean.bean_v2.scenes;

import java.util.List;

import lombok.Data;

@Data
public class SceneItemDataBean {

    private int code;
    private String message;
    private SceneUser user;
    /**
     * Gson matches field names exactly, so these capitalised names must match the JSON keys.
     */
    private int PageCount;
    private int PageIndex;
    private int total;
    private int PageSize;
    private List<SceneInfo> list;

    @Data
    public static class SceneUser {

        private String username;
        private String face;
        private String id;
        private String mobile;
        private String truename;

    }

}
