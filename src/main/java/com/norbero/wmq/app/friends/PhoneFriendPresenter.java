/*
 * Backs the phone-contact friend screen. It loads a guide image address and the full contact
 * payload, asks the server about the given mobile numbers, and forwards limit checks, adding and
 * payments to the parent with the stored role. Responses with code 0 go to the matching view
 * method. Other codes show the server message, and the two contact lookups also call onRetry.
 */
package com.norbero.wmq.app.friends;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.find.friend.PhoneFriendBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.friend.contract.PhoneFriendContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for phone contacts and the guide image. The role is read once from the session, as in
 * NewFriendPresenter.
 */
public class PhoneFriendPresenter extends PhoneFriendContract.PhoneFriendPresenter {

    /**
     * Stays -1 when the session had no user info at construction. searchPhoneFriend and the
     * forwarded parent calls then send -1 as the role.
     */
    private int role = -1;

    public PhoneFriendPresenter(Context context, PhoneFriendContract.PhoneFriendView view) {
        super(context, view);
        CommonUserInfoResult userInfoResult = AppSession.getUserInfo();
        if (EmptyChecker.isNotEmpty(userInfoResult))
            role = userInfoResult.getRole();
    }

    @Override
    public void loadGuideImage() {
        // Fetches the guide image address and hands that string to showGuideImage.
        subscribe(apiService.getCouponService().getMailImages(), new ViewCallback(view) {
            @Override
            public void onSuccess(Object object) {
                handleResult((BaseResult<String>) object);
            }

            public void handleResult(BaseResult<String> bean) {
                if (bean.getCode() == 0) {
                    view.showGuideImage(bean.getData());
                } else {
                    view.showToast(bean.getMessage());
                }
            }
        }, true);
    }

    @Override
    public void loadMobileAllContacts() {
        // Only the endpoint path is given here, and the map that getParams returns is what gets
        // sent. The other requests instead fill their own map before calling it.
        Map<String, Object> map = getParams("common/getMobileAllContacts");
        subscribe(apiService.getCouponService().getMobileAllContacts(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object object) {
                // The contacts come back as one string, not a list, and are handed to the view
                // unparsed.
                handleResult((BaseResult<String>) object);
            }

            public void handleResult(BaseResult<String> bean) {
                if (bean.getCode() == 0) {
                    view.showMobileAllContacts(bean.getData());
                } else {
                    view.showToast(bean.getMessage());
                    view.onRetry();
                }
            }
        }, true);
    }

    @Override
    public void searchPhoneFriend(String phoneNumber) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The phoneNumber string goes under "mobiles" exactly as given; this method does not split
        // or format it.
        map.put("mobiles", phoneNumber);
        map.put("role", role);
        getParams("friends/isMobileMyFriends", map);
        subscribe(apiService.getGoodsService().isMobileMyFriends(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object object) {
                handleResult((BaseResult<List<PhoneFriendBean>>) object);
            }

            public void handleResult(BaseResult<List<PhoneFriendBean>> bean) {
                if (bean.getCode() == 0) {
                    view.showPhoneFriends(bean.getData());
                } else {
                    view.showToast(bean.getMessage());
                    view.onRetry();
                }
            }
        }, true);
    }

    @Override
    public void checkFriendLimit() {
        checkWhetherAddFriend(role);
    }

    @Override
    public void addFriend(int bUserId, int bRole, int type) {
        // The view supplies only the other user's id, role and type, and the caller's role comes
        // from the field.
        super.addFriend(role, bUserId, bRole, type);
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
