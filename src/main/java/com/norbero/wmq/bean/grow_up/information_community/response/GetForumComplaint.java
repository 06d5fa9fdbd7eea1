package com.norbero.wmq.bean.grow_up.information_community.response;

import lombok.Data;

/**
 * Review time is held as text, while the complaint date is a raw long.
 */
@Data
public class GetForumComplaint {

    private int id;
    private int articleId;
    private int userId;
    //投诉理由
    private String content;
    //类型
    private int type;
    //类型文字
    private String typeStr;
    //状态 0：未审核 1：审核中 2：已审核
    private int state;
    //状态说明
    private String stateStr;
    //审核时间
    private String time;



    //投诉日期
    private long createTime;
}
