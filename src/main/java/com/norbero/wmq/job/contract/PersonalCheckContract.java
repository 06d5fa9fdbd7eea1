/*
 * Pairs a view that shows JobBean entries, an all-complete flag and a CheckPersonal list with a
 * presenter. The presenter loads the job filter, checks the resume and personal info, and handles
 * a scan result string.
 */
package com.norbero.wmq.job.contract;

import android.content.Context;

import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v1.result.JobBean;
import com.norbero.wmq.bean.workplace.personal.response.CheckPersonal;

import java.util.List;

/**
 * 求职意向、简历和资料完善检查, 扫码
 */
public interface PersonalCheckContract {

    interface PersonalCheckView extends BaseView {
        void showJobs(List<JobBean> lists);

        void showPerfectInfoState(boolean isAllTrue);

        void showPersonalCheck(List<CheckPersonal> list);
    }

    abstract class PersonalCheckPresenter extends BasePresenter<PersonalCheckView> {

        public PersonalCheckPresenter(Context context, PersonalCheckView view) {
            super(context, view);
        }

        public abstract void loadJobFilter();

        public abstract void checkResume();

        public abstract void checkPersonal();

        /**
         * Unlike the other calls, this one takes its own Context besides the one given to the
         * constructor.
         */
        public abstract void handleScanResult(Context context, String result);
    }
}
