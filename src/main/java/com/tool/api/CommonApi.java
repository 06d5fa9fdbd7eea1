/*
 * Declares the Retrofit service for shared reference data: provinces and cities, tag and job-class
 * lists, app feature switches, server time, sensitive words, banners, search hints, share info,
 * city id lookup and the update check. Each method is a POST under common/, relative to the base
 * URL, and returns an Observable of BaseResult. getProvinceData, getAppValue, getTime,
 * getSensitiveWords and getMailImages take no parameters, so Retrofit posts them with an empty
 * body. The other methods send the caller's map as the body. Several lists are picked by a numeric
 * type entry in that map, so one method serves several tag or class groups.
 */
package com.tool.api;

import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.CityBean;
import com.norbero.wmq.bean.ShareResult;
import com.norbero.wmq.bean.TagBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetAppValueBean;
import com.norbero.wmq.bean.bean_v2.result.JobClassResult_V2;
import com.norbero.wmq.bean.search.response.HotSearchBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Instances come from Retrofit's create, and with the RxJava call adapter nothing is sent until an
 * Observable is subscribed. Each new subscription repeats the request. judgeUserDefaultInfo
 * returns a raw BaseResult, so its payload type goes unchecked at compile time.
 */
public interface CommonApi {
    /**
     * 获取公共省份
     */
    @POST("common/getProvinceData")
    Observable<BaseResult<List<CityBean>>> getProvinceData();
    /**
     * 获取公共城市
     */
    @POST("common/getCityData")
    Observable<BaseResult<List<CityBean>>> getCityData(@Body Map<String,Object> map);

    /**
     * 获得app的内容,(是否能有分享功能,是否需要审核，是否有提现功能，是否能有acd码，是否有抽奖功能)
     */
    @POST("common/getAppValue")
    Observable<BaseResult<List<GetAppValueBean>>> getAppValue();

    /**
     * 获得用较标签 0教育经历 1工作年代 2排名名列
     */
    @POST("common/getBussData")
    Observable<BaseResult<List<TagBean>>> getBussData(@Body Map<String,Object> map);

    /**
     * 获得服务器时间
     */
    @POST("common/getTime")
    Observable<BaseResult<Long>> getTime();

    /**
     * 获得公共职位设置, 0求职状态, 1职位类型, 2receive_way
     */
    @POST("common/getJobClassData")
    Observable<BaseResult<List<JobClassResult_V2>>> getJobClassData(@Body Map<String,Object> map);

    /**
     * 获得所有敏感词
     */
    @POST("common/getSensitiveWords")
    Observable<BaseResult<List<String>>> getSensitiveWords();


    /**
     *  获得标签属性
     */
    @POST("common/getUserTagData")
    Observable<BaseResult<Object>> getUserTagData(@Body Map<String,Object> map);

    /**
     *  获取邀请码的图片和标题
     */
    @POST("common/getMailImages")
    Observable<BaseResult<String>> getMailImages();
    /**
     *  获得标签属性
     */
    @POST("common/getCompanyTagData")
    Observable<BaseResult<Object>> getCompanyTagData(@Body Map<String,Object> map);
    /**
     *  获得得公共标签属性
     */
    @POST("common/getJobTagData")
    Observable<BaseResult<List<TagBean>>> getJobTagData(@Body Map<String,Object> map);

    /**
     * 获取文章举报的权限
     */
    @POST("common/getArticleComplainData")
    Observable<BaseResult<Object>> getArticleComplainData(@Body Map<String,Object> map);

    /**
     * 获取直聘入门，防骗小知识的默认头像和昵称
     */
    @POST("common/getNickAndFace")
    Observable<BaseResult<Object>> getNickAndFace(@Body Map<String,Object> map);


    /**
     * 获得招聘 “安全招聘，诚信金牌 ” Banner
     */
    @POST("common/getJobBanner")
    Observable<BaseResult<Object>> getJobBanner(@Body Map<String,Object> map);
    /**
     * It has no type selector in its signature. Whatever keys the caller puts in the map are
     * posted to common/getSceneData, and the Object payload must be read by the caller.
     */
    @POST("common/getSceneData")
    Observable<BaseResult<Object>> getSceneData(@Body Map<String,Object> map);

    /**
     * 获取banner广告图
     * 参数：type    1:发现  2:我的 3: 直聘首页  4: 海报
     * pic_classid 0: 微站 (预览 -> 微站会员 -> 底部广告)
     *             1: 招聘详情body底部
     */
    @POST("common/getBanners")
    Observable<BaseResult<List<BannersBean>>> getBanners(@Body Map<String, Object> map);

    /**
     * 获得搜索信息
     * @param map type :1字段为搜索商品关键字，2为搜索企业关键字 wordName 搜索的关键字
     */
    @POST("common/getSearchList")
    Observable<BaseResult<HotSearchBean>> getSearchList(@Body Map<String, Object> map);

    /**
     * 分享对应内容时 请求相对信息
     */
    @POST("common/getShareInfo")
    Observable<BaseResult<ShareResult>> getShareInfo(@Body Map<String, Object> map);

    /**
     *  判断用户名默认信息是否修改了
     */
    @POST("common/judgeUserDefaultInfo")
    Observable<BaseResult> judgeUserDefaultInfo(@Body Map<String,Object> map);

    /**
     * 获取手机联系人信息
     */
    @POST("common/getMobileAllContacts")
    Observable<BaseResult<String>> getMobileAllContacts(@Body Map<String,Object> map);

    /**
     * 参数：city_name  省或者市的关键名称 retu_num  省返回的大小； （可以不传）
     * 获得市或者省的id
     */
    @POST("common/getCityId")
    Observable<BaseResult<Integer>> getCityId(@Body Map<String,Object> map);

    /**
     * 检查更新 参数：type 平台(android)  ver 当前版本号
     */
    @POST("common/checkUpdate")
    Observable<BaseResult<Object>> checkUpdate(@Body Map<String, Object> map);
}
