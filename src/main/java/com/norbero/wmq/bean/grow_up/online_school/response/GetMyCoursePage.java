/*
 * Holds one course entry of a course list response; Lombok generates the accessors, except that
 * the creation time is read back as formatted text instead of the stored number.
 */
package com.norbero.wmq.bean.grow_up.online_school.response;

import com.tool.util.DateUtil2;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * @Description: 课程列表实体
 */
@Data
public class GetMyCoursePage implements Serializable {

    private int id;
    private String cover;
    private String title;
    private int viewNum;
    private int commentNum;
    private int shareNum;
    private int complainCount;
    private int review;
    private int complaintStatus;
    private long createTime;
    private String descs;

    /**
     * Replaces the Lombok getter for createTime, so reading it gives a String while the setter
     * still takes a long; the value is read as epoch milliseconds, as Date(long) expects, and the
     * pattern puts two spaces between date and time.
     */
    public String getCreateTime() {
        return DateUtil2.format2("yyyy-MM-dd  HH:mm", new Date(createTime));
    }
}
