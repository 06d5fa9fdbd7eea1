/*
 * Declares the question-bank submit screen. The presenter deletes a question bank, submits a trial
 * run or sends an exam for audit. The view gets onDeleted, onSubmitted with a model_type string,
 * or showWeekTest with a week-test id. deleteQuestionBank takes recoMockExam first, and audit
 * takes mockExamId as a string while submitTrial takes it as an int.
 */
package com.norbero.wmq.mvp.contract.training;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;


public interface SubmitContract {

    interface View2 extends BaseView {
        void onDeleted();

        void onSubmitted(String model_type);

        void showWeekTest(String weekTestId);
    }

    abstract class Presenter extends BasePresenter<View2> {

        public Presenter(Context mContext, View2 mView) {
            super(mContext, mView);
        }

        /**
         * 删除专项/周测题库
         *
         * @param classIds     班课id
         * @param recoMockExam
         */
        public abstract void deleteQuestionBank(int recoMockExam, int classIds);

        /**
         * 提交试跑
         *
         * @param mockExamId
         */
        public abstract void submitTrial(int mockExamId, int isWhole);

        /**
         * 审核
         *
         * @param classId
         * @param courseId
         * @param examName
         * @param mockExamId
         */
        public abstract void audit(int classId, int courseId, String examName, String mockExamId);
    }
}
