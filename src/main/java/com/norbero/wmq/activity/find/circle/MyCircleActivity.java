/*
 * Menu screen for the user's circle: it sets the title, and each row opens another screen. Back
 * finishes; the three rows open ReleaseNewsActivity, MyParticipationNewsActivity and
 * StopConcernUserActivity.
 */
package com.norbero.wmq.activity.find.circle;

import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.find.friend.StopConcernUserActivity;
import com.norbero.wmq.base.LayoutActivity;

public class MyCircleActivity extends LayoutActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_circle;
    }

    @Override
    public void initViews() {
        // The title has no bound field, so it is looked up directly here.
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.string_my_circle);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.back, R.id.llMyNews, R.id.llMyParticipationNews, R.id.llStopConcernUser})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llMyNews:
                openActivity(ReleaseNewsActivity.class);
                break;
            case R.id.llMyParticipationNews:
                openActivity(MyParticipationNewsActivity.class);
                break;
            case R.id.llStopConcernUser:
                openActivity(StopConcernUserActivity.class);
                break;
        }
    }
}
