/*
 * Lets the user pick a company license photo from the gallery or camera, previews it and uploads
 * it through OssUploader, then hands the returned URL to the presenter with the company id to
 * submit it for review. Each onResume asks the presenter for the current auth info. The presenter
 * answers through showAuthInfo, which sets the button, shows the server's license image unless a
 * local photo was picked, and copies the auth state into AppSession.vipState and companyAuthState.
 * onSubmitSuccess reads that shared vipState to decide between opening the review-status screen
 * and re-enabling the button.
 */
package com.norbero.wmq.activity.workplace.company.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.OssUploader;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.GalleryOrCameraActivity;
import com.norbero.wmq.mvp.contract.training.CompanyAuthContract;
import com.norbero.wmq.auth.CompanyAuthPresenter;
import com.norbero.wmq.activity.mine.vip.BuyVipActivity;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.company.CompanyInfoBean;
import com.norbero.wmq.bean.company.GetAuthInfo;
import com.norbero.wmq.constant.AppSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片认证
 */
public class UploadAuthImgActivity extends MvpActivity implements View.OnClickListener, CompanyAuthContract.View2 {
    @BindView(R.id.ivCompanyImg)
    ImageView vIvImg;
    @BindView(R.id.btnSubmit)
    Button btnToPay;
    @BindView(R.id.right)
    ImageView ivHelper;

    /**
     * Set when a photo comes back from the picker. While it is non-null, showAuthInfo stops
     * replacing the image view with the server's license image, so a refresh in onResume keeps the
     * user's local pick on screen.
     */
    private File licenseFile;

    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_eu_authentication_img;
    }

    /**
     * The presenter gets this activity as its view so it can call back showAuthInfo and
     * onSubmitSuccess.
     */
    public CompanyAuthContract.Presenter buildPresenter(Context context) {
        return new CompanyAuthPresenter(context, this);

    }

    @Override
    public void initViews() {
        Bitmap map = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_author_agreement);
        ivHelper.setImageBitmap(map);
    }

    @Override
    public void initData() {
        // States 3 and 4 get the re-upload label and a hidden button before any server data
        // arrives; showAuthInfo applies the same rule once the fresh state is known.
        if (AppSession.vipState == 3 || AppSession.vipState == 4) {
            btnToPay.setText("审核失败，请重新上传照片");
            btnToPay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on return from the picker, so auth info is fetched again each time. A
        // company id of 0 skips the request without any toast, while missing company info asks the
        // user to log in again.
        CompanyInfoBean companyInfoBean = AppSession.getCompanyInfo();
        if (companyInfoBean != null) {
            int cId = companyInfoBean.getCompanyId();
            if (cId == 0) return;
            ((CompanyAuthContract.Presenter) presenter).getAuthInfo(cId);
        } else {
            showToast("用户信息缺失，请重新登录");
        }
    }


    private void uploadLicense(File licenseImage) {
        List<String> imgFiles = new ArrayList<>();
        // The uploader takes a list, so the single absolute path is wrapped in one.
        imgFiles.add(licenseImage.getAbsolutePath());
        OssUploader ossUploader = new OssUploader(context);
        ossUploader.uploadFiles(imgFiles, new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String url) {
                // An empty URL ends the flow silently, with no toast and no submit.
                if (isNotEmpty(url)) {
                    // Company info is read again when the callback fires, and an id of 0 skips the
                    // submit.
                    int companyId = AppSession.getCompanyInfo().getCompanyId();
                    if (companyId != 0) {
                        // Posting through the view runs the presenter call on the UI thread,
                        // whatever thread the upload callback arrives on.
                        vIvImg.post(() -> ((CompanyAuthContract.Presenter) presenter).submitAuth(companyId, url));
                    }
                }
            }

            @Override
            public void onUploadFailed(String msg) {
                showToast("上传失败，请重试！");
            }
        });
    }


    @Override
    @OnClick({R.id.ivCompanyImg, R.id.btnSubmit, R.id.right, R.id.ivBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCompanyImg:
                getLoadingDialog().showCameraGalleryDialog();
                break;
            case R.id.btnSubmit:
                openActivity(BuyVipActivity.class);
                break;
            case R.id.right:
                String tips_title = getString(R.string.tips_benefit_for_Enterprise_Certification_title);
                String tips_content = getString(R.string.tips_benefit_for_Enterprise_Certification);
                String btn_text = getString(R.string.string_got_it);
                getLoader().showAlert(tips_title, tips_content, btn_text, 3, true);
                break;

            case R.id.ivBack:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }

    @Override
    public void onSubmitSuccess() {
        // For vipState 3 the state becomes 2 and the status screen opens with payState "1234",
        // which it shows as "under review". Any other state only re-enables the button.
        if (AppSession.vipState == 3) {
            AppSession.vipState = 2;
            startActivity(new Intent(context, UserPayStateActivity.class).putExtra("payState", "1234"));
            finish();
        } else {
            btnToPay.setEnabled(true);
        }
    }

    @Override
    public void showAuthInfo(GetAuthInfo info) {
        if (info != null) {
            int authState = info.getAuthState();
            // Same failed-state rule as initData. Separately, any non-zero state enables the
            // button; state 0 leaves it as it was.
            if (authState == 3 || authState == 4) {
                btnToPay.setText("审核失败，请重新上传照片");
                btnToPay.setVisibility(View.GONE);
            }
            if (info.getAuthState() != 0) {
                btnToPay.setEnabled(true);
            }

            if (licenseFile == null) {
                ImageUtil.loadImage(context, nullToEmpty(info.getLicenseImg()), vIvImg, R.drawable.eu_authentication_img);
            }

            // The session copies are updated last, so later calls to initData and onSubmitSuccess
            // see the server's state.
            AppSession.vipState = info.getAuthState();
            AppSession.companyAuthState = info.getAuthState();
        }
    }

    /**
     * 拍照或调用系统相册的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GalleryOrCameraActivity.GALLERY_CODE:
            case GalleryOrCameraActivity.CAMERA_CODE:
                // An empty result intent, such as a cancelled pick, returns with the previous file
                // and image unchanged.
                if (isEmpty(data)) return;
                // The picker returns the path in the "url" extra. The image is previewed locally
                // and its upload starts at once, with no separate confirm step.
                licenseFile = new File(data.getStringExtra("url"));
                ImageUtil.loadImage(context, licenseFile, vIvImg, R.drawable.eu_authentication_img);
                uploadLicense(licenseFile);
                break;
        }
    }
}
