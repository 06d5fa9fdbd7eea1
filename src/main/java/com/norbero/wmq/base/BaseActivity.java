/*
 * Base for activities. onCreate sets context and the input method manager, then calls
 * initVariables, so a subclass that calls super.onCreate first has its handler and fields ready
 * before its own setup. onDestroy calls releaseResources, which drops pending handler work, nulls
 * handler, cancels subscriptions and dismisses the loading dialog. isHandlerReleased lets a
 * subclass build a handler only when none exists. The loading dialog and the alert helper are
 * created on first use.
 */
package com.norbero.wmq.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.tool.util.ToastUtil;
import com.tool.util.dialog.AlertDialogs;
import com.tool.util.dialog.DialogHelper;

import rx.subscriptions.CompositeSubscription;

/**
 * Activity 基类: 提供 context、handler、加载框和提示框、常用的判空和跳转方法。
 * onCreate 里调用 initVariables, onDestroy 里调用 releaseResources。
 */
public class BaseActivity extends AppCompatActivity implements ViewCallbacks {
    protected Activity context;
    /**
     * 由子类在 initVariables 里创建, releaseResources 后为 null
     */
    protected Handler handler;
    protected InputMethodManager inputMethodManager;
    /**
     * Subclasses add their requests here. clear() in releaseResources unsubscribes them but leaves
     * the set usable for later additions.
     */
    protected CompositeSubscription subscriptions = new CompositeSubscription();
    private DialogHelper loadingDialog;
    private AlertDialogs loader;
    private boolean swipeBackEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initVariables();
    }

    /**
     * 初始化变量, 在 setContentView 之前调用
     */
    public void initVariables() {
    }

    /**
     * 释放 handler 和订阅, 在 onDestroy 里调用
     */
    public void releaseResources() {
        if (handler != null) {
            // Passing null removes every pending message and runnable, so none is handled after
            // destroy; the field is then nulled so isHandlerReleased reports true.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        subscriptions.clear();
        if (loadingDialog != null) loadingDialog.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    public boolean isHandlerReleased() {
        return handler == null;
    }

    public DialogHelper getLoadingDialog() {
        // Built on first request and then reused; releaseResources only dismisses it if it was
        // ever built.
        if (loadingDialog == null) loadingDialog = new DialogHelper(this);
        return loadingDialog;
    }

    public AlertDialogs getLoader() {
        if (loader == null) loader = new AlertDialogs(this);
        return loader;
    }

    public CompositeSubscription getSubscriptions() {
        return subscriptions;
    }

    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    /**
     * 状态栏透明, 内容延伸到状态栏下
     */
    public void setTransparentStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat, so on older versions the window is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    @Override
    public void showToast(String content) {
        ToastUtil.show(this, content);
    }
}
