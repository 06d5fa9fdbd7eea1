/*
 * Loads the job list, its banners and the resume check for the job list screen. loadJobPage fills
 * the request object with page and stamp, sends the map that getParams builds from it, reports the
 * result to the view, and saves the first page of the default sort under a per-cache key.
 * loadBanners fetches the section 4 banners until one load succeeds, keeping them in a list that
 * is reused. checkResume stores whether the user's info is incomplete in AppSession before telling
 * the view which job was checked.
 */
package com.norbero.wmq.job.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;
import com.norbero.wmq.bean.workplace.personal.request.GetAllJobPage;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.job.contract.BannerJobContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JobListPresenter extends BannerJobContract.BannerJobPresenter {
    /**
     * Set only after a successful banner response, so a failed load can be retried by calling
     * loadBanners again.
     */
    private boolean hasLoadedBanners = false;
    /**
     * The same list instance is cleared, refilled and passed to showBanners each time.
     */
    private List<BannersBean> banners = new ArrayList<>();

    public JobListPresenter(Context context, BannerJobContract.BannerJobView jobListView) {
        super(context, jobListView);
    }

    /**
     * 加载列表数据
     */
    @Override
    public void loadJobPage(int page, String spider, int cacheId, GetAllJobPage param) {
        // The caller's request object is changed in place, so these values stay set on it after
        // the call.
        param.setToPage(page);
        param.setStamp(spider);
        Map<String, Object> params = getParams("recruit/getAllJobPage", param);
        subscribe(apiService.getCategoryService().getAllJobPage(params), new ViewCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<List<GetAllJobPageBean_V2>>) o);
            }

            public void handleResult(final BaseResult<List<GetAllJobPageBean_V2>> result) {
                if (result.getCode() == 0) {
                    view.onJobsLoaded(result.getData());
                    final String json = new Gson().toJson(result.getData());
                    // 2.缓存在本地
                    if (!StringUtil.isEmpty(json)
                            && param.getSort() == 0
                            && page == 1
                            && cacheId != -1) {
                        // Only page 1 of sort 0 with a real cacheId is cached; with cacheId 7 the
                        // key is getAllJobPage_7.
                        PrefsHelper.putUserString("getAllJobPage_" + cacheId, json);
                    }
                } else if (result.getCode() == 2) {
                    // Code 2 ends the refresh as a success without passing any jobs.
                    view.onRefreshSuccess();
                } else {
                    view.onRefreshFailed();
                    view.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Network-level failures also end the refresh, after the base callback's own
                // handling.
                view.onRefreshFailed();
            }
        });
    }

    /**
     * 加载Banners
     */
    @Override
    public void loadBanners() {
        if (!hasLoadedBanners) {
            HashMap<String, Object> params = new HashMap<>();

            params.put("section", 4);

            subscribe(apiService.getCouponService().getBanners(params), new ViewCallback() {
                @Override
                public void onSuccess(Object o) {
                    handleResult((BaseResult<List<BannersBean>>) o);
                }

                public void handleResult(BaseResult<List<BannersBean>> result) {
                    // A null result or a non-zero code leaves the flag false and the old list
                    // untouched.
                    if (result != null && result.getCode() == 0) {
                        hasLoadedBanners = true;
                        banners.clear();
                        banners.addAll(result.getData());
                        view.showBanners(banners);
                    }
                }
            });
        }
    }

    /**
     * 检查是否创建了简历
     */
    @Override
    public void checkResume(int jobId) {
        view.showLoading("");
        // getParams is called with null extras, and the map it returns is sent as is.
        final Map<String, Object> params = getParams("user/checkResume", null);
        subscribe(apiService.getCommentService().checkResume(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<Object>) o);
            }

            public void handleResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    JSONObject jsonObject;
                    try {
                        // The data object is round-tripped through Gson into a JSONObject to read
                        // its checkBool field.
                        jsonObject = new JSONObject(new Gson().toJson(result.getData()));
                        AppSession.infoIncomplete = jsonObject.getBoolean("checkBool");
                    } catch (JSONException e) {
                        // If the parse fails, infoIncomplete keeps its previous value and the view is
                        // still called with it.
                        e.printStackTrace();
                    }
                    // jobId is not sent to the server; it is only passed back to the view together
                    // with the flag.
                    view.onItemCheck(jobId, AppSession.infoIncomplete);
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }
}
