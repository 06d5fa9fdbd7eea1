package com.norbero.wmq.presenter.job;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.TagBean;

import java.util.List;

public interface TagContract {

    interface TagView extends BaseView {
        /**
         * The parentId comes back with the tags, so the view can match a result to the parent it
         * was requested for.
         */
        void showTags(int parentId, List<TagBean> tagList);
    }

    abstract class TagPresenter extends BasePresenter<TagView> {
        public TagPresenter(Context context, TagView view) {
            super(context, view);
        }

        public abstract void loadTags(int parentId);
    }
}
