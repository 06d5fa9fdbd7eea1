/*
 * Serves the trend list screen: it loads the list page by page and sends per-item actions (hide
 * and unhide, unfollow and undo unfollow, delete a comment, collect and uncollect, praise,
 * comment, share, delete a trend), plus the check of the user's default profile. Each method fills
 * a map, passes it with the endpoint path to getParams, subscribes to the service call, and
 * branches on result code 0 in handleResult. The actions differ mainly in how they report: hide,
 * unhide, unfollow, undo unfollow, praise and share toast only on a non-zero code, while
 * deleteComment, collect, deleteNews and comment toast on every response.
 */
package com.norbero.wmq.trend.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.norbero.wmq.mvp.contract.find.circle.TrendContract;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.find.circle.TrendListBean;
import com.tool.net.callback.ViewCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrendOperatePresenter extends TrendContract.Presenter {

    /**
     * Presenter for operations on trends in a list: hide, follow, collect, praise, comment, share
     * and delete. Each action shows loading first and builds its callback with the view.
     * loadTrendList and loadUserDefaultInfo do not pass the view.
     */
    public TrendOperatePresenter(Context context, TrendContract.View2 view) {
        super(context, view);
    }

    @Override
    public void loadTrendList(int role, int lastId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", role);
        // The presenter keeps no cursor, so the caller supplies lastId on every call.
        params.put("lastId", lastId);
        getParams("trend/getTrendList", params);
        subscribe(apiService.getAccountService().getTrendList(params), new ViewCallback() {
            @Override
            public void onSuccess(Object result) {
                // The cast is unchecked: the payload is assumed to be a TrendListBean, and any
                // other type fails here with ClassCastException.
                handleResult((BaseResult<TrendListBean>) result);
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed request goes to onLoadFailed without a toast. A non-zero code, below,
                // calls onLoadFailed and then toasts the server message.
                view.onLoadFailed();
            }

            public void handleResult(BaseResult<TrendListBean> result) {
                if (result.getCode() == 0) {
                    // The whole TrendListBean goes to the view, not a bare list as with the list
                    // endpoints of the other presenters here.
                    view.showTrendList(result.getData());
                } else {
                    view.onLoadFailed();
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void hideTrend(int role, int trendId) {
        view.showLoading("正在操作，请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("trendId", trendId);
        // hideTrend and cancelTrendHide send the same keys to different paths; only the path and
        // the success hook differ.
        getParams("trend/hideTrend", params);
        subscribe(apiService.getAccountService().hideTrend(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    view.onHideSuccess();
                } else {
                    // A non-zero code only toasts; no view hook is called.
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void cancelTrendHide(int role, int trendId) {
        view.showLoading("正在操作，请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("trendId", trendId);
        getParams("trend/cancelTrendHide", params);
        subscribe(apiService.getAccountService().cancelTrendHide(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    // Mirrors hideTrend: success calls onCancelHideSuccess, and a non-zero code
                    // only toasts.
                    view.onCancelHideSuccess();
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void cancelFollow(int role, int bUserId, int bUserRole) {
        view.showLoading("正在操作，请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        // bUserId and bUserRole are sent as a pair together with role; revokeCancelFollow sends
        // the same three keys.
        params.put("bUserId", bUserId);
        params.put("bUserRole", bUserRole);
        getParams("trend/cancelFollow", params);
        subscribe(apiService.getAccountService().cancelFollow(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    // A non-zero code toasts the server message and calls no view hook.
                    view.onCancelFollowSuccess();
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void revokeCancelFollow(int role, int bUserId, int bUserRole) {
        view.showLoading("正在操作，请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("bUserId", bUserId);
        params.put("bUserRole", bUserRole);
        getParams("trend/revokeCancelFollow", params);
        subscribe(apiService.getAccountService().revokeCancelFollow(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    // Success is reported through onRevokeCancelFollowSuccess, and a non-zero code
                    // only through the toast.
                    view.onRevokeCancelFollowSuccess();
                } else {
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void deleteComment(int commentId) {
        view.showLoading("正在操作，请稍后...");
        Map<String, Object> params = new HashMap<>();
        // Only commentId is sent; no role or trend id goes with it.
        params.put("commentId", commentId);
        getParams("trend/deleteComment", params);
        subscribe(apiService.getAccountService().deleteComment(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    view.onCommentDeleted();
                }
                // The server message is toasted after onCommentDeleted and also on a non-zero
                // code, so both outcomes show it.
                view.showToast(result.getMessage());
            }
        });
    }

    @Override
    public void collect(int role, int trendId) {
        view.showLoading("正在操作，请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("trendId", trendId);
        getParams("trend/saveCollection", params);
        subscribe(apiService.getAccountService().saveCollection(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    view.onCollectSuccess();
                }
                // The toast follows onCollectSuccess on success and stands alone on a non-zero
                // code.
                view.showToast(result.getMessage());
            }
        });
    }

    @Override
    public void cancelCollect(int role, int trendId) {
        view.showLoading("正在操作，请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("trendId", trendId);
        getParams("trend/deleteCollection", params);
        subscribe(apiService.getAccountService().deleteCollection(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    // Only a code of 0 reaches the view here, through onCancelCollectSuccess.
                    view.onCancelCollectSuccess();
                }
            }
        });
    }

    @Override
    public void praise(int role, int trendId) {
        view.showLoading("正在操作，请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("trendId", trendId);
        getParams("trend/saveTrendPraise", params);
        subscribe(apiService.getAccountService().saveTrendPraise(params), new ViewCallback(view) {
            @Override
            public void onSuccess(Object result) {
                handleResult((BaseResult) result);
            }

            public void handleResult(BaseResult result) {
                if (result.getCode() == 0) {
                    // Failure is reported only through the toast; success produces only
                    // onPraiseSuccess.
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
        // trendId is sent alone, as in the detail presenter's deleteNews. Success calls
        // onTrendDeleted, and both branches then toast.
        getParams("trend/deleteTrend", params);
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
    public void comment(int role, int trendId, String content, int parentId, int type) {
        view.showLoading("正在操作，请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("trendId", trendId);
        // content, parentId and type go to the server unchanged. Nothing here checks for empty
        // content or for the value of parentId.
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
                    // onCommentSuccess runs first, and the toast follows on both branches.
                    view.onCommentSuccess();
                }
                view.showToast(result.getMessage());
            }
        });
    }

    @Override
    public void share(int role, int trendId) {
        view.showLoading("正在操作，请稍后...");
        Map<String, Object> params = new HashMap<>();
        params.put("role", role);
        params.put("trendId", trendId);
        getParams("trend/trendShare", params);
        // A non-zero code is reported only through a toast. Unlike TrendDetailPresenter.share,
        // this version shows loading and builds its callback with the view.
        subscribe(apiService.getAccountService().trendShare(params), new ViewCallback(view) {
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
        // Loading is shown, but this callback is built without the view. dismissLoading is called
        // explicitly on every outcome.
        view.showLoading("正在操作，请稍后...");
        // getParams with only a path builds and returns the map passed to the coupon-service call.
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
                // Success needs both code 0 and a total count of exactly 1. Code 0 with a total
                // count of 0 takes the else branch and ends in onUserInfoFailed.
                if (result.getCode() == 0 && result.getTotalCount() == 1) {
                    // Gson turns the data object back into JSON text so that org.json can read its
                    // named fields. Null data becomes the text null, which JSONObject rejects, so
                    // face and name stay null.
                    String json = new Gson().toJson(result.getData());
                    String face = null;
                    String name = null;
                    if (!EmptyChecker.isEmpty(json)) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // getString throws when a key is absent, so a response with face but
                            // no trueName leaves face set and name null. The exception is only
                            // printed.
                            face = object.getString("face");
                            name = object.getString("trueName");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // dismissLoading is called before showUserInfo here and before
                    // onUserInfoFailed below. showUserInfo may still receive nulls when parsing
                    // failed.
                    view.dismissLoading();
                    view.showUserInfo(face, name);
                } else {
                    view.dismissLoading();
                    view.onUserInfoFailed();
                }

            }
        });
    }

}
