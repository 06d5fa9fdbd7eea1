/*
 * Fetches the job tag list under a parent id through the coupon service, and on a code of 0 hands
 * it to the view along with that parent id.
 */
package com.norbero.wmq.mvp.presenter.job;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.TagBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.presenter.job.TagListContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取标签列表
 */
public class SubTagPresenter extends TagListContract.TagListPresenter {
    public SubTagPresenter(Context context, TagListContract.TagListView view) {
        super(context, view);
    }

    @Override
    public void loadTagList(final int parentId) {
        view.showLoading("获取数据中...");
        Map<String, Object> map = new HashMap<>();
        map.put("parentId", parentId);
        ViewCallback<BaseResult<List<TagBean>>> callback = new ViewCallback<BaseResult<List<TagBean>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<TagBean>> result) {
                onResult(result);
            }

            public void onResult(BaseResult<List<TagBean>> result) {
                // A non-zero code shows nothing from this method, and the data passed on for code
                // 0 is not checked, so it may be null or empty.
                if (result.getCode() == 0) {
                    SubTagPresenter.this.view.showTagList(parentId, result.getData());
                }
            }
        };
        subscribe(apiService.getCouponService().getJobTagData(map), callback, true);
    }
}
