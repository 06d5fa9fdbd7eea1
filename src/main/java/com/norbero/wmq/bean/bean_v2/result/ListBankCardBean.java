/*
 * Pairs a list of card records with a list of name/value entries, both nested serializable Lombok
 * beans.
 */
package com.norbero.wmq.bean.bean_v2.result;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ListBankCardBean implements Serializable{

    private List<CardBean> card;
    private List<InfoBean> info;

    /**
     * True when either list is unset; two empty but non-null lists give false.
     */
    public boolean isNull() {
        return card == null || info == null;
    }

    @Data
    public static class CardBean implements Serializable {

        private int id;
        private int userId;
        private String bankType;
        private String cardNum;
        private String createTime;

        private String bankLogo;
    }

    @Data
    public static class InfoBean implements Serializable {

        private String name;
        private double value;

    }
}
