/*
 * Drives the job search screen: a paged job search by keyword and city, province and city lists
 * for picking that city, a resume check for a chosen list item, and the hot job keywords. Every
 * request is sent with subscribe and a ViewCallback bound to view. Each callback's onSuccess
 * passes the result to a local handleResult, which shows the data on code 0 or the server message
 * otherwise. The province and city loads carry no state between them, since the caller passes the
 * province id to loadCities. checkResume also writes the shared static flag
 * AppSession.infoIncomplete.
 */
package com.norbero.wmq.search;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.CityBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;
import com.norbero.wmq.bean.search.response.HotSearchBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.presenter.search.CityJobContract.CityJobPresenter;
import com.norbero.wmq.presenter.search.CityJobContract.CityJobView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchJobPresenter extends CityJobPresenter {

    public SearchJobPresenter(Context context, CityJobView view) {
        super(context, view);
    }

    @Override
    public void searchJobs(int page, String key, int cityId) {
        // cityId goes in as given next to toPage and key; e.g. searchJobs(1, "driver", 12) sends
        // toPage=1, key="driver", cityId=12.
        HashMap<String, Object> params = new HashMap<>();
        params.put("toPage", page);
        params.put("key", key);
        params.put("cityId", cityId);
        // The same map is passed on to searchJobInfosPage after getParams has had it, and the
        // returned value is ignored.
        getParams("recruit/searchJobInfosPage", params);
        subscribe(apiService.getCategoryService().searchJobInfosPage(params), new ViewCallback<BaseResult<List<GetAllJobPageBean_V2>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<GetAllJobPageBean_V2>> result) {
                handleResult(result);
            }

            public void handleResult(BaseResult<List<GetAllJobPageBean_V2>> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showJobs(result.getData());
                    } else {
                        // On a non-zero code onRetry comes before the toast; a null result
                        // triggers neither.
                        view.onRetry();
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    // Fetches the province list.
    @Override
    public void loadProvinces() {
        // Unlike the search and hot keyword requests, the province and city loads show a loading
        // message first and never go through getParams.
        view.showLoading("正在获取省份数据...");
        // The provinces go to showProvinces, the same as in the resume presenter.
        subscribe(apiService.getCouponService().getProvinceData(), new ViewCallback<BaseResult<List<CityBean>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<CityBean>> result) {
                handleResult(result);
            }

            public void handleResult(BaseResult<List<CityBean>> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showProvinces(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    // Fetches the cities of the given province.
    @Override
    public void loadCities(int provinceId) {
        view.showLoading("正在获取城市数据...");
        HashMap<String, Object> params = new HashMap<>();
        // provinceId is the only parameter of the city request, and the map is handed straight to
        // getCityData.
        params.put("provinceId", provinceId);
        subscribe(apiService.getCouponService().getCityData(params), new ViewCallback<BaseResult<List<CityBean>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<CityBean>> result) {
                handleResult(result);
            }

            public void handleResult(BaseResult<List<CityBean>> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showCities(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    // Asks the server whether the user's resume passes the check and stores the flag.
    @Override
    public void checkResume(int index) {
        view.showLoading("");
        // Here getParams gets only the path and its returned map is the request body, whereas the
        // other requests build their own map and ignore what getParams returns.
        Map<String, Object> params = getParams("user/checkResume");
        subscribe(apiService.getCommentService().checkResume(params), new ViewCallback<BaseResult<Object>>(view) {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                handleResult(result);
            }

            public void handleResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    try {
                        // The data arrives as an untyped Object, so Gson writes it back to JSON
                        // text and org.json parses that to read checkBool; e.g. data holding
                        // checkBool=true sets AppSession.infoIncomplete to true.
                        JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                        AppSession.infoIncomplete = object.getBoolean("checkBool");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // This runs after the try block on every code-0 result, passing index back
                    // unchanged with the current flag, which is the earlier value if parsing
                    // failed.
                    view.onItemCheck(index, AppSession.infoIncomplete);
                } else {
                    // A non-zero code leaves AppSession.infoIncomplete untouched and makes no
                    // onItemCheck call.
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    // Fetches the hot search keywords for jobs (type 0).
    @Override
    public void loadHotSearch() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 0);
        getParams("common/getSearchList", params);
        subscribe(apiService.getCouponService().getSearchList(params), new ViewCallback<BaseResult<HotSearchBean>>(view) {
            @Override
            public void onSuccess(BaseResult<HotSearchBean> result) {
                handleResult(result);
            }

            public void handleResult(BaseResult<HotSearchBean> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showHotSearch(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

}
