/*
 * Holds the same paged scene-list shape, with a classid string in place of user data.
 */
package com.norbero.wmq.bean.bean_v2.scenes;

import java.util.List;

import lombok.Data;

@Data
public class SceneTamBean {

    private int code;
    private String message;
    private int PageCount;
    private int PageIndex;
    private int total;
    private int PageSize;
    private String classid;
    private List<SceneInfo> list;

}
