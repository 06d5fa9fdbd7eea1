/*
 * Title and description pair with a checked flag that starts false.
 */
package com.norbero.wmq.bean.mine.vip;

import lombok.Data;

@Data
public class VipPriceBean {
    private String title;
    private String desc;
    private boolean checked;

    /**
     * Lombok adds no no-arg constructor because this one is declared.
     */
    public VipPriceBean(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

}
