/*
 * Pairs a view that hides loading and shows a SceneInfo list with a presenter that loads detail,
 * loads scenes, and collects or shares a scene by URL.
 */
package com.norbero.wmq.mvp.contract.auth;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.scenes.SceneInfo;

import java.util.List;

/**
 * 场景(H5 展示页): 获取场景列表, 绑定到简历或公司主页
 */
public interface SceneContract {

    interface View extends BaseView {
        void hideLoading();

        void showScenes(List<SceneInfo> scenes);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * loadDetail works from one access token, while loadScenes takes a corp token and password
         * pair.
         */
        public abstract void loadDetail(String access_token);

        public abstract void loadScenes(String corpToken, String corpPwd);

        public abstract void collect(String sceneUrl);

        public abstract void share(String sceneUrl);
    }
}
