/*
 * Declares the Retrofit service for wallet features: balance home data, withdrawals and their tax,
 * bank cards, the payment password, and WeChat or Alipay order signing. Every method POSTs to a
 * path relative to the Retrofit base URL. The request body is a String-keyed map, serialized by
 * the configured converter, and the reply is an Observable of BaseResult. Only getBankIndex and
 * listBankRecords have typed payloads; the rest return String or Object, which the caller must
 * parse. No map keys are fixed here, so each request carries whatever the caller puts in the map.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.BankRecords;
import com.norbero.wmq.bean.bean_v2.result.IndexBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 描述：获取余额的相关接口
 */

public interface BankApi {
    /**
     * 获得用户银行首页的信息
     */
    @POST("bank/index")
    Observable<BaseResult<List<IndexBean>>> getBankIndex(@Body Map<String, Object> map);


    /**
     * 创建提现订单       1:提现到银行卡 2:提现到微信零钱 3:提现到支付宝
     * 从银行卡提现到余额 1:提现到银行卡 2:提现到微信零钱 3:提现到支付宝
     * 从余额 提现到银行卡  1:提现到银行卡 2:提现到微信零钱 3:提现到支付宝
     */
    @POST("bank/cash")
    Observable<BaseResult<String>> withdrawCash(@Body Map<String, Object> map);


    /**
     * 获取所有银行
     */
    @POST("bank/listBank")
    Observable<BaseResult<String>> listBank(@Body Map<String, Object> map);

    /**
     * 提现到微信和支付
     */
    @POST("bank/presentBankPay")
    Observable<BaseResult<String>> presentBankPay(@Body Map<String, Object> map);

    /**
     * 设置支付密码
     */
    @POST("bank/setPayPass")
    Observable<BaseResult<String>> setPayPass(@Body Map<String, Object> map);

    /**
     * 0:提现到银行卡   1:提现到微信零钱  2:提现到支付宝
     * 获取提现的类型, 返回所有的微信,支付宝,银行
     */
    @POST("bank/getPresentType")
    Observable<BaseResult<String>> getPresentType(@Body Map<String, Object> map);

    /**
     * 获得用户所有的银行卡
     */
    @POST("bank/listBankCard")
    Observable<BaseResult<String>> listBankCard(@Body Map<String, Object> map);

    /**
     * 获取用户的 银行卡操作记录
     */
    @POST("bank/listBankRecords")
    Observable<BaseResult<List<BankRecords>>> listBankRecords(@Body Map<String, Object> map);

    /**
     * 验证用户密码是否一致
     */
    @POST("bank/validatePassword")
    Observable<BaseResult<String>> validatePassword(@Body Map<String, Object> map);

    /**
     * 添加银行卡时
     */
    @POST("bank/addBankCard")
    Observable<BaseResult<String>> addBankCard(@Body Map<String, Object> map);

    /**
     * Like addBankCard, it sends the caller's map to its own path and yields only a String
     * payload, so no typed card data comes back from this call.
     */
    @POST("bank/delBankCard")
    Observable<BaseResult<String>> delBankCard(@Body Map<String, Object> map);

    /**
     * 获得用户的基本简历信息
     */
    @POST("bank/getBankBaseInfo")
    Observable<BaseResult<String>> getBankBaseInfo(@Body Map<String, Object> map);

    /**
     * 获得用户的提现PAGE
     */
    @POST("bank/listCash")
    Observable<BaseResult<String>> listCash(@Body Map<String, Object> map);

    /**
     * 获取用户所提现金额所对应缴纳的 税
     */
    @POST("bank/getTaxes")
    Observable<BaseResult<String>> getTaxes(@Body Map<String, Object> map);

    /**
     * 创建微信支付签名
     */
    @POST("bank/addWxPresentOrder")
    Observable<BaseResult<String>> addWxPresentOrder(@Body Map<String, Object> map);

    /**
     * 获取支付宝微信签名
     */
    @POST("bank/addAlipayPresentOrder")
    Observable<BaseResult<String>> addAlipayPresentOrder(@Body Map<String, Object> map);

    /**
     * 创建支付宝于微信 充值余额时使用
     * (充值余额，或者发布 直聘广告的时候)
     */
    @POST("bank/addAlpayJobBaseOrder")
    Observable<BaseResult<Object>> addAlipayJobBaseOrder(@Body Map<String, Object> map);

    /**
     * Takes the same map body and returns the same Object payload type as addAlipayJobBaseOrder,
     * so nothing here types the reply and the caller must handle its shape for each endpoint.
     */
    @POST("bank/addWxJobBaseOrder")
    Observable<BaseResult<Object>> addWxJobBaseOrder(@Body Map<String, Object> map);

    /**
     * 创建微信好友
     */
    @POST("bank/addWxFriendsOrder")
    Observable<BaseResult<Object>> addWxFriendsOrder(@Body Map<String, Object> map);

    /**
     * The path segment is spelled addAlpayFriendsOrder but the method is addAlipayFriendsOrder.
     * Retrofit sends only the annotation string, so the method can be renamed freely, but editing
     * the string changes the endpoint. The same split exists for addAlipayJobBaseOrder and its
     * path.
     */
    @POST("bank/addAlpayFriendsOrder")
    Observable<BaseResult<Object>> addAlipayFriendsOrder(@Body Map<String, Object> map);
}
