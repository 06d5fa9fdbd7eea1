/*
 * Adds a share button to WebViewActivity. startWithShare passes a ShareBean along with the url and
 * title, and readIntentExtras reads it back after the parent's extras. A tap on the right
 * title-bar icon shows the share sheet when a bean is present.
 */
package com.norbero.wmq.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbero.wmq.R;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.bean.ShareBean;

public class WebViewActivityWithShare<P extends BasePresenter> extends WebViewActivity<P> {
    public static final String KEY_DATA = "data";
    @BindView(R.id.right)
    ImageView right;
    protected ShareBean shareBean;

    public static void startWithShare(Context context, String url, String title, ShareBean shareBean) {
        Intent intent = new Intent(context, WebViewActivityWithShare.class)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_DATA, shareBean);
        context.startActivity(intent);
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // Null when the activity was opened without KEY_DATA, for example through start.
        shareBean = (ShareBean) getIntent().getSerializableExtra(KEY_DATA);
    }

    @Override
    public void initViews() {
        // The parent sets up the WebView first; then the share icon is shown.
        super.initViews();
        right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        right.setImageResource(R.mipmap.share);
        right.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick({R.id.right})
    public void onClick(View v) {
        // super handles the back id, so both title-bar buttons go through this one method.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right:
                if (isNotEmpty(shareBean))
                    getLoadingDialog().showShare(shareBean);
                break;
        }
    }
}
