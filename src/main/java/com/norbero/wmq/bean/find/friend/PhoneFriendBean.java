/*
 * Holds one row of a phone contact friend list, with accessors from Lombok; a type byte holding
 * one of four constants tells rows apart, and the explicit constructors mean no no-arg constructor
 * exists.
 */
package com.norbero.wmq.bean.find.friend;

import lombok.Data;
import lombok.ToString;

/**
 * 通讯录好友
 */
@Data
@ToString
public class PhoneFriendBean {
    public static final byte TYPE_NO_FRIEND = 0;
    public static final byte TYPE_HEADER_NO_FRIEND = 1;
    public static final byte TYPE_HEADER_NO_WMQ = 2;
    public static final byte TYPE_PHONE_CONTACT = 3;

    private int userId;
    private int role;
    private String face;
    private String name;
    private String fullName;
    private String position;
    private String mobile;
    private int isFriends;

    private int applyId;
    private byte type;

    private int count;

    /**
     * Only type and count are set; every other field keeps its default of null or 0.
     */
    public PhoneFriendBean(byte type, int count) {
        this.type = type;
        this.count = count;
    }

    /**
     * The type is always fixed to TYPE_PHONE_CONTACT (3).
     */
    public PhoneFriendBean(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
        type = TYPE_PHONE_CONTACT;
    }
}
