/*
 * Fetches the tag list under a parent id through the coupon service's getBussData call, and on a
 * code of 0 hands it to the view with that parent id.
 */
package com.norbero.wmq.mvp.presenter.job;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.TagBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.presenter.job.TagContract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取标签列表
 */
public class TagListPresenter extends TagContract.TagPresenter {
    public TagListPresenter(Context context, TagContract.TagView view) {
        super(context, view);
    }

    @Override
    public void loadTags(final int parentId) {
        view.showLoading("获取数据中...");
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);
        ViewCallback<BaseResult<List<TagBean>>> callback = new ViewCallback<BaseResult<List<TagBean>>>(view) {
            @Override
            public void onSuccess(BaseResult<List<TagBean>> result) {
                onResult(result);
            }

            public void onResult(BaseResult<List<TagBean>> result) {
                // A non-zero code shows nothing from this method, and the data passed on for code
                // 0 is not checked, so it may be null or empty.
                if (result.getCode() == 0) {
                    TagListPresenter.this.view.showTags(parentId, result.getData());
                }
            }
        };
        subscribe(apiService.getCouponService().getBussData(params), callback, true);
    }
}
