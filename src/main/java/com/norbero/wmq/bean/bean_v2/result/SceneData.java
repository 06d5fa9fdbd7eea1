/*
 * Share card content: a title, description text and a cover image.
 */
package com.norbero.wmq.bean.bean_v2.result;

import lombok.Data;

/**
 * 场景分享信息
 */
@Data
public class SceneData {

    private String title;
    private String desc;
    private String cover;
}
