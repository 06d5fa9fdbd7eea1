package com.norbero.wmq.bean.find;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals and toString for these four fields.
 */
@Data
public class FindExtraBean {

    /**
     * icon : string
     * title : string
     * remark : string
     * link : string
     */

    private String icon;
    private String title;
    private String remark;
    private String link;
}
