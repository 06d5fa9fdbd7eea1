/*
 * Lets the user pick an image from the gallery or take a photo with the camera app, compresses it
 * and hands the file path back to the calling activity. The caller chooses the source with the
 * EXTRA_START_CODE extra. onCreate launches the matching picker once. onActivityResult compresses
 * what comes back and passes its path to returnResult. The camera file name is kept across
 * recreation so the result handler can still find the photo.
 */
package com.norbero.wmq.activity.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.tool.util.DateUtil2;
import com.tool.util.FileUtil;
import com.tool.util.ImageCompressor;
import com.tool.util.ToastUtil;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.constant.AppConstants;

import java.io.File;

/**
 * 用于在拍照或相册中获取照片
 * 并对图片进行压缩处理
 */
public class GalleryOrCameraActivity extends BaseActivity {

    /**
     * Key of the result intent extra that holds the compressed image's file path.
     */
    public static final String EXTRA_URL = "url";
    /**
     * 从相册中获取
     */
    public static final int GALLERY_CODE = 0x8001;
    /**
     * 拍照获取
     */
    public static final int CAMERA_CODE = 0x8002;

    /**
     * 开启方式
     */
    public static String EXTRA_START_CODE = "startCode";
    /**
     * 相册请求code
     */
    private final int galleryRequestCode = 0x8010;
    /**
     * 相机请求code
     */
    private final int cameraRequestCode = 0x8011;

    /**
     * 结果code
     */
    private int resultCode = 0;
    /**
     * 拍照文件名
     */
    private String cameraFileName;
    /**
     * 拍照文件的存储路径
     */
    private String saveDir = AppConstants.PHOTO_DIR;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取跳转方式
        resultCode = getIntent().getIntExtra(EXTRA_START_CODE, 0);
        //创建文件夹
        FileUtil.createDirectory(saveDir);
        // After recreation the picker is already running, so only the camera file name is restored
        // and nothing is launched again.
        if (savedInstanceState != null) {
            cameraFileName = savedInstanceState.getString("cameraFileName");
            return;
        }
        switch (resultCode) {
            // A missing start code defaults to 0 and closes the activity without setting a result.
            case 0://设置错误
                finish();
                break;

            case GALLERY_CODE://相册
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, galleryRequestCode);
                break;

            case CAMERA_CODE://拍照
                // Timestamp names have one-second resolution; onActivityResult rebuilds the same
                // path from this name.
                cameraFileName = "CAMERA_" + DateUtil2.formatNow("yyyyMMddHHmmss") + ".jpg";
                File file = new File(saveDir, cameraFileName);
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app writes the full photo to this file. The camera branch of
                // onActivityResult therefore reads the file and ignores the returned intent.
                intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                startActivityForResult(intent1, cameraRequestCode);
                break;

            default:
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the name so the camera result can be matched after the activity is recreated while
        // the camera app is in front.
        outState.putString("cameraFileName", cameraFileName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick finishes without setResult, so the caller gets the platform's
        // cancelled result.
        if (resultCode != RESULT_OK) {
            finish();
        } else {
            switch (requestCode) {
                case galleryRequestCode://相册返回
                    if (isEmpty((Object) data)) {
                        finish();
                    } else {
                        // The compressor gets the content URI chosen in the gallery, and the path
                        // of the URI it returns is handed back.
                        Uri uri = ImageCompressor.create().compressImage(context, data.getData());
                        if (isEmpty(uri)) {
                            ToastUtil.show(context, "您选择的图片存在异常");
                            finish();
                        } else {
                            returnResult(uri.getPath());
                        }
                    }
                    break;

                case cameraRequestCode://拍照返回
                    // Depends on cameraFileName, set in onCreate or restored from saved state.
                    File file = new File(saveDir, cameraFileName);
                    String path = ImageCompressor.create().compressImage(file);
                    if (isEmpty(path)) {
                        ToastUtil.show(context, "提取照片存在异常");
                        finish();
                    } else {
                        returnResult(path);
                    }
                    break;
            }
        }

    }

    /**
     * 最终结果返回
     *
     * @param path 文件路径
     */
    private void returnResult(String path) {
        // Uses the field resultCode, which holds the start code (GALLERY_CODE or CAMERA_CODE), not
        // the onActivityResult parameter or RESULT_OK. Callers must compare the result code
        // against those start codes.
        setResult(resultCode, new Intent().putExtra(EXTRA_URL, path));
        finish();
    }
}
