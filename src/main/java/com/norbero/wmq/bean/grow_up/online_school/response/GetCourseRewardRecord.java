/*
 * Pairs a numeric count with a list of reward records; @Data already produces getters, setters,
 * toString and equals/hashCode, so the other Lombok annotations only repeat part of it.
 */
package com.norbero.wmq.bean.grow_up.online_school.response;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Data
@ToString
public class GetCourseRewardRecord {

    private double count;
    /**
     * Lombok names this field's accessors getRewardRecordList and setRewardRecordList.
     */
    private List<RewardRecordListBean> RewardRecordList;

    @Getter
    @Setter
    @Data
    @ToString
    @EqualsAndHashCode
    public static class RewardRecordListBean {

        private int id;
        private int objId;
        private int toUserId;
        private String face;
        private String trueName;
        private long createTime;
        private double money;
        private int shopingType;
        private String typeName;
    }
}
