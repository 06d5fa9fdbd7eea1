package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.find.friend.ExtendContactBean;
import com.norbero.wmq.bean.find.friend.MyFriendBean;
import com.norbero.wmq.bean.find.friend.NearByBean;
import com.norbero.wmq.bean.find.friend.NewFriendBean;
import com.norbero.wmq.bean.find.friend.NewsUserBean;
import com.norbero.wmq.bean.find.friend.PhoneFriendBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.e_2;

/**
 * Paths are under "friends/". isWhetherAddFriends returns a Double payload, not a Boolean, so
 * callers must interpret the number themselves. The two "Red" checks return Boolean. addFriends,
 * saveAcceptFriends, saveRefuseFriends, deleteFriends and deleteFriendsApply use raw BaseResult,
 * so no payload type is declared for them. deleteFriends and deleteFriendsApply go to different
 * paths, as do getNewFriendsApply and getNewFriendsPage. getNewFriendsApply types its payload as
 * String, while getNewFriendsPage returns a list of NewFriendBean.
 */
public interface FriendsApi {
    /**
     * 判断是否可以加该好友
     */
    @POST("friends/isWhetherAddFriends")
    e_2<BaseResult<Double>> isWhetherAddFriends(@Body Map<String, Object> stringObjectMap);

    /**
     * 添加好友
     */
    @POST("friends/addFriends")
    e_2<BaseResult> addFriends(@Body Map<String, Object> stringObjectMap);

    /**
     * 接受好友申请
     */
    @POST("friends/saveAcceptFriends")
    e_2<BaseResult> saveAcceptFriends(@Body Map<String, Object> stringObjectMap);

    /**
     * 拒绝好友申请
     */
    @POST("friends/saveRefuseFriends")
    e_2<BaseResult> saveRefuseFriends(@Body Map<String, Object> stringObjectMap);

    /**
     * 查看共同好友
     */
    @POST("friends/getCommonFriends")
    e_2<BaseResult<List<NewsUserBean>>> getCommonFriends(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取我的好友列表
     */
    @POST("friends/getMyFriendsList")
    e_2<BaseResult<List<MyFriendBean>>> getMyFriendsList(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取新朋友申请
     */
    @POST("friends/getNewFriendsApply")
    e_2<BaseResult<String>> getNewFriendsApply(@Body Map<String, Object> stringObjectMap);

    /**
     * 删除好友
     */
    @POST("friends/deleteFriends")
    e_2<BaseResult> deleteFriends(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取新朋友列表
     */
    @POST("friends/getNewFriendsPage")
    e_2<BaseResult<List<NewFriendBean>>> getNewFriendsPage(@Body Map<String, Object> stringObjectMap);

    /***
     *  获取附近的人的列表
     */

    @POST("friends/getNearbyUserPage")
    e_2<BaseResult<List<NearByBean>>> getNearbyUserPage(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取可能认识的人列表
     */
    @POST("friends/getInterestUser")
    e_2<BaseResult<List<ExtendContactBean>>> getInterestUser(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取附近的人数
     */
    @POST("friends/getNearbyUserCount")
    e_2<BaseResult<String>> getNearbyUserCount(@Body Map<String, Object> stringObjectMap);

    /***
     * 获取新朋友中是否增加新朋友
     * **/
    @POST("friends/isNewFriendsRed")
    e_2<BaseResult<Boolean>> isNewFriendsRed(@Body Map<String, Object> stringObjectMap);

    /***
     * 获取我的好友是否有新提示
     * **/
    @POST("friends/isMyFriendsRed")
    e_2<BaseResult<Boolean>> isMyFriendsRed(@Body Map<String, Object> stringObjectMap);

    /***
     * 判断手机联系人中有哪些是自己的好友
     * **/
    @POST("friends/isMobileMyFriends")
    e_2<BaseResult<List<PhoneFriendBean>>> isMobileMyFriends(@Body Map<String, Object> stringObjectMap);

    /**
     * 删除 新朋友
     */
    @POST("friends/deleteFriendsApply")
    e_2<BaseResult> deleteFriendsApply(@Body Map<String, Object> stringObjectMap);
}
