/*
 * Data holder for one learn-plan row, with Lombok-generated getters, setters, equals, hashCode,
 * toString and both constructors.
 */
package com.norbero.wmq.bean.mine;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LearnPlanResult {

    private int id;
    private int userId;
    private int courseId;
    private String couseTeach;
    private String courseImg;
    private String courseTitle;
    private int nodes;
    private int schedule;
    private String viewTime;
    private int buyStatus;
    private int second;
    /**
     * Lombok names this boolean's accessors isChoose() and setChoose(), not isIsChoose().
     */
    private boolean isChoose;

}
