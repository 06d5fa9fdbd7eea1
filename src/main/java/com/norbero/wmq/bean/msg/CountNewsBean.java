/*
 * Wrapper for a single int count, read through getCount.
 */
package com.norbero.wmq.bean.msg;

import lombok.Data;

/**
 * 未读消息数
 */
@Data
public class CountNewsBean {

    private int count;
}
