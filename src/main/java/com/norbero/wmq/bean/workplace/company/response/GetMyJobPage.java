/*
 * Holds one row of a paged listing of the company's jobs: pay range, city, required experience and
 * education, view and collect counts, and a delete flag. Lombok @Data generates its accessors,
 * equals, hashCode and toString.
 */
package com.norbero.wmq.bean.workplace.company.response;

import lombok.Data;

/**
 * @ClassName GetMyJobPage
 **/
@Data
public class GetMyJobPage {
    private int id;

    private String title;

    private int payStart;

    private int payEnd;

    private int workCity;

    private int classId;

    private String workCityName;

    private String workYear;

    private String education;

    private int viewNum;

    private int collectNum;

    private int filterId;

    private int isDelete;
}
