/*
 * Option entry whose level is stored as text but read as int.
 */
package com.norbero.wmq.bean.mine.vip;

import lombok.Data;

@Data
public class VipBean {
    private String vip;
    private String money;
    private String price;
    private int label = -1;
    private boolean check;

    /**
     * Parses on each call, so null or non-numeric text throws NumberFormatException.
     */
    public int getVip() {
        return Integer.parseInt(vip);
    }
}
