/*
 * One answer row linking pageId, a user and a subjectId to the given answer, an isError flag and
 * an int type.
 */
package com.norbero.wmq.bean.grow_up.exam;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 正式/模拟考试中用户对某题的作答(isError 1 答错, 0 答对)
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OfficialAnswer {

    private Long id;
    private String pageId;
    private String userId;
    private long subjectId;
    private String answer;
    private int isError;
    private int type;
}
