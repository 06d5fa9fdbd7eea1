/*
 * Puts a full-size TextureView into a FrameLayout and turns its SurfaceTexture lifecycle into
 * PreviewListener calls. When the texture becomes available it wraps it in a Surface, records the
 * size and reports both. Size changes update the recorded width and height. On destruction it
 * notifies the listener, then releases the Surface. attach must run first, since it creates the
 * view and registers this object for callbacks.
 */
package com.tencent.liteav.videoediter.encoder;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.liteav.basic.log.TXCLog;

public class VideoPreview implements SurfaceTexture.OnFrameAvailableListener , TextureView.SurfaceTextureListener {

    private PreviewListener listener;
    private Context context;
    private TextureView textureView;
    private Surface surface;
    /**
     * Zero until the texture first becomes available, then updated on each size change.
     */
    private int width = 0;
    private int height = 0;

    public VideoPreview(Context context) {
        this.context = context;
    }

    public interface PreviewListener {
        void onSurfaceAvailable(Surface surface);
        void onSurfaceDestroyed();
        void onSizeChanged(int width,int height);
    }

    /**
     * The listener is stored before the view joins the layout, so texture callbacks fired after
     * that can reach it.
     */
    public void attach(FrameLayout rootView, PreviewListener listener) {
        this.listener = listener;

        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0,0,0,0);
        textureView.setLayoutParams(params);
        rootView.addView(textureView);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

    }

    /**
     * The Surface is reported before the size, so a listener gets the Surface first.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        TXCLog.d("TXVideoPreview", "onSurfaceTextureAvailable: " + width + "*" + height);
        surface = new Surface(surfaceTexture);
        this.width = width;
        this.height = height;
        if (listener != null) {
            listener.onSurfaceAvailable(this.surface);
            listener.onSizeChanged(width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        TXCLog.d("TXVideoPreview", "onSurfaceTextureSizeChanged: " + width + "*" + height);
        this.width = width;
        this.height = height;
        if (listener != null) {
            listener.onSizeChanged(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        TXCLog.d("TXVideoPreview", "onSurfaceTextureDestroyed");
        // The reference is dropped and the Surface is released once the listener has been told.
        Surface oldSurface = surface;
        surface = null;
        if (listener != null) {
            listener.onSurfaceDestroyed();
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    /**
     * Acts only when no Surface is held; it then wraps the texture and reports it, but neither
     * reports a size nor updates width and height.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (surface == null) {
            surface = new Surface(surfaceTexture);
            if (listener != null) {
                listener.onSurfaceAvailable(this.surface);
            }
        }
    }
}
