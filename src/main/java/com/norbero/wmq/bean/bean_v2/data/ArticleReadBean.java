/*
 * Two-field record, built empty and then filled through the Lombok setters.
 */
package com.norbero.wmq.bean.bean_v2.data;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 文章已读记录(article_id 为用户手机号加文章 id)
 */
@Data
@NoArgsConstructor
public class ArticleReadBean {

    private int id;
    private String article_id;
}
