/*
 * Holds one address-book contact for inviting: its local name, phone number, the wmq name, whether
 * it is a wmq user, and whether it is selected.
 */
package com.norbero.wmq.bean.bean_v1;

import java.io.Serializable;

import lombok.Data;

@Data
public class InviteContacts implements Serializable{

    /**
     * 头像
     */
    private String portrait;

    /**
     * weimiquan用户名
     */
    private String wmqName;
    /**
     * 本地通讯录昵称
     */
    private String loaclName;
    /**
     * 手机号码
     */
    private String phoneNum;
    /**
     * 是否是微脉圈用户
     */
    private boolean isWmqUser;


    /**
     * 是否选中
     */
    private boolean isChecked;


    /**
     * Portrait is not set here and stays null, and isChecked starts false.
     */
    public InviteContacts(String wmqName, String loaclName, String phoneNum, boolean isWmqUser) {
        this.wmqName = wmqName;
        this.loaclName = loaclName;
        this.phoneNum = phoneNum;
        this.isWmqUser = isWmqUser;
    }
}
