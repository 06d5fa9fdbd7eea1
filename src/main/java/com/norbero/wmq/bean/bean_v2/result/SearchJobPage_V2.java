/*
 * Search hit made of a numeric id and a position text.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 搜索到的公司/职位
 */
@Data
public class SearchJobPage_V2 {

    private int id;
    private String position;
}
