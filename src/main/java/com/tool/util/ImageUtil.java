/*
 * Loads images into views with Glide, frees view bitmaps, writes bitmaps as JPEG files under
 * AppConstants.IMAGE_DIR, registers files with the system gallery, and launches a crop activity.
 * On the view path, loadImage does the work: empty sources show a fallback resource, string
 * sources first pass through OssConstants.resolveUrl, and GIF URLs get their own cache setting. On
 * the file path, scaleAndSaveImage and saveBitmap both funnel into writeBitmapToFile, which writes
 * the JPEG and recycles the bitmap.
 */
package com.tool.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norbero.wmq.R;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.OssConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

public class ImageUtil {

    public static final String JPG_SUFFIX = ".jpg";
    public static final String PNG_SUFFIX = ".png";

    /**
     * Private, so instances come only from create or getInstance, and both return a new object.
     */
    private ImageUtil(){
        super();
    }

    public static ImageUtil create(){
        return new ImageUtil();
    }

    public static ImageUtil getInstance(){
        return create();
    }

    /**
     * Returns the Glide request after it has already been sent into the view. Returns null when
     * the source was empty or Glide threw.
     */
    public static DrawableTypeRequest<Object> loadImage(Context gContext, Object imageRes, ImageView gImageView, int _default_res_ic){
        DrawableTypeRequest<Object> req = null;
        if(isEmptyImage(gImageView, imageRes)){
            gImageView.setImageResource(_default_res_ic);
        }else{
            if(imageRes instanceof String){
                // Only string sources are rewritten. Other source types go to Glide unchanged.
                imageRes = OssConstants.resolveUrl((String) imageRes);
            }
            try {
                req = Glide.with(gContext).load(imageRes);
                // The extension test runs on the resolved URL. A "gif" URL is decoded as a GIF and
                // cached as source data; every other source uses full caching.
                if(imageRes instanceof String && "gif".equals(StringUtil.getFileExtension((String)imageRes))){
                    req.asGif().dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).error(_default_res_ic).into(gImageView);
                }else{
                    req.dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).error(_default_res_ic).into(gImageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
                req = null;
            }
        }
        return req;
    }

    public static void loadImage(Context gContext, Object imageRes, ImageView gImageView){
        loadImage(gContext, imageRes, gImageView, R.drawable.nofile);
    }

    public static void loadImage(Object imageRes, ImageView gImageView){
        Context context = gImageView.getContext();
        loadImage(context, imageRes, gImageView, R.drawable.nofile);
    }

    @SuppressWarnings("unchecked")
    public static void loadImageSource(Context context,Object imageRes,ImageView imageView,int _default_res_ic){
        // Applies asGif and source caching to the request that loadImage returned, but only when
        // one was returned.
        DrawableTypeRequest<Object> builder = loadImage(context, imageRes, imageView, _default_res_ic);
        if(builder != null){
            builder.asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE);
        }
    }

    @SuppressWarnings("unchecked")
    public static void loadImageSource(Context context,Object imageRes,ImageView imageView){
        loadImageSource(context, imageRes, imageView, R.drawable.nofile);
    }

    //Check Image    
    private static boolean isEmptyImage(View view, Object objImgEntity) {
        // True for a missing view, a null source, or an empty string source.
        return view == null || (objImgEntity == null || (objImgEntity instanceof String && TextUtils.isEmpty((CharSequence) objImgEntity)));
    }

    /**
     * Recycles the bitmap behind a BitmapDrawable, or a GifDrawable, if it is not already
     * recycled. Other drawable types are left alone, but the view's drawing cache is destroyed in
     * every non-null case.
     */
    public static void recycleImage(ImageView gImageView) throws Exception {
        if (gImageView != null) {
            Drawable drawable = gImageView.getDrawable();
            if (drawable != null) {
                if (drawable instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } else if (drawable instanceof pl.droidsonroids.gif.GifDrawable) {
                    pl.droidsonroids.gif.GifDrawable gifDrawable = (pl.droidsonroids.gif.GifDrawable) drawable;
                    if (!gifDrawable.isRecycled()) {
                        gifDrawable.recycle();
                    }
                }
            }
            gImageView.destroyDrawingCache();
        }
    }

    //Save BITMAP

    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap){
        ImageUtil imageUtil = ImageUtil.create();
        File tempDir = new File(AppConstants.IMAGE_DIR);
        String absolutePath = tempDir.getAbsolutePath();
        // The timestamp becomes the base name. writeBitmapToFile appends ".jpg", and the gallery
        // call adds the same suffix, so both refer to IMAGE_DIR/<millis>.jpg.
        String fileName = "" + System.currentTimeMillis();
        Uri uri = imageUtil.writeBitmapToFile(fileName, bitmap);
        addImageToGallery(context, absolutePath, fileName + JPG_SUFFIX);
        return uri;
    }

    public static void addFileToGallery(Context context,File file){
        addImageToGallery(context,file.getParent(),file.getName());
    }

    /**
     * insertImage adds the file to the MediaStore image collection, and the scan broadcast then
     * asks the media scanner to index the file at its own path. A missing file is only printed.
     */
    public static void addImageToGallery(Context mContext, String path, String name) {
        try {
            MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                    new File(path, name).getPath(), name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.fromFile(new File(path, name));
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        mContext.sendBroadcast(intent);
    }

    public Uri scaleAndSaveImage(String imagePath,int dstWidth){
        // 从图片文件中获取原始图的宽高信息
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding with inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int originWidth = options.outWidth;// 获取原始图宽度
        int originHeight = options.outHeight;// 获取原始图高度
        // Height keeps the aspect ratio, so 2400x1800 at width 600 gives 450.
        int dstHeight = originHeight * dstWidth / originWidth;

        options.inJustDecodeBounds = false;
        int s = 1;
        // The sample factor is the smaller of the rounded height and width ratios. For 2400x1800
        // to 600x450 both ratios are 4, so the decoder reads a reduced image before the exact
        // resize below. Images already within the target keep factor 1.
        if (originHeight > dstHeight || originWidth > dstWidth) {
            int heightSample = Math.round((float) originHeight / (float) dstHeight);
            int widthSample = Math.round((float) originWidth / (float) dstWidth);
            s = heightSample < widthSample ? heightSample : widthSample;
        }
        options.inSampleSize = s;// options.inSampleSize是BitmapFactory读入原始图片时尺寸缩小的倍数
        Bitmap bm = new WeakReference<>(BitmapFactory.decodeFile(imagePath, options)).get();// 按指定的需求读取图片信息
        // Final exact resize to the target size, with filtering.
        bm = Bitmap.createScaledBitmap(bm, dstWidth, dstHeight, true);
        return saveBitmap(bm);
    }

    public Uri saveBitmap(Bitmap targetBitmap){
        // The file name is SAVE_ followed by the current time in milliseconds.
        String prefix = "SAVE_" + System.currentTimeMillis();
        return writeBitmapToFile(prefix, targetBitmap);
    }

    /**
     * Writes IMAGE_DIR/<prefix>.jpg at JPEG quality 100 and returns its file Uri, overwriting any
     * file of the same name. Returns null when the bitmap is null or the write failed.
     */
    public Uri writeBitmapToFile(String prefix,Bitmap targetBitmap){
        Uri imgUri = null;
        if (targetBitmap != null) {
            FileUtil.createDirectory(AppConstants.IMAGE_DIR);
            File tempFile = new File(AppConstants.IMAGE_DIR, prefix + JPG_SUFFIX);
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(tempFile);
                targetBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (Exception e) {
                tempFile = null;
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                }
            } finally {
                // The bitmap is recycled whether or not the write succeeded, so callers must not
                // use it afterwards.
                targetBitmap.recycle();
            }
            if (tempFile != null) {
                imgUri = Uri.fromFile(tempFile);
            }
        }
        return imgUri;
    }

    /**
     * Requests a 1:1 crop written to the returned file. The caller reads that file when the result
     * for requestCode arrives.
     */
    public File startCrop(Activity activity,File originImgFile,int requestCode) {
        Intent intentCrop = new Intent();
        intentCrop.setAction("com.android.camera.action.CROP");
        intentCrop.setDataAndType(Uri.fromFile(originImgFile), "image/*");
        intentCrop.putExtra("crop", "true");
        intentCrop.putExtra("aspectX", 1);
        intentCrop.putExtra("aspectY", 1);

        FileUtil.createDirectory(AppConstants.IMAGE_DIR);
        // A timestamp to the second names the output file.
        String cropFileName = "CROP_" + DateUtil2.formatNow("yyyyMMddHHmmss") + JPG_SUFFIX;
        File saveDir = new File(AppConstants.IMAGE_DIR, cropFileName);
        // The output extra points the crop activity at the file that is returned below.
        intentCrop.putExtra("output", Uri.fromFile(saveDir));
        intentCrop.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intentCrop, requestCode);
        return saveDir;
    }
}
