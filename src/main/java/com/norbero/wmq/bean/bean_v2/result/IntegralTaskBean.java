/*
 * Plain task record holding an id, a name, a status and two times counts; Lombok @Data generates
 * its accessors.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

@Data
public class IntegralTaskBean {

    private int id;
    private String name;
    private int integral;
    private String remark;
    private int status;
    private String img;
    private int times;
    private int allTimes;
    private String desc;
}
