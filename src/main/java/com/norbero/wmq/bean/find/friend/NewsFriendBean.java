/*
 * Plain data holder for a user's profile: identity and location fields, common friends, posted
 * trends with attached objects, work history and company details. Lombok's @Data generates
 * accessors, equals, hashCode and toString for every field. The nested static classes are the
 * element types of its lists and carry no logic.
 */
package com.norbero.wmq.bean.find.friend;

import java.util.List;

import lombok.Data;

@Data
public class NewsFriendBean {

    private int userId;

    private int role;
    private String trueName;
    private int dimension;
    private String face;

    private String city;
    private String position;
    private String fullName;
    private int isUserBlack;
    /**
     * Stored separately from commonFriendsList, so nothing keeps this count equal to the list's
     * size.
     */
    private int commonFriendsNum;
    private List<FriendBean> commonFriendsList;

    private int trendNum;

    private int jobFilterNum;
    private int jobFilterId;
    private int jobBaseNum;

    private String business;
    private String content;
    private String staffNum;
    private String website;
    private String address;


    private List<TrendBean> trendList;
    private List<WorkBean> workList;
    private List<String> companyTagList;


    private int isFriends;
    private int applyId;

    // Alias for isFriends
    public int getFriendState() {
        return isFriends;
    }

    /**
     * Writes the same field as Lombok's setIsFriends, so both accessor pairs always stay in step.
     */
    public void setFriendState(int state) {
        isFriends = state;
    }



    @Data
    public static class FriendBean {

        private int userId;
        private int userRole;
        private String name;
        private String face;

    }

    @Data
    public static class WorkBean {

        private int id;
        private String position;
        private String company;
        private String beginTime;
        private String endTime;

    }


    @Data
    public static class TrendBean {
        private int id;
        private int userId;
        private int userRole;
        private String content;
        private int objType;

        /**
         * Held apart from objMap, so it is not derived from the list's size.
         */
        private int objNum;

        private List<ObjMapBean> objMap;
        private int linkObjType;
        private String linkObjTitle;
        private String linkObjValue;
        private String linkObjPic;

        /**
         * Element type of objMap, which is a List rather than a Map.
         */
        @Data
        public static class ObjMapBean {
            private int id;
            private int type;
            private String url;

        }

    }
}
