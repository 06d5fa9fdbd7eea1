/*
 * Holds a trend page: recommended entries alongside the list of news items.
 */
package com.norbero.wmq.bean.find.circle;

import java.util.List;

import lombok.Data;

@Data
public class TrendListBean {

    private List<RecommendBean> recommendList;
    private List<NewsInfoBean> list;
}
