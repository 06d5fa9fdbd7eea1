/*
 * Glide model loader that turns each GlideUrl into an OkHttpStreamFetcher bound to one
 * OkHttpClient. Its nested Factory is what Glide registers, and each build call creates a loader
 * over the factory's client. That client is either the one passed in, or a single lazily created
 * default that is shared by every factory made with the no-argument constructor.
 */
package com.hyphenate.easeui.utils.okhttp3;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.squareup.okhttp.OkHttpClient;

import java.io.InputStream;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        // Width and height are not used; a fresh fetcher is made for every request because the
        // fetcher holds per-load stream state.
        return new OkHttpStreamFetcher(client, model);
    }

    /**
     * The factory class that creates {@link OkHttpUrlLoader}s.
     * 自定义ModelLoader工厂类：创建自定义ModelLoader的实例对象
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private static volatile OkHttpClient internalClient;
        private OkHttpClient client;

        // 懒加载的共享默认client
        private static OkHttpClient getInternalClient() {
            // Double-checked locking: the volatile field lets the unsynchronized first read see a
            // fully built client, and the second check inside the lock stops two threads from each
            // creating one.
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        public Factory() {
            this(getInternalClient());
        }

        public Factory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing
        }
    }
}
