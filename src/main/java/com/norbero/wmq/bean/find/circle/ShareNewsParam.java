/*
 * Copies a share item's link fields once at construction, then turns them into a request parameter
 * map. That map also takes the user's role and location from AppSession at the moment getParam is
 * called, so these can differ between calls.
 */
package com.norbero.wmq.bean.find.circle;

import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.data.LocationData;
import com.norbero.wmq.constant.AppSession;

import java.util.HashMap;

import lombok.Data;

@Data
public class ShareNewsParam {

    private byte linkObjType;
    private String linkObjPic;
    private String linkObjTitle;
    private String linkObjValue;
    private String content;

    public ShareNewsParam(ShareBean bean) {
        this.linkObjType = bean.getLinkType();
        this.linkObjPic = bean.getImg();
        this.linkObjTitle = bean.getTitle();
        this.linkObjValue = bean.getLinkValue();
        this.content = bean.getLinkContent();
    }

    /**
     * Builds a new map on each call; the four link keys are always put, even when their values are
     * null.
     */
    public HashMap<String, Object> getParam() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("linkObjType", linkObjType);
        map.put("linkObjPic", linkObjPic);
        map.put("linkObjTitle", linkObjTitle);
        map.put("linkObjValue", linkObjValue);
        CommonUserInfoResult result = AppSession.getUserInfo();
        if (!EmptyChecker.isEmpty(result)) {
            map.put("role", result.getRole());
        }
        // Content is left out entirely when empty rather than sent as a blank value.
        if (!EmptyChecker.isEmpty(content)) {
            map.put("content", content);
        }
        LocationData location = AppSession.location;
        if (!EmptyChecker.isEmpty(location)) {
            String street = location.getPoiName();
            // Joins city and POI name with a middle dot, e.g. city Hangzhou and POI West Lake give
            // Hangzhou·West Lake.
            map.put("mapAddress", location.getCity() + "·" + street);
            map.put("mapX", location.getLatitude());
            map.put("mapY", location.getLongitude());
        }
        return map;
    }
}
