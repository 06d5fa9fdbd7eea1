/*
 * Performs single-article actions through the search service: fetching its info, releasing it at
 * once, revoking its release, and deleting it, optionally with a complaint id. The three action
 * methods show a loading message and send a map keyed by id. On code 0 they call the matching view
 * hook, and they toast the server message on every non-null result. They also override onFailure
 * with an empty body, while loadArticleInfo keeps the callback's own failure handling.
 */
package com.norbero.wmq.forum.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.information_community.response.SaveOrReleaseArticle;
import com.norbero.wmq.contract.community.ArticleSaveContract;

import java.util.HashMap;

/**
 * Each action method here posts an article id to one forum endpoint.
 */
public class ArticleInfoPresenter extends ArticleSaveContract.ArticleSavePresenter {

    public ArticleInfoPresenter(Context context, ArticleSaveContract.ArticleSaveView view) {
        super(context, view);
    }

    @Override
    public void loadArticleInfo(int id) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", id);
        // The returned map is ignored; map itself, holding id, is what getArticleInfo receives.
        getParams("forum/getArticleInfo", map);
        subscribe(apiService.getSearchService().getArticleInfo(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<SaveOrReleaseArticle>) t);
            }

            public void handleResult(BaseResult<SaveOrReleaseArticle> result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        view.showArticle(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void releaseNow(int id) {
        view.showLoading("正在为您操作，请稍后...");
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", id);
        getParams("forum/immediatelyRelease", map);
        subscribe(apiService.getSearchService().immediatelyRelease(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<Object>) t);
            }

            // Only the code and message are read, so the raw BaseResult type is enough here.
            public void handleResult(BaseResult result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        view.onArticleReleased();
                    }
                    view.showToast(result.getMessage());
                }
            }

            // Failures are deliberately ignored
            @Override
            public void onFailure(int code, String msg) {}
        });
    }

    @Override
    public void revokeRelease(int id) {
        view.showLoading("正在为您操作，请稍后...");
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", id);
        getParams("forum/revokeRelease", map);
        subscribe(apiService.getSearchService().revokeRelease(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<Object>) t);
            }

            public void handleResult(BaseResult result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        // Called only on code 0. The toast below follows on every non-null result,
                        // so a failed revoke shows the server message without this hook.
                        view.onReleaseRevoked();
                    }
                    view.showToast(result.getMessage());
                }
            }

            // Failures are deliberately ignored
            @Override
            public void onFailure(int code, String msg) {}
        });
    }

    @Override
    public void deleteArticle(int id,int complainId) {
        view.showLoading("正在为您操作，请稍后...");
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", id);
        // -1 means no complaint, and the key is then left out. For example, deleteArticle(42, 7)
        // sends id 42 and complainId 7, while deleteArticle(42, -1) sends only id 42. A real
        // complainId of -1 therefore cannot be sent.
        if(complainId != -1){
            map.put("complainId", complainId);
        }
        getParams("forum/deleteArticle", map);
        subscribe(apiService.getSearchService().deleteArticle(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<Object>) t);
            }

            public void handleResult(BaseResult result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        view.onArticleDeleted();
                    }
                    view.showToast(result.getMessage());
                }
            }

            // Failures are deliberately ignored
            @Override
            public void onFailure(int code, String msg) {}
        });
    }

    @Override
    public void deleteArticle(int id) {
        // Delegates with the -1 sentinel, so the request has no complainId key; both overloads
        // share one request path and callback.
        deleteArticle(id, -1);
    }

}
