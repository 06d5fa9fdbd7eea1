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

        /**
         * templateId is an int here, while submitBrochure and openBrochure take it as a String.
         */
        public abstract void loadBrochure(int templateId, String companyId, int page, boolean isLoadMore, String type);

        /**
         * Protected, so it can be called only from subclasses and from classes in this package.
         */
        protected abstract void handleBrochureResult(BaseResult result, String type);

        public abstract void submitBrochure(String templateId, String companyId);

        public abstract void deleteBrochure(String companyId);

        public abstract void updateBrochure(String companyId, String limitDate);

        public abstract void fetchBrochure(String sceneId);

        public abstract void shareBrochure(String companyId, String type);

        public abstract void openBrochure(String templateId);
    }

    interface BrochureView extends BaseView {
        /**
         * The page number arrives alongside the list of scenes.
         */
        void showBrochureScenes(List<SceneInfo> sceneList, int page);

        void showBrochure(Brocherbean brochure);

        /**
         * A separate callback from showBrochureScenes, with no data attached.
         */
        void onEmpty();
    }
}
