/*
 * Holds a job seeker's profile summary; @Data generates the accessors, and callSuper makes equals
 * and hashCode also call BaseUserInfo's versions.
 */
package com.norbero.wmq.bean.bean_v2.result;

import com.norbero.wmq.bean.mine.BaseUserInfo;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GetRecruitUserInfoBean extends BaseUserInfo implements Serializable {

    private int userId;
    private String face;//头像
    private String truename;//用户名
    /**
     * Work state is text, unlike the numeric counters around it.
     */
    private String workState;//工作状态
    private int integral;//积分
    private int resumeCompleteRate;//简历完整度
    private int chatJobNum;//交流的联系人数量
    private int collectJobNum;//收藏的职位数量
}
