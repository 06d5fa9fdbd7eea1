/*
 * Holds a ranking result: the user's latest and average score, rank and join id, plus a list of
 * ranked entries, each an ItemsBean.
 */
package com.norbero.wmq.bean.grow_up.exam.response;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class RankListResponse {

    private String lastTime;
    private String truename;
    private String face;
    private int lastScore;
    private int avgScore;
    private String avgTime;
    private String school;
    private int rank;
    private int joinId;
    private List<ItemsBean> items;

    @Data
    public static class ItemsBean {

        private int score;
        private String truename;
        private String face;
        private String avgTime;
        private int rank;
        private int userId;
    }

    /**
     * Returns a new empty list instead of null, so callers can iterate without a null check,
     * though additions to it are not kept when items is null.
     */
    public List<ItemsBean> getItems() {
        return items == null ? new ArrayList<>() : items;
    }
}
