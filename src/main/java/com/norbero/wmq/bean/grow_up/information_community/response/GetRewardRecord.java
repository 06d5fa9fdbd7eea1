/*
 * Pairs a reward total with its individual reward records, each a nested RewardRecordListBean.
 */
package com.norbero.wmq.bean.grow_up.information_community.response;

import java.util.List;

import lombok.Data;

@Data
public class GetRewardRecord {

    private double count;
    /**
     * Lombok names its accessors getRewardRecordList and setRewardRecordList.
     */
    private List<RewardRecordListBean> RewardRecordList;

    @Data
    public static class RewardRecordListBean {

        private int id;
        private int objId;
        private int toUserId;
        private String face;
        private String trueName;
        private long createTime;
        private double money;
    }
}
