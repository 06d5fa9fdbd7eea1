package com.norbero.wmq.bean.find.circle;

import lombok.Data;

@Data
public class RecommendBean {
    /**
     * id : id
     * cover : 轮播图
     * title : 标题
     * viewNum : 浏览数
     * type : 0：单文件, 1:图集,2：链接
     */
    //轮播数据实体类
    private int id;
    private String cover;
    private String title;
    private int viewNum;
    /**
     * Stored as a byte; the documented values 0 to 2 fit.
     */
    private byte type;
}
