/*
 * Lets staff check a ticket by name and mobile for the activity given by the "activeId" extra, and
 * shows ticket totals. onResume asks ActiveBiz for ticket info, and a valid entry is sent through
 * submitTicketInfo. Both replies come back to the handler built in initVariables. A
 * MSG_TICKET_CHECKED reply clears the inputs and asks for the totals again, so the counts follow
 * each check. Without a valid id the views are never looked up and no request is made.
 */
package com.norbero.wmq.activity.business;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.view.topbar.TopBar;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getBookDataBean;
import com.norbero.wmq.biz.BaseBizInteface;

public class OnsiteInspectionActivity extends BaseActivity implements View.OnClickListener {

    private TopBar topBar;
    private TextView totalText, unnamedText, namedText;
    private EditText nameInput, mobileInput;
    private BaseBizInteface.ActiveBiz bizHelper;
    /**
     * -1 marks a missing or bad id. onCreate and onResume test for it before touching the views or
     * the server.
     */
    private int activeId = -1;

    @Override
    public void initVariables() {
        super.initVariables();
        bizHelper = new BaseBizInteface.ActiveBiz(context);
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        // 验票提交成功后刷新票务信息
                        case BaseBizInteface.ActiveBiz.MSG_TICKET_CHECKED:
                            nameInput.setText("");
                            mobileInput.setText("");
                            bizHelper.getTicketInfo(handler, activeId, false);
                            break;
                        // 票务统计信息
                        case BaseBizInteface.ActiveBiz.MSG_TICKET_INFO:
                            getBookDataBean dataBean = (getBookDataBean) msg.obj;
                            // The unchecked count is total minus checked: a total of 50 with 12
                            // checked shows 50, 38 and 12.
                            totalText.setText("" + dataBean.getTotalNum());
                            unnamedText.setText("" + (dataBean.getTotalNum() - dataBean.getCheckedNum()));
                            namedText.setText("" + dataBean.getCheckedNum());
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onsite_inspection);
        // A missing extra gives -1. The toast then shows, initViews is skipped and the screen
        // stays open with no data.
        activeId = getIntent().getIntExtra("activeId", -1);
        if (activeId == -1) {
            ToastUtil.show(context, "活动编号有误");
        } else {
            initViews();
        }
    }

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.onsite_topbar);
        topBar.bindActivity(this);
        totalText = (TextView) findViewById(R.id.onsite_name_num);
        unnamedText = (TextView) findViewById(R.id.onsite_unname);
        namedText = (TextView) findViewById(R.id.onsite_named);

        nameInput = (EditText) findViewById(R.id.onesite_name);
        mobileInput = (EditText) findViewById(R.id.onesite_mobile);
    }

    /**
     * The check button submits both inputs, and onsite_to_sacn closes this screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onesite_inspected:
                submitInspection(nameInput.getText().toString(), mobileInput.getText().toString());
                break;
            case R.id.onsite_to_sacn:
                finish();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: empty name,
     * then empty mobile, then StringUtil.isMobile. Only input that passes all three is sent to the
     * server.
     */
    private void submitInspection(String name, String mobile) {
        if (name.isEmpty()) {
            ToastUtil.show(context, "验票姓名不能为空");
        } else if (mobile.isEmpty()) {
            ToastUtil.show(context, "验票手机号不能为空");
        } else if (!StringUtil.isMobile(mobile)) {
            ToastUtil.show(context, "验票手机号不正确");
        } else {
            bizHelper.submitTicketInfo(handler, activeId, name, mobile);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the totals load on opening and again on
        // returning. It is skipped for -1 because the views were never looked up.
        if (activeId != -1) {
            bizHelper.getTicketInfo(handler, activeId, false);
        }
    }
}
