/*
 * Pairs ArticleClassView, a BaseView that adds no methods, with ArticleClassPresenter, which only
 * passes its context and view to BasePresenter.
 */
package com.norbero.wmq.fragment.articleclass;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;

public interface ArticleClassModule {

    class ArticleClassPresenter extends BasePresenter<ArticleClassView> {
        public ArticleClassPresenter(Context context, ArticleClassView view) {
            super(context, view);
        }
    }

    interface ArticleClassView extends BaseView {

    }
}
