/*
 * Sends three kinds of profile edits: the resume intro, a keyed user field, and the avatar. Each
 * builds a parameter map, passes it through getParams and subscribes with a callback bound to the
 * view. On a zero code the view gets its own completion call for that edit; otherwise the server
 * message is shown.
 */
package com.norbero.wmq.job.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.job.contract.JobDetailContract;

import java.util.HashMap;
import java.util.Map;

public class ProfileEditPresenter extends JobDetailContract.JobDetailPresenter {
    public ProfileEditPresenter(Context context, JobDetailContract.JobDetailView view) {
        super(context, view);
    }

    @Override
    public void updateIntro(final String intro) {
        // Only updateIntro and updateFace show a loading message; quickEditUser starts without
        // one.
        view.showLoading("正在更新我的优势...");
        Map<String, Object> map = new HashMap<>();
        map.put("intro", intro);
        getParams("user/editResumeIntro", map);
        subscribe(apiService.getCommentService().editResumeIntro(map), new ViewCallback<BaseResult>(view) {
            @Override
            public void onSuccess(BaseResult data) {
                if (data.getCode() == 0) {
                    view.onSaveSuccess();
                } else {
                    view.showToast(data.getMessage());
                }
            }
        });
    }

    @Override
    public void quickEditUser(int key, String data) {
        Map<String, Object> map = new HashMap<>();
        // The key and value are sent together as one pair in a single request.
        map.put("key", key);
        map.put("value", data);
        getParams("user/quickEditUser", map);
        subscribe(apiService.getCommentService().quickEditUser(map), new ViewCallback<BaseResult>(view) {
            @Override
            public void onSuccess(BaseResult data) {
                if (data.getCode() == 0) {
                    view.onSaveFinished();
                } else {
                    view.showToast(data.getMessage());
                }
            }
        });
    }

    @Override
    public void updateFace(final String face) {
        view.showLoading("正在更新我的头像...");
        Map<String, Object> map = new HashMap<>();
        map.put("face", face);
        getParams("user/editUserFace", map);
        subscribe(apiService.getCommentService().editUserFace(map), new ViewCallback<BaseResult>(view) {
            @Override
            public void onSuccess(BaseResult data) {
                if (data.getCode() == 0) {
                    // The face value that was sent is handed back to the view; the response body
                    // is not read for it.
                    view.onFaceUploaded(face);
                }
                // Unlike the other two edits, the message is shown as a toast on success too.
                view.showToast(data.getMessage());
            }
        });
    }
}
