/*
 * A RelativeLayout that paints a blurred copy of what its parent draws behind it, then its own
 * background and children on top. Each draw captures the parent into a bitmap shrunk by
 * downsampleFactor, blurs it with RenderScript's intrinsic blur into a second bitmap, and
 * stretches that back over the view's bounds. The RenderScript objects exist only between attach
 * and detach, and the bitmaps are rebuilt on every measure, so drawing depends on the view being
 * attached. On hardware-accelerated views, layout and scroll changes anywhere in the tree
 * invalidate this view so the blur follows the content behind it.
 */
package com.tool.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.norbero.wmq.R;

/**
 * Description: 毛玻璃view
 */

public class GlassView extends RelativeLayout {
    private static final String TAG = GlassView.class.getSimpleName();
    // 设置的默认像素化因子
    private static final int DEFAULT_DOWNSAMPLING = 3;
    // 设置默认的模糊半径
    private static final float DEFAULT_BLUR_RADIUS = 5f;
    // Android的RenderScriptBlur的限制值
    private static final float MAX_BLUR_RADIUS = 25f;
    // 绘制模糊图的目标区域，与控件尺寸相同
    private Rect blurRect;
    // 要模糊的控件的画布
    private Bitmap bitmap;
    // bitmap的影子图，因为blur/渲染后的数据需要复制到一个备份中
    private Bitmap blurredBitmap;
    /**
     * Stops re-entry: capturing the parent draws the parent's children, this view included, which
     * calls draw again. The nested call sees true and draws nothing.
     */
    private boolean isBlurring;
    /**
     * Divides both sides of the capture bitmap; 3 turns a 300x90 view into a 100x30 capture, while
     * 1 captures at full size.
     */
    private int downsampleFactor = DEFAULT_DOWNSAMPLING;
    private float blurRadius = DEFAULT_BLUR_RADIUS;
    /**
     * Set to 1 / downsampleFactor in createBitmaps and used to shrink the capture.
     */
    private float scaleFactor;
    // Renderscript等等
    private RenderScript renderScript;
    private ScriptIntrinsicBlur blurScript;
    /**
     * Both allocations are created for each blur and destroyed right after the result is copied
     * out.
     */
    private Allocation inputAllocation;
    private Allocation outputAllocation;

    /**
     * View树观察者
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * listener when the view hierarchy scrolls
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * Canvas used for capturing the parent view
     */
    private Canvas bitmapCanvas;

    /**
     * Creates new instance
     *
     * @param context ctx
     */
    public GlassView(Context context) {
        // This constructor reads no attributes, so the default factor and radius apply.
        super(context);
        init();
    }

    /**
     * Creates new instance
     *
     * @param context  ctx
     * @param attrs    attrs
     * @param defStyle default style
     */
    public GlassView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        readAttributes(attrs);
    }

    /**
     * Creates new instance
     *
     * @param context ctx
     * @param attrs   attrs
     */
    public GlassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化效果视图
     */
    private void init() {
        // ViewGroups skip their own drawing by default; clearing this flag lets the blurred
        // backdrop be painted.
        setWillNotDraw(false);
    }

    /**
     * 读取通过xml传递的参数
     *
     * @param attrs attrs
     */
    private void readAttributes(AttributeSet attrs) {
        // Indices are positions within R.styleable.GlassView: 1 is the downsample factor and 0 the
        // blur radius. The radius goes through setBlurRadius, so a value outside (0, 25] keeps the
        // default.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GlassView);
        downsampleFactor = a.getInt(1, DEFAULT_DOWNSAMPLING);
        setBlurRadius(a.getFloat(0, DEFAULT_BLUR_RADIUS));
        a.recycle();
    }

    /**
     * 初始化bitmaps
     */
    private void createBitmaps() {
        // Old bitmaps are freed first because this runs on every measure. Each side is kept at 1
        // or more, so 200x2 with factor 3 gives 66x1 rather than a zero height.
        releaseBitmaps();
        scaleFactor = 1f / downsampleFactor;
        bitmap = Bitmap.createBitmap(Math.max(1, (int) (getMeasuredWidth() * scaleFactor)), Math.max(1, (int) (getMeasuredHeight() * scaleFactor)), Bitmap.Config.ARGB_8888);
        // The blur writes into a second, mutable bitmap of the same size and config.
        blurredBitmap = bitmap.copy(bitmap.getConfig(), true);
        bitmapCanvas = new Canvas(bitmap);
    }

    /**
     * 设置模糊半径，其范围顺应0-25之间
     */
    public void setBlurRadius(float radius) {
        // Values outside (0, 25] are ignored without error; 25 is the most ScriptIntrinsicBlur
        // accepts.
        if (0 < radius && radius <= MAX_BLUR_RADIUS) {
            blurRadius = radius;
            invalidate();
        }
    }

    /**
     * 获取模糊半径，其范围顺应0-25之间
     */
    public float getBlurRadius() {
        return blurRadius;
    }

    /**
     * 对输入的Bitmap（已经被降低采样）进行模糊处理
     */
    private void blur() {
        // Needs renderScript and blurScript from onAttachedToWindow. The output allocation reuses
        // the input's type, so blurredBitmap must match bitmap in size.
        inputAllocation = Allocation.createFromBitmap(renderScript, bitmap);
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());

        blurScript.setRadius(blurRadius);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);

        outputAllocation.copyTo(blurredBitmap);
        inputAllocation.destroy();
        outputAllocation.destroy();
    }

    /**
     * 将视图绘制到降采样的画布上
     */
    private void captureView(View view) {
        bitmapCanvas.save();
        if (downsampleFactor > 1) {
            // Translating by this view's left and top within the parent puts the area behind it at
            // the bitmap origin. The scale is applied to drawing first, so the offsets are
            // pre-multiplied: with left 60 and factor 3, parent x 60 scales to 20 and then moves
            // to 0.
            bitmapCanvas.translate(-getLeft() * scaleFactor, -getTop() * scaleFactor);
            bitmapCanvas.scale(scaleFactor, scaleFactor);
        } else {
            // At factor 1, scaleFactor is 1, so the unscaled translate gives the same mapping.
            bitmapCanvas.translate(-getLeft(), -getTop());
        }

        view.draw(bitmapCanvas);
        // save and restore keep the transforms from piling up from one draw to the next.
        bitmapCanvas.restore();
    }

    /**
     * 释放这个view的bitmaps
     */
    private void releaseBitmaps() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (blurredBitmap != null) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
    }

    /**
     * Created once and kept, so the same instance can be removed on detach.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener() {
        if (globalLayoutListener == null) {
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    invalidate();
                }
            };
        }
        return globalLayoutListener;
    }

    private ViewTreeObserver.OnScrollChangedListener getScrollChangedListener() {
        if (scrollChangedListener == null) {
            scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    invalidate();
                }
            };
        }
        return scrollChangedListener;
    }

    private static boolean supportsHoneycomb() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Created on every attach and destroyed on detach, so each attach is paired with one
        // release.
        renderScript = RenderScript.create(getContext());
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        // Only hardware-accelerated views register these listeners that turn layout and scroll
        // changes in the tree into invalidations of this view.
        if (supportsHoneycomb() && isHardwareAccelerated()) {
            getViewTreeObserver().addOnGlobalLayoutListener(getGlobalLayoutListener());
            getViewTreeObserver().addOnScrollChangedListener(getScrollChangedListener());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
        releaseBitmaps();
        // removeOnGlobalLayoutListener only exists from Jelly Bean on, hence the version check.
        if (globalLayoutListener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getViewTreeObserver()
                    .removeOnGlobalLayoutListener(globalLayoutListener);
        }
        if (scrollChangedListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The bitmaps follow the measured size. blurRect covers the whole view in its own
        // coordinates, which is where the small blurred bitmap is stretched back.
        createBitmaps();

        blurRect = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(final Canvas canvas) {
        // The parent is cast to View and becomes the capture source.
        final View parent = (View) getParent();
        if (!isBlurring) {
            isBlurring = true;
            // Bitmaps can be null here after a detach released them and no new measure has run.
            if (bitmap == null) {
                createBitmaps();
            }
            captureView(parent);
            blur();
            canvas.drawBitmap(blurredBitmap, null, blurRect, null);
            // Called after the backdrop, so the view's own background and children paint over the
            // blur.
            super.draw(canvas);
            isBlurring = false;
        }
    }
}
