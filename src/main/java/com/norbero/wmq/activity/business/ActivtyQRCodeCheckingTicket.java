/*
 * Checks event tickets on site by scanning QR codes with the camera. The scanner callback reduces
 * a recognised ticket URL to its path, accepts only activebook/<code>, and asks the business API
 * to check that code. Results and ticket counts come back as messages to the handler. Every
 * outcome goes through showResult, which shows the status and holder name, vibrates, and after
 * three seconds posts message 0 so scanning restarts. The camera runs between onResume and
 * onPause, and onResume also requests the current counts.
 */
package com.norbero.wmq.activity.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.getBookDataBean;
import com.norbero.wmq.biz.BaseBizInteface;

public class ActivtyQRCodeCheckingTicket extends BaseActivity implements View.OnClickListener {

    private BaseBizInteface.ActiveBiz bookBizApi;

    /**
     * Stays -1 when the extra is missing. In that case no views are bound, and the camera, scanner
     * and counts are never started.
     */
    private int activeId = -1;
    /**
     * Holds the latest bean from either the info reply or the scan reply; showResult(true, ...)
     * reads its counts.
     */
    private getBookDataBean bookData;

    private TextView signupNumText, waitCheckNumText, checkedNumText;
    private ZXingView zxingView;
    private TextView statusText, nameText;

    @Override
    public void initVariables() {
        super.initVariables();
        bookBizApi = new BaseBizInteface.ActiveBiz(this.context);
        if (isHandlerReleased()) {
            // Built only when the base class reports the handler released. It is passed to every
            // API call, so their replies arrive in handleMessage.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // Message 0 is the delayed restart posted by showResult. It shows the scan
                        // frame again and starts recognition immediately.
                        case 0:
                            zxingView.showScanRect();
                            zxingView.startSpotDelay(0);
                            break;
                        // 520 carries getTicketInfo's result. A null bean leaves the counts
                        // unchanged.
                        case BaseBizInteface.ActiveBiz.MSG_TICKET_INFO:  //初始化信息
                            bookData = (getBookDataBean) msg.obj;
                            if (bookData != null) {
                                // A host-admin flag of 0 hides the button that opens the
                                // checker-admin list.
                                if (bookData.getIsHostAdmin() == 0)//还不是管理员
                                    ((Button) findViewById(R.id.btnSetTicketChecker)).setVisibility(View.GONE);
                                setViewText(signupNumText, getString(R.string.string_signup) + "\n" + bookData.getTotalNum());
                                // The waiting count is total minus checked. For example, 120
                                // signed up and 45 checked shows 75 waiting.
                                setViewText(waitCheckNumText, getString(R.string.string_wait_check_ticket) + "\n" + (bookData.getTotalNum() - bookData.getCheckedNum()));
                                setViewText(checkedNumText, getString(R.string.string_checked_ticket) + "\n" + bookData.getCheckedNum());
                            }
                            break;
                        // MSG_TICKET_SCANNED carries checkTicket's result, and a null bean means the
                        // code was rejected. Only this branch calls showResult with true, after
                        // bookData is known to be non-null.
                        case BaseBizInteface.ActiveBiz.MSG_TICKET_SCANNED://扫描二维码获取的结果
                            bookData = (getBookDataBean) msg.obj;
                            if (bookData == null)
                                showResult(false, "二维码无法识别", "");
                            else
                                showResult(true, "通过", bookData.getTruename());
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activty_qrcode_checking_ticket);
        activeId = getIntent().getIntExtra("activeId", -1);
        // With a missing id only a toast is shown. zxingView then stays null, and the null checks
        // in onResume and onPause depend on that.
        if (activeId == -1)
            ToastUtil.show(context, "活动编号有误");
        else {
            initViews();
            initScanner();
        }
    }

    private void initViews() {
        setViewText(findViewById(R.id.title), "现场验票");
        findViewById(R.id.back).setOnClickListener(this);

        signupNumText = (TextView) findViewById(R.id.tvApplyedNum);
        waitCheckNumText = (TextView) findViewById(R.id.tvWaitCheckNum);
        checkedNumText = (TextView) findViewById(R.id.tvCheckedNum);

        zxingView = (ZXingView) findViewById(R.id.zxingview);

        statusText = (TextView) findViewById(R.id.tvStatus);
        nameText = (TextView) findViewById(R.id.tvName);
    }

    private void initScanner() {
        zxingView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                // Spotting stops at once, so one code yields at most one check request. Scanning
                // resumes only through the delayed message 0.
                zxingView.stopSpotAndHiddenRect();
                if (isNotEmpty(result) && result.contains("www.ticket.example/")) {
                    result = result.contains("http://") ? result.replace("http://www.ticket.example/", "") : result.contains("https://") ? result.replace("https://www.ticket.example/", "") : result;
                } else {
                    showResult(false, "二维码无法识别", "");
                    return;
                }
                String[] arr = result.split("/");
                // Exactly two non-empty segments are required; otherwise the code is reported
                // as unrecognised.
                if (arr.length != 2 || isEmpty(arr[0]) || isEmpty(arr[1])) {
                    showResult(false, "二维码无法识别", "");
                    return;
                }
                // Only the activebook type is checked. The second segment goes to checkTicket as
                // the code, together with the event id, and the reply arrives as
                // MSG_TICKET_SCANNED.
                if ("activebook".equals(arr[0])) {
                    bookBizApi.checkTicket(handler, activeId, arr[1]);
                } else {
                    showResult(false, "二维码无法识别", "");
                }
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                ToastUtil.show(context, "相机打开失败，请检查相机使用授权");
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnSetTicketChecker://设置验票管理员
                // Both buttons pass the event id on under the key activeId, which
                // AdministratorsListActivity reads in its own onCreate.
                intent = new Intent(this, AdministratorsListActivity.class);
                intent.putExtra("activeId", activeId);
                startActivity(intent);
                break;
            case R.id.btnManualCheckTicket://手动验票
                intent = new Intent(this, OnsiteInspectionActivity.class);
                intent.putExtra("activeId", activeId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 验票结果
     *
     * @param rightCheck     结果是否正确
     * @param checkingResult 检票状态
     * @param name           持票人姓名
     */
    private void showResult(boolean rightCheck, String checkingResult, String name) {
        // On success the counts are redrawn from the bean the scan reply has just stored.
        if (rightCheck) {
            setViewText(signupNumText, getString(R.string.string_signup) + "\n" + bookData.getTotalNum());
            setViewText(waitCheckNumText, getString(R.string.string_wait_check_ticket) + "\n" + (bookData.getTotalNum() - bookData.getCheckedNum()));
            setViewText(checkedNumText, getString(R.string.string_checked_ticket) + "\n" + bookData.getCheckedNum());
        }
        // Green-or-red status and the holder name are shown, the frame is hidden, and the device
        // vibrates for 200 ms. Three seconds later, message 0 resumes scanning.
        statusText.setTextColor(rightCheck ? getResources().getColor(R.color.check_ticket_true) : getResources().getColor(R.color.color_e51717));
        setViewText(statusText, "状态：" + checkingResult);
        setViewText(nameText, "姓名：" + name);
        zxingView.hiddenScanRect();
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200);
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (zxingView == null)
            return;
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
        // Counts are requested on every resume, so returning from manual checking or the admin
        // list shows fresh numbers.
        bookBizApi.getTicketInfo(handler, activeId, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (zxingView == null)
            return;
        // Camera and spotting stop while the screen is hidden; onResume restarts both.
        zxingView.stopCamera();
        zxingView.stopSpotAndHiddenRect();
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released before the superclass teardown, and only if it was bound.
        if (zxingView != null)
            zxingView.onDestroy();//在这里回收
        super.onDestroy();
    }

}
