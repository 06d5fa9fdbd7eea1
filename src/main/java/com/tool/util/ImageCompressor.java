/*
 * Rescales an image, read from a content Uri or a file path, to a fixed width of 600 pixels while
 * keeping its aspect ratio. The result is saved as a new JPEG through ImageUtil.saveBitmap. Each
 * variant returns the new file's Uri or path, or null on failure.
 */
package com.tool.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class ImageCompressor {

    public static ImageCompressor create(){
        return new ImageCompressor();
    }

    public Uri compressImage(Context context,Uri originUri) {
        Uri resultUri = null;
        if(originUri != null){
            InputStream fis = null;
            try {
                fis = context.getContentResolver().openInputStream(originUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(fis != null){
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                Bitmap bitmap = new WeakReference<Bitmap>(BitmapFactory.decodeStream(fis,null,options)).get();
                if(bitmap != null){
                    // Height follows the width ratio in integer math, so 1200x900 becomes 600x450.
                    // Images narrower than 600 pixels are scaled up.
                    int dstWidth = 600;
                    int dstHeight = bitmap.getHeight() * dstWidth / bitmap.getWidth();
                    bitmap = Bitmap.createScaledBitmap(bitmap,dstWidth,dstHeight,false);
                }
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // saveBitmap recycles the bitmap it writes.
                if(bitmap != null){
                    resultUri = ImageUtil.create().saveBitmap(bitmap);
                }
            }
        }
        return resultUri;
    }

    /**
     * Returns null for a null or empty path or for a file that cannot be decoded.
     */
    public String compressImage(String path) {
        String rs = null;
        if(path != null && !path.isEmpty()){
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            Bitmap bitmap = new WeakReference<Bitmap>(BitmapFactory.decodeFile(path, options)).get();
            if(bitmap == null){
                return null;
            }
            int dstWidth = 600;
            int dstHeight = bitmap.getHeight() * dstWidth / bitmap.getWidth();
            bitmap = Bitmap.createScaledBitmap(bitmap,dstWidth,dstHeight,false);
            File f = new File(path);
            if(f.exists()){
                // The source file is deleted once decoded, so afterwards only the rescaled copy
                // returned below remains.
                f.delete();
            }
            ImageUtil imageUtil = ImageUtil.create();
            Uri uri = imageUtil.saveBitmap(bitmap);
            if(uri != null){
                rs = uri.getPath();
            }
        }
        return rs;
    }

    public String compressImage(File f){
        return compressImage(f.getPath());
    }
}
