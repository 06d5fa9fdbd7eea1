/*
 * Holds an id and a uerid, and Lombok generates only getters and setters for them.
 */
package com.norbero.wmq.bean.bean_v2.data;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BeRecalled {

    private int id;
    private String uerid;
}
