/*
 * Article row for one author, with createTime as text and the counts as ints.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 专栏作者的文章列表项
 */
@Data
public class AuthFollowArticlePage {

    private int id;
    private String title;
    private String createTime;
    private int viewNum;
    private int commentNum;
    private String cover;
}
