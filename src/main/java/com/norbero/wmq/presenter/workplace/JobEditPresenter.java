/*
 * Handles the company side of job posting: creating Alipay or WeChat orders for a job, adding,
 * editing and deleting a job, and resolving the current location's city id. Each public action
 * shows a loading message, builds a parameter map, passes it to getParams with a service path,
 * subscribes the matching service call and routes the response code to a view method. On add or
 * edit, code 2 turns the untyped response data into a JobPayBean by a JSON round trip.
 */
package com.norbero.wmq.presenter.workplace;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.data.LocationData;
import com.norbero.wmq.bean.bean_v2.params.EditJob_bean;
import com.norbero.wmq.bean.workplace.company.request.JobPayBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.presenter.job.workplace.JobPayContract;

import java.util.HashMap;
import java.util.Map;

/**
 * 公司端编辑职位
 */
public class JobEditPresenter extends JobPayContract.JobPayPresenter {
    /**
     * One Gson instance, reused by every callback both to turn response data into JSON text and to
     * parse that text into JobPayBean.
     */
    private Gson gson = new Gson();

    public JobEditPresenter(Context context, JobPayContract.JobPayView view) {
        super(context, view);
    }

    @Override
    public void updateJobPay(int jobBaseId, int type) {
        view.showLoading("正在为您生成订单...");
        final HashMap<String, Object> params = new HashMap<>();
        params.put("jobBaseId", jobBaseId);
        params.put("type", type);
        // Creates the Alipay order for the job. On code 0 the order data is turned back into JSON
        // text and given to showPayError.
        getParams("bank/addAlpayJobBaseOrder", params);
        ViewCallback<BaseResult<Object>> callback = new ViewCallback<BaseResult<Object>>(view) {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                onResult(result);
            }

            public void onResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    JobEditPresenter.this.view.showPayError(gson.toJson(result.getData()));
                } else {
                    JobEditPresenter.this.view.showToast(result.getMessage());
                }
            }
        };
        subscribe(apiService.getUploadService().addAlipayJobBaseOrder(params), callback, true);
    }

    @Override
    public void payJob(int jobBaseId, int type) {
        view.showLoading("正在为您生成订单...");
        final HashMap<String, Object> params = new HashMap<>();
        params.put("jobBaseId", jobBaseId);
        params.put("type", type);
        getParams("bank/addWxJobBaseOrder", params);
        ViewCallback<BaseResult<Object>> callback = new ViewCallback<BaseResult<Object>>(view) {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                onResult(result);
            }

            public void onResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    // Same as updateJobPay, but it creates a WeChat order and hands the JSON text
                    // of the order data to showPayMessage.
                    String data1 = gson.toJson(result.getData());
                    JobEditPresenter.this.view.showPayMessage(data1);
                } else {
                    JobEditPresenter.this.view.showToast(result.getMessage());
                }
            }
        };
        subscribe(apiService.getUploadService().addWxJobBaseOrder(params), callback, true);
    }

    @Override
    public void addJob(EditJob_bean jobBean) {
        view.showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        // RequestParams2 flattens the bean into key-value pairs. Copying them into a fresh HashMap
        // means the removal below changes only this map, not the one toParamMap returned.
        params.putAll(RequestParams2.toParamMap(jobBean));
        // jobId is stripped after converting the bean, so an add request never carries one.
        // editJob keeps it.
        params.remove("jobId");
        getParams("recruit/addJobNew", params);
        ViewCallback<BaseResult<Object>> callback = new ViewCallback<BaseResult<Object>>(view) {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                onResult(result);
            }

            public void onResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    JobEditPresenter.this.view.onJobAdded();
                } else if (result.getCode() == 2) {
                    // For code 2 the data arrives untyped, so it is written back to JSON and
                    // parsed as JobPayBean before going to showJobPay. Any other non-zero code
                    // shows the server message.
                    String cityJobInfoResultStr = gson.toJson(result.getData());
                    JobPayBean info = gson.fromJson(cityJobInfoResultStr, JobPayBean.class);
                    JobEditPresenter.this.view.showJobPay(info);
                } else {
                    JobEditPresenter.this.view.showToast(result.getMessage());
                }
            }
        };
        subscribe(apiService.getCategoryService().addJobNew(params), callback, true);
    }

    @Override
    public void editJob(EditJob_bean jobBean) {
        view.showLoading("");
        // Unlike addJob, the whole bean is sent, including jobId.
        Map<String, Object> params = getParams("recruit/editJobNew", jobBean);
        ViewCallback<BaseResult<Object>> callback = new ViewCallback<BaseResult<Object>>(view) {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                onResult(result);
            }

            public void onResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    JobEditPresenter.this.view.onJobEdited();
                } else if (result.getCode() == 2) {
                    // Same code 2 conversion as addJob, but the result goes to showPayUpdate, and
                    // code 0 calls onJobEdited.
                    String cityJobInfoResultStr = gson.toJson(result.getData());
                    JobPayBean info = gson.fromJson(cityJobInfoResultStr, JobPayBean.class);
                    JobEditPresenter.this.view.showPayUpdate(info);
                } else {
                    JobEditPresenter.this.view.showToast(result.getMessage());
                }
            }
        };
        subscribe(apiService.getCategoryService().editJobNew(params), callback, true);
    }

    @Override
    public void deleteJob(int jobId) {
        view.showLoading("正在操作，请稍候...");
        HashMap<String, Object> params = new HashMap<>();
        // Deleting is a state change: the job id is sent with state 2 to setJobStateNew, and there
        // is no separate delete call.
        params.put("jobId", jobId);
        params.put("state", 2);
        getParams("recruit/setJobStateNew", params);
        ViewCallback<BaseResult<Object>> callback = new ViewCallback<BaseResult<Object>>(view) {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                onResult(result);
            }

            public void onResult(BaseResult<Object> listBaseResult) {
                if (listBaseResult.getCode() == 0) {
                    JobEditPresenter.this.view.onJobDeleted();
                } else {
                    JobEditPresenter.this.view.showToast(listBaseResult.getMessage());
                }
            }
        };
        subscribe(apiService.getCategoryService().setJobStateNew(params), callback, true);
    }

    /**
     * This is called only from loadLocationCityId, and only with a non-empty city name.
     */
    private void loadCityId(String cityName) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("cityName", cityName);
        ViewCallback<BaseResult<Integer>> callback = new ViewCallback<BaseResult<Integer>>() {
            @Override
            public void onSuccess(BaseResult<Integer> result) {
                onResult(result);
            }

            // Only code 0 reaches the view. The Integer data is unboxed here, so a null id with
            // code 0 would throw a NullPointerException, and other codes are ignored.
            public void onResult(BaseResult<Integer> result) {
                if (result.getCode() == 0) {
                    JobEditPresenter.this.view.showCityId(result.getData().intValue());
                }
            }
        };
        subscribe(apiService.getCouponService().getCityId(p), callback, true);
    }

    @Override
    public void loadLocationCityId() {
        // The lookup is skipped when there is no stored location or its city name is empty, and
        // then showCityId is not called.
        LocationData data = AppSession.location;
        if (data != null && EmptyChecker.isNotEmpty(data.getCity())) {
            loadCityId(data.getCity());
        }
    }
}
