/*
 * Declares the presenter and view pair for a paged article search by keyword and for loading hot
 * search terms, with one ArticleView callback for each.
 */
package com.norbero.wmq.presenter.search;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.search.response.HotSearchBean;
import com.norbero.wmq.bean.search.response.SearchArticleBean;

import java.util.List;

public interface SearchArticleContract {

    interface ArticleView extends BaseView {

        void showArticles(List<SearchArticleBean> articleList);

        void showHotSearch(HotSearchBean hotSearch);
    }

    abstract class ArticlePresenter extends BasePresenter<ArticleView> {

        public ArticlePresenter(Context context, ArticleView view) {
            super(context, view);
        }

        /**
         * page comes before keyword. The final on keyword does not bind overriding methods.
         */
        public abstract void searchArticles(int page, final String keyword);

        public abstract void loadHotSearch();
    }
}
