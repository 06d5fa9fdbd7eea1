/*
 * Declares the presenter and view pair for brochure scenes: getting a token from a username and
 * password, loading template scenes or the user's own scenes with it, opening a scene, binding a
 * scene URL to a resume or a company, and submitting a brochure. BrochureView receives a scene
 * list, a Brocherbean or an empty notice.
 */
package com.norbero.wmq.presenter.scene;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.Brocherbean;
import com.norbero.wmq.bean.bean_v2.scenes.SceneInfo;

import java.util.List;

public interface BrochureContract {

    abstract class BrochurePresenter extends BasePresenter<BrochureView> {

        public BrochurePresenter(Context context, BrochureView view) {
            super(context, view);
        }

        public abstract void openScene(int action, String token, int position, boolean preview, String sceneId);

        /**
         * Protected, unlike the other methods, so only subclasses and this package can call it
         * with a BaseResult and the token.
         */
        protected abstract void handleBrochureResult(BaseResult result, String token);

        public abstract void submitBrochure(String templateId, String companyId);

        public abstract void loadMyScenes(String token);

        public abstract void requestSceneToken(String username, String password);

        public abstract void bindResumeScene(String sceneUrl);

        public abstract void loadTemplateScenes(String token, String type);

        public abstract void bindCompanyScene(String sceneUrl);
    }

    interface BrochureView extends BaseView {
        /**
         * what is 0 for the template scenes and 1 for the user's own scenes.
         */
        void showBrochureScenes(List<SceneInfo> sceneList, int what);

        void showBrochure(Brocherbean brochure);

        void onEmpty();
    }
}
