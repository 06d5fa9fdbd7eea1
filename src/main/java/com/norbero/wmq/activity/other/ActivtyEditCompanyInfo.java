/*
 * Edits a company profile held in the static CompanyInfoActivity.companyInfo object, which the
 * screen reads once in onCreate and then changes in place. Short name, full name and website open
 * WriteForLimitActivity, the address opens MapAddressActivity, the business type opens
 * BusinessTypeActivity and staff count uses a wheel dialog. Each result comes back through
 * onActivityResult or the dialog callback, which updates both the view and the shared object.
 * Saving checks the views, builds a request map from the object and, on the saved message, copies
 * the business id and name into the session company info before closing with RESULT_OK.
 */
package com.norbero.wmq.activity.other;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.workplace.BusinessTypeActivity;
import com.norbero.wmq.activity.workplace.company.CompanyInfoActivity;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.GetCompleteCompany;
import com.norbero.wmq.bean.company.CompanyInfoBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DialogTextListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

// 修改公司信息界面
public class ActivtyEditCompanyInfo extends BaseActivity implements View.OnClickListener {

    /**
     * Views filled from completeCompany. Short name, full name and website open the text editor
     * when the view itself is tapped, while address, business type and staff number are tapped
     * through their enclosing rows.
     */
    private TextView
            titleView,
            fullNameView,
            websiteView,
            addressView,
            companyBussView,
            staffNumView;

    /**
     * Holds the same object as CompanyInfoActivity.companyInfo, not a copy, so every setter call
     * here also changes what that screen holds, whether or not the save succeeds.
     */
    private GetCompleteCompany completeCompany;
    /**
     * Request codes that onActivityResult tells apart; they are final with constant initializers,
     * so they can serve as switch case labels.
     */
    private final int requestCodeTitle = 0x2006;
    private final int requestCodeFullName = 0x2007;
    private final int requestCodeWebsite = 0x2008;
    private final int requestCodeAddress = 0x2009;
    private final int requestCodeBuss = 0x0306;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_company_info);
        // Read before initViews and checked right after it; when it is null, listeners stay
        // unbound and the views stay empty, so only the back button (bound in initViews) responds.
        completeCompany = CompanyInfoActivity.companyInfo;
        initViews();
        if (completeCompany != null) {
            bindListeners();
            fillViews();
        }
    }

    private void initViews() {
        setViewText(findViewById(R.id.title), getTitle().toString());
        findViewById(R.id.back).setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.et_title);
        fullNameView = (TextView) findViewById(R.id.et_fullName);
        websiteView = (TextView) findViewById(R.id.et_website);
        companyBussView = (TextView) findViewById(R.id.tv_companyBuss);
        staffNumView = (TextView) findViewById(R.id.tv_staffNum);
        addressView = (TextView) findViewById(R.id.tv_address);
    }

    private void bindListeners() {
        titleView.setOnClickListener(this);
        fullNameView.setOnClickListener(this);
        websiteView.setOnClickListener(this);
        findViewById(R.id.rl_address).setOnClickListener(this);
        findViewById(R.id.rl_companyBuss).setOnClickListener(this);
        findViewById(R.id.rl_staffNum).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    private void fillViews() {
        setViewText(titleView, completeCompany.getComName());
        setViewText(fullNameView, completeCompany.getComFullname());
        setViewText(websiteView, completeCompany.getComWebsite());
        setViewText(addressView, completeCompany.getComAddress());
        setViewText(companyBussView, completeCompany.getBussName());

        // getStaffNum is used directly as an index into the StaffNum array, so it must lie between
        // 0 and the array length minus one; for example 2 shows the third entry.
        List<String> staffNumTexts = Arrays.asList(getResources().getStringArray(R.array.StaffNum));
        setViewText(staffNumView, staffNumTexts.get(completeCompany.getStaffNum()));
    }

    private void showStaffNumDialog() {
        List<String> lstData = Arrays.asList(getResources().getStringArray(R.array.StaffNum));
        getLoadingDialog().showSingleWheelDialog("公司规模", lstData, new DialogTextListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog, String text) {
                // The wheel text is split as label:number; for a text such as label:3, label is
                // shown and 3 is stored. Text without a colon leaves parts[1] out of range, and a
                // non-numeric suffix makes parseInt throw.
                String[] parts = text.split(":");
                staffNumView.setText(parts[0]);
                completeCompany.setStaffNum(Integer.parseInt(parts[1]));
                dialog.dismiss();
            }
        });
    }

    private Intent buildWriteIntent(String title, int type, String defaultText, int lengthLimit) {
        // A null default text reaches the editor as an empty string; type and lengthLimit pass
        // through unchanged, as 0 or 1 and 6, 40 or 120 from onClick.
        return WriteForLimitActivity.createIntent(context, title, type, nullToEmpty(defaultText), lengthLimit);
    }

    private boolean validateInput() {
        // Checks run in the order short name, full name, address and stop at the first empty one,
        // so only one toast shows; the website may be empty. The views are read rather than
        // completeCompany, which stays in step because onActivityResult writes both.
        boolean valid = true;
        String inputTitle = titleView.getText().toString().trim();
        String inputFullName = fullNameView.getText().toString().trim();
        String inputAddr = addressView.getText().toString().trim();
        if (isEmpty(inputTitle)) {
            ToastUtil.show(context, "公司简称项不能为空");
            valid = false;
        } else if (isEmpty(inputFullName)) {
            ToastUtil.show(context, "公司全称项不能为空");
            valid = false;
        } else if (isEmpty(inputAddr)) {
            ToastUtil.show(context, "公司地址项不能为空");
            valid = false;
        }
        return valid;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnSave:
                if (!validateInput()) {
                    break;
                }
                // Values come from completeCompany, not the views, so the coordinates and business
                // id reach the request only through earlier onActivityResult or dialog updates.
                HashMap<String, Object> request = new HashMap<>();
                request.put("fullname", completeCompany.getComFullname());
                request.put("name", completeCompany.getComName());
                request.put("website", completeCompany.getComWebsite());
                request.put("address", completeCompany.getComAddress());
                request.put("longitude", completeCompany.getLongitude());
                request.put("latitude", completeCompany.getLatitude());
                request.put("bussId", completeCompany.getBussId());
                request.put("staffNum", completeCompany.getStaffNum());
                new BaseBizInteface.FeedbackBiz(context).saveCompleteCompanyInfo(request, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            // Only MSG_COMPANY_INFO_SAVED is handled. On it, the cached session
                            // company info takes the new business id and name before the screen
                            // closes with RESULT_OK. Any other message leaves the screen open.
                            case BaseBizInteface.FeedbackBiz.MSG_COMPANY_INFO_SAVED:
                                CompanyInfoBean myCompanyInfo = AppSession.getCompanyInfo();
                                myCompanyInfo.setCompanyBuss(completeCompany.getBussId());
                                myCompanyInfo.setCompanyBussTxt(completeCompany.getBussName());
                                setResult(RESULT_OK);
                                finish();
                                break;
                        }
                    }
                });
                break;
            case R.id.rl_address:
                // The current address and coordinates are passed so the map opens at the stored
                // place; the result comes back under requestCodeAddress.
                Intent intent = new Intent(context, MapAddressActivity.class);
                intent.putExtra("address", completeCompany.getComAddress());
                intent.putExtra("latitude", completeCompany.getLatitude());
                intent.putExtra("longitude", completeCompany.getLongitude());
                startActivityForResult(intent, requestCodeAddress);
                break;
            case R.id.rl_staffNum:
                showStaffNumDialog();
                break;
            case R.id.rl_companyBuss:
                // A business id that is null, empty or not numeric leaves bussId at 0; for example
                // an empty string throws NumberFormatException inside parseInt, and 0 is passed on
                // to BusinessTypeActivity.
                int bussId = 0;
                try {
                    bussId = Integer.parseInt(completeCompany.getBussId());
                } catch (NumberFormatException e) {
                }
                BusinessTypeActivity.start(this, bussId, requestCodeBuss);
                break;
            case R.id.et_title:
                // Length limits are 6 for the short name, 40 for the full name and 120 for the
                // website, and only the website uses type 1.
                startActivityForResult(buildWriteIntent("公司简称",0,titleView.getText().toString().trim(), 6),requestCodeTitle);
                break;
            case R.id.et_fullName:
                startActivityForResult(buildWriteIntent("公司全称",0,fullNameView.getText().toString().trim(), 40),requestCodeFullName);
                break;
            case R.id.et_website:
                startActivityForResult(buildWriteIntent("公司官网",1,websiteView.getText().toString().trim(), 120),requestCodeWebsite);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled editors and results without data change nothing, so the shown text and
        // completeCompany stay as they were.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case requestCodeBuss:
                // The chosen business name is shown, and the int id extra is stored as a string,
                // so an id of 12 becomes "12" and a missing extra becomes "0".
                completeCompany.setBussName(data.getStringExtra("result"));
                setViewText(companyBussView, completeCompany.getBussName());
                completeCompany.setBussId(""+data.getIntExtra("id",0));
                break;
            case requestCodeTitle:
                // The result is shown first and then read back trimmed, so the stored name matches
                // the visible text without surrounding spaces.
                setViewText(titleView, data.getStringExtra("result"));
                completeCompany.setComName(nullToEmpty(titleView.getText().toString().trim()));
                break;
            case requestCodeFullName:
                setViewText(fullNameView, data.getStringExtra("result"));
                completeCompany.setComFullname(nullToEmpty(fullNameView.getText().toString().trim()));
                break;
            case requestCodeWebsite:
                setViewText(websiteView, data.getStringExtra("result"));
                completeCompany.setComWebsite(nullToEmpty(websiteView.getText().toString().trim()));
                break;
            case requestCodeAddress:
                // Address, latitude and longitude are stored together from one result, which keeps
                // the coordinates sent on save matched to the address.
                setViewText(addressView, data.getStringExtra("address"));
                completeCompany.setComAddress(data.getStringExtra("address"));
                completeCompany.setLatitude(data.getStringExtra("latitude"));
                completeCompany.setLongitude(data.getStringExtra("longitude"));
                break;
        }
    }
}
