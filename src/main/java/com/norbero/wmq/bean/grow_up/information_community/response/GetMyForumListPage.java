package com.norbero.wmq.bean.grow_up.information_community.response;

import com.tool.util.DateUtil2;

import java.util.Date;

import lombok.Data;

@Data
public class GetMyForumListPage {
    private int id;
    private String cover;
    //标题
    private String title;
    //审核状态 0：待审核 1：审核通过 2：审核不通过
    private int review;
    //投诉状态 0：待审核 1：审核通过 2：审核不通过
    private int complaintStatus;
    //发布时间
    private long createTime;

    /**
     * Replaces Lombok's getter: returns formatted text, two spaces before the time, instead of raw
     * milliseconds.
     */
    public String getCreateTime() {
        return DateUtil2.format2("yyyy-MM-dd  HH:mm",new Date(createTime));
    }
}
