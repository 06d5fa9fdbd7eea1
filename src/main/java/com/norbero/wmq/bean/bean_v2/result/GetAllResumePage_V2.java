/*
 * One page of resume rows together with an int totalCount.
 */
package com.norbero.wmq.bean.bean_v2.result;

import java.util.List;

import lombok.Data;

/**
 * 简历分页结果
 */
@Data
public class GetAllResumePage_V2 {

    private int totalCount;
    private List<GetAllResumePage_Bean_V2> data;
}
