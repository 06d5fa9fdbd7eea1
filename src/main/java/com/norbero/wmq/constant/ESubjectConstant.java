/*
 * Holds two source-only marker annotations; SOURCE retention means neither is kept in compiled
 * classes.
 */
package com.norbero.wmq.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 考试题目相关的取值标注
 */
public class ESubjectConstant {

    /** 答题类型 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnswerType {
    }

    /** 题目类型 */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TopicType {
    }

    /**
     * The private constructor blocks instantiation.
     */
    private ESubjectConstant() {
    }
}
