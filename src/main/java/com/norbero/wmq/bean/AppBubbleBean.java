/*
 * Reads a floating bubble from the app config value "app_bubble", places it as an image near the
 * bottom end of its parent, and opens a web page or a detail screen when it is tapped. analysis
 * builds the bean, and setView must then bind the ImageView before show and hide can do anything.
 * Both show and hide stop any running flip first; hide turns the view invisible once its flip ends
 * or is cancelled. Type 0 opens url in a web view with user parameters added, and types 1 to 5
 * read url as a numeric id.
 */
package com.norbero.wmq.bean;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.tool.util.DensityUtil;
import com.tool.util.ImageUtil;
import com.norbero.wmq.activity.business.ActivityActionInfoPage;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoActivity;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.result.GetAppValueBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.push.notification.card.CardLayoutConfig;

import java.net.URLEncoder;

public class AppBubbleBean {

    /**
     * Also false when the type part of the config value is not a number.
     */
    private boolean isShow;
    private String cover;
    /**
     * 0 means a web link; 1 to 5 choose a detail screen that takes url as its id.
     */
    private int type;
    private String url;

    /**
     * 是否展示
     */
    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    /**
     * 封面 地址
     */
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * 类型
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 地址
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns null when the value is empty or does not split into exactly four parts. For example,
     * "1,2,c.png,15" gives a shown bubble of type 2 with id 15. A non-numeric type still returns
     * the bean, but hidden.
     */
    public static AppBubbleBean analysis() {
        // 格式：是否展示,类型,封面,地址
        String value = GetAppValueBean.getStringValue("app_bubble");
        if (TextUtils.isEmpty(value)) return null;
        String[] splits = value.split(",");
        // split drops trailing empty parts, so a value with an empty last field has only three
        // parts and is rejected here.
        if (splits.length != 4) return null;

        AppBubbleBean bubble = new AppBubbleBean();
        bubble.setShow("1".equals(splits[0]));
        bubble.setCover(splits[2]);
        bubble.setUrl(splits[3]);
        try {
            bubble.setType(Integer.parseInt(splits[1]));
        } catch (NumberFormatException e) {
            bubble.setShow(false);
        }

        return bubble;
    }

    /**
     * Null until setView runs; show and hide return early while it is null.
     */
    private ImageView ivCover;

    public void setView(ImageView ivCover) {
        this.ivCover = ivCover;

        Context context = ivCover.getContext();

        // The bubble is a fifth of the screen width tall and keeps the view's existing layout
        // width.
        int height = AppSession.screenWidth / 5;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ivCover.getLayoutParams().width, height);
        params.gravity = Gravity.BOTTOM | Gravity.END;

        int margin = DensityUtil.dp2px(context, 10.0F);

        int itemHeight = CardLayoutConfig.CARD_HEIGHT + CardLayoutConfig.PEEK_OFFSET;
        // The bottom margin below divides by itemCount, so the screen must be at least one item
        // high.
        int itemCount = AppSession.screenHeight / itemHeight;

        // Integer division leaves the space of one item above the bubble. E.g. screenHeight 1000 and
        // itemHeight 300 give itemCount 3, so 1000 / 3 = 333, plus margin and height.
        int bottomMargin = AppSession.screenHeight / itemCount + margin + height;

        params.setMargins(0, 0, margin, bottomMargin);

        ivCover.setLayoutParams(params);

        ImageUtil.loadImage(context, getCover(), ivCover);

        ivCover.setOnClickListener(view -> {
            startByBubble(view.getContext(), AppBubbleBean.this);
        });

        // An unshown bubble is made invisible rather than gone, because show only reveals a view
        // that is invisible.
        ivCover.setVisibility(isShow() ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The running flip, kept so the next show or hide can stop it before starting its own.
     */
    private YoYo.YoYoString anim;

    /**
     * Acts only when the bubble is marked shown, setView has run, and the view is invisible. It
     * then makes the view visible and flips it in over one second.
     */
    public void show() {
        if (anim != null) {
            anim.stop();
            anim = null;
        }
        if (!isShow()) return;
        if (ivCover == null) return;
        if (ivCover.getVisibility() == View.INVISIBLE) {
            ivCover.setVisibility(View.VISIBLE);

            anim = YoYo.with(Techniques.FlipInX)
                    .duration(1000)
                    .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                    .playOn(ivCover);
        }
    }

    /**
     * Ignores isShow and acts only on a visible view. The view stays visible during the one-second
     * flip out.
     */
    public void hide() {
        if (anim != null) {
            anim.stop();
            anim = null;
        }
        if (ivCover == null) return;
        if (ivCover.getVisibility() == View.VISIBLE) {
            anim = YoYo.with(Techniques.FlipOutX)
                    .duration(1000)
                    .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Visibility changes only after the flip, so the animation can be
                            // seen.
                            ivCover.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            ivCover.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    })
                    .playOn(ivCover);
        }
    }

    /**
     * Type 0 opens url as a web page with user parameters added; every other type goes to
     * startById.
     */
    private void startByBubble(Context context, AppBubbleBean bubble) {
        switch (bubble.getType()) {
            case 0:
                WebViewActivity.start(context, addLinkParam(bubble.getUrl()), "");
                break;
            default:
                startById(context, bubble);
                break;
        }
    }

    private void startById(Context context, AppBubbleBean bubble) {
        // A url that is not an integer, like a type outside 1 to 5, opens nothing.
        int id;
        try {
            id = Integer.parseInt(bubble.getUrl());
        } catch (NumberFormatException e) {
            return;
        }
        switch (bubble.getType()) {
            case 1:
                ActivityCourseInfo.startWithCourse(context, id);
                break;
            case 2:
                ActivityArticleInfo.start(context, id);
                break;
            case 3:
                ActivityActionInfoPage.start(context, id);
                break;
            case 4:
                JianLiInfoActivity.launch(context, id);
                break;
            case 5:
                ZhiWeiInfoActivity.start(context, id);
                break;
        }
    }

    /**
     * Appends the user id as u and the URL-encoded avatar as face. The company avatar is used when
     * role is not 0. Returns the link unchanged when there is no user info.
     */
    private String addLinkParam(String link) {
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        String newLink = link;
        if (userInfo != null) {

            String face;
            if (userInfo.getRole() == 0) {
                face = userInfo.getFace();
            } else {
                face = userInfo.getCompanyFace();
            }
            // A null avatar falls back to a fixed default image.
            if (face == null) {
                face = "https://cdn.example/upload/icon_default.png";
            }
            try {
                // If encoding throws, the unencoded avatar is appended instead.
                face = URLEncoder.encode(face, "UTF-8");
            } catch (Exception e) {
            }

            String param = "?u=" + userInfo.getId()
                    + "&face=" + face;

            // The encoded avatar has no literal "?", so only the leading one is replaced. For user
            // 7, "page" becomes "page?u=7&face=..." and "page?x=1" becomes
            // "page?x=1&u=7&face=...".
            if (link.contains("?")) {
                param = param.replace("?", "&");
            }

            newLink = link + param;
        }

        return newLink;
    }
}
