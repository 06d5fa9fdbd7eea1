/*
 * Runs the enterprise-user registration step. It collects an avatar, name, gender, company full
 * name, short title and, when the session user has no password, a new password into a
 * RegisterInfoEuBean, then hands that bean to the presenter's submitEnterprise. Avatar images come
 * in through a pick-or-capture, crop and upload chain, which onActivityResult and messages on the
 * shared handler drive, and showFace records the resulting URL. Focus changes only flip check
 * icons, while validateInput is the gate before submission. stepCount is shared by initData,
 * showFace, validateInput and getFillProgress, and getFillProgress reports it when the user
 * leaves.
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
import com.tool.util.OssUploader;
import com.tool.util.StringUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.RegisterPresenter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.register.RegisterInfoEuBean;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.mvp.contract.RegisterContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;

public class RegisterEu extends MvpActivity implements View.OnClickListener, View.OnFocusChangeListener, RegisterContract.View2 {

    /**
     * Request codes that tell the onActivityResult branches apart; pick and capture go to the
     * picture chooser, and crop goes to cropImage.
     */
    private final static int REQUEST_CAPTURE_PHOTO = 1106;
    private static final int REQUEST_PICK_IMAGE = 1110;
    private static final int REQUEST_CROP_IMAGE = 598;

    @BindView(R.id.title)
    TextView title;
    /**
     * Upper bounds for StringUtil.getCharLength of the name, company full name and title; they
     * feed both ViewUtils.limitTextLength and checkField.
     */
    private final int maxNameLength = 5;
    private final int maxFullNameLength = 40;
    private final int maxTitleLength = 6;
    @BindView(R.id.civFace)
    ImageView civFace;
    @BindView(R.id.tvFace)
    TextView tvFace;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.rgSex)
    RadioGroup rgSex;
    @BindView(R.id.etFullName)
    EditText etFullName;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.llSetPassword)
    View llSetPassword;
    @BindView(R.id.ivCheckFace)
    ImageView ivCheckFace;
    @BindView(R.id.ivCheckName)
    ImageView ivCheckName;
    @BindView(R.id.ivCheckFullName)
    ImageView ivCheckFullName;
    @BindView(R.id.ivCheckTitle)
    ImageView ivCheckTitle;
    @BindView(R.id.ivCheckPw)
    ImageView ivCheckPw;
    /**
     * Local image behind the avatar; showFace loads it into civFace unless usePresetFace is set,
     * and a finished crop uploads it.
     */
    private File avatarFile;
    private Dialog backConfirmDialog;

    /**
     * Form data sent on finish; it comes from the Intent extra or is built from the session in
     * readIntentData.
     */
    private RegisterInfoEuBean registerInfo;
    /**
     * Progress counter starting at 1; it is raised by a company face, by each showFace call and by
     * getFillProgress itself.
     */
    private int stepCount = 1;
    /**
     * usePresetFace makes showFace load a preset URL instead of the local file; hasCompanyFace
     * lets validateInput accept the session's company face without an upload.
     */
    private boolean usePresetFace = false, hasCompanyFace = false;


    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        setSwipeBackEnabled(false);
        return R.layout.activity_register_info_eu;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // A new handler is built only when the base class reports the old one released; this
        // handler is later passed to the picture chooser and to cropImage.
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // what 0 carries the chosen File, which becomes avatarFile and clears
                        // usePresetFace, so a later showFace loads the local file.
                        case 0:
                            if (msg.obj != null) {
                                usePresetFace = false;
                                avatarFile = (File) msg.obj;
                            }
                            break;
                        // what 1 carries a 1-based index into AppConstants.faceUrls, so 1 selects
                        // faceUrls[0]; the preset URL is shown at once, with no upload.
                        case 1:
                            if (msg.obj != null) {
                                usePresetFace = true;
                                showFace(AppConstants.faceUrls[((int) msg.obj) - 1]);
                            }
                            break;
                    }
                }
            };
        }
        readIntentData();
    }

    /**
     * 读取传递的Intent数据
     */
    private void readIntentData() {
        // 取出意图携带的数据
        registerInfo = (RegisterInfoEuBean) getIntent().getSerializableExtra("data");
        // Without the extra, a fresh bean is seeded with the password and mobile of the session
        // user.
        if (registerInfo == null) {
            registerInfo = new RegisterInfoEuBean(context);
            registerInfo.setPassword(nullToEmpty(AppSession.getUserInfo().getPassword()));
            registerInfo.setMobile(nullToEmpty(AppSession.getUserInfo().getTel()));
        }
    }

    @Override
    public void initViews() {
        title.setText(R.string.string_person_info);
        tvFace.append("\n可以方便求职快速识别您");
        // An empty stored password shows the password row; validateInput checks and stores a
        // password only while this row is visible.
        if (isEmpty(registerInfo.getPassword()))
            llSetPassword.setVisibility(View.VISIBLE);
        // 限制内容长度
        ViewUtils.limitTextLength(etName, maxNameLength);
        ViewUtils.limitTextLength(etFullName, maxFullNameLength);
        ViewUtils.limitTextLength(etTitle, maxTitleLength);
        // 设置性别选择监听
        rgSex.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbFemale:
                    // 女性  （性别：0：女 1：男）
                    registerInfo.setGender(0);
                    break;
                case R.id.rbMale:
                    // 男
                    registerInfo.setGender(1);
                    break;
            }
        });
        // Changing the input type switches the password between masked and plain text; this
        // CheckBox is looked up directly rather than bound.
        CheckBox cbPasswordVisible = (CheckBox) findViewById(R.id.cb_password_visible);
        cbPasswordVisible.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            else
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        });
    }

    @Override
    public void initData() {
        // The last preset face is the default before any choice is made; a company face from the
        // session replaces it.
        registerInfo.setFace(AppConstants.faceUrls[AppConstants.faceUrls.length - 1]);
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        if (userInfo != null) {
            // 如果注册时传有公司头像，则记录
            if (isNotEmpty(userInfo.getCompanyFace())) {
                hasCompanyFace = true;
                // Counts the company face as the avatar step, e.g. stepCount goes from 1 to 2.
                stepCount++;
                registerInfo.setFace(userInfo.getCompanyFace());
                ImageUtil.loadImage(context, userInfo.getCompanyFace(), civFace);
                ivCheckFace.setImageResource(R.mipmap.icon_check_true);
            }
            // 填入注册时的姓名和性别
            registerInfo.setTruename(userInfo.getTruename());
            registerInfo.setGender(userInfo.getGender());
            setViewText(etName, userInfo.getTruename());
            // Gender 0 checks the female button, and any other value checks the male button.
            rgSex.check(userInfo.getGender() == 0 ? R.id.rbFemale : R.id.rbMale);
        }
    }

    @OnClick({R.id.back, R.id.rlFace, R.id.btnFinish})
    @Override
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            // 返回
            case R.id.back:
                // Leaving is confirmed in a dialog; when the callback gets which == 1, the exit is
                // recorded with the current getFillProgress value before the activity finishes.
                backConfirmDialog = getLoader().showConfirm("返回将不保存当前界面信息", "再想想先", "返回", (dialog, text, which) -> {
                    // 用户点击了退出操作
                    if (which == 1) {
                        ((RegisterContract.Presenter) presenter).recordExitStep(registerInfo.getMobile(), 1, getFillProgress(), 2);
                        finish();
                    }
                });
                break;
            // 完成注册
            case R.id.btnFinish:
                // validateInput returns true on invalid input, so the bean is submitted only when
                // it returns false.
                if (!validateInput())
                    ((RegisterContract.Presenter) presenter).submitEnterprise(registerInfo);
                break;
            // 上传面孔
            case R.id.rlFace:
                // The chooser is given the handler and the pick and capture request codes.
                getLoadingDialog().showPictureChooser(this, handler, new int[]{REQUEST_PICK_IMAGE, REQUEST_CAPTURE_PHOTO});
                break;
        }
    }

    @OnFocusChange({R.id.etName, R.id.etFullName, R.id.etTitle, R.id.etPassword})
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Icons are checked only when a field loses focus; a failing value just resets the icon
        // and shows no message.
        if (!hasFocus) {
            String input = ((EditText) v).getText().toString().trim();
            int length = StringUtil.getCharLength(input);
            switch (v.getId()) {
                // The password bound uses the plain character count, 6 to 12 inclusive, e.g. 5
                // characters keeps the default icon.
                case R.id.etPassword:
                    if (input.length() < 6 || input.length() > 12)
                        ivCheckPw.setImageResource(R.mipmap.icon_check_default);
                    else
                        ivCheckPw.setImageResource(R.mipmap.icon_check_true);
                    break;
                // The bounds 5, 40 and 6 are literals with the same values as maxNameLength,
                // maxFullNameLength and maxTitleLength.
                case R.id.etName:
                    if (length <= 0 || length > 5) {
                        ivCheckName.setImageResource(R.mipmap.icon_check_default);
                    } else {
                        ivCheckName.setImageResource(R.mipmap.icon_check_true);
                    }
                    break;
                case R.id.etFullName:
                    if (length <= 0 || length > 40) {
                        ivCheckFullName.setImageResource(R.mipmap.icon_check_default);
                    } else {
                        ivCheckFullName.setImageResource(R.mipmap.icon_check_true);
                    }
                   break;
                case R.id.etTitle:
                    if (length <= 0 ||length > 6)
                        ivCheckTitle.setImageResource(R.mipmap.icon_check_default);
                   else
                        ivCheckTitle.setImageResource(R.mipmap.icon_check_true);
                   break;
            }
        }
    }

    /**
     * 验证用户输入的数据
     *
     * @return 输入无效时为 true
     */
    private boolean validateInput() {
        // Any one of three sources satisfies the avatar rule: an uploaded file, a preset face or the
        // company face from the session.
        if ((avatarFile == null || stepCount == 1) && !usePresetFace && !hasCompanyFace) {
            showToast("请上传头像");
            return true;
        }

        // The || chain stops at the first failing field, so only one toast appears, checked in the
        // order name, full name, title.
        if (checkField(etName.getText().toString().trim(), maxNameLength, getString(R.string.string_name_2)) ||
                checkField(etFullName.getText().toString().trim(), maxFullNameLength, getString(R.string.string_company_full_name)) ||
                checkField(etTitle.getText().toString().trim(), maxTitleLength, getString(R.string.string_company_short_name))) {
            return true;
        }
        // The bean is written only after all three fields pass; a later password failure leaves
        // these values set.
        registerInfo.setTruename(etName.getText().toString().trim());
        registerInfo.setFullName(etFullName.getText().toString().trim());
        registerInfo.setTitle(etTitle.getText().toString().trim());


        if (llSetPassword.getVisibility() == View.VISIBLE) {
            String password = etPassword.getText().toString().trim();
            if (isEmpty(password)) {
                etPassword.setError("密码不能为空");
                return true;
            }
            // Length is counted on the trimmed text, e.g. " abc12 " has 5 characters and fails.
            if (password.length() < 6 || password.length() > 12) {
                etPassword.setError("密码长度范围：(6-12)位");
                return true;
            }

            // The bean gets the result of StringUtil.encryptPassword rather than the typed text.
            registerInfo.setPassword(StringUtil.encryptPassword(password));
        }
        return false;
    }

    /**
     * 验证字段值有效性
     *
     * @param field     表单字段值
     * @param maxLength 最大长度
     * @param title     提示标题
     * @return 字段无效时为 true
     */
    private boolean checkField(String field, int maxLength, String title) {
        // Empty is checked before length, so an empty field reports as missing, not too long; the
        // limit uses StringUtil.getCharLength, not String.length.
        if (isEmpty(field)) {
            showToast(title + "项不能为空");
            return true;
        } else if (StringUtil.getCharLength(field) > maxLength) {
            showToast(title + "项过长");
            return true;
        }
        return false;
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(File file) {
        // 封装数据
        List<String> data = new ArrayList<>();
        // Uploads a single path; each callback result passes through Observable.just and observeOn
        // to the Android main thread before any view is touched.
        data.add(file.getAbsolutePath());
        OssUploader uploader = new OssUploader(context);
        uploader.uploadFiles(data, new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String result) {
                // showFace receives the URL returned by the uploader and records it in
                // registerInfo.
                Observable.just(result).observeOn(AndroidSchedulers.mainThread()).subscribe(url -> {
                    // 更新上传结果
                    showFace(url);
                });
            }

            @Override
            public void onUploadFailed(String result) {
                // On failure the face is not recorded and stepCount is unchanged; only the icon
                // and the message are reset.
                Observable.just(result).observeOn(AndroidSchedulers.mainThread()).subscribe(url -> {
                    ivCheckFace.setImageResource(R.mipmap.icon_check_default);
                    tvFace.setTextColor(getResources().getColor(R.color.color_face_ea3526));
                    tvFace.setText("头像上传失败!\n请确保网络通畅!");
                });
            }
        });
    }

    /**
     * 显示头像
     */
    private void showFace(String faceUrl) {
        // The bean gets the URL in both cases, but for an upload the image shown is the local
        // avatarFile.
        registerInfo.setFace(faceUrl);
        if (!usePresetFace)
            ImageUtil.loadImage(context, avatarFile, civFace);
        else
            ImageUtil.loadImage(context, faceUrl, civFace);
        ivCheckFace.setImageResource(R.mipmap.icon_check_true);
        tvFace.setTextColor(getResources().getColor(R.color.color_face_44d432));
        tvFace.setText("头像上传成功");
        // Outside getFillProgress, stepCount grows only here and for a company face in initData;
        // getFillProgress stops at 1 until one of these has run.
        stepCount++;
    }

    /**
     * 获取进度值
     *
     * @return 当前填写进度
     */
    private int getFillProgress() {
        // Each filled field adds to stepCount in place, and the raised value stays for later
        // calls. Example: with stepCount 2, name and full name filled and title empty, it goes
        // 2+2=4, then 5, and 5 is returned; with all fields filled and the password row hidden, it
        // is 2+2+1+1+1=7.
        if (stepCount == 1)
            return stepCount;
        if (isEmpty(etName.getText().toString().trim()))
            return stepCount;
        stepCount += 2;
        if (isEmpty(etFullName.getText().toString().trim()))
            return stepCount;
        stepCount++;
        if (isEmpty(etTitle.getText().toString().trim()))
            return stepCount;
        stepCount++;
        // The password counts only while its row is visible; with the row hidden this check
        // passes.
        if (llSetPassword.getVisibility() == View.VISIBLE && isEmpty(etPassword.getText().toString().trim()))
            return stepCount;
        return ++stepCount;
    }

    /**
     * Same confirm flow as the back button in onClick; a back press while the dialog shows only
     * dismisses it.
     */
    @Override
    public void onBackPressed() {
        // 用户选择是否退出
        if (backConfirmDialog != null && backConfirmDialog.isShowing())
            backConfirmDialog.dismiss();
        else {
            backConfirmDialog = getLoader().showConfirm("返回将不保存当前界面信息", "再想想先", "返回", (dialog, text, which) -> {
                // 用户点击了退出操作
                if (which == 1) {
                    ((RegisterContract.Presenter) presenter).recordExitStep(registerInfo.getMobile(), 1, getFillProgress(), 2);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CROP_IMAGE:
                // A finished crop uploads avatarFile; nothing is uploaded if avatarFile is null or
                // the result is not RESULT_OK.
                if (avatarFile != null && resultCode == RESULT_OK) {
                    uploadAvatar(avatarFile);
                }
                break;
            case REQUEST_CAPTURE_PHOTO:
                // A captured photo is expected in avatarFile, which is passed on to cropping.
                if (avatarFile != null && resultCode == RESULT_OK) {
                    ActivityLauncher.getInstance().cropImage(this, avatarFile, handler, REQUEST_CROP_IMAGE);
                }
                break;
            case REQUEST_PICK_IMAGE:
                // A picked image is resolved from its content Uri to a file path; if the path
                // cannot be resolved, the flow ends silently.
                if (data != null && data.getData() != null) {
                    if (resultCode == RESULT_OK) {
                        String path = FileUtil.getRealPathFromUri(context, data.getData());
                        if (path == null) return;
                        File file = new File(path);
                        ActivityLauncher.getInstance().cropImage(this, file, handler, REQUEST_CROP_IMAGE);
                    }
                }
                break;
        }
    }

    /**
     * Finishes after opening the next page, so this form leaves the back stack.
     */
    @Override
    public void openPage(Class<?> clazz) {
        openActivity(clazz);
        finish();
    }


    /**
     * Public factory used by createPresenter; the presenter receives this activity.
     */
    public RegisterContract.Presenter buildPresenter(Context context) {
        return new RegisterPresenter(context, this);
    }

    @Override
    public void onRetry() {
        // The retry callback only shows a failure message and starts no new request.
        getLoader().showMessage("登录个人信息失败", "请检查网络！");
    }
}
