/*
 * Mixed feed row holding both event fields (name, begDate) and article fields (title, createTime);
 * the action flag tells the two apart.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 活动/文章混合列表项(action 为 true 时是活动)
 */
@Data
public class getAllListPageBean {

    private int id;
    private boolean action;
    private String cover;
    private String name;
    private String begDate;
    private String truename;
    private String createTime;
    private String title;
}
