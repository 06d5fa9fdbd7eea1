/*
 * Shows the activity_enter_promotion_details layout after the base onCreate runs, and does nothing
 * more.
 */
package com.norbero.wmq.activity.brocher;

import android.os.Bundle;

import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;

@Deprecated
public class PromotionDetailsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_enter_promotion_details);
    }
}
