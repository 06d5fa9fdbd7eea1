package com.norbero.wmq.bean.bean_v2.result;

import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

import lombok.Data;

@Data
public class IndexBean {

    private String name;
    private String value;

    /**
     * Sets AppSession.isNotificationEnabled and hasTradePassword to true only when the first "payPassword" entry parses
     * to 1. The flag is left unchanged if the list is empty, the entry is absent, or its value is
     * not an integer.
     */
    public static void payPassword(List<IndexBean> list) {
        if (EmptyChecker.isNotEmpty(list)) {
            IndexBean indexBean = null;
            for (IndexBean input : list) {
                if (input.getName().equals("payPassword")) {
                    indexBean = input;
                    break;
                }
            }

            if (EmptyChecker.isNotEmpty(indexBean)) {
                try {
                    AppSession.hasTradePassword = AppSession.isNotificationEnabled = Integer.parseInt(indexBean.getValue()) == 1;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Parses the first "balance" entry, so "12.50" gives 12.5. Returns 0.0 if the list is empty or
     * the entry is absent or unparseable.
     */
    public static double balance(List<IndexBean> list) {
        if (EmptyChecker.isNotEmpty(list)) {
            IndexBean indexBean = null;
            for (IndexBean input : list) {
                if (input.getName().equals("balance")) {
                    indexBean = input;
                    break;
                }
            }

            if (EmptyChecker.isNotEmpty(indexBean)) {
                try {
                    return Double.parseDouble(indexBean.getValue());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        return 0.0;
    }

}
