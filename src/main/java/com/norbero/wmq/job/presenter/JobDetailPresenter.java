/*
 * Sends the job detail screen's requests: job info, collect and uncollect, the collected state, a
 * chat card and opening a chat. Each method builds a parameter map, passes it with the endpoint
 * path to getParams, subscribes to the matching API call, and turns the BaseResult into view
 * calls, where code 0 means success. The methods that first show a loading indicator pass the view
 * to ViewCallback. The others use the no-argument ViewCallback and an extra true flag on
 * subscribe.
 */
package com.norbero.wmq.job.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.workplace.JobInfoBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.job.contract.JobInfoContract;

import java.util.HashMap;

public class JobDetailPresenter extends JobInfoContract.JobInfoPresenter {
    public JobDetailPresenter(Context context, JobInfoContract.JobInfoView jobInfoView) {
        super(context, jobInfoView);
    }

    /**
     * 获取招聘信息
     */
    @Override
    public void loadJobInfo(int jobId, int task) {
        HashMap<String, Object> params = new HashMap<>();
        // 指派ID
        if (task != -1) {
            params.put("task", task);
        }
        // 1.必传参数
        params.put("jobId", jobId);
        // The map returned by getParams is not kept; the request is sent with this same params
        // map.
        getParams("recruit/getJobInfo", params);
        subscribe(apiService.getCategoryService().getJobInfo(params), new ViewCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<JobInfoBean.ReadJobInfo>) o);
            }

            public void handleResult(BaseResult<JobInfoBean.ReadJobInfo> result) {
                if (result.getCode() == 0) {
                    view.onJobInfoLoaded(result.getData());
                } else {
                    // On failure the view is still called, with null data, before the server
                    // message is shown; the cast fixes the argument type of the null.
                    view.onJobInfoLoaded((JobInfoBean.ReadJobInfo) null);
                    view.showToast(result.getMessage());
                }
            }
        }, true);
    }

    /**
     * 取消收藏
     */
    @Override
    public void cancelCollect(int jobId) {
        view.showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("jobId", jobId);
        getParams("recruit/cancelCollectJob", params);
        subscribe(apiService.getCategoryService().cancelCollectJob(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<String>) o);
            }

            public void handleResult(BaseResult<String> result) {
                // A non-zero code returns without changing the collected state or showing a
                // message.
                if (result.getCode() != 0) {
                    return;
                }
                view.setCollected(false);
                view.showToast(result.getMessage());
            }
        });
    }

    /**
     * 收藏
     */
    @Override
    public void collectJob(int jobId) {
        view.showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("jobId", jobId);
        getParams("recruit/collectJob", params);
        subscribe(apiService.getCategoryService().collectJob(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<String>) o);
            }

            public void handleResult(BaseResult<String> result) {
                if (result.getCode() != 0) {
                    return;
                }
                // Success marks the job as collected and shows the server's message; like
                // cancelCollect, a failure changes nothing.
                view.setCollected(true);
                view.showToast(result.getMessage());
            }
        });
    }

    /**
     * 检查是否收藏
     */
    @Override
    public void checkCollected(int jobId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("jobId", jobId);
        getParams("recruit/isCollectJob", params);
        subscribe(apiService.getCategoryService().isCollectJob(params), new ViewCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<Boolean>) o);
            }

            public void handleResult(BaseResult<Boolean> result) {
                if (result.getCode() == 0) {
                    // Only code 0 updates the view; other codes leave the displayed state as it
                    // was.
                    view.setCollected(result.getData());
                }
            }
        }, true);
    }

    /**
     * 获取聊天卡片
     */
    @Override
    public void loadChatCard(int jobId, int resumeId, int filterId) {
        HashMap<String, Object> params = new HashMap<>();
        // 任选其一
        if (jobId != -1) {
            params.put("jobId", jobId);
        }
        if (resumeId != -1) {
            params.put("resumeId", resumeId);
        }
        if (filterId != -1) {
            params.put("filterId", filterId);
        }
        getParams("user/getChatCard", params);
        subscribe(apiService.getTicketService().getChatCard(params), new ViewCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<Object>) o);
            }

            public void handleResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    // The data arrives as a generic object, so it is serialized back to a JSON
                    // string for the view.
                    String json = new Gson().toJson(result.getData());
                    view.setCardJson(json);
                } else {
                    view.showToast(result.getMessage());
                }
            }
        }, true);
    }

    /**
     * 发起沟通
     */
    @Override
    public void openChat(int otherUserId, int jobId) {
        view.showLoading("正在发起沟通...");
        HashMap<String, Object> params = new HashMap<>();
        // 1.必传参数
        params.put("otherUserId", otherUserId);
        // The job id goes under the key objId.
        params.put("objId", jobId);
        // 2.以自身的身份发起沟通
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        // openRole is added only when session user info exists; otherwise the request goes out
        // without it.
        if (!EmptyChecker.isEmpty(userInfo)) {
            params.put("openRole", userInfo.getRole());
        }

        getParams("recruit/openChatting", params);
        subscribe(apiService.getCategoryService().openChatting(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object o) {
                handleResult((BaseResult<Object>) o);
            }

            public void handleResult(BaseResult<Object> result) {
                // The whole result is passed on whatever its code, so the view decides between
                // success and error.
                view.showChatResult(result);
            }
        });
    }

}
