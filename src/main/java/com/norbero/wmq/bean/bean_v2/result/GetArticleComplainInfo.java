/*
 * Complaint detail that ties an articleId and title to a complaint type and content.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 文章被投诉详情
 */
@Data
public class GetArticleComplainInfo {

    private int articleId;
    private String title;
    private String type;
    private String content;
}
