/*
 * Declares Retrofit endpoints for the friend graph. These cover checking whether a user can be
 * added, sending, accepting, refusing and deleting requests, and listing friends, common friends,
 * new friends, nearby users and people of interest. They also cover matching phone contacts and
 * red-dot flags. Each method POSTs a Map body and returns an Observable of BaseResult, issued on
 * subscription. The mutating calls (addFriends, saveAcceptFriends, saveRefuseFriends,
 * deleteFriends, deleteFriendsApply) return a raw BaseResult with no typed payload, while the list
 * queries return typed beans.
 */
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

import rx.Observable;

/**
 * isWhetherAddFriends types its payload as Double, so the caller compares a number rather than a
 * boolean. isNewFriendsRed and isMyFriendsRed return Boolean, and a null payload must be handled
 * before unboxing. getNewFriendsApply returns a String while getNewFriendsPage returns
 * NewFriendBean items, so the two new-friend endpoints are parsed differently. getNearbyUserCount
 * also returns a String, so the count needs parsing before any arithmetic.
 */
public interface FriendsApi {
    /**
     * 判断是否可以加该好友
     */
    @POST("friends/isWhetherAddFriends")
    Observable<BaseResult<Double>> isWhetherAddFriends(@Body Map<String, Object> stringObjectMap);

    /**
     * 添加好友
     */
    @POST("friends/addFriends")
    Observable<BaseResult> addFriends(@Body Map<String, Object> stringObjectMap);

    /**
     * 接受好友申请
     */
    @POST("friends/saveAcceptFriends")
    Observable<BaseResult> saveAcceptFriends(@Body Map<String, Object> stringObjectMap);

    /**
     * 拒绝好友申请
     */
    @POST("friends/saveRefuseFriends")
    Observable<BaseResult> saveRefuseFriends(@Body Map<String, Object> stringObjectMap);

    /**
     * 查看共同好友
     */
    @POST("friends/getCommonFriends")
    Observable<BaseResult<List<NewsUserBean>>> getCommonFriends(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取我的好友列表
     */
    @POST("friends/getMyFriendsList")
    Observable<BaseResult<List<MyFriendBean>>> getMyFriendsList(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取新朋友申请
     */
    @POST("friends/getNewFriendsApply")
    Observable<BaseResult<String>> getNewFriendsApply(@Body Map<String, Object> stringObjectMap);

    /**
     * 删除好友
     */
    @POST("friends/deleteFriends")
    Observable<BaseResult> deleteFriends(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取新朋友列表
     */
    @POST("friends/getNewFriendsPage")
    Observable<BaseResult<List<NewFriendBean>>> getNewFriendsPage(@Body Map<String, Object> stringObjectMap);

    /***
     *  获取附近的人的列表
     */

    @POST("friends/getNearbyUserPage")
    Observable<BaseResult<List<NearByBean>>> getNearbyUserPage(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取可能认识的人列表
     */
    @POST("friends/getInterestUser")
    Observable<BaseResult<List<ExtendContactBean>>> getInterestUser(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取附近的人数
     */
    @POST("friends/getNearbyUserCount")
    Observable<BaseResult<String>> getNearbyUserCount(@Body Map<String, Object> stringObjectMap);

    /***
     * 获取新朋友中是否增加新朋友
     * **/
    @POST("friends/isNewFriendsRed")
    Observable<BaseResult<Boolean>> isNewFriendsRed(@Body Map<String, Object> stringObjectMap);

    /***
     * 获取我的好友是否有新提示
     * **/
    @POST("friends/isMyFriendsRed")
    Observable<BaseResult<Boolean>> isMyFriendsRed(@Body Map<String, Object> stringObjectMap);

    /***
     * 判断手机联系人中有哪些是自己的好友
     * **/
    @POST("friends/isMobileMyFriends")
    Observable<BaseResult<List<PhoneFriendBean>>> isMobileMyFriends(@Body Map<String, Object> stringObjectMap);

    /**
     * 删除 新朋友
     */
    @POST("friends/deleteFriendsApply")
    Observable<BaseResult> deleteFriendsApply(@Body Map<String, Object> stringObjectMap);
}
