/*
 * Holds three double amounts for a tax result; Lombok adds accessors.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

@Data
public class TaxesBean {
    private double to;
    private double taxe;
    private double all;

}
