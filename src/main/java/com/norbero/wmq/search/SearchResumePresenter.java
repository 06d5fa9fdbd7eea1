/*
 * Drives the resume search screen with the same request pattern as the job search: a paged search
 * by keyword and city, province and city lists for choosing that city, and the hot resume
 * keywords. Each request goes through subscribe with a ViewCallback bound to view. Its
 * handleResult ignores a null result, passes the data to the matching view method on code 0 and
 * otherwise shows the server message. No state is kept between calls, and each method builds a
 * fresh parameter map.
 */
package com.norbero.wmq.search;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.CityBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.search.response.HotSearchBean;
import com.norbero.wmq.presenter.search.CityListContract.CityListPresenter;
import com.norbero.wmq.presenter.search.CityListContract.CityListView;

import java.util.HashMap;
import java.util.List;

public class SearchResumePresenter extends CityListPresenter {

    public SearchResumePresenter(Context context, CityListView view) {
        super(context, view);
    }

    @Override
    public void searchResumes(int page, String key, int cityId) {
        // toPage, key and cityId go into one new map per call; e.g. searchResumes(3, "nurse", 5)
        // sends toPage=3, key="nurse", cityId=5.
        HashMap<String, Object> params = new HashMap<>();
        params.put("toPage", page);
        params.put("key", key);
        params.put("cityId", cityId);
        // Its return value is dropped; the same map then goes to searchResumeInfosPage, so
        // whatever getParams adds to it goes along.
        getParams("recruit/searchResumeInfosPage", params);
        subscribe(apiService.getCategoryService().searchResumeInfosPage(params), new ViewCallback<BaseResult<List<GetResumeBean_V2>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<GetResumeBean_V2>> result) {
                handleResult(result);
            }

            public void handleResult(BaseResult<List<GetResumeBean_V2>> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        // Whatever getData returns, null included, is handed to showResumes as is,
                        // with no check on the list.
                        view.showResumes(result.getData());
                    } else {
                        // A failed search calls onRetry before the toast, as the article and job
                        // searches do.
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
        view.showLoading("正在获取省份数据...");
        // getProvinces takes no parameters and is not passed through getParams. The provinces are
        // handed to showProvinces.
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

    /**
     * Fetches the cities of one province, after showing a loading message.
     */
    @Override
    public void loadCities(int provinceId) {
        view.showLoading("正在获取城市数据...");
        HashMap<String, Object> params = new HashMap<>();
        // The provinceId is sent unchecked. The cities go to showCities, kept apart from the
        // province list delivered through showProvinces.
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

    // Fetches the hot search keywords for resumes (type 1).
    @Override
    public void loadHotSearch() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 1);
        // The type value is the only difference between the four hot keyword requests: 1 here, 0
        // for jobs, 2 for articles and 3 for courses. The endpoint, service method and result
        // handling are the same in all four.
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
