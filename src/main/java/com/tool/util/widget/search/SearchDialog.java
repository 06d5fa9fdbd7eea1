/*
 * Shows a full-screen search dialog whose data and filtering come from a pluggable SearchDelegate.
 * show() builds the dialog and finds its views on the first call only, then reuses them on later
 * calls. On every call it attaches the given delegate: a text watcher that calls delegate.filter
 * after each edit, the delegate's layout manager and adapter, and a dismiss listener that calls
 * delegate.onDismiss. dismiss() drops the dialog and its views, so the next show() builds them
 * again.
 */
package com.tool.util.widget.search;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.constant.AppSession;

/**
 * 搜索对话框
 */
public class SearchDialog{

    public abstract static class SearchDelegate{
        /**
         * Set by show() before the watcher is created. The text watcher reads the dialog's list
         * and empty view through it.
         */
        private SearchDialog dialog;

        /**
         * 构建RecyclerView的LayoutManager
         */
        public RecyclerView.LayoutManager createLayoutManager(Context context){
            return new LinearLayoutManager(context);
        }

        /**
         * 构建RecyclerView的adapter
         */
        protected abstract RecyclerView.Adapter createAdapter(RecyclerView recyclerView);

        /**
         * 搜索框文本改变，根据filterText 筛选数据
         * @param recyclerView 列表
         * @param emptyView 没有数据的标记视图
         * @param filterText 搜索框内容
         * @param filterEmpty 搜索框内容是否为空
         */
        protected abstract void filter(RecyclerView recyclerView,View emptyView,String filterText,boolean filterEmpty);

        private void setDialog(SearchDialog dialog) {
            this.dialog = dialog;
        }

        private DialogInterface.OnDismissListener createDismissListener(){
            // The lambda parameter is the dismissed DialogInterface; it hides the field of the
            // same name and is not used.
            return dialog -> onDismiss();
        }

        private TextWatcher createTextWatcher(){
            return new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    // filterEmpty is true when the box has no text. For example, the clear button
                    // sets the text to "", which filters with filterEmpty = true.
                    filter(dialog.recyclerView,dialog.emptyView,s.toString(),s.length() == 0);
                }
            };
        }

        /**
         * SearchDialog消失了
         */
        protected abstract void onDismiss();
    }

    private RecyclerView recyclerView;
    private View emptyView;
    private EditText searchEditText;
    private Dialog dialog;
    private InputMethodManager inputMethodManager;
    /**
     * Kept so that the next show() can remove this watcher before adding a watcher from the new
     * delegate.
     */
    private TextWatcher textWatcher;

    /**
     * The window setup runs only while dialog is null. After a cancel-button dismiss, the field is
     * still set, so later calls reuse the same dialog and views.
     */
    public void show(Context context, SearchDelegate delegate){
        if (dialog == null){
            dialog = new Dialog(context,R.style.MyAlertDialogNoFullScreen);
            inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_search_recyclerview);
            ViewUtils.setOverlayWindowType(window);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The window is sized to the screen dimensions stored in AppSession, so it covers the
            // whole screen.
            attributes.width = AppSession.screenWidth;
            attributes.height = AppSession.screenHeight;
            window.setAttributes(attributes);
            window.setWindowAnimations(R.style.dialogAlphaAnim);
            // 输入法弹出时调整窗口大小
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            searchEditText = (EditText) window.findViewById(R.id.etContent);
            recyclerView = (RecyclerView) window.findViewById(R.id.rvlist);
            emptyView = window.findViewById(R.id.tvNoData);
            // 滚动时隐藏键盘
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Any scroll state change hides the keyboard while the input method is active.
                    if (inputMethodManager.isActive()){
                        inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            });

            // Only dismisses the Dialog and keeps every field, so the next show() reuses it. The
            // delegate's onDismiss still fires through the dismiss listener.
            dialog.findViewById(R.id.tvCancel).setOnClickListener(view -> dialog.dismiss());
            // 删除搜索框文本
            dialog.findViewById(R.id.ivClear).setOnClickListener(view -> {
                if (searchEditText.length() > 0){
                    searchEditText.setText("");
                }
            });
            // 打开键盘
            dialog.setOnShowListener(dialog -> inputMethodManager.showSoftInput(searchEditText,InputMethodManager.SHOW_IMPLICIT));
        }

        // 设置搜索框和recyclerview
        delegate.setDialog(this);
        // 换掉上次显示时的监听，只让这次的 delegate 筛选
        searchEditText.removeTextChangedListener(textWatcher);
        // A new watcher is made for each show(), bound to the delegate passed in.
        textWatcher = delegate.createTextWatcher();
        searchEditText.addTextChangedListener(textWatcher);
        recyclerView.setLayoutManager(delegate.createLayoutManager(context));
        recyclerView.setAdapter(delegate.createAdapter(recyclerView));
        // Replaces the previous delegate's dismiss listener, so only the current delegate gets
        // onDismiss.
        dialog.setOnDismissListener(delegate.createDismissListener());
        // 显示对话框
        dialog.show();
    }

    public void dismiss(){
        if (dialog != null){
            // Also fires the current delegate's onDismiss through the dismiss listener, before the
            // fields are cleared.
            dialog.dismiss();
            dialog = null;
            searchEditText = null;
            recyclerView = null;
            emptyView = null;
            inputMethodManager = null;
        }
    }
}
