/*
 * Handles an article's comment thread through the search service: loading a page of comments,
 * deleting one comment and posting a reply. Deletion and reply show a loading message before
 * subscribing and send a map built by hand; the list load shows none. Deletion toasts the server
 * message on every non-null result and overrides onFailure with an empty body. The reply and list
 * callbacks keep the default failure handling.
 */
package com.norbero.wmq.forum.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.information_community.response.GetCommentsPage;
import com.norbero.wmq.contract.community.CommentsContract;

import java.util.HashMap;
import java.util.List;

public class CommentPresenter extends CommentsContract.CommentsPresenter{

    public CommentPresenter(Context context, CommentsContract.CommentsView view) {
        super(context, view);
    }

    @Override
    public void loadComments(int articleId, int toPage) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("articleId", articleId);
        map.put("toPage", toPage);
        // The return value is unused; the request sends map, holding articleId and toPage.
        getParams("forum/getCommentsPage", map);
        subscribe(apiService.getSearchService().getCommentsPage(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<List<GetCommentsPage>>) t);
            }

            public void handleResult(BaseResult<List<GetCommentsPage>> result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        view.showComments(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void deleteComment(int id) {
        // The loading message goes up before the map is built or the request is sent.
        view.showLoading("正在为您操作，请稍后...");
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", id);
        getParams("forum/deleteComment", map);
        subscribe(apiService.getSearchService().deleteComment(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<Object>) t);
            }

            public void handleResult(BaseResult result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        // The hook fires only on code 0, yet the message is toasted in both cases,
                        // so a rejected delete still shows feedback.
                        view.onCommentDeleted();
                    }
                    view.showToast(result.getMessage());
                }
            }

            // Failures are deliberately ignored
            @Override
            public void onFailure(int code, String msg) {}
        });
    }

    /**
     * Sends four keys, articleId, content, parentId and type, all taken straight from the
     * arguments. content goes in as given, with no check for null or empty text.
     */
    @Override
    public void replyComment(int articleId, int parentId, String content, int type) {
        view.showLoading("正在为您操作，请稍后...");
        HashMap<String,Object> map = new HashMap<>();
        map.put("articleId", articleId);
        map.put("content", content);
        map.put("parentId", parentId);
        map.put("type", type);
        // As elsewhere, map rather than the result of getParams is handed to addArticleCommentNew.
        getParams("forum/addArticleCommentNew", map);
        subscribe(apiService.getSearchService().addArticleCommentNew(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<Object>) t);
            }

            public void handleResult(BaseResult result) {
                if (null != result) {
                    // On success this handler calls onCommentReplied and shows no toast. On an
                    // error code it only shows the message and does not call onCommentReplied.
                    if (result.getCode() == 0) {
                        view.onCommentReplied();
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

}
