/*
 * Lombok @Data holder for an article search result, with six string fields and three int ids.
 */
package com.norbero.wmq.bean.search.response;

import lombok.Data;

@Data
public class SearchArticleBean {

    private String key;

    private String value;

    private String store;

    private String name;

    private String position;

    private String contents;

    private int id;

    private int companyId;

    private int userId;

}
