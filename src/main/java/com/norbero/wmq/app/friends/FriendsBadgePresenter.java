/*
 * Fetches the figures for the friend entry badges: the count of nearby users and whether the
 * new-friends and my-friends entries get a red mark. The three requests run in a fixed chain
 * started by loadNearbyCount. Each one sends the session role read in the constructor, even when
 * it is still -1. Results go to showNearbyCount, showNewFriendsRed and showMyFriendsRed on code 0
 * and to showToast otherwise.
 */
package com.norbero.wmq.app.friends;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.data.LocationData;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.friend.contract.SettingContract;

import java.util.HashMap;

public class FriendsBadgePresenter extends SettingContract.SettingPresenter{

    /**
     * Set from the session user in the constructor. With no user it stays -1 and is still sent,
     * since none of these requests checks it.
     */
    private int role = -1;

    public FriendsBadgePresenter(Context context, SettingContract.SettingView view) {
        super(context, view);

        // 获取当前用户类型
        CommonUserInfoResult userInformation = AppSession.getUserInfo();
        if (EmptyChecker.isNotEmpty(userInformation)) {
            role = userInformation.getRole();

        }
    }

    /**
     * First of three chained requests: the nearby count, then friends/isNewFriendsRed via
     * loadNewFriendsRed, then friends/isMyFriendsRed via loadMyFriendsRed. Each step runs after the
     * previous result whatever its code. Steps are started only from onResult, so a request that
     * ends in onFailure stops the chain.
     */
    @Override
    public void loadNearbyCount() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("role",role);
        // Coordinates are optional: they are added only when a location is stored and neither
        // value is the string "0.0". For example latitude "31.2" with longitude "0.0" sends
        // neither key, so the server gets only role.
        LocationData locationData = AppSession.location;
        if (locationData != null) {
            String latitude = locationData.getLatitude();
            String longitude = locationData.getLongitude();
            if (!latitude.equals("0.0") && !longitude.equals("0.0")) {
                params.put("latitude", latitude);
                params.put("longitude", longitude);
            }
        }
        getParams("friends/getNearbyUserCount",params);

        subscribe(apiService.getGoodsService().getNearbyUserCount(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult<String> result) {
                if(result.getCode() == 0){
                    // The count arrives as a String and is passed on unparsed.
                    view.showNearbyCount(result.getData());
                }else{
                    view.showToast(result.getMessage());
                }
                loadNewFriendsRed();
            }
        },true);
    }

    /**
     * Also callable on its own. Any call, direct or from the chain, starts loadMyFriendsRed once a
     * result arrives.
     */
    @Override
    public void loadNewFriendsRed() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("role",role);
        getParams("friends/isNewFriendsRed",params);

        subscribe(apiService.getGoodsService().isNewFriendsRed(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult<Boolean> result) {
                if(result.getCode() == 0){
                    // On code 0 the data must be a non-null Boolean, since booleanValue is called
                    // on it directly.
                    view.showNewFriendsRed(result.getData().booleanValue());
                }else{
                    view.showToast(result.getMessage());
                }
                loadMyFriendsRed();
            }
        },true);
    }

    @Override
    public void loadMyFriendsRed() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("role",role);
        getParams("friends/isMyFriendsRed",params);

        subscribe(apiService.getGoodsService().isMyFriendsRed(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult<Boolean> result) {
                // Last link of the chain: nothing follows it, whatever the code.
                if(result.getCode() == 0){
                    view.showMyFriendsRed(result.getData().booleanValue());
                }else{
                    view.showToast(result.getMessage());
                }
            }
        },true);
    }
}
