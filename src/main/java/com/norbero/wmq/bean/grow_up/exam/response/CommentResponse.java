/*
 * Lombok data object holding an int id and four string fields, with generated accessors.
 */
package com.norbero.wmq.bean.grow_up.exam.response;

import lombok.Data;

@Data
public class CommentResponse {

    private int id;
    private String truename;
    private String face;
    private String createTime;
    private String content;

}
