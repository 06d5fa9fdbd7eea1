/*
 * Serializable data bean whose accessors are generated by Lombok; page is 1 unless something sets
 * it.
 */
package com.norbero.wmq.bean.bean_v2.result;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetBoradV2Bean implements Serializable {
    private int id;
    private String title;
    private String icon;
    private int page=1;
}
