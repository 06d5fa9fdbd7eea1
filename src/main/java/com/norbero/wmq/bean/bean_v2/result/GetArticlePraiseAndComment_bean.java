/*
 * Holds an article's collect and praise states together with its praise and comment counts. The
 * getters and setters are written by hand and do nothing beyond plain field access, so each value
 * stays 0 until it is set.
 */
package com.norbero.wmq.bean.bean_v2.result;

public class GetArticlePraiseAndComment_bean {

    private int collectState;
    private int praisecount;
    private int praiseState;
    private int commencount;

    public int getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public int getPraiseState() {
        return praiseState;
    }

    public void setPraiseState(int praiseState) {
        this.praiseState = praiseState;
    }

    public int getCollectState() {
        return collectState;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    public int getCommencount() {
        return commencount;
    }

    public void setCommencount(int commencount) {
        this.commencount = commencount;
    }
}
