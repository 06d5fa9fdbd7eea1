/*
 * Lets the user pick a video from the device's media library, or record a new one, and uploads it
 * in stages. First a thumbnail image goes up through uploadBiz, then the video goes up through the
 * TXUGCPublish client, and finally the returned video URL and id are submitted through uploadBiz.
 * Publish callbacks and the frame-grab thread never touch views directly: they post messages to
 * the inherited handler built in initVariables, whose switch drives the progress dialog and starts
 * each next step. selectedVideoPath and thumbUrl carry state between onActivityResult, the
 * thumbnail message and publishVideo. The handler must exist before any publish starts, because
 * publishVideo and the publish listener both send to it.
 */
package com.norbero.wmq.activity.utils;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.ugc.TXUGCPublish;
import com.tencent.ugc.TXUGCPublishTypeDef;
import com.tool.util.FileUtil;
import com.tool.util.ImageUtil;
import com.tool.util.PrefsHelper;
import com.tool.util.VodSignatureBuilder;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.utils.record.video.VideoRecordActivity;
import com.norbero.wmq.adapter.VideoListAdapter;
import com.norbero.wmq.base.LayoutActivity;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.VideoInfo;
import com.norbero.wmq.bean.company.CompanyInfoBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 上传视频界面
 */
public class VideoPagerActivity extends LayoutActivity implements View.OnClickListener {


    @BindView(R.id.video_grid)
    GridView gridView;
    @BindView(R.id.rlTemplateHint)
    View rlTemplateHint;
    @BindView(R.id.tvHint)
    TextView tvHint;
    /**
     * Created and given its progress and completion listener in initData; publishVideo reuses this
     * one instance for every upload.
     */
    private TXUGCPublish publisher;
    /**
     * Only created when the 0x07b message arrives at the start of publishVideo. It stays null
     * until the first publish, which is why onResume checks it before dismissing.
     */
    private ProgressDialog progressDialog;

    /**
     * Request code used to open VideoRecordActivity; onActivityResult only acts on results that
     * carry this code.
     */
    private final int REQUEST_RECORD = 10001;

    /**
     * Role value that selects the personal branch of uploadVideo (type 0, company 0); any other
     * role sends type 1 with the user's company id.
     */
    private final int personalRole = 0;

    private final int MSG_THUMB_READY = 0x102;

    private final int MSG_PUBLISH_OK = 1;

    private final int MSG_PUBLISH_FAILED = 2;


    /**
     * Compared against byte sizes after scaling: 30 * 1024 * 1024 = 31,457,280 bytes.
     */
    private final int maxSizeMb = 30;


    /**
     * Remote URL of the uploaded thumbnail, written by the image-upload callbacks and later sent
     * with the video URL in uploadVideo.
     */
    private String thumbUrl = "";
    private String coverUrl = "";

    /**
     * 本地路径
     */
    private String selectedVideoPath = "";

    private BaseBizInteface.DataBiz uploadBiz;

    /**
     * 是否有足够的空间进行录制
     */
    private boolean hasEnoughSpace = true;

    /**
     * Permissions needed before recording; on API 23 and above only the ones not yet granted are
     * requested.
     */
    private String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Cleared at the start of every check, so each request lists only the permissions currently
     * missing.
     */
    private List<String> pendingPermissions = new ArrayList<>();
    /**
     * 视频上传结果
     */
    public static final int RESULT_PUBLISHED = 26214;
    /**
     * Static, so it outlives this screen; it is set to 1 once the user acknowledges the
     * successful-upload alert.
     */
    public static int uploadResult = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_pager;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        uploadBiz = new BaseBizInteface.DataBiz(context);
        // If isHandlerReleased() reports false, the existing handler is kept and no new one is
        // built.
        if (!isHandlerReleased()) {
            return;
        }
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_PUBLISH_OK:
                        // The dialog is switched from the horizontal bar to a spinner while the
                        // video URL and id are submitted. The dialog must already exist here,
                        // because publishVideo posts 0x07b before the upload begins.
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        String[] resultArray = ((String) msg.obj).split(",");
                        if (isNotEmpty(resultArray) && resultArray.length > 1) {
                            if (AppSession.getUserInfo().getRole() == personalRole) {
                                uploadBiz.uploadVideo(handler, 0, 0, resultArray[0], thumbUrl, resultArray[1]);
                            } else {
                                uploadBiz.uploadVideo(handler, 1, AppSession.getUserInfo().getCompanyId(), resultArray[0], thumbUrl, resultArray[1]);
                            }
                        }
                        break;
                    case MSG_PUBLISH_FAILED:
                        progressDialog.dismiss();
                        showToast((String) msg.obj);
                        break;
                    case BaseBizInteface.DataBiz.VIDEO_UPLOADED_MSG:
                        // 视频信息已提交
                        if (AppSession.getUserInfo().getRole() == 1) {
                            CompanyInfoBean bean = AppSession.getCompanyInfo();
                            if (isNotEmpty(bean)) {
                                bean.setVideoState(1);
                            }
                        }
                        String btnMsg = getString(R.string.string_got_it);
                        getLoader().showAlertWithCallback("审核提示", "上传成功\n客服人员将在2-3工作日内完成审核\n审核通过才能展现", btnMsg, 17, false,
                                (d, which1, position) -> {
                                    // The result is set only after the user taps the button, so
                                    // the caller sees RESULT_PUBLISHED only when the alert is
                                    // dismissed.
                                    uploadResult = 1;
                                    setResult(RESULT_PUBLISHED);
                                    finish();

                                });

                        progressDialog.dismiss();
                        break;
                    case MSG_THUMB_READY:
                        // obj is null when the frame grab in onActivityResult failed; in that case
                        // nothing is uploaded and the flow stops here.
                        Uri uri = (Uri) msg.obj;
                        if (uri == null) {
                            break;
                        }
                        final String thumb = uri.getPath();
                        if (!isEmpty(thumb)) {
                            // The thumbnail is uploaded first, and publishing starts only if a
                            // non-empty URL comes back, so every published video has a thumbUrl.
                            uploadBiz.uploadImage(thumb, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    thumbUrl = (String) msg.obj;
                                    if (!isEmpty(thumbUrl)) {
                                        try {
                                            publishVideo(selectedVideoPath);
                                        } catch (Exception e) {
                                            showToast("上传失败");
                                        }
                                    }
                                }
                            });
                        }
                        break;

                    case 0x07b:
                        // A new dialog is built for each publish, holding a 0–100 bar that the
                        // 0x07c messages update. It cannot be cancelled, so the user stays on the
                        // screen until the upload finishes.
                        progressDialog = new ProgressDialog(VideoPagerActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setTitle(R.string.string_hint);
                        progressDialog.setMessage("正在上传视频，请稍后");
                        progressDialog.setMax(100);
                        progressDialog.show();
                        break;

                    case 0x07c:
                        progressDialog.setProgress((int) msg.obj);
                        break;
                }
            }
        };
    }

    @Override
    public void initViews() {
        // A return of -1 means the check itself failed; in that case recording is blocked just as
        // it is when space is low.
        long availableSpace = FileUtil.getAvailableStorage();
        if (availableSpace == -1) {
            showToast("检测剩余空间失败");
            hasEnoughSpace = false;
        } else {
            //限定可用空间不小于5M
            hasEnoughSpace = availableSpace >= 5L * 1024L * 1024L;
        }

        ((TextView) findViewById(R.id.title)).setText("选择视频");
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is the empty VideoInfo that loadVideos puts first; tapping it starts
            // recording, while taps on real videos go through onVideoClick.
            if (position == 0) {
                if (hasEnoughSpace) {
                    checkPermissionsAndRecord();
                } else {
                    showToast("剩余空间不够充足，请清理一下再试一次");
                }
            }
        });

        // 显示模版的提示
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        if (!isNotEmpty(userInfo)) {
            return;
        }
        // The key is per role and per user id, so the hint shows once for each account and role;
        // for example role 1, id 42 gives "FirstTime_Video1_42".
        String KEY_WASSHOWN = "FirstTime_Video" + userInfo.getRole() + "_" + userInfo.getId();
        if (!PrefsHelper.contains(KEY_WASSHOWN)) {
            // The key is written before the hint is shown, so the hint does not appear again even
            // if this screen closes at once.
            PrefsHelper.putBoolean(KEY_WASSHOWN, true);
            rlTemplateHint.setVisibility(View.VISIBLE);
            tvHint.setText(userInfo.getRole() == 0 ? R.string.tips_uploadVideo_personal_dialog : R.string.tips_uploadVideo_company_dialog);
        }
    }

    @Override
    public void initData() {
        publisher = new TXUGCPublish(getApplicationContext());
        publisher.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                System.out.println(Thread.currentThread().getName());
                Message msg = Message.obtain();
                msg.what = 0x07c;
                // The float cast keeps the division from truncating to 0; for example 3 MB sent of
                // 12 MB gives 0.25 * 100 = 25.
                msg.obj = (int) (((float) uploadBytes / totalBytes) * 100);
                handler.sendMessage(msg);
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                System.out.println(Thread.currentThread().getName());
                Message msg = new Message();
                // A retCode of 0 means success. Only then are the URL and id joined with a comma,
                // which is the format the MSG_PUBLISH_OK case splits.
                if (result.retCode == 0) {
                    msg.what = MSG_PUBLISH_OK;
                    msg.obj = result.videoURL + "," + result.videoId;
                } else {
                    msg.what = MSG_PUBLISH_FAILED;
                    msg.obj = "网络波动，视频上传失败，请重试。";
                }

                handler.sendMessage(msg);
            }
        });

        loadVideos();
    }

    private void loadVideos() {
        String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA,
                MediaStore.Video.Thumbnails.VIDEO_ID};
        String[] proj = {MediaStore.Video.Media.DATA,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.SIZE};

        List<VideoInfo> videoList = new ArrayList<>();
        // Placeholder entry at grid position 0, which the item click listener treats as the record
        // tile.
        videoList.add(new VideoInfo());

        // This queries every video in external storage; rows are filtered below rather than in the
        // query.
        Cursor cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, null);

        if (isNotEmpty(cursor) && cursor.moveToFirst()) {
            do {
                VideoInfo videoInfo = new VideoInfo();
                String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                videoInfo.setFilePath(displayName);
                videoInfo.setTitle(title);
                videoInfo.setSize(size);
                videoInfo.setDuration(duration);
                // One thumbnail query is run per video, matched on VIDEO_ID. Videos without a
                // thumbnail row keep a null thumbPath.
                Cursor thumbCursor = managedQuery(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + videoId, null, null);
                if (isNotEmpty(thumbCursor) && thumbCursor.moveToFirst()) {
                    String thumbPath = thumbCursor.getString(thumbCursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                    videoInfo.setThumbPath(thumbPath);
                }
                // MediaStore durations are in milliseconds, so only videos longer than 5 seconds
                // with a file path are listed.
                if (videoInfo.getDuration() > 5000) {
                    if (isNotEmpty(videoInfo.getFilePath())) {
                        videoList.add(videoInfo);
                    }
                }
            } while (cursor.moveToNext());
        }
        gridView.setAdapter(new VideoListAdapter(this, videoList) {
            @Override
            public void onVideoClick(VideoInfo videoInfo) {
                if (VideoPagerActivity.this.isEmpty(videoInfo)) {
                    return;
                }
                // The size limit is checked before any confirmation; for example a 40 MB file
                // (41,943,040 bytes) only shows the hint.
                if (videoInfo.getSize() > maxSizeMb * 1024L * 1024L) {
                    getLoader().showHint("您不能选取大于" + maxSizeMb + "M的视频");
                } else {
                    getLoader().showCancelConfirm("您确定上传此视频", (dialog, which, position) -> {
                        // Position 1 is the confirm choice. The dialog is dismissed whatever the
                        // choice is.
                        if (position == 1) {
                            uploadBiz.uploadImage(videoInfo.getThumbPath(), new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    thumbUrl = (String) msg.obj;
                                    if (isNotEmpty(thumbUrl)) {
                                        try {
                                            publishVideo(videoInfo.getFilePath());
                                        } catch (Exception e) {
                                            showToast("上传失败");
                                        }
                                    }
                                }
                            });
                        }
                        dialog.dismiss();
                    });
                }
            }
        });
    }

    private void publishVideo(String path) throws Exception {
        // The progress dialog is opened through the handler, so this method can be called from
        // upload callbacks as well as from the UI.
        handler.sendEmptyMessage(0x07b);
        VodSignatureBuilder signer = new VodSignatureBuilder();
        signer.secretId = "YOUR_SECRET_ID";
        signer.secretKey = "YOUR_SECRET_KEY";
        // The timestamp is in seconds. validSeconds = 86400 * 2 = 172,800, so the signature stays
        // valid for two days from now.
        signer.timestamp = System.currentTimeMillis() / 1000;
        signer.random = new Random().nextInt(Integer.MAX_VALUE);
        signer.validSeconds = 86400 * 2;
        String signature = signer.build();
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = path;
        publisher.publishVideo(param);
    }

    @OnClick({R.id.back, R.id.btnTemplate, R.id.tvSkip, R.id.rlTemplateHint})
    @Override
    public void onClick(View v) {
        // The clicked view is briefly disabled so that rapid repeat taps do not open screens
        // twice.
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnTemplate:
                openActivity(TakeVideokills.class);
            case R.id.tvSkip:
                rlTemplateHint.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any dialog left over from an earlier upload is dismissed when the screen comes back to
        // the front.
        if (isNotEmpty(progressDialog)) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_RECORD) {
            // The recorder returns its file path in the "path" extra. The path is stored so the
            // thumbnail handler can publish it later.
            selectedVideoPath = data.getStringExtra("path");
            if (isEmpty(selectedVideoPath)) {
                return;
            }
            // Frame extraction runs off the UI thread; its only output is a MSG_THUMB_READY
            // message. obj stays null when no frame could be read.
            new Thread(() -> {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap bitmap = null;
                try {
                    retriever.setDataSource(selectedVideoPath);
                    bitmap = retriever.getFrameAtTime();
                } catch (RuntimeException e) {
                    bitmap = null;
                } finally {
                    try {
                        // release is wrapped on its own so a failure there does not stop the
                        // message from being sent.
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                Message msg = Message.obtain();
                if (isNotEmpty(bitmap)) {
                    msg.obj = ImageUtil.create().writeBitmapToFile("videoImage", bitmap);
                }
                msg.what = MSG_THUMB_READY;
                handler.sendMessage(msg);
            }).start();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 拍摄前检查权限
     */
    private void checkPermissionsAndRecord() {
        pendingPermissions.clear();
        int minSdkVersion = Build.VERSION.SDK_INT;
        // Runtime permissions exist only from API 23; below that, recording opens straight away.
        if (minSdkVersion >= 23) {
            for (String permission : requiredPermissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    pendingPermissions.add(permission);
                }
            }
            if (pendingPermissions.size() == 0) {
                openActivityForResult(VideoRecordActivity.class, REQUEST_RECORD);
            } else {
                // Request code 0 is the value that onRequestPermissionsResult checks for.
                ActivityCompat.requestPermissions(this, pendingPermissions.toArray(new String[pendingPermissions.size()]), 0);
            }
        } else {
            openActivityForResult(VideoRecordActivity.class, REQUEST_RECORD);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // The flag ends true only if every result is granted. An empty grantResults array
            // leaves it false, so nothing opens.
            boolean hasPermission = false;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                } else {
                    hasPermission = true;
                }
            }
            if (hasPermission) {
                openActivityForResult(VideoRecordActivity.class, REQUEST_RECORD);
            }
            showToast(hasPermission ? "已授权" : "授权失败");
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
