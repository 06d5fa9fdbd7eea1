/*
 * Icon-and-text privilege entry; Lombok @Data generates its accessors.
 */
package com.norbero.wmq.bean.mine.vip;

import lombok.Data;

//会员特权bean
@Data
public class PrivilegeListBean {
    private String icon;
    private String desc;
}
