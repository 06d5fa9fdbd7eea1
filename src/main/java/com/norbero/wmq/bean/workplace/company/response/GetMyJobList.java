/*
 * Holds one job entry returned for the company's own job list; Lombok @Data generates its
 * accessors, equals, hashCode and toString.
 */
package com.norbero.wmq.bean.workplace.company.response;

import lombok.Data;

/**
 * @ClassName GetMyJobList
 **/
@Data
public class GetMyJobList {
    /**
     * Starts at -1 rather than 0, so an instance whose id is never set reports -1.
     */
    private int id = -1;

    private String title;

    private int classId;

    private int workCity;

    private String workCityName;

    private int displayState;
}
