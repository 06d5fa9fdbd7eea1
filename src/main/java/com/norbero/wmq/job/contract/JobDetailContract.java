/*
 * Pairs a view that is told when a save succeeds, when a save ends and which face string was
 * uploaded with a presenter. The presenter updates the intro text, a single profile field chosen
 * by an int key, and the face.
 */
package com.norbero.wmq.job.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;

/**
 * 编辑个人资料: 我的优势、单项资料、头像
 */
public interface JobDetailContract {

    interface JobDetailView extends BaseView {
        void onSaveSuccess();

        void onSaveFinished();

        void onFaceUploaded(String face);
    }

    abstract class JobDetailPresenter extends BasePresenter<JobDetailView> {

        public JobDetailPresenter(Context context, JobDetailView view) {
            super(context, view);
        }

        public abstract void updateIntro(String intro);

        /**
         * key 为资料项编号, data 为新值
         */
        public abstract void quickEditUser(int key, String data);

        /**
         * Takes the face as a string, the same type the view gets back in onFaceUploaded.
         */
        public abstract void updateFace(String face);
    }
}
