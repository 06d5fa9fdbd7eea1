/*
 * Backs the resume detail screen: it loads a resume, checks, adds and cancels its bookmark,
 * fetches a chat card, opens a chat and picks a few other resumes to show alongside. Each method
 * builds a parameter map, passes it with the endpoint path to getParams and subscribes to a
 * service call. The handlers branch on the BaseResult code, with 0 as success. Optional int
 * arguments use -1 to mean the key is left out of the request. Methods that show a loading message
 * pass the view to ViewCallback, and the others use the no-argument callback.
 */
package com.norbero.wmq.presenter.workplace;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.result.GetResumeBean_V2;
import com.norbero.wmq.bean.workplace.ResumeInfoBean;
import com.norbero.wmq.bean.workplace.company.request.GetAllResumePage;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.presenter.job.workplace.ResumeManageContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResumeDetailPresenter extends ResumeManageContract.ResumeManagePresenter {
    public ResumeDetailPresenter(Context context, ResumeManageContract.ResumeManageView view) {
        super(context, view);
    }

    /**
     * 查询是否已收藏简历
     *
     * @param resumeUserId 简历用户ID
     */
    @Override
    public void checkCollected(int resumeUserId) {
        // No loading is shown here; only code 0 reaches the view, and other codes are dropped
        // without a toast.
        HashMap<String, Object> params = new HashMap<>();
        params.put("resumeUserId", resumeUserId);

        getParams("recruit/isCollectResume", params);

        subscribe(apiService.getCategoryService().isCollectResume(params), new ViewCallback() {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<Boolean>) json);
            }

            public void handleResult(BaseResult<Boolean> result) {
                if (result.getCode() == 0) {
                    view.setCollected(result.getData());
                }
            }
        });
    }

    /**
     * 获取简历详情
     *
     * @param jobFilterId 职位筛选ID
     * @param task        任务参数，为 -1 时不传
     */
    @Override
    public void loadResumeInfo(int jobFilterId, int task) {
        HashMap<String, Object> params = new HashMap<>();
        // With task -1 the key is absent, so loadResumeInfo(7, -1) sends only jobFilterId 7.
        if (task != -1) {
            params.put("task", task);
        }
        params.put("jobFilterId", jobFilterId);

        getParams("recruit/getResumeInfo", params);

        subscribe(apiService.getCategoryService().getResumeInfo(params), new ViewCallback() {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<ResumeInfoBean>) json);
            }

            public void handleResult(BaseResult<ResumeInfoBean> result) {
                if (result.getCode() == 0) {
                    view.showResumeInfo(result.getData());
                } else {
                    // On failure the view first gets showResumeInfo(null) and then the server
                    // message.
                    view.showResumeInfo(null);
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * 取消收藏简历
     *
     * @param resumeUserId 简历用户ID
     */
    @Override
    public void cancelCollect(int resumeUserId) {
        view.showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("resumeUserId", resumeUserId);

        getParams("recruit/cancelCollectResume", params);

        subscribe(apiService.getCategoryService().cancelCollectResume(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<String>) json);
            }

            public void handleResult(BaseResult<String> result) {
                // Only code 0 calls onCollectCancelled; other codes change nothing in the view.
                if (result.getCode() == 0) {
                    view.onCollectCancelled();
                }
            }
        });
    }

    /**
     * 收藏简历
     *
     * @param resumeUserId  简历用户ID
     * @param jobFilterId   职位筛选ID
     */
    @Override
    public void collectResume(int resumeUserId, int jobFilterId) {
        view.showLoading("");
        HashMap<String, Object> params = new HashMap<>();
        params.put("resumeUserId", resumeUserId);
        params.put("jobFilterId", jobFilterId);

        getParams("recruit/collectResume", params);
        subscribe(apiService.getCategoryService().collectResume(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<String>) json);
            }

            public void handleResult(BaseResult<String> result) {
                if (result.getCode() == 0) {
                    // onCollected is called here only for code 0.
                    view.onCollected();
                }
            }
        });
    }

    /**
     * 获取聊天卡片，参数为 -1 时不传
     *
     * @param jobId    职位ID
     * @param resumeId 简历ID
     * @param filterId 简历过滤ID
     */
    @Override
    public void loadChatCard(int jobId, int resumeId, int filterId) {
        HashMap<String, Object> params = new HashMap<>();
        // Each argument equal to -1 is left out on its own, so loadChatCard(-1, 12, -1) sends only
        // resumeId 12.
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
            public void onSuccess(Object json) {
                handleResult((BaseResult<Object>) json);
            }

            public void handleResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    // The card data is serialized back into a JSON string, so setCardJson receives
                    // text rather than the object.
                    view.setCardJson(new Gson().toJson(result.getData()));
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * 开启聊天
     *
     * @param resumeId    对方用户ID
     * @param resumeUseId 沟通对象ID
     */
    @Override
    public void openChat(int resumeId, int resumeUseId) {
        view.showLoading("正在发起沟通...");
        HashMap<String, Object> params = new HashMap<>();
        // resumeId is sent as otherUserId and resumeUseId as objId.
        params.put("otherUserId", resumeId);
        params.put("objId", resumeUseId);

        // openRole is added only when the session holds user info; otherwise the request is sent
        // without that key.
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        if (!EmptyChecker.isEmpty(userInfo)) {
            params.put("openRole", userInfo.getRole());
        }

        getParams("recruit/openChatting", params);

        subscribe(apiService.getCategoryService().openChatting(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<Object>) json);
            }

            public void handleResult(BaseResult<Object> result) {
                // Every result, whatever its code, is handed to showResult, so the view decides
                // how to react to success and errors.
                view.showResult(result);
            }
        });
    }

    /**
     * 根据类别查询简历列表，随机挑选最多 5 份，并排除指定的简历
     *
     * @param info         查询类别
     * @param resumeUserId 需要排除的简历ID
     */
    @Override
    public void loadRandomResumes(GetAllResumePage info, int resumeUserId) {
        // The stamp is reset on the caller's own GetAllResumePage object before it is converted,
        // so the change stays on that object after this call.
        info.setStamp("");

        Map<String, Object> params = RequestParams2.toParamMap(info);
        // Replaces any limit taken from info, so up to 20 candidates are fetched per call.
        params.put("limit", 20);
        getParams("recruit/getAllResumePage", params);

        subscribe(apiService.getCategoryService().getAllResumePage(params), new ViewCallback() {
            @Override
            public void onSuccess(Object json) {
                handleResult((BaseResult<List<GetResumeBean_V2>>) json);
            }

            // Draws random candidates from the response list itself, removing each drawn entry so
            // it cannot be picked twice.
            public void handleResult(BaseResult<List<GetResumeBean_V2>> result) {
                List<GetResumeBean_V2> newList = new ArrayList<>();
                if (result.getCode() == 0) {
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        // At most 7 draws are made. With 20 candidates that never match, draws one
                        // to five each add a resume and draw six breaks at size 5. If the excluded
                        // id is drawn once, six draws still give five. With 3 candidates the list
                        // empties after three adds, so only three are shown.
                        for (int index = 0; index < 7; index++) {
                            if (result.getData().isEmpty()) {
                                break;
                            }
                            // Worked numbers: with 20 items, Math.random() * 20 is truncated to an
                            // index from 0 to 19. With 1 item, the index is always 0.
                            int number = (int) (Math.random() * result.getData().size());
                            // A candidate whose id equals resumeUserId is removed and does not
                            // count toward the five.
                            if (result.getData().get(number).getId() == resumeUserId) {
                                result.getData().remove(number);
                            } else {
                                if (newList.size() == 5) {
                                    break;
                                }
                                newList.add(result.getData().get(number));
                                result.getData().remove(number);
                            }
                        }
                        // Reached only for non-empty data with code 0; null or empty data leaves
                        // the view untouched.
                        view.showResumes(newList);
                    }
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }
}
