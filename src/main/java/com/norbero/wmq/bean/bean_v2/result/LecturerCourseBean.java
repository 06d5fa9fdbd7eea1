/*
 * Groups an Author with a subscriber id, two int counts and a list of CourseVidosBean entries,
 * exposed through plain accessors with no checks. It has no equals, hashCode or toString of its
 * own, so comparisons fall back to object identity.
 */
package com.norbero.wmq.bean.bean_v2.result;

import com.norbero.wmq.bean.bean_v1.param.Author;

import java.util.List;

public class LecturerCourseBean {

    private Author auth;
    private int subscriberId;
    /**
     * A stored count, not derived from courseVidos.size(), so the two can disagree.
     */
    private int courses;
    private int studys;

    /**
     * Null until set; the getter returns the stored list itself, so changes made through it show
     * in this bean.
     */
    private List<CourseVidosBean> courseVidos;

    public Author getAuth() {
        return auth;
    }

    public void setAuth(Author auth) {
        this.auth = auth;
    }

    public int getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(int subscriberId) {
        this.subscriberId = subscriberId;
    }

    public int getCourses() {
        return courses;
    }

    public void setCourses(int courses) {
        this.courses = courses;
    }

    public int getStudys() {
        return studys;
    }

    public void setStudys(int studys) {
        this.studys = studys;
    }

    public List<CourseVidosBean> getCourseVidos() {
        return courseVidos;
    }

    public void setCourseVidos(List<CourseVidosBean> courseVidos) {
        this.courseVidos = courseVidos;
    }
}
