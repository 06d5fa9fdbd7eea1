/*
 * Holds a title and a creation-time string, with Lombok-generated accessors.
 */
package com.norbero.wmq.bean.msg;

import lombok.Data;

/**
 * 小秘书最新一条记录
 */
@Data
public class SecretaryNewRecordBean {

    private String title;
    private String createTime;
}
