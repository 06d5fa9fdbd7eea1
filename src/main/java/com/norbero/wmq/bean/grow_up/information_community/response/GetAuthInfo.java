/*
 * Author profile data: identity, avatar, name, signature, and post and fan counts, with
 * Lombok-generated accessors.
 */
package com.norbero.wmq.bean.grow_up.information_community.response;

import lombok.Data;

@Data
public class GetAuthInfo {
    private int id;             //作者ID
    private String face;        //作者头像
    private String name;        //作者姓名
    private int forumNumber;    //帖子数量
    private int fansNumber;     //粉丝数量
    private String descs;       //作者签名
}
