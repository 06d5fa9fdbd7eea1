/*
 * Serializable id and city name pair with Lombok-generated accessors and equality.
 */
package com.norbero.wmq.bean.bean_v1;

import java.io.Serializable;

import lombok.Data;

@Data
public class CitysBean implements Serializable {
    private int id;
    private String city;
}
