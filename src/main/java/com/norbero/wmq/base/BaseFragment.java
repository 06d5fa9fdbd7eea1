/*
 * Fragment counterpart of BaseActivity. context is the host activity, set in onAttach before
 * onCreate calls initVariables, and onDestroy calls releaseResources. There is no subscription set
 * here, so releasing only drops pending handler work, nulls the handler and dismisses the loading
 * dialog.
 */
package com.norbero.wmq.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.tool.util.ToastUtil;
import com.tool.util.dialog.AlertDialogs;
import com.tool.util.dialog.DialogHelper;

/**
 * Fragment 基类: 提供 context、handler、加载框和提示框、常用的判空和跳转方法。
 * onCreate 里调用 initVariables, onDestroy 里调用 releaseResources。
 */
public class BaseFragment extends Fragment implements ViewCallbacks {
    protected Activity context;
    /**
     * 由子类在 initVariables 里创建, releaseResources 后为 null
     */
    protected Handler handler;
    private DialogHelper loadingDialog;
    private AlertDialogs loader;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is used instead of the Context parameter, so context is always the hosting
        // activity.
        this.context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariables();
    }

    public void initVariables() {
    }

    public void releaseResources() {
        if (handler != null) {
            // Removes every pending message and runnable, then nulls the field so
            // isHandlerReleased reports true.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (loadingDialog != null) loadingDialog.dismissLoading();
    }

    @Override
    public void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    public boolean isHandlerReleased() {
        return handler == null;
    }

    public DialogHelper getLoadingDialog() {
        // The dialog is built on the host activity, so it must first be requested after onAttach;
        // before that, context is null.
        if (loadingDialog == null) loadingDialog = new DialogHelper(context);
        return loadingDialog;
    }

    public AlertDialogs getLoader() {
        if (loader == null) loader = new AlertDialogs(context);
        return loader;
    }

    public void openActivity(Class<?> cls) {
        // Like the dialogs, this relies on context being set, so it is only usable while the
        // fragment is attached.
        startActivity(new Intent(context, cls));
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(context, cls), requestCode);
    }

    @Override
    public void showToast(String content) {
        ToastUtil.show(context, content);
    }
}
