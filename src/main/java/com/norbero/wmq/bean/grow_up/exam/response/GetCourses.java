/*
 * Wraps a list of nested Lombok course beans, each holding ids, cover, title, a double price,
 * integral and nodes.
 */
package com.norbero.wmq.bean.grow_up.exam.response;

import java.util.List;

import lombok.Data;

@Data
public class GetCourses {

    private List<CourseBean> course;

    @Data
    public static class CourseBean {
        private int id;
        private int userId;
        private String cover;
        private String title;
        private double price;
        private int integral;
        private String nodes;
    }
}
