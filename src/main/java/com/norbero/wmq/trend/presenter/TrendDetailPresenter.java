/*
 * Backs the trend detail screen: it loads one trend and its paged comments, and sends the actions
 * taken there (comment, praise a comment, praise the trend, collect and uncollect, share, delete,
 * and a check of the user's default profile). Every method follows the same path: fill a map with
 * role and ids, pass it with the endpoint path to getParams, subscribe to the service call, and
 * branch on result code 0 in handleResult. comment, praiseComment, deleteNews and
 * loadUserDefaultInfo call showLoading first; the first three build their ViewCallback with the
 * view, and the others build it without. Some actions toast the server message on every response,
 * others only on a non-zero code.
 */
package com.norbero.wmq.trend.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.norbero.wmq.mvp.contract.find.circle.NewsDetailContract;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.find.circle.NewsCommentBean;
import com.norbero.wmq.bean.find.circle.NewsInfoBean;
import com.tool.net.callback.ViewCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现动态
 */

public class TrendDetailPresenter extends NewsDetailContract.Presenter {

    public TrendDetailPresenter(Context context, NewsDetailContract.View2 view2) {
        super(context, view2);
    }

    @Override
    public void loadTrendInfo(int id, int role) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("role", role);
        getParams("trend/getTrendInfo", params);
        subscribe(apiService.getAccountService().getTrendInfo(params), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult<NewsInfoBean>) result);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed request reaches onLoadFailed without a toast. A non-zero code, below,
                // calls onLoadFailed and then toasts the message.
                view.onLoadFailed();
            }

            public void handleResult(BaseResult<NewsInfoBean> result) {
                if (result.getCode() == 0) {
                    // The server message goes to showNewsDetail together with the data, so on
                    // success it is passed through rather than toasted.
                    view.showNewsDetail(result.getData(), result.getMessage());
                } else {
                    view.onLoadFailed();
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * content, parentId and type are sent unchanged. Nothing here checks for empty content, so
     * that check rests with the caller or the server.
     */
    @Override
    public void comment(int role, int trendId, String content, int parentId, int type) {
        view.showLoading("正在操作，请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("trendId", trendId);
        params.put("content", content);
        params.put("parentId", parentId);
        params.put("type", type);
        getParams("trend/saveTrendComment", params);
        subscribe(apiService.getAccountService().saveTrendComment(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    view.onCommentSuccess();
                }
                // The message is toasted on both branches: after onCommentSuccess on success, and
                // alone when the code is non-zero.
                view.showToast(result.getMessage());
            }
        });
    }

    @Override
    public void praiseComment(int role, int commentId) {
        view.showLoading("正在操作，请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("commentId", commentId);
        getParams("trend/saveCommentPraise", params);
        subscribe(apiService.getAccountService().saveCommentPraise(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            // Unlike comment, success is silent apart from onCommentPraiseSuccess; the toast
            // appears only when the code is non-zero.
            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    view.onCommentPraiseSuccess();
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void loadComments(int role, int id, int toPage) {
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("id", id);
        // toPage is the page requested. The presenter holds no page counter, so repeated calls
        // with the same value fetch the same page again.
        params.put("toPage", toPage);
        getParams("trend/getTrendCommentPage", params);
        subscribe(apiService.getAccountService().getTrendCommentPage(params), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult<List<NewsCommentBean>>) result);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
            }

            public void handleResult(BaseResult<List<NewsCommentBean>> result) {
                if (result.getCode() == 0) {
                    view.showComments(result.getData(), result.getTotalCount());
                } else {
                    // Only a non-zero code reaches onCommentsLoadFailed. onFailure above calls
                    // only ViewCallback's default handling, so a failed request never calls this
                    // hook.
                    view.onCommentsLoadFailed();
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void collect(int role, int trendId) {
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("trendId", trendId);
        getParams("trend/saveCollection", params);
        subscribe(apiService.getAccountService().saveCollection(params), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    view.onCollectSuccess();
                }
                // collect and cancelCollect toast on every response, whereas praise and share
                // below toast only on a non-zero code.
                view.showToast(result.getMessage());
            }
        });
    }

    @Override
    public void cancelCollect(int role, int trendId) {
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("trendId", trendId);
        getParams("trend/deleteCollection", params);
        subscribe(apiService.getAccountService().deleteCollection(params), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    // onCancelCollectSuccess is the only view hook for this request; a non-zero
                    // code produces just the toast.
                    view.onCancelCollectSuccess();
                }
                view.showToast(result.getMessage());
            }
        });
    }

    @Override
    public void praise(int role, int trendId) {
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("trendId", trendId);
        getParams("trend/saveTrendPraise", params);
        subscribe(apiService.getAccountService().saveTrendPraise(params), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    view.onPraiseSuccess();
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteNews(int trendId) {
        view.showLoading("正在操作，请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("trendId", trendId);
        getParams("trend/deleteTrend", params);
        // Only trendId is sent; unlike the other actions, no role is included.
        subscribe(apiService.getAccountService().deleteTrend(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    view.onTrendDeleted();
                }
                view.showToast(result.getMessage());
            }
        });
    }

    @Override
    public void share(int role, int trendId) {
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("trendId", trendId);
        getParams("trend/trendShare", params);
        // share, like collect and praise, calls no showLoading and builds its callback without the
        // view, so no loading indicator is involved.
        subscribe(apiService.getAccountService().trendShare(params), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    view.onShareSuccess();
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void loadUserDefaultInfo() {
        // Loading is shown, but this callback is built without the view: onUserInfoFailed posts the
        // comment, whose own callback dismisses the loading. dismissLoading is called explicitly on
        // the success branch and on a failed request.
        view.showLoading("正在操作，请稍后...");
        // This getParams overload takes only the path and returns the map that the coupon-service
        // call receives.
        Map<String, Object> params = getParams("common/judgeUserDefaultInfo");
        subscribe(apiService.getCouponService().judgeUserDefaultInfo(params), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                view.dismissLoading();
            }

            public void handleResult(BaseResult result) {
                // Both conditions must hold: code 0 and a total count of exactly 1. Code 0 with a
                // total count of 0 or 2 falls to onUserInfoFailed.
                if (result.getCode() == 0 && result.getTotalCount() == 1) {
                    // The data object is turned back into JSON text with Gson so that org.json can
                    // read its named fields. Null data serialises to the text null, which
                    // JSONObject rejects, so face and name both stay null.
                    String json = new Gson().toJson(result.getData());
                    String face = null;
                    String name = null;
                    if (!EmptyChecker.isEmpty(json)) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // getString throws when a key is absent, so the fields are filled in
                            // order: with face present and trueName absent, face keeps its value
                            // and name stays null. Data with face x and trueName y gives
                            // showUserInfo x and y.
                            face = object.getString("face");
                            name = object.getString("trueName");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    view.dismissLoading();
                    // showUserInfo is called even when parsing failed, so it may receive nulls.
                    view.showUserInfo(face, name);
                } else {
                    view.onUserInfoFailed();
                }

            }
        });
    }

}
