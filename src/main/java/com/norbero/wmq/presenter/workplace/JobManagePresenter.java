/*
 * Drives the management of a single job posting. Each method fills a parameter map and hands it,
 * with an endpoint path, to getParams. It then subscribes to one service call and turns the
 * BaseResult code into a view call. Code 0 is success in every handler, and setJobState also
 * treats code 2 as a request to pay. Other codes end in a toast of the server message, except in
 * deleteVideo, which toasts for every code. The gson field is shared by the callbacks that turn
 * untyped response data back into JSON or into a typed bean. Every method shows a loading message
 * first and passes the view to ViewCallback.
 */
package com.norbero.wmq.presenter.workplace;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.workplace.JobInfoBean;
import com.norbero.wmq.bean.workplace.company.request.JobPayBean;
import com.norbero.wmq.presenter.job.workplace.JobInfoContract;

import java.util.HashMap;

public class JobManagePresenter extends JobInfoContract.JobInfoPresenter {
    /**
     * Shared by the setJobState, closeJob and deleteJob callbacks to re-serialize the untyped data
     * of a BaseResult<Object>.
     */
    private Gson gson = new Gson();

    public JobManagePresenter(Context context, JobInfoContract.JobInfoView view) {
        super(context, view);
    }

    /**
     * 修改岗位状态，返回码为 2 时需要支付
     *
     * @param pageJobId 岗位id
     * @param state     岗位状态
     */
    @Override
    public void setJobState(int pageJobId, int state) {
        // Keys jobId and state go to recruit/setJobStateNew; the return value of getParams is not
        // used, and the map itself is passed to setJobStateNew.
        view.showLoading("正在操作，请稍候...");

        HashMap<String, Object> params = new HashMap<>();
        params.put("jobId", pageJobId);
        params.put("state", state);

        getParams("recruit/setJobStateNew", params);

        subscribe(apiService.getCategoryService().setJobStateNew(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<Object>) json);
            }

            public void handleResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    view.onJobStateChanged();
                } else if (result.getCode() == 2) {
                    // The data arrives as a generic Object, so it is written back to JSON and
                    // parsed as JobPayBean to give the view a typed payment description.
                    String jobPayInfo = gson.toJson(result.getData());
                    view.showJobPayInfo(gson.fromJson(jobPayInfo, JobPayBean.class));
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }


    /**
     * 根据职位ID获取职位信息
     *
     * @param jobId 职位ID
     */
    @Override
    public void loadJobInfo(int jobId) {
        // Only code 0 passes the job data to showJobInfo; any other code shows the server message
        // and the view gets no data.
        view.showLoading("获取我的职位详情");

        HashMap<String, Object> params = new HashMap<>();
        params.put("jobId", jobId);

        getParams("recruit/getMyJobInfo", params);

        subscribe(apiService.getCategoryService().getMyJobInfo(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<JobInfoBean>) json);
            }

            public void handleResult(BaseResult<JobInfoBean> result) {
                if (result.getCode() == 0) {
                    view.showJobInfo(result.getData());
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * 删除视频
     *
     * @param type      视频类型
     * @param companyId 公司ID
     */
    @Override
    public void deleteVideo(int type, int companyId) {
        view.showLoading("正在操作，请稍候...");

        // Sends type and companyId to user/deleteVideo through the wallet service rather than the
        // category service used by the other methods here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("companyId", companyId);

        getParams("user/deleteVideo", params);

        subscribe(apiService.getWalletService().deleteVideo(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<Object>) json);
            }

            public void handleResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    // onVideoDeleted runs only on success, but the toast below is shown for every
                    // code, including success.
                    view.onVideoDeleted();
                }
                view.showToast(result.getMessage());
            }
        });
    }

    /**
     * 生成岗位的支付宝订单
     *
     * @param jobId   岗位id
     * @param zhDays  订单类型
     */
    @Override
    public void closeJob(int jobId, int zhDays) {
        view.showLoading("正在为您生成订单...");
        HashMap<String, Object> params = new HashMap<>();
        // The job id is sent under the key jobBaseId and zhDays under type, the same key layout
        // deleteJob uses for its own order endpoint.
        params.put("jobBaseId", jobId);
        params.put("type", zhDays);

        getParams("bank/addAlpayJobBaseOrder", params);

        subscribe(apiService.getUploadService().addAlipayJobBaseOrder(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<Object>) json);
            }

            public void handleResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    // On code 0 the order data reaches the view as a JSON string through
                    // showJobError, so the view must parse it itself.
                    view.showJobError(gson.toJson(result.getData()));
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * 生成岗位的微信订单
     *
     * @param jobId 岗位id
     * @param days  订单类型
     */
    @Override
    public void deleteJob(int jobId, int days) {
        view.showLoading("正在为您生成订单...");

        HashMap<String, Object> params = new HashMap<>();
        // Same parameter layout as closeJob; the request goes to addWxJobBaseOrder, and a code 0
        // result reaches showJobMessage as a JSON string.
        params.put("jobBaseId", jobId);
        params.put("type", days);

        getParams("bank/addWxJobBaseOrder", params);

        subscribe(apiService.getUploadService().addWxJobBaseOrder(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<Object>) json);
            }

            public void handleResult(BaseResult<Object> result) {

                if (result.getCode() == 0) {
                    view.showJobMessage(gson.toJson(result.getData()));
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }
}
