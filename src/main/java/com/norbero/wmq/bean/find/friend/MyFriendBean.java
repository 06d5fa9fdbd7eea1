/*
 * Holds one friend-list row with user, block and delete fields; Lombok generates its accessors.
 */
package com.norbero.wmq.bean.find.friend;

import lombok.Data;

@Data
public class MyFriendBean {

    private int id;
    private int userId;//用户id
    private int role;
    private String face;//头像
    private String name;//昵称
    private String fullName;
    private String position;//职位
    private int deleteUserId;
    private int isUserBlack;
    private String message;//消息
    private int isDelete;
    private byte viewType;
    private boolean hasNewFriend = false;

    /**
     * Builds a message-only row: viewType 1, the given hasNewFriend flag, and every user field
     * left at its default.
     */
    public MyFriendBean(String message, boolean hasNewFriend) {
        this.message = message;
        this.hasNewFriend = hasNewFriend;
        viewType = 1;
    }
}
