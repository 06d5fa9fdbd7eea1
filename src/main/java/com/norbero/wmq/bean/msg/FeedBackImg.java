/*
 * Wraps one image source string, passed through the one-argument constructor.
 */
package com.norbero.wmq.bean.msg;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 意见反馈中的一张图片
 */
@Data
@AllArgsConstructor
public class FeedBackImg {

    private String imgsrc;
}
