/*
 * Income summary holding totals and a withdrawal amount as doubles, plus a list of per-course
 * entries, with Lombok-generated accessors and constructors.
 */
package com.norbero.wmq.bean.mine;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MyIncomeResult {

    private List<Course> list;
    private double allIncome;
    private double monthIncome;
    private String drawCashDesc;
    private double drawCash;

    /**
     * Each per-course entry keeps price and income as text, so callers must parse them before
     * doing arithmetic.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Course {

        private String courseId;
        private String cover;
        private String price;
        private String chanel;
        private String income;
        private String title;
        private String time;
    }
}
