/*
 * One board entry; Lombok @Data supplies accessors, and the counts and sortId are untyped Object
 * fields.
 */
package com.norbero.wmq.bean.grow_up.information_community.response;

import lombok.Data;

@Data
public class GetMyBorad {
    private int id;
    //名称
    private String title;
    //板块数量
    private Object boradCount;
    //文章数量
    private Object articleCount;

    private Object sortId;
}
