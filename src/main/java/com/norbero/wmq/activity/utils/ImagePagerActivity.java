/*
 * Shows a swipeable full-screen gallery of image URLs with a one-based page counter, optional
 * sharing and saving to the device. start() packs the list, start index and share flag into
 * extras. initVariables reads them and builds the loader options shared by every page. initViews
 * wires the pager and a page listener that keeps the counter and currentUrl in step. The save
 * button downloads currentUrl through the API client, writes it under AppConstants.SAVE_IMAGE_DIR
 * and registers it with the system gallery.
 */
package com.norbero.wmq.activity.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.tool.net.ApiClient;
import com.tool.net.IoUtils;
import com.tool.util.DateUtil2;
import com.tool.util.FileUtil;
import com.tool.util.ImageUtil;
import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.constant.AppConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 图片查看器
 *
 */
public class ImagePagerActivity extends MvpActivity {

    /**
     * 图片链接集合
     */
    private ArrayList<String> imageUrls = null;/**
     * 开始的下标
     */
    private int startIndex = 0;
    /**
     * 是否显示分享
     */
    private boolean showShare = false;

    /**
     * 当前地址的网址
     */
    private String currentUrl = "";

    /**
     * Options shared by every page: reset the view before loading, cache on disk, scale exactly
     * and use RGB_565 at two bytes per pixel. They also honour EXIF orientation and fade in over
     * 300 ms.
     */
    private DisplayImageOptions imageLoaderOptions;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.index_text)
    TextView index_text;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public BasePresenter createPresenter(Context context) {
        return null;
    }

    @Override
    public void initVariables() {
        super.initVariables();
        readIntentExtras();

        imageLoaderOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
                .build();

        currentUrl = imageUrls.get(startIndex);
    }

    /**
     * These keys must match the ones start() writes.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        imageUrls = intent.getStringArrayListExtra("array");
        startIndex = intent.getIntExtra("index", 0);
        showShare = intent.getBooleanExtra("hasShare", false);
    }

    @Override
    public void initViews() {
        // The counter is one-based: index 2 of a 5-image list shows "3/5".
        index_text.setText((startIndex + 1) + "/" + imageUrls.size());
        pager.setAdapter(new ImagePagerAdapter(imageUrls));
        // Must follow setAdapter so the pager has pages to jump to.
        pager.setCurrentItem(startIndex);
        ivShare.setVisibility(showShare ? View.VISIBLE : View.GONE);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Updating currentUrl here is how the save button follows swipes. Sharing reads
                // pager.getCurrentItem() directly instead.
                index_text.setText((i + 1) + "/" + imageUrls.size());
                currentUrl = imageUrls.get(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * The bindings for these three ids are attached in ImagePagerActivity_ViewBinding.
     */
    @OnClick({R.id.ivShare, R.id.text_back, R.id.pic_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_back:
                finish();
                break;
            case R.id.ivShare:
                ShareBean shareBean = new ShareBean();
                shareBean.setImg(imageUrls.get(pager.getCurrentItem()));
                getLoadingDialog().showShareDialog(shareBean, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtil.show(context, "分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.show(context, "分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtil.show(context, "取消分享");
                    }
                });
                break;
            case R.id.pic_save:
                downloadImage(currentUrl);
                break;
        }
    }

    /**
     * The request runs asynchronously through Retrofit's enqueue. Both a null body and a network
     * failure end without saving or showing anything.
     */
    private void downloadImage(String url) {
        ApiClient.getInstance().getServices().getFeedbackService()
                .downloadFile(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() == null) {
                    return;
                }
                // Because of observeOn(mainThread), the lambda, including reading the bytes and
                // writing the file, runs on the main thread.
                Observable.just(response.body()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(info -> {
                    try {
                        // Names have one-second resolution, so two saves in the same second target
                        // the same file name.
                        String dateStr = DateUtil2.formatNow("yyyyMMddHHmmss");
                        File dir = new File(AppConstants.SAVE_IMAGE_DIR, dateStr + ".jpg");
                        FileUtil.createFile(dir.getParent(), dir.getName());
                        IoUtils.writeBytes(info.bytes(), dir.getAbsolutePath());
                        // Registers the new file so it appears in the device gallery.
                        ImageUtil.addFileToGallery(context, dir);
                        showToast("保存成功");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    /**
     * 图片分页适配器
     */
    private class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {
        /**
         * The same list instance the activity holds, so getCount matches imageUrls.size().
         */
        private ArrayList<String> images;
        private LayoutInflater inflater;

        ImagePagerAdapter(ArrayList<String> images) {
            this.images = images;
            this.inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the layout that instantiateItem added and returned as the page key.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            assert imageLayout != null;
            GestureImageView imageView = (GestureImageView) imageLayout.findViewById(R.id.image);
            final ProgressBar loading = (ProgressBar) imageLayout.findViewById(R.id.loading);

            // The per-page spinner is shown when loading starts and hidden on both failure and
            // completion.
            ImageLoader.getInstance().displayImage(images.get(position), imageView, imageLoaderOptions, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                    loading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    loading.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    loading.setVisibility(View.GONE);
                }
            });

            view.addView(imageLayout, 0);
            // The inflated layout doubles as the page key, which isViewFromObject matches against.
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * index should lie within images, because initVariables reads imageUrls.get(index).
     */
    public static void start(Context context, int index, ArrayList<String> images, boolean hasShare) {
        context.startActivity(new Intent(context, ImagePagerActivity.class)
                .putExtra("array", images)
                .putExtra("index", index)
                .putExtra("hasShare", hasShare));
    }
}
