/*
 * Lombok data holder for a user's balance, several int flags and two strings.
 */
package com.norbero.wmq.bean.mine;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class BaseUserInfo {
    private double money;
    private int isAuth;
    private int isTeach;
    private int isVideo;
    private int isShow;
    /**
     * showUrl starts as an empty string, while bgground starts as null.
     */
    private String showUrl = "";
    private String bgground;

}
