/*
 * Carries one job listing as a plain mutable bean with a getter and setter per field: ids, face,
 * pay bounds, city, company and location data. No constructor, equals, hashCode or toString is
 * declared, so instances start with nulls and zeros and compare by identity.
 */
package com.norbero.wmq.bean.bean_v2.data;

/**
 * 文件描述：工作信息
 */
public class JobInfo {
    /**
     * userId and hrId sit beside id as separate ints. An unset one reads as 0, just like an
     * explicit 0.
     */
    private int id;
    private int userId;
    private int hrId;
    private String face;
    private int authstate;
    private String pname;
    /**
     * paystart and payend are set independently, and nothing here keeps paystart at or below
     * payend, so a range built from them may come out reversed.
     */
    private int paystart;
    private int payend;
    private String city;
    private String workyear;
    private String education;
    private String truename;
    private String com;
    private String position;
    private String staffnum;
    private String finance;
    private int reply;
    /**
     * Coordinates are kept as strings, so they must be parsed before any distance maths. A null or
     * non-numeric value is not rejected here, while kilometre is held as an int.
     */
    private String longitude;
    private String latitude;
    private int kilometre;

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

    public int getHrId() {
        return hrId;
    }

    public void setHrId(int hrId) {
        this.hrId = hrId;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getAuthstate() {
        return authstate;
    }

    public void setAuthstate(int authstate) {
        this.authstate = authstate;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public int getPaystart() {
        return paystart;
    }

    /**
     * Accepts any int, including a negative one, with no check against payend.
     */
    public void setPaystart(int paystart) {
        this.paystart = paystart;
    }

    public int getPayend() {
        return payend;
    }

    public void setPayend(int payend) {
        this.payend = payend;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWorkyear() {
        return workyear;
    }

    public void setWorkyear(String workyear) {
        this.workyear = workyear;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStaffnum() {
        return staffnum;
    }

    public void setStaffnum(String staffnum) {
        this.staffnum = staffnum;
    }

    public String getFinance() {
        return finance;
    }

    public void setFinance(String finance) {
        this.finance = finance;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Stores the string as given, null included.
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getKilometre() {
        return kilometre;
    }

    /**
     * Stores any int unchecked. A fractional distance cannot be held, so the caller must truncate
     * or round it first.
     */
    public void setKilometre(int kilometre) {
        this.kilometre = kilometre;
    }

}
