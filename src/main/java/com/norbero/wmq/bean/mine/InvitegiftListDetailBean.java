/*
 * One row of an invitation list: who was invited, when, through which channel, and the points
 * credited.
 */
package com.norbero.wmq.bean.mine;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class InvitegiftListDetailBean {

    private int id;
    private String createTime;
    private String channel;
    private String mobile;
    private String userName;
    private String userFace;
    /**
     * integral is a String here, unlike the int integralIncome total.
     */
    private String integral;

}
