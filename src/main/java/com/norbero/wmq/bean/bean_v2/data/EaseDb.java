/*
 * Describes one chat-database user by id, nickname, face and username. Lombok generates the
 * accessors, equality and the no-argument constructor.
 */
package com.norbero.wmq.bean.bean_v2.data;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 文件描述：环信数据库实体类
 */
@Data
@NoArgsConstructor
public class EaseDb {
    /**
     * id
     */
    private int id;

    /**
     * 用户昵称
     */
    private String nickname;

    /**
     * 用户头像
     */
    private String face;

    /**
     * 用户名   必须 必须 (ID)
     */
    private String username;

    /**
     * Takes username first, unlike the field order, and leaves id at 0.
     */
    public EaseDb(String username,String nickname, String face) {
        this.nickname = nickname;
        this.face = face;
        this.username = username;
    }
}
