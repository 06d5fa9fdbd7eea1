package com.norbero.wmq.bean.bean_v2.result;

//课程
public class ListTeachCourseBean {
}
