/*
 * Handles AMap location updates and asynchronous POI keyword searches, and relays the results
 * through two callback interfaces. onLocationChanged forwards each fix to a LocationUpdateCallback
 * that lives in a static field shared by every instance, then sets paused so that a one-shot
 * locator ignores later fixes. searchPoi builds a query for page zero with 20 items per page,
 * optionally bounds it to 2000 m around a point, and starts it asynchronously with this object as
 * the listener. onPoiSearched dismisses the loading dialog, keeps only results whose query equals
 * the latest one, and reports a non-empty list through onPoiResult; every other outcome except a
 * stale query goes to onPoiError with null.
 */
package com.tool.util;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tool.util.dialog.DialogHelper;

import java.util.List;

public class PoiLocator extends ContextHolder implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    public interface LocationUpdateCallback {

        void onLocationError(AMapLocation location);

        /**
         * 定位成功后返回接口
         * @param location
         */
        void onLocation(AMapLocation location);
    }

    public interface PoiCallback {

        /**
         * poi搜索成功后返回列表
         *
         * @param datas 返回的列表
         */
        void onPoiResult(List<PoiItem> datas);

        void onPoiError(List<PoiItem> datas);

    }

    /**
     * Because this field is static, setting it through any instance replaces the callback for all
     * instances, and setListener writes to this same shared field.
     */
    private static LocationUpdateCallback listener;
    public LocationUpdateCallback getListener() {
        return listener;
    }
    public void setListener(LocationUpdateCallback listener) {
        this.listener = listener;
    }

    private boolean oneShot;
    /**
     * 是否暂停处理定位结果
     */
    private boolean paused;
    private AMap map;
    /**
     * poi搜索后得到的poi列表
     */
    private PoiResult poiResult;
    /**
     * poi搜索关键词
     */
    private PoiSearch.Query query;
    /**
     * poi搜索对象
     */
    private PoiSearch poiSearch;
    /**
     * 当前poi页数
     */
    private int pageIndex = 0;
    /**
     * 回调
     */
    private PoiCallback poiCallback;

    private Context context2;
    /**
     * 进度弹窗
     */
    private DialogHelper progressDialog;

    public PoiLocator(Context context) {
        super(context);
        context2 = context;
        // This class only dismisses the dialog, in onPoiSearched, and never shows it.
        progressDialog = new DialogHelper(context);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // While paused, a fix is dropped before any callback runs.
        if (paused) {
            return;
        }
        if (amapLocation != null) {
            if (listener != null)
                listener.onLocation(amapLocation);
            // paused ends up equal to oneShot; see setPaused.
            setPaused(!oneShot);
            Double geoLat = amapLocation.getLatitude();
            Double geoLng = amapLocation.getLongitude();
            String cityCode = "";
            String desc = "";
            Bundle bundle = amapLocation.getExtras();
            if (bundle != null) {
                // 获取当前城市编码
                cityCode = bundle.getString("citycode");
                // 获取该定位信息的描述
                desc = bundle.getString("desc");
            }
            String str = ("定位成功:(" + geoLng + "," + geoLat + ")" + "\n精    度    :"
                    + amapLocation.getAccuracy() + "米" + "\n定位方式:" + amapLocation.getProvider()
                    + "\n定位时间:" + amapLocation.getTime() + "\n城市编码:" + cityCode + "\n位置描述:" + desc
                    + "\n省:" + amapLocation.getProvince() + "\n市:" + amapLocation.getCity() + "\n区(县):"
                    + amapLocation.getDistrict() + "\n区域编码:" + amapLocation.getAdCode());
        } else if (listener != null) {
            // A null fix is still passed to onLocation, and this class never calls
            // onLocationError, so implementations of onLocation must handle null.
            listener.onLocation(amapLocation);
        }

    }

    /**
     * A true argument clears paused and a false one sets it; the inner checks only skip redundant
     * writes. For example, when oneShot is true the call is setPaused(false), so paused becomes
     * true and later fixes are ignored.
     */
    private void setPaused(boolean b) {
        if (b) {
            if (paused)
                paused = false;
        } else {
            if (!paused)
                paused = true;
        }
    }

    public void setPoiCallback(PoiCallback callback) {
        poiCallback = callback;
    }

    /**
     * @param searchName  搜索关键词
     * @param searchLimit 搜索限制
     * @param city        城市
     * @param point       位置
     */
    public void searchPoi(String searchName, String searchLimit, String city, LatLonPoint point) {
        // Every search restarts at page 0 and replaces query, so a late response to an older query
        // fails the equals check in onPoiSearched and is dropped.
        pageIndex = 0;

        query = new PoiSearch.Query(searchName, searchLimit, city);
        query.setPageSize(20); // 每页显示的条数
        query.setPageNum(pageIndex); // 页数

        poiSearch = new PoiSearch(context2, query);
        if (point != null) {
            // The search is limited to a circle of 2000 m radius centred on a copy of point's
            // coordinates.
            PoiSearch.SearchBound bound = new PoiSearch.SearchBound(
                    new LatLonPoint(point.getLatitude(), point.getLongitude()), 2000);
            poiSearch.setBound(bound);
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        progressDialog.dismissLoading();
        // Both 0 and 1000 count as success codes.
        if (rcode == 0 || rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                // A result for any query other than the latest one produces no callback at all.
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
                        if (poiCallback != null) {
                            poiCallback.onPoiResult(poiItems);
                        }
                    } else if (poiCallback != null) {
                        poiCallback.onPoiError(null);
                    }
                }
            } else if (poiCallback != null) {
                poiCallback.onPoiError(null);
            }
        } else if (poiCallback == null) {
            return;
        } else if (rcode == 27) {
            poiCallback.onPoiError(null);
        } else if (rcode == 32) {
            poiCallback.onPoiError(null);
        } else {
            poiCallback.onPoiError(null);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }
}
