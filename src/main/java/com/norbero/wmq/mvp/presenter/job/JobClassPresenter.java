/*
 * Loads job classes under a parent id and saves a chosen job class for the current user.
 * loadJobClasses shows a loading message, fetches classes through the coupon service, and hands a
 * non-empty list to the view with its parent id, or else shows a failure toast. selectJobClass
 * feeds the session user's id into saveJobClass. saveJobClass posts the user and job ids through
 * the wallet service, stores the returned string under the caller's preference key, and then
 * finishes the hosting Activity.
 */
package com.norbero.wmq.mvp.presenter.job;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.JobClassResult_V2;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.presenter.job.JobClassContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取职位列表数据并保存
 */
public class JobClassPresenter extends JobClassContract.JobClassPresenter {
    public JobClassPresenter(Context context, JobClassContract.JobClassView view) {
        super(context, view);
    }

    @Override
    public void loadJobClasses(final int parentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);
        view.showLoading("获取职位类型数据别中...");
        ViewCallback<BaseResult<List<JobClassResult_V2>>> callback = new ViewCallback<BaseResult<List<JobClassResult_V2>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<JobClassResult_V2>> result) {
                onResult(result);
            }

            public void onResult(BaseResult<List<JobClassResult_V2>> result) {
                // An empty list is treated like a null one, so showJobClasses is only reached with
                // at least one item.
                if (result.getData() != null && result.getData().size() > 0) {
                    JobClassPresenter.this.view.showJobClasses(parentId, result.getData());
                } else JobClassPresenter.this.view.showToast("获取职位类型数据失败");
            }
        };
        subscribe(apiService.getCouponService().getJobClassData(params), callback);
    }

    @Override
    public void selectJobClass(JobClassResult_V2 jobClass, String key) {
        saveJobClass(AppSession.getUserInfo().getId(), jobClass.getId(), key);
    }

    @Override
    public void saveJobClass(Object userid, Object jobId, final String key) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        params.put("jobId", jobId);
        view.showLoading("获取职位类型数据别中...");
        ViewCallback<BaseResult<String>> callback = new ViewCallback<BaseResult<String>>(view) {
            @Override
            public void onSuccess(BaseResult<String> result) {
                onResult(result);
            }

            // The Activity is finished whether or not anything was saved. The context given to the
            // constructor must be an Activity, or the cast throws ClassCastException.
            public void onResult(BaseResult<String> listBaseResult) {
                if (listBaseResult != null && listBaseResult.getCode() == 0 && !TextUtils.isEmpty(listBaseResult.getData())) {
                    // Escapes in the returned text are undone before storing: each backslash-quote
                    // becomes a plain quote, and each two backslashes followed by r becomes a
                    // carriage return. For example, a\"b is stored as a"b.
                    String result2 = listBaseResult.getData().replace("\\\"", "\"").replace("\\\\r", "\r");
                    PrefsHelper.putString(key, result2);
                }
                ((Activity) JobClassPresenter.this.context).finish();
            }
        };
        subscribe(apiService.getWalletService().getJobDefInfo(params), callback);
    }
}
