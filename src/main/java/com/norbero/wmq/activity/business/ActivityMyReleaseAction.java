/*
 * Shows a screen with a fixed title and a back button that closes it; nothing is loaded or
 * displayed beyond that.
 */
package com.norbero.wmq.activity.business;

import android.os.Bundle;
import android.view.View;

import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;

public class ActivityMyReleaseAction extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_release_action);
        initViews();
    }

    private void initViews() {
        setViewText(findViewById(R.id.title), "标题");
        // Only the back view gets this activity as its click listener, so onClick handles only
        // that id.
        findViewById(R.id.back).setOnClickListener(this);
    }

    private void prepareData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
