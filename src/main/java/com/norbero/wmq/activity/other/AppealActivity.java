/*
 * Lets the user write an appeal against a complaint and attach up to three images; the complaint
 * id arrives as an intent extra set by start. On submit the text is checked, and without images
 * addAppeal is called at once. With images, the checked text is kept in appealContent and the
 * images are uploaded first, after which the handler's upload message calls addAppeal with the
 * upload result. The add-appeal message shows a hint dialog whose callback finishes with
 * RESULT_OK. The grid adapter shares the selectedPaths list, so changing that list and notifying
 * the adapter is how the grid redraws.
 */
package com.norbero.wmq.activity.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.ImageGridAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.ArrayList;

import me.nereo.multi_image_selector.ActivityPhoto;
import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 申诉界面
 */
public class AppealActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Key used by start and by both reads of the id; a missing extra reads as -1, which
     * submitAppeal rejects.
     */
    private static final String EXTRA_COMPLAIN_ID = "complainId";

    private EditText contentEdit;
    private TextView maxLengthView;
    private GridView picGrid;
    private ImageGridAdapter picAdapter;

    private BaseBizInteface.ComplaintBiz appealBiz;
    // 照片
    private final int REQUEST_SELECT_PIC = 0x999;
    private final int REQUEST_PREVIEW_PIC = 0x998;
    /**
     * Shared with picAdapter, so it is changed in place and followed by notifyDataSetChanged
     * rather than replaced with a new list.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    // 已校验的申诉内容，图片上传成功后提交
    private String appealContent;

    /**
     * Limit used by the counter and by submitAppeal; typing past it is allowed, but the counter
     * turns red and submit refuses.
     */
    private int maxLength = 300;

    @Override
    public void initVariables() {
        super.initVariables();
        if (isHandlerReleased()) {
            // Built only when the base class reports no handler, and passed to both appealBiz
            // calls so their replies arrive here.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case BaseBizInteface.ComplaintBiz.MSG_ADD_APPEAL:
                            getLoader().showHintWithCallback("申诉成功\n平台会在3-5个工作日内完成处理!", (dialog, text, which) -> {
                                setResult(RESULT_OK);
                                finish();
                            });
                            break;
                        // Message 4100 sends the complaint, with msg.obj in the same argument slot
                        // that holds "" when no images are chosen. The text checked at submit time
                        // is sent, so edits made in the meantime are not included.
                        case BaseBizInteface.ComplaintBiz.MSG_UPLOAD_PICS:
                            int id = getIntent().getIntExtra(EXTRA_COMPLAIN_ID, -1);
                            String content = appealContent;
                            appealBiz.addAppeal(id, content, (String) msg.obj, handler);
                            break;
                    }
                    // Every message, handled here or not, is passed on to the base handler
                    // afterwards.
                    super.handleMessage(msg);
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal);
        initViews();
        bindListeners();
        setupPicGrid();
        appealBiz = new BaseBizInteface.ComplaintBiz(context);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title)).setText("我要申诉");
        contentEdit = (EditText) findViewById(R.id.etContent);
        maxLengthView = (TextView) findViewById(R.id.tvMaxLength);
        picGrid = (GridView) findViewById(R.id.gvAppealPic);
    }

    private void bindListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tvAppeal).setOnClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 120 characters show 120/300, and 301 characters show 301/300 in
                // red.
                if (s.length() <= maxLength) {
                    maxLengthView.setText(s.length() + "/" + maxLength);
                } else {
                    maxLengthView.setText(Html.fromHtml("<font color='red'>"
                            + s.length() + "/" + maxLength + "</font>"));
                }
            }
        });
    }

    private void setupPicGrid() {
        maxLengthView.setText("0/" + maxLength); // 初始化字数提示
        picAdapter = new ImageGridAdapter(context, selectedPaths);
        picAdapter.setMaxCount(3); // 设置最大图片选择数
        picGrid.setAdapter(picAdapter);
        picGrid.setOnItemClickListener((parent, view, position, id) -> {
            // Positions holding an image open the preview with the whole list and the tapped
            // index; any other position adds images.
            if (picAdapter.isImagePosition(position)) {
                // 预览已选图片
                Intent intent = new Intent(context, ActivityPhoto.class);
                intent.putExtra("data", selectedPaths);
                intent.putExtra("position", position);
                startActivityForResult(intent, REQUEST_PREVIEW_PIC);
            } else {
                // 添加图片
                MultiImageSelector.create(context)
                        .showCamera(true)
                        .count(picAdapter.getMaxCount())
                        .single()
                        .multi()
                        .origin(selectedPaths)
                        .start(this, REQUEST_SELECT_PIC);
            }
        });
        // 长按删除当前位置的图片
        picGrid.setOnItemLongClickListener((parent, view, position, id) -> {
            if (picAdapter.isImagePosition(position)) {
                getLoader().showCancelConfirm("确定删除该图片", (dialog, text, which) -> {
                    if (which == 1) {
                        // The grid position is used directly as the index into selectedPaths.
                        selectedPaths.remove(position);
                        picAdapter.notifyDataSetChanged();
                    }
                });
            }
            // Returning true consumes the long press, so the ordinary item click does not also
            // fire.
            return true;
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvAppeal:
                submitAppeal();
                break;
        }
    }

    private void submitAppeal() {
        // Double quotes become single quotes before the checks; this keeps the length the same, so
        // the limit applies to the text as typed.
        String content = contentEdit.getText().toString().trim().replace("\"","'");
        if (isEmpty(content)) {
            contentEdit.requestFocus();
            contentEdit.setError("申诉内容不能为空");
        } else if (content.length() > maxLength) {
            contentEdit.requestFocus();
            contentEdit.setError("申诉内容字数过多");
        } else {
            // The id is checked only after the text passes, and a missing id stops the request
            // with a toast.
            int id = getIntent().getIntExtra(EXTRA_COMPLAIN_ID, -1);
            if (id == -1) {
                ToastUtil.show(context, "请求失败：参数有误");
            } else if (selectedPaths.isEmpty()) {
                appealBiz.addAppeal(id, content, "", handler);
            } else {
                // 先上传图片
                appealContent = content;
                appealBiz.uploadImages(selectedPaths, handler);
                // 上传成功后再申诉
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled selector or preview results leave the list as it was; on success the returned
        // list wholly replaces the current selection.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_PIC:
                case REQUEST_PREVIEW_PIC:
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    selectedPaths.clear();
                    selectedPaths.addAll(result);
                    picAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 申诉
     */
    public static void start(Activity activity, int id, int requestCode) {
        // Started for a result, so the caller receives RESULT_OK once the appeal has been added.
        Intent intent = new Intent(activity, AppealActivity.class);
        intent.putExtra(EXTRA_COMPLAIN_ID, id);
        activity.startActivityForResult(intent, requestCode);
    }

}
