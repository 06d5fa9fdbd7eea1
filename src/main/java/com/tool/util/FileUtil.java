/*
 * Provides file-system helpers: sizing and deleting directory trees, choosing a cache directory,
 * creating, writing and reading text files, measuring free external storage, and resolving a
 * content Uri to a path. Directory walks recurse through listFiles and treat a null listing as
 * having nothing in it. The text helpers report failure by returning false or null and logging,
 * instead of throwing.
 */
package com.tool.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class FileUtil {

    /**
     * The divisors are doubles so the size divisions below keep their fractions.
     */
    private static final double KB_SIZE = 1024;
    private static final double MB_SIZE = 1024 * 1024;
    private static final double GB_SIZE = 1024 * 1024 * 1024;

    /**
     * The unit is chosen by the first threshold the size falls under. For example, 500 prints
     * "500B" and 1536 prints "1.50 KB". The decimal separator follows the default locale.
     */
    @SuppressLint("DefaultLocale")
    public static String formatSize(long byteSize){
        if(byteSize < KB_SIZE){
            return byteSize + "B";
        }else if(byteSize < MB_SIZE){
            return String.format("%.2f",byteSize / KB_SIZE) + " KB";
        }else if(byteSize < GB_SIZE){
            return String.format("%.2f",byteSize / MB_SIZE) + " MB";
        }else{
            return String.format("%.2f",byteSize / GB_SIZE) + " GB";
        }
    }

    /**
     * Sums file lengths over the whole tree. Null or missing input counts as 0, and a directory
     * whose listing is null adds nothing.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        if(file == null || !file.exists()){
            return size;
        }
        if(file.isDirectory()){
            File[] itemFiles = file.listFiles();
            if(itemFiles == null){
                return size;
            }
            for (File f : itemFiles) {
                long folderSize = getFolderSize(f);
                size += folderSize;
            }
        }else{
            size = file.length();
        }
        return size;
    }

    /**
     * Prefers the app's external cache when external storage is mounted and that directory exists.
     * Otherwise it falls back to the internal cache directory.
     */
    public static File getCacheDirectory(Context context){
        File appCacheDir = null;
        if(isSdCardMounted()){
            appCacheDir = context.getExternalCacheDir();
            if(appCacheDir == null){
                appCacheDir = context.getCacheDir();
            }
        }else{
            appCacheDir = context.getCacheDir();
        }
        return appCacheDir;
    }

    private static boolean isSdCardMounted(){
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            return true;
        }
        return false;
    }

    /**
     * Returns the number of regular files actually deleted. Directories are removed after their
     * children but are not counted.
     */
    public static int deleteRecursively(File file) {
        int rs = 0;
        if(file == null || !file.exists()){
            return rs;
        }
        if(file.isDirectory()){
            File[] itemFiles = file.listFiles();
            if(itemFiles == null){
                return rs;
            }
            for (File f : itemFiles) {
                rs += deleteRecursively(f);
            }
            // The result of deleting the directory itself is ignored. The delete fails if any
            // child remained.
            file.delete();
        }else{
            if(file.delete()){
                rs = 1;
            }
        }
        return rs;
    }

    /**
     * Makes sure the parent directory exists, then creates an empty file. An existing regular file
     * counts as success and is left untouched.
     */
    public static boolean createFile(String path,String name){
        if(createDirectory(path)){
            File file = new File(path,name);
            if(!file.exists()){
                try {
                    return file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else if(file.isFile() || (file.delete() && createFile(file.getParent(),file.getName()))){
                return true;
            }
        }
        return false;
    }

    public static boolean createDirectory(String dirPath){
        File dir = new File(dirPath);
        // True when the directory already exists or when every missing parent was created.
        return dir.exists() ||dir.mkdirs();
    }

    public static boolean writeStringToFile(String path,String content){
        File file = new File(path);
        if(createFile(file.getParent(),file.getName())){
            FileWriter fw = null;
            try{
                // FileWriter replaces any previous content and encodes with the platform default
                // charset.
                fw = new FileWriter(file);
                fw.write(content);
                return true;
            }catch (IOException e){
                Log.e(FileUtil.class.getSimpleName(),"Save string to file failure!");
            }finally {
                if(fw != null){
                    try {
                        fw.close();
                    } catch (IOException e) {
                        Log.e(FileUtil.class.getSimpleName(),"Close failure!");
                    }
                }
            }
        }
        return false;
    }

    public static String readFile(String path){
        return readFileContent(new File(path));
    }

    /**
     * Returns null when the file is missing or reading fails. An empty file gives an empty string.
     */
    public static String readFileContent(File file){
        String content = null;
        if(!file.exists()){
            Log.e("FileUtil","File is not exists!");
        }else{
            StringBuilder sb = new StringBuilder();
            FileReader fr = null;
            try {
                fr = new FileReader(file);
                // Reads 2048-character chunks until read returns -1.
                char[] buffers = new char[2048];
                int count;
                while ((count = fr.read(buffers)) != -1){
                    sb.append(buffers, 0, count);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing the builder makes a read error return null instead of partial content.
                sb = null;
            } finally {
                if(fr != null){
                    try {
                        fr.close();
                    } catch (IOException e) {
                        Log.e(FileUtil.class.getSimpleName(),"Close failure!");
                    }
                }
            }
            if(sb != null){
                content = sb.toString();
            }
        }
        return content;
    }

    public static long getAvailableStorage() {
        File sdcardDir = Environment.getExternalStorageDirectory();
        // A value of -1 signals that the storage could not be queried.
        long availableSize = -1;
        StatFs sf;
        try {
            sf = new StatFs(sdcardDir.getPath());
        } catch (Exception e) {
            return availableSize;
        }
        long blockSize;
        long availCount;
        // The long-returning StatFs getters exist from API 18. Older devices use the int getters,
        // which are widened to long before the multiplication, so the product cannot overflow an
        // int.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = sf.getBlockSizeLong();
            availCount = sf.getAvailableBlocksLong();
        } else {
            blockSize = sf.getBlockSize();
            availCount = sf.getAvailableBlocks();
        }
        availableSize = availCount * blockSize;
        return availableSize;
    }

    /**
     * Reads the media DATA column for the Uri, and returns null when the query yields no row.
     * getColumnIndexOrThrow throws if the column is absent.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(contentUri, projection, null, null, null);
        String path;
        if(cursor != null){
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.moveToFirst() ? cursor.getString(column_index) : null;
            cursor.close();
        }else{
            path = contentUri.toString().replace("file://","");
        }
        return path;
    }
    
}
