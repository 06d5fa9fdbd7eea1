/*
 * Builds the request map for posting a new entry: the caller picks the media type through the
 * constructor, fills content and image or audio, then getParam adds the current user's role and
 * location from AppSession, leaving out every empty value.
 */
package com.norbero.wmq.bean.find.circle;

import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.data.LocationData;
import com.norbero.wmq.constant.AppSession;

import java.util.HashMap;

import lombok.Data;

@Data
public class CreateNewsParam {

    public static final byte TYPE_IMAGE = 0;
    public static final byte TYPE_VOICE = 1;

    /**
     * Defaults to image, so the no-arg constructor builds an image post.
     */
    private int objType = TYPE_IMAGE;

    private String content;//动态内容
    private String image;//图片
    private String audio;//音频

    public CreateNewsParam() {
    }

    public CreateNewsParam(int objType) {
        this.objType = objType;
    }

    public HashMap<String, Object> getParam() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("objType", objType);

        CommonUserInfoResult userInfo = AppSession.getUserInfo();

        // Role is sent only when user info is present in the session.
        if (!EmptyChecker.isEmpty(userInfo))
            map.put("role", userInfo.getRole());

        if (!EmptyChecker.isEmpty(content))
            map.put("content", content);

        LocationData location = AppSession.location;
        if (!EmptyChecker.isEmpty(location)) {
            String poiName = location.getPoiName();
            String address = location.getCity();
            // Without a city no mapAddress is sent, even with a POI name; city "A" with POI "B"
            // gives "A·B".
            if (!EmptyChecker.isEmpty(address)) {
                if (!EmptyChecker.isEmpty(poiName)) {
                    address += "·" + poiName;
                }
                map.put("mapAddress", address);
            }
            // Coordinates are sent whenever a location exists, even without a city; mapX carries
            // latitude and mapY longitude.
            map.put("mapX", location.getLatitude());
            map.put("mapY", location.getLongitude());
        }

        // Only the media field matching objType is sent; any other objType adds no media.
        switch (objType) {
            case TYPE_IMAGE:
                if (!EmptyChecker.isEmpty(image))
                    map.put("image", image);
                break;
            case TYPE_VOICE:
                if (!EmptyChecker.isEmpty(audio))
                    map.put("audio", audio);
                break;
        }

        return map;
    }

}
