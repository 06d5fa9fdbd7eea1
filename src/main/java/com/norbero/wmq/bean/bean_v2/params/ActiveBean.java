package com.norbero.wmq.bean.bean_v2.params;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 该类为:活动
 */
@NoArgsConstructor
@Data
public class ActiveBean  implements Serializable {

    /**
     * Both ids start at -1, not 0, so a bean from the no-arg constructor holds -1 until an id is
     * set.
     */
    private int activeId =-1; //    int 是 活动id
    private int previewId =-1; //   int 是 活动预览id
    private String cover; //封面   string 是 活动封面图片
    private String title;//   string 是 活动题目
    private int isLine;//   int 是 是否线上(0.否 1.是)
    /**
     * Location fields start as empty strings; the other strings start null.
     */
    private String province ="";//   string 否 省市区
    private String city ="";//   string 否 市
    private String address ="";//   string 否 地址
    private String latitude="";//   string 否 纬度
    private String longitude="";// string 否 经度
    private String begDate;//     string 是 开始日期
    private String endDate;//    string 否 结束日期
    private String closeDate;//  string 否 活动报名截止日期
    private int money;//    int 是 费用
    private String content;//    string 是 活动内容
    private int limitNum;//    int 是 限制人数
    private String phone;

}
