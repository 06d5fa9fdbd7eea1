/*
 * Loads a page of GetCommentForumUser entries for an article from forum/getCommentForumUser and
 * passes them to the view together with the total count.
 */
package com.norbero.wmq.forum.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.information_community.response.GetCommentForumUser;
import com.norbero.wmq.contract.community.CommentForumContract;

import java.util.HashMap;
import java.util.List;

public class CommentUserPresenter extends CommentForumContract.CommentForumPresenter{

    public CommentUserPresenter(Context context, CommentForumContract.CommentForumView view) {
        super(context, view);
    }

    @Override
    public void loadCommentUsers(int articleId, int page) {
        HashMap<String,Object> map = new HashMap<>();
        // The article id travels under the key id, not articleId as in the comment list request,
        // and the page goes under toPage.
        map.put("id", articleId);
        map.put("toPage", page);

        getParams("forum/getCommentForumUser", map);
        subscribe(apiService.getSearchService().getCommentForumUser(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<List<GetCommentForumUser>>) t);
            }

            public void handleResult(BaseResult<List<GetCommentForumUser>> result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        // Passes the result's total count along with this page's data; both come
                        // from the same response.
                        view.showForumUsers(result.getData(),result.getTotalCount());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }
}
