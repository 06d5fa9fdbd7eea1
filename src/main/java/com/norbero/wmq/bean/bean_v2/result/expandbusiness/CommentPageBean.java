/*
 * Holds one comment record as a Lombok data class, and derives from its type field whether the
 * comment is a voice comment.
 */
package com.norbero.wmq.bean.bean_v2.result.expandbusiness;

import lombok.Data;

@Data
public class CommentPageBean{
    private String content;
    private int id;
    private String face;
    private String createTime;
    private String truename;
    private int activeId;
    private int userId;
    private int type;
    private String callUserName;
    private int time;
    /**
     * True only when type is 1; any other value, including 0, gives false.
     */
    public boolean isVoice(){
        return type==1;
    }
}
