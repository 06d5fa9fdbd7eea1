/*
 * Blocked company entry; it can be built empty for parsing or directly from an id and a name.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 简历屏蔽的公司
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class GetHideCompanys_V2 {

    private int id;
    private String companyName;
}
