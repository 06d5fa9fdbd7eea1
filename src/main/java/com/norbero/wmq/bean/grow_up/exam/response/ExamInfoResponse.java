/*
 * Groups one exam record with its list of subject entries as nested Lombok data classes. In each
 * subject, getAnswer replaces the generated getter, so reading the answer also rewrites the stored
 * field.
 */
package com.norbero.wmq.bean.grow_up.exam.response;

import com.tool.util.StringUtil;
import com.norbero.wmq.bean.grow_up.exam.Options;

import java.util.List;

import lombok.Data;

@Data
public class ExamInfoResponse {

    private ExamInfoBean examInfo;
    private List<SubjectsBean> subjects;

    @Data
    public static class ExamInfoBean {

        private long startTime;
        private int id;
        private int totalScore;
        private int paperId;
        private int errorNum;
        private int userId;
        private int score;
        private int scoreType2;
        private String paperTitle;
        private int scoreType0;
        private int scoreType1;
        private long endTime;
        private int type;
    }

    @Data
    public static class SubjectsBean {

        private String subject;
        private String userAnswer;
        private int type;
        private int isDelete;
        private int rank;
        private String title;
        private String pic;
        private String skill;
        private long id;
        private String answer;

        // Strips trailing whitespace (including non-breaking spaces) and stores the trimmed value
        public String getAnswer() {
            // When StringUtil.isEmpty reports the answer empty, an empty string is returned and
            // the field stays unchanged.
            if (StringUtil.isEmpty(answer)){
                return "";
            }
            answer = answer.replaceAll("[\\s\\u00A0]+$","");
            return answer;
        }

        private int isError;
        private String explain;
        private List<Options> options;
    }
}
