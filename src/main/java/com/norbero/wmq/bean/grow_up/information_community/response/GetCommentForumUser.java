/*
 * Comment author data with Lombok-generated accessors; it stores the time as both a number and
 * text.
 */
package com.norbero.wmq.bean.grow_up.information_community.response;

import lombok.Data;

@Data
public class GetCommentForumUser {
    private int id;         //发表评论的id
    private int userId;     //发表评论的用户ID
    private String face;    //发表评论的头像
    private String trueName;//发表评论的名字
    /**
     * Numeric time; this class does not keep it in step with time below.
     */
    private long createTime;  //时间
    private String time;    //发表评论的时间
}
