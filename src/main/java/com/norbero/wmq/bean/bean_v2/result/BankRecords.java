/*
 * Ledger row: io separates income from expense, and money stays a string.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 零钱交易记录(io 0 收入, 1 支出)
 */
@Data
public class BankRecords {

    private String money;
    private int io;
    private String typeName;
    private String createTime;
}
