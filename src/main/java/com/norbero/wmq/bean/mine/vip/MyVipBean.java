/*
 * Lombok-generated accessors hold a user's membership status, invitation counts and privilege
 * list.
 */
package com.norbero.wmq.bean.mine.vip;

import java.util.List;

import lombok.Data;

@Data
public class MyVipBean {
    private int vip;
    private double money;
    private String openTime;
    private String expireTime;
    private int isNew;
    private int expireState; //是否过期
    private int invitationNum; //累计邀请
    private double coursePay; //课程支付
    private int surplusInvitationNum; //剩余邀请
    /**
     * Each element is a VipPrivilegeBean that carries its own state value.
     */
    private List<VipPrivilegeBean> myPrivilegeList;
}
