/*
 * Builds a fixed-height bar from three TextViews made in code: a back label on the left, a
 * centered title, and an optional text on the right. When the bar is inflated, the layout's styled
 * attributes supply the title and the right text. The right view is hidden while that text is null
 * or empty. Click handlers are set afterwards through the bind and listener methods.
 */
package com.tool.view.topbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbero.wmq.R;

/**
 * 标题栏：左侧返回（id back）、居中标题（id title）、右侧文字。
 * 布局中用 app:topTitle 和 app:rightText 给出标题和右侧文字；没有右侧文字时不显示。
 */
public class TopBar extends RelativeLayout {

    private final TextView backView;
    private final TextView titleView;
    private final TextView text1View;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp in pixels, used as the side padding; four times this gives the 48dp height.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // 高度固定为 48dp：子视图若随父视图撑满，自适应高度的 RelativeLayout 会占满整屏
        setMinimumHeight(padding * 4);

        backView = newText(context, "返回", 15);
        // Fixed ids from the app's resources let other code look up the back and title views.
        backView.setId(R.id.back);
        backView.setPadding(padding, 0, padding, 0);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, padding * 4);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(backView, backParams);

        titleView = newText(context, "", 17);
        titleView.setId(R.id.title);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, padding * 4);
        // Centered on the whole bar, not on the space between the side views.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        text1View = newText(context, "", 15);
        text1View.setPadding(padding, 0, padding, 0);
        LayoutParams text1Params = new LayoutParams(LayoutParams.WRAP_CONTENT, padding * 4);
        text1Params.addRule(ALIGN_PARENT_RIGHT);
        addView(text1View, text1Params);

        // Both strings are read before recycle, since the TypedArray can't be used afterwards; a
        // missing attribute gives null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        setTitle(a.getString(R.styleable.TopBar_topTitle));
        String text1 = a.getString(R.styleable.TopBar_rightText);
        a.recycle();
        text1View.setText(text1);
        text1View.setVisibility(text1 == null || text1.isEmpty() ? GONE : VISIBLE);
    }

    private static TextView newText(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 返回即关闭该页面
     */
    public void bindActivity(final Activity activity) {
        // Replaces any listener from setOnBackClickListener, since both set the back view's single
        // click listener.
        backView.setOnClickListener(v -> activity.finish());
    }

    /**
     * Passes straight to bindActivity.
     */
    public void bind(Activity activity) {
        bindActivity(activity);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setText1OnClickListenner(final OnText1ClickListener listener) {
        // Wraps the no-argument callback in a view click listener on the right-hand text.
        text1View.setOnClickListener(v -> listener.onClick());
    }
}
