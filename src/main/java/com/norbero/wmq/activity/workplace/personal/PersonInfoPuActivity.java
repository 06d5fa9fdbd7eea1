/*
 * Shows and edits the signed-in user's profile: avatar, name, WeChat ID, gender, work years and a
 * self-introduction. initData fills the views from the session's cached user object. Each edit
 * updates that object and is also sent to the presenter, mostly through quickEditUser with a field
 * code (0 name, 1 gender, 2 work year, 3 WeChat). Text edits happen in WriteForLimitActivity or
 * EditMyAdvantage and return through onActivityResult. Avatars go through a picture chooser,
 * cropping and an upload before updateFace. The presenter's callbacks each set this screen's
 * result to OK.
 */
package com.norbero.wmq.activity.workplace.personal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ActivityLauncher;
import com.tool.util.FileUtil;
import com.tool.util.ImageUtil;
import com.tool.util.OssUploader;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.activity.other.EditMyAdvantage;
import com.norbero.wmq.activity.other.WriteForLimitActivity;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.job.contract.JobDetailContract;
import com.norbero.wmq.job.presenter.ProfileEditPresenter;
import com.norbero.wmq.listener.DialogTwoTextConfirmListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonInfoPuActivity extends MvpActivity implements View.OnClickListener, JobDetailContract.JobDetailView {

  /**
   * These request codes tell onActivityResult which screen returned. They are compile-time
   * constants so that they can serve as case labels, and all six must have different values.
   */
  private final int requestGallery = 1110;
  private final int requestCamera = 1106;
  private final int requestCrop = 598;

  private final int requestName = 4128;
  private final int requestWeChat = 4129;
  private final int requestAdvantage = 4131;

  @BindView(R.id.iv_touXiang)
  ImageView ivTouXiang;
  @BindView(R.id.iv_my_advantage)
  View hasMyAdvantage;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_whenwork)
  TextView tvWhenWork;
  @BindView(R.id.tv_wechat)
  TextView tvWeChat;
  @BindView(R.id.tv_my_advantage)
  TextView tvMyAdvantage;

  /**
   * The local image to crop and upload. Only a handler message with what 0 sets it, and the camera
   * and crop result branches read it.
   */
  private File photoFile;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.rg_personalSex)
  RadioGroup rgPersonalSex;

  /**
   * True when the last handler message picked a preset avatar. onFaceUploaded uses it to choose
   * between loading the remote URL and loading the local file.
   */
  private boolean faceUploaded = false;
  /**
   * The session's cached user object. Edits are written into it so that later edits and the views
   * see the new values. It can be null, and every use checks for that first.
   */
  private CommonUserInfoResult userInfo;

  @Override
  public BasePresenter createPresenter(Context context) {
    return buildPresenter(context);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_person_info_pu;
  }

  @Override
  public void initVariables() {
    super.initVariables();
    // A new handler is installed only when isHandlerReleased reports true. This handler is the one
    // passed to the picture chooser and to the crop launcher.
    if (isHandlerReleased()) {
      handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
          // Messages without an object are ignored. Any other message resets faceUploaded, so the
          // flag is true only after a message with what 1.
          if (msg.obj != null) {
            faceUploaded = msg.what == 1;
            switch (msg.what) {
              case 0:
                photoFile = (File) msg.obj;
                break;
              // With index 3 the code reads PRESET_AVATARS[2]. An index of 0, or one larger than
              // the array length, throws ArrayIndexOutOfBoundsException.
              case 1:
                // a preset avatar was picked; the message holds its 1-based index
                ((JobDetailContract.JobDetailPresenter) presenter).updateFace(AppConstants.PRESET_AVATARS[(int) msg.obj - 1]);
                break;
            }
          }
        }
      };
    }
  }

  public JobDetailContract.JobDetailPresenter buildPresenter(Context context) {
    return new ProfileEditPresenter(context, this);
  }

  @Override
  public void initViews() {
    title.setText(R.string.string_person_info);
  }

  @Override
  public void initData() {
    userInfo = AppSession.getUserInfo();
    if (userInfo != null) {
      ImageUtil.loadImage(context, userInfo.getFace(), ivTouXiang, R.mipmap.icon_default_new);
      setViewText(tvName, userInfo.getTruename());
      setViewText(tvWeChat, userInfo.getWeixin());
      // A gender of 0 checks the female button and any other value checks the male one. This check
      // runs before setupSexListener registers the listener, so filling in the form does not send
      // a gender save.
      rgPersonalSex.check(userInfo.getGender() == 0 ? R.id.rb_personalFemale : R.id.rb_personalMale);
      setViewText(tvWhenWork, userInfo.getWorkYear() + getString(R.string.pickerview_year));
      // The advantage marker shows only when the intro is non-empty. When the intro is empty, a
      // "not null" hint takes its place.
      hasMyAdvantage.setVisibility(isEmpty(userInfo.getIntro()) ? View.GONE : View.VISIBLE);
      tvMyAdvantage.setHint(isEmpty(userInfo.getIntro()) ? getString(R.string.string_not_null) : "");
    }
    setupSexListener();
  }

  private void setupSexListener() {
    // The listener stores 0 for female or 1 for male, then sends field code 1 with the gender as
    // text, for example "1". When userInfo is null, nothing is stored or sent.
    rgPersonalSex.setOnCheckedChangeListener((group, checkedId) -> {
      if (userInfo != null) {
        switch (checkedId) {
          //女生
          case R.id.rb_personalFemale:
            userInfo.setGender(0);
            break;
          //男生
          case R.id.rb_personalMale:
            userInfo.setGender(1);
            break;
        }
        ((JobDetailContract.JobDetailPresenter) presenter).quickEditUser(1, userInfo.getGender() + "");
      }
    });
  }

  private Intent buildWriteIntent(String title, int type, String content, int maxLength) {
    // A null content becomes an empty string, so the editor opens blank. maxLength caps the input,
    // for example 10 characters for a name and 50 for a WeChat ID.
    return WriteForLimitActivity.createIntent(context, title, type, nullToEmpty(content), maxLength);
  }

  @Override
  @OnClick({R.id.back, R.id.ll_touxiang, R.id.ll_whenwork, R.id.ll_name, R.id.ll_wechat, R.id.ll_my_advantage})
  public void onClick(final View v) {
    // The tapped view is briefly disabled to stop a second tap from opening the same editor or
    // dialog twice.
    ViewUtils.disableTemporarily(v);
    switch (v.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.ll_touxiang:
        // The chooser gets this screen's handler and the gallery and camera request codes, so its
        // results arrive through handleMessage and onActivityResult.
        getLoadingDialog().showPictureChooser(this, handler, new int[]{requestGallery, requestCamera});
        break;
      case R.id.ll_whenwork:
        getLoadingDialog().showDatePicker(true, false, getString(R.string.string_join_work_year), new DialogTwoTextConfirmListener() {

          @Override
          public void onCancel(Dialog dialog) {
            dialog.dismiss();
          }

          @Override
          public void onConfirm(Dialog dialog, String text1, String text2) {
            // The year suffix is stripped from the picked text. For example, "3" followed by the
            // suffix is sent as "3" with field code 2 and stored as the int 3. Integer.valueOf
            // throws NumberFormatException unless the stripped text contains only digits.
            setViewText(tvWhenWork, text1);
            ((JobDetailContract.JobDetailPresenter) presenter).quickEditUser(2, nullToEmpty(text1.replace(getString(R.string.pickerview_year), "")));
            if (userInfo != null) {
              userInfo.setWorkYear(Integer.valueOf(text1.replace(getString(R.string.pickerview_year), "")));
            }
            dialog.dismiss();
          }
        });
        break;
      case R.id.ll_name:
        startActivityForResult(buildWriteIntent(getString(R.string.string_name_2), 0, tvName.getText().toString().trim(), 10), requestName);
        break;
      case R.id.ll_wechat:
        startActivityForResult(buildWriteIntent(getString(R.string.string_weixin_number), 0, tvWeChat.getText().toString().trim(), 50), requestWeChat);
        break;
      case R.id.ll_my_advantage:
        if (userInfo != null) {
          Intent intent = new Intent(context, EditMyAdvantage.class);
          intent.putExtra("content", userInfo.getIntro());
          startActivityForResult(intent, requestAdvantage);
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
    // Results that are not RESULT_OK are ignored entirely, so a cancelled editor changes nothing.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case requestGallery:
          // The gallery Uri is resolved to a file path. If no path can be found, the method stops;
          // otherwise the crop screen is launched and the method returns without reaching the text
          // handling.
          if (data != null && data.getData() != null) {
            String realPathFromUri = FileUtil.getRealPathFromUri(context, data.getData());
            if (realPathFromUri == null) return;
            File photoFile = new File(realPathFromUri);
            ActivityLauncher.getInstance().cropImage(this, photoFile, handler, requestCrop);
            return;
          }
          break;
        case requestCamera:
          // The camera and crop branches depend on the photoFile field. When it is null, control
          // falls through to the text-result handling below.
          if (photoFile != null) {
            ActivityLauncher.getInstance().cropImage(this, photoFile, handler, requestCrop);
            return;
          }
          break;
        case requestCrop:
          if (photoFile != null) {
            uploadAvatar(photoFile);
            return;
          }
          break;
      }
      // A text result is applied only when the editor returned a non-empty "result" extra and
      // userInfo exists. The view, the cached object and the server are then updated together.
      if (data != null && userInfo != null) {
        String s = data.getStringExtra("result");
        if (!isEmpty(s)) {
          switch (requestCode) {
            case requestName:
              setViewText(tvName, s);
              userInfo.setTruename(nullToEmpty(s));
              ((JobDetailContract.JobDetailPresenter) presenter).quickEditUser(0, nullToEmpty(s));
              break;
            case requestWeChat:
              setViewText(tvWeChat, s);
              userInfo.setWeixin(nullToEmpty(s));
              ((JobDetailContract.JobDetailPresenter) presenter).quickEditUser(3, nullToEmpty(s));
              break;
            case requestAdvantage:
              userInfo.setIntro(s);
              // These two lines make the advantage views match what initData shows for a non-empty
              // intro.
              hasMyAdvantage.setVisibility(View.VISIBLE);
              tvMyAdvantage.setHint("");
              ((JobDetailContract.JobDetailPresenter) presenter).updateIntro(userInfo.getIntro());
              break;
          }
          // The base class sees this result only when a non-empty text result was handled.
          super.onActivityResult(requestCode, resultCode, data);
        }
      }
    }
  }

  private void uploadAvatar(File selectedFile) {
    List<String> files = new ArrayList<>();
    files.add(selectedFile.getAbsolutePath());
    new OssUploader(context).uploadFiles(files, new OssUploader.UploadCallback() {

      @Override
      public void onUploaded(String uploadResult) {
        // The uploaded URL is stored in the avatar view's tag and read back in a posted Runnable,
        // so updateFace runs from that view's UI-thread message queue. The tag is cleared after
        // use.
        ivTouXiang.setTag(uploadResult);
        ivTouXiang.post(() -> {
          String tag = (String) ivTouXiang.getTag();
          ((JobDetailContract.JobDetailPresenter) presenter).updateFace(tag);
          ivTouXiang.setTag(null);
        });
      }

      @Override
      public void onUploadFailed(String errorMsg) {
        // On failure the error is shown in a toast, and neither the avatar nor userInfo is
        // changed.
        ToastUtil.show(context, errorMsg);
      }
    });
  }

  @Override
  public void onSaveSuccess() {
    // Setting the result to OK tells the calling screen that the profile changed.
    setResult(RESULT_OK);
  }

  @Override
  public void onSaveFinished() {
    setResult(RESULT_OK);
  }

  @Override
  public void onFaceUploaded(String face) {
    setResult(RESULT_OK);
    if (userInfo != null) {
      userInfo.setFace(face);
    }
    // A preset avatar is loaded from its URL. Otherwise the local photoFile is shown, which avoids
    // downloading the file that was just uploaded.
    if (faceUploaded) {
      ImageUtil.loadImage(context, face, ivTouXiang, R.mipmap.icon_default_new);
    } else {
      ImageUtil.loadImage(context, photoFile, ivTouXiang, R.mipmap.icon_default_new);
    }
    // This runs only after userInfo holds the new face value.
    ChatClientManager.getInstance().saveCurrentUserInfo();
  }
}
