/*
 * Holds a ranking result: the caller's own integral, rank text and today's integral, plus a list
 * of TopsBean entries.
 */
package com.norbero.wmq.bean.bean_v2.result;

import java.util.List;

import lombok.Data;

@Data
public class ListIntegralTopsBean {
    private int myIntegral;
    private String myTop;
    private int myTodayIntegral;
    private List<TopsBean> tops;

    public int getMyIntegral() {
        return myIntegral;
    }

    public String getMyTop() {
        return myTop;
    }

    public int getMyTodayIntegral() {
        return myTodayIntegral;
    }

    public List<TopsBean> getTops() {
        return tops;
    }
}
