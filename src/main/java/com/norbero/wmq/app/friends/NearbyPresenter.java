/*
 * Loads pages of nearby users for a NearByContract view. It sends the session role and, when a
 * usable location is stored, its coordinates to friends/getNearbyUserPage. Friend-limit checks,
 * adding friends and both payment calls go to the base presenter with that same role, which stays
 * -1 when no session user was found.
 */
package com.norbero.wmq.app.friends;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.data.LocationData;
import com.norbero.wmq.bean.find.friend.NearByBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.friend.contract.NearByContract;

import java.util.HashMap;
import java.util.List;

public class NearbyPresenter extends NearByContract.NearByPresenter{

    private int role = -1;

    public NearbyPresenter(Context context, NearByContract.NearByView view) {
        super(context, view);

        // 获取当前用户类型
        CommonUserInfoResult userInformation = AppSession.getUserInfo();
        if (EmptyChecker.isNotEmpty(userInformation)) {
            role = userInformation.getRole();

        }
    }

    @Override
    public void loadNearbyUsers(int page) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("toPage",page);
        params.put("role",role);
        // The location is tested with EmptyChecker.isNotEmpty, and the coordinates are kept only
        // when neither equals the string "0.0". For example latitude "0.0" with longitude "121.5"
        // sends no coordinates at all, only toPage and role.
        LocationData locationData = AppSession.location;
        if (EmptyChecker.isNotEmpty(locationData)) {
            String latitude = locationData.getLatitude();
            String longitude = locationData.getLongitude();
            if (!latitude.equals("0.0") && !longitude.equals("0.0")) {
                params.put("latitude", latitude);
                params.put("longitude", longitude);
            }
        }
        getParams("friends/getNearbyUserPage",params);

        subscribe(apiService.getGoodsService().getNearbyUserPage(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                onResult((BaseResult) o);
            }

            public void onResult(BaseResult<List<NearByBean>> result) {
                if(result.getCode() == 0){
                    view.showNearbyUsers(result.getData());
                }else{
                    // On a non-zero code onRetry is called before the server message is shown, and
                    // showNearbyUsers is not called.
                    view.onRetry();
                    view.showToast(result.getMessage());
                }
            }
        },true);
    }

    @Override
    public void checkFriendLimit() {
        super.checkWhetherAddFriend(role);
    }

    @Override
    public void addFriend(int bUserId, int bRole, int fromFriend) {
        super.addFriend(role,bUserId,bRole,fromFriend);
    }

    @Override
    public void payByWechat() {
        super.payFriendByWechat(role);
    }

    @Override
    public void payByAlipay() {
        super.payFriendByAlipay(role);
    }
}
