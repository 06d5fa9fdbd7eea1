/*
 * Holds the two halves of a card message, a job record and a resume record, as Lombok data classes
 * with generated accessors, equals, hashCode and toString; isNull reports the card as empty unless
 * both halves are set.
 */
package com.norbero.wmq.bean.msg.easeui;

import lombok.Data;

@Data
public class CardBean {

    private JobInfoBean jobInfo;

    private ResumeInfoBean resumeInfo;

    /**
     * 判断当前对象中是否包含数据
     */
    public boolean isNull() {
        // Either half missing makes the card count as empty, so jobInfo set with resumeInfo null
        // still returns true.
        return jobInfo == null || resumeInfo == null;
    }

    /**
     * Numeric fields are primitives, so any value absent when populated reads as 0 and cannot be
     * told apart from a real zero.
     */
    @Data
    public static class JobInfoBean {
        private int id;
        private int payend;
        private String education;
        private int paystart;
        private String com;
        private String position;
        private String pname;
        private int reply;
        private String truename;
        private String city;
        private String latitude;
        private String finance;
        private int hrId;

        private int hrSex;
        private String hrLoginTime;
        private String workyear;
        private int authstate;
        private String longitude;
        private int kilometre;
        private String face;
        private String staffnum;

        private int jobId;
        private int userId;
        private int hasVideo;
        private int hasScene;

    }

     /**
      * Same zero-default rule as the job side; its String fields stay null when unset.
      */
     @Data
    public static class ResumeInfoBean {
        private String education;
        private int workPayEnd;
        private int workPayStart;
        private int workCity;
        private String workCityName;
        private long startWorkYear;
        private int filterId;
        private String oldCompany;
        private int count;
        private String intro;
        private String truename;
        private String workTitle;
        private String askMark;
        private String tag;
        private int workYear;
        private String state;

        private int gender;
        private String oldPosition;
        private int workClassId;
        private String face;
        private int userId;
        private int hasVideo;
        private int hasScene;

    }
}
