/*
 * Two-field record holding an id and a user id as a string.
 */
package com.norbero.wmq.bean.bean_v2.data;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户的聊天栏显示记录
 */
@Data
@NoArgsConstructor
public class ShowTalkBar {

    private int id;
    private String userid;
}
