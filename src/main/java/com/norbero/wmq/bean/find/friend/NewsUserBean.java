/*
 * Plain data holder whose accessors, equals and toString come from Lombok's @Data; it stores
 * profile text plus two id-and-role pairs.
 */
package com.norbero.wmq.bean.find.friend;

import lombok.Data;

@Data
public class NewsUserBean {
    private String position;
    private String face;
    private String company;
    private String name;
    private String message;
    private int userId;
    private int userRole;

    private int bUserId;
    private int bUserRole;
}
