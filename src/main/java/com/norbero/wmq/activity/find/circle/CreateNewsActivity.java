/*
 * Composes a post of trimmed text plus either up to 9 images or up to 4 recorded voice clips,
 * never both: refreshButtons and setMediaType show only the panel of whichever list is non-empty
 * and disable the other media button. Drafts are kept in preferences under keys prefixed with the
 * user key; initData restores them, and leaving the screen either writes or clears them.
 * Publishing runs through submitNews, which checks length and sensitive words, uploads any media
 * through OssUploader into newsParam, and then asks the presenter for loadUserDefaultInfo. The
 * showUserInfo and showUserInfoError callbacks both end in createNews, and onNewsCreated clears
 * the draft and finishes with RESULT_OK.
 */
package com.norbero.wmq.activity.find.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tool.util.OssUploader;
import com.tool.util.SensitiveWordFilter;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.tool.util.ViewUtils;
import com.tool.util.JsonUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.GalleryOrCameraActivity;
import com.norbero.wmq.mvp.contract.find.circle.CreateNewsContract;
import com.norbero.wmq.activity.utils.record.voice.AudioPlayer;
import com.norbero.wmq.activity.utils.record.voice.RecordView;
import com.norbero.wmq.activity.workplace.PerfectInfoActivity;
import com.norbero.wmq.adapter.VoiceAdapter;
import com.norbero.wmq.adapter.VoiceAdapter.Voice;
import com.norbero.wmq.adapter.ImageGridAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.find.circle.CreateNewsParam;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.trend.presenter.TrendPublishPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.ActivityPhoto;
import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 发布动态：文字，另可附最多9张图片或4段语音
 */

public class CreateNewsActivity extends MvpActivity implements CreateNewsContract.View2 {
    /**
     * Key suffixes for the draft; each is stored as AppSession.getUserKey() + "_" + suffix, so
     * every user's draft is kept apart.
     */
    private static final String CACHE_IMAGES = "cacheImages";
    private static final String CACHE_VOICES = "cacheVoices";
    private static final String CACHE_CONTENT = "cacheContent";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btnRelease)
    Button btnRelease;
    @BindView(R.id.etCotent)
    EditText etCotent;
    @BindView(R.id.tvMaxLength)
    TextView tvMaxLength;
    @BindView(R.id.gvImage)
    GridView gvImage;
    @BindView(R.id.lvVoice)
    ListView lvVoice;
    @BindView(R.id.btnImage)
    Button btnImage;
    @BindView(R.id.btnVoice)
    Button btnVoice;
    @BindView(R.id.flVoice)
    FrameLayout flVoice;

    /**
     * The adapters are built on these exact list objects, so code mutates the lists in place and
     * then calls notifyDataSetChanged instead of replacing them.
     */
    private ArrayList<String> images;
    private ImageGridAdapter imageAdapter;
    private List<Voice> voices;
    private VoiceAdapter voiceAdapter;
    private RecordView voiceRecorder;

    /**
     * Null until the first submit; it also marks whether media has already been uploaded, and
     * onUploadFailed sets it back to null.
     */
    private CreateNewsParam newsParam;

    private final int TYPE_IMAGE = 1;
    private final int TYPE_VOICE = 1 << 1;
    private final int TYPE_BOTH = TYPE_IMAGE | TYPE_VOICE;

    /**
     * Passed to the image adapter and the picker; setMediaType compares list sizes with ==, so a
     * button is disabled exactly when its limit is reached.
     */
    private byte maxImageCount = 9;
    private byte maxVoiceCount = 4;
    /**
     * The toast in submitNews spells out 1000 itself, so changing this limit leaves that message
     * unchanged.
     */
    private int maxContentLength = 1000;

    @Override
    public BasePresenter createPresenter(Context context) {
        // Callers elsewhere cast presenter to CreateNewsContract.Presenter, so newPresenter must
        // return that type.
        return newPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_create;
    }

    @Override
    public void initViews() {
        setSwipeBackEnabled(false);
        // Publishing starts disabled; refreshButtons enables it once there is non-blank text or
        // any media.
        btnRelease.setEnabled(false);

        initImageGrid();
        initVoiceList();

        // 限制文本长度，并统计剩余可输入字数
        ViewUtils.limitTextLengthWithCounter(etCotent, tvMaxLength, maxContentLength);
        // Only afterTextChanged does work: each edit re-evaluates the publish and media buttons.
        etCotent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshButtons();
            }
        });
    }

    private void initImageGrid() {
        // initViews must run before initData, because restoreDraft fills these lists and notifies
        // these adapters.
        images = new ArrayList<>();
        imageAdapter = new ImageGridAdapter(context, images);
        imageAdapter.setMaxCount(maxImageCount);
        gvImage.setAdapter(imageAdapter);
        gvImage.setOnItemClickListener((parent, view, position, id) -> {
            // Image cells open the full-screen viewer; any other cell opens the picker.
            if (imageAdapter.isImagePosition(position)) {
                Intent intent = new Intent(context, ActivityPhoto.class);
                intent.putExtra("data", images);
                intent.putExtra("position", position);
                // Request code 3 comes back through onActivityResult like picker code 2, replacing
                // images with the "select_result" list.
                startActivityForResult(intent, 3);
            } else {
                openImagePicker();
            }
        });

        gvImage.setOnItemLongClickListener((parent, view, position, id) -> {
            if (imageAdapter.isImagePosition(position)) {
                // Choice 1 confirms the delete; position is the cell captured at the long press,
                // and refreshButtons hides the grid again if no image is left.
                getLoader().showCancelConfirm("确定删除该图片", (dialog, which, position1) -> {
                    if (position1 == 1) {
                        images.remove(position);
                        imageAdapter.notifyDataSetChanged();
                        refreshButtons();
                    }
                });
            }
            // Returning true consumes the long press, so the item click listener does not also
            // fire.
            return true;
        });
    }

    private void initVoiceList() {
        voices = new ArrayList<>();
        voiceAdapter = new VoiceAdapter(context, voices);
        voiceAdapter.setListener(new VoiceAdapter.OnVoiceActionListener() {
            /**
             * 播放语音
             */
            @Override
            public void onVoiceClick(TextView tv, String url) {
                // The cast requires the text view's left compound drawable to be an
                // AnimationDrawable; the player receives it together with the url.
                AnimationDrawable drawable = (AnimationDrawable) tv.getCompoundDrawables()[0];
                AudioPlayer.getInstance().play(url, drawable);
            }

            /**
             * 删除本地语音
             */
            @Override
            public void onDeleteClick(View view, int pos) {
                // Removing a clip also deletes its recorded file, because a clip's url is a local
                // file path until upload.
                Voice voice = voices.remove(pos);
                File file = new File(voice.getUrl());
                if (file.exists()) {
                    file.delete();
                }
                voiceAdapter.notifyDataSetChanged();
                refreshButtons();
            }
        });
        lvVoice.setAdapter(voiceAdapter);

        // On finish the recorder is hidden and the clip is appended as deletable; setMediaType(1)
        // then switches to voice mode and, at the fourth clip, disables further recording.
        voiceRecorder = new RecordView(context, flVoice) {
            @Override
            public void onRecordFinish(@NonNull File file, String path, int seconds) {
                voiceRecorder.hide();
                Voice voice = new Voice(path, seconds);
                voice.setCanDel(true);
                voices.add(voice);

                voiceAdapter.notifyDataSetChanged();
                setMediaType((byte) 1);
            }
        };
        // 15 * 60 = 900 seconds per clip.
        voiceRecorder.setMaxSeconds(15 * 60);    // 15分钟
        voiceRecorder.bindTriggerViews(etCotent, tvMaxLength);
    }

    @Override
    public void initData() {
        restoreDraft();
    }

    @OnClick({R.id.back, R.id.btnRelease, R.id.btnImage, R.id.btnVoice, R.id.ivEmoji, R.id.ivCall, R.id.ivLocal})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.btnImage:
                openImagePicker();
                break;
            case R.id.btnVoice:
                // The voice button toggles the recorder and dismisses the soft keyboard before
                // showing it.
                if (voiceRecorder.isShowing()) {
                    voiceRecorder.hide();
                } else {
                    inputMethodManager.hideSoftInputFromWindow(etCotent.getWindowToken(), 0);
                    voiceRecorder.show();
                }
                break;
            case R.id.btnRelease:
                // Blocks rapid repeat taps; a second tap during an upload would find newsParam
                // already set and call loadUserDefaultInfo before the media URL is filled in.
                ViewUtils.disableTemporarily(view);

                submitNews();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // An enabled publish button is used as the sign that there is something to save. Choice 1
        // ("是") caches the draft, any other choice clears it, and the screen finishes either way.
        if (btnRelease.isEnabled()) {
            getLoader().showConfirm("是否本地保存未发布内容", "否", "是", (dialog, which, position) -> {
                if (position == 1) {
                    cacheDraft();
                } else {
                    clearDraft();
                }

                finish();
            });
        } else {
            clearDraft();
            finish();
        }
    }

    private void refreshButtons() {
        // 只添加一类，选中该类，禁用其它
        if (isNotEmpty(images)) {
            setMediaType((byte) 0);
        } else if (isNotEmpty(voices)) {
            setMediaType((byte) 1);
        } else {
            // 启用或禁用发布
            String content = etCotent.getText().toString().trim();
            btnRelease.setEnabled(isNotEmpty((Object) content));

            // 同时提供两种的选择
            btnImage.setEnabled(true);
            btnVoice.setEnabled(true);
            gvImage.setVisibility(View.GONE);
            lvVoice.setVisibility(View.GONE);
            voiceRecorder.hide();
        }
    }

    /**
     * 选中 图片 或者 语音 一种
     *
     * @param type 0 图片，其它 语音
     */
    private void setMediaType(byte type) {
        // Media alone is enough to publish, so this enables publishing even when the text is
        // empty.
        btnRelease.setEnabled(true);

        boolean isImage = type == 0;

        btnImage.setEnabled(isImage);
        btnVoice.setEnabled(!isImage);

        gvImage.setVisibility(isImage ? View.VISIBLE : View.GONE);
        lvVoice.setVisibility(isImage ? View.GONE : View.VISIBLE);

        if (isImage) {
            // For example, with 8 images the add button stays on; the 9th image turns it off.
            if (images.size() == maxImageCount) {
                btnImage.setEnabled(false);
            }
        } else {
            // Reaching 4 clips also closes an open recorder, so no fifth recording can start.
            if (voices.size() == maxVoiceCount) {
                voiceRecorder.hide();
                btnVoice.setEnabled(false);
            }
        }
    }

    /**
     * 提交动态
     */
    private void submitNews() {
        String content = etCotent.getText().toString().trim();
        // The length is measured by StringUtil.getCharCount, not String.length, and compared with
        // maxContentLength.
        if (StringUtil.getCharCount(content) > maxContentLength) {
            showToast("您输入的字符过长，不能超过1000字符");
            return;
        }

        // 检查敏感词
        if (checkSensitiveWords(content)) {
            return;
        }

        // On a first attempt the type is chosen by which list is non-empty: 0 for images, 1 for
        // voices. On later attempts the uploaded URLs are kept, and only the text is refreshed
        // before asking the presenter again.
        if (isEmpty(newsParam)) {
            if (isNotEmpty(images)) {
                newsParam = new CreateNewsParam(0);
                uploadFiles(images);
                return;
            }

            if (isNotEmpty(voices)) {
                newsParam = new CreateNewsParam(1);
                uploadFiles(Voice.getUrls(voices));
                return;
            }

            // A text-only post uses the no-argument constructor and uploads nothing.
            newsParam = new CreateNewsParam();
            newsParam.setContent(content);

            ((CreateNewsContract.Presenter) presenter).loadUserDefaultInfo();
        } else {
            newsParam.setContent(content);
            ((CreateNewsContract.Presenter) presenter).loadUserDefaultInfo();
        }
    }

    /**
     * 检查敏感词汇
     *
     * @param content 需要检查的字符串
     * @return true 包含敏感词汇
     */
    private boolean checkSensitiveWords(String content) {
        if (!content.isEmpty()) {
            List<String> sensitiveWords = SensitiveWordFilter.findSensitiveWords(content);
            if (isNotEmpty(sensitiveWords)) {
                StringBuilder sb = new StringBuilder();
                sb.append("发布的内容包含(");

                // For example, 5 matches show only the first 3, joined by "、".
                int count = sensitiveWords.size();
                if (count > 3) {
                    count = 3;
                }
                for (int i = 0; i < count; i++) {
                    sb.append(sensitiveWords.get(i));
                    if (i < count - 1) {
                        sb.append("、");
                    }
                }
                sb.append(")等敏感词，请先行修改！");

                getLoader().showHint(sb.toString());

                return true;
            }
        }
        return false;
    }

    /**
     * 上传本地资源
     */
    private void uploadFiles(List<String> files) {
        OssUploader ossUploader = new OssUploader(context, true);
        // Fills newsParam by its objType: images store the remote URL directly, while voices first
        // pass it through Voice.encodeUrlLengths with the current clip list.
        ossUploader.uploadFiles(files, new OssUploader.UploadCallback() {
            @Override
            public void onUploaded(String remoteUrl) {
                switch (newsParam.getObjType()) {
                    // 图片
                    case 0: {
                        newsParam.setImage(remoteUrl);
                        break;
                    }
                    // 音频
                    case 1: {
                        remoteUrl = Voice.encodeUrlLengths(voices, remoteUrl);
                        newsParam.setAudio(remoteUrl);
                        break;
                    }
                }

                // The text is read again here, so edits made during the upload are included.
                String content = etCotent.getText().toString().trim();
                newsParam.setContent(content);

                // The presenter call is posted to the UI thread, since this callback is run from
                // inside the uploader.
                runOnUiThread(() -> ((CreateNewsContract.Presenter) presenter).loadUserDefaultInfo());
            }

            @Override
            public void onUploadFailed(String msg) {
                // Resetting makes the next publish tap upload the files again from the start.
                newsParam = null;
                showToast(msg);
            }
        });
    }

    /**
     * 打开图片选择
     */
    private void openImagePicker() {
        // origin(images) passes the current selection in; the result comes back as request code 2
        // and replaces images.
        MultiImageSelector.create(context)
                .showCamera(true)
                .count(maxImageCount)
                .single()
                .multi()
                .origin(images)
                .start(this, 2);
    }

    /**
     * 缓存草稿
     */
    private void cacheDraft() {
        // Clearing first stops a part that is now empty from surviving from an older draft; only
        // non-empty parts are written.
        clearDraft();
        Gson gson = new Gson();

        String localImages = null, localVoices = null;
        if (isNotEmpty(images)) {
            StringBuilder sb = new StringBuilder();
            for (String image : images) {
                // Each path gets a trailing comma, for example "a.jpg,b.jpg,"; split(",") in
                // restoreDraft drops the trailing empty item and returns the two paths.
                sb.append(image).append(",");
            }
            localImages = sb.toString();
        }
        if (isNotEmpty(voices)) {
            // Clips are saved as JSON so that each Voice keeps its fields, which restoreDraft
            // parses back with JsonUtil.parseList.
            localVoices = gson.toJson(voices);
        }
        String content = etCotent.getText().toString().trim();

        String prefix = AppSession.getUserKey() + "_";
        if (isNotEmpty((Object) localImages)) {
            PrefsHelper.putString(prefix + CACHE_IMAGES, localImages);
        }
        if (isNotEmpty((Object) localVoices)) {
            PrefsHelper.putString(prefix + CACHE_VOICES, localVoices);
        }
        if (isNotEmpty((Object) content)) {
            PrefsHelper.putString(prefix + CACHE_CONTENT, content);
        }
    }

    /**
     * 还原草稿
     */
    private void restoreDraft() {
        String prefix = AppSession.getUserKey() + "_";
        if (PrefsHelper.contains(prefix + CACHE_IMAGES)) {
            String localImages = PrefsHelper.getString(prefix + CACHE_IMAGES);
            if (isNotEmpty((Object) localImages)) {
                String[] arr = localImages.split(",");
                images.addAll(Arrays.asList(arr));
                imageAdapter.notifyDataSetChanged();
            }
        }
        if (PrefsHelper.contains(prefix + CACHE_VOICES)) {
            String localVoices = PrefsHelper.getString(prefix + CACHE_VOICES);
            List<Voice> dVoices = JsonUtil.parseList(localVoices, Voice.class);
            voices.addAll(dVoices);
            voiceAdapter.notifyDataSetChanged();
        }
        if (PrefsHelper.contains(prefix + CACHE_CONTENT)) {
            String content = PrefsHelper.getString(prefix + CACHE_CONTENT);
            if (isNotEmpty((Object) content)) {
                etCotent.setText(content);
                etCotent.setSelection(content.length());
            }
        }

        // Runs after all parts are restored, so the visible panel and the publish state match the
        // restored lists and text.
        refreshButtons();
    }

    /**
     * 清除草稿
     */
    private void clearDraft() {
        String prefix = AppSession.getUserKey() + "_";
        PrefsHelper.remove(prefix + CACHE_IMAGES);
        PrefsHelper.remove(prefix + CACHE_VOICES);
        PrefsHelper.remove(prefix + CACHE_CONTENT);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Playback stops whenever the screen is paused; onDestroy releases the shared player
        // before the activity is torn down.
        AudioPlayer.getInstance().stop();
    }

    @Override
    protected void onDestroy() {
        AudioPlayer.getInstance().release();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case GalleryOrCameraActivity.GALLERY_CODE:
            case GalleryOrCameraActivity.CAMERA_CODE:
                // Camera and gallery results carry a single path in "url", which is appended and
                // switches to image mode.
                if (isNotEmpty(data)) {
                    String imagePath = data.getStringExtra("url");
                    images.add(new File(imagePath).getAbsolutePath());
                    imageAdapter.notifyDataSetChanged();
                    setMediaType((byte) 0);
                }
                break;
            default:
                // The other codes act only on RESULT_OK; a cancelled profile screen (code 1)
                // publishes nothing, and newsParam is kept for the next tap.
                if (resultCode == RESULT_OK) {
                    switch (requestCode) {
                        // Request code 1 is the last argument passed to PerfectInfoActivity.start
                        // in showUserInfo; success there continues straight to publish.
                        case 1: {
                            ((CreateNewsContract.Presenter) presenter).createNews(newsParam);
                            break;
                        }
                        case 2:
                        case 3: {
                            // Replaces the whole list instead of appending, because both the
                            // picker and the viewer return the full current selection.
                            ArrayList<String> selectImages = data.getStringArrayListExtra("select_result");
                            images.clear();
                            images.addAll(selectImages);
                            imageAdapter.notifyDataSetChanged();
                            refreshButtons();
                            break;
                        }
                    }
                }
                break;
        }

    }

    public CreateNewsContract.Presenter newPresenter(Context context) {
        return new TrendPublishPresenter(context, this);
    }

    @Override
    public void onNewsCreated() {
        // The published draft is removed so it is not restored next time; RESULT_OK tells the
        // caller a post was created.
        clearDraft();

        setResult(RESULT_OK);
        finish();
    }

    /**
     * 打开个人信息完善页面
     *
     * @param title 标题
     * @param hint  输入内容的提示信息
     */
    @Override
    public void showUserInfo(String title, String hint) {
        // The title and hint are forwarded unchanged, with 0 as the mode byte.
        PerfectInfoActivity.start(this, (byte) 0, title, hint, 1);
    }

    @Override
    public void showUserInfoError() {
        ((CreateNewsContract.Presenter) presenter).createNews(newsParam);
    }
}
