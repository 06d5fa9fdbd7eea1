/*
 * Holds a user's message-notification settings in one mutable bean: int flags and counters, a long
 * lastViewTime, six ring-cycle ints and five lists of nested item types. Every accessor reads or
 * writes its field directly with no checks, so values stay exactly as a caller set them. equals
 * and hashCode are not overridden, so two beans with identical values are still unequal. toString
 * dumps every field on one line.
 */
package com.norbero.wmq.bean.bean_v2.data;

import java.util.ArrayList;

/**
 * 文件描述：与消息通知相关的实体类描述
 */
public class SettingsDataBean {
    /**
     * id and userId stay 0 until set, and 0 is also what an unset int reads as, so a bean cannot
     * tell an unset value from an explicit 0.
     */
    private int id;
    private int userId;
    /**
     * toBoss, toFriend and toUser sit beside the toBossState, toFriendState and toUserState fields
     * below. The class keeps them as separate ints and does nothing to keep a pair in step.
     */
    private int toBoss;
    private int toFriend;
    private int toUser;
    private int toBossState;
    private int toFriendState;
    private int toUserState;
    private int checkUser;
    private int checkBoss;
    private int lookUser;
    private int lookBoss;
    private int newJob;
    private int newRecruit;
    private int msgOpen;
    /**
     * This is the only long field, and the class fixes no unit for it.
     */
    private long lastViewTime;
    /**
     * There are three p-prefixed and three c-prefixed ring-cycle ints. Their accessors keep the
     * lowercase letter right after get, as in getpFocusRingCyc.
     */
    private int pFocusRingCyc;
    private int pLookMeRingCyc;
    private int pNewJobRingCyc;
    private int cFocusRingCyc;
    private int cLookJobRingCyc;
    private int cNewResumeRingCyc;
    /**
     * The five lists are null until set, and toString then prints null for each of them.
     */
    private ArrayList<ToBossListBean> toBossList;
    private ArrayList<ToFriendListBean> toFriendList;
    private ArrayList<ToUserListBean> toUserList;
    private ArrayList<RingCycListBean> ringCycList;
    private ArrayList<DefaultListBean> defaultList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getToBoss() {
        return toBoss;
    }

    public void setToBoss(int toBoss) {
        this.toBoss = toBoss;
    }

    public int getToFriend() {
        return toFriend;
    }

    public void setToFriend(int toFriend) {
        this.toFriend = toFriend;
    }

    public int getToUser() {
        return toUser;
    }

    public void setToUser(int toUser) {
        this.toUser = toUser;
    }

    public int getToBossState() {
        return toBossState;
    }

    public void setToBossState(int toBossState) {
        this.toBossState = toBossState;
    }

    public int getToFriendState() {
        return toFriendState;
    }

    public void setToFriendState(int toFriendState) {
        this.toFriendState = toFriendState;
    }

    public int getToUserState() {
        return toUserState;
    }

    public void setToUserState(int toUserState) {
        this.toUserState = toUserState;
    }

    public int getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(int checkUser) {
        this.checkUser = checkUser;
    }

    public int getCheckBoss() {
        return checkBoss;
    }

    public void setCheckBoss(int checkBoss) {
        this.checkBoss = checkBoss;
    }

    public int getLookUser() {
        return lookUser;
    }

    public void setLookUser(int lookUser) {
        this.lookUser = lookUser;
    }

    public int getLookBoss() {
        return lookBoss;
    }

    public void setLookBoss(int lookBoss) {
        this.lookBoss = lookBoss;
    }

    public int getNewJob() {
        return newJob;
    }

    public void setNewJob(int newJob) {
        this.newJob = newJob;
    }

    public int getNewRecruit() {
        return newRecruit;
    }

    public void setNewRecruit(int newRecruit) {
        this.newRecruit = newRecruit;
    }

    /**
     * Any int is accepted, and the class gives no meaning to particular values.
     */
    public int getMsgOpen() {
        return msgOpen;
    }

    public void setMsgOpen(int msgOpen) {
        this.msgOpen = msgOpen;
    }

    public long getLastViewTime() {
        return lastViewTime;
    }

    public void setLastViewTime(long lastViewTime) {
        this.lastViewTime = lastViewTime;
    }

    public int getpFocusRingCyc() {
        return pFocusRingCyc;
    }

    public void setpFocusRingCyc(int pFocusRingCyc) {
        this.pFocusRingCyc = pFocusRingCyc;
    }

    public int getpLookMeRingCyc() {
        return pLookMeRingCyc;
    }

    public void setpLookMeRingCyc(int pLookMeRingCyc) {
        this.pLookMeRingCyc = pLookMeRingCyc;
    }

    public int getpNewJobRingCyc() {
        return pNewJobRingCyc;
    }

    public void setpNewJobRingCyc(int pNewJobRingCyc) {
        this.pNewJobRingCyc = pNewJobRingCyc;
    }

    public int getcFocusRingCyc() {
        return cFocusRingCyc;
    }

    public void setcFocusRingCyc(int cFocusRingCyc) {
        this.cFocusRingCyc = cFocusRingCyc;
    }

    public int getcLookJobRingCyc() {
        return cLookJobRingCyc;
    }

    public void setcLookJobRingCyc(int cLookJobRingCyc) {
        this.cLookJobRingCyc = cLookJobRingCyc;
    }

    public int getcNewResumeRingCyc() {
        return cNewResumeRingCyc;
    }

    public void setcNewResumeRingCyc(int cNewResumeRingCyc) {
        this.cNewResumeRingCyc = cNewResumeRingCyc;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * bean's settings.
     */
    public ArrayList<ToBossListBean> getToBossList() {
        return toBossList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setToBossList(ArrayList<ToBossListBean> toBossList) {
        this.toBossList = toBossList;
    }

    public ArrayList<ToFriendListBean> getToFriendList() {
        return toFriendList;
    }

    public void setToFriendList(ArrayList<ToFriendListBean> toFriendList) {
        this.toFriendList = toFriendList;
    }

    public ArrayList<ToUserListBean> getToUserList() {
        return toUserList;
    }

    public void setToUserList(ArrayList<ToUserListBean> toUserList) {
        this.toUserList = toUserList;
    }

    public ArrayList<RingCycListBean> getRingCycList() {
        return ringCycList;
    }

    public void setRingCycList(ArrayList<RingCycListBean> ringCycList) {
        this.ringCycList = ringCycList;
    }

    public ArrayList<DefaultListBean> getDefaultList() {
        return defaultList;
    }

    public void setDefaultList(ArrayList<DefaultListBean> defaultList) {
        this.defaultList = defaultList;
    }

    @Override
    public String toString() {
        // Builds one line from all 27 fields in declaration order. Each list prints through
        // ArrayList.toString, so a list holding three items shows three entries, each as class
        // name plus hash code, because the nested item classes do not override toString.
        return "SettingsDataBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", toBoss=" + toBoss +
                ", toFriend=" + toFriend +
                ", toUser=" + toUser +
                ", toBossState=" + toBossState +
                ", toFriendState=" + toFriendState +
                ", toUserState=" + toUserState +
                ", checkUser=" + checkUser +
                ", checkBoss=" + checkBoss +
                ", lookUser=" + lookUser +
                ", lookBoss=" + lookBoss +
                ", newJob=" + newJob +
                ", newRecruit=" + newRecruit +
                ", msgOpen=" + msgOpen +
                ", lastViewTime=" + lastViewTime +
                ", pFocusRingCyc=" + pFocusRingCyc +
                ", pLookMeRingCyc=" + pLookMeRingCyc +
                ", pNewJobRingCyc=" + pNewJobRingCyc +
                ", cFocusRingCyc=" + cFocusRingCyc +
                ", cLookJobRingCyc=" + cLookJobRingCyc +
                ", cNewResumeRingCyc=" + cNewResumeRingCyc +
                ", toBossList=" + toBossList +
                ", toFriendList=" + toFriendList +
                ", toUserList=" + toUserList +
                ", ringCycList=" + ringCycList +
                ", defaultList=" + defaultList +
                '}';
    }

    /** 列表项的内容由服务端下发，客户端只整体保存 */
    public static class ToBossListBean {
    }

    /**
     * Like ToBossListBean, this class declares no fields, so its instances carry no data and print
     * as class name plus hash code.
     */
    public static class ToFriendListBean {
    }

    /**
     * Also declares no fields, so elements of toUserList carry no data of their own.
     */
    public static class ToUserListBean {
    }

    /**
     * Also declares no fields, so elements of ringCycList carry no data of their own.
     */
    public static class RingCycListBean {
    }

    /**
     * Also declares no fields, so elements of defaultList carry no data of their own.
     */
    public static class DefaultListBean {
    }
}
