/*
 * Declares the scene list for a course. The presenter loads scenes by course id, pages with string
 * row and page values, and collects or cancels the collection of a scene by its id. The view here
 * declares only showScenes and onCollectSuccess.
 */
package com.norbero.wmq.mvp.contract.training;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.scenes.SceneInfo;

import java.util.List;

public interface SceneListContract {

    abstract class Presenter extends BasePresenter<View2> {

        public Presenter(Context mContext, View2 mView) {
            super(mContext, mView);
        }

        /**
         * Unlike the int paging in the other contracts, row and page are taken as strings.
         */
        public abstract void loadPage(String row, String page);

        /**
         * 获取场景数据
         *
         * @param curriculimId 课程ID
         */
        public abstract void getScenes(String curriculimId);

        /**
         * 收藏接口
         *
         * @param sceneId 场景ID
         */
        public abstract void collect(String sceneId);

        /**
         * 取消收藏
         *
         * @param sceneId
         */
        public abstract void cancelCollect(String sceneId);

    }


    interface View2 extends BaseView {

        void showScenes(List<SceneInfo> sceneInfoList);

        void onCollectSuccess();
    }
}
