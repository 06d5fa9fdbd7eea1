/*
 * Lets a user write a new forum article or edit an existing one in a rich-text editor, with a
 * cover picture, title, digest, board choice and reward switch, then save, release or preview it.
 * The launch extra picks the mode: id 0 builds an empty article, and any other id asks the
 * presenter for the stored article, which fillArticleView loads into the views. Images picked from
 * camera or gallery are tracked as ImageItem records and appear in the editor under their local
 * compressed path. On submit, validateArticle copies the form into the shared article and
 * collectUploadPaths lists the local files still to upload. The upload callback then swaps local
 * paths for remote URLs and hands the article to the presenter, whose answer returns through
 * showSaveResult or showReleaseResult.
 */
package com.norbero.wmq.activity.grow_up.information_community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.AspectRatioUtil;
import com.tool.util.DensityUtil;
import com.tool.util.ImageDisplayUtil;
import com.tool.util.ImageUtil;
import com.tool.util.OssUploader;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.view.richeditor.RichEditor;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.GalleryOrCameraActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.grow_up.information_community.ArticleBean;
import com.norbero.wmq.bean.grow_up.information_community.response.GetMyBorad;
import com.norbero.wmq.bean.grow_up.information_community.response.SaveOrReleaseArticle;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.UrlConstants;
import com.norbero.wmq.contract.community.MyForumContract;
import com.norbero.wmq.forum.presenter.ArticleEditPresenter;
import com.norbero.wmq.listener.DialogInputListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen acting as the view side of MyForumContract; the presenter calls back into showMyBoards,
 * showArticleDetail and the two result methods.
 */
public class ActivityCreateEditArticle extends MvpActivity implements View.OnClickListener, MyForumContract.MyForumView {
    /**
     * Intent extra key used both for the incoming article id and for the id returned to the caller
     * in the result intent.
     */
    private static final String EXTRA_ARTICLE_ID = "articleId";
    @BindView(R.id.rlParent)
    RelativeLayout rlParent;
    @BindView(R.id.llCoverPic)
    RelativeLayout llCoverPic;
    @BindView(R.id.etArticleTitle)
    EditText etArticleTitle;
    @BindView(R.id.etDigest)
    EditText etDigest;
    @BindView(R.id.tvDigestNum)
    TextView tvDigestNum;
    @BindView(R.id.richEditor)
    RichEditor mEditor;
    @BindView(R.id.rlTextTool)
    RelativeLayout rlTextTool;
    @BindView(R.id.rlTextContent)
    RelativeLayout rlTextContent;
    @BindView(R.id.rlSaveOrRelease)
    RelativeLayout rlSaveOrRelease;
    @BindView(R.id.swEnableReward)
    SwitchCompat swEnableReward;
    @BindView(R.id.rgArticleType)
    RadioGroup rgArticleType;


    /**
     * Formatting bar inflated once in initViews and moved by switchTextTool between rlTextContent
     * and rlTextTool.
     */
    private View textToolView;
    private ImageView
            sizeIcon;
    /**
     * Color and size choice panels inside the bar; while either is visible, onClick treats the
     * next click as a choice from that panel.
     */
    private View colorPanel;
    private View sizePanel;
    private TextView colorText;
    private CheckBox boldCheck;
    private CheckBox underlineCheck;
    private ImageView coverView;
    /**
     * Radio buttons built in showMyBoards, each tagged with its board id; read back by
     * fillArticleView and validateArticle.
     */
    private List<View> boardViews;

    /**
     * Local file path of a newly picked cover; non-empty means the cover still has to be uploaded,
     * and the upload callback clears it once the first URL is taken for it.
     */
    private String coverPath;
    /**
     * Latest editor HTML, kept in step by the text change listener, the video insert and
     * fillArticleView.
     */
    private String contentHtml;

    /**
     * 0 means a new article; any other value comes from the launch intent and triggers
     * loadArticleDetail.
     */
    private int articleId = 0;
    /**
     * Which button opened the camera or gallery dialog, so onActivityResult knows whether the
     * picked file is an inline image or the cover; -1 before any pick.
     */
    private int pendingImageAction = -1;
    /**
     * Inline images inserted on this screen, in insertion order; collectUploadPaths and the upload
     * callback both rely on this order to pair URLs with items.
     */
    private List<ImageItem> imageItems = new ArrayList<>();
    /**
     * Feeds the 30-image limit in onClick. It is refreshed whenever the editor content changes.
     */
    private int imageCount = 0;
    /**
     * Set at submit time and read in the upload callback to choose release over save.
     */
    private boolean submitRelease = false;
    /**
     * Set at submit time and read in showSaveResult to open a preview instead of finishing.
     */
    private boolean openPreview = false;

    private OssUploader uploader;
    /**
     * The article being edited; built at once for a new article, otherwise assigned in
     * showArticleDetail, and filled from the form by validateArticle.
     */
    private ArticleBean article;

    /**
     * Ten text colors indexed 0 to 9 by applyTextColor, one for each of the vColor01 to vColor10
     * buttons.
     */
    private String[] colorPalette = new String[]{
            "#C10100", "#FE4C40", "#920784", "#FF9C01", "#407501",
            "#427F80", "#0071C1", "#023F80", "#808080", "#000000"
    };

    /**
     * Receives comma-joined remote URLs, from the uploader or from submitWithExistingUrls,
     * rewrites contentHtml into its stored form and sends the article to the presenter.
     */
    private OssUploader.UploadCallback uploadCallback = new OssUploader.UploadCallback() {
        @Override
        public void onUploaded(String uploadedUrls) {
            String[] urlArray = uploadedUrls.split(",");
            List<String> tailoredUrls = new ArrayList<>();
            Collections.addAll(tailoredUrls, urlArray);

            // The cover path is first in the upload list, so the first URL goes to the cover only
            // when a new cover was picked; clearing coverPath stops a later submit from uploading
            // it again.
            if (isNotEmpty(coverPath) && tailoredUrls.size() > 0) {
                article.setCover(tailoredUrls.remove(0));
                coverPath = null;
            }
            String html = contentHtml;
            // Items and URLs are both walked from the end. For example, with a new cover and items
            // A (already uploaded), B and C, the list sent was cover, B, C; URLs "u0,u1,u2" give
            // cover u0, C u2 and B u1, while A's path is replaced by its stored remoteUrl. The
            // pairing holds only when the returned URLs follow the order of the submitted paths.
            int urlIndex = tailoredUrls.size() - 1;
            for (int i = imageItems.size() - 1; i >= 0; i--) {
                if (imageItems.get(i).uploaded) {
                    html = html.replace(imageItems.get(i).compressedPath, nullToEmpty(imageItems.get(i).remoteUrl));
                } else if (urlIndex >= 0) {
                    imageItems.get(i).remoteUrl = tailoredUrls.get(urlIndex);
                    imageItems.get(i).uploaded = true;
                    html = html.replace(imageItems.get(i).compressedPath, tailoredUrls.get(urlIndex));
                    urlIndex--;
                }
            }
            // Removes display suffixes from every image URL, the part after "@" or the resize
            // query that fillArticleView added, so stored content keeps bare URLs.
            List<String> existImageUrls = StringUtil.extractImageUrls(html);
            for (String url : existImageUrls) {
                if (url.contains("@")) {
                    html = html.replace(url, url.split("@")[0]);
                } else if (url.contains("?x-oss-process=image/resize")) {
                    html = html.replace(url, url.split("[?]x-oss-process=image/resize")[0]);
                }
            }
            // Undoes the iframe shrink made by fillArticleView and the video insert, so stored
            // iframes use height 300 and full width.
            String iframeHeightRe = "<iframe height=\"250\" width=\"90%\"";
            String iframeHeightTo = "<iframe height=\"300\" width=\"100%\"";
            html = html.replace(iframeHeightRe, iframeHeightTo);
            article.setContent(html);

            // Posted to rlParent so the presenter call runs on the UI thread whatever thread
            // delivered the callback.
            rlParent.post(() -> {
                if (submitRelease) {
                    ((MyForumContract.MyForumPresenter) presenter).releaseArticle(article);
                } else {
                    ((MyForumContract.MyForumPresenter) presenter).saveArticle(article);
                }
            });
        }

        // Only a toast is shown; the article is not sent, and imageItems and coverPath keep their
        // state, so the next submit lists the same pending files.
        @Override
        public void onUploadFailed(String errorMsg) {
            ToastUtil.show(context, "上传失败");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_edit_article;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        // Created here, before any submit can reach it through the upload path.
        uploader = new OssUploader(context);

        initArticleId();
    }

    /**
     * Only the new-article case builds an ArticleBean here; in edit mode article stays unset until
     * showArticleDetail runs.
     */
    private void initArticleId() {
        Intent intent = getIntent();
        articleId = intent.getIntExtra(EXTRA_ARTICLE_ID, 0);

        if (articleId == 0) {
            article = new ArticleBean();
        }
    }

    @Override
    public BasePresenter createPresenter(Context context) {
        return createForumPresenter(context);
    }

    /**
     * The rest of the class casts presenter to MyForumContract.MyForumPresenter, so whatever is
     * returned here must implement that interface.
     */
    public MyForumContract.MyForumPresenter createForumPresenter(Context cxt) {
        return new ArticleEditPresenter(cxt, this);
    }

    @Override
    public void initViews() {
        // Title depends on mode; the right-side preview button shown here later submits with
        // openPreview set.
        setViewText(findViewById(R.id.title), articleId == 0 ? "新建文章" : "编辑文章");
        setViewText(findViewById(R.id.right_text), "预览");
        findViewById(R.id.right_text).setVisibility(View.VISIBLE);

        rlParent = (RelativeLayout) findViewById(R.id.rlParent);
        llCoverPic = (RelativeLayout) findViewById(R.id.llCoverPic);
        rlTextTool = (RelativeLayout) findViewById(R.id.rlTextTool);
        rlTextContent = (RelativeLayout) findViewById(R.id.rlTextContent);
        mEditor = (RichEditor) findViewById(R.id.richEditor);
        mEditor.setPlaceholder(getString(R.string.string_article_des_hint));
        // setFontSize(4) matches the default size choice in onClick, where codes 3, 4 and 5 go
        // with the 14sp, 16sp and 18sp icons.
        mEditor.setEditorHeight(160);
        mEditor.setPadding(10, 10, 10, 10);
        mEditor.setFontSize(4);
        textToolView = View.inflate(context, R.layout.include_text_tool, null);
        sizeIcon = (ImageView) textToolView.findViewById(R.id.ivTextSize);
        colorPanel = textToolView.findViewById(R.id.llTextColor);
        colorPanel.setVisibility(View.GONE);
        sizePanel = textToolView.findViewById(R.id.llTextSize);
        sizePanel.setVisibility(View.GONE);
        colorText = (TextView) textToolView.findViewById(R.id.tvTextColor);
        colorText.setTextSize(22);
        // The gradient on the color label marks that no single color is chosen yet; applyTextColor
        // and the decoration listener replace it with a solid color.
        Shader textShader = new LinearGradient(0, 0, 0, 100, new int[]{Color.YELLOW, Color.RED, Color.parseColor("#1200AB")},
                null, Shader.TileMode.MIRROR);
        colorText.getPaint().setShader(textShader);
        // Full-width, wrap-height params aligned to the bottom of rlTextContent, kept in its tag
        // so switchTextTool can put the bar back in the same place.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlTextContent.addView(textToolView, layoutParams);
        rlTextContent.setTag(layoutParams);
        boldCheck = (CheckBox) findViewById(R.id.cbTextOverstriking);
        underlineCheck = (CheckBox) findViewById(R.id.cbTextUnderLine);

        // The digest is capped with a live counter at 120; validateArticle separately rejects a
        // digest with more than 120 Chinese characters.
        ViewUtils.limitTextLengthWithCounter(etDigest, tvDigestNum, 120);
        bindEditorListeners();
    }

    @Override
    public void initData() {
        ((MyForumContract.MyForumPresenter) presenter).loadMyBoards();
        // Boards are always loaded; the article detail only in edit mode.
        if (articleId != 0) {
            ((MyForumContract.MyForumPresenter) presenter).loadArticleDetail(articleId);
        }
    }

    private void bindEditorListeners() {
        // One listener serves both boxes and calls setBold or setUnderline whatever isChecked is,
        // so each call toggles the style. It is kept in each view's tag so the decoration listener
        // can detach and reattach it.
        CompoundButton.OnCheckedChangeListener checkListener = (compoundButton, isChecked) -> {
            switch (compoundButton.getId()) {
                case R.id.cbTextOverstriking:
                    mEditor.setBold();
                    break;
                case R.id.cbTextUnderLine:
                    mEditor.setUnderline();
                    break;
            }
        };
        boldCheck.setOnCheckedChangeListener(checkListener);
        boldCheck.setTag(checkListener);
        underlineCheck.setOnCheckedChangeListener(checkListener);
        underlineCheck.setTag(checkListener);

        // Detects the soft keyboard showing or hiding from large height changes of the root layout
        rlParent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // A root height change larger than a third of screenHeight counts as the keyboard opening
            // or closing. For example, screenHeight 1920 gives a 640 px threshold.
            private int thresholdValue = AppSession.screenHeight / 3;
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The old bottom is 0 on the first layout pass, so such changes are ignored. For
                // example, a bottom falling from 1920 to 1100 is a drop of 820, above a 640
                // threshold, so the keyboard counts as open: the save bar hides and, if the editor
                // has focus, the formatting bar moves into rlTextTool.
                boolean isDimensionValid = oldBottom != 0 && bottom != 0;
                boolean isKeyboardExpanded = oldBottom - bottom > thresholdValue;
                boolean isKeyboardCollapsed = bottom - oldBottom > thresholdValue;
                if (isDimensionValid) {
                    boolean hasFocusOnInputWidgets = mEditor.hasFocus() || etArticleTitle.hasFocus() || etDigest.hasFocus();
                    if (hasFocusOnInputWidgets) {
                        if (isKeyboardExpanded) {
                            rlSaveOrRelease.setVisibility(View.GONE);
                            if (mEditor.hasFocus()) {
                                switchTextTool(true);
                            }
                        } else if (isKeyboardCollapsed) {
                            rlSaveOrRelease.setVisibility(View.VISIBLE);
                            if (mEditor.hasFocus()) {
                                switchTextTool(false);
                            }
                        }
                    }
                }
            }
        });
        // Losing editor focus sends the bar back to the content area even when no keyboard height
        // change is seen.
        mEditor.setOnFocusChangeListener((view, isFocused) -> {
            if (!isFocused) {
                switchTextTool(false);
            }
        });
        // Recounts images in the current HTML so the 30-image limit in onClick sees deletions as
        // well as inserts.
        mEditor.setOnTextChangeListener(text -> {
            contentHtml = text;
            if (isNotEmpty(contentHtml) && contentHtml.contains("<img")) {
                List<String> existImageUrls = StringUtil.extractImageUrls(contentHtml);
                imageCount = existImageUrls.size();
            } else {
                imageCount = 0;
            }
        });
        // The decoration string is split on ";": the first field is the font size code and the
        // second an "RGB(r, g, b)" color. For example "4;RGB(0, 0, 255)" shows the 16sp icon, and
        // the color reduces to "0,0,255", three parts, which become a color string applied to the
        // label.
        mEditor.setOnDecorationChangeListener(types -> {
            String[] decorations = types.split(";");
            if (decorations.length != 0) {
                switch (Integer.parseInt(decorations[0])) {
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
                decorations[1] = decorations[1].replace("RGB(", "");
                decorations[1] = decorations[1].replace(")", "");
                decorations[1] = decorations[1].replace(" ", "");
                String[] colorArray = decorations[1].split(",");
                if (colorArray.length == 3) {
                    decorations[1] = StringUtil.toRgbString(colorArray[0], colorArray[1], colorArray[2]);
                    colorText.getPaint().setShader(null);
                    colorText.setTextColor(Color.parseColor(decorations[1]));
                }

                // The check listeners are removed while the boxes follow the caret's styles;
                // otherwise setChecked would fire them and toggle bold or underline in the editor.
                boldCheck.setOnCheckedChangeListener(null);
                boldCheck.setChecked(types.contains(RichEditor.Type.BOLD.toString()));
                boldCheck.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) boldCheck.getTag());

                underlineCheck.setOnCheckedChangeListener(null);
                underlineCheck.setChecked(types.contains(RichEditor.Type.UNDERLINE.toString()));
                underlineCheck.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) underlineCheck.getTag());
            }
        });
    }

    /**
     * Both panels close on every switch. The bar is detached first because a view that already has
     * a parent cannot be added to another group; shown goes into rlTextTool, hidden goes back to
     * rlTextContent with the saved bottom params.
     */
    private void switchTextTool(boolean shouldShow) {
        this.colorPanel.setVisibility(View.GONE);
        this.sizePanel.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) textToolView.getParent();
        if (parent != null) {
            parent.removeView(textToolView);
        }
        if (shouldShow) {
            rlTextTool.addView(textToolView);
        } else {
            rlTextContent.addView(textToolView, (ViewGroup.LayoutParams) rlTextContent.getTag());
        }
    }

    @Override
    public void showMyBoards(List<GetMyBorad> boards) {
        // Each board becomes a radio button tagged with its id. Checking here covers an article
        // that is already loaded, while fillArticleView covers boards arriving after it, so the
        // selection is made whichever of the two runs second.
        this.boardViews = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(0, 0, DensityUtil.dpToPx(context, 10), 0);
        for (GetMyBorad board : boards) {
            RadioButton radioButton = (RadioButton) View.inflate(context, R.layout.item_rb_article_type, null);
            radioButton.setText(board.getTitle());
            radioButton.setTag(board.getId());
            radioButton.setLayoutParams(layoutParams);
            boardViews.add(radioButton);
            rgArticleType.addView(radioButton);
            if (article != null && article.getBoradId() == board.getId()) {
                radioButton.setChecked(true);
            }
        }
    }

    @Override
    public void showArticleDetail(ArticleBean articleBean) {
        // The server copy replaces the article, so every later edit and submit works on it.
        article = articleBean;
        fillArticleView();
    }

    private void fillArticleView() {
        ensureCoverView();
        // The cover shows from the stored URL; ensureCoverView creates the image view first if
        // needed.
        ImageUtil.loadImage(context, article.getCover(), coverView, 0);
        setViewText(etArticleTitle, nullToEmpty(article.getTitle()));

        String html = article.getContent();
        List<String> existImageUrls = StringUtil.extractImageUrls(html);
        // Walks in reverse so removals do not shift unvisited indices. URLs that are neither http
        // nor https and ones that already carry resize parameters are dropped, so they are never
        // given a second suffix.
        for (int i = existImageUrls.size() - 1; i >= 0; i--) {
            if (!(existImageUrls.get(i).contains("https://") || existImageUrls.get(i).contains("http://")) || existImageUrls.get(i).contains("?x-oss-process=image/resize")) {
                existImageUrls.remove(i);
                continue;
            }
            // Images on two known hosts get resize parameters for display, each host through its
            // own OssUploader helper; other http and https images stay as they are. The upload
            // callback strips these suffixes again.
            if (existImageUrls.get(i).startsWith("https://oss.media.example/")) {
                String newUrl = OssUploader.appendResizeWithFit(existImageUrls.get(i), 200, 350, 0);
                html = html.replace(existImageUrls.get(i), newUrl);
            } else if (existImageUrls.get(i).startsWith("http://img.media.example/")) {
                String newUrl = OssUploader.appendResizeParam(existImageUrls.get(i), 200, 350);
                html = html.replace(existImageUrls.get(i), newUrl);
            }
        }
        existImageUrls.clear();
        // Stored iframes shrink to height 250 and 90% width for editing; the upload callback
        // restores them.
        String iframeHeightRe = "<iframe height=\"300\" width=\"100%\"";
        String iframeHeightTo = "<iframe height=\"250\" width=\"90%\"";
        html = html.replace(iframeHeightRe, iframeHeightTo);
        mEditor.setHtml(html);
        contentHtml = html;
        // imageCount changes here only when the content has images; otherwise it keeps its prior
        // value.
        if (isNotEmpty(contentHtml) && contentHtml.contains("<img")) {
            List<String> imageUrls = StringUtil.extractImageUrls(contentHtml);
            imageCount = imageUrls.size();
        }

        if (boardViews != null && !boardViews.isEmpty()) {
            for (View view : boardViews) {
                Object tag = view.getTag();
                if (tag == null) {
                    continue;
                }
                if (article.getBoradId() == (int) tag) {
                    RadioButton radioButton = (RadioButton) view;
                    radioButton.setChecked(true);
                }
            }
        }
        // Present 0 means reward enabled; validateArticle writes 0 or -1 back, so the round trip
        // keeps the same meaning.
        swEnableReward.setChecked(article.getPresent() == 0);
        setViewText(etDigest, nullToEmpty(article.getForumAbstract()));
    }

    /**
     * Index 0 to 9 into colorPalette; the color goes to the editor and to the label, whose
     * gradient is dropped.
     */
    private void applyTextColor(int index) {
        mEditor.setTextColor(Color.parseColor(colorPalette[index]));
        colorText.getPaint().setShader(null);
        colorText.setTextColor(Color.parseColor(colorPalette[index]));
    }

    /**
     * Created on first use with a 7:3 aspect layout and reused afterwards, so picking a cover
     * twice does not stack image views.
     */
    private void ensureCoverView() {
        if (coverView == null) {
            coverView = new ImageView(this);
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout.LayoutParams layoutParams = AspectRatioUtil.createAspectParams(7, 3);
            llCoverPic.addView(coverView, layoutParams);
        }
    }

    @Override
    @OnClick({2131296339, 2131297397, 2131296414, 2131296407, 2131297025})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }

        // While a panel is open, any click closes it and only that panel's choice buttons act;
        // other buttons, save included, do nothing on that click.
        if (colorPanel.getVisibility() == View.VISIBLE) {
            colorPanel.setVisibility(View.GONE);

            switch (view.getId()) {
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
        } else if (sizePanel.getVisibility() == View.VISIBLE) {
            sizePanel.setVisibility(View.GONE);

            switch (view.getId()) {
                // Codes 5, 4 and 3 pair with the same icons the decoration listener picks, so the
                // icon stays consistent however the size changes.
                case R.id.tvSizeMax:
                    mEditor.setFontSize(5);
                    sizeIcon.setImageResource(R.mipmap.icon_action_text_size_18sp);
                    break;
                case R.id.tvSizeDefault:
                    mEditor.setFontSize(4);
                    sizeIcon.setImageResource(R.mipmap.icon_action_text_size_16sp);
                    break;
                case R.id.tvSizeMin:
                    mEditor.setFontSize(3);
                    sizeIcon.setImageResource(R.mipmap.icon_action_text_size_14sp);
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.tvTextColor:
                    colorPanel.setVisibility(View.VISIBLE);
                    break;
                case R.id.ivTextSize:
                    sizePanel.setVisibility(View.VISIBLE);
                    break;
                case R.id.ivTextCarmer:
                    // imageCount counts every image in the HTML, remote ones included, not only
                    // those added on this screen.
                    if (imageCount >= 30) {
                        ToastUtil.show(context, "活动详细最多插入30张图片");
                        return;
                    }
                    // The editor is focused before the pick dialog so the image inserted in
                    // onActivityResult goes into the editor.
                    if (!mEditor.isFocused()) {
                        mEditor.focusEditor();
                    }
                    pendingImageAction = R.id.ivTextCarmer;
                    getLoadingDialog().showCameraGalleryDialog();
                    break;
                case R.id.ivTextVideo:
                    mEditor.focusEditor();
                    showVideoUrlDialog((dialog, input, returnedAction) -> {
                        int finds = StringUtil.countMatches(input, new String[]{"http://", "https://"});
                        if (finds == 0 || !(input.startsWith("http://") || input.startsWith("https://"))) {
                            showToast("请输入视频地址");
                        } else if (finds > 1) {
                            showToast("存在多个视频链接");
                        } else {
                            if (input.contains("v.qq.com")) {
                                // A page link without a vid parameter is turned into a player
                                // link, using the last path segment before ".html" (or the whole
                                // segment without it) as vid. For example, ".../abc.html" gives
                                // vid "abc".
                                if (!input.contains("vid=")) {
                                    String vid;
                                    vid = input.substring(input.lastIndexOf("/") + 1, input.contains(".html") ? input.indexOf(".html") : input.length());
                                    input = "http://v.qq.com/iframe/player.html?vid=" + vid + "&auto=0";
                                }
                                // The URL is HTML-escaped before going into the src attribute so
                                // quotes or ampersands cannot break the iframe tag. The iframe is
                                // appended to the end of the current HTML, and contentHtml is
                                // updated at once.
                                String video = "<iframe height=\"250\" width=\"90%\" frameborder=0 src=\"" + TextUtils.htmlEncode(input) + "\" allowfullscreen=true></iframe>";
                                contentHtml = nullToEmpty(mEditor.getHtml()) + video;
                                mEditor.setHtml(contentHtml);
                                dialog.dismiss();
                            } else {
                                showToast("非腾讯视频链接");
                            }
                        }
                    });
                    break;
                case R.id.llCoverPic:
                    pendingImageAction = R.id.llCoverPic;
                    getLoadingDialog().showCameraGalleryDialog();
                    break;
                case R.id.right_text:
                case R.id.btnSave:
                case R.id.btnRelease:
                    if (validateArticle()) {
                        // Both flags are set before any upload starts because the upload callback
                        // and showSaveResult read them later.
                        submitRelease = view.getId() == R.id.btnRelease;
                        openPreview = view.getId() == R.id.right_text;
                        List<String> uploadObjectKeys = collectUploadPaths();
                        // With nothing local to upload the uploader is skipped and the callback
                        // runs directly on the stored URLs.
                        if (uploadObjectKeys == null || uploadObjectKeys.isEmpty()) {
                            submitWithExistingUrls();
                        } else {
                            uploader.uploadFiles(uploadObjectKeys, uploadCallback);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * First drops items whose compressed path no longer appears in contentHtml, meaning the image
     * was deleted in the editor, and deletes both of their files; walking from the end keeps
     * removals from skipping items. contentHtml is non-empty here because validateArticle ran
     * first. The result lists a new cover first, then originals of items not yet uploaded in list
     * order, the order the upload callback pairs on.
     */
    private List<String> collectUploadPaths() {
        for (int i = imageItems.size() - 1; i >= 0; i--) {
            if (!contentHtml.contains(imageItems.get(i).compressedPath)) {
                ImageItem item = imageItems.get(i);
                File resizeFile = new File(item.compressedPath);
                if (resizeFile.exists()) {
                    resizeFile.delete();
                }
                File imageFile = new File(item.originalPath);
                if (imageFile.exists()) {
                    imageFile.delete();
                }
                imageItems.remove(item);
            }
        }
        List<String> result = new ArrayList<>();
        if (isNotEmpty(coverPath)) {
            // The cover field holds the local coverPath, set in onActivityResult.
            result.add(article.getCover());
        }
        for (int i = 0; i < imageItems.size(); i++) {
            if (!imageItems.get(i).uploaded) {
                result.add(imageItems.get(i).originalPath);
            }
        }
        return result;
    }

    /**
     * Runs the upload callback without uploading; every remaining item is already uploaded and
     * coverPath is empty, so the callback uses each item's stored remoteUrl and consumes none of
     * the joined URLs.
     */
    private void submitWithExistingUrls() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < imageItems.size(); i++) {
            sb.append(imageItems.get(i).remoteUrl);
            if (i != imageItems.size() - 1) {
                sb.append(",");
            }
        }
        uploadCallback.onUploaded(sb.toString());
    }

    /**
     * Checks run in order cover, title, content, board, digest; the first failure shows a toast
     * and returns false before any form value is written into article. Only a full pass copies
     * digest, title, board and reward state.
     */
    private boolean validateArticle() {
        if (isEmpty(article.getCover())) {
            ToastUtil.show(context, "封面图片不能为空");
            return false;
        }

        if (isEmpty(etArticleTitle.getText().toString().trim())) {
            ToastUtil.show(context, "请填写文章标题");
            return false;
        }
        if (isEmpty(contentHtml)) {
            ToastUtil.show(context, "文章内容不能为空");
            return false;
        } else {
            List<String> existImageUrl = StringUtil.extractImageUrls(contentHtml);
            String contentHtmlTemp = contentHtml;
            for (String imgUrl : existImageUrl) {
                contentHtmlTemp = contentHtmlTemp.replace(imgUrl, "");
            }
            // After HTML tags are removed the content needs at least 10 Chinese characters, so
            // images alone never pass.
            if (StringUtil.countChineseChars(StringUtil.removeHtmlTags(contentHtml)) < 10) {
                ToastUtil.show(context, "文章详细描述内容不能小于10个汉字");
                return false;
            }
        }
        if (rgArticleType.getCheckedRadioButtonId() == -1) {
            ToastUtil.show(context, "请选择文章类型");
            return false;
        }
        String digest = etDigest.getText().toString().trim();
        if (isNotEmpty(digest)) {
            if (StringUtil.countChineseChars(digest) > 120) {
                ToastUtil.show(context, "文章摘要内容过多");
                return false;
            }
            article.setForumAbstract(digest);
        } else if (isNotEmpty(article.getForumAbstract())) {
            article.setForumAbstract(digest);
        }
        article.setTitle(etArticleTitle.getText().toString().trim());
        for (View view : boardViews) {
            RadioButton radioButton = (RadioButton) view;
            if (radioButton.isChecked()) {
                // The tag holds the int board id set in showMyBoards.
                int boradId = (int) view.getTag();
                article.setBoradId(boradId);
                break;
            }
        }
        // 0 for reward enabled and -1 for disabled, matching how fillArticleView reads it.
        article.setPresent(swEnableReward.isChecked() ? 0 : -1);
        return true;
    }

    @Override
    public void showSaveResult(SaveOrReleaseArticle result) {
        if (result == null) {
            return;
        }
        // The id is stored on the shared article, so a later save after preview sends the same
        // object carrying that id.
        article.setId(result.getId());
        // Preview keeps this screen open for more edits; a plain save returns the id to the caller
        // and finishes.
        if (openPreview) {
            String forumPreviewUrl = UrlConstants.forumPreviewUrl + result.getId();
            WebViewActivity.start(context, forumPreviewUrl, "预览");
        } else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_ARTICLE_ID, result.getId());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void showReleaseResult(SaveOrReleaseArticle result) {
        if (result == null) {
            return;
        }
        // A null result leaves the screen as it is; otherwise the id is returned and the screen
        // finishes.
        article.setId(result.getId());
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ARTICLE_ID, result.getId());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private String buildCoverSizeParam(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;

        String param;
        if (bitmapWidth > bitmapHeight) {
            int height = bitmapHeight * 3 / 7;
            if (height > bitmapWidth) {
                param = "?x-oss-process=image/resize,m_lfit,h_" + bitmapWidth + ",w_" + (bitmapWidth * 7 / 3);
            } else {
                param = "?x-oss-process=image/resize,m_lfit,h_" + bitmapHeight + ",w_" + height;
            }
        } else {
            param = "?x-oss-process=image/resize,m_lfit,h_" + bitmapWidth + ",w_" + (bitmapWidth * 7 / 3);
        }
        return param;
    }

    /**
     * Passes the trimmed text and action code 1; the confirm button does not dismiss, so the
     * listener closes the dialog only on accepted input and errors keep it open.
     */
    public void showVideoUrlDialog(DialogInputListener listener) {
        Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        dialog.setContentView(R.layout.dialog_video_url);

        EditText etContent;
        etContent = (EditText) dialog.findViewById(R.id.etContent);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.btnUsing).setOnClickListener(view -> {
            listener.onClick(dialog, etContent.getText().toString().trim(), 1);
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Temp files go first, then the editor's child views are removed and it is destroyed
        // before super.onDestroy.
        deleteTempFiles();
        if (isNotEmpty(mEditor)) {
            mEditor.removeAllViews();
            mEditor.destroy();
        }
        super.onDestroy();
    }

    /**
     * Deletes the original and compressed file of each remaining item, and the picked cover file
     * only while coverPath is set, which the upload callback clears after a cover upload.
     */
    private void deleteTempFiles() {
        if (isNotEmpty(imageItems)) {
            for (ImageItem item : imageItems) {
                File resizeFile = new File(item.compressedPath);
                if (resizeFile.exists()) {
                    resizeFile.delete();
                }
                File imageFile = new File(item.originalPath);
                if (imageFile.exists()) {
                    imageFile.delete();
                }
            }
        }
        if (isNotEmpty(coverPath)) {
            File coverFile = new File(coverPath);
            if (coverFile.exists()) {
                coverFile.delete();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null data, as from a cancelled pick, is ignored; only camera and gallery codes are
        // handled, and super always runs.
        if (data != null) {
            if (requestCode == GalleryOrCameraActivity.CAMERA_CODE || requestCode == GalleryOrCameraActivity.GALLERY_CODE) {
                switch (this.pendingImageAction) {
                    case R.id.ivTextCarmer:
                        ImageItem imageItem = new ImageItem();
                        // The original is kept for upload, while the scaled copy is what the
                        // editor shows; its path in contentHtml is how collectUploadPaths and the
                        // upload callback find the image.
                        imageItem.originalPath = new File(data.getStringExtra("url")).getAbsolutePath();
                        String compressedPath = ImageUtil.create().scaleAndSaveImage(imageItem.originalPath, 200).getPath();
                        mEditor.insertImage(compressedPath, "Image" + System.currentTimeMillis());
                        imageItem.compressedPath = compressedPath;
                        this.imageItems.add(imageItem);
                        break;
                    case R.id.llCoverPic:
                        // The cover is set on the article at once so validateArticle's cover check
                        // passes, and it is displayed from the local file.
                        this.coverPath = new File(data.getStringExtra("url")).getAbsolutePath();
                        this.article.setCover(this.coverPath);
                        ensureCoverView();
                        ImageDisplayUtil.display("file://" + this.coverPath, coverView);
                        break;
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One inline image: originalPath is what gets uploaded, compressedPath is the text placed in
     * the editor HTML, and remoteUrl and uploaded are set by the upload callback.
     */
    private class ImageItem {
        public String originalPath;
        public String compressedPath;
        public String remoteUrl;
        public boolean uploaded = false;
    }

    /**
     * Id 0 opens a new article and any other id edits that article; the result comes back to the
     * calling activity.
     */
    public static void start(Activity context, int articleId, int requestCode) {
        Intent intent = new Intent(context, ActivityCreateEditArticle.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Always opens a new article, with the result delivered to the fragment.
     */
    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ActivityCreateEditArticle.class);
        intent.putExtra(EXTRA_ARTICLE_ID, 0);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Shortcut for a new article from an activity.
     */
    public static void start(Activity context, int requestCode) {
        start(context, 0, requestCode);
    }
}
