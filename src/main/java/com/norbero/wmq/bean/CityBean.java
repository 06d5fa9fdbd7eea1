/*
 * City record whose accessors, equals, hashCode and toString come from Lombok @Data.
 */
package com.norbero.wmq.bean;

import lombok.Data;

@Data
public class CityBean {

    /**
     * id
     */
    private int id;
    /**
     * name
     */
    private String name;
    /**
     * 合并
     */
    private String fullname;
}
