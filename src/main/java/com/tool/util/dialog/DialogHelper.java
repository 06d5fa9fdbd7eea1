/*
 * Builds and shows the app's pop-up dialogs from one Context: a reusable loading indicator,
 * picture-source choosers, two share panels and a post-to-feed form, wheel pickers for fixed
 * arrays, years, cities and salary ranges, payment prompts and full-screen search sheets. Most
 * bottom sheets repeat the same window setup (overlay type, bottom gravity, slide animation,
 * screen width) and then wire click handlers that report to a caller listener, a Handler or
 * startActivityForResult. Some state lives in fields and is shared across calls: the single
 * loading dialog, the current share dialog with its bean, listener and manager, and the wheel
 * selections read by the array and salary pickers. The single-wheel, year, city and salary pickers
 * do not dismiss themselves, so the caller's listener must close the Dialog it receives.
 */
package com.tool.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.whatsapp.WhatsApp;

import com.tool.net.callback.ResultSubscriber;
import com.tool.net.callback.ViewCallback;
import com.tool.util.AppInstallUtils;
import com.tool.util.ClipboardUtil;
import com.tool.util.DateUtil;
import com.tool.util.DateUtil2;
import com.tool.util.FileUtil;
import com.tool.util.ImageUtil;
import com.tool.util.JsonUtil;
import com.tool.util.Logger2;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.util.share.ShareHelper;
import com.tool.util.share.ShareManager;
import com.tool.view.WheelPicker;
import com.tool.view.scrollview.MyHorizontalScrollView;
import com.tool.widgets.wheel.widget.views.WheelView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.activity.utils.GalleryOrCameraActivity;
import com.norbero.wmq.listener.DialogButtonListener;
import com.norbero.wmq.listener.DialogInputListener;
import com.norbero.wmq.listener.DialogTextConfirmListener;
import com.norbero.wmq.listener.DialogTextListener;
import com.norbero.wmq.listener.DialogTwoTextConfirmListener;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v1.CitysBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.find.circle.ShareNewsParam;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * One helper instance is bound to one Context, and its fields carry state between calls. Use a
 * separate instance for each screen so that the loading and share dialogs of different screens
 * stay apart.
 */
public class DialogHelper {

    /**
     * Every dialog is built on this Context except showLoading and showPayDialog, which take their
     * own. showCameraGalleryDialog and the showSimpleShareDialog handlers cast it to Activity, so
     * those flows require an Activity here.
     */
    private Context context;

    /** 正在加载对话框 */
    private Dialog loadingDialog;

    /**
     * showShareDialog replaces the manager, dialog, bean and listener together. Its click handlers
     * read these fields rather than locals, so a handler acts on whatever bean and listener were
     * set most recently.
     */
    private ShareManager shareHelper;
    private Dialog shareDialog;
    private ShareBean shareBean;
    private PlatformActionListener shareListener;
    /**
     * Fourteen share buttons share the computed item width and the click handler in both share
     * dialogs. A new button added to dialog_share gets neither unless its id is also listed here;
     * btnCancel is wired separately.
     */
    private int[] shareButtonIds = { R.id.btnWx, R.id.btnQQ, R.id.btnFriend, R.id.btnQQZone, R.id.btnWb,
            R.id.btnFacebook, R.id.btnWhatsapp, R.id.btnLine, R.id.btnTwitter, R.id.btnSMS, R.id.btnNews,
            R.id.btnSKXX, R.id.btnEmail, R.id.btnLink};

    /** 滚轮当前选中的位置 */
    private int selectedIndex = 0;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * If a loading dialog is already showing, it is reused and only its text and dismiss listener
     * are updated. Otherwise a new one is built and replaces the field. A null or empty msg shows
     * the default loading text.
     */
    private void showLoadingDialog(Context ctx, boolean cancelable, String msg, DialogInterface.OnDismissListener
           dismissListener) {
        // The reuse branch keeps the previous dismiss listener when dismissListener is null,
        // because it only overwrites the listener when one is passed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            ((TextView) loadingDialog.findViewById(R.id.tv_dialogLoading))
                    .setText(TextUtils.isEmpty(msg) ? "正在加载中..." : msg);
            if (dismissListener != null)
                loadingDialog.setOnDismissListener(dismissListener);
        } else {
            // This branch also runs when the field holds a dialog that was never shown, for
            // example one built for a non-Activity context, so that stale instance is simply
            // replaced.
            loadingDialog = new Dialog(ctx, R.style.MyDialog2);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCanceledOnTouchOutside(cancelable);
            // setCancelable(false) runs after the touch-outside setting, so the back key cannot
            // cancel the loading dialog and only dismissLoading closes it.
            loadingDialog.setCancelable(false);
            ((TextView) loadingDialog.findViewById(R.id.tv_dialogLoading))
                    .setText(TextUtils.isEmpty(msg) ? "正在加载中..." : msg);
            if (dismissListener != null)
                loadingDialog.setOnDismissListener(dismissListener);

            // The dialog is shown only when ctx is an Activity that is not finishing, which avoids
            // showing a window for a dying Activity. With any other Context the dialog is built
            // and stored but never appears.
            if (ctx instanceof Activity) {
                if (!((Activity) ctx).isFinishing())
                    loadingDialog.show();
            }
        }
    }

    /**
     * 显示正在加载对话框
     *
     * @param msg 需要显示的消息
     */
    public void showLoading(Context ctx, String msg) {
        // Passes cancelable false and no dismiss listener. Repeated calls while the dialog is up
        // only change its text.
        showLoadingDialog(ctx, false, msg, null);
    }
    /**
     * Clearing the field after dismiss makes the next showLoading build a fresh dialog instead of
     * reusing a closed one. The catch covers dismiss failing, for example when the host window is
     * already gone.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    /**
     * 显示图片选择对话框
     *
     * @param requestCodes 0-相册 1-相机 第一个相册，第二个是相机
     */

    public void showPictureChooser(Activity activity, Handler handler, int... requestCodes) {
        // Launches from the given Activity with no Fragment and always offers the default-icon
        // entry. requestCodes[0] is used for the album and requestCodes[1] for the camera, so at
        // least two codes are needed before the camera entry is tapped.
        showPictureDialog(activity, null, handler, true, requestCodes);
    }

    /**
     * 显示拍照和相册选择对话框
     */
    public void showCameraGalleryDialog() {
        // The context must be an Activity, because both entries cast it to start
        // GalleryOrCameraActivity for a result. The chosen image comes back in that Activity's
        // onActivityResult under GALLERY_CODE or CAMERA_CODE.
        final Dialog dialog = new Dialog(this.context, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_picture_new);

        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.setGravity(Gravity.BOTTOM);
        // Width is set to AppSession.screenWidth, as in the other bottom dialogs here.
        window.getAttributes().width = AppSession.screenWidth;

        View photograph = window.findViewById(R.id.tvPhotograph);
        View gallery = window.findViewById(R.id.tvGallery);
        View cancel = window.findViewById(R.id.tvCancel);

        // The same code goes both into the start extra and into the request code, so
        // GalleryOrCameraActivity knows which source to open and the caller can tell the two
        // results apart.
        gallery.setOnClickListener(v -> {
            ViewUtils.disableTemporarily(v);
            Intent intent = new Intent(context, GalleryOrCameraActivity.class);
            intent.putExtra(GalleryOrCameraActivity.EXTRA_START_CODE, GalleryOrCameraActivity.GALLERY_CODE);
            ((Activity)context).startActivityForResult(intent, GalleryOrCameraActivity.GALLERY_CODE);
            dialog.dismiss();
        });

        photograph.setOnClickListener(v -> {
            ViewUtils.disableTemporarily(v);
            Intent intent = new Intent(context, GalleryOrCameraActivity.class);
            intent.putExtra(GalleryOrCameraActivity.EXTRA_START_CODE, GalleryOrCameraActivity.CAMERA_CODE);
            ((Activity)context).startActivityForResult(intent, GalleryOrCameraActivity.CAMERA_CODE);
            dialog.dismiss();
        });

        cancel.setOnClickListener(v -> {
            ViewUtils.disableTemporarily(v);
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * 显示默认图像对话框
     */
    private void showIconPicker(Context ctx, Handler handler) {
        // Offered from the default-icon entry of showPictureDialog. The choice goes back through
        // the same Handler that receives camera results, so message "what" separates the two kinds
        // of message.
        final Dialog dialog = new Dialog(ctx, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_default_icon);

        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().width = AppSession.screenWidth;

        // Every tap sends one message with what = 1, and obj holds the icon number 1 to 8 matching
        // iv_icon1 to iv_icon8.
        View.OnClickListener onClickListener = v -> {
            ViewUtils.disableTemporarily(v);
            Message msg = new Message();
            msg.what = 1;
            switch (v.getId()) {
                case R.id.iv_icon1:
                    msg.obj = 1;
                    break;
                case R.id.iv_icon2:
                    msg.obj = 2;
                    break;
                case R.id.iv_icon3:
                    msg.obj = 3;
                    break;
                case R.id.iv_icon4:
                    msg.obj = 4;
                    break;
                case R.id.iv_icon5:
                    msg.obj = 5;
                    break;
                case R.id.iv_icon6:
                    msg.obj = 6;
                    break;
                case R.id.iv_icon7:
                    msg.obj = 7;
                    break;
                case R.id.iv_icon8:
                    msg.obj = 8;
                    break;
                // The cancel view also goes through this listener, so the Handler still receives
                // what = 1, but with a null obj, and it must treat that as "no icon chosen".
                case R.id.tv_dialogPicture_cancel:
                    break;
            }
            // The message is sent before the dialog is dismissed, and for every one of the nine
            // wired views.
            handler.sendMessage(msg);
            dialog.dismiss();
        };

        window.findViewById(R.id.iv_icon1).setOnClickListener(onClickListener);
        window.findViewById(R.id.iv_icon2).setOnClickListener(onClickListener);
        window.findViewById(R.id.iv_icon3).setOnClickListener(onClickListener);
        window.findViewById(R.id.iv_icon4).setOnClickListener(onClickListener);
        window.findViewById(R.id.iv_icon5).setOnClickListener(onClickListener);
        window.findViewById(R.id.iv_icon6).setOnClickListener(onClickListener);
        window.findViewById(R.id.iv_icon7).setOnClickListener(onClickListener);
        window.findViewById(R.id.iv_icon8).setOnClickListener(onClickListener);
        window.findViewById(R.id.tv_dialogPicture_cancel).setOnClickListener(onClickListener);

        dialog.show();
    }

    /**
     * 显示图片选择对话框
     *
     * @param showDefault 是否显示默认
     * @param requestCodes 0-相册 1-相机
     */
    private void showPictureDialog(Activity activity, Fragment fragment,
           Handler handler, boolean showDefault, int... requestCodes) {
        // Of activity and fragment, the Activity is preferred when both are given. With neither,
        // no picker is launched, but the camera branch still posts its file message. The Handler
        // gets what = 0 with the target File for the camera, and what = 1 for default icons
        // through showIconPicker.
        final Dialog dialog = new Dialog(this.context, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_picture);

        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().width = AppSession.screenWidth;

        View camera = window.findViewById(R.id.tv_dialogPicture_camera);
        View album = window.findViewById(R.id.tv_dialogPicture_album);
        View defaultIcon = window.findViewById(R.id.tv_default_icon);
        View cancel = window.findViewById(R.id.tv_dialogPicture_cancel);

        // showDefault only hides or shows the default-icon row; its click handler is wired either
        // way.
        defaultIcon.setVisibility(showDefault ? View.VISIBLE : View.GONE);

        // The album pick goes through the system ACTION_PICK on external image content, and the
        // result arrives under requestCodes[0].
        album.setOnClickListener(v -> {
            ViewUtils.disableTemporarily(v);
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            if (activity != null)
                activity.startActivityForResult(intent, requestCodes[0]);
            else if (fragment != null)
                fragment.startActivityForResult(intent, requestCodes[0]);
            dialog.dismiss();
        });
        camera.setOnClickListener(v -> {
            ViewUtils.disableTemporarily(v);
            // The camera needs mounted external storage because the photo is written to a file
            // under AppConstants.CAMERA_DIR. Without it the user gets a toast and no camera
            // launch, and the dialog still closes.
            String sdcardState = Environment.getExternalStorageState();
            if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                FileUtil.createDirectory(AppConstants.CAMERA_DIR);
                // The name has the form CAMERA_yyyyMMddHHmmss.jpg. It is unique to the second, so
                // two captures within the same second would target the same file.
                String current_time = "CAMERA_" + DateUtil2.formatNow("yyyyMMddHHmmss") + ".jpg";
                File file = new File(AppConstants.CAMERA_DIR, current_time);
                // EXTRA_OUTPUT tells the camera app to write the full image to this file. The
                // picture is therefore read from the file, not from the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                // Wrapping the intent in a chooser lets the user pick a camera app. The chooser
                // intent replaces the original and still carries EXTRA_OUTPUT.
                intent = Intent.createChooser(intent, "请选择打开方式");
                if (activity != null)
                    activity.startActivityForResult(intent, requestCodes[1]);
                else if (fragment != null)
                    fragment.startActivityForResult(intent, requestCodes[1]);
                // The file is posted right after the launch so the Handler knows where the photo
                // will be before the requestCodes[1] result comes back.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = file;
                handler.sendMessage(msg);
            } else {
                ToastUtil.show(this.context, "请插入SD卡");
            }
            dialog.dismiss();
        });
        // The picture dialog closes and the icon dialog opens, passing on the same Handler so both
        // paths report to one receiver.
        defaultIcon.setOnClickListener(v -> {
            ViewUtils.disableTemporarily(v);
            showIconPicker(this.context, handler);
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            ViewUtils.disableTemporarily(v);
            dialog.dismiss();
        });
        dialog.show();
    }

    ///////////////////分享///////////////////

    private String buildShareUrl(String url, String channel) {
        // url must be non-null. The regex strips a channel parameter only when it is the last one
        // in the query, so re-tagging a URL replaces its channel instead of stacking channels.
        // Example: "p?id=1&channel=qq" becomes "p?id=1".
        url = url.replaceAll("[?&]channel=[^&]*$", "");
        String newUrl;
        // channel is expected to start with "&". Example: "p?id=1" plus "&channel=sms" gives
        // "p?id=1&channel=sms".
        if (url.contains("?")) {
            newUrl = url + channel;
        } else {
            // With no query string, the "&" is dropped to start one. Example: "p" gives
            // "p?channel=sms", and "p?channel=qq" is first stripped to "p" and ends the same way.
            newUrl = url + '?' + channel.replace("&", "");
        }
        Logger2.log("分享链接：" + newUrl);
        return newUrl;
    }

    /**
     * Opens the full share panel without a result listener.
     */
    public void showShare(ShareBean shareBean) {
        showShareDialog(shareBean, null);
    }

    /** 显示分享对话框
     * @param shareBean 分享内容
     * @param shareListener 分享回调，可为null
     */
    public Dialog showShareDialog(ShareBean shareBean, PlatformActionListener shareListener) {
        // Opening a new panel while one is showing first clears the previous bean, listener and
        // manager and closes that dialog, so only one panel is live per helper.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareHelper = null;
            this.shareBean = null;
            this.shareListener = null;
            shareDialog.dismiss();
            shareDialog = null;
        }
        // The bean is kept by reference. The channel tagging below rewrites its URL through
        // setUrl, so the caller's ShareBean is changed by the share it chooses.
        this.shareBean = shareBean;
        this.shareListener = shareListener;
        shareHelper = new ShareManager(context);
        shareDialog = new Dialog(context, R.style.MyAlertDialog);
        shareDialog.setContentView(R.layout.dialog_share);
        Window window = shareDialog.getWindow();
        ViewUtils.setOverlayWindowType(window);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.getAttributes().width = AppSession.screenWidth;

        // btnNews is turned on only for a nonzero link type; otherwise it keeps whatever
        // visibility dialog_share gives it.
        if (this.shareBean.getLinkType() != 0) {
            shareDialog.findViewById(R.id.btnNews).setVisibility(View.VISIBLE);
        }

        ImageButton ibLeft = (ImageButton) shareDialog.findViewById(R.id.ibLeft);

        MyHorizontalScrollView hsvShare = (MyHorizontalScrollView) shareDialog.findViewById(R.id.hsvShare);

        ImageButton ibRight = (ImageButton) shareDialog.findViewById(R.id.ibRight);
        // The strip starts at scroll offset 0, so there is nothing to the left and the left arrow
        // starts hidden. INVISIBLE keeps its space, so the item width math below still holds.
        ibLeft.setVisibility(View.INVISIBLE);
        // Posted so that ibLeft has been measured. Each button gets a quarter of the width left
        // after the two arrows, so four fit on screen. Example: 1080 px wide with 60 px arrows
        // gives (1080 - 120) / 4 = 240 px per button.
        ibLeft.post(() -> {
            int width = AppSession.screenWidth;
            int papLeftWidth = ibLeft.getWidth();
            int itemWidth1 = (width - papLeftWidth * 2) / 4;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth1, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            for (int id : shareButtonIds) {
                shareDialog.findViewById(id).setLayoutParams(params);
            }
        });

        // The arrows show which directions can still scroll. The left arrow shows whenever the
        // offset x is nonzero, and the right arrow hides once the viewport's right edge reaches
        // the end of the content.
        hsvShare.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            if (x != 0 && ibLeft.getVisibility() != View.VISIBLE) {
                ibLeft.setVisibility(View.VISIBLE);
            } else if (x == 0 && ibLeft.getVisibility() != View.INVISIBLE) {
                ibLeft.setVisibility(View.INVISIBLE);
            }

            int width1 = scrollView.getChildAt(0).getMeasuredWidth();

            // The end is reached when the content width equals x plus the viewport width. Example:
            // content 1440, viewport 960, x 480 gives 1440 = 480 + 960, so the right arrow hides.
            if (width1 == x + scrollView.getWidth() && ibRight.getVisibility() != View.INVISIBLE) {
                ibRight.setVisibility(View.INVISIBLE);
            } else if (width1 != x + scrollView.getWidth() && ibRight.getVisibility() != View.VISIBLE) {
                ibRight.setVisibility(View.VISIBLE);
            }
        });

        // The panel is dismissed before any branch runs. btnCancel is routed here too and matches
        // no case, so it only closes the panel.
        View.OnClickListener shareItemClick = v -> {
            shareDialog.dismiss();
            switch (v.getId()) {
                case R.id.btnEmail:
                    // Tagging the URL before the send means the shared link carries the target's
                    // channel, and since buildShareUrl replaces a trailing channel, choosing
                    // several targets in turn does not stack channel parameters.
                    this.shareBean.setUrl(buildShareUrl(this.shareBean.getUrl(), "&channel=email"));
                    shareHelper.shareToEmail(this.shareBean, this.shareListener);
                    break;
                case R.id.btnFacebook:
                    this.shareBean.setUrl(buildShareUrl(this.shareBean.getUrl(), "&channel=facebook"));
                    // The manager shows its own dialog first, and the share goes out only when
                    // that dialog reports position 1. Any other position drops the share.
                    shareHelper.showShareDialog(this.shareBean, (dialog, message, position) -> {
                        if (position == 1) {
                            shareHelper.shareToFacebook(this.shareBean, this.shareListener);
                        }
                    });
                    break;
                case R.id.btnFriend:
                    // These targets go through ShareHelper with the bean as it stands and add no
                    // channel to its URL.
                    ShareHelper.shareWithListener(context, SHARE_MEDIA.WEIXIN_CIRCLE, this.shareBean, this.shareListener);
                    break;
                case R.id.btnLine:
                    this.shareBean.setType(SHARE_MEDIA.LINE);
                    break;
                case R.id.btnLink:
                    // Only the copied text carries the link channel; the bean's stored URL is left
                    // untouched.
                    ClipboardUtil.copyText(buildShareUrl(this.shareBean.getUrl(), "&channel=link"), context);
                    ToastUtil.show(context, "已经复制链接到粘贴板");
                    break;
                case R.id.btnNews:
                    // Opens the feed-posting form, which tags the URL with its own channel.
                    showShareNewsDialog(this.shareBean);
                    break;
                case R.id.btnQQ:
                    ShareHelper.shareWithListener(context, SHARE_MEDIA.QQ, this.shareBean, this.shareListener);
                    break;
                case R.id.btnQQZone:
                    ShareHelper.shareWithListener(context, SHARE_MEDIA.QZONE, this.shareBean, this.shareListener);
                    break;
                case R.id.btnSKXX:
                    this.shareBean.setUrl(buildShareUrl(this.shareBean.getUrl(), "&channel=skxx"));
                    // The channel is written into the bean before the app is launched or the
                    // fallback page is opened in the browser.
                    if (AppInstallUtils.isSkxxInstalled(context)) {
                        AppInstallUtils.launchSkxxApp(context);
                    } else {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://t.cn/RGEkE65")));
                    }
                    break;
                case R.id.btnSMS:
                    this.shareBean.setUrl(buildShareUrl(this.shareBean.getUrl(), "&channel=sms"));
                    // The "smsto:" intent with no number lets the user pick recipients. The
                    // message body is the bean's msg text, not the tagged URL, even though the URL
                    // is updated first.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                    intent.putExtra("sms_body", this.shareBean.getMsg());
                    context.startActivity(intent);
                    break;
                case R.id.btnTwitter:
                    this.shareBean.setUrl(buildShareUrl(this.shareBean.getUrl(), "&channel=twitter"));
                    // Same confirm-first flow as Facebook: only position 1 goes on to the one-key
                    // share with the tagged URL.
                    shareHelper.showShareDialog(this.shareBean, (dialog, message, position) -> {
                        if (position == 1) {
                            shareHelper.shareToOneKey(this.shareBean, Twitter.NAME, this.shareListener);
                        }
                    });
                    break;
                case R.id.btnWb:
                    ShareHelper.shareWithListener(context, SHARE_MEDIA.SINA, this.shareBean, this.shareListener);
                    break;
                case R.id.btnWhatsapp:
                    this.shareBean.setUrl(buildShareUrl(this.shareBean.getUrl(), "&channel=whatsapp"));
                    // Sent directly, with no confirm dialog, after the URL is tagged.
                    shareHelper.shareToOneKey(this.shareBean, WhatsApp.NAME, this.shareListener);
                    break;
                case R.id.btnWx:
                    ShareHelper.shareWithListener(context, SHARE_MEDIA.WEIXIN, this.shareBean, this.shareListener);
                    break;
            }
        };
        // Every listed button is wired even when hidden, so visibility alone decides what the user
        // can tap.
        for (int id : shareButtonIds) {
            shareDialog.findViewById(id).setOnClickListener(shareItemClick);
        }

        shareDialog.findViewById(R.id.btnCancel).setOnClickListener(shareItemClick);
        shareDialog.show();
        return shareDialog;
    }

    /**
     * Shares an image URL instead of a ShareBean and does not touch the bean, listener or manager
     * fields. Only the shareDialog field is replaced. The context must be an Activity for the four
     * image targets, because their handlers cast it.
     */
    public void showSimpleShareDialog(String url, PlatformActionListener shareListener) {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
        shareDialog = new Dialog(context, R.style.MyAlertDialog);
        shareDialog.setContentView(R.layout.dialog_share);
        Window window = shareDialog.getWindow();
        ViewUtils.setOverlayWindowType(window);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.getAttributes().width = AppSession.screenWidth;


        ImageButton ibLeft = (ImageButton) shareDialog.findViewById(R.id.ibLeft);
        MyHorizontalScrollView hsvShare = (MyHorizontalScrollView) shareDialog.findViewById(R.id.hsvShare);
        ImageButton ibRight = (ImageButton) shareDialog.findViewById(R.id.ibRight);
        ibLeft.setVisibility(View.INVISIBLE);

        // Only the two WeChat entries, the two QQ entries and copy-link stay visible; every other
        // button is set to GONE.
        shareDialog.findViewById(R.id.btnWx).setVisibility(View.VISIBLE);
        shareDialog.findViewById(R.id.btnFriend).setVisibility(View.VISIBLE);
        shareDialog.findViewById(R.id.btnQQ).setVisibility(View.VISIBLE);
        shareDialog.findViewById(R.id.btnQQZone).setVisibility(View.VISIBLE);

        shareDialog.findViewById(R.id.btnWb).setVisibility(View.GONE);
        shareDialog.findViewById(R.id.btnFacebook).setVisibility(View.GONE);
        shareDialog.findViewById(R.id.btnTwitter).setVisibility(View.GONE);
        shareDialog.findViewById(R.id.btnWhatsapp).setVisibility(View.GONE);
        shareDialog.findViewById(R.id.btnLine).setVisibility(View.GONE);
        shareDialog.findViewById(R.id.btnEmail).setVisibility(View.GONE);
        shareDialog.findViewById(R.id.btnNews).setVisibility(View.GONE);
        shareDialog.findViewById(R.id.btnSKXX).setVisibility(View.GONE);
        shareDialog.findViewById(R.id.btnSMS).setVisibility(View.GONE);

        shareDialog.findViewById(R.id.btnLink).setVisibility(View.VISIBLE);

        // Same quarter-width layout as the full panel. Hidden buttons also get the width, which
        // has no effect while they are GONE.
        ibLeft.post(() -> {
            int width = AppSession.screenWidth;
            int papLeftWidth = ibLeft.getWidth();
            int itemWidth = (width - papLeftWidth * 2) / 4;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            for (int id : shareButtonIds) {
                shareDialog.findViewById(id).setLayoutParams(params);
            }
        });

        hsvShare.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            if (x != 0 && ibLeft.getVisibility() != View.VISIBLE) {
                ibLeft.setVisibility(View.VISIBLE);
            } else if (x == 0 && ibLeft.getVisibility() != View.INVISIBLE) {
                ibLeft.setVisibility(View.INVISIBLE);
            }

            int width1 = scrollView.getChildAt(0).getMeasuredWidth();

            if (width1 == x + scrollView.getWidth() && ibRight.getVisibility() != View.INVISIBLE) {
                ibRight.setVisibility(View.INVISIBLE);
            } else if (width1 != x + scrollView.getWidth() && ibRight.getVisibility() != View.VISIBLE) {
                ibRight.setVisibility(View.VISIBLE);
            }
        });

        // The panel closes first on every tap. Copy-link copies the raw url with no channel tag,
        // and cancel or hidden ids fall through with no action.
        View.OnClickListener shareItemClick = v -> {
            shareDialog.dismiss();
            switch (v.getId()) {
                case R.id.btnFriend:
                    ShareHelper.shareImage((Activity)context, SHARE_MEDIA.WEIXIN_CIRCLE, url, shareListener);
                    break;
                case R.id.btnLink:
                    ClipboardUtil.copyText(url, context);
                    ToastUtil.show(context, "已经复制链接到粘贴板");
                    break;
                case R.id.btnQQ:
                    ShareHelper.shareImage((Activity)context, SHARE_MEDIA.QQ, url, shareListener);
                    break;
                case R.id.btnQQZone:
                    ShareHelper.shareImage((Activity)context, SHARE_MEDIA.QZONE, url, shareListener);
                    break;
                case R.id.btnWb:
                    ShareHelper.shareImage((Activity)context, SHARE_MEDIA.SINA, url, shareListener);
                    break;
                case R.id.btnWx:
                    ShareHelper.shareImage((Activity) context, SHARE_MEDIA.WEIXIN, url, shareListener);
                    break;
            }
        };
        for (int id : shareButtonIds) {
            shareDialog.findViewById(id).setOnClickListener(shareItemClick);
        }

        shareDialog.findViewById(R.id.btnCancel).setOnClickListener(shareItemClick);
        shareDialog.show();
    }

    public void showShareNewsDialog(final ShareBean shareBean) {
        // The trend channel is written into the bean before the form is built, so the posted link
        // carries it whether or not the user completes the share.
        shareBean.setUrl(buildShareUrl(shareBean.getUrl(), "&channel=trend"));

        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        dialog.setContentView(R.layout.dialog_share_news);
        Window window = dialog.getWindow();
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.alert_dialogAnim);

        final EditText etContent = (EditText) dialog.findViewById(R.id.etContent);
        final ImageView ivCover = (ImageView) dialog.findViewById(R.id.ivCover);
        final TextView tvLinkTitle = (TextView) dialog.findViewById(R.id.tvLinkTitle);
        final TextView tvLinkContent = (TextView) dialog.findViewById(R.id.tvLinkContent);

        // linkContent prefills the editable comment, and title and content fill the read-only link
        // preview. Null or empty values show as empty text.
        final String comment = shareBean.getLinkContent();
        final String title = shareBean.getTitle();
        final String content = shareBean.getContent();

        ImageUtil.loadImage(context, shareBean.getImg(), ivCover);
        tvLinkTitle.setText(StringUtil.isEmpty(title) ? "" : title);
        tvLinkContent.setText(StringUtil.isEmpty(content) ? "" : content);
        etContent.setText(StringUtil.isEmpty(comment) ? "" : comment);
        // Puts the cursor at the end of any prefilled comment so typing appends to it.
        etContent.setSelection(etContent.getText().toString().length());
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is written straight back into the same ShareBean, so the bean holds
                // the latest comment when Share is tapped.
                shareBean.setLinkContent(s.toString());
            }
        });
        // The request parameter is built once, before any edits, from the bean whose linkContent
        // the watcher keeps updating.
        final ShareNewsParam param = new ShareNewsParam(shareBean);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.btnShare).setOnClickListener(v -> {
            // Uses this helper's loading dialog. A second share tap while it is showing only
            // updates its text.
            showLoading(DialogHelper.this.context, "正在分享，请稍后...");
            // onSuccess shows the server message and closes the form. onCompleted hides the
            // loading dialog.
            ShareSender.shareTrend(param, new ResultSubscriber<BaseResult>(new ViewCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleResult((BaseResult) result);
                }

                public void handleResult(BaseResult result) {
                    ToastUtil.show(DialogHelper.this.context, result.getMessage());
                    dialog.dismiss();
                }

                @Override
                public void onCompleted() {
                    DialogHelper.this.dismissLoading();
                }
            }));
        });
        dialog.show();
    }

    ///////////////////支付///////////////////

    public void showPayDialog(Context context, final DialogButtonListener listener) {
        // Builds on the context passed in, not the field. Row ll01 reports 1 and row ll02 reports
        // 2 to the listener, which may be null; the dialog closes after either tap.
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_default_pay);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim); // 添加动画
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().width = AppSession.screenWidth;

        window.findViewById(R.id.ll01).setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(1, null);
            dialog.dismiss();
        });
        window.findViewById(R.id.ll02).setOnClickListener(v -> {
            if (listener != null)
                listener.onClick(2, null);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     *
     * @param arrayIndex 0-支付方式 1-工作年限 2-学历程度
     */
    public void showArrayPicker(int arrayIndex, final DialogInputListener listener) {
        // Only indexes 0, 1 and 2 map to a string array. Any other value returns without showing
        // anything.
        int pickerValue;
        switch (arrayIndex) {
            case 0:
                pickerValue = R.array.Pay;
                break;
            case 1:
                pickerValue = R.array.WorkExp;
                break;
            case 2:
                pickerValue = R.array.Education;
                break;
            default:
                return;
        }
        // The array is read from resources on each call, and its order sets the index passed back
        // to the listener.
        final List<String> paySpec = Arrays.asList(context.getResources().getStringArray(pickerValue));
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_alert_spec);
        ViewUtils.setOverlayWindowType(window);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.getAttributes().width = AppSession.screenWidth;

        TextView cancelText = (TextView) window.findViewById(R.id.tv_authorPosition);
        TextView submit = (TextView) window.findViewById(R.id.tv_authorCompany);
        WheelView specWheel = (WheelView) window.findViewById(R.id.myWheelView1);
        // Every entry is visible at once, and the wheel starts on the middle item. Example: 5
        // entries give selectedIndex 5 / 2 = 2.
        WheelPicker.getInstance().setVisibleItems(paySpec.size());
        selectedIndex = paySpec.size() / 2;
        // The wheel callback keeps selectedIndex, a field shared by this helper, in step with the
        // wheel. Submit reads it, so an untouched wheel reports the middle item.
        WheelPicker.getInstance().setupWheel(context, specWheel, paySpec, selectedIndex,
                (value, index) -> selectedIndex = index);

        cancelText.setOnClickListener(view -> {

            ViewUtils.disableTemporarily(view);
            dialog.dismiss();

        });

        submit.setOnClickListener(view -> {

            ViewUtils.disableTemporarily(view);
            // All three cases send the chosen string and its index. listener must be non-null
            // because submit calls it without a check, and the dialog closes afterwards.
            switch (arrayIndex) {
                case 0:
                    listener.onClick(dialog, paySpec.get(selectedIndex), selectedIndex);
                    break;
                case 1:
                    listener.onClick(dialog, paySpec.get(selectedIndex), selectedIndex);
                    break;
                case 2:
                    listener.onClick(dialog, paySpec.get(selectedIndex), selectedIndex);
                    break;
            }
            dialog.dismiss();

        });

        dialog.show();
    }

    /**
     *
     * @param config 配置参数列表
     * @param listener 回调监听器
     */
    public Dialog showSingleWheelDialog(String title, List<String> config, final DialogTextListener listener) {
        // Reuses the two-wheel dialog_year_date layout with only the left wheel visible. Neither
        // button closes the dialog, so the listener must dismiss the Dialog it receives.
        final Dialog dialog = new Dialog(this.context, R.style.MyAlertDialog);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_year_date);

        ViewUtils.setOverlayWindowType(window);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomTopAnim); // 添加动画
        window.getAttributes().width = AppSession.screenWidth;

        View cancelText = window.findViewById(R.id.tv_dialogDate_cancel);
        View submit = window.findViewById(R.id.tv_dialogDate_submit);

        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        WheelView leftYear = (WheelView) window.findViewById(R.id.wv_dialogWorkloadDate_left);
        WheelView rightYear = (WheelView) window.findViewById(R.id.wv_dialogWorkloadDate_right);
        rightYear.setVisibility(View.GONE);

        // Starts at index 0. The empty callback means the wheel's current item is read only when
        // submit is tapped.
        WheelPicker.getInstance().setupWheel(context, leftYear, config, 0, (value, index) -> {
        });

        cancelText.setOnClickListener(view -> {
            ViewUtils.disableTemporarily(view);
            if (listener != null)
                listener.onCancel(dialog);
        });

        // 监听确定点击事件
        submit.setOnClickListener(view -> {
            if (listener != null) {
                String value = config.get(leftYear.getCurrentItem());
                // A non-empty value is reported as value:index, so "A" at index 2 gives "A:2". An
                // empty or null value is reported as "" with no index.
                listener.onConfirm(dialog, TextUtils.isEmpty(value) ? "" : value + ":" +leftYear.getCurrentItem());
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * 显示日期选择对话框
     *
     * @param isLeft 左
     * @param isRight 右
     */
    public Dialog showDatePicker(boolean isLeft, boolean isRight, String title, final DialogTwoTextConfirmListener listener) {

        // Each flag shows one year wheel: both start hidden and are set up only when asked for.
        // The buttons do not dismiss, so the listener owns closing.
        final Dialog dialog = new Dialog(this.context, R.style.MyAlertDialog);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_year_date);
        ViewUtils.setOverlayWindowType(window);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomTopAnim); // 添加动画
        window.getAttributes().width = AppSession.screenWidth;

        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        View cancel = window.findViewById(R.id.tv_dialogDate_cancel);
        View submit = window.findViewById(R.id.tv_dialogDate_submit);
        WheelView leftYear = (WheelView) window.findViewById(R.id.wv_dialogWorkloadDate_left);
        WheelView rightYear = (WheelView) window.findViewById(R.id.wv_dialogWorkloadDate_right);
        leftYear.setVisibility(View.GONE);
        rightYear.setVisibility(View.GONE);

        // Index 0 holds the current year, and each later index is one year older, down to the year
        // after 1970. The list has currentYear - 1970 entries, and each entry ends in the 年
        // suffix.
        int currentYear = DateUtil.newInstance().getCurrentDate()[0];
        List<String> yearList = new ArrayList<>();
        int length = currentYear - 1970;
        for (int i = 0; i < length; i++)
            yearList.add(currentYear - i + "年");
        if (isLeft) {
            // When both wheels are shown, moving the start wheel to index i moves the end wheel to
            // i - 1, one year newer than the start. This happens only for i of 2 or more; at 0 or
            // 1 the end wheel is left where it is.
            WheelPicker.getInstance().setupWheel(context, leftYear, yearList, 0, (value, index) -> {
                if (isRight) {
                    if(index-1>0){
                        rightYear.setCurrentItem(index-1);
                    }
                }
            });
            leftYear.setVisibility(View.VISIBLE);
        }

        if (isRight) {
            WheelPicker.getInstance().setupWheel(context, rightYear, yearList, 0, (value, index) -> {
            });
            rightYear.setVisibility(View.VISIBLE);
        }

        cancel.setOnClickListener(view -> {
            ViewUtils.disableTemporarily(view);
            if (listener != null) {
                listener.onCancel(dialog);
            }
        });

        submit.setOnClickListener(view -> {
            ViewUtils.disableTemporarily(view);
            if (listener != null) {
                // A smaller index means a newer year, so a start index below the end index means
                // the start year is later than the end. Example: start 0 (this year) and end 2
                // (two years ago) fail with a toast and no callback.
                if (leftYear.getCurrentItem() < rightYear.getCurrentItem()) {
                    ToastUtil.show(context, "开始时间不能大于结束时间");
                    return;
                }
                // Reports the year strings, suffix included. This reads both wheels, so the start
                // and end are meaningful only when both flags were true.
                String startYear = yearList.get(leftYear.getCurrentItem());
                String endYear = yearList.get(rightYear.getCurrentItem());
                listener.onConfirm(dialog, TextUtils.isEmpty(startYear) ? "" : startYear,
                                TextUtils.isEmpty(endYear) ? "" : endYear);
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     *
     * @param title 标题
     * @param listener 回调监听器
     */
    public Dialog showCityPicker(String title, final DialogTextConfirmListener listener) {
        // Provinces appear on the left wheel and the cities of the selected province on the right.
        // The list comes from the bundled province_data.json each time the dialog opens, and the
        // buttons leave dismissal to the listener.
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_year_date);

        ViewUtils.setOverlayWindowType(window);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomTopAnim); // 添加动画
        window.getAttributes().width = AppSession.screenWidth;

        View cancel = window.findViewById(R.id.tv_dialogDate_cancel);
        View submit = window.findViewById(R.id.tv_dialogDate_submit);
        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        WheelView leftArea = (WheelView) window.findViewById(R.id.wv_dialogWorkloadDate_left);
        WheelView rightArea = (WheelView) window.findViewById(R.id.wv_dialogWorkloadDate_right);

        List<CitysBean> data = new ArrayList<>();
        AssetManager assetManager = context.getAssets();
        try {
            // The asset is a JSON object whose "data" array is parsed into CitysBean. On any read
            // or parse failure the exception is printed and the wheels stay empty.
            byte[] data1 = StringUtil.readStream(assetManager.open("province_data.json"));
            String json = new String(data1);
            JSONObject jsonObject = new JSONObject(json);
            String jsonData = jsonObject.getJSONArray("data").toString();
            data.addAll(JsonUtil.parseList(jsonData, CitysBean.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> provinces = new ArrayList<>();
        final List<String> cites = new ArrayList<>();
        final List<CitysBean> citysBeans = new ArrayList<>();

        if (data != null) {
            for (CitysBean citysBean : data) {
                // An id below 1000 marks a province and an id above 1000 marks a city, so an id of
                // exactly 1000 lands in neither list.
                if (citysBean.getId() < 1000) {
                    provinces.add(citysBean.getCity());
                }
            }
            for (CitysBean citysBean : data) {
                if (citysBean.getId() > 1000) {
                    // 城市id的前三位为所属省份id
                    String cityId = String.valueOf(citysBean.getId());
                    // A city's first three digits give its province id. Example: city 110101 gives
                    // "110", so the parent is 110. Shorter city ids such as 1001 still give three
                    // digits, 100.
                    cityId = cityId.substring(0,3);
                    int cityParentId = Integer.parseInt(cityId);
                    // The initial city list belongs to the first entry of data, which matches the
                    // first province wheel item only while provinces lead the data list.
                    if(data.get(0).getId() == cityParentId){
                        cites.add(citysBean.getCity());
                        citysBeans.add(citysBean);
                    }
                }
            }
        }

        // The province wheel index is used directly into data. The city list is right only while
        // the province entries come first in data and in the same order as the wheel.
        WheelPicker.getInstance().setupWheel(context, leftArea, provinces, 0, (value, index) -> {
            // Both lists are cleared and refilled in place, so the submit handler, which holds the
            // same citysBeans list, always sees the cities of the current province.
            cites.clear();
            citysBeans.clear();
            for (CitysBean citysBean : data) {
                if (citysBean.getId() > 1000) {
                    // 城市id的前三位为所属省份id
                    String cityId = String.valueOf(citysBean.getId());
                    cityId = cityId.substring(0,3);
                    int cityParentId = Integer.parseInt(cityId);
                    if(data.get(index).getId() == cityParentId){
                        cites.add(citysBean.getCity());
                        citysBeans.add(citysBean);
                    }
                }
            }
            // The city wheel is rebuilt on the refilled list and reset to its first city.
            WheelPicker.getInstance().setupWheel(context, rightArea, cites, 0, null);
        });

        WheelPicker.getInstance().setupWheel(context, rightArea, cites, 0, null);

        cancel.setOnClickListener(view -> {
            ViewUtils.disableTemporarily(view);
            if (listener != null) {
                listener.onCancel(dialog);
            }
        });

        // 监听确定点击事件
        submit.setOnClickListener(view -> {
            ViewUtils.disableTemporarily(view);
            if (listener != null) {
                if(citysBeans != null) {
                    // The size check stops a confirm from going past an empty or shorter city
                    // list; in that case nothing is reported. Otherwise the listener gets
                    // "city:id".
                    if (citysBeans.size() > rightArea.getCurrentItem()) {
                        String value = citysBeans.get(rightArea.getCurrentItem()).getCity() + ":"
                                + citysBeans.get(rightArea.getCurrentItem()).getId();
                        listener.onConfirm(dialog, TextUtils.isEmpty(value) ? "" : value);
                    }
                }
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Working selection of showWorkPeriodPicker, shared across calls on this helper. The defaults
     * match index 0 of each wheel.
     */
    private String firstValue = "面议";
    private String secondValue = "1000";
    private int firstIndex = 0;
    private int secondIndex = 0;

    public Dialog showWorkPeriodPicker(String title, final DialogTextListener listener) {

        final Dialog dialog = new Dialog(this.context, R.style.MyAlertDialog);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_year_date);

        ViewUtils.setOverlayWindowType(window);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogBottomTopAnim); // 添加动画
        window.getAttributes().width = AppSession.screenWidth;

        View cancel = window.findViewById(R.id.tv_dialogDate_cancel);
        View submit = window.findViewById(R.id.tv_dialogDate_submit);

        TextView tvTitle = (TextView) window.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        WheelView leftYear = (WheelView) window.findViewById(R.id.wv_dialogWorkloadDate_left);
        WheelView rightYear = (WheelView) window.findViewById(R.id.wv_dialogWorkloadDate_right);

        // Reset on every call so that a selection from an earlier salary dialog does not carry
        // over into this one.
        firstValue = "面议";
        secondValue = "1000";
        firstIndex = 0;
        secondIndex = 0;

        List<String> leftPeriod = new ArrayList<>();
        List<String> rightPeriod = new ArrayList<>();
        // The left list is "面议" followed by "1000" to "50000"; the right list is "1000" to
        // "50000". Left index i (i of 1 or more) is therefore i * 1000, while right index j is (j
        // + 1) * 1000.
        leftPeriod.add("面议");
        for (int i = 0; i < 50; i++) {
            leftPeriod.add(i+1 + "000");
            rightPeriod.add(i+1 + "000");
        }

        // These callbacks keep the value and index fields current. Submit reads only the fields,
        // never the wheels.
        WheelPicker.getInstance().setupWheel(context, leftYear, leftPeriod, 0, (value, index) -> {
            firstValue = value;
            firstIndex = index;
        });
        WheelPicker.getInstance().setupWheel(context, rightYear, rightPeriod, 0, (value, index) -> {
            secondValue = value;
            secondIndex = index;
        });

        cancel.setOnClickListener(view -> {
            ViewUtils.disableTemporarily(view);
            if (listener != null)
                listener.onCancel(dialog);
        });

        // 监听确定点击事件
        submit.setOnClickListener(view -> {
            ViewUtils.disableTemporarily(view);
            if (listener != null) {
                // Left index 0 reports just "面议" and skips the range check, whatever the right
                // wheel shows.
                if(firstIndex == 0){
                    listener.onConfirm(dialog, firstValue);
                }else {
                    // Compares amounts through indexes: the end (secondIndex + 1) * 1000 is below
                    // the start firstIndex * 1000. Example: left 3 ("3000") with right 1 ("2000")
                    // gives 2 < 3, a toast and no callback. Equal amounts pass.
                    if(secondIndex+1 < firstIndex){
                        ToastUtil.show(context,"结束工资必须大于开始工资");
                        return;
                    }
                    // Reports the range as start:end, for example "3000:5000". Like the other
                    // pickers it leaves dismissal to the listener.
                    listener.onConfirm(dialog, firstValue+":"+secondValue);
                }
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * A single listener handles close, Alipay and WeChat, so the caller tells them apart by view
     * id and must dismiss the returned dialog itself. The price is formatted through string_money.
     */
    public Dialog showJobPayDialog(double price, String content, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_job_pay);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim); // 添加动画

        TextView tvPrice = (TextView) dialog.findViewById(R.id.tvPrice);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tvContent);
        tvPrice.setText(context.getString(R.string.string_money, price));
        tvContent.setText(content);
        dialog.findViewById(R.id.ivClose).setOnClickListener(listener);
        dialog.findViewById(R.id.tvAlipay).setOnClickListener(listener);
        dialog.findViewById(R.id.tvWeiXin).setOnClickListener(listener);
        dialog.show();
        return dialog;
    }

    /**
     * 弹出搜索框
     */
    public SearchDialogViews showSearchDialog(final TextWatcher textWatcher) {
        // Full-width, full-height search sheet. The layout params are written back with
        // setAttributes so the MATCH_PARENT height applies.
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialogNoFullScreen);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_search);
        ViewUtils.setOverlayWindowType(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppSession.screenWidth;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogAlphaAnim);

        final EditText etContent = (EditText) dialog.findViewById(R.id.etContent);
        if (textWatcher != null)
            etContent.addTextChangedListener(textWatcher);
        dialog.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.ivClear).setOnClickListener(v -> {
            if (etContent.length() > 0) {
                etContent.setText("");
            }
        });
        // The keyboard is requested from the show listener, once the dialog window exists, because
        // asking earlier would have no window to attach to.
        dialog.setOnShowListener(dialog1 -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT);
        });
        dialog.show();

        // The list and status views are looked up after show and handed back so the caller can
        // drive them through SearchDialogViews.
        ListView lvDialogSearch = (ListView) window.findViewById(R.id.lv_dialogSearch);
        View rlDialogNoData = window.findViewById(R.id.rl_dialogSearch_noData);
        View rlDialogLoading = window.findViewById(R.id.rl_dialogSearch_load);
        return new SearchDialogViews(lvDialogSearch, rlDialogNoData, rlDialogLoading, dialog);
    }

    /**
     * Holds the three views of one search sheet, where each show method makes exactly one of them
     * visible. The dialog and list are public for the caller to fill and close.
     */
    public class SearchDialogViews {
        public Dialog dialog;
        public ListView listView;
        private View loadingView;
        private View noDataView;

        private SearchDialogViews(ListView listView, View noDataView, View loadingView, Dialog dialog) {
            this.listView = listView;
            this.noDataView = noDataView;
            this.loadingView = loadingView;
            this.dialog = dialog;
        }

        /**
         * 显示无数据
         */
        public void showNoData() {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }

        /**
         * 显示处理中
         * 譬如：网络加载、数据加载
         */
        public void showLoading() {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }

        /**
         * 显示列表
         * 譬如：网络加载或数据加载完成
         */
        public void showList() {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Two-view holder for showSearchListDialog. That layout has no loading view, so showLoading
     * hides both views, the same as hideAll.
     */
    public class SearchListResult {
        private Dialog dialog;
        private ListView listView;
        private View emptyView;

        public SearchListResult(ListView listView, View emptyView, Dialog dialog) {
            this.listView = listView;
            this.emptyView = emptyView;
            this.dialog = dialog;
        }

        public Dialog getDialog() {
            return dialog;
        }

        public ListView getListView() {
            return listView;
        }

        public void showEmpty() {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        public void hideAll() {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }

        public void showLoading() {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }

        public void showList() {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 弹出搜索框（列表滚动时隐藏软键盘）
     */
    public SearchListResult showSearchListDialog(final TextWatcher textWatcher) {
        // Unlike showSearchDialog, the height is the stored screen height rather than
        // MATCH_PARENT.
        final Dialog dialog = new Dialog(this.context, R.style.MyAlertDialogNoFullScreen);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_search_by_listview);
        ViewUtils.setOverlayWindowType(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = AppSession.screenWidth;
        params.height = AppSession.screenHeight;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.dialogAlphaAnim);
        // Resize mode keeps the list above the keyboard inside the screenHeight-high window.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final EditText etSearchContent = (EditText) dialog.findViewById(R.id.etContent);
        if (textWatcher != null){
            etSearchContent.addTextChangedListener(textWatcher);
        }
        dialog.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.ivClear).setOnClickListener(v -> {
            if (etSearchContent.length() > 0) {
                etSearchContent.setText("");
            }
        });
        View emptyView = dialog.findViewById(R.id.ll_common_noData);
        ListView lvDialogSearch = (ListView) dialog.findViewById(R.id.lv_dialogSearch);
        // Any scroll state change hides the keyboard, so dragging the results gives the list the
        // whole screen; the keyboard comes back when the search field is tapped again.
        lvDialogSearch.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //隐藏软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                //输入法处于激活状态时才隐藏
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Same delayed keyboard request as showSearchDialog, made after the window is shown.
        dialog.setOnShowListener(dialog1 -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etSearchContent, InputMethodManager.SHOW_IMPLICIT);
        });
        dialog.show();
        // The caller receives the dialog, the list and the empty view, and decides with showList
        // or showEmpty which one appears.
        return new SearchListResult(lvDialogSearch, emptyView, dialog);
    }

    /**
     * Lists the strings in a bottom sheet. A tap reports the string and its position and then
     * closes the sheet. With a null listener, item taps do nothing and only the bottom button
     * closes it.
     */
    public void showBottomList(final String[] items, final DialogInputListener listener) {


        final Dialog dialog = new Dialog(context, R.style.MyAlertDialogNoFullScreen);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.bottom_list);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.dialogBottomTopAnim);
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().width = AppSession.screenWidth;

        ListView list = (ListView) window.findViewById(R.id.bottomlist);
        // R.id.text1 inside bottomselecteddialog_item receives each item's toString, which is the
        // string itself.
        ArrayAdapter adapter = new ArrayAdapter(list.getContext(),
                R.layout.bottomselecteddialog_item, R.id.text1, items);
        list.setAdapter(adapter);

        list.setOnItemClickListener((parent, view, position, id) -> {
            if(listener != null){
                listener.onClick(dialog,items[position],position);
                dialog.dismiss();
            }
        });

        window.findViewById(R.id.bottom_btn).setOnClickListener(v -> {
            ViewUtils.disableTemporarily(v);
            dialog.dismiss();
        });
        dialog.show();

    }

    /**
     * Tapping outside does not close it. The close button dismisses it, while the open button only
     * calls the caller's listener, so the caller must use the returned dialog to close it after
     * opening.
     */
    public Dialog showOpenMemberDialog(String desc, double price, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(context, R.style.MyAlertDialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_open_business_member);
        ViewUtils.setOverlayWindowType(window);
        window.setWindowAnimations(R.style.alert_dialogAnim);

        TextView tvDesc = (TextView) dialog.findViewById(R.id.tvDesc);
        TextView tvPrice = (TextView) dialog.findViewById(R.id.tvPrice);
        View ivClose = dialog.findViewById(R.id.ivClose);

        View btnOpen = dialog.findViewById(R.id.btnOpen);

        tvDesc.setText(desc);
        // Formats price through string_num_rmb_month from the dialog's own context.
        tvPrice.setText(dialog.getContext().getString(R.string.string_num_rmb_month, price));
        // The close button reaches the dialog through its tag rather than the local, and clears
        // the tag after dismissing so the view no longer holds the dialog.
        ivClose.setTag(dialog);
        ivClose.setOnClickListener(v -> {
            ((Dialog) v.getTag()).dismiss();
            v.setTag(null);
        });
        btnOpen.setOnClickListener(listener);
        dialog.show();
        return dialog;
    }
}
