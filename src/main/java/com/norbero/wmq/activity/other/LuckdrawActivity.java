/*
 * Reuses the web view page and adds a right-hand title bar icon. The icon opens an alert with the
 * fixed lottery rules text and a button labelled from string_got_it.
 */
package com.norbero.wmq.activity.other;

import android.view.View;
import android.widget.ImageView;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.WebViewActivity;

public class LuckdrawActivity extends WebViewActivity {

    @Override
    public void initViews() {
        // Runs the base setup before the right-hand icon is changed.
        super.initViews();
        ImageView ivShare = (ImageView) findViewById(R.id.right);
        ivShare.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ivShare.setImageResource(R.mipmap.icon_author_agreement);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(view -> {
            String tip = getString(R.string.string_got_it);
            getLoader().showAlert("抽奖规则", "1、30积分可抽奖一次\n2、连续登录7天可免费抽奖一次\n3、所获得奖品券在积分商城显示\n4、活动解释权归示例平台所有",
                    tip, 3, true);
        });
    }


}
