/*
 * Holds a user id, three text fields, a level and four int totals, each reached only through its
 * own getter and setter. With no Lombok and no equals override, two instances compare by identity.
 */
package com.norbero.wmq.bean.bean_v2.result;

public class ListVidoTeachBean {
    /**
     * userId and the totals are primitive ints, so they read 0 until their setters run, and an
     * unset value looks the same as a real zero.
     */
    private int userId;
    private String vdescs;
    private String vface;
    private int vlv;
    private String vname;
    /**
     * The two count fields and two sum fields are stored as given and not derived from one another
     * or recomputed here.
     */
    private int countTeachStudent;
    private int sumTeachView;
    private int countTeachCourse;
    private int sumTeachStar;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSumTeachView() {
        return sumTeachView;
    }

    public void setSumTeachView(int sumTeachView) {
        this.sumTeachView = sumTeachView;
    }

    public int getCountTeachCourse() {
        return countTeachCourse;
    }

    public void setCountTeachCourse(int countTeachCourse) {
        this.countTeachCourse = countTeachCourse;
    }

    public int getSumTeachStar() {
        return sumTeachStar;
    }

    public void setSumTeachStar(int sumTeachStar) {
        this.sumTeachStar = sumTeachStar;
    }

    public int getCountTeachStudent() {
        return countTeachStudent;
    }

    public void setCountTeachStudent(int countTeachStudent) {
        this.countTeachStudent = countTeachStudent;
    }

    public int getVlv() {
        return vlv;
    }

    public void setVlv(int vlv) {
        this.vlv = vlv;
    }

    public String getVface() {
        return vface;
    }

    public void setVface(String vface) {
        this.vface = vface;
    }

    public String getVdescs() {
        return vdescs;
    }

    public void setVdescs(String vdescs) {
        this.vdescs = vdescs;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }
}
