/*
 * Lets the user create or edit an event. The screen collects a cover picture, title, begin, end
 * and sign-up deadline times, a place, a fee, a head count, a phone number and a rich-text
 * description, checks them, uploads any new local pictures, and then submits the event or previews
 * it. readIntent fills activeBean from an edit-mode intent, initViews and bindListeners wire the
 * widgets, and fillEditForm copies the bean back into the form. On publish or preview,
 * validateForm copies the form into activeBean and collectUploadPaths lists the local files to
 * upload. The handler's message 1 then swaps the returned URLs into the HTML and sends the add or
 * edit request; server replies come back to the same handler, which opens the preview page or
 * closes the screen. Picked pictures wait in pendingImages, and their files are deleted once they
 * leave the text or the screen is destroyed.
 */
package com.norbero.wmq.activity.business;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.bigkoo.pickerview.TimePickerView;
import com.tool.util.AspectRatioUtil;
import com.tool.util.DateUtil2;
import com.tool.util.ImageDisplayUtil;
import com.tool.util.ImageUtil;
import com.tool.util.OssUploader;
import com.tool.util.StringUtil;
import com.tool.view.richeditor.RichEditor;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.other.WriteForLimitActivity;
import com.norbero.wmq.activity.utils.GalleryOrCameraActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.params.ActiveBean;
import com.norbero.wmq.bean.bean_v2.result.expandbusiness.GetActiveBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DialogInputListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ActivityCreateEditAction extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {

    private RelativeLayout parentLayout;// 父容器
    //region 封面            : coverLayout,coverImage,coverPath
    private RelativeLayout coverLayout;
    private ImageView coverImage;
    /**
     * coverPath holds the local file of a newly picked cover and is non-null only until that cover
     * has been uploaded. While it is set, collectUploadPaths puts the cover first in the upload
     * list, the handler takes the first returned path as the cover, and deleteTempFiles deletes
     * the file.
     */
    private String coverPath;
    //endregion
    //region 编辑框
    private ImageView sizeIcon;// 字体大小指示符
    private View colorLayout, sizeLayout;// 选择字体颜色、大小布局
    private TextView colorText;// 文本颜色指示符
    private CheckBox boldCheck, underlineCheck;// 粗体、下划线选择标志符
    private RelativeLayout textToolLayout;// 文本编辑控件容器
    private RelativeLayout textContentLayout;// 主内容 容器
    private View textToolView;// 文本工具栏View
    private RichEditor richEditor;// 富文本编辑器
    // 内容
    private String contentHtml;
    //endregion
    //region 主题\时间\地点\费用\人数\电话
    private TextView themeView;// 活动主题
    private TextView beginTimeView;// 活动开始时间
    private TextView endDateView;// 活动结束时间
    private TextView addressView;// 线上活动或地点名称
    private EditText addressEdit;// 地点详细
    private TextView applyStopTimeView;// 报名截止时间
    private TextView costView;// 报名费用
    private TextView peopleView;// 报名人数
    private EditText mobileEdit;// 咨询电话
    //endregion

    // bean
    private ActiveBean activeBean;
    /**
     * Keeps the last place picked on the address screen so it can be handed back when that screen
     * is opened again.
     */
    private PoiItem poiItem;
    private BaseBizInteface.ActiveBiz activeBiz;
    private OssUploader uploader;
    /**
     * One picker serves all three time fields; pickerTargetId records which field opened it, and
     * the select listener branches on that id.
     */
    private TimePickerView timePicker;
    /**
     * Request codes for onActivityResult. They must stay distinct from each other and from the
     * GalleryOrCameraActivity codes used for picture picking.
     */
    private final int REQUEST_THEME = 257;// 活动主题
    private final int REQUEST_COST = 258;// 报名费用
    private final int REQUEST_PEOPLE = 259;// 报名人数
    private final int REQUEST_ADDRESS = 260;// 活动地点
    private final int REQUEST_PREVIEW = 261;// 预览页面

    /**
     * Ten swatch colors; the vColor01 to vColor10 buttons map in order to indexes 0 to 9 through
     * applyTextColor.
     */
    private final String[] colorValues = {"#C10100", "#FE4C40", "#920784", "#FF9C01",
            "#407501", "#427F80", "#0071C1", "#023F80", "#808080", "#000000"};
    private int pickerTargetId = 0;// 选择器：目标控件id
    private int pendingMediaTarget = -1;// 图片选择：目标控件id
    /**
     * Insertion order matters here. collectUploadPaths lists the unreplaced images in this order,
     * and the upload handler hands URLs back by walking this list and the returned paths from the
     * end, so the two must stay aligned.
     */
    private List<PendingImage> pendingImages = new ArrayList<>();// 滞留图片数据
    /**
     * Recounted from the HTML on each text change; picture insertion stops at 30.
     */
    private int imageCount = 0;// 插图总数
    private boolean previewMode = false;// 是否预览模式
    private boolean isEditMode = false;// 是否编辑模式
    /**
     * Taken from the edited event; in edit mode it is the lowest head-count limit the people field
     * accepts.
     */
    private int currentSignupCount = 0;// 当前报名人数

    /**
     * Builds the uploader and the biz helper, and creates the handler only when isHandlerReleased
     * reports so. That handler receives both upload results and server replies.
     */
    @Override
    public void initVariables() {
        super.initVariables();
        uploader = new OssUploader(context);
        activeBiz = new BaseBizInteface.ActiveBiz(context);
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Message codes: 0 and 1 are upload failure and success, the ActiveBiz
                    // constants are preview and edit replies, and 530 means publishing is done;
                    // onActivityResult also sends 530 after an accepted preview.
                    switch (msg.what) {
                        // 上传文件
                        case 0:
                            // A failed upload only shows a toast; activeBean and pendingImages
                            // stay as they were, so the user can press publish or preview again.
                            showToast("上传失败");
                            break;
                        case 1:
                            // The payload is a comma-joined list of online paths, the same form
                            // sendImagePaths builds.
                            if (msg.obj != null) {
                                String str = (String) msg.obj;
                                String[] json = str.split(",");
                                List<String> paths = new ArrayList<>();
                                Collections.addAll(paths, json);
                                // When a new cover was uploaded, it was first in the upload list,
                                // so the first path is the cover. Clearing coverPath stops it from
                                // being uploaded again and from being deleted on destroy.
                                if (isNotEmpty(coverPath) && paths.size() > 0) {
                                    activeBean.setCover(paths.remove(0));
                                    coverPath = null;
                                }
                                String content = contentHtml;
                                // Walks pendingImages and the remaining paths from the end
                                // together. A replaced image only gets its stored URL swapped in.
                                // Each unreplaced image takes the next path from the back.
                                // Example: images [A replaced, B, C] and paths [b, c] give C=c and
                                // B=b, then A gets its stored URL.
                                int index = pendingImages.size() - 1;
                                int pIndex = paths.size() - 1;
                                for (; index >= 0; index--) {
                                    if (pendingImages.get(index).replaced) {
                                        content = content.replace(pendingImages.get(index).placeholder, pendingImages.get(index).replacement);
                                        continue;
                                    }
                                    if (pIndex >= 0) {
                                        pendingImages.get(index).replacement = paths.get(pIndex);
                                        pendingImages.get(index).replaced = true;
                                        content = content.replace(pendingImages.get(index).placeholder, pendingImages.get(index).replacement);
                                        pIndex--;
                                    }
                                }
                                // Cuts everything after "@" and any "?x-oss-process=image/resize"
                                // suffix from each extracted image entry. This removes the
                                // display-size resizes that fillEditForm added, so the saved HTML
                                // keeps the plain image URLs.
                                List<String> imgTagList = StringUtil.extractImageTags(content);
                                for (String imgTag : imgTagList) {
                                    if (imgTag.contains("@")) {
                                        content = content.replace(imgTag,imgTag.split("@")[0]);
                                    }else if(imgTag.contains("?x-oss-process=image/resize")){
                                        content = content.replace(imgTag,imgTag.split("[?]x-oss-process=image/resize")[0]);
                                    }
                                }
                                // When the HTML holds no escaped quote yet, every double quote is
                                // escaped, so src="a.png" becomes src=\"a.png\". HTML that already
                                // holds an escaped quote is sent as it is.
                                if (!content.contains("\\\"")) {
                                    content = content.replace("\"", "\\\"");
                                }
                                // 装入数据上传
                                activeBean.setContent(content);
                                try {
                                    // previewMode selects the preview requests, and a previewId
                                    // other than -1 means a preview already exists, so it is
                                    // edited rather than added. Outside preview mode, an edit
                                    // needs both edit mode and a real activeId; otherwise a new
                                    // event is added.
                                    if (previewMode) {// 预览活动
                                        if (activeBean.getPreviewId() != -1) {// 再次编辑预览
                                            activeBiz.editActivePreview(handler, activeBean);
                                        } else {// 第一次预览
                                            activeBiz.addActivePreview(handler, activeBean);
                                        }
                                    } else {// 修改或发布活动
                                        if (isEditMode && activeBean.getActiveId() != -1) {
                                            activeBiz.editActive(handler, activeBean);
                                        } else {
                                            activeBiz.addActive(handler, activeBean);
                                        }
                                    }
                                } catch (IllegalAccessException e) {
                                    // A reflection failure while the request is built only shows a
                                    // toast; nothing is sent.
                                    showToast("内部解析错误");
                                }
                            }
                            break;
                        // 生成预览ID
                        case BaseBizInteface.ActiveBiz.MSG_PREVIEW_ADDED:
                            // Falls through on purpose: after the new preview id is stored, the
                            // next case opens the preview page.
                            activeBean.setPreviewId((Integer) msg.obj);
                            // 发起预览
                        case BaseBizInteface.ActiveBiz.MSG_PREVIEW_EDITED:
                            // The preview page is started for a result, and the bean passed to it
                            // carries the previewId. When the page returns RESULT_OK,
                            // onActivityResult posts 530, and this screen reports success and
                            // closes.
                            Intent intent = new Intent(context, ActivityActionPreviewPage.class);
                            intent.putExtra("data", activeBean);
                            intent.putExtra("isEditMode", isEditMode);
                            startActivityForResult(intent, REQUEST_PREVIEW);
                            break;
                        // 发布活动
                        case 530:
                            showToast("发布成功");
                            // RESULT_OK tells the caller that the event was saved.
                            setResult(RESULT_OK);
                            finish();
                            break;
                        // 修改活动
                        case BaseBizInteface.ActiveBiz.MSG_ACTIVE_EDITED:
                            showToast("修改成功");
                            setResult(RESULT_OK);
                            finish();
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_edit_action);
        // The order matters. readIntent sets isEditMode and activeBean before initViews reads the
        // mode for the title and buttons. fillEditForm needs the views that initViews looked up.
        readIntent();
        initViews();
        bindListeners();
        if (isEditMode) {
            fillEditForm();
        }
    }

    private void readIntent() {
        // activeBean is created once here; every later step writes into this same object.
        if (activeBean == null) {
            activeBean = new ActiveBean();
        }
        Intent intent = getIntent();
        isEditMode = intent.getBooleanExtra("isEditMode", false);
        GetActiveBean source = (GetActiveBean) intent.getSerializableExtra("Content");
        // In edit mode the source dates are epoch milliseconds, turned into "yyyy-MM-dd HH:mm"
        // strings, the same form the pickers write and validateForm parses. When the extra is
        // missing, only a toast is shown and the bean keeps its defaults.
        if (isEditMode) {
            if (source == null) {
                showToast("获取活动数据失败");
            } else {
                activeBean.setActiveId(source.getId());
                activeBean.setCover(source.getCover());
                activeBean.setTitle(source.getTitle());
                activeBean.setBegDate(DateUtil2.format2("yyyy-MM-dd HH:mm", new Date(source.getBegdate())));
                activeBean.setEndDate(DateUtil2.format2("yyyy-MM-dd HH:mm", new Date(source.getEnddate())));
                activeBean.setCloseDate(DateUtil2.format2("yyyy-MM-dd HH:mm", new Date(source.getClosedate())));
                activeBean.setAddress(nullToEmpty(source.getAddress()));
                activeBean.setProvince(nullToEmpty(source.getProvince()));
                activeBean.setCity(nullToEmpty(source.getCity()));
                activeBean.setLatitude(nullToEmpty(source.getLatitude()));
                activeBean.setLongitude(nullToEmpty(source.getLongitude()));
                activeBean.setIsLine(source.getIsline());
                activeBean.setMoney(source.getMoney());
                activeBean.setLimitNum(source.getLimitnum());
                activeBean.setContent(source.getContent());
                activeBean.setPhone(source.getPhone());
                // The current sign-up count becomes the lower bound for a new head-count limit.
                currentSignupCount = source.getCurnum();
            }
        }
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        // The title bar's right text acts as the preview button and is handled as right_text in
        // onClick.
        setViewText(findViewById(R.id.title), isEditMode ? "编辑活动" : "创建新活动");
        setViewText(findViewById(R.id.right_text), "预览");
        findViewById(R.id.right_text).setVisibility(View.VISIBLE);
        findViewById(R.id.right_text).setOnClickListener(this);

        // 绑定xml控件Id
        parentLayout = (RelativeLayout) findViewById(R.id.rlParent);
        coverLayout = (RelativeLayout) findViewById(R.id.llCoverPic);
        textToolLayout = (RelativeLayout) findViewById(R.id.rlTextTool);
        textContentLayout = (RelativeLayout) findViewById(R.id.rlTextContent);
        themeView = (TextView) findViewById(R.id.tvActionTheme);
        beginTimeView = (TextView) findViewById(R.id.tvTimeBegin);
        endDateView = (TextView) findViewById(R.id.tvTimeEnd);
        addressView = (TextView) findViewById(R.id.tvActionAddress);
        addressEdit = (EditText) findViewById(R.id.etActionAddress);
        applyStopTimeView = (TextView) findViewById(R.id.tvActionApplyStopTime);
        costView = (TextView) findViewById(R.id.tvAcionApplyCos);
        peopleView = (TextView) findViewById(R.id.tvActionApplyPeople);
        mobileEdit = (EditText) findViewById(R.id.etMobile);
        // 初始化默认值
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        // The phone field starts with the logged-in user's phone; fillEditForm replaces it with
        // the event's phone when one is stored.
        setViewText(mobileEdit, userInfo.getTel());
        // 初始化编辑框
        richEditor = (RichEditor) findViewById(R.id.richEditor);
        richEditor.setPlaceholder(getString(R.string.string_action_des_hint));
        // Font size 4 is the default, the same size the size panel labels 16sp.
        richEditor.setEditorHeight(160);
        richEditor.setPadding(10, 10, 10, 10);
        richEditor.setFontSize(4);
        // 初始化自定义输入工具栏
        textToolView = View.inflate(context, R.layout.include_text_tool, null);
        // The formatting toolbar is inflated on its own so moveToolbar can move it between the
        // content container and the tool container above the keyboard. Its color and size panels
        // start hidden.
        sizeIcon = (ImageView) textToolView.findViewById(R.id.ivTextSize);
        colorLayout = textToolView.findViewById(R.id.llTextColor);
        colorLayout.setVisibility(View.GONE);
        sizeLayout = textToolView.findViewById(R.id.llTextSize);
        sizeLayout.setVisibility(View.GONE);
        colorText = (TextView) textToolView.findViewById(R.id.tvTextColor);
        colorText.setTextSize(22.0F);
        // The vertical gradient paints the color indicator in several colors until a real color is
        // known; applyTextColor and the decoration listener clear the shader.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, 100,
                new int[]{Color.YELLOW, Color.RED, Color.parseColor("#1200AB")}, null,
                Shader.TileMode.MIRROR);
        colorText.getPaint().setShader(mLinearGradient);
        // 绑定至正文容器底部
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(-1, -2);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The params are stored as the container's
        // tag so moveToolbar can re-add the toolbar at the bottom with the same layout.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textContentLayout.addView(textToolView, layoutParams);
        textContentLayout.setTag(layoutParams);
        // 字体粗体、下划线选择
        boldCheck = (CheckBox) findViewById(R.id.cbTextOverstriking);
        underlineCheck = (CheckBox) findViewById(R.id.cbTextUnderLine);
        // 时间选择器
        timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
        // The picker starts at the current time.
        timePicker.setTime(new Date());
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        // 编辑模式
        if (isEditMode) {
            // In edit mode the agreement row is hidden, and fillEditForm ticks cbAccept so the
            // agreement check in validateForm still passes.
            findViewById(R.id.llAgreement).setVisibility(View.GONE);
            ((Button) findViewById(R.id.btnRelease)).setText(R.string.string_edit_action);
        }
    }

    // 如果是编辑模式,填写表单
    private void fillEditForm() {
        // The cover ImageView is made on demand, so it must exist before the stored cover URL is
        // shown.
        ensureCoverImageView();
        ImageDisplayUtil.display(activeBean.getCover(), coverImage);
        setViewText(themeView, activeBean.getTitle());
        setViewText(beginTimeView, activeBean.getBegDate());
        setViewText(endDateView, activeBean.getEndDate());
        // isLine 0 means an online event. Any other value shows province and city, plus the
        // detail-address field.
        setViewText(addressView, activeBean.getIsLine() == 0 ? "线上活动" :
                activeBean.getProvince() + "  " + activeBean.getCity());
        addressEdit.setVisibility(activeBean.getIsLine() == 0 ? View.GONE : View.VISIBLE);
        addressEdit.setText(nullToEmpty(activeBean.getAddress()));
        // 处理各种尺寸图片
        String content = activeBean.getContent();// 获取详情
        List<String> imgTagList = StringUtil.extractImageTags(content);// 提取图片
        // The walk runs backwards over the image tags. Only http(s) images without a resize suffix
        // get a display-size resize added, which the submit handler removes again. The list is
        // used for nothing else after this loop.
        for (int index = imgTagList.size() - 1; index >= 0; index--) {
            if ((imgTagList.get(index).contains("https://") || imgTagList.get(index).contains("http://"))
                    && !imgTagList.get(index).contains("?x-oss-process=image/resize")) {
                // Images on the first host get appendResizeWithFit with 200, 350 and 0; images on
                // the second get appendResizeParam with 200 and 350. Other http images stay
                // unchanged in the HTML.
                if (imgTagList.get(index).startsWith("https://media-bucket.oss.example/")) {
                    String url = OssUploader.appendResizeWithFit(imgTagList.get(index), 200, 350, 0);
                    content = content.replace(imgTagList.get(index), url);
                } else if (imgTagList.get(index).startsWith("http://img.media.example/")) {
                    String url = OssUploader.appendResizeParam(imgTagList.get(index), 200, 350);
                    content = content.replace(imgTagList.get(index), url);
                }
            } else {
                imgTagList.remove(index);
            }
        }
        imgTagList.clear();
        // 富文本修改预览
        richEditor.setHtml(content);
        // contentHtml must match what the editor shows, because validation, upload cleanup and the
        // submit handler all read it rather than the editor.
        contentHtml = content;
        if (isNotEmpty(contentHtml) && contentHtml.contains("<img")) {
            // imageCount starts from the loaded HTML so that pictures already there count toward
            // the 30-picture cap.
            imageCount = StringUtil.extractImageTags(contentHtml).size();
        }
        setViewText(applyStopTimeView, activeBean.getCloseDate());// 8.报名截止时间
        if (activeBean.getMoney() <= 0) {
            costView.setText(R.string.string_free);
        } else {
            // Money is stored in cents, so 1250 shows as "¥12.5".
            setViewText(costView, "¥" + (activeBean.getMoney() / 100D));// 9.报名费用
        }
        // A limit of zero or less shows as unlimited; validateForm turns unlimited back into -1.
        if (activeBean.getLimitNum() <= 0) {
            peopleView.setText(R.string.string_unlimited);
        } else {
            setViewText(peopleView, "" + activeBean.getLimitNum());// 10.报名人数限制
        }
        if (isNotEmpty(activeBean.getPhone())) {
            mobileEdit.setText(activeBean.getPhone());
        }
        ((CheckBox) findViewById(R.id.cbAccept)).setChecked(true);
    }

    private void bindListeners() {
        // One listener serves both check boxes and forwards each change to the editor as a toggle.
        // It is also stored as each box's tag, so the decoration listener can detach and reattach
        // it while syncing the boxes without toggling the style again.
        CompoundButton.OnCheckedChangeListener boldUnderlineListener = (button, isChecked) -> {
            switch (button.getId()) {
                case R.id.cbTextOverstriking:// 粗体
                    richEditor.setBold();
                    break;
                case R.id.cbTextUnderLine:// 下划线
                    richEditor.setUnderline();
                    break;
            }
        };
        boldCheck.setOnCheckedChangeListener(boldUnderlineListener);
        boldCheck.setTag(boldUnderlineListener);
        underlineCheck.setOnCheckedChangeListener(boldUnderlineListener);
        underlineCheck.setTag(boldUnderlineListener);
        // 默认布局移动事件
        parentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // A height change larger than a third of the screen is read as the soft keyboard
            // opening or closing.
            private int threshold = AppSession.screenHeight / 3;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A bottom of 0 means the view has not been laid out yet, so the first layout is
                // ignored. Example: on a 1920 px screen the threshold is 640, and a bottom going
                // from 1800 to 1000 shrinks by 800 and moves the toolbar above the keyboard. This
                // only happens while the editor has focus.
                boolean isReady = (oldBottom != 0 && bottom != 0);
                boolean isShow = (oldBottom - bottom) > threshold;
                boolean isHide = (bottom - oldBottom) > threshold;
                if (richEditor.hasFocus() && isReady) {
                    if (isShow) {
                        moveToolbar(true);
                    } else if (isHide) {
                        moveToolbar(false);
                    }
                }
            }
        });
        // 地点焦点事件
        addressEdit.setOnFocusChangeListener(this);
        // 电话焦点事件
        mobileEdit.setOnFocusChangeListener(this);
        // 正文焦点事件
        richEditor.setOnFocusChangeListener(this);
        // 正文变化事件
        richEditor.setOnTextChangeListener(text -> {
            // Keeps contentHtml and imageCount in step with every edit; without "<img" in the HTML
            // the count drops to 0.
            contentHtml = text;
            if (isNotEmpty(contentHtml) && contentHtml.contains("<img")) {
                imageCount = StringUtil.extractImageTags(contentHtml).size();
            } else {
                imageCount = 0;
            }
        });
        // 光标处样式变化事件
        richEditor.setOnDecorationChangeListener(state -> {
            // The state string is split on ";". Its first item is the font size 3, 4 or 5, and its
            // second is the color as "RGB(r, g, b)". The whole string is also searched for the
            // BOLD and UNDERLINE type names. Example: "4;RGB(255, 0, 0);BOLD" shows the 16sp icon,
            // a red indicator and a ticked bold box.
            String[] item = state.split(";");
            if (item.length != 0) {
                switch (Integer.parseInt(item[0])) {
                    case 3:
                        sizeIcon.setImageResource(R.mipmap.icon_action_text_size_14sp);
                        break;
                    case 4:
                        sizeIcon.setImageResource(R.mipmap.icon_action_text_size_16sp);
                        break;
                    case 5:
                        sizeIcon.setImageResource(R.mipmap.icon_action_text_size_18sp);
                        break;
                }
                // Removes "RGB(", ")" and the spaces, so "RGB(255, 0, 0)" becomes "255,0,0". A
                // value that does not split into three parts leaves the indicator unchanged.
                String rgbStr = item[1].replace("RGB(", "").replace(")", "").replace(" ", "");
                String[] splitRgb = rgbStr.split(",");
                if (splitRgb.length == 3) {
                    String hexVoid = StringUtil.rgbToHex(splitRgb[0], splitRgb[1], splitRgb[2]);
                    colorText.getPaint().setShader(null);
                    colorText.setTextColor(Color.parseColor(hexVoid));
                }
                // Detaching the listener first stops setChecked from calling setBold or
                // setUnderline, which would flip the style the editor has just reported.
                boldCheck.setOnCheckedChangeListener(null);
                boldCheck.setChecked(state.contains(RichEditor.Type.BOLD.toString()));
                boldCheck.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) boldCheck.getTag());
                underlineCheck.setOnCheckedChangeListener(null);
                underlineCheck.setChecked(state.contains(RichEditor.Type.UNDERLINE.toString()));
                underlineCheck.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) underlineCheck.getTag());
            }
        });
        // 时间选择器监听事件
        timePicker.setOnTimeSelectListener((TimePickerView.OnTimeSelectListener) date -> {
            // pickerTargetId, set by the click that opened the picker, chooses which field is
            // written and which rules apply.
            switch (pickerTargetId) {
                case R.id.llTimeBegin://开始时间
                    // A start time must not be in the past, nor after an end time already filled
                    // in. A valid start is also copied into the sign-up deadline, which the user
                    // can then move earlier.
                    if (date.getTime() < System.currentTimeMillis()) {
                        showToast("活动开始时间不能小于当前时间");
                    } else {
                        String endStr = endDateView.getText().toString().trim();
                        if (isNotEmpty(endStr)) {
                            Date endDate = DateUtil2.parse2(endStr, "yyyy-MM-dd HH:mm");
                            if (date.getTime() > endDate.getTime()) {
                                showToast("活动开始时间必须小于活动结束时间");
                                // This break leaves the switch without setting either field.
                                break;
                            }
                        }
                        setViewText(beginTimeView, formatDate(date));
                        setViewText(applyStopTimeView, formatDate(date));
                    }
                    break;
                case R.id.llTimeEnd://结束时间
                    // An end time needs a start time first and must not be before it; equal times
                    // are accepted.
                    String beginStr = beginTimeView.getText().toString().trim();
                    if (isEmpty(beginStr)) {
                        showToast("请先填写活动开始时间");
                    } else {
                        Date beginDate = DateUtil2.parse2(beginStr, "yyyy-MM-dd HH:mm");
                        if (date.getTime() < beginDate.getTime()) {
                            showToast("活动结束时间必须大于活动开始时间");
                        } else {
                            endDateView.setText(formatDate(date));
                        }
                    }
                    break;
                case R.id.llActionApplyStopTime://报名截止时间
                    // A deadline needs a start time first and must not be after it; a deadline
                    // equal to the start is accepted.
                    String beginStr2 = beginTimeView.getText().toString().trim();
                    if (isEmpty(beginStr2)) {
                        showToast("请先填写活动开始时间");
                    } else {
                        Date beginDate = DateUtil2.parse2(beginStr2, "yyyy-MM-dd HH:mm");
                        if (date.getTime() > beginDate.getTime()) {
                            showToast("报名截止时间不能大于活动开始时间");
                        } else {
                            applyStopTimeView.setText(formatDate(date));
                        }
                    }
                    break;
            }
        });
    }

    // 处理工具栏布局移动事件
    private void moveToolbar(boolean isShow) {
        // Both pop-up panels close whenever the toolbar moves.
        colorLayout.setVisibility(View.GONE);
        sizeLayout.setVisibility(View.GONE);
        // A view can have only one parent, so the toolbar is detached from whichever container
        // holds it before it is added to the other.
        ViewGroup parent = (ViewGroup) textToolView.getParent();
        if (parent != null) {
            parent.removeView(textToolView);
        }
        if (isShow) {
            textToolLayout.addView(textToolView);// 添加到控制条布局容器
        } else {
            // Re-adding with the stored params puts the toolbar back at the bottom of the content
            // container.
            textContentLayout.addView(textToolView, (ViewGroup.LayoutParams) textContentLayout.getTag());// 添加回正文容器
        }
    }

    private void applyTextColor(int index) {
        // index is 0 to 9; the editor color and the indicator are set to the same swatch.
        richEditor.setTextColor(Color.parseColor(colorValues[index]));
        colorText.getPaint().setShader(null);
        colorText.setTextColor(Color.parseColor(colorValues[index]));
    }

    private Intent buildInputIntent(String title, int requestType, String content, int limitNum, int eCtype) {
        // The last argument is sent as the "inputType" extra; the callers pass 0 for the title, 3
        // for the fee and 1 for the head count.
        return WriteForLimitActivity.createIntent(context, title, requestType, nullToEmpty(content), limitNum)
                .putExtra("inputType", eCtype);
    }

    private String formatDate(Date date) {
        // Uses the same pattern that DateUtil2.parse2 is called with elsewhere, so picked times
        // read back unchanged.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    private void ensureCoverImageView() {
        if (coverImage == null) {
            // The view is created once, crops its image to fill, and is added to the cover
            // container with layout params built for a 7 by 3 ratio.
            coverImage = new ImageView(this);
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams layoutParams = AspectRatioUtil.createLayoutParams(7, 3);
            coverLayout.addView(coverImage, layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        // Back only finishes the screen. The checks below still run, but the back id matches none
        // of their cases.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
        // An open color or size panel takes the next click. The panel closes and applies only a
        // swatch or size choice, so any other control needs a second tap.
        if (colorLayout.getVisibility() == View.VISIBLE) {// 1.处理颜色选择
            colorLayout.setVisibility(View.GONE);
            switch (v.getId()) {
                case R.id.vColor01:
                    applyTextColor(0);
                    break;
                case R.id.vColor02:
                    applyTextColor(1);
                    break;
                case R.id.vColor03:
                    applyTextColor(2);
                    break;
                case R.id.vColor04:
                    applyTextColor(3);
                    break;
                case R.id.vColor05:
                    applyTextColor(4);
                    break;
                case R.id.vColor06:
                    applyTextColor(5);
                    break;
                case R.id.vColor07:
                    applyTextColor(6);
                    break;
                case R.id.vColor08:
                    applyTextColor(7);
                    break;
                case R.id.vColor09:
                    applyTextColor(8);
                    break;
                case R.id.vColor10:
                    applyTextColor(9);
                    break;
            }
        } else if (sizeLayout.getVisibility() == View.VISIBLE) {// 2.处理字体大小选择
            sizeLayout.setVisibility(View.GONE);
            switch (v.getId()) {
                case R.id.tvSizeMin:// 14sp
                    richEditor.setFontSize(3);
                    sizeIcon.setImageResource(R.mipmap.icon_action_text_size_14sp);
                    break;
                case R.id.tvSizeDefault:// 16sp
                    richEditor.setFontSize(4);
                    sizeIcon.setImageResource(R.mipmap.icon_action_text_size_16sp);
                    break;
                case R.id.tvSizeMax:// 18sp
                    richEditor.setFontSize(5);
                    sizeIcon.setImageResource(R.mipmap.icon_action_text_size_18sp);
                    break;
            }
        } else {
            switch (v.getId()) {
                //region 发布
                case R.id.btnRelease:
                    // validateForm also copies the form into activeBean. With nothing to upload,
                    // sendImagePaths goes straight to the submit step; otherwise the uploader
                    // reports to the handler, whose message 1 does the submit.
                    if (validateForm()) {
                        previewMode = false;
                        List<String> path = collectUploadPaths();
                        if (isEmpty(path)) {
                            sendImagePaths();
                        } else {
                            uploader.uploadFilesWithHandler(path, handler);
                        }
                    }
                    break;
                //endregion
                //region 插入视频 | 插入图片
                case R.id.ivTextVideo: {// 视频
                    richEditor.focusEditor();
                    showVideoDialog((dialog, str, currentCount) -> {
                        // Exactly one http or https link is accepted. For a link without "vid=",
                        // the id is the text between the last "/" and ".html" (or the end when
                        // there is no ".html"). For example,
                        // ".../page/abc123.html" gives vid=abc123.
                        int countPage = StringUtil.countMatches(str, new String[]{"http://", "https://"});
                        if (countPage == 0) {
                            showToast("请输入视频地址");
                        } else if (countPage > 1) {
                            showToast("存在多个视频链接");
                        } else if (str.contains("v.qq.com")) {
                            // A link containing "vid=" is used directly as the iframe source;
                            // otherwise a player URL is built from the extracted id with auto=0.
                            // The iframe is appended to the end of the current HTML, not at the
                            // cursor.
                            String url = "<iframe height=\"250\" width=\"90%\" frameborder=0 " +
                                    "src=" + (str.contains("vid=") ? str :
                                    "http://v.qq.com/iframe/player.html?vid=" + str.substring(str.lastIndexOf("/") + 1, str.contains(".html") ? str.indexOf(".html") : str.length()) + "&auto=0") +
                                    " allowfullscreen=true></iframe>";
                            // contentHtml is set here directly as well as through the text-change
                            // listener.
                            contentHtml = nullToEmpty(richEditor.getHtml()) + url;
                            richEditor.setHtml(contentHtml);
                            dialog.dismiss();
                        } else {
                            showToast("非腾讯视频链接");
                        }
                    });
                }
                break;
                case R.id.ivTextCarmer://图片
                    // The limit counts every image entry currently in the HTML, pictures loaded
                    // for editing included.
                    if (imageCount >= 30) {
                        showToast("活动详细最多插入30张图片");
                    } else {
                        if (!richEditor.isFocused()) {
                            richEditor.focusEditor();
                        }
                        // pendingMediaTarget tells onActivityResult whether the picked picture
                        // goes into the text or becomes the cover.
                        pendingMediaTarget = R.id.ivTextCarmer;
                        getLoadingDialog().showCameraGalleryDialog();
                    }
                    break;
                //endregion
                case R.id.ivTextSize://字体大小
                    sizeLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.tvTextColor://字体颜色
                    colorLayout.setVisibility(View.VISIBLE);
                    break;
                case R.id.llCoverPic://设置封面
                    pendingMediaTarget = R.id.llCoverPic;
                    getLoadingDialog().showCameraGalleryDialog();
                    break;
                case R.id.llActionTheme://活动主题
                    // The title input is prefilled with the current title and given 30 as its
                    // limit.
                    startActivityForResult(buildInputIntent("活动主题", 1, themeView.getText().toString().trim(), 30, 0), REQUEST_THEME);
                    break;
                case R.id.llTimeBegin://开始时间
                    pickerTargetId = v.getId();
                    timePicker.show();
                    inputMethodManager.hideSoftInputFromWindow(richEditor.getWindowToken(), 0);// 隐藏软键盘
                    break;
                case R.id.llTimeEnd://结束时间
                    pickerTargetId = v.getId();
                    timePicker.show();
                    inputMethodManager.hideSoftInputFromWindow(richEditor.getWindowToken(), 0);// 隐藏软键盘
                    break;
                case R.id.llActionAddress://活动地点
                    String[] items = new String[]{"设置地点（线下活动）", "线上活动"};
                    // Choice 0 opens the address picker and passes the last place only when both a
                    // detail address and a place exist. Choice 1 marks the event as online, then
                    // clears and hides the detail address.
                    getLoadingDialog().showBottomList(items, (dialog, currentStr, currentIndex) -> {
                        if (currentIndex == 0) {
                            String address = addressEdit.getText().toString().trim();
                            Intent intent = new Intent(context, ActivityActionAddress.class);
                            if (isNotEmpty(address) && isNotEmpty(poiItem)) {
                                intent.putExtra("poi", poiItem);
                                startActivityForResult(intent, REQUEST_ADDRESS);
                            } else {
                                startActivityForResult(intent, REQUEST_ADDRESS);
                            }
                        } else if (currentIndex == 1) {
                            activeBean.setIsLine(0);
                            setViewText(addressView, currentStr);
                            addressEdit.getText().clear();
                            addressEdit.setVisibility(View.GONE);
                        }
                    });
                    break;
                case R.id.llActionApplyStopTime://报名截止时间
                    pickerTargetId = v.getId();
                    timePicker.show();
                    inputMethodManager.hideSoftInputFromWindow(richEditor.getWindowToken(), 0);// 隐藏软键盘
                    break;
                case R.id.llAcionApplyCos://报名费用
                    String costStr = costView.getText().toString().trim();
                    // The fee input starts at "0" when the fee is free, otherwise at the number
                    // without "¥".
                    startActivityForResult(buildInputIntent("报名费用", 0,
                            costStr.equals(getString(R.string.string_free)) ?
                                    "0" : costStr.replace("¥", ""), 0, 3), REQUEST_COST);
                    break;
                case R.id.llActionApplyPeople://报名人数
                    // The head-count input starts at "0" when unlimited.
                    String peopleStr = peopleView.getText().toString().trim();
                    startActivityForResult(buildInputIntent("报名人数", 0,
                            peopleStr.equals(getString(R.string.string_unlimited)) ? "0" : peopleStr, 0, 1), REQUEST_PEOPLE);
                    break;
                case R.id.tvAgreement:
                    WebViewActivity.start(context, AppConstants.SERVICE_AGREEMENT_URL, "服务协议");
                    break;
                case R.id.right_text://预览按钮
                    // Follows the same path as publishing, but previewMode makes the handler
                    // create or update a preview instead of the event.
                    if (validateForm()) {
                        previewMode = true;
                        List<String> path = collectUploadPaths();
                        if (isEmpty(path)) {
                            sendImagePaths();
                        } else {
                            uploader.uploadFilesWithHandler(path, handler);
                        }
                    }
                    break;
            }
        }
    }

    // 清理已从正文删除的图片，返回尚未上传的本地路径
    private List<String> collectUploadPaths() {
        // Walks backwards so removing entries skips none. A picture whose placeholder no longer
        // appears in the HTML is dropped, and both of its files are deleted.
        int index = pendingImages.size() - 1;
        for (; index >= 0; index--) {
            if (!contentHtml.contains(pendingImages.get(index).placeholder)) {
                PendingImage data = pendingImages.get(index);
                File file = new File(data.placeholder);
                if (file.exists()) {
                    file.delete();
                }
                file = new File(data.url);
                if (file.exists()) {
                    file.delete();
                }
                pendingImages.remove(data);
            }
        }
        // The order matters: the cover comes first when coverPath is set, then the unreplaced
        // pictures in list order, matching how the handler reads the returned paths.
        List<String> path = new ArrayList<>();
        if (isNotEmpty(coverPath)) {
            // At this point activeBean's cover holds the same local path as coverPath.
            path.add(activeBean.getCover());
        }
        for (PendingImage item : pendingImages) {
            if (!item.replaced) {
                path.add(item.url);
            }
        }
        return path;
    }

    // 无需上传时，直接以已有线上路径走上传完成流程
    private void sendImagePaths(){
        // Builds the same comma-joined string an upload reports, from online paths already known.
        // It runs only when nothing needs uploading, so the handler finds no unreplaced image, and
        // each replaced one still gets its URL swapped into the HTML.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pendingImages.size(); i++) {
            builder.append(pendingImages.get(i).replacement);
            if (i != pendingImages.size() - 1) {
                builder.append(",");
            }
        }
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = builder.toString();
        handler.sendMessage(msg);
    }

    // 验证表单 --------
    private boolean validateForm() {
        boolean flag = false;
        // The do-while(false) lets each failed check break out with flag still false. Checks run
        // in screen order, and only the first failure is shown.
        do {
            if (isEmpty(activeBean.getCover())) {
                showToast("封面图片不能为空");
                break;
            }
            String val = themeView.getText().toString().trim();
            if (isEmpty(val)) {
                showToast("请填写活动主题");
                break;
            }
            String beginStr = beginTimeView.getText().toString().trim();
            if (isEmpty(beginStr)) {
                showToast("请填写活动开始时间");
                break;
            }
            String endStr = endDateView.getText().toString().trim();
            if (isEmpty(endStr)) {
                showToast("请填写活动结束时间");
                break;
            }
            String stopStr = applyStopTimeView.getText().toString().trim();
            if (isEmpty(stopStr)) {
                showToast("请填写报名截止时间");
                break;
            }
            // Time order is checked again here because edit mode loads times without the picker's
            // rules: the start must be in the future, the end not before it, and the deadline not
            // after it.
            Date beginDate = DateUtil2.parse2(beginStr, "yyyy-MM-dd HH:mm");
            if (beginDate.getTime() < System.currentTimeMillis()) {
                showToast("活动开始时间不能小于当前时间");
                break;
            }
            Date endDate = DateUtil2.parse2(endStr, "yyyy-MM-dd HH:mm");
            if (endDate.getTime() < beginDate.getTime()) {
                showToast("活动结束时间必须大于活动开始时间");
                break;
            }
            Date stopDate = DateUtil2.parse2(stopStr, "yyyy-MM-dd HH:mm");
            if (stopDate.getTime() > beginDate.getTime()) {
                showToast("报名截止时间不能大于活动开始时间");
                break;
            }
            val = addressView.getText().toString().trim();
            if (isEmpty(val)) {
                showToast("请填写活动举办地点");
                break;
            } else {// 线上活动|线下活动,详细地址不能为空
                // An online event skips the detail address; any other place text requires one.
                if (!"线上活动".equals(val) && isEmpty(addressEdit.getText().toString().trim())) {
                    showToast("活动详细地址不能为空");
                    break;
                }
            }
            if (isEmpty(contentHtml)) {
                showToast("活动详细描述内容不能为空");
                break;
            } else {
                List<String> list = StringUtil.extractImageTags(contentHtml);
                String content = contentHtml;
                for (int i = 0; i < list.size(); i++) {
                    content = content.replace(list.get(i), "");
                }
                // 如果输入小于10个汉字,拦截操作
                if (StringUtil.countChineseChars(StringUtil.stripTags(contentHtml)) < 10) {
                    showToast("活动详细描述内容不能小于10个汉字");
                    break;
                }
            }
            val = costView.getText().toString().trim();
            if (!val.equals(getString(R.string.string_free))) {// 最大3万
                // The fee text is "¥" followed by a number. Its whole part may have at most five
                // digits, and the value may be at most 30000. Example: "¥30000.5" passes the digit
                // check but fails the 30000 limit.
                if (val.replace("¥", "").split("\\.")[0].length() > 5
                        || Double.parseDouble(val.replace("¥", "")) > 3 * 10000) {
                    showToast("报名费用限制0-3万");
                    break;
                }
            }
            val = peopleView.getText().toString().trim();
            if (!val.equals(getString(R.string.string_unlimited))) {// 最大10万
                // The text may have at most six characters and a value of at most 100000 people.
                if (val.length() > 6
                        || Integer.parseInt(val) > 10 * 10000) {
                    showToast("报名人数限制0-10万人");
                    break;
                }
            }
            val = mobileEdit.getText().toString().trim();
            if (isEmpty(val)) {
                showToast("请填写咨询电话");
                break;
            }
            if (!((CheckBox) findViewById(R.id.cbAccept)).isChecked()) {
                showToast("请阅读并同意《外贸圈活动协议》");
                break;
            }
            flag = true;
        } while (false);
        // Only a valid form is copied into activeBean. Cover, place fields and content are set
        // elsewhere: on picking, on the address result and in the handler.
        if (flag) {
            if (activeBean == null) {
                activeBean = new ActiveBean();
            }
            activeBean.setTitle(themeView.getText().toString().trim());
            activeBean.setBegDate(beginTimeView.getText().toString().trim());
            activeBean.setEndDate(endDateView.getText().toString().trim());
            activeBean.setCloseDate(applyStopTimeView.getText().toString().trim());
            activeBean.setAddress(addressEdit.getText().toString().trim());
            String costStr = costView.getText().toString().trim();
            // Yuan are converted to whole cents, rounded to the nearest cent. For
            // example, "¥12.5" becomes 1250.
            activeBean.setMoney(costStr.equals(getString(R.string.string_free)) ? 0 : (int) Math.round(Double.parseDouble(costStr.replace("¥", "")) * 100));
            String peopleStr = peopleView.getText().toString().trim();
            // Unlimited is stored as -1.
            activeBean.setLimitNum(peopleStr.equals(getString(R.string.string_unlimited)) ? -1 : Integer.parseInt(peopleStr));
            activeBean.setPhone(mobileEdit.getText().toString().trim());
        }
        return flag;
    }

    // 文本焦点事件
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus moving to the address or phone field, or leaving the editor, puts the toolbar back
        // into the content container.
        switch (v.getId()) {
            case R.id.etActionAddress:
                if (hasFocus) {
                    moveToolbar(false);
                }
                break;
            case R.id.etMobile:
                if (hasFocus) {
                    moveToolbar(false);
                }
                break;
            case R.id.richEditor:
                if (!hasFocus) {
                    moveToolbar(false);
                }
                break;
        }
    }

    // 计算指定图片的缩放比例
    private String buildResizeSuffix(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int w = options.outWidth;
        int h = options.outHeight;
        int afterH;
        int afterW;
        String afterP;
        if (w > h) {
            afterH = h * 3 / 7;
            if (afterH > w) {
                afterW = w;
                afterH = w * 7 / 3;
                afterP = "?x-oss-process=image/resize,m_lfit,h_" + afterW + ",w_" + afterH;
            } else {
                afterW = h;
                afterP = "?x-oss-process=image/resize,m_lfit,h_" + afterW + ",w_" + afterH;
            }
        } else {
            afterW = w;
            afterH = w * 7 / 3;
            afterP =  "?x-oss-process=image/resize,m_lfit,h_" + afterW + ",w_" + afterH;
        }
        return afterP;
    }

    /**
     * The listener receives the trimmed text and a count of 1, and the dialog closes after the
     * listener returns.
     */
    public void showVideoDialog(DialogInputListener listener) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        dialog.setContentView(R.layout.dialog_video_url);
        EditText editText = (EditText) dialog.findViewById(R.id.etContent);
        dialog.findViewById(R.id.btnCancel).setOnClickListener((v) -> dialog.dismiss());
        dialog.findViewById(R.id.btnUsing).setOnClickListener((v) -> {
            listener.onClick(dialog, editText.getText().toString().trim(), 1);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Form inputs from the input, address and preview screens are applied only for RESULT_OK.
        if (resultCode == RESULT_OK) {
            String resultStr = null;
            // 输入型代码处理
            switch (requestCode) {
                case REQUEST_THEME:
                    resultStr = data.getStringExtra("result");
                    setViewText(themeView, resultStr);
                    break;
                case REQUEST_COST:
                    resultStr = data.getStringExtra("result");
                    // Example: "12.50" parses to 12.5 and shows "¥12.5"; any value equal to zero
                    // shows free.
                    if (Double.parseDouble(resultStr) == 0D) {
                        costView.setText(R.string.string_free);
                    } else {
                        setViewText(costView, "¥" + Double.parseDouble(resultStr));
                    }
                    break;
                case REQUEST_PEOPLE:
                    resultStr = data.getStringExtra("result");
                    // Only the exact string "0" means unlimited. In edit mode a limit below the
                    // current sign-ups is refused, and the old value stays.
                    if (resultStr.equals("0")) {
                        peopleView.setText(R.string.string_unlimited);
                    } else {
                        if (isEditMode) {
                            if (Integer.parseInt(resultStr) >= currentSignupCount) {
                                setViewText(peopleView, resultStr);
                            } else {
                                showToast("报名人数不能修改成小于当前已报名人数");
                            }
                        } else {
                            setViewText(peopleView, resultStr);
                        }
                    }
                    break;
                case REQUEST_ADDRESS:
                    // A picked place makes the event offline (isLine 1) and fills address,
                    // province, city and coordinates from it, then shows the detail-address field.
                    poiItem = data.getParcelableExtra("result");
                    activeBean.setIsLine(1);
                    activeBean.setAddress(nullToEmpty(poiItem.getTitle()));
                    activeBean.setProvince(nullToEmpty(poiItem.getProvinceName()));
                    activeBean.setCity(nullToEmpty(poiItem.getCityName()));
                    activeBean.setLatitude(nullToEmpty("" + poiItem.getLatLonPoint().getLatitude()));
                    activeBean.setLongitude(nullToEmpty("" + poiItem.getLatLonPoint().getLongitude()));
                    setViewText(addressView, activeBean.getProvince() + "  " + activeBean.getCity());
                    addressEdit.setText(nullToEmpty(poiItem.getTitle()));
                    addressEdit.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_PREVIEW:
                    // An accepted preview counts as published, so the publish-done message closes
                    // this screen.
                    handler.sendEmptyMessage(530);
                    break;
            }
        }
        // 图片选择结果处理
        switch (requestCode) {
            // Picture results are handled whatever the result code, as long as data is present.
            case GalleryOrCameraActivity.GALLERY_CODE:
            case GalleryOrCameraActivity.CAMERA_CODE:
                if (!isEmpty(data)) {
                    switch (pendingMediaTarget) {
                        case R.id.ivTextCarmer:
                            // The copy scaled to 200 is what the editor shows. Its path is the
                            // placeholder that is later replaced by the online URL, while the full
                            // file in url is what gets uploaded.
                            PendingImage image = new PendingImage();
                            image.url = new File(data.getStringExtra("url")).getAbsolutePath();
                            String smallPath = ImageUtil.
                                    create().
                                    scaleAndSaveImage(image.url, 200).getPath();
                            richEditor.insertImage(smallPath, "Image" + System.currentTimeMillis());
                            image.placeholder = smallPath;
                            pendingImages.add(image);
                            break;
                        case R.id.llCoverPic:
                            // The local cover path goes into activeBean at once so validateForm
                            // sees a cover, and coverPath marks it for upload.
                            coverPath = new File(data.getStringExtra("url")).getAbsolutePath();
                            activeBean.setCover(coverPath);
                            ensureCoverImageView();
                            ImageDisplayUtil.display("file://" + coverPath, coverImage);
                            break;
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Files are deleted before the editor is destroyed and the base cleanup runs.
        deleteTempFiles();
        if (isNotEmpty(richEditor)) {
            richEditor.removeAllViews();
            richEditor.destroy();
        }
        super.onDestroy();
    }

    /**
     * Deletes both files of every pending picture, and the cover file while coverPath is set.
     * coverPath is cleared after an upload, so an uploaded cover is left in place.
     */
    private void deleteTempFiles() {
        if (isNotEmpty(pendingImages)) {
            File file;
            for (PendingImage item : pendingImages) {
                file = new File(item.placeholder);
                if (file.exists()) file.delete();
                file = new File(item.url);
                if (file.exists()) file.delete();
            }
        }
        if (isNotEmpty(coverPath)) {
            File file = new File(coverPath);
            if (file.exists()) file.delete();
        }
    }

    /**
     * One picked picture: placeholder is the scaled local file shown in the editor and searched
     * for in the HTML, url is the file that is uploaded, and replacement is the online path once
     * known.
     */
    private class PendingImage {// 插入正文的图片
        public String placeholder;// 占位图路径
        public String url;// 原图图路径
        public String replacement;// 线上路径
        public boolean replaced = false;// 是否已经替换
    }

}
