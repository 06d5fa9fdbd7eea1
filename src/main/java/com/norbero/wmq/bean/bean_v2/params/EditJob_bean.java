package com.norbero.wmq.bean.bean_v2.params;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 该类为:编辑职位的请求
 */
@NoArgsConstructor
@Data
public class EditJob_bean implements Serializable {
    private int jobId;//int 是 岗位id（发布岗位时为0，修改岗位时所在岗位id）
    private int jobClass;//int 是 岗位分类二级ID
    private String jobTitle;//string 是 岗位标题
    private String jobHot;//string 是 补充
    /**
     * Amounts are whole yuan, so fractions cannot be carried.
     */
    private int payStart;//int 是 最低薪酬(元)
    private int payEnd;//int 是 最高薪酬(元)
    /**
     * Both hold dictionary codes, not a count of years or a level.
     */
    private int workYear;//int 是 工龄（字典）
    private int education;//int 是 学历（字典）
    private int cityId;//int 是 城市id
    private String jobInfo;//string 是 岗位要求
    private int businessId;//int 是 企业id

}
