/*
 * Lists reporting paths under "statistics/" for article view rate, role selection, the bottom
 * section and course views.
 */
package com.tool.api.endpoint;

public interface StatisticsApi {

    public String articleViewRate = "statistics/articleViewRate";
    public String selectRole = "statistics/selectRole";    //选择角色
    public String bottom = "statistics/bottom";    //底部
    public String courseView = "statistics/courseView"; //课程浏览统计
}
