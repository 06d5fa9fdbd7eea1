/*
 * Runs a full-screen QR scanner and hands the first decoded text back to the caller. The camera
 * runs only while the screen is visible: onResume starts it and onPause stops it. On a successful
 * scan the text is added as the "result" extra to the intent that launched this screen. That
 * intent is returned with SCAN_RESULT_CODE rather than RESULT_OK, and the screen closes.
 */
package com.norbero.wmq.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;

/**
 * 类说明：扫一扫登录页面
 */
public class ActivityBGAQRcode extends BaseActivity implements View.OnClickListener {

    /**
     * Callers must compare the result code against this value, because a successful scan never
     * reports RESULT_OK.
     */
    public static final int SCAN_RESULT_CODE = 0x222;
    private ZXingView zxingView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bga_qrcode);

        // initViews must run first, because initScanListener dereferences zxingView.
        initViews();
        initScanListener();
    }

    private void initViews() {
        setViewText(findViewById(R.id.title), "扫描登录");

        zxingView = (ZXingView) findViewById(R.id.zxingview);
    }

    private void initScanListener() {
        findViewById(R.id.back).setOnClickListener(this);

        zxingView.setDelegate(new QRCodeView.Delegate() {

            @Override
            public void onScanQRCodeSuccess(String result) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(200);
                // Stops recognition and hides the scan box so the preview is idle while the screen
                // closes.
                zxingView.stopSpotAndHiddenRect();

                // 扫码成功后直接将结果返回
                Intent data = getIntent();
                data.putExtra("result", result);
                setResult(SCAN_RESULT_CODE, data);
                finish();
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                // A camera failure only shows a toast; the screen stays open with no preview.
                ToastUtil.show(context, "相机打开失败，请检查相机使用授权");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        zxingView.stopCamera();
        zxingView.stopSpotAndHiddenRect();
    }

    @Override
    protected void onDestroy() {
        zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
            finish();
            break;

        default:
            break;
        }
    }
}
