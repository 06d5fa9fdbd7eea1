/*
 * Data holder for the VIP purchase view: price options, vip and expiry state codes, and privilege
 * descriptions.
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
public class BuyVipBean {

    private List<VipBean> vipPriceList;
    private int state;
    private int vip;
    private int expireState;
    private List<PrivilegeListBean> myPrivilegeDescList;

}
