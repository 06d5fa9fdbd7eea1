/*
 * Data holder for one invited user; unlike InviteBean.ListBean it has no role and stores vip as a
 * String.
 */
package com.norbero.wmq.bean.mine.vip;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
@Data
public class InvitedBean {

    private int userId;
    private String face;
    private String trueName;
    private String vip;
    private String time;
    private String desc;

}
