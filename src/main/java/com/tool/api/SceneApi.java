/*
 * Declares Retrofit calls to an external micro-site service that sit outside the app's own base
 * URL, because every annotation holds an absolute URL. requestToken and userLogin form-post a user
 * and password. The three GET calls put a token string into the first path segment, and supplying
 * it is up to the caller. Replies are bare beans, String or Object rather than BaseResult.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v2.scenes.SceneItemDataBean;
import com.norbero.wmq.bean.bean_v2.scenes.SceneTamBean;
import com.norbero.wmq.bean.bean_v2.scenes.SceneTokenResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * For example, getSceneDetail("abc", "shop", "12") requests abc/user/shop.json?sceneid=12 on that
 * host. getSceneTemplates adds its classid after the fixed page=1 query.
 */
public interface SceneApi {

    /**
     * 通过用户，密码获得token
     */
    @FormUrlEncoded
    @POST("https://apih5.service.example/token/main.json")
    Observable<SceneTokenResult> requestToken(@Field("user") String apiKey, @Field("password") String pwd);

    /**
     * 获得微站用户密码登录
     */
    @FormUrlEncoded
    @POST("https://h5.service.example/user/apilogin.json")
    Observable<Object> userLogin(@Field("user") String userName,@Field("password") String pwd);

    /**
     * 获得微站内容
     * modestring 为脚本,shop或 news
     * 微站内容
     */
    @GET("https://apih5.service.example/{token}/user/{modestring}.json")
    Observable<String> getSceneDetail(@Path("token")String tokenLong,@Path("modestring")String modestring,@Query("sceneid")String query);


    /**
     * 获得微站样式类
     */
    @GET("https://apih5.service.example/{tokenLong}/user/scenetpl.json?page=1")
    Observable<SceneTamBean> getSceneTemplates(@Path("tokenLong")String token,@Query("classid")String query);

    /**
     * 获得微朋圈简历的样式表
     */
    @GET("https://apih5.service.example/{tokenLong}/user/scene.json?page=1")
    Observable<SceneItemDataBean> getSceneItems(@Path("tokenLong") String toke);
}
