/*
 * Banner record with picture, link, section, type and state, whose accessors, equals, hashCode and
 * toString come from Lombok @Data.
 */
package com.norbero.wmq.bean;

import lombok.Data;

@Data
public class BannersBean {

    public static final int STARTUP = 0; // 启动页
    public static final int COMMUITE = 1; // 资讯
    public static final int COMPANY = 2; // 公司
    public static final int COURSE = 3; // 课程
    public static final int JOB = 4; // 招聘专场
    public static final int EXAM = 5; // 直播考试

    private int _id;
    private int id;
    private String pic;
    private String link;
    private int section;
    private int type;
    private int state;

    /**
     * Returns the part of pic after its last slash, with a leading slash: "a/b/c.png" gives
     * "/c.png". A pic with no slash gives "/" plus the whole pic, and null or empty gives "".
     */
    public String getPicName() {
        return pic == null || pic.isEmpty() ? "" : "/" + pic.substring(pic.lastIndexOf("/") + 1);
    }

}
