/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.norbero.wmq.bean.mine;

public class WithdrawRuleByIncomeResult {

}
