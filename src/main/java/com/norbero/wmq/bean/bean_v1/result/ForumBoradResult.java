/*
 * Serializable forum board record holding an id and a name, with hand-written accessors and a
 * toString.
 */
package com.norbero.wmq.bean.bean_v1.result;

import java.io.Serializable;

public class ForumBoradResult implements Serializable{

    /**
     * A fixed version id keeps older serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private int boradId;
    private String boradName;

    public int getBoradId() {
        return boradId;
    }

    public void setBoradId(int boradId) {
        this.boradId = boradId;
    }

    public String getBoradName() {
        return boradName;
    }

    public void setBoradName(String boradName) {
        this.boradName = boradName;
    }

    @Override
    public String toString() {
        // Produces text like "ForumBoradResult [boradId=3, boradName=null]" when the name is
        // unset.
        return "ForumBoradResult [boradId=" + boradId + ", boradName="
                + boradName + "]";
    }
}
