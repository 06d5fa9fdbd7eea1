/*
 * Serializable profile entry with a follow flag. Its constructor sets only id, face and truename,
 * which leaves isFollow false, remark null and subscriberId 0.
 */
package com.norbero.wmq.bean.bean_v2.result;

import java.io.Serializable;

import lombok.Data;

@Data
public class HotAuthPage implements Serializable {

    private boolean isFollow;
    private int id;
    private String face;
    private String remark;
    private String truename;
    private int subscriberId;

    public HotAuthPage(int id, String face, String truename) {
        this.face = face;
        this.truename = truename;
        this.id = id;
    }

}
