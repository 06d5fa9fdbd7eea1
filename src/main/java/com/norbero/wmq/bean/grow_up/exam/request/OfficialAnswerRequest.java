/*
 * Lombok data object for a subject id, an answer and an isError value.
 */
package com.norbero.wmq.bean.grow_up.exam.request;

import lombok.Data;

@Data
public class OfficialAnswerRequest {

    private long subjectId;
    private String answer;
    private int isError = 1;

    public OfficialAnswerRequest(long subjectId, String answer, int isError) {
        this.subjectId = subjectId;
        this.answer = answer;
        this.isError = isError;
    }

    /**
     * Leaves isError at its field default of 1 and sets answer to an empty string.
     */
    public OfficialAnswerRequest(long subjectId) {
        this.subjectId = subjectId;
        this.answer = "";
    }
}
