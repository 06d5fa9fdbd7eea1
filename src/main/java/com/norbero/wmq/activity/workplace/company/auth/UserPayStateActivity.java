/*
 * Result screen that reads the "payState" string extra and shows the matching outcome. A missing
 * extra or an unknown code shows the failure state. "9000" shows payment success and moves
 * AppSession.vipState from 0 to 2 or from 1 to 4. "1234" shows data under review, as sent by
 * UploadAuthImgActivity. "0" shows application success. WebAuthPayActivity passes its payment
 * result code straight into this extra.
 */
package com.norbero.wmq.activity.workplace.company.auth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.constant.AppSession;

public class UserPayStateActivity extends BaseActivity {

    private ImageView backButton;
    private String payState;
    private ImageView payStateIcon;
    private TextView payStateText;
    private TextView payNoticeText;
    private TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_state);
        // The views must be found before the result methods below write into them.
        initViews();

        Intent intent = getIntent();

        payState = intent.getStringExtra("payState");
        if(payState!= null)
            showPayResult();
        else
            showPayFailure();
    }

    /** 初始化控件            **/
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_payState_back);
        payStateIcon = (ImageView) findViewById(R.id.iv_payState);
        payStateText = (TextView) findViewById(R.id.tv_payState);
        payNoticeText = (TextView) findViewById(R.id.pay_notice);
        titleText = (TextView) findViewById(R.id.titleTextView);

        backButton.setOnClickListener(view -> finish());
    }

    private void showPayResult(){
        switch (payState) {
            case "9000":
                payStateIcon.setImageResource(R.drawable.pay_state_true);
                payStateText.setText("恭喜您!支付成功啦!");
                // Only states 0 and 1 advance; any other vipState is left as it is.
                switch (AppSession.vipState) {
                    case 0:
                        AppSession.vipState = 2;
                        break;
                    case 1:
                        AppSession.vipState = 4;
                        break;
                }
                break;
            case "1234":
                payStateIcon.setImageResource(R.drawable.pay_state_true);
                payStateText.setText("资料审核中...");
                titleText.setText("提交认证资料");
                break;
            // This case sets text only, so the icon keeps whatever the layout declares.
            case "0":
                payStateText.setText("恭喜您!申请成功啦!");
                titleText.setText("申请结果");
                break;
            default:
                showPayFailure();
                break;
        }
    }

    /**
     * Used both for a missing extra and for any unlisted code. It turns the text red and hides the
     * notice line.
     */
    private void showPayFailure() {
        payStateIcon.setImageResource(R.drawable.pay_state_false);
        payStateText.setText("对不起!支付失败!");
        payStateText.setTextColor(Color.parseColor("#FF0000"));
        payNoticeText.setVisibility(View.GONE);
    }
}
