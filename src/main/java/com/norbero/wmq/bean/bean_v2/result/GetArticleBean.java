/*
 * Article detail state: the author userid, a praise count, and the praise and collect states as
 * ints.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 文章详情(praiseState/collectState 1 为已点赞/已收藏)
 */
@Data
public class GetArticleBean {

    private int id;
    private int userid;
    private int praisecount;
    private int praiseState;
    private int collectState;
}
