/*
 * A plain data holder for one participation entry, with linked-object fields and comment fields;
 * Lombok's @Data supplies its accessors.
 */
package com.norbero.wmq.bean.find.circle;

import lombok.Data;

@Data
public class MyParticipationBean {

    private int id;
    private int trendId;
    private String content;
    private int linkObjType;
    private String linkObjPic;
    private String linkObjTitle;
    private String linkObjValue;
    private int type;
    private String objContent;
    private long createTime;
    private String timeStr;
    private int commentId;
    private int commentType;
    private String commentContent;
}
