/*
 * Shows a form for applying as a lecturer, or for re-submitting lecturer details, prefilled from
 * an Author passed in the "data" extra. onCreate binds the views, then loadAuthor fills the form,
 * then setListeners wires the clicks. Which ID-card images become clickable depends on the loaded
 * author. The avatar goes through pick or camera, then crop, then upload, with results sent to
 * avatarHandler. ID-card photos upload with submitHandler, which uses pendingPhotoType to tell the
 * front side from the back. Name and introduction are edited in a separate length-limited text
 * screen. On submit, validateInput checks the form and writes the joined card paths into author
 * before it is sent.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tool.util.ActivityLauncher;
import com.tool.util.FileUtil;
import com.tool.util.ImageDisplayUtil;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.other.WriteForLimitActivity;
import com.norbero.wmq.activity.utils.GalleryOrCameraActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.UrlConstants;

import java.io.File;

public class ActivityApplyLecturer extends BaseActivity implements View.OnClickListener {
    /**
     * Each request code is distinct so onActivityResult can route its result. REQUEST_CROP is also
     * handed to the crop launcher together with avatarHandler.
     */
    private final int REQUEST_PICK_IMAGE = 1110;
    private final int REQUEST_CAMERA = 1106;

    private final int REQUEST_CROP = 598;


    /**
     * These codes for the name and introduction editors are handled only in the second switch of
     * onActivityResult, and only when the result is RESULT_OK.
     */
    private final int REQUEST_NAME = 8193;
    private final int REQUEST_INTRO = 8194;
    private TextView introText;

    private ImageView headIcon;
    private TextView nameText;
    /**
     * The avatar and ID-card flows share this file. It is set from avatarHandler message 0 or from
     * a gallery-or-camera result. It is then read by the camera and crop results and by both
     * handlers to show the local preview.
     */
    private File tempFile;
    private TextView addCardFront;
    private TextView addCardBack;
    private ImageView idCardFront;
    private ImageView idCardBack;
    private CheckBox agreeBox;
    private ImageView rightIcon;
    /**
     * Marks which ID-card side the next uploaded photo belongs to: 1 for the front, 2 for the
     * back, -1 for none. The card clicks set it, and it is reset after an upload result is
     * handled.
     */
    private int pendingPhotoType = -1;

    /**
     * loadAuthor replaces this with the intent extra or a new Author, so it is non-null from then
     * on. setListeners and both handlers read it.
     */
    private Author author = null;


    /**
     * Uploaded paths of the two ID-card sides. Both must be non-empty to submit, and they are
     * stored in author as "front,back".
     */
    private String frontPath = "";
    private String backPath = "";
    /**
     * Set once a default avatar is chosen, so the avatar is shown from its URL instead of the
     * local temp file.
     */
    private boolean useDefaultAvatar = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_lecturer);
        // loadAuthor must run before setListeners, which reads author fields and would fail while
        // author is still null.
        initViews();
        loadAuthor();
        setListeners();
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.string_to_lecturer);
        rightIcon = (ImageView) findViewById(R.id.right);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightIcon.setImageResource(R.mipmap.icon_author_agreement);
        rightIcon.setOnClickListener(this);
        headIcon = (ImageView) findViewById(R.id.civHeadIcon);
        nameText = (TextView) findViewById(R.id.tvName);
        introText = (TextView) findViewById(R.id.tvIntro);
        addCardFront = (TextView) findViewById(R.id.tvAddCard01);
        addCardBack = (TextView) findViewById(R.id.tvAddCard02);
        idCardFront = (ImageView) findViewById(R.id.ivIdentityCard01);
        idCardBack = (ImageView) findViewById(R.id.ivIdentityCard02);
        agreeBox = (CheckBox) findViewById(R.id.cbAccept);
    }


    private void setListeners() {
        findViewById(R.id.rlHeadIcon).setOnClickListener(this);
        findViewById(R.id.llName).setOnClickListener(this);
        findViewById(R.id.llIntro).setOnClickListener(this);
        addCardFront.setOnClickListener(this);
        addCardBack.setOnClickListener(this);


        // The card images get click listeners only in three cases: there is no stored ID card,
        // getReview() is -1, or getReview() is 2 and getVreview() is -1 or 2. Otherwise existing
        // card images stay read-only.
        boolean willUpdateLecturer = (author.getVreview() == -1 || author.getVreview() == 2) && author.getReview() == 2;
        boolean noIdentityCard = isEmpty(author.getIdCard());
        boolean canApply = author.getReview() == -1;

        if (noIdentityCard || canApply || willUpdateLecturer) {
            idCardFront.setOnClickListener(this);
            idCardBack.setOnClickListener(this);
        }

        findViewById(R.id.tvAgreement).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    private void loadAuthor() {
        // A missing extra gives null here, which becomes a blank Author, so the form starts empty
        // and the else branch is skipped.
        author = (Author) getIntent().getSerializableExtra("data");

        if (author == null) {
            author = new Author();
        } else {
            // A getVreview() of 2 retitles the screen, and onClick then sends an update instead of
            // a new application.
            if(author.getVreview() == 2){
                setViewText(findViewById(R.id.title),"重新填写讲师信息");
            }
            if (isNotEmpty((Object) author.getVface())) {
                ImageDisplayUtil.display(author.getVface(), headIcon);
            }


            setViewText(nameText, author.getVname());
            setViewText(introText, author.getVdescs());


            // The stored card value is split on commas, and only exactly two parts fill frontPath
            // and backPath and show both previews. A value without a comma yields one part and
            // keeps the add buttons visible.
            String[] stringArray = nullToEmpty(author.getIdCard()).split(",");
            if (stringArray.length == 2) {
                frontPath = stringArray[0];
                backPath = stringArray[1];
                addCardFront.setVisibility(View.GONE);
                idCardFront.setVisibility(View.VISIBLE);
                ImageDisplayUtil.display(stringArray[0],idCardFront);
                // This listener runs once after layout, when the view has a width, and then
                // removes itself. It sets a 4:3 height from that width with integer division: a
                // width of 401 gives 401/4 = 100, times 3 = 300.
                idCardFront.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        idCardFront.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        int width = idCardFront.getWidth();
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (width / 4) * 3);
                        idCardFront.setLayoutParams(layoutParams);

                    }

                });

                addCardBack.setVisibility(View.GONE);
                idCardBack.setVisibility(View.VISIBLE);
                ImageDisplayUtil.display(stringArray[1],idCardBack);
                idCardBack.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        idCardBack.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        int width = idCardBack.getWidth();
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (width / 4) * 3);
                        idCardBack.setLayoutParams(layoutParams);

                    }

                });
            }
        }

    }


    /**
     * Receives the results of the avatar chooser, the crop and the upload. Message 0 stores the
     * file to be cropped. Message 1 carries a default avatar index and re-posts that avatar's URL
     * as message 1319. An upload result or message 1319 sets the author's Vface and refreshes the
     * avatar.
     */
    private Handler avatarHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (msg.obj != null) {
                        tempFile = (File) msg.obj;
                    }
                    break;
                case 1:
                    // msg.obj holds the 1-based index of a default avatar
                    if (msg.obj != null) {
                        useDefaultAvatar = true;
                        Message newMsg = new Message();
                        // The index is 1-based, so an index of 1 selects defaultAvatars[0].
                        newMsg.obj = AppConstants.defaultAvatars[(Integer) msg.obj - 1];
                        newMsg.what = 1319;
                        avatarHandler.sendMessage(newMsg);
                    }
                    break;
                case BaseBizInteface.FeedbackBiz.faceUploadMsg:
                case 1319:
                    author.setVface((String) msg.obj);
                    String url = (String) msg.obj;
                    // A default avatar is shown from its URL and an uploaded one from the local
                    // temp file, so tempFile must be set before an upload result arrives.
                    ImageDisplayUtil.display(useDefaultAvatar ? url : ("file://" + tempFile.getAbsolutePath()), headIcon);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Handles submit results and ID-card uploads. For 1553 or 1554, the author is marked with
     * Vreview 0 and published to AppSession.currentAuthor. RESULT_OK is then set, and an alert is
     * shown whose button closes the screen.
     */
    private Handler submitHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1553:
                case 1554:
                    author.setVreview(0);
                    AppSession.currentAuthor = author;
                    setResult(RESULT_OK);
                    final String button = getString(R.string.string_got_it);
                    getLoader().showAlertWithCallback("审核提示", "申请资料提交成功，客服人员将在1~3个工作日完成审核，请耐心等待审核结果。", button, 17,false,(dialog, btnText, gravity) -> finish());


                    break;
                case BaseBizInteface.FeedbackBiz.faceUploadMsg:
                case BaseBizInteface.FeedbackBiz.companyFaceUploadMsg:
                    // pendingPhotoType decides which side gets the uploaded path and the preview.
                    // When it is -1, the result is dropped.
                    if (pendingPhotoType == 1) {
                        frontPath = (String) msg.obj;
                        addCardFront.setVisibility(View.GONE);
                        ImageDisplayUtil.display("file://" + tempFile.getAbsolutePath(), idCardFront);
                        idCardFront.setVisibility(View.VISIBLE);
                        idCardFront.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                idCardFront.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                int width = idCardFront.getWidth();
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (width / 4) * 3);
                                idCardFront.setLayoutParams(layoutParams);

                            }

                        });
                    } else if (pendingPhotoType == 2) {
                        backPath = (String) msg.obj;
                        addCardBack.setVisibility(View.GONE);
                        ImageDisplayUtil.display("file://" + tempFile.getAbsolutePath(), idCardBack);
                        idCardBack.setVisibility(View.VISIBLE);
                        idCardBack.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                idCardBack.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                int width = idCardBack.getWidth();
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, (width / 4) * 3);
                                idCardBack.setLayoutParams(layoutParams);

                            }

                        });
                    }
                    // Reset so that a later upload is not assigned to the same side without a new
                    // card click.
                    pendingPhotoType = -1;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the limited-length editor prefilled with the current text, with null content passed as
     * empty.
     */
    private Intent openWriteForLimit(String title, int type, String content, int limit) {
        return WriteForLimitActivity.createIntent(context, title, type, nullToEmpty(content), limit);
    }

    @Override
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.llName:
                // The name is edited as type 0 with a limit of 8. The introduction below is edited
                // as type 1 with a limit of 150.
                startActivityForResult(openWriteForLimit("讲师名称", 0, nameText.getText().toString().trim(), 8), REQUEST_NAME);
                break;
            case R.id.llIntro:
                startActivityForResult(openWriteForLimit("讲师简介", 1, introText.getText().toString().trim(), 150), REQUEST_INTRO);
                break;
            case R.id.rlHeadIcon:
                // The chooser gets avatarHandler and the pick and camera request codes, which
                // onActivityResult handles as the avatar flow.
                getLoadingDialog().showPictureChooser(this, avatarHandler, new int[]{REQUEST_PICK_IMAGE, REQUEST_CAMERA});
                break;
            case R.id.tvAddCard01:
            case R.id.ivIdentityCard01:
                getLoadingDialog().showCameraGalleryDialog();
                // Set so that the next card upload result handled by submitHandler goes to the
                // front side. The back-card case below sets 2.
                pendingPhotoType = 1;
                break;
            case R.id.tvAddCard02:
            case R.id.ivIdentityCard02:
                getLoadingDialog().showCameraGalleryDialog();
                pendingPhotoType = 2;

                break;
            case R.id.tvAgreement:
                WebViewActivity.start(context, UrlConstants.lecturerStatementUrl, "服务协议");
                break;
            case R.id.btnSubmit:
                // validateInput returns false only when every check passes, so the request is sent
                // only then.
                if (!validateInput()) {
                    // An author with Vreview 2 is re-submitting, so the existing record is
                    // updated. Otherwise a new application is sent. Both calls report to
                    // submitHandler.
                    if (author.getVreview() == 2) {
                        new BaseBizInteface.LecturerBiz(context).updateLecturer(author, false, submitHandler);
                    } else {
                        new BaseBizInteface.LecturerBiz(context).submitLecturer(author, submitHandler);
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.right:
                String click_title = getString(R.string.tips_how_be_a_teacher_title);
                String click_tips = getString(R.string.tips_how_be_a_teacher);
                String btnTxt = getString(R.string.string_got_it);
                getLoader().showAlert(click_title, click_tips, btnTxt, 3, true);
                break;

        }

    }

    /**
     * Runs its checks in order: avatar, name, introduction, agreement box, then both card paths.
     * The first failing check shows a toast and returns true. When all pass, it joins the card
     * paths into author's IdCard and returns false, e.g. "a.jpg" and "b.jpg" become "a.jpg,b.jpg".
     */
    private boolean validateInput() {

        if (isEmpty(author.getVface())) {
            ToastUtil.showToast(context, "没有上传头像");
        } else if (isEmpty(nameText.getText().toString().trim())) {
            ToastUtil.showToast(context, "名称项不能为空");
        } else if (isEmpty(introText.getText().toString().trim())) {
            ToastUtil.showToast(context, "简介项不能为空");
        } else if (!agreeBox.isChecked()) {
            ToastUtil.showToast(context, "未同意讲师协议");
        } else if (isEmpty(frontPath) || isEmpty(backPath)) {
            ToastUtil.showToast(context, "请上传身份证");
        } else {
            author.setIdCard(frontPath + "," + backPath);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Image flows are handled in this switch and return. Other codes, and cases that break out
        // here, fall through to the text-editor switch below.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                // A gallery result without a URI is ignored. Otherwise its file path is resolved
                // and passed to the crop screen with REQUEST_CROP, the code handled below.
                if (data == null || data.getData() == null) break;
                if (resultCode == RESULT_OK) {
                    String path = FileUtil.getRealPathFromUri(context, data.getData());
                    if (path == null) return;
                    File file = new File(path);
                    ActivityLauncher.getInstance().cropImage(this, file, avatarHandler, REQUEST_CROP);
                }
                return;
            case REQUEST_CAMERA:
                if (tempFile == null) break;
                if (resultCode == RESULT_OK) {
                    //请求裁剪图片
                    ActivityLauncher.getInstance().cropImage(this, tempFile, avatarHandler, REQUEST_CROP);
                }
                return;
            case REQUEST_CROP:
                // After a successful crop, tempFile is uploaded and the result goes to
                // avatarHandler.
                if (tempFile == null) break;
                if (resultCode == RESULT_OK) {
                    new BaseBizInteface.FeedbackBiz(context).uploadImage(tempFile.getAbsolutePath(), avatarHandler, false);
                }
                return;
            case GalleryOrCameraActivity.GALLERY_CODE:
            case GalleryOrCameraActivity.CAMERA_CODE:
                // The returned "url" extra is the photo for the pending ID-card side. Its upload
                // result goes to submitHandler, which reads pendingPhotoType.
                if (isNotEmpty(data)) {
                    tempFile = new File(data.getStringExtra("url"));
                    //上传图片
                    new BaseBizInteface.FeedbackBiz(context).uploadImage(tempFile.getPath(), submitHandler, false);
                    return;
                }
                break;
            default:
                break;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_NAME:
                    if (data != null) {
                        setViewText(nameText, data.getStringExtra("result"));
                        // The name is stored trimmed, while the introduction below is stored
                        // exactly as returned.
                        author.setVname(nullToEmpty(nameText.getText().toString().trim()));
                    }
                    break;
                case REQUEST_INTRO:
                    if (data != null) {
                        setViewText(introText, data.getStringExtra("result"));
                        author.setVdescs(data.getStringExtra("result"));
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
