package com.norbero.wmq.presenter.job;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.TagBean;

import java.util.List;

public interface TagListContract {

    interface TagListView extends BaseView {
        /**
         * As in TagView.showTags, the parentId travels back with the list so the view can pair the
         * two.
         */
        void showTagList(int parentId, List<TagBean> bean);
    }

    abstract class TagListPresenter extends BasePresenter<TagListView> {
        public TagListPresenter(Context context, TagListView view) {
            super(context, view);
        }

        public abstract void loadTagList(int parentId);

    }
}
