/*
 * Pages through complaints for a forum item id and deletes an article, optionally with a complaint
 * id, through the search service. The list load toasts only on error codes. The delete shows a
 * loading message, calls onArticleDeleted on code 0, toasts the message on every non-null result
 * and leaves onFailure empty.
 */
package com.norbero.wmq.forum.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.information_community.response.GetForumComplaint;
import com.norbero.wmq.contract.community.ForumComplaintContract;

import java.util.HashMap;
import java.util.List;

/**
 * Complaint list and article delete requests for forum items.
 */
public class ForumComplaintPresenter extends ForumComplaintContract.ForumComplaintPresenter{

    public ForumComplaintPresenter(Context context, ForumComplaintContract.ForumComplaintView view) {
        super(context, view);
    }

    @Override
    public void loadComplaints(int id, int page) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", id);
        map.put("toPage", page);
        // The return value is ignored; the request holds id and toPage from map.
        getParams("forum/getForumComplaint", map);
        subscribe(apiService.getSearchService().getForumComplaint(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<List<GetForumComplaint>>) t);
            }

            public void handleResult(BaseResult<List<GetForumComplaint>> result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        view.showComplaints(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void deleteArticle(int id, int complainId) {
        view.showLoading("正在为您操作，请稍后...");
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", id);
        // -1 stands for no complaint and leaves the key out. deleteArticle(42, 7) sends id 42 and
        // complainId 7, while deleteArticle(42, -1) sends only id 42. This class has no
        // one-argument overload, so callers pass -1 themselves.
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
                    // Shown whether or not the code was 0, and after onArticleDeleted when it was.
                    view.showToast(result.getMessage());
                }
            }

            // Failures are deliberately ignored
            @Override
            public void onFailure(int code, String msg) {}
        });
    }

}
