/*
 * Lombok data holder that pairs a main article's title, cover and link with a list of WmqArticle
 * sub-articles.
 */
package com.hyphenate.easeui.wmq_demand;

import java.util.List;

import lombok.Data;

/**
 * 图文消息: 主文章及多图文的子文章列表
 */
@Data
public class WmqArticleBean {

    private String title;
    private String cover;
    private String link;
    private List<WmqArticle> forumSubsetResultList;
}
