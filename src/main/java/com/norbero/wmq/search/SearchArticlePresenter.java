/*
 * Runs the article search screen's two server requests: a paged keyword search and the hot keyword
 * list. Each request builds a parameter map, passes it to getParams with its endpoint path, then
 * sends it through subscribe with a ViewCallback bound to view. Each callback forwards its result
 * to a local handleResult. That handler ignores a null result, hands the data to the view on code
 * 0 and otherwise shows the server message. Of the two, only the search also calls onRetry on
 * failure.
 */
package com.norbero.wmq.search;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.search.response.HotSearchBean;
import com.norbero.wmq.bean.search.response.SearchArticleBean;
import com.norbero.wmq.presenter.search.SearchArticleContract.ArticlePresenter;
import com.norbero.wmq.presenter.search.SearchArticleContract.ArticleView;

import java.util.HashMap;
import java.util.List;

public class SearchArticlePresenter extends ArticlePresenter {

    public SearchArticlePresenter(Context context, ArticleView view) {
        super(context, view);
    }

    @Override
    public void searchArticles(int page, String key) {
        // A fresh map is built on each call, so no earlier search's values leak in; e.g.
        // searchArticles(2, "java") sends toPage=2 and key="java".
        HashMap<String, Object> params = new HashMap<>();
        params.put("toPage", page);
        params.put("key", key);
        // The return value of getParams is not used; the same map object is then given to
        // searchArticlePage, so whatever getParams puts into it is sent as well.
        getParams("forum/searchArticlePage", params);
        subscribe(apiService.getSearchService().searchArticlePage(params), new ViewCallback<BaseResult<List<SearchArticleBean>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<SearchArticleBean>> result) {
                handleResult(result);
            }

            public void handleResult(BaseResult<List<SearchArticleBean>> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showArticles(result.getData());
                    } else {
                        // On a non-zero code onRetry runs before the message is shown, while a
                        // null result reaches neither branch and this handler does nothing for it.
                        view.onRetry();
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

    // Fetches the hot search keywords for articles (type 2).
    @Override
    public void loadHotSearch() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", 2);
        getParams("common/getSearchList", params);
        subscribe(apiService.getCouponService().getSearchList(params), new ViewCallback<BaseResult<HotSearchBean>>(view) {
            @Override
            public void onSuccess(BaseResult<HotSearchBean> result) {
                handleResult(result);
            }

            public void handleResult(BaseResult<HotSearchBean> result) {
                if (result != null) {
                    if (result.getCode() == 0) {
                        view.showHotSearch(result.getData());
                    } else {
                        view.showToast(result.getMessage());
                    }
                }
            }
        });
    }

}
