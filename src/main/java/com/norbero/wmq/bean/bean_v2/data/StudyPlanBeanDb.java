/*
 * Mutable holder for one study-plan list entry and the chapter it points to, with a plain getter
 * and setter for each field and no validation, copying or derived values.
 */
package com.norbero.wmq.bean.bean_v2.data;

/**
 * 学习计划章节数据Bean
 */

public class StudyPlanBeanDb {

    /**
     * The list id is kept apart from the chapter id id_s; both default to 0 until their setters
     * run, while title_s and cover_s stay null.
     */
    private int id;// 列表id  标识符
    /* 章节 */
    private int id_s;// 章节id
    private String title_s;// 章节标题
    private int courseId_s;// 课程id
    private String cover_s;// 课程封面
    private int freeStatus_s;// 免费状态 0：会员  1：免费
    private int nodes_s;// 课节数
    private int studys_s;//学习数



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_s() {
        return id_s;
    }

    public void setId_s(int id_s) {
        this.id_s = id_s;
    }

    public String getTitle_s() {
        return title_s;
    }

    public void setTitle_s(String title_s) {
        this.title_s = title_s;
    }

    public int getCourseId_s() {
        return courseId_s;
    }

    public void setCourseId_s(int courseId_s) {
        this.courseId_s = courseId_s;
    }

    public String getCover_s() {
        return cover_s;
    }

    public void setCover_s(String cover_s) {
        this.cover_s = cover_s;
    }

    public int getFreeStatus_s() {
        return freeStatus_s;
    }

    /**
     * Any int is stored as given, including values other than the documented 0 and 1.
     */
    public void setFreeStatus_s(int freeStatus_s) {
        this.freeStatus_s = freeStatus_s;
    }

    public int getNodes_s() {
        return nodes_s;
    }

    public void setNodes_s(int nodes_s) {
        this.nodes_s = nodes_s;
    }

    public int getStudys_s() {
        return studys_s;
    }

    /**
     * Nothing checks this count against nodes_s or rejects negative values.
     */
    public void setStudys_s(int studys_s) {
        this.studys_s = studys_s;
    }


}
