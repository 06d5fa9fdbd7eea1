/*
 * Lombok data holder for a text content and a list of nested ImgsBean entries, each wrapping one
 * image source string.
 */
package com.hyphenate.easeui.wmq_demand;

import java.util.List;

import lombok.Data;

/**
 * 发出的图片反馈: contentType 2, 文字内容和最多三张图片
 */
@Data
public class WmqImgBean {

    private int contentType;
    private String content;
    private List<ImgsBean> imgs;

    @Data
    public static class ImgsBean {
        private String imgsrc;
    }
}
