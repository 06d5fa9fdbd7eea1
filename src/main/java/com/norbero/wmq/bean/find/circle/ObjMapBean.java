package com.norbero.wmq.bean.find.circle;

import lombok.Data;

/**
 * 类描述（ObjMapBean）
 */
@Data
public class ObjMapBean {
    /**
     * id : 资讯id
     * type : 0：图片，1：视频，2：音频
     * url : 资源链接
     */

    private int id;
    private int type;
    /**
     * Resource link; its media kind is given by type.
     */
    private String url;
}
