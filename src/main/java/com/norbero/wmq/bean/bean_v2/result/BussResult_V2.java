/*
 * Industry option: a numeric id and its name.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 公司行业
 */
@Data
public class BussResult_V2 {

    private int id;
    private String name;
}
