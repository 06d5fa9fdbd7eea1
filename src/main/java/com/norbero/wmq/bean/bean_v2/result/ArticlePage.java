/*
 * Article list row with title, author name, creation time as text, and view and comment counts.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 文章列表项(cover 为逗号分隔的封面图)
 */
@Data
public class ArticlePage {

    private int id;
    private String cover;
    private String title;
    private String truename;
    private String createTime;
    private int viewNum;
    private int commenNum;
}
