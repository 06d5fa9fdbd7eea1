/*
 * Tag option: a numeric id and its tag text.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 标签
 */
@Data
public class TagResult_V2 {

    private int id;
    private String tag;
}
