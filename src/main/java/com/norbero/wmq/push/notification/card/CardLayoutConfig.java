/*
 * Holds static card-stack dimensions that remain zero until initDimensions runs, which must happen
 * before CardLayoutManager lays out any cards.
 */
package com.norbero.wmq.push.notification.card;

import android.content.Context;

import com.tool.util.DensityUtil;

public class CardLayoutConfig {
    /**
     * 默认显示卡片数
     */
    public static int VISIBLE_COUNT;

    public static int CARD_HEIGHT;

    public static int CARD_MARGIN;

    public static float SCALE_STEP;

    public static int TRANSLATE_Y;

    // 卡片顶部偏移量
    public static int PEEK_OFFSET;

    public static void initDimensions(Context context) {
        /* 显示卡片数*/
        VISIBLE_COUNT = 4;

        /* 每张卡片之间的缩放差*/
        SCALE_STEP = 0.05f;

        /* 控制每张卡片之间重叠的高度*/
        TRANSLATE_Y = DensityUtil.dpToPx(context, -6.0f);

        CARD_HEIGHT = DensityUtil.dpToPx(context, 70.0f);

        CARD_MARGIN = DensityUtil.dpToPx(context, 5.0f);

        // The offset equals the largest upward shift CardLayoutManager applies, |TRANSLATE_Y|
        // times 2 with four visible cards, which keeps shifted cards inside the view.
        PEEK_OFFSET = Math.abs(TRANSLATE_Y) * (VISIBLE_COUNT - 2);
    }
}
