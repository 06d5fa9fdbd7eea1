/*
 * Carries one job record as plain values: two int ids, a pay range, text attributes and
 * coordinates, with no logic beyond getters and setters. Lombok's @Data sees the hand-written
 * accessors and skips generating those, while still supplying equals, hashCode and toString over
 * every field. Being Serializable, an instance can go through Java serialization, which needs each
 * field type to be serializable; here all are ints or Strings.
 */
package com.norbero.wmq.bean.bean_v2.result;

import java.io.Serializable;

import lombok.Data;

@Data
public class JobResult_V2 implements Serializable {

    /**
     * id and jobId are separate fields, so setId leaves jobId untouched; an id that is never set
     * reads as 0.
     */
    private int id;
    private int jobId;
    private String face;
    private int authstate;
    private String pname;
    /**
     * Pay bounds are whole numbers and nothing checks that paystart is at most payend; an unset
     * bound reads as 0.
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
    /**
     * Primitive int, so a missing value cannot be told apart from an explicit 0.
     */
    private int reply;
    /**
     * Coordinates are held as text, so numeric use needs parsing, e.g.
     * Double.parseDouble(latitude), which throws on null or non-numeric input.
     */
    private String longitude;
    private String latitude;

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
