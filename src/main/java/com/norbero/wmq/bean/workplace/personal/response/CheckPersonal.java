/*
 * Lombok data holder for a title with a numeric state and its display text.
 */
package com.norbero.wmq.bean.workplace.personal.response;

import lombok.Data;

/**
 * @ description 我的工作个人展示
 **/
@Data
public class CheckPersonal {

    private String title;
    private int state;
    private String stateStr;
}
