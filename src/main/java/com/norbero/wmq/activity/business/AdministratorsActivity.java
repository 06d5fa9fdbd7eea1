/*
 * Adds an administrator to an event by mobile number. The event id comes from the intent, and the
 * typed number is checked locally before it goes to the business API. The reply arrives on the
 * handler: success closes the screen. On failure the text is shown as a toast, or, when it says
 * the number is unregistered, the user is offered an SMS invitation to that number.
 */
package com.norbero.wmq.activity.business;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.view.topbar.TopBar;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.biz.BaseBizInteface;

public class AdministratorsActivity extends BaseActivity implements View.OnClickListener {

    private EditText phoneEdit;
    private TopBar topBar;
    /**
     * Stays -1 when the extra is missing, and then initViews is skipped.
     */
    private int activeId = -1;

    @Override
    public void initVariables() {
        super.initVariables();
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Each reply is one of the two outcomes of addActiveSys sent from onClick.
                    super.handleMessage(msg);
                    switch (msg.what) {
                        // MSG_ADMIN_ADDED means the admin was added, and the screen closes at once.
                        case BaseBizInteface.ActiveBiz.MSG_ADMIN_ADDED://添加管理员成功
                            finish();
                            break;
                        // MSG_ADMIN_ADD_FAILED carries the failure text, so msg.obj must be a String.
                        // If the text contains "未注册", the user is offered an SMS invite instead of
                        // a toast.
                        case BaseBizInteface.ActiveBiz.MSG_ADMIN_ADD_FAILED://失败消息
                            String message = (String) msg.obj;
                            if (message.contains("未注册")) {
                                // The confirm dialog lists cancel and invite in that order, so
                                // index 1 is invite. It opens the SMS app addressed to the trimmed
                                // typed number, with a prefilled invitation text.
                                getLoader().showConfirm(message, "取消", "邀请", (dialog, path, index) -> {
                                    if (index == 1) {
                                        String mobile = phoneEdit.getText().toString().trim();
                                        Intent intent2 = new Intent(Intent.ACTION_SENDTO,
                                                Uri.parse("smsto:" + mobile));
                                        intent2.putExtra("sms_body",
                                                "我在外贸圈发布了一场活动，特邀请您注册并参与活动管理，下载链接http://app.example/download");
                                        startActivity(intent2);
                                    }
                                });
                            } else
                                ToastUtil.show(context, message);
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_administrators);
        activeId = getIntent().getIntExtra("activeId", -1);
        if (activeId == -1)
            ToastUtil.show(context, "活动编号有误");
        else
            initViews();
    }

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.at_topbar);
        topBar.bindActivity(this);
        phoneEdit = ((EditText) findViewById(R.id.ad_editText));
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            // A new API object is made on each tap and given the handler, so the reply returns as
            // MSG_ADMIN_ADDED or MSG_ADMIN_ADD_FAILED. The number is validated as typed and sent
            // trimmed.
            case R.id.ad_btn://提交手机号添加管理员
                if (isPhoneValid()) {
                    new BaseBizInteface.ActiveBiz(context).addActiveSys(handler, activeId, phoneEdit.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Empty text and text that StringUtil.isMobileNumber rejects each show their own toast and
     * return false. Nothing is sent in either case.
     */
    private boolean isPhoneValid() {
        String phone = this.phoneEdit.getText().toString();
        if (phone.isEmpty()) {
            ToastUtil.show(context, "手机号不能为空");
            return false;
        }
        if (!StringUtil.isMobileNumber(phone)) {
            ToastUtil.show(context, "手机号不正确");
            return false;
        }
        return true;
    }

}
