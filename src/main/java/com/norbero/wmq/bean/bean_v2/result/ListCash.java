/*
 * Withdrawal row whose state, time, amount and bank card name are all strings.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 提现记录(state 如 "审核中")
 */
@Data
public class ListCash {

    private String state;
    private String createTime;
    private String money;
    private String bankCardName;
}
