/*
 * Drives the course detail screen by sending requests to the dynamic, upload and home services and
 * turning each BaseResult into view calls. Loading a course stores it in courseInfo and chains a
 * comment load, and loading share attributes stores them in shareAttr. updateShare needs both
 * fields: it refuses to run without shareAttr and, for a non-free share that awards points, reads
 * courseInfo to compare the user's new point total. A successful share reloads the share
 * attributes and may reload the course, and a saved comment reloads the comment list, so these
 * methods call one another.
 */
package com.norbero.wmq.presenter.course;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.StringUtil;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CourseShareAttr;
import com.norbero.wmq.bean.bean_v2.result.CourseInfoBean;
import com.norbero.wmq.bean.bean_v2.result.IndexBean;
import com.norbero.wmq.bean.bean_v2.result.ListCourseCommentBean;
import com.norbero.wmq.contract.course.CourseContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the course detail screen: detail, comments, sharing, orders, payment, teacher
 * subscriptions and study records. It keeps the last course info and share attributes for
 * updateShare.
 */
public class CourseInfoPresenter extends CourseContract.CoursePresenter {

    /**
     * Set by loadCourseDetail only on code 0 with non-null data. Read in updateShare when
     * the share is not free.
     */
    private CourseInfoBean courseInfo = null;
    /**
     * Set by loadShareAttr from the share-attribute response. updateShare refuses to run
     * while this is null.
     */
    private CourseShareAttr shareAttr = null;

    public CourseInfoPresenter(Context context, CourseContract.CourseView view) {
        super(context, view);
    }

    @Override
    public void loadCourseDetail(int courseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        getParams("course/getCourseInfo", params);

        view.showLoading("");
        // This callback is built without the view, and loading is dismissed explicitly in
        // onCompleted below.
        subscribe(apiService.getDynamicService().getCourseInfo(params), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<CourseInfoBean>) result);
            }

            public void onResult(BaseResult<CourseInfoBean> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        // A code 0 response with null data leaves courseInfo unchanged and
                        // triggers no comment load and no message.
                        if (result.getData() != null) {
                            courseInfo = result.getData();
                            // The comments for the same courseId are then requested, so every
                            // successful detail load also refreshes the comment list.
                            view.showCourseInfo(courseInfo);

                            //获取评论
                            loadCourseComments(courseId);
                        }
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }

            @Override
            public void onCompleted() {
                // dismissLoading runs here rather than in onResult, so it does not depend on the
                // response code.
                super.onCompleted();
                view.dismissLoading();
            }
        });
    }

    @Override
    public void loadCourseComments(int courseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        getParams("course/listCourseCommont", params);

        subscribe(apiService.getDynamicService().listCourseComments(params), new ViewCallback() {

            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<List<ListCourseCommentBean>>) result);
            }

            public void onResult(BaseResult<List<ListCourseCommentBean>> result) {
                if (result != null) {
                    // A non-zero code toasts the message, but showComments still receives whatever
                    // getData holds.
                    if (result.getCode() != 0) {
                        view.showToast(result.getMessage());
                    }
                    view.showComments(result.getData());
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // After ViewCallback's own failure handling, the view is handed a null comment
                // list.
                super.onFailure(code, errorMsg);
                view.showComments((List<ListCourseCommentBean>) null);
            }
        });
    }

    @Override
    public void loadPayPasswordState() {
        // The map that getParams returns for the path alone is what is sent.
        Map<String, Object> settingParams = getParams("bank/index");

        subscribe(apiService.getUploadService().getBankIndex(settingParams), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<List<IndexBean>>) result);
            }

            public void onResult(BaseResult<List<IndexBean>> result) {
                // Only code 0 is acted on: the list goes to the static IndexBean.payPassword, and
                // the view is not called. Other codes are ignored with no message.
                if (result.getCode() == 0) {
                    IndexBean.payPassword(result.getData());
                }
            }
        });
    }

    /**
     * Adds the course to the study plan through course/saveJoinStudyPlan.
     */
    @Override
    public void joinStudyPlan(int courseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        getParams("course/saveJoinStudyPlan", params);

        view.showLoading("");
        subscribe(apiService.getDynamicService().saveJoinStudyPlan(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<String>) result);
            }

            public void onResult(BaseResult<String> result) {
                if (result != null) {
                    // On code 0 the view gets onJoinedStudyPlan with no message. Other codes toast
                    // the server message.
                    if (result.getCode() == 0) {
                        view.onJoinedStudyPlan();
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Fetches the course's share attributes and stores them in shareAttr.
     */
    @Override
    public void loadShareAttr(int courseId) {

        view.showLoading("");
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        getParams("course/getShareAttr", params);

        // 获得分享属性
        subscribe(apiService.getDynamicService().getShareAttr(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<CourseShareAttr>) result);
            }

            public void onResult(BaseResult<CourseShareAttr> result) {
                // shareAttr is overwritten even when the data is null. updateShare then
                // stops with a toast.
                shareAttr = result.getData();
                view.showShareAttr(shareAttr);
            }
        });
    }

    @Override
    public void updateShare(int courseId, int integral, String channel) {

        // Share attributes must be loaded by loadShareAttr first. Without them no request is
        // sent.
        if (shareAttr == null) {
            view.showToast("获取分享信息失败");
            return;
        }

        view.showLoading("");
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("integral", integral);
        params.put("channel", channel);

        // Only courseId, integral and channel are sent. shareAttr is checked above, but none of
        // its values go into the request.
        getParams("course/updateShare", params);

        // 更新分享
        subscribe(apiService.getDynamicService().updateShare(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<Object>) result);
            }

            public void onResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {

                    // This local integral shadows the method parameter. Inside the callback it
                    // holds the user's totalIntegral from the response, not the value that was
                    // sent.
                    int integral = 0;
                    try {
                        // The data is turned into text and parsed as JSON. If that fails, integral
                        // stays 0 and the flow goes on with 0.
                        JSONObject object = new JSONObject(result.getData().toString());
                        integral = object.getInt("totalIntegral");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Share attributes are requested again for this course after every successful
                    // share, free or not.
                    loadShareAttr(courseId);

                    String msg = "分享成功";
                    // A free share (getFree returns 1) passes the parsed total to onShareReported
                    // and reloads the course, with no toast.
                    if (shareAttr.getFree() == 1) {
                        view.onShareReported(integral);

                        // 加载课程
                        loadCourseDetail(courseId);
                    } else {
                        // A non-free share that awards points gets a message naming the points,
                        // with a second line added when the new total is still below the course's
                        // blend integral. For example, shareAttr integral 10 with totalIntegral
                        // 120 against a blendIntegral of 100 gives the short message, while 80
                        // against 100 gives the longer one. When getIntegral is 0 or less, the
                        // plain success text is shown and the course is not reloaded.
                        if (shareAttr.getIntegral() > 0) {
                            //奖励积分
                            if (integral >= courseInfo.getCourse().getBlendIntegral()) {
                                msg = "分享成功,获得积分" + shareAttr.getIntegral();
                            } else {
                                msg = "分享成功,获得积分" + shareAttr.getIntegral() + "\n分享后积分仍然不足,您可观看其它视频!";
                            }

                            // 加载课程
                            loadCourseDetail(courseId);
                        }
                        view.showToast(msg);
                    }
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void shareCourseToForum(int id, int cardId, int payType, int userId, String channel) {
        // cardId and userId use -1 to mean absent. A cardId of -1 omits cardId, and a userId of -1
        // omits both shareUserId and channel, so channel is sent only with a share user. payType
        // goes under integralRate.
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", id);
        if (cardId != -1) {
            params.put("cardId", cardId);
        }
        params.put("integralRate", payType);
        if (userId != -1) {
            params.put("shareUserId", userId);
            params.put("channel", channel);
        }
        view.showLoading("");
        getParams("bank/addAlpayCourseOrder", params);

        subscribe(apiService.getDynamicService().addAlpayCourseOrder(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<Object>) result);
            }

            public void onResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    // The data is serialized again with Gson, and the JSON text goes to
                    // showShareLink.
                    view.showShareLink(new Gson().toJson(result.getData()));
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void shareCourseToGroup(int id, int cardId, int payType, int userId, String channel) {
        // The parameter rules match shareCourseToForum. Only the endpoint, addWxCourseOrder, and
        // the view call differ.
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", id);
        if (cardId != -1) {
            params.put("cardId", cardId);
        }
        params.put("integralRate", payType);
        if (userId != -1) {
            params.put("shareUserId", userId);
            params.put("channel", channel);
        }
        view.showLoading("");
        getParams("bank/addWxCourseOrder", params);

        subscribe(apiService.getDynamicService().addWxCourseOrder(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<Object>) result);
            }

            public void onResult(BaseResult<Object> result) {
                if (result.getCode() == 0) {
                    // Here the JSON text of the data goes to showMessage instead of showShareLink.
                    view.showMessage(new Gson().toJson(result.getData()));
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void submitCourseOrder(int courseId, int cardId, int payType, String password, int shareUserId, String channel) {

        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        // cardId and shareUserId follow the same -1 rule as the share orders.
        if (cardId != -1) {
            params.put("cardId", cardId);
        }
        params.put("integralRate", payType);
        // The password is passed through StringUtil.encrypt before it goes into the map, so the
        // plain value is not placed in the request fields.
        params.put("password", StringUtil.encrypt(password));
        if (shareUserId != -1) {
            params.put("shareUserId", shareUserId);
            params.put("channel", channel);
        }
        view.showLoading("");
        //课程付款
        getParams("bank/courseBankPay", params);

        subscribe(apiService.getDynamicService().courseBankPay(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<String>) result);
            }

            public void onResult(BaseResult<String> result) {
                // hideLoadingState runs only for code 0, and the server message is toasted either
                // way.
                if (result.getCode() == 0) {
                    view.hideLoadingState();
                }
                view.showToast(result.getMessage());
            }
        });
    }

    @Override
    public void subscribeLecturer(int authId) {
        Map<String, Object> params = new HashMap<>();
        params.put("authId", authId);

        view.showLoading("");
        getParams("course/subscriberTeach", params);
        subscribe(apiService.getDynamicService().subscribeTeach(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<Object>) result);
            }

            public void onResult(BaseResult<Object> result) {
                if (result != null) {
                    if (result.getCode() == 0) {

                        try {
                            // The data is serialized with Gson and parsed back with org.json to
                            // read its integer field id, which is passed to onSubscribed.
                            JSONObject object = new JSONObject(new Gson().toJson(result.getData()));
                            view.onSubscribed(object.getInt("id"));
                        } catch (JSONException e) {
                            // A missing or non-integer id shows this toast, and the server message
                            // below is toasted as well.
                            view.showToast("获取订阅ID失败");
                        }
                    }
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Deletes the subscription with this id. Code 0 reports onUnsubscribed.
     */
    @Override
    public void unsubscribeLecturer(int subscriberId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", subscriberId);

        view.showLoading("");
        getParams("course/deleteSubscriberTeach", params);
        subscribe(apiService.getDynamicService().deleteSubscribeTeach(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<String>) result);
            }

            public void onResult(BaseResult<String> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.onUnsubscribed();
                    }
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void submitCommentWithRating(final int courseId, int authId, String content, int star, int type, int parentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", courseId);
        params.put("authId", authId);
        params.put("content", content);
        params.put("star", star);
        params.put("type", type);
        // A parentId of -1 omits the parent, as in the reply from the comment-list presenter.
        if (parentId != -1) {
            params.put("parentId", parentId);
        }

        view.showLoading("");
        getParams("course/saveCourseCommentNew", params);
        subscribe(apiService.getDynamicService().saveCourseComment(params), new ViewCallback(view) {

            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult) result);
            }

            public void onResult(BaseResult result) {
                Log.d("jdoe", "msg:" + result.getCode());
                if (result != null) {
                    if (result.getCode() == 0) {
                        // On code 0 the comment list for the same courseId is reloaded before
                        // onCommentSaved. courseId is declared final and is read inside the
                        // callback.
                        loadCourseComments(courseId);
                        view.onCommentSaved();
                    }
                    view.showToast(result.getMessage());
                }
            }

            // Failures are only logged, and this override does not call ViewCallback's own
            // onFailure.
            @Override
            public void onFailure(int code, String errorMsg) {
                Log.d("jdoe", "msg:" + errorMsg);
            }
        });
    }

    @Override
    public void sendCommentReply(int courseId, int userId, String content, int parentId) {
        // A reply is a comment with star 0 and type 1. For example, sendCommentReply(3, 9, text,
        // 21) posts courseId 3, authId 9, star 0, type 1 and parentId 21, while a parentId of -1
        // would leave the parent out.
        submitCommentWithRating(courseId, userId, content, 0, 1, parentId);
    }

    @Override
    public void saveCourseIncome(int courseId, int shareId, String channel) {
        Map<String, Object> params = new HashMap<>();
        // The channel goes under the key "chanel".
        params.put("courseId", courseId);
        params.put("chanel", channel);
        params.put("shareId", shareId);
        getParams("spread/saveCourseIncome", params);

        // This callback is built without the view, and no loading message is shown.
        subscribe(apiService.getHomeService().saveCourseIncome(params), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<String>) result);
            }

            public void onResult(BaseResult<String> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        // On code 0 the static share fields of ActivityCourseInfo are reset to
                        // null and -1. Other codes leave them as they are and toast the server
                        // message.
                        ActivityCourseInfo.shareChannel = null;
                        ActivityCourseInfo.shareUserId = -1;
                        ActivityCourseInfo.shareCourseId = -1;
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void updateCourseProgress(int courseId, int nodeId, long second) {
        Map<String, Object> params = new HashMap<>();
        // All three values are sent as strings. nodeId goes as "node".
        params.put("courseId", courseId + "");
        params.put("node", nodeId + "");
        params.put("second", second + "");
        getParams("course/saveStudyRecord", params);

        subscribe(apiService.getDynamicService().saveStudyRecord(params), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                onResult((BaseResult<String>) result);
            }

            public void onResult(BaseResult<String> result) {
                if (result != null) {
                    // Success is silent. Only a non-zero code reaches the view, as a toast.
                    if (result.getCode() != 0) {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

}
