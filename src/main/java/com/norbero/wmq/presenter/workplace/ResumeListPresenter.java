/*
 * Feeds a resume list screen with paged resumes and a banner strip, and checks company
 * certification before acting on a list item. Resume pages go to onResumesLoaded, and the first
 * page of the default sort is also cached in user preferences under a key built from cacheId.
 * Banners are requested again on each loadBanners call until one load succeeds, after which
 * loadBanners does nothing. The banner list is held in this presenter and refilled in place.
 */
package com.norbero.wmq.presenter.workplace;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.workplace.company.request.GetAllResumePage;
import com.norbero.wmq.presenter.job.workplace.BannerContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeListPresenter extends BannerContract.BannerPresenter {
    /**
     * Becomes true only after a successful load, so a failed call lets a later loadBanners try
     * again.
     */
    private boolean bannersLoaded = false;

    /**
     * The same list instance is cleared and refilled on each successful load and then passed to
     * showBanners.
     */
    private List<BannersBean> banners = new ArrayList<>();

    public ResumeListPresenter(Context context, BannerContract.BannerView view) {
        super(context, view);
    }

    @Override
    public void loadResumePage(int toPage, String stamp, final int cacheId, final GetAllResumePage info) {
        // toPage and stamp are written into the caller's info object, which getParams then turns
        // into the request map.
        info.setToPage(toPage);
        info.setStamp(stamp);
        Map<String, Object> params = getParams("recruit/getAllResumePage", info);

        subscribe(apiService.getCategoryService().getAllResumePage(params), new ViewCallback() {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<List<GetResumeBean_V2>>) json);
            }

            public void handleResult(BaseResult<List<GetResumeBean_V2>> result) {
                if (result.getCode() == 0) {
                    view.onResumesLoaded(result.getData());
                    String cache = new Gson().toJson(result.getData());
                    // The cache is written only for page 1 of sort 0 with cacheId not -1. With
                    // cacheId 3 the key is getAllResumePage_3, while cacheId -1 or any later page
                    // skips caching.
                    if (!StringUtil.isEmpty(cache) && info.getSort() == 0 && toPage == 1 && cacheId != -1) {
                        PrefsHelper.putUserString("getAllResumePage_" + cacheId, cache);
                    }
                } else if (result.getCode() == 2) {
                    // Code 2 ends the refresh as a success without passing any data to the view.
                    view.onRefreshSuccess();
                } else {
                    view.onRefreshFailed();
                    view.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The base failure handling runs first, then onRefreshFailed runs as well.
                super.onFailure(code, msg);
                view.onRefreshFailed();
            }
        });
    }

    @Override
    public void loadBanners() {
        if (!bannersLoaded) {
            // Only section 2 is requested, and this call is made without getParams.
            HashMap<String, Object> params = new HashMap<>();
            params.put("section", 2);

            subscribe(apiService.getCouponService().getBanners(params), new ViewCallback() {
                @Override
                public void onSuccess(Object json) {
                    handleResult((BaseResult<List<BannersBean>>) json);
                }

                public void handleResult(BaseResult<List<BannersBean>> result) {
                    if (result != null && result.getCode() == 0) {
                        bannersLoaded = true;
                        banners.clear();
                        banners.addAll(result.getData());
                        view.showBanners(banners);
                    }
                }
            });
        }
    }

    /**
     * 检查公司认证状态
     *
     * @param position 原样回传给视图的值
     */
    @Override
    public void checkCompany(final int position) {
        // position is final because the callback captures it and hands it back unchanged.
        view.showLoading("");
        Map<String, Object> params = getParams("user/checkCompany");

        subscribe(apiService.getCommentService().checkCompany(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<Object>) json);
            }

            public void handleResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    boolean checkResult = false;
                    try {
                        // The data is turned into JSON text and read as a JSONObject. If checkBool
                        // is missing or not a boolean, the JSONException is caught and the result
                        // stays false.
                        checkResult = new JSONObject(new Gson().toJson(result.getData())).getBoolean("checkBool");
                    } catch (JSONException e) {
                    }
                    // Code 0 always reaches onItemCheck, with false whenever the flag could not be
                    // read.
                    view.onItemCheck(position, checkResult);
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }
}
