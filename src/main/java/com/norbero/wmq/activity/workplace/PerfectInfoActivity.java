/*
 * Collects an avatar, real name, company and job title, and hands them to a form presenter. The
 * avatar takes three steps. Tapping the face row opens a camera or gallery chooser. The path that
 * comes back is sent to cropping under this class's request code. The cropped file is then
 * uploaded, and the returned URL is stored in faceUrl. Submitting needs a faceUrl and valid
 * fields. When the presenter calls showSubmitResult, the session user is updated and the activity
 * finishes with RESULT_OK.
 */
package com.norbero.wmq.activity.workplace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.OssUploader;
import com.tool.util.ViewUtils;
import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.GalleryOrCameraActivity;
import com.norbero.wmq.presenter.job.FormContract;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.mvp.presenter.job.SavePerfectUserInfoPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PerfectInfoActivity extends MvpActivity implements FormContract.FormView {

    /**
     * The crop step is launched with this code, so a finished crop comes back to the first case in
     * onActivityResult.
     */
    private static final int requestCode = 1;
    /**
     * The keys below are shared by start, which writes the extras, and loadIntentExtras, which
     * reads them.
     */
    private static final String faceKey = "face";
    private static final String trueNameKey = "trueName";

    /**
     * Each limit is used twice: as an input cap in initViews and as a check in submit.
     */
    private final int nameMaxLength = 6;
    private final int companyMaxLength = 40;
    private final int jobMaxLength = 10;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ivFace)
    ImageView ivFace;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etJobName)
    EditText etJobName;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Values 0 and 1 choose the submit button's label. Any other value leaves the layout's own
     * label.
     */
    private byte type = 0;

    /**
     * Set when the crop is launched and read when the crop result returns, so it must outlive the
     * trip to the cropping screen.
     */
    private File photoFile;
    /**
     * Holds the avatar URL passed in by the caller, replaced by the uploaded URL. submit will not
     * proceed while it is empty.
     */
    private String faceUrl;
    private String trueName;

    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    /**
     * Must run before initViews reads these fields. Missing extras leave faceUrl and trueName null
     * and type 0.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        type = intent.getByteExtra("type", (byte) 0);
        faceUrl = intent.getStringExtra(faceKey);
        trueName = intent.getStringExtra(trueNameKey);
    }

    @Override
    public void initViews() {
        loadIntentExtras();
        title.setText(R.string.string_perfect_info);
        switch (type) {
            case 0:
                btnSubmit.setText("提交并发布动态");
                break;
            case 1:
                btnSubmit.setText("提交并发布评论");
                break;
        }
        if (isNotEmpty(faceUrl)) {
            ImageUtil.loadImage(faceUrl, ivFace);
        } else {
            ImageUtil.loadImage(R.drawable.nofile, ivFace);
        }
        if (isNotEmpty(trueName)) {
            etName.setText(trueName);
            // Puts the cursor after the prefilled name.
            etName.setSelection(trueName.length());
        }

        ViewUtils.limitTextLength(etName, nameMaxLength);
        ViewUtils.limitTextLength(etCompanyName, companyMaxLength);
        ViewUtils.limitTextLength(etJobName, jobMaxLength);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.back, R.id.llFace, R.id.btnSubmit})
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.llFace:
                getLoadingDialog().showCameraGalleryDialog();
                break;
            case R.id.btnSubmit:
                submit();
                break;
        }
    }

    private void submit() {
        // An avatar is required before any field is checked.
        if (isEmpty(faceUrl)) {
            showToast("请上传头像");
            return;
        }
        // A true result from any helper stops the submit. Because of ||, later fields are not
        // checked once one fails. The name is checked only against its length, while company and
        // job also get a third argument of true.
        if (ViewUtils.validateMaxLength(etName, nameMaxLength)
                || ViewUtils.validateInput(etCompanyName, companyMaxLength, true)
                || ViewUtils.validateInput(etJobName, jobMaxLength, true)) {
            return;
        }

        String name = etName.getText().toString().trim();
        String company = etCompanyName.getText().toString().trim();
        String job = etJobName.getText().toString().trim();
        ((FormContract.FormPresenter) presenter).submitForm(faceUrl, name, company, job);
    }

    /**
     * Handles two separate returns: the picker's result, which starts a crop, and the crop's own
     * result, which starts the upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PerfectInfoActivity.requestCode:
                // A cancelled crop uploads nothing and keeps the previous faceUrl.
                if (resultCode == RESULT_OK && isNotEmpty(photoFile)) {
                    uploadFace(photoFile.getAbsolutePath());
                }
                break;
            // a picked photo comes back with its path; crop it before uploading
            case GalleryOrCameraActivity.GALLERY_CODE:
            case GalleryOrCameraActivity.CAMERA_CODE:
                if (isNotEmpty(data)) {
                    // The picker returns the chosen file path in the "url" extra.
                    File file = new File(data.getStringExtra("url"));
                    // Keeps the crop output file, so the upload case knows what to send.
                    photoFile = ImageUtil.getInstance().startCrop(this, file, PerfectInfoActivity.requestCode);
                }
                break;
        }
    }

    /**
     * Wraps the single path in a list for the uploader. The success callback may run off the UI
     * thread, which is why the image load is posted with runOnUiThread.
     */
    private void uploadFace(String filePath) {
        List<String> files = new ArrayList<>();
        files.add(filePath);
        new OssUploader(context)
                .uploadFiles(files, new OssUploader.UploadCallback() {
                    @Override
                    public void onUploaded(String url) {
                        faceUrl = url;
                        runOnUiThread(() -> ImageUtil.loadImage(faceUrl, ivFace));
                    }

                    @Override
                    public void onUploadFailed(String filePath) {
                        // faceUrl keeps its previous value, so with no earlier avatar, submit
                        // stays blocked.
                        showToast("上传图片失败，请重试");
                    }
                });
    }

    public FormContract.FormPresenter newPresenter(Context context) {
        return new SavePerfectUserInfoPresenter(context, this);
    }

    @Override
    public void showSubmitResult() {
        // Role 0 stores the URL as the personal face; any other role, for example 1, stores it as
        // the company face.
        CommonUserInfoResult u = AppSession.getUserInfo();
        if (u.getRole() == 0) {
            u.setFace(faceUrl);
        } else {
            u.setCompanyFace(faceUrl);
        }
        u.setTruename(etName.getText().toString().trim());
        // Runs after the session fields change, so the chat profile is saved with the new face and
        // name.
        ChatClientManager.getInstance().saveCurrentUserInfo();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The caller gets RESULT_OK under its own requestCode once the submit succeeds.
     */
    public static void start(Activity activity, byte type, String face, String trueName, int requestCode) {
        activity.startActivityForResult(
                new Intent(activity, PerfectInfoActivity.class)
                        .putExtra("type", type)
                        .putExtra(faceKey, face)
                        .putExtra(trueNameKey, trueName),
                requestCode);
    }
}
