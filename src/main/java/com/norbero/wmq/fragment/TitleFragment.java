/*
 * Builds a 48dp title bar entirely in code, with no layout file: a colored FrameLayout holding a
 * back label, a centered title and an optional right-hand button. The setters can be called before
 * or after onCreateView; each stores its value in a field, and the views pick it up when created,
 * or immediately if they already exist. The right button is hidden while its text is null or
 * empty, and is drawn at half opacity when disabled.
 */
package com.norbero.wmq.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norbero.wmq.R;

/**
 * 页面标题栏: 左边返回(关闭页面), 中间标题, 右边文字按钮(设置文字后才显示)
 */
public class TitleFragment extends Fragment {

    private TextView tvTitle;
    private TextView tvRight;
    private CharSequence title;
    private CharSequence rightText;
    private View.OnClickListener rightClickListener;
    private boolean rightEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout bar = new FrameLayout(inflater.getContext());
        bar.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), R.color.wmq));
        int padding = dp(12);

        TextView back = newText("返回", Gravity.START | Gravity.CENTER_VERTICAL);
        back.setPadding(padding, 0, padding, 0);
        // getActivity() is read at click time, so the click finishes whichever activity hosts the
        // fragment at that moment.
        back.setOnClickListener(v -> getActivity().finish());
        bar.addView(back);

        tvTitle = newText(title, Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        bar.addView(tvTitle);

        tvRight = newText(rightText, Gravity.END | Gravity.CENTER_VERTICAL);
        tvRight.setPadding(padding, 0, padding, 0);
        bar.addView(tvRight);
        // Runs after tvRight exists, so text, listener and enabled state set before view creation
        // take effect.
        applyRight();

        bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        return bar;
    }

    private TextView newText(CharSequence text, int gravity) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Centers the text inside each label's own box; the gravity passed into the layout params
        // places that box within the bar.
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return tv;
    }

    /**
     * Converts dp to pixels and truncates: 12dp at density 1.5 is 18px, and at 2.625 it is 31.5,
     * cast to 31. It needs the fragment attached, because it reads getResources().
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void applyRight() {
        // Before onCreateView the values only sit in fields; onCreateView applies them later.
        if (tvRight == null) {
            return;
        }
        tvRight.setText(rightText);
        tvRight.setVisibility(rightText == null || rightText.length() == 0 ? View.GONE : View.VISIBLE);
        tvRight.setOnClickListener(rightClickListener);
        tvRight.setEnabled(rightEnabled);
        tvRight.setAlpha(rightEnabled ? 1f : 0.5f);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setRightText(CharSequence text) {
        this.rightText = text;
        applyRight();
    }

    public void setRightClickListener(View.OnClickListener listener) {
        this.rightClickListener = listener;
        applyRight();
    }

    public void setRightEnabled(boolean enabled) {
        this.rightEnabled = enabled;
        applyRight();
    }
}
