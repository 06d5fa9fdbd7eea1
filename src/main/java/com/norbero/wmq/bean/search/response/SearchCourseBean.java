/*
 * Lombok @Data holder for a course search result; any int field left unset reads 0.
 */
package com.norbero.wmq.bean.search.response;

import lombok.Data;

@Data
public class SearchCourseBean {

    private int id;

    private int authId;

    private String authName;

    private String title;

    private String desc;

    private int countNode;

    private int students;

    private String cover;

    private int freeStatus;
}
