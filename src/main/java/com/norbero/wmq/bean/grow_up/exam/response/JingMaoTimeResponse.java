/*
 * Lombok data object pairing a long leftTime with an int show value.
 */
package com.norbero.wmq.bean.grow_up.exam.response;

import lombok.Data;

@Data
public class JingMaoTimeResponse {
    private long leftTime;
    private int show;
}
