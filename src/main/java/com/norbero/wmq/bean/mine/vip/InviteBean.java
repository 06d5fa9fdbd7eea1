/*
 * Carries invitation data: invitations made and remaining, a course payment amount, and one
 * ListBean row per invited user, with Lombok-generated accessors.
 */
package com.norbero.wmq.bean.mine.vip;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
@Data
public class InviteBean {

    private int vip;
    private int surplusInvitationNum;
    private int invitationNum;
    private double coursePay;
    private List<ListBean> list;

    @ToString
    @Getter
    @Setter
    @Data
    public static class ListBean {

        private int userId;
        private int role;
        private String face;
        private String trueName;
        private String time;
        private String desc;

    }
}
