/*
 * Course sharing flags, with Lombok accessors and a check on whether watching is allowed.
 */
package com.norbero.wmq.bean.bean_v1.result;

import java.io.Serializable;

import lombok.Data;

@Data
public class CourseShareAttr implements Serializable{
    private int free;
    private int integral;

    //是否允许观看
    public boolean canShareToWatch(){

        // True when free is 1 or integral is positive; e.g. free 0 with integral 0 is false.
        return free == 1 || integral > 0;
    }
}
