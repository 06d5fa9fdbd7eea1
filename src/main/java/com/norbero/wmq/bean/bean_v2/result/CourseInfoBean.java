/*
 * Holds one course-detail result: the course, an auth profile, chapters with their nodes,
 * presents, max-price courses, and the viewer's integral and buy status. Lombok's @Data generates
 * the accessors, and the hand-written methods derive whether integral covers the course's
 * blendIntegral and whether payment is needed.
 */
package com.norbero.wmq.bean.bean_v2.result;

import com.tool.util.StringUtil;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class CourseInfoBean implements Serializable {

    private CourseBean course;
    private AuthBean auth;
    private List<ChaptersBean> chapters;
    private int subscriberId;
    private int buyStatus;
    private int integral;
    private List<PresentsBean> presents;
    private List<MaxPriceCoursesBean> maxPriceCourses;

    /**
     * 当前积分是否足够兑换课程
     */
    public boolean isCanChange(){
        // With no course there is no integral cost to compare, so the answer is false rather than
        // a NullPointerException.
        if (getCourse() == null)
            return false;
        // Equality counts as enough: integral 100 against blendIntegral 100 gives true, and 99
        // gives false.
        return integral >= getCourse().getBlendIntegral();
    }

    @Data
    public static class CourseBean {

        private int id;
        private int userId;
        private String title;
        private String descs;
        private String price;
        private String nodes;
        private String cover;
        private String createTime;
        private String originalPrice;
        private int rate;
        private int freeStatus;
        private int buy;
        private int join;
        private int countStudys;
        private int blendIntegral;
        private String blendPirce;
        private int lookState;

        /**
         * 是否需要付款(看lookState授课模式)
         */
        public boolean isNeedPay(){
            // This check changes state: when lookState is 1, join is set to 1 and stays 1, so
            // getJoin returns 1 afterwards.
            if (lookState == 1){
                join = 1;
            }
            // Payment is needed only for an unjoined, unbought course with freeStatus 1; for
            // example join 0, freeStatus 1, buy 0 gives true, but lookState 1 forces join 1 and
            // gives false.
            return join == 0 && freeStatus == 1 && buy == 0;
        }

    }

    @Data
    public static class AuthBean {

        private int userId;
        private String descs;
        private String type;
        private String face;
        private String name;
        private String idCard;
        private String lv;
        private int review;
        private int status;
        private long createTime;
        private String vLv;
        private String vface;
        private String vdescs;
        private String vname;
        private String vtype;
        private int vreview;
        private int vstatus;

        /**
         * This replaces the generated getter and returns "匿名" whenever StringUtil.isEmpty treats
         * vname as empty.
         */
        public String getVname() {
            return StringUtil.isEmpty(vname) ? "匿名" : vname;
        }
    }

    @Data
    public static class ChaptersBean {

        private String title;
        private int id;
        private int chapterNum;
        private List<NodesBean> nodes;

    }

    @Data
    public static class NodesBean {

        private String title;
        private int id;
        private String vidoUrl;
        private String vidoDemoUrl;
        private String vidoTime;
        private int chapterNum;

    }

    @Data
    public static class PresentsBean {

        private String face;
        private int userId;
        private String userName;
    }

    @Data
    public static class MaxPriceCoursesBean {

        private int id;
        private String cover;
        private String title;
        private String price;
        private int nodes;
        private int viewNum;
    }
}
