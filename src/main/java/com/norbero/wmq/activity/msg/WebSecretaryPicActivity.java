/*
 * Web page with a share action tied to an object id. Tapping the right text asks ShareSender for
 * share data for objId and shows a share dialog with that data. Only a completed share triggers
 * the presenter's runAction. Every outcome of the share is reported with a toast.
 */
package com.norbero.wmq.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.WebViewActivityWithShare;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.listener.DataListener;
import com.norbero.wmq.presenter.action.ActionContract;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.mvp.presenter.action.UpdateSecretaryPresenter;

import java.util.HashMap;

public class WebSecretaryPicActivity extends WebViewActivityWithShare {

    private static final String OBJ_ID_KEY = "objId";
    /**
     * Read from the launch intent, and -1 when the extra is missing.
     */
    private int objId;

    @Override
    public BasePresenter createPresenter(Context context) {
        return newSharePresenter(context);
    }

    @Override
    public void readIntentExtras() {
        // The superclass reads its own extras first. This class reads only objId.
        super.readIntentExtras();
        objId = getIntent().getIntExtra(OBJ_ID_KEY, -1);
    }

    /**
     * Puts the URL, title and object id into the extras that the readIntentExtras methods read
     * back.
     */
    public static void start(Context context, String url, String title, int objId) {
        context.startActivity(new Intent(context, WebSecretaryPicActivity.class)
                .putExtra("url", url)
                .putExtra("title", title)
                .putExtra(OBJ_ID_KEY, objId));
    }

    @Override
    @OnClick({R.id.back, R.id.right_text})
    public void onClick(View view) {
        // Briefly disables the tapped view so that quick repeated taps do not start two shares or
        // two finishes.
        ViewUtils.disableTemporarily(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_text:
                // The share data arrives asynchronously. An error at this step shows the failure
                // toast, and no dialog appears.
                ShareSender.shareGroupLink(objId, new DataListener<ShareBean>() {
                    @Override
                    public void onData(ShareBean data) {
                        getLoadingDialog().showShareDialog(data, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                // After the success toast, the presenter's runAction is called. It
                                // runs only on a completed share, not on error or cancel.
                                ToastUtil.show(context, "分享成功");
                                ((ActionContract.ActionPresenter) presenter).runAction();
                            }

                            @Override
                            public void onError(Platform platform, int i, Throwable throwable) {
                                ToastUtil.show(context, "分享失败");
                            }

                            @Override
                            public void onCancel(Platform platform, int i) {
                                ToastUtil.show(context, "取消分享");
                            }
                        });
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.show(context, "分享失败");
                    }
                });
                break;
        }
    }

    public ActionContract.ActionPresenter newSharePresenter(Context context) {
        // The presenter is created with null as its second argument, so this activity receives no
        // callbacks from it.
        return new UpdateSecretaryPresenter(context, null);
    }
}
