/*
 * Collects a job seeker's extra profile data into a RegisterInfoPuBean and submits it through the
 * register presenter: a face image, name, gender, desired position, work city and, when none is
 * stored yet, a password. initVariables loads the bean from the launching intent or the session,
 * and initViews and initData then fill the form from that bean and the session user. Picture
 * choice and cropping report back through the handler and onActivityResult, which upload the photo
 * and end in showFace. checkInput gates submission, and leaving through the back dialog records a
 * progress number from nextStepIndex; stepIndex, faceFile, faceFromUrl and hasServerFace are
 * shared by all these paths.
 */
package com.norbero.wmq.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.tool.util.ActivityLauncher;
import com.tool.util.FileUtil;
import com.tool.util.ImageUtil;
import com.tool.util.NetworkUtil;
import com.tool.util.OssUploader;
import com.tool.util.StringUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.RegisterPresenter;
import com.norbero.wmq.activity.workplace.JobTypeActivity;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.register.RegisterInfoPuBean;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DialogTextConfirmListener;
import com.norbero.wmq.mvp.contract.RegisterContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 普通用户注册补充资料页面
 */
public class RegisterPu extends MvpActivity implements View.OnClickListener, View.OnFocusChangeListener, RegisterContract.View2 {

    /**
     * Request codes that tell the returns apart in onActivityResult: camera and gallery are handed
     * to the picture chooser, crop to cropImage, and job type to JobTypeActivity.
     */
    private static final int REQUEST_CAMERA = 0x452;
    private static final int REQUEST_JOB_TYPE = 0x1001;
    private static final int REQUEST_GALLERY = 0x456;
    private static final int REQUEST_CROP = 0x256;

    /**
     * Single limit for the name, used by the input length cap, the focus check icon and
     * validateField.
     */
    private final int maxNameLength = 5;
    private Dialog backDialog;
    /**
     * Photo file delivered by handler message 0; it is cropped and uploaded from onActivityResult.
     */
    private File faceFile;
    /**
     * Assigned in loadInfo, called from initVariables; initViews, initData and every later step
     * dereference it, so it must be set before they run.
     */
    private RegisterInfoPuBean registerInfo;
    /**
     * Starts at 1 and is raised once by a server face in initData, once by each showFace call, and
     * by nextStepIndex when leaving.
     */
    private int stepIndex = 1;
    /**
     * True once a default face is picked and false after a camera photo; it decides whether
     * showFace loads the URL or the local file.
     */
    private boolean faceFromUrl = false;
    /**
     * Set when the session user already has a face, which alone satisfies the face check in
     * checkInput.
     */
    private boolean hasServerFace = false;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.civFace)
    ImageView civFace;
    @BindView(R.id.tvFace)
    TextView tvFace;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.rgSex)
    RadioGroup rgSex;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_work_place)
    TextView tvWorkPlace;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.llSetPassword)
    View llSetPassword;

    @BindView(R.id.ivCheckFace)
    ImageView ivCheckFace;
    @BindView(R.id.ivCheckName)
    ImageView ivCheckName;
    @BindView(R.id.ivCheckPosition)
    ImageView ivCheckPosition;
    @BindView(R.id.ivCheckPlace)
    ImageView ivCheckPlace;
    @BindView(R.id.ivCheckPw)
    ImageView ivCheckPw;

    @Override
    public BasePresenter createPresenter(Context context) {
        // The presenter casts in onClick and onBackPressed rely on this returning a
        // RegisterContract.Presenter.
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        // Swipe-back is turned off as a side effect of supplying the layout.
        setSwipeBackEnabled(false);
        return R.layout.activity_register_info_pu;
    }

    @Override
    public void initViews() {
        title.setText(R.string.string_person_info);
        tvFace.append("\n可以增加面试机会25%");

        // The password section is made visible only when the bean carries no password, and
        // checkInput validates the password only while it is visible.
        if (isEmpty(registerInfo.getPassword())) { // 没有设置过密码可以设置
            llSetPassword.setVisibility(View.VISIBLE);
        }

        // Caps typed input at maxNameLength (5), the same limit onFocusChange and validateField
        // check.
        ViewUtils.limitTextLength(etName, maxNameLength);

        // Gender codes are female 0 and male 1, matching the check in initData.
        rgSex.setOnCheckedChangeListener(((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbFemale:
                    registerInfo.setGender(0);
                    break;
                case R.id.rbMale:
                    registerInfo.setGender(1);
                    break;
            }
        }));

        // Both input types keep TYPE_CLASS_TEXT and only swap the password variation, so toggling
        // shows or hides the same text.
        CheckBox cb_password = (CheckBox) findViewById(R.id.cb_password_visible);
        cb_password.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });

    }

    @Override
    public void initData() {
        // Falls back to the last default face; it is replaced below when the session user already
        // has one.
        registerInfo.setFace(AppConstants.faces[AppConstants.faces.length - 1]);
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        if (userInfo != null) {
            if (isNotEmpty(userInfo.getFace())) {
                hasServerFace = true;
                // Counts the existing face as a completed step, so stepIndex goes from 1 to 2.
                stepIndex++;
                registerInfo.setFace(userInfo.getFace());
                ImageUtil.loadImage(context, userInfo.getFace(), civFace);
                ivCheckFace.setImageResource(R.mipmap.icon_check_true);
            }
            registerInfo.setTruename(userInfo.getTruename());
            registerInfo.setGender(userInfo.getGender());
            setViewText(etName, userInfo.getTruename());
            // Any gender other than 0 selects male, and the change listener from initViews writes
            // the same code back to the bean.
            rgSex.check(userInfo.getGender() == 0 ? R.id.rbFemale : R.id.rbMale);
        }
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // A new handler is built only when the base class reports the old one released.
        if (isHandlerReleased())
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // A File payload is kept as faceFile and faceFromUrl is cleared, so the
                        // later showFace displays the local file.
                        case 0: // 拍照
                            if (msg.obj != null) {
                                faceFromUrl = false;
                                faceFile = (File) msg.obj;
                            }
                            break;
                        case 1: // 默认头像
                            if (msg.obj != null) {
                                // The payload is a 1-based index into AppConstants.faces: an
                                // Integer 1 selects faces[0].
                                faceFromUrl = true;
                                showFace(AppConstants.faces[((Integer) msg.obj) - 1]);
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
        loadInfo();
    }

    private void loadInfo() {
        // A bean passed in under "data" is used as is; otherwise a new one takes the stored
        // password and phone number from the session user.
        registerInfo = (RegisterInfoPuBean) getIntent().getSerializableExtra("data");
        if (registerInfo == null) {
            registerInfo = new RegisterInfoPuBean(context);
            registerInfo.setPassword(nullToEmpty(AppSession.getUserInfo().getPassword()));
            registerInfo.setMobile(nullToEmpty(AppSession.getUserInfo().getTel()));
        }
    }

    @Override
    @OnClick({R.id.back, R.id.rlFace, R.id.ll_position, R.id.ll_work_place, R.id.btnFinish})
    public void onClick(View v) {
        // Every bound click passes through here before the switch.
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.back:
                // Only dialogId 1 records the exit step and finishes; any other id leaves the page
                // open.
                backDialog = getLoader().showConfirm("返回将不保存当前界面信息", "再想想先",
                        "返回", (dialogView, title, dialogId) -> {
                            switch (dialogId) {
                                case 1:
                                    ((RegisterContract.Presenter) presenter).recordExitStep(registerInfo.getMobile(), 2,
                                            nextStepIndex(), 2);
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        });
                break;
            case R.id.rlFace:
                getLoadingDialog().showPictureChooser(this, handler,
                        new int[]{REQUEST_GALLERY, REQUEST_CAMERA});
                break;
            case R.id.ll_position:
                // Offline, the error text is written into the position field itself in red;
                // online, the colour is restored and the picked job type comes back in
                // onActivityResult under REQUEST_JOB_TYPE.
                if (!NetworkUtil.isConnected(context)) {
                    tvPosition.setTextColor(getResources().getColor(R.color.color_face_ea3526));
                    tvPosition.setText("网络异常！请确保网络通畅！");
                } else {
                    tvPosition.setTextColor(getResources().getColor(R.color.important_color));
                    openActivityForResult(JobTypeActivity.class, REQUEST_JOB_TYPE);
                }
                break;
            case R.id.ll_work_place:
                getLoadingDialog().showCityPicker("工作城市", new DialogTextConfirmListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog, String value) {
                        // The picker value is "name:id"; for example "CityA:12" shows CityA and
                        // stores work city 12. A value without a colon or with a non-numeric id
                        // throws here.
                        String[] data = value.split(":");
                        tvWorkPlace.setText(nullToEmpty(data[0]));
                        registerInfo.setWorkCity(Integer.parseInt(data[1]));
                        ivCheckPlace.setImageResource(R.mipmap.icon_check_true);
                        dialog.dismiss();
                    }

                });
                break;
            case R.id.btnFinish:
                // checkInput returns true on the first error, so the bean is submitted only when
                // every check passes.
                if (!checkInput()) {
                    ((RegisterContract.Presenter) presenter).submitJobSeeker(registerInfo);
                }
                break;
        }
    }

    @Override
    public void openPage(Class<?> cls) {
        // Finishing after opening cls keeps this page out of the back stack.
        openActivity(cls);
        finish();
    }

    @Override
    public void onRetry() {
        getLoader().showMessage("登录个人信息失败", "请检查网络！");
    }

    /**
     * @param hasFocus 焦点状态
     */
    @Override
    @OnFocusChange({R.id.etName, R.id.etPassword})
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs only when a field loses focus and just updates the check icon; it never blocks
        // input or submission.
        if (!hasFocus) {
            String content = ((EditText) v).getText().toString().trim();
            int length = StringUtil.charLength(content);
            switch (v.getId()) {
                case R.id.etName:
                    // The name is measured with StringUtil.charLength, while the password below
                    // uses plain String.length, both inclusive ranges.
                    if (length <= 0 || length > maxNameLength)
                        ivCheckName.setImageResource(R.mipmap.icon_check_default);
                    else {
                        ivCheckName.setImageResource(R.mipmap.icon_check_true);
                    }
                    break;
                case R.id.etPassword:
                    if (content.length() < 6 || content.length() > 12)
                        ivCheckPw.setImageResource(R.mipmap.icon_check_default);
                    else {
                        ivCheckPw.setImageResource(R.mipmap.icon_check_true);
                    }
                    break;
            }
        }
    }

    /**
     * 检验输入信息
     *
     * @return 输入有误时返回 true
     */
    private boolean checkInput() {
        // Any one face source passes: an uploaded photo, a default face, or a face already on the
        // server.
        if ((faceFile == null || stepIndex == 1) && !faceFromUrl && !hasServerFace) {
            // Also reached with a camera photo whose upload has not finished: faceFile is set but
            // stepIndex is still 1, because only showFace raises it.
            showToast("请上传头像");
            return true;
        } else if (validateField(etName.getText().toString().trim(), maxNameLength, getString(R.string.string_name_2)))
            return true;
        else if (isEmpty(tvPosition.getText().toString().trim())) {
            showToast("期望职位项不能为空");
            return true;
        } else if (isEmpty(tvWorkPlace.getText().toString().trim())) {
            showToast("工作城市项不能为空");
            return true;
        } else {
            // The trimmed name is copied into the bean only after face, name, position and city
            // have all passed.
            registerInfo.setTruename(etName.getText().toString().trim());
            if (llSetPassword.getVisibility() == View.VISIBLE) {
                String psd = etPassword.getText().toString().trim();
                if (isEmpty(psd)) {
                    etPassword.setError("密码不能为空");
                    return true;
                }
                if (psd.length() < 6 || psd.length() > 12) {
                    etPassword.setError("密码长度范围：(6-12)位");
                    return true;
                }
                // The bean stores the encrypted form of the password, never the raw text.
                registerInfo.setPassword(StringUtil.encryptPassword(psd));
            } else {
                // With the section hidden, the password already in the bean from loadInfo is kept.
                return false;
            }
        }

        return false;
    }

    /**
     * 校验字段不为空且不超过指定长度，不通过时提示并返回 true
     */
    private boolean validateField(String target, int length, String fieldName) {
        // With length 5, an empty name or one whose charLength is 6 fails and shows a toast built
        // from fieldName.
        if (isEmpty(target)) {
            showToast(fieldName + "项不能为空");
            return true;
        } else if (StringUtil.charLength(target) > length) {
            showToast(fieldName + "项过长");
            return true;
        }
        return false;
    }

    /**
     * 上传图片
     */
    private void uploadFace(File copyFile) {
        // The list always holds exactly one path, the cropped face file.
        List<String> faceFiles = new ArrayList<>();// 上传的头像文件
        faceFiles.add(copyFile.getAbsolutePath());
        OssUploader ossUploader = new OssUploader(context);
        ossUploader.uploadFiles(faceFiles, new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String url) {
                // observeOn moves the result to the main thread so the views can be updated; the
                // remote URL is stored while showFace still shows the local file, since
                // faceFromUrl is false for photos.
                Observable.just(url)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(url1 -> { // 显示网络头像并配置基本信息
                            showFace(url1);
                        });
            }

            @Override
            public void onUploadFailed(String url) {
                Observable.just(url)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(url12 -> {
                            // On failure the bean's face and stepIndex are left unchanged, so
                            // checkInput still asks for a face unless another source exists.
                            ivCheckFace.setImageResource(R.mipmap.icon_check_default);
                            tvFace.setTextColor(getResources().getColor(R.color.color_face_ea3526));
                            tvFace.setText("头像上传失败!\n请确保网络通畅!");
                        });
            }
        });
    }


    /**
     * 保存头像地址并显示头像
     */
    private void showFace(String url) {
        // Each call raises stepIndex, so picking faces twice in a row raises it by two.
        registerInfo.setFace(url);
        if (!faceFromUrl)
            ImageUtil.loadImage(context, faceFile, civFace);
        else
            ImageUtil.loadImage(context, url, civFace);

        ivCheckFace.setImageResource(R.mipmap.icon_check_true);
        tvFace.setTextColor(getResources().getColor(R.color.color_face_44d432));
        tvFace.setText("头像上传成功");
        stepIndex++;
    }

    /**
     * 计算离开页面时已完成的步骤序号
     */
    private int nextStepIndex() {
        // Step number passed to recordExitStep, which is also written back to stepIndex. For
        // example, with face and name filled but position empty the result is 2 + 2 = 4; with
        // everything filled and the password section hidden it runs 2, 4, 5, 6, 7.
        if (stepIndex == 1)
            return stepIndex;
        else if (isEmpty(etName.getText().toString().trim()))
            return stepIndex;

        stepIndex += 2;
        if (isEmpty(tvPosition.getText().toString().trim())) {
            return stepIndex;
        }
        stepIndex++;
        if (isEmpty(tvWorkPlace.getText().toString().trim())) {
            return stepIndex;
        }

        stepIndex++;
        // The password step counts as filled when its section is hidden.
        if (llSetPassword.getVisibility() == View.VISIBLE
                && isEmpty(etPassword.getText().toString().trim())) {
            return stepIndex;
        }

        stepIndex++;
        return stepIndex;
    }

    @Override
    public void onBackPressed() {
        // A back press while the confirm dialog is showing only closes it; otherwise the same
        // dialog as the back button is shown.
        if (backDialog != null && backDialog.isShowing()) {
            backDialog.dismiss();
        } else
            backDialog = getLoader().showConfirm("返回将不保存当前界面信息", "再想想先",
                    "返回", (dialogView, title, dialogId) -> {
                        switch (dialogId) {
                            case 1:
                                ((RegisterContract.Presenter) presenter).recordExitStep(registerInfo.getMobile(), 2,
                                        nextStepIndex(), 2);
                                finish();
                                break;
                            default:
                                break;
                        }
                    });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                // faceFile comes from handler message 0; when it is set, the method returns
                // whether or not the capture succeeded.
                if (faceFile != null) {
                    if (resultCode == RESULT_OK) {
                        ActivityLauncher.getInstance().cropImage(this, faceFile, handler,
                                REQUEST_CROP);
                    }
                    return;
                }
                break;
            case REQUEST_GALLERY:
                if (data != null && data.getData() != null) {
                    if (resultCode == RESULT_OK) {
                        String filePath = FileUtil.getRealPathFromUri(context, data.getData());
                        // A URI that cannot be resolved to a path ends handling here without
                        // cropping.
                        if (filePath == null) return;
                        File photo = new File(filePath);
                        ActivityLauncher.getInstance().cropImage(this, photo, handler,
                                REQUEST_CROP);
                    }
                    return;
                }
                break;
            case REQUEST_CROP:
                if (faceFile != null) {
                    if (resultCode == RESULT_OK) {
                        // The crop result is uploaded from faceFile, and success continues in
                        // showFace.
                        uploadFace(faceFile);

                    }
                    return;
                }
                break;
        }
        // Results not consumed above, such as the job type, are handled only with RESULT_OK and
        // data, and super is reached only in that case.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_JOB_TYPE:
                    setViewText(tvPosition, data.getStringExtra("result"));
                    // An intent without "result_id" stores -1 as the work class.
                    registerInfo.setWorkClass(data.getIntExtra("result_id", -1));
                    ivCheckPosition.setImageResource(R.mipmap.icon_check_true);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public RegisterContract.Presenter buildPresenter(Context context) {
        // The presenter receives this activity as its RegisterContract.View2.
        return new RegisterPresenter(context, this);
    }

}
