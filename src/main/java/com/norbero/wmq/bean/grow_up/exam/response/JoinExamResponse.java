/*
 * Holds the result of joining an exam: a join id, the paper's details in the nested Paper class,
 * and the list of exam subjects, each with Lombok-generated accessors.
 */
package com.norbero.wmq.bean.grow_up.exam.response;

import com.norbero.wmq.bean.grow_up.exam.ExamSubject;

import java.util.List;

import lombok.Data;

@Data
public class JoinExamResponse {

    private int joinId;
    private Paper paper;
    private List<ExamSubject> subjects;

    @Data
    public static class Paper {
        private int id;
        private String title;
        private String desc;
        private long createtime;
        private int scoretype0;
        private int scoretype1;
        private int scoretype2;
        private int totalscore;
        private int type;
        private int longtime;
        private long starttime;
        private long endtime;
        private int userid;
    }

    public int getJoinId() {
        return joinId;
    }

    public void setJoinId(int joinId) {
        this.joinId = joinId;
    }

    public Paper getPaper() {
        return paper;
    }

    public List<ExamSubject> getSubjects() {
        return subjects;
    }

}
