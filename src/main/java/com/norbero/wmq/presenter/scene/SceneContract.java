/*
 * Declares the presenter and view pair for listing, viewing, removing and changing the status of
 * scenes identified by String ids. The view gets a list of SceneInfo. showMessage takes an
 * android.os.Message rather than a typed result, so its meaning rests on the Message fields.
 */
package com.norbero.wmq.presenter.scene;

import android.content.Context;
import android.os.Message;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v2.scenes.SceneInfo;

import java.util.List;

public interface SceneContract {

    abstract class ScenePresenter extends BasePresenter<SceneView> {

        public ScenePresenter(Context context, SceneView view) {
            super(context, view);
        }

        public abstract void loadSceneList(String sceneId, int sceneStatus);

        public abstract void loadSceneDetail(String sceneId, String type);

        public abstract void removeScene(String sceneId);

        public abstract void updateSceneStatus(String sceneId, int status);
    }

    interface SceneView extends BaseView {
        void showSceneList(List<SceneInfo> sceneList);

        void showMessage(Message msg);
    }
}
