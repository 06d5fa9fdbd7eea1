/*
 * Sign-up result carrying a bookId and an int free flag.
 */
package com.norbero.wmq.bean.bean_v2.result.expandbusiness;

import lombok.Data;

/**
 * 活动报名结果(free 1 为免费)
 */
@Data
public class BookActiveBean {

    private String bookId;
    private int free;
}
