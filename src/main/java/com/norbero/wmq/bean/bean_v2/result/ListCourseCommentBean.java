/*
 * Holds one course comment's text, star rating, user fields and timing.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

@Data
public class ListCourseCommentBean {

    private int id;
    private String content;
    private int star;
    private int userId;
    private String userName;
    private String userFace;
    private String createTime;
    private int type;
    private String callUserName;
    private int time;

    /**
     * Only type 1 counts as voice; 0, 2 or any other value gives false.
     */
    public boolean isVoice() {
        return type == 1;
    }

}
