/*
 * Collects an author application (avatar, name, intro, article tags and the two sides of an
 * identity card) and submits it through AuthorApi. An Author passed as the "data" extra pre-fills
 * the form; otherwise a blank Author is used. Two handlers share the work. photoHandler receives
 * avatar-picker, crop and upload results and writes the face into author. handler receives
 * identity-card uploads, which pickTarget routes to the front or back path, and also the submit or
 * update reply. onActivityResult chains camera or gallery picks into cropping and uploading, and
 * writes text and tag results into both the views and author. validateForm checks the fields in
 * order and joins the two card paths into the id card before submission.
 */
package com.norbero.wmq.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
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
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleType;
import com.norbero.wmq.activity.utils.GalleryOrCameraActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.UrlConstants;

import java.io.File;

public class ActivityUpgradeToAuthor extends BaseActivity implements View.OnClickListener {

    private ImageView rightIcon;//申请作者协议

    private ImageView headIcon;
    private TextView nameText;
    private TextView introText;
    private TextView articleTypeText;
    private ImageView identityCard01;
    private ImageView identityCard02;

    private TextView addCard01Text;
    private TextView addCard02Text;

    private CheckBox acceptBox;

    /**
     * The most recent picked image file: set by photoHandler message 0 and by the
     * GalleryOrCameraActivity result, then read for cropping, uploading and local previews.
     */
    private File photoFile;
    /**
     * Request codes must stay distinct from each other and from the GalleryOrCameraActivity
     * codes handled in onActivityResult. REQUEST_GALLERY is 0x452 + 4 = 0x456.
     */
    private final int REQUEST_CAMERA = 0x452;
    private final int REQUEST_GALLERY = REQUEST_CAMERA + 4;
    private final int REQUEST_CROP = 0x256;//裁剪图片
    private final int REQUEST_NAME = 0x2001;//作者名
    private final int REQUEST_INTRO = 0x2002;//作者简介
    private final int REQUEST_ARTICLE_TYPE = 0x2003;
    /**
     * Set when a card slot is tapped and reset to -1 after each upload reply on handler, so a
     * later upload is not assigned to the same slot.
     */
    private int pickTarget = -1;//-1未pick，1 pickIdCard01，2 pickIdCard02
    private Author author = null;
    /**
     * Hold the value returned by an upload reply, or the parts parsed from the saved id card;
     * validateForm requires both before joining them.
     */
    private String cardFrontPath = "";//身份证正面
    private String cardBackPath = "";//身份证背面
    /**
     * Set once a built-in avatar is chosen and never cleared here; while it is true, face messages
     * display the message's path instead of photoFile.
     */
    private boolean faceFromLocal = false;
    private Handler photoHandler = null;

    @Override
    public void initVariables() {
        super.initVariables();

        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case BaseBizInteface.FeedbackBiz.faceUploadMsg:
                        case BaseBizInteface.FeedbackBiz.companyFaceUploadMsg:
                            // Identity-card upload replies land here: pickTarget picks the slot
                            // for the returned path, and a value of -1 changes nothing but the
                            // reset below. The preview shows the local photoFile, not the returned
                            // path.
                            if (pickTarget == 1) {
                                cardFrontPath = (String) msg.obj;
                                addCard01Text.setVisibility(View.GONE);
                                ImageDisplayUtil.display("file://" + photoFile.getAbsolutePath(), identityCard01);
                                identityCard01.setVisibility(View.VISIBLE);
                                // Width is known only after layout, so the listener removes itself
                                // on its first call and then sets height to width / 4 * 3 with
                                // integer division; for example, 401 gives 100 * 3 = 300.
                                identityCard01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        identityCard01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        int width = identityCard01.getWidth();
                                        identityCard01.setLayoutParams(new LinearLayout.LayoutParams(width, width / 4 * 3));
                                    }
                                });
                            } else if (pickTarget == 2) {
                                cardBackPath = (String) msg.obj;
                                addCard02Text.setVisibility(View.GONE);
                                ImageDisplayUtil.display("file://" + photoFile.getAbsolutePath(), identityCard02);
                                identityCard02.setVisibility(View.VISIBLE);
                                identityCard02.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        identityCard02.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        int width = identityCard02.getWidth();
                                        identityCard02.setLayoutParams(new LinearLayout.LayoutParams(width, width / 4 * 3));
                                    }
                                });
                            }
                            pickTarget = -1;
                            break;

                        case BaseBizInteface.AuthorApi.AUTHOR_SUBMITTED:
                        case BaseBizInteface.AuthorApi.AUTHOR_UPDATED:
                            // The author is stored in the session and RESULT_OK is set before the
                            // alert; closing the alert finishes the screen. Submit and update
                            // replies are handled the same way.
                            author.setReview(0);//0 待审
                            AppSession.currentAuthor = author;
                            setResult(RESULT_OK);
                            String gotIt = getString(R.string.string_got_it);
                            getLoader().showAlertWithCallback("审核提示", "申请资料提交成功，客服人员将在1~3个工作日完成审核，请耐心等待审核结果。", gotIt, Gravity.CENTER, false, (v, value, count) -> finish());
                            break;
                        default:
                            break;
                    }
                }
            };
        }

        if (photoHandler == null) {
            photoHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // Message 0 delivers a File, kept as photoFile for the crop and upload
                        // steps in onActivityResult.
                        case 0:
                            if (msg.obj != null) {
                                photoFile = (File) msg.obj;
                            }
                            break;
                        case 1:
                            if (msg.obj != null) {
                                faceFromLocal = true;
                                Message msg1 = new Message();
                                // msg.obj is a 1-based index into AppConstants.defaultAvatars, so
                                // 1 selects element 0. The avatar is re-posted as 1319 so that the
                                // display code below handles it like an upload.
                                msg1.obj = AppConstants.defaultAvatars[((int) msg.obj) - 1];
                                msg1.what = 1319;
                                photoHandler.sendMessage(msg1);
                            }
                            break;

                        case BaseBizInteface.FeedbackBiz.faceUploadMsg:
                        case 1319:
                            // The face value comes from an upload of photoFile or from a built-in
                            // avatar, and is written into author, which validateForm checks for a
                            // face.
                            author.setFace((String) msg.obj);
                            String path = (String) msg.obj;
                            ImageDisplayUtil.display(faceFromLocal ? path : "file://" + photoFile.getAbsolutePath(), headIcon);
                            break;
                        default:
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // Drops queued messages on both handlers, so late replies do not reach views after
        // release.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (photoHandler != null) {
            photoHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_to_author);
        // Order matters: loadAuthor writes into the views that initViews looks up, and
        // initListeners reads author, which loadAuthor sets.
        initViews();
        loadAuthor();
        initListeners();
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.tips_be_an_author);
        rightIcon = (ImageView) findViewById(R.id.right);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightIcon.setImageResource(R.mipmap.icon_author_agreement);
        rightIcon.setOnClickListener(this);

        headIcon = (ImageView) findViewById(R.id.civHeadIcon);
        nameText = (TextView) findViewById(R.id.tvName);
        introText = (TextView) findViewById(R.id.tvIntro);
        articleTypeText = (TextView) findViewById(R.id.tvArticleType);
        addCard01Text = (TextView) findViewById(R.id.tvAddCard01);
        addCard02Text = (TextView) findViewById(R.id.tvAddCard02);
        identityCard01 = (ImageView) findViewById(R.id.ivIdentityCard01);
        identityCard02 = (ImageView) findViewById(R.id.ivIdentityCard02);
        acceptBox = (CheckBox) findViewById(R.id.cbAccept);
    }

    private void initListeners() {
        findViewById(R.id.rlHeadIcon).setOnClickListener(this);
        findViewById(R.id.llName).setOnClickListener(this);
        findViewById(R.id.llIntro).setOnClickListener(this);
        findViewById(R.id.llArticleType).setOnClickListener(this);
        addCard01Text.setOnClickListener(this);
        addCard02Text.setOnClickListener(this);
        //图片不可重选处理
        int review = author.getReview();
        // The card images become tappable for re-picking only when no id card is saved, vreview is
        // -1, or review is -1 or 2 with vreview 2. Example: review 0, vreview 1 and a saved id
        // card leave them inert, while the add-card texts keep listeners but are hidden.
        boolean reviewOr2 = (review == -1 || review == 2) && author.getVreview() == 2;
        boolean unsubmit = author.getVreview() == -1;
        if (isEmpty(author.getIdCard()) || unsubmit || reviewOr2) {
            identityCard01.setOnClickListener(this);
            identityCard02.setOnClickListener(this);
        }

        findViewById(R.id.tvAgreement).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    private void loadAuthor() {
        author = (Author) getIntent().getSerializableExtra("data");
        if (author == null) {
            author = new Author();
        } else {
            if (author.getReview() == 2) {
                setViewText(findViewById(R.id.title), "重新填写作者信息");
            }
            if (isNotEmpty(author.getFace())) {//头像
                ImageDisplayUtil.display(author.getFace(), headIcon);
            }
            setViewText(nameText, author.getName());
            setViewText(introText, author.getDescs());
            if (isNotEmpty(author.getType())) {
                // Shows the tag count; for example, "a,b,c" gives 3.
                setViewText(articleTypeText, author.getType().split(",").length + "个标签");
            }

            // An empty id card splits to one empty element, so only exactly two comma-separated
            // parts fill the slots; one part, or three or more, leave both empty.
            String[] cards = nullToEmpty(author.getIdCard()).split(",");
            if (cards.length == 2) {
                cardFrontPath = cards[0];
                cardBackPath = cards[1];
                addCard01Text.setVisibility(View.GONE);
                identityCard01.setVisibility(View.VISIBLE);
                ImageDisplayUtil.display(cards[0], identityCard01);
                identityCard01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        identityCard01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int width = identityCard01.getWidth();
                        identityCard01.setLayoutParams(new LinearLayout.LayoutParams(width, width / 4 * 3));
                    }
                });

                addCard02Text.setVisibility(View.GONE);
                identityCard02.setVisibility(View.VISIBLE);
                ImageDisplayUtil.display(cards[1], identityCard02);
                identityCard02.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        identityCard02.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        int width = identityCard02.getWidth();
                        identityCard02.setLayoutParams(new LinearLayout.LayoutParams(width, width / 4 * 3));
                    }
                });
            }
        }
    }

    private Intent startWriteForLimit(String title, int type, String content, int limit) {
        // A null content becomes an empty string before being passed on; callers set limits of 8
        // for the name and 150 for the intro.
        return WriteForLimitActivity.createIntent(context, title, type, nullToEmpty(content), limit);
    }

    @Override
    public void onClick(View v) {
        // Briefly disables the tapped view to absorb double taps.
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.right:
                String title = getString(R.string.tips_how_to_be_an_author_title);
                String msg = getString(R.string.tips_how_to_be_an_author);
                String sure = getString(R.string.string_got_it);
                getLoader().showAlert(title, msg, sure, Gravity.LEFT, true);
                break;

            case R.id.rlHeadIcon://选图
                // Avatar picks return through onActivityResult with REQUEST_GALLERY or
                // REQUEST_CAMERA and, after cropping, upload to photoHandler.
                getLoadingDialog().showPictureChooser(this, photoHandler, new int[]{REQUEST_GALLERY, REQUEST_CAMERA});
                break;
            case R.id.llName://作者名
                startActivityForResult(startWriteForLimit("作者名称", 0, nameText.getText().toString().trim(), 8), REQUEST_NAME);
                break;
            case R.id.llIntro://作者简介
                startActivityForResult(startWriteForLimit("作者简介", 1, introText.getText().toString().trim(), 150), REQUEST_INTRO);
                break;
            case R.id.llArticleType://文章标签
                Intent intent = new Intent(this, ActivityArticleType.class);
                intent.putExtra("data", author.getType());
                startActivityForResult(intent, REQUEST_ARTICLE_TYPE);
                break;
            case R.id.tvAddCard01://身份证01
            case R.id.ivIdentityCard01:
                // Card picks return as GalleryOrCameraActivity codes and upload to handler, which
                // reads pickTarget set here.
                getLoadingDialog().showCameraGalleryDialog();
                pickTarget = 1;
                break;
            case R.id.tvAddCard02://身份证02
            case R.id.ivIdentityCard02:
                getLoadingDialog().showCameraGalleryDialog();
                pickTarget = 2;
                break;
            case R.id.btnSubmit://提交
                // validateForm returns true when a check failed, so the request is sent only when
                // it returns false. Review 2 sends an update; any other value sends a first
                // submission.
                if (!validateForm()) {
                    if (author.getReview() == 2) {
                        new BaseBizInteface.AuthorApi(context).updateAuthor(author, false, handler);
                    } else//第一次提交
                        new BaseBizInteface.AuthorApi(context).submitAuthor(author, handler);
                }
                break;
            case R.id.tvAgreement://用户协议
                WebViewActivity.start(context, UrlConstants.authorStatementUrl, "服务协议");
                break;
        }
    }

    private boolean validateForm() {
        // Checks run in a fixed order and only the first failing one shows a toast. The face is
        // read from author, the text fields from the views. On success the id card is stored as
        // "front,back".
        boolean isEmpty = true;
        if (isEmpty(author.getFace())) {
            ToastUtil.show(context, "没有上传头像");
        } else if (isEmpty(nameText.getText().toString().trim())) {
            ToastUtil.show(context, "名称项不能为空");
        } else if (isEmpty(introText.getText().toString().trim())) {
            ToastUtil.show(context, "简介项不能为空");
        } else if (isEmpty(articleTypeText.getText().toString().trim())) {
            ToastUtil.show(context, "文章类型项不能为空");
        } else if (!acceptBox.isChecked()) {
            ToastUtil.show(context, "未同意用户协议");
        } else if (isEmpty(cardFrontPath) || isEmpty(cardBackPath)) {
            ToastUtil.show(context, "请上传身份证");
        } else {
            isEmpty = false;
            author.setIdCard(cardFrontPath + "," + cardBackPath);
        }
        return isEmpty;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // Camera and crop results need photoFile; if it is null they fall through to the
            // second switch, which ignores these codes.
            case REQUEST_CAMERA:
                if (photoFile != null) {
                    if (resultCode == RESULT_OK) {
                        // Crops photoFile itself; the crop result then uploads photoFile to
                        // photoHandler.
                        ActivityLauncher.getInstance().cropImage(this, photoFile, photoHandler, REQUEST_CROP);
                    }
                    return;
                }
                break;

            case REQUEST_GALLERY://相册
                if (intent != null && intent.getData() != null) {
                    if (resultCode == RESULT_OK) {
                        String path = FileUtil.getRealPathFromUri(context, intent.getData());
                        // A Uri that cannot be resolved to a path drops the pick.
                        if (path == null) return;
                        File f = new File(path);
                        ActivityLauncher.getInstance().cropImage(this, f, photoHandler, REQUEST_CROP);
                    }
                    return;
                }
                break;
            case REQUEST_CROP:
                if (photoFile != null) {
                    if (resultCode == RESULT_OK) {
                        // The upload goes to photoHandler, so its faceUploadMsg reply sets the
                        // avatar, not a card.
                        new BaseBizInteface.FeedbackBiz(context).uploadImage(photoFile.getAbsolutePath(), photoHandler, false);
                    }
                    return;
                }
                break;
            case GalleryOrCameraActivity.GALLERY_CODE:
            case GalleryOrCameraActivity.CAMERA_CODE:
                if (isNotEmpty(intent)) {
                    // The picker's "url" extra becomes photoFile; the upload goes to handler, so
                    // the reply is routed by pickTarget.
                    photoFile = new File(intent.getStringExtra("url"));
                    new BaseBizInteface.FeedbackBiz(context).uploadImage(photoFile.getPath(), handler, false);
                }
                return;

            default:
                break;
        }

        // Text and tag results need RESULT_OK and a non-null intent; a cancelled editor leaves the
        // view and author unchanged.
        if (resultCode == RESULT_OK && intent != null) {
            switch (requestCode) {
                case REQUEST_NAME:
                    setViewText(nameText, intent.getStringExtra("result"));
                    // The name is stored trimmed from the view, while the intro is stored exactly
                    // as returned.
                    author.setName(nullToEmpty(nameText.getText().toString().trim()));
                    break;
                case REQUEST_INTRO:
                    setViewText(introText, intent.getStringExtra("result"));
                    author.setDescs(intent.getStringExtra("result"));
                    break;
                case REQUEST_ARTICLE_TYPE:
                    String data = intent.getStringExtra("result");
                    // The length check rules out strings made only of commas. Example: "1,2" sets
                    // both type and typeId to "1,2" and shows 2 tags; anything else clears both
                    // and the label.
                    if (isNotEmpty(data) && data.split(",").length != 0) {
                        author.setType(data);
                        author.setTypeId(data);
                        setViewText(articleTypeText, data.split(",").length + "个标签");
                    } else {
                        author.setType("");
                        author.setTypeId("");
                        setViewText(articleTypeText, "");
                    }
                    break;

                default:
                    break;
            }
        }
    }


}
