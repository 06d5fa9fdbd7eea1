package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.OrderInfo;
import com.norbero.wmq.bean.mine.vip.BuyVipBean;
import com.norbero.wmq.bean.mine.vip.InviteBean;
import com.norbero.wmq.bean.mine.vip.InvitedBean;
import com.norbero.wmq.bean.mine.vip.MyVipBean;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 描述：会员请求
 */

public interface VipApi {
    /**
     * 首次购买VIP
     */
    @POST("vip/purchaseVip")
    Observable<BaseResult<BuyVipBean>> purchaseVip(@Body Map<String, Object> map);

    /**
     * 获得用户当前的会员信息
     */
    @POST("vip/myvip")
    Observable<BaseResult<MyVipBean>> getMyVip(@Body Map<String, Object> map);

    /**
     * 获得协会会员升级的金额
     */
    @POST("vip/getUpgradeVipMoney")
    Observable<BaseResult<Integer>> getUpgradeVipMoney(@Body Map<String, Object> map);

    /**
     * 1.会员为分类，有2级会员，协会会员和微站会员。
     * 2.if(vip>0),（协会会员有效期）
     * 3.if(vip<0),(微站会员有效期)
     *
     * 获得升级会员的金额
     */
    @POST("vip/getUpgradeVipMoneyNew")
    Observable<BaseResult<String>> getUpgradeVipMoneyNew(@Body Map<String, Object> map);

    /**
     * 微信付款后开通会员
     */
    @POST("vip/addWeixinVipOrder")
    Observable<BaseResult<Object>> addWeixinVipOrder(@Body Map<String, Object> map);


    /**
     * 生成支付宝支付 签名
     * 生成VIP订单id
     */
    @POST("vip/addVipOrder")
    Observable<BaseResult<OrderInfo>> addVipOrder(@Body Map<String, Object> map);

    /**
     * 生成升级VIP订单id
     * order_type (1 协会会员， 3 微站会员
     */
    @POST("vip/addUpgradeVipOrder")
    Observable<BaseResult<OrderInfo>> addUpgradeVipOrder(@Body Map<String, Object> map);

    /**
     * 微信支付签名
     */
    @POST("vip/addUpgradeVipWeiXinOrder")
    Observable<BaseResult<Object>> addUpgradeVipWeiXinOrder(@Body Map<String, Object> map);

    /**
     * 获取详细的用户信息 （暂时包涵邀请码信息）
     *
     * 获取页面的废覆
     */
    @POST("vip/getCoverInvitation")
    Observable<BaseResult<InvitedBean>> getCoverInvitation(@Body Map<String, Object> map);

    /**
     * 获取全部邀请码的页面
     */
    @POST("vip/getInvitationPage")
    Observable<BaseResult<InviteBean>> getInvitationPage(@Body Map<String, Object> map);



}
