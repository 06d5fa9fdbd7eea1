/*
 * Carries one entry of a paged comment list; Lombok @Data generates its accessors, equals and
 * toString.
 */
package com.norbero.wmq.bean.grow_up.information_community.response;

import lombok.Data;

@Data
public class GetCommentsPage {

    private int id;
    //头像
    private String face;
    //用户名
    private String truename;
    //评论数
    private int commentNum;
    //点赞数
    private int praiseNum;
    //是否点赞
    private int isPraise;
    //评论时间
    private String createTime;

    /**
     * 评论内容
     */
    private String	content;
    //：0：文字，1：语音，2：图片,3,引用
    private int type;
    private String callUserName;
    //时长
    private int time;

    /**
     * True only when type is 1 (voice); types 0, 2 and 3 give false.
     */
    public boolean isVoice(){
        return type==1;
    }

}
