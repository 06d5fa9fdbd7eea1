/*
 * Complaint type option with an id, a numeric code and its text value.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 投诉/举报类型
 */
@Data
public class ComplainTypeBean {

    private int id;
    private int code;
    private String value;
}
