/*
 * DoubleBean key/name pair plus a checked flag; with callSuper false, Lombok's equals and hashCode
 * compare only checked.
 */
package com.norbero.wmq.bean;

import com.norbero.wmq.bean.bean_v1.DoubleBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class TagBean extends DoubleBean {
    private boolean checked;

    /**
     * checked keeps its default of false.
     */
    public TagBean(int key, String name) {
        super(key, name);
    }

    public TagBean(int key, String name, boolean checked) {
        super(key, name);
        this.checked = checked;
    }
}
