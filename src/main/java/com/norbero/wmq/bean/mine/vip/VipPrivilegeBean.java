/*
 * Lombok builds accessors and one constructor taking icon, title, describe and state in that
 * order.
 */
package com.norbero.wmq.bean.mine.vip;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class VipPrivilegeBean {
    private String icon;
    private String title;
    private String describe;
    private int state;
}
