/*
 * Loads the user's resume information through user/getMyResumeInfo and deletes an uploaded video,
 * reporting results through the nested ResumeView. Both requests show a loading state first and
 * use callbacks bound to the view. A non-zero response code shows the server message as a toast.
 */
package com.norbero.wmq.job.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.BaseView;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.workplace.ResumeInfoBean;

import java.util.HashMap;
import java.util.Map;

public class ResumePresenter extends BasePresenter<ResumePresenter.ResumeView> {
    public ResumePresenter(Context context, ResumeView view) {
        super(context, view);
    }

    public void loadResumeInfo(boolean show) {
        view.showLoading("");
        // getParams is given no extra parameters for this request.
        Map<String, Object> params = getParams("user/getMyResumeInfo", null);
        subscribe(apiService.getCommentService().getMyResumeInfo(params), new ViewCallback<BaseResult<ResumeInfoBean>>(view) {
            @Override
            public void onSuccess(BaseResult<ResumeInfoBean> data) {
                if (data.getCode() == 0) {
                    // A successful response with no data leaves the view unchanged.
                    if (data.getData() != null) {
                        view.showResumeInfo(data.getData());
                    }
                } else {
                    view.showToast(data.getMessage());
                }
            }
        });
    }

    public void deleteVideo(int type, int companyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("companyId", companyId);
        view.showLoading("数据上传中,请稍候...");
        getParams("user/deleteVideo", map);
        subscribe(apiService.getWalletService().deleteVideo(map), new ViewCallback<BaseResult<Object>>(view) {
            @Override
            public void onSuccess(BaseResult<Object> data) {
                // The server message is shown either way; only a successful delete triggers
                // refreshView.
                if (data.getCode() == 0) {
                    view.refreshView();
                    view.showToast(data.getMessage());
                } else {
                    view.showToast(data.getMessage());
                }
            }
        });
    }

    /**
     * View contract for this presenter, adding resume display and a refresh hook to BaseView.
     */
    public interface ResumeView extends BaseView {
        /**
         * 显示简历内容
         *
         * @param data 简历数据
         */
        void showResumeInfo(ResumeInfoBean data);

        /**
         * Called after a video is deleted successfully.
         */
        void refreshView();
    }
}
