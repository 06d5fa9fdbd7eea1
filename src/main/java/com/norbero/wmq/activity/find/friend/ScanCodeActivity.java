/*
 * Full-screen screen that both scans QR codes with the camera and shows the current user's own QR
 * code image. A scan that contains the sign-up URL prefix is reduced to an id_role string and
 * returned to the caller in the "result" extra, after which the activity finishes. The user's code
 * is read from a cached file named after the user key. When that file is absent, an empty
 * placeholder is created, the image is fetched from the QR-code endpoint and written to the file,
 * and showQRCode is called again to display it. Camera preview and detection run only between
 * onResume and onPause.
 */
package com.norbero.wmq.activity.find.friend;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.tool.net.ApiClient;
import com.tool.net.IoUtils;
import com.tool.util.FileUtil;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.UrlConstants;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ScanCodeActivity extends MvpActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.llQRCode)
    View llQRCode;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;

    /**
     * The scanner looks for this prefix. It is also placed in front of the URL sent to the QR-code
     * endpoint, so both sides use the same prefix.
     */
    private final String scanUrlPrefix = UrlConstants.popSignupUrl;
    /**
     * showQRCode appends "<id>?role=<role>" after this, making the full request URL.
     */
    private final String qrCodeApiUrl = AppConstants.apiBase + "common/getQRCode?url=" + scanUrlPrefix;

    @Override
    public int getLayoutId() {
        // Hides the status bar for this screen while the layout id is supplied.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        return R.layout.activity_friend_scancode;
    }

    @Override
    public void initViews() {
        title.setText(R.string.string_scancode);
        // The QR-code panel stays hidden until showQRCode finds an image file at the cache path.
        llQRCode.setVisibility(View.GONE);

        zxingview.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(200);
                zxingview.stopSpotAndHiddenRect();// 关闭摄像头预览，并且隐藏扫描框

                String scanValue = null;
                // Example: with prefix P, a scan of "P42?role=1" becomes "42_1". Any text without
                // P leaves scanValue null, and that null is still returned with RESULT_OK.
                if (result.contains(scanUrlPrefix)) {
                    scanValue = result.replace(scanUrlPrefix, "").replace("?role=", "_");
                }
                // The launching intent is reused as the result, so any extras it already carried
                // go back to the caller too.
                setResult(RESULT_OK, getIntent().putExtra("result", scanValue));
                finish();
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                // Only a toast is shown, and the activity stays open without a preview.
                showToast("相机打开失败，请检查相机使用授权");
            }
        });

        String userKey = AppSession.getUserKey();
        // The cache path is the QR-code directory plus "<userKey>.jpg", giving one image file per
        // user key.
        showQRCode(AppConstants.qrCodeDir + userKey + ".jpg");
    }

    @Override
    public void initData() {
    }

    /**
     *
     * @param path 图片路径
     */
    private void showQRCode(String path) {
        File qrCodeTemp = new File(path);
        if (qrCodeTemp.exists()) {
            // If a directory sits at the path, it is deleted and the call repeats, so the next
            // pass takes the create-and-download branch.
            if (qrCodeTemp.isFile()) {
                llQRCode.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(context, qrCodeTemp, ivQRCode);
            } else {
                qrCodeTemp.delete();
                showQRCode(path);
            }
        } else {
            // The empty file is created before the request, so a later call finds it and takes
            // the load branch. It is removed again if the download does not complete.
            FileUtil.createFile(qrCodeTemp.getParent(), qrCodeTemp.getName());

            CommonUserInfoResult user = AppSession.getUserInfo();

            // Example: user id 42 with role 1 gives "42?role=1", which is appended to
            // qrCodeApiUrl.
            String longUrl = user.getId() + "?role=" + user.getRole();

            downloadQRCode(qrCodeApiUrl + longUrl, path);
        }
    }

    private void downloadQRCode(String getUrl, final String savePath) {
        // The request is enqueued asynchronously, and Retrofit delivers these callbacks on the
        // Android main thread.
        ApiClient.getInstance().getServices().getFeedbackService().downloadFile(getUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves the body null for a non-success status. Removing the placeholder
                // lets the next showQRCode call try the download again.
                if (response.body() == null) {
                    new File(savePath).delete();
                    return;
                }
                // Because of observeOn, the subscriber runs on the main thread, and it both reads
                // the body and writes the file. This lets showQRCode touch the views directly.
                Observable.just(response.body()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseBody -> {
                            try {
                                IoUtils.writeBytes(responseBody.bytes(), savePath);
                            } catch (IOException e) {
                                e.printStackTrace();
                                new File(savePath).delete();
                                return;
                            }

                            // The file now exists, so this call loads it instead of downloading
                            // again. A write error removes the file and skips the reload.
                            showQRCode(savePath);
                        });
            }

            // On network failure the created file is removed and no image is shown.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                new File(savePath).delete();
            }
        });
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 显示扫描框，并开始识别
        zxingview.startCamera();
        // Preview and detection start on every resume and are paired with the stops in onPause.
        zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 关闭摄像头预览，并且隐藏扫描框
        zxingview.stopCamera();
        zxingview.stopSpotAndHiddenRect();
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released before the base class tears down the activity.
        zxingview.onDestroy();
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter(Context context) {
        // No presenter is used, because this screen calls ApiClient directly.
        return null;
    }
}
