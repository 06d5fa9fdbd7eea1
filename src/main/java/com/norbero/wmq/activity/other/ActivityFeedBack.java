/*
 * Collects a feedback text of up to 300 length units, measured by StringUtil.getLength, plus up to
 * three images picked through a grid. On submit the text is validated first. If images are
 * selected they are uploaded with OssUploader and the returned comma-separated paths are used. The
 * text, fixed type fields and image entries are then serialised to JSON with Gson. After the user
 * closes a hint dialog, that JSON is returned to the caller as the "result" extra with RESULT_OK
 * rather than being sent from here.
 */
package com.norbero.wmq.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tool.util.OssUploader;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.GalleryOrCameraActivity;
import com.norbero.wmq.adapter.ImageGridAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.msg.FeedBackImg;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.nereo.multi_image_selector.ActivityPhoto;

public class ActivityFeedBack extends BaseActivity implements View.OnClickListener {

    private TextView maxLengthHint;
    private EditText contentInput;
    private GridView imageGrid;
    private ImageGridAdapter imageAdapter;
    /**
     * Request code for the photo viewer, whose RESULT_OK reply replaces the whole selection.
     */
    private final int REQUEST_PICK_IMAGE = 2456;
    /**
     * The same list object is shared with imageAdapter, so it is always changed in place and
     * followed by notifyDataSetChanged.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Used by both the live counter and validateContent, so the two always agree on the limit.
     */
    private int maxLength = 300;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        bindListeners();
        setupImageGrid();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title)).setText("意见反馈");
        contentInput = (EditText) findViewById(R.id.etContent);
        maxLengthHint = (TextView) findViewById(R.id.tvMaxLength);
        imageGrid = (GridView) findViewById(R.id.gvAppealPic);
    }

    private void bindListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tvSubmit).setOnClickListener(this);

        contentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing past the limit is not blocked or truncated: 305 units shows a red
                // "305/300", and validateContent then refuses to submit.
                int length = StringUtil.getLength(s.toString());
                if (length <= maxLength) {
                    maxLengthHint.setText(length + "/" + maxLength);
                } else {
                    maxLengthHint.setText(Html.fromHtml("<font color='red'>" + length + "/" + maxLength + "</font>"));
                }
            }
        });
    }

    private void setupImageGrid() {
        // The watcher only runs on text changes, so the counter is set once here for the empty
        // field.
        maxLengthHint.setText("0/" + maxLength);

        imageAdapter = new ImageGridAdapter(context, selectedImages);
        imageAdapter.setMaxCount(3);
        imageGrid.setAdapter(imageAdapter);

        imageGrid.setOnItemClickListener((parent, view, position, id) -> {
            // An image cell opens the viewer with the full list and the tapped index; any other
            // cell (the add slot) opens the camera or gallery dialog.
            if (imageAdapter.isImagePosition(position)) {
                Intent intent = new Intent(context, ActivityPhoto.class);
                intent.putExtra("data", selectedImages);
                intent.putExtra("position", position);
                startActivityForResult(intent, REQUEST_PICK_IMAGE);
            } else {
                getLoadingDialog().showCameraGalleryDialog();
            }
        });

        // Long-press deletes only after confirmation with which == 1, removing the index captured
        // at press time. Returning true consumes the press so no click follows.
        imageGrid.setOnItemLongClickListener((parent, view, position, id) -> {
            if (imageAdapter.isImagePosition(position)) {
                getLoader().showCancelConfirm("确定删除该图片", (dialog, widget, which) -> {
                    if (which == 1) {
                        selectedImages.remove(position);
                        imageAdapter.notifyDataSetChanged();
                    }
                });
            }
            return true;
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvSubmit:
                if (validateContent()) {
                    if (selectedImages.isEmpty()) {
                        // With no images the form is submitted straight away with null paths, so
                        // the payload has no "imgs" key.
                        submitFeedback(contentInput.getText().toString().trim(), null);
                    } else {
                        new OssUploader(context).uploadFiles(selectedImages, new OssUploader.UploadCallback() {
                            @Override
                            public void onUploaded(String result) {
                                // Example: two selected images return "a,b", which splits into 2
                                // paths matching the selection size, so the form is submitted. A
                                // count mismatch or an empty result submits nothing and shows no
                                // message. A result with no comma is taken as a single path.
                                if (isNotEmpty(result)) {
                                    if (result.contains(",")) {
                                        String[] paths = result.split(",");
                                        if (paths.length == selectedImages.size()) {
                                            submitFeedback(contentInput.getText().toString().trim(), paths);
                                        }
                                    } else {
                                        String[] path = new String[]{result};
                                        submitFeedback(contentInput.getText().toString().trim(), path);
                                    }
                                }
                            }

                            @Override
                            public void onUploadFailed(String paths) {
                                // The selection is left as it was, so the user can tap submit
                                // again after the failure toast.
                                runOnUiThread(() -> ToastUtil.show(context, "图片上传失败，请重试"));

                            }
                        });
                    }
                }
                break;
        }
    }

    private boolean validateContent() {
        // Trimmed first, so whitespace-only text counts as empty; each failure focuses the field
        // and shows the error on it.
        String content = contentInput.getText().toString().trim();
        if (isEmpty(content)) {
            contentInput.requestFocus();
            contentInput.setError("请填写意见和反馈内容");
        } else if (StringUtil.getLength(content) > maxLength) {
            contentInput.requestFocus();
            contentInput.setError("内容字数过多");
        } else {
            return true;
        }
        return false;
    }

    private void submitFeedback(String content, String[] paths) {
        // The payload always carries type 0, contentType 2 and the trimmed content; "imgs" is
        // added only when at least one path exists.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 0);
        map.put("contentType", 2);
        map.put("content", content);
        if (paths != null && paths.length > 0) {
            List<FeedBackImg> list = new ArrayList<>();
            for (String path : paths) {
                list.add(new FeedBackImg(path));
            }
            map.put("imgs", list);
        }
        String json = new Gson().toJson(map);
        if (json != null) {
            // This may be reached from the upload callback, so the dialog is shown through
            // runOnUiThread. The JSON is put on the launching intent and returned only after the
            // user closes the hint.
            runOnUiThread(() -> getLoader().showHintWithCallback("您提交的意见与反馈内容，我们将在1-3个工作日内回复您，感谢您对星帆的支持", (dialog, widget, whichTextView) -> {
                Intent intent = getIntent();
                intent.putExtra("result", json);
                setResult(RESULT_OK, intent);
                finish();
            }));
        } else {
            ToastUtil.show(context, "数据解析失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // The viewer's "select_result" list replaces the current selection rather than
                // being appended to it.
                if (isNotEmpty(data) && requestCode == REQUEST_PICK_IMAGE) {
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    selectedImages.clear();
                    selectedImages.addAll(result);
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            // Camera and gallery report through their own result codes, and each adds one image
            // from the "url" extra as an absolute file path.
            case GalleryOrCameraActivity.GALLERY_CODE:
            case GalleryOrCameraActivity.CAMERA_CODE:
                if (isNotEmpty(data)) {
                    String result = data.getStringExtra("url");
                    selectedImages.add(new File(result).getAbsolutePath());
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
