/*
 * Drives an article editing screen through the search service. It loads an article's details,
 * saves or releases an ArticleBean, and fetches the board list from forum/getMyBorad. The save and
 * release paths show a loading message first and send the map getParams builds from the bean
 * itself; the detail load builds its own map keyed by id. The load handlers show data only on code
 * 0 and toast otherwise, while save and release toast on every non-null result.
 */
package com.norbero.wmq.forum.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.information_community.ArticleBean;
import com.norbero.wmq.bean.grow_up.information_community.response.GetMyBorad;
import com.norbero.wmq.bean.grow_up.information_community.response.SaveOrReleaseArticle;
import com.norbero.wmq.contract.community.MyForumContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleEditPresenter extends MyForumContract.MyForumPresenter{

    public ArticleEditPresenter(Context context, MyForumContract.MyForumView view) {
        super(context, view);
    }

    @Override
    public void loadArticleDetail(int articleId) {
        // The loading message goes up before subscribing, so it is visible before any response can
        // be handled.
        view.showLoading("正在加载文章详情...");
        HashMap<String,Object> map = new HashMap<>();
        map.put("id", articleId);
        // Its return value is unused; the request carries map with the id entry.
        getParams("forum/getForumDetails", map);
        subscribe(apiService.getSearchService().getForumDetails(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<ArticleBean>) t);
            }

            public void handleResult(BaseResult<ArticleBean> result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        view.showArticleDetail(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void saveArticle(ArticleBean bean) {
        view.showLoading("正在保存您的文章...");
        // The bean is passed to getParams in place of a map, and the map it returns is what
        // saveArticle sends.
        Map<String,Object> map = getParams("forum/saveArticle", bean);
        subscribe(apiService.getSearchService().saveArticle(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<SaveOrReleaseArticle>) t);
            }

            public void handleResult(BaseResult<SaveOrReleaseArticle> result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        view.showSaveResult(result.getData());
                    }
                    // The message is toasted on success as well as on failure. Data reaches
                    // showSaveResult only on code 0.
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void releaseArticle(ArticleBean bean) {
        view.showLoading("正在发布您的文章...");
        Map<String,Object> map = getParams("forum/releaseArticle", bean);
        subscribe(apiService.getSearchService().releaseArticle(map), new ViewCallback(view) {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<SaveOrReleaseArticle>) t);
            }

            public void handleResult(BaseResult<SaveOrReleaseArticle> result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        // As in saveArticle, result data reaches the view only on code 0, and the
                        // message below is toasted either way.
                        view.showReleaseResult(result.getData());
                    }
                    view.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void loadMyBoards() {
        // getParams gets only the path here, so the request carries just what getParams returns.
        // This callback is built without the view, unlike the others in this file.
        Map<String,Object> map = getParams("forum/getMyBorad");
        subscribe(apiService.getSearchService().getMyBorad(map), new ViewCallback() {
            @Override
            public void onSuccess(Object t) {
                handleResult((BaseResult<List<GetMyBorad>>) t);
            }

            public void handleResult(BaseResult<List<GetMyBorad>> result) {
                if (null != result) {
                    if (result.getCode() == 0) {
                        view.showMyBoards(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

}
