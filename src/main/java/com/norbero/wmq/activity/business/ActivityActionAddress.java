/*
 * Lets the user pick an address on a map and returns the chosen POI to the caller. The map drives
 * location through activate/deactivate, and device fixes arrive in onLocationChanged. Each time
 * the camera stops, the map centre is reverse-geocoded. The first successful reverse geocode
 * stores the address and city, and that city feeds later POI searches. A search from the category
 * buttons or the map centre fills the bottom list, while one started from a search-popup tip moves
 * the camera to the matching POI. Tapping a list row puts that item into the launching intent as
 * "result" and finishes.
 */
package com.norbero.wmq.activity.business;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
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
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.tool.util.PoiLocator;
import com.tool.util.dialog.DialogHelper;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.MapAddressAdapter;
import com.norbero.wmq.adapter.MapSearchResultAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v1.QcMapInfoEntity;
import com.norbero.wmq.bean.bean_v1.result.MapSearchResult;

import java.util.ArrayList;
import java.util.List;

public class ActivityActionAddress extends BaseActivity implements View.OnClickListener, AMapLocationListener,
		AMap.OnCameraChangeListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, PoiLocator.PoiCallback {

	/**
	 * The map view must get onCreate, onResume, onPause, onSaveInstanceState and onDestroy, which
	 * are forwarded from the matching activity callbacks below.
	 */
	private MapView mapView;
	private AMap aMap;
	/**
	 * Listener the map hands over in activate. It is null after deactivate, so late fixes are
	 * ignored.
	 */
	private LocationSource.OnLocationChangedListener locationListener;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	private GeocodeSearch geocodeSearch;
	private TextView addressText;
	private QcMapInfoEntity mapInfo;
	/**
	 * Last successful reverse-geocode address. Until it is set, the category buttons only show a
	 * toast, and its city scopes every category search.
	 */
	private RegeocodeAddress regeocodeAddress;
	private AMapLocation lastLocation;
	/**
	 * Point used as the centre of category and nearby searches. onRegeocodeSearched sets it to the
	 * map centre once a device fix exists; otherwise onLocationChanged may fall back to the device
	 * position.
	 */
	private LatLonPoint centerPoint;
	/**
	 * Non-null only while a search-popup tip is being resolved. In that state onPoiResult looks
	 * for the matching POI instead of refilling the list.
	 */
	private MapSearchResult selectedResult;
	private DialogHelper.SearchDialogViews searchPopup;
	private ListView poiListView;
	private MapAddressAdapter poiAdapter;
	/**
	 * Single list instance shared with poiAdapter. onPoiResult replaces its contents in place, so
	 * the adapter keeps seeing the same list.
	 */
	private List<PoiItem> poiItems = new ArrayList<>();
	/**
	 * POI passed in under the "poi" extra, or null when the caller gave none.
	 */
	private PoiItem selectedPoi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_action_address);

		mapView = (MapView) findViewById(R.id.mapView);
		// Must run before initMap, because getMap is used there and the map view needs its own
		// onCreate first.
		mapView.onCreate(savedInstanceState);

		selectedPoi = getIntent().getParcelableExtra("poi");
		mapInfo = new QcMapInfoEntity();

		initViews();
		initMap();
	}

	private void initViews() {
		setViewText(findViewById(R.id.title), "选择地址");
		addressText = (TextView) findViewById(R.id.tvCurrentAddress);
		geocodeSearch = new GeocodeSearch(context);
		geocodeSearch.setOnGeocodeSearchListener(this);
		poiListView = (ListView) findViewById(R.id.lvPOI);
		poiListView.setOnItemClickListener((parent, view, position, id) -> {
			Intent data = getIntent();
			// Returns the tapped POI inside the intent that launched this activity, so any extras
			// the caller sent travel back with it.
			data.putExtra("result", (Parcelable) poiAdapter.getItem(position));
			setResult(RESULT_OK, data);
			finish();
		});
	}

	private void initMap() {
		aMap = mapView.getMap();
		aMap.getUiSettings().setZoomControlsEnabled(false);
		// Registering this class as the location source makes the map call activate and deactivate
		// here once my-location is enabled below.
		aMap.setLocationSource(this);
		aMap.setMyLocationStyle(createLocationStyle());
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.setMyLocationEnabled(true);
		aMap.setOnCameraChangeListener(this);
		aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
	}

	private MyLocationStyle createLocationStyle() {
		MyLocationStyle locationStyle = new MyLocationStyle();
		locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_new_blue));
		// An alpha of 77 out of 255 gives about 30% opacity. The stroke and the accuracy circle
		// share this colour.
		locationStyle.strokeColor(Color.argb(77, 0, 155, 255));
		locationStyle.radiusFillColor(Color.argb(77, 0, 155, 255));
		locationStyle.strokeWidth(0.1f);
		return locationStyle;
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		mapView.onSaveInstanceState(bundle);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops and destroys the location client. Because locationClient is then null, the next
		// activate builds a fresh one.
		deactivate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (isNotEmpty(locationListener) && isNotEmpty(aMapLocation)) {
			// An error code of 0 marks a successful fix. Any other code only replaces the address
			// text, and lastLocation stays as it was.
			if (aMapLocation.getErrorCode() == 0) {
				// Forwarding to the map's listener is what moves the my-location marker.
				locationListener.onLocationChanged(aMapLocation);
				lastLocation = aMapLocation;
				if (isNotEmpty(selectedPoi) && isEmpty(addressText.getTag())) {
					addressText.setTag("");
					// Moving the camera ends in onCameraChangeFinish, which reverse-geocodes the
					// POI's position.
					moveCameraToPoi(selectedPoi);
					if (isEmpty(centerPoint)) {
						centerPoint = new LatLonPoint(lastLocation.getLatitude(), lastLocation.getLongitude());
					}
				}
			} else {
				setViewText(addressText, "定位失败");
			}
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationListener = listener;
		// The client is built only when none exists, so repeated activate calls just swap the
		// listener. Fixes are requested in high-accuracy mode every 3000 ms.
		if (isEmpty(locationClient)) {
			locationClient = new AMapLocationClient(context);
			locationOption = new AMapLocationClientOption();
			locationClient.setLocationListener(this);
			locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			locationOption.setInterval(3000);
			locationClient.setLocationOption(locationOption);
			locationClient.startLocation();
		}
	}

	@Override
	public void deactivate() {
		locationListener = null;
		if (isNotEmpty(locationClient)) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.btnPOIAll:
				// Each category button highlights itself and searches around centerPoint with its
				// keyword, scoped to the geocoded city. The "all" button uses an empty keyword.
				highlightButton(v.getId());
				if (isEmpty(regeocodeAddress)) {
					showToast("等待定位完成");
				} else {
					submitAddress(new MapSearchResult("", regeocodeAddress.getCity()), centerPoint);
				}
				break;
			case R.id.btnPOIAttractions:
				highlightButton(v.getId());
				if (isEmpty(regeocodeAddress)) {
					showToast("等待定位完成");
				} else {
					submitAddress(new MapSearchResult("景点", regeocodeAddress.getCity()), centerPoint);
				}
				break;
			case R.id.btnPOIGrogshop:
				highlightButton(v.getId());
				if (isEmpty(regeocodeAddress)) {
					showToast("等待定位完成");
				} else {
					submitAddress(new MapSearchResult("酒店", regeocodeAddress.getCity()), centerPoint);
				}
				break;
			case R.id.btnPOIOffices:
				highlightButton(v.getId());
				if (isEmpty(regeocodeAddress)) {
					showToast("等待定位完成");
				} else {
					submitAddress(new MapSearchResult("写字楼", regeocodeAddress.getCity()), centerPoint);
				}
				break;
			case R.id.llSearch:
				showSearchPopup();
				break;
			default:
				break;
		}
	}

	private void highlightButton(int buttonId) {
		// Greys all four category buttons, then colours the chosen one, so exactly one appears
		// selected.
		int[] ids = new int[]{ R.id.btnPOIAll, R.id.btnPOIGrogshop, R.id.btnPOIOffices, R.id.btnPOIAttractions };
		for (int id : ids) {
			((Button) findViewById(id)).setTextColor(getResources().getColor(R.color.color_999999));
		}
		((Button) findViewById(buttonId)).setTextColor(getResources().getColor(R.color.wmq));
	}

	private void showSearchPopup() {
		searchPopup = getLoadingDialog().showSearchDialog(new TextWatcher() {
			String keyword;
			List<MapSearchResult> results = new ArrayList<>();

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				keyword = s.toString();
				// Each non-empty edit sends a new tips request with its own results list.
				if (!keyword.isEmpty()) {
					results = new ArrayList<>();
					final String requestKeyword = keyword;
					final List<MapSearchResult> requestResults = results;
					Inputtips inputtips = new Inputtips(context, (tipList, code) -> {
						// Only codes 1000 and 0 fill the list, and only for the current keyword.
						// Anything else leaves the dialog as it was.
						if ((code == 1000 || code == 0) && requestKeyword.equals(keyword)) {
							// The adapter is attached before the tips are added to its list, and
							// notifyDataSetChanged afterwards shows them.
							final MapSearchResultAdapter adapter = new MapSearchResultAdapter(requestResults, context);
							searchPopup.listView.setAdapter(adapter);
							searchPopup.listView.setOnItemClickListener((adapterView, view, i, l) -> {
								// Setting selectedResult before the search switches onPoiResult
								// into matching mode for this tip.
								selectedResult = (MapSearchResult) searchPopup.listView.getItemAtPosition(i);
								// The search runs with no centre point and is scoped only by the
								// city cut from the tip's district.
								searchAround(selectedResult);
								searchPopup.dialog.dismiss();
							});
							for (Tip tip : tipList) {
								String name = tip.getName();
								String district = tip.getDistrict();
								requestResults.add(new MapSearchResult(name, district));
							}
							if (isNotEmpty(requestResults)) {
								adapter.notifyDataSetChanged();
								searchPopup.showList();
							} else {
								searchPopup.showNoData();
								searchPopup.listView.setAdapter(null);
							}
						}
					});
					try {
						inputtips.requestInputtips(keyword, "");
					} catch (AMapException e) {
						e.printStackTrace();
					}
				} else if (isNotEmpty(searchPopup) && results != null) {
					// Clearing the text empties the list from the latest request. That is the same
					// list the current adapter shows, so notifying it blanks the popup.
					results.clear();
					ListAdapter adapter = searchPopup.listView.getAdapter();
					if (adapter instanceof MapSearchResultAdapter) {
						((MapSearchResultAdapter) adapter).notifyDataSetChanged();
					}
				}
			}
		});
	}

	private void searchAround(MapSearchResult searchResult) {
		submitAddress(searchResult, null);
	}

	private void submitAddress(MapSearchResult searchResult, LatLonPoint latLonPoint) {
		PoiLocator poiLocator = new PoiLocator(context);
		poiLocator.setPoiCallback(this);
		// Results and failures come back asynchronously through onPoiResult and onPoiError.
		poiLocator.searchPoi(searchResult.getAddress(), "", extractCity(searchResult.getDetails()), latLonPoint);
	}

	/**
	 * Returns the text after "省" up to and including "市". "广东省深圳市南山区" gives "深圳市". Without "省",
	 * indexOf gives -1 and the cut starts at 0, so "北京市朝阳区" gives "北京市". With "省" but no "市", the
	 * result is empty.
	 */
	private String extractCity(String details) {
		// Returns an empty string when "市" comes before "省", or when "省" is present without "市".
		// For "深圳市", the left side is 3 and the right side is 0, so the cut is substring(0, 3).
		if (details.indexOf("市") + 1 < details.indexOf("省") + 1) {
			return "";
		}
		return details.substring(details.indexOf("省") + 1, details.indexOf("市") + 1);
	}

	private void moveCameraToPoi(PoiItem poiItem) {
		// The map is cleared and the my-location style is applied again before the camera moves to
		// the POI at zoom 17, the same zoom used at start-up.
		aMap.clear();
		aMap.setMyLocationStyle(createLocationStyle());
		LatLonPoint point = poiItem.getLatLonPoint();
		LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
	}

	@Override
	public void onPoiResult(List<PoiItem> poiItems) {
		// A null or empty result list leaves both the list and selectedResult unchanged.
		if (isNotEmpty(poiItems)) {
			if (isNotEmpty(selectedResult)) {
				for (PoiItem poiItem : poiItems) {
					// A tip is matched against each POI's toString, trimmed, and only the first
					// match is used. With no match, a toast is shown and matching mode ends.
					if (poiItem.toString().trim().equals(selectedResult.getAddress().trim())) {
						selectedResult = null;
						moveCameraToPoi(poiItem);
						break;
					}
				}
				if (isNotEmpty(selectedResult)) {
					showToast("找不到该位置");
					selectedResult = null;
				}
			} else {
				this.poiItems.clear();
				this.poiItems.addAll(poiItems);
				// The adapter is created on the first result and reused afterwards; clearCache is
				// called on later refreshes.
				if (isEmpty(poiAdapter)) {
					poiAdapter = new MapAddressAdapter<>(context, this.poiItems);
					poiListView.setAdapter(poiAdapter);
				} else {
					poiAdapter.clearCache();
				}
			}
		}
	}

	@Override
	public void onPoiError(List<PoiItem> poiItems) {
		// On failure the list keeps its previous items, but an adapter is still created if none
		// exists yet.
		if (poiAdapter == null) {
			poiAdapter = new MapAddressAdapter<>(context, this.poiItems);
			poiListView.setAdapter(poiAdapter);
		} else {
			poiAdapter.clearCache();
		}
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
		//移动开始
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		//移动结束
		if (isNotEmpty(cameraPosition)) {
			setViewText(addressText, "查找中...");
			// Stores the new centre in mapInfo, then asks for its address within 200 m. The answer
			// arrives in onRegeocodeSearched.
			mapInfo.setGeoLng(cameraPosition.target.longitude);
			mapInfo.setGeoLat(cameraPosition.target.latitude);
			RegeocodeQuery query = new RegeocodeQuery(
					new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude),
					200,
					GeocodeSearch.AMAP);
			geocodeSearch.getFromLocationAsyn(query);
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Codes 1000 and 0 count as success, and a null result or address is treated as a failure.
		if ((rCode != 1000 && rCode != 0) || result == null || result.getRegeocodeAddress() == null) {
			setViewText(addressText, "定位失败");
			return;
		}
		regeocodeAddress = result.getRegeocodeAddress();
		// Nearby POIs are reloaded around the map centre only after a device fix has arrived.
		// Before that, only the address text is updated.
		if (isNotEmpty(lastLocation)) {
			centerPoint = result.getRegeocodeQuery().getPoint();
			highlightButton(R.id.btnPOIAll);
			submitAddress(new MapSearchResult("", regeocodeAddress.getCity()), centerPoint);
		}
		mapInfo.setPosition(regeocodeAddress.getFormatAddress());
		setViewText(addressText, "[当前]" + mapInfo.getPosition());
	}
}
