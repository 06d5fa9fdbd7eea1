package com.norbero.wmq.bean.bean_v2.result;

import com.norbero.wmq.bean.mine.BaseUserInfo;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GetHrRecruitUserInfoBean extends BaseUserInfo implements Serializable {
    private int userId;
    private int companyId;
    private String face;//头像
    private String truename;//用户名
    private String companyName;//公司名简称
    private String companyFullName;//公司全称
    private int authState;//是否认证 0：未认证，1：审核中，2：审核通过，3：审核拒绝
    private int integral;//积分
    private int postJobNum;//已发职位数量
    private int chatResumeNum;//交流简历数量
    private int collectResumeNum;//收藏简历数量
    private int newJobId = 0; //最新发布职位ID
    private int authType;//认证类型 1企业 2HR
    private int authVip;//vip套餐 2 云聘通套餐,1 云聘会套餐,0无
    private int perfectNum;//完整度
    private String position;//职位
    private int expireState; //到期状态 -1表示没有购买云聘通
}
