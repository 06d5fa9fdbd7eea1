/*
 * Carries invitation totals: points earned and counts of invited company and personal users.
 */
package com.norbero.wmq.bean.mine;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * The generated all-args constructor takes integralIncome, companyCount and personalCount in that
 * order.
 */
@Data
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class InvitegiftCountResult {

    //总积分收入
    private int integralIncome;

    //已邀请企业用户人数
    private int companyCount;

    //已邀请个人用户人数
    private int personalCount;

}
