/*
 * Lets the user pick a location on an AMap map and returns an address, longitude and latitude to
 * the caller as string extras. The caller may pass "address", "latitude" and "longitude" extras.
 * onResume centres the map on them, and the first location fix centres it there again. Every
 * camera move stores the map centre in mapInfo and starts an asynchronous reverse geocode, whose
 * answer fills the address label. A search dialog fetches input tips as the user types, and
 * picking a tip runs a POI search that moves the camera. Save sends back the edited address text
 * with mapInfo's coordinates.
 */
package com.norbero.wmq.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.tool.util.PoiLocator;
import com.tool.util.ToastUtil;
import com.tool.util.dialog.DialogHelper;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.MapSearchResultAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v1.QcMapInfoEntity;
import com.norbero.wmq.bean.bean_v1.result.MapSearchResult;

import java.util.ArrayList;
import java.util.List;

public class MapAddressActivity extends BaseActivity implements View.OnClickListener,
        AMapLocationListener, AMap.OnCameraChangeListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener,PoiLocator.PoiCallback {


    /**
     * Counts location callbacks, so the first-fix recentring in onLocationChanged runs only once.
     */
    private int locationCount = 0;
    private TextView addressText;
    private EditText addressEdit;
    //定位需要的声明
    public AMapLocationClientOption locationOption = null;
    public AMapLocationClient locationClient = null;
    private MapView mapView;
    //地图
    private AMap aMap;
    //地图定位监听
    private OnLocationChangedListener mListener;

    private GeocodeSearch geocodeSearch;
    private String formatAddress;
    /**
     * Holds the coordinates and formatted address that save returns; the empty entity from
     * initData is replaced in onResume when valid extras arrive, and onCameraChange overwrites its
     * coordinates on every move.
     */
    private QcMapInfoEntity mapInfo;

    /**
     * Set once in onResume when the intent supplied a valid point; until then location fixes never
     * move the camera.
     */
    private boolean isFirstLocate= false;
    private String editAddress = "";
    /**
     * Start as "0" but are overwritten in onCreate by intent extras, which may be null; onResume
     * parses them and catches both failure cases.
     */
    private String longitude = "0";
    private String latitude = "0";

    private TextView addressCountText;

    private DialogHelper.SearchDialogViews searchPopup;
    private MapSearchResult selectedResult;

    /**
     * Runs after a tip is picked: the tip name is the keyword and the city is cut from its
     * district text by extractCity, and the results come back through onPoiResult or onPoiError.
     */
    protected void showSearchResult(MapSearchResult result) {
        PoiLocator poiLocator = new PoiLocator(this);
        poiLocator.setPoiCallback(this);
        String keyword = result.getAddress();
        poiLocator.searchPoi(keyword, "", extractCity(result.getDetails()), null);
    }


    /**
     * 初始化地图
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            // Runs only when the map is first fetched, so listeners and the location style are not
            // registered twice.
            setupMap();
        }
    }

    private void setupMap() {
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Registering this activity as the location source makes the map call activate() and
        // deactivate(), which start and stop locationClient.
        aMap.setLocationSource(this);
        aMap.setMyLocationStyle(createLocationStyle());
        aMap.setMyLocationEnabled(true);
        // From here on every camera move, including the zoom just below, reaches onCameraChange
        // and starts a reverse geocode.
        aMap.setOnCameraChangeListener(this);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        locationCount++;
        if (amapLocation != null
                && amapLocation.getErrorCode() == 0) {
            mListener.onLocationChanged(amapLocation);
        }
        // Only the first callback can pass, because locationCount is already 1 there; it moves the
        // camera back to the intent's point, so the blue-dot fix does not pull the view away from
        // the address being edited.
        if (isFirstLocate && locationCount < 2) {
            // 第一次定位时移动地图到指定位置
            LatLng latLng = new LatLng(mapInfo.getGeoLat(), mapInfo.getGeoLng());
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17);
            aMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The null check keeps a second activate() from creating a second client; deactivate()
        // clears the field, so activating again after a pause builds a new client.
        if (locationClient == null) {
            //初始化定位,定位只需要在activate() 函数中执行一次
            locationClient = new AMapLocationClient(this);
            //设置定位回调监听
            locationClient.setLocationListener(this);

            //设置为高精度定位模式
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationOption);
            //启动定位
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            // The client is destroyed, not only stopped, and the field is cleared below, so the
            // next activate() starts from nothing.
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Returns the text after the first "省" up to and including the first "市". For "广东省深圳市南山区":
     * provinceEnd 2, cityEnd 5, result "深圳市". With no "省", provinceEnd is -1, so "北京市朝阳区" gives
     * "北京市". With no "市", or a "市" that comes before the "省", it returns "" and the POI search
     * gets no city.
     */
    private String extractCity(String address) {
        int provinceEnd = address.indexOf("省");
        int cityEnd = address.indexOf("市");
        if (cityEnd <= provinceEnd) {
            return "";
        }
        return address.substring(provinceEnd + 1, cityEnd + 1);
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_map_add);
        // 获取地图控件引用
        mapView = (MapView) findViewById(R.id.mv_qcMapAdd_main);
        // 此方法必须重写
        mapView.onCreate(savedInstanceState);
        editAddress = getIntent().getStringExtra("address");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        // initData must run before initMap. Moving the camera in setupMap fires onCameraChange,
        // which uses mapInfo and geocodeSearch.
        initViews();
        initListeners();
        initData();
        initMap();
    }

    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText("定位");
        addressText = (TextView) findViewById(R.id.tvAddress);
        addressEdit = (EditText) findViewById(R.id.et_address);
        addressCountText = (TextView) findViewById(R.id.tv_address_num);

    }

    public void initListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_qcMyClient_seach).setOnClickListener(this);
        findViewById(R.id.rl_qcClientInfo_save).setOnClickListener(this);
        addressText.setOnClickListener(this);


        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows a length counter against 200; above 200 the number is drawn in red through
                // an HTML font tag, and typing beyond it is not blocked.
                if(s.length()<=200)
                addressCountText.setText(Html.fromHtml(s.length() + "/200"));
                else
                addressCountText.setText(Html.fromHtml("<font color='red'>"+s.length()+"</font>"+"/200"));
            }
        });

    }

    public void initData() {
        setViewText(addressEdit, editAddress);
        mapInfo = new QcMapInfoEntity();
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * One handler serves back, search, save and the address label; tapping the label copies its
     * reverse-geocoded text into the editable address.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_qcClientInfo_save:
                // Save is refused with a field error while the address box is blank or only
                // whitespace.
                if(isEmpty(addressEdit.getText().toString().trim())){
                    addressEdit.setError("请先填写详细地址");
                    break;
                }
                // Decides whether a map address has been resolved before the result is sent back.
                boolean isNeed = addressText.getText().toString().length() != 0 & !addressText.getText().equals("查询中....");
                if (isNeed) {                    intent.putExtra("address", addressEdit.getText().toString().trim());
                    // Coordinates come from mapInfo, which holds the last camera centre, so they
                    // follow the map even when the address text was typed by hand.
                    intent.putExtra("longitude", String.valueOf(mapInfo.getGeoLng()));
                    intent.putExtra("latitude", String.valueOf(mapInfo.getGeoLat()));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show(context, "未选择地址");
                }

                break;

            case R.id.rl_qcMyClient_seach:
                showSearchPopup();
                break;

            case R.id.tvAddress:
                setViewText(addressEdit, addressText.getText().toString().trim());
                break;

            default:
                break;
        }
    }

    /**
     * Builds the blue-dot style with a translucent blue accuracy circle (alpha 77 of 255);
     * moveToPoi applies it again after aMap.clear().
     */
    private MyLocationStyle createLocationStyle() {
//定位蓝点
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromResource(R.drawable.location_new_blue));
        locationStyle.strokeColor(Color.argb(77, 0, 155, 255));

//设置精度圈的填充色

        locationStyle.radiusFillColor(Color.argb(77, 0, 155, 255));
// 设置圆形的边框粗细
        locationStyle.strokeWidth(0.1f);
        return locationStyle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Shadows the field on purpose: the field is replaced only when the extras parse to a
        // non-zero point and an address was passed.
        QcMapInfoEntity mapInfo = null;
        try {
            double pointLat = Double.parseDouble(latitude);
            double pointLng = Double.parseDouble(longitude);
            // A point with either coordinate exactly 0, or a missing address, counts as "no
            // initial point", and the map stays where location puts it.
            if (pointLat != 0 && pointLng != 0 && isNotEmpty(editAddress))
                mapInfo = new QcMapInfoEntity(pointLat, pointLng, editAddress);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }

        // isFirstLocate makes this run once, so coming back from another screen does not snap the
        // map back to the starting point.
        if (mapInfo != null && !isFirstLocate) {
            isFirstLocate = true;
            LatLng latLng = new LatLng(mapInfo.getGeoLat(), mapInfo.getGeoLng());
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17);
            aMap.moveCamera(cameraUpdate);
            this.mapInfo = mapInfo;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location updates stop whenever the screen is hidden.
        this.deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * AMap service code 1000 (and 0 here) is treated as success; on any other code or an empty
     * result the label keeps showing the pending text.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if ((rCode != 1000 && rCode != 0) || regeocodeResult == null
                || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        Log.w("onRegeocodeSearched", regeocodeResult.getRegeocodeAddress().getFormatAddress());
        formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        // The full formatted address goes into mapInfo, while the label shows it with the province
        // removed.
        mapInfo.setPosition(formatAddress);
        setViewText(addressText, extractDetailAddress(formatAddress));
    }

    /**
     * Drops everything up to and including the first "省": "广东省深圳市南山区某路" becomes "深圳市南山区某路"; text
     * without "省" is only trimmed.
     */
    private String extractDetailAddress(String formatAddress) {
        int provinceEnd = formatAddress.contains("省") ? formatAddress.indexOf("省") + 1 : 0;
        return formatAddress.substring(provinceEnd).trim();
    }

    /**
     * Clears the map overlays, restores the location style, then moves the camera to zoom 17; that
     * move reaches onCameraChange, so the label and mapInfo update through the reverse geocode.
     */
    private void moveToPoi(PoiItem poiItem){
        aMap.clear();
        aMap.setMyLocationStyle(createLocationStyle());
        LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    @Override
    public void onPoiResult(List<PoiItem> pois) {
        if (pois != null && pois.size() > 0) {
            for (PoiItem poiItem : pois) {
                String poiString = poiItem.toString().trim();
                Log.d("debug", poiString);
                if (poiString.equals(selectedResult.getAddress().trim())) {
                    moveToPoi(poiItem);
                    break;
                }
            }
        } else {
            ToastUtil.show(context, "未找到该位置信息");
        }
    }

    @Override
    public void onPoiError(List<PoiItem> pois) {
        ToastUtil.show(context, "查找失败，请重试");
    }

    /**
     * Each non-empty edit in the search dialog starts a new input-tip request; an emptied box
     * clears the shared results list and refreshes the list's adapter.
     */
    private void showSearchPopup() {
        searchPopup = getLoadingDialog().showSearchDialog(new TextWatcher() {
            private String text;
            private List<MapSearchResult> results = new ArrayList<>();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                text = s.toString();
                if (!text.isEmpty()) {
                    results.clear();
                    final String query = text;

                    // Callbacks can arrive out of order, so the listener keeps the text it was
                    // made for.
                    Inputtips inputTips = new Inputtips(context, new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int rCode) {
                            // query.equals(text) drops answers to older keystrokes, so only the
                            // request for the current text fills the list.
                            if ((rCode == 1000 || rCode == 0) && query.equals(text)) {
                                results.clear();
                                // The adapter is built over the shared results list before it is
                                // filled, so notifyDataSetChanged below shows the new tips.
                                final MapSearchResultAdapter resultAdapter = new MapSearchResultAdapter(results, context);
                                searchPopup.listView.setAdapter(resultAdapter);
                                searchPopup.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Stores the picked item so onPoiResult can match POIs
                                        // against its address after the dialog closes.
                                        selectedResult = (MapSearchResult) searchPopup.listView.getItemAtPosition(position);
                                        showSearchResult(selectedResult);
                                        searchPopup.dialog.dismiss();
                                    }
                                });

                                for (int i = 0; i < list.size(); i++) {
                                    Tip tip = list.get(i);
                                    String name = tip.getName();
                                    String addr = tip.getDistrict();
                                    results.add(new MapSearchResult(name, addr));
                                }

                                if(results==null||results.size() <= 0){
                                    searchPopup.showNoData();
                                    searchPopup.listView.setAdapter(null);
                                }else{
                                        resultAdapter.notifyDataSetChanged();
                                        searchPopup.showList();
                                }
                            }
                        }
                    });

                    try {
                        // The empty second argument asks for tips with no city restriction.
                        inputTips.requestInputtips(text, "");
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                } else if (isNotEmpty(searchPopup)&&results!=null){
                    results.clear();
                    ListAdapter adapter=searchPopup.listView.getAdapter();
                    if(adapter instanceof MapSearchResultAdapter)
                        ((MapSearchResultAdapter) adapter).notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Runs for every camera move, including the ones made by this code; the 200 is the search
     * radius in metres around the new centre.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (cameraPosition != null) {
            mapInfo.setGeoLng(cameraPosition.target.longitude);
            mapInfo.setGeoLat(cameraPosition.target.latitude);
            RegeocodeQuery query = new RegeocodeQuery(
                    new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude), 200, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
            // Placeholder text shown until onRegeocodeSearched replaces it.
            setViewText(addressText, "查询中....");
        }
    }

}
