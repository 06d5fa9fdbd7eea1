/*
 * Forum post data with Lombok-generated accessors; two fields start with set values instead of
 * Java defaults.
 */
package com.norbero.wmq.bean.grow_up.information_community;

import lombok.Data;

@Data
public class ArticleBean {
    /**
     * Starts at 0 until assigned.
     */
    private int id = 0;
    private int boradId;        //圈子id
    private String cover;       //封面
    private String title;       //题目
    private String content;     //内容
    private int present;        //判断是否为精选
    /**
     * Starts as an empty string, so reading it before assignment never returns null.
     */
    private String forumAbstract = ""; //帖子摘要
}
