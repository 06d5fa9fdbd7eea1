/*
 * Edits a lecturer profile passed in as a serialized Author under "data": avatar, name and intro,
 * with the two ID card images shown read-only, then submits it. An avatar either comes from the
 * picture chooser as a photo or a gallery image, which is cropped and uploaded, or is picked from
 * the built-in avatars. Both paths end in the handler's faceUploadMsg/1319 case, which stores the
 * URL in the Author and shows the image. Name and intro are edited in WriteForLimitActivity and
 * written back in onActivityResult. Submit checks the input, calls updateLecturer, and finishes
 * with RESULT_OK when that call's handler gets a message.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tool.util.ActivityLauncher;
import com.tool.util.FileUtil;
import com.tool.util.ImageDisplayUtil;
import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.other.WriteForLimitActivity;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppConstants;

import java.io.File;

/**
 * 讲师个人信息填写界面
 */
public class ActivityEditLecturerInfo extends BaseActivity implements View.OnClickListener {

	private TextView nameView, introView;
	private ImageView avatarView, identityCard01View, identityCard02View;

	/**
	 * Set through handler message 0; the photo and crop results are ignored while it is null, and
	 * after a crop this file is the one uploaded.
	 */
	private File tempImageFile;

	/**
	 * Request codes only need to be distinct from one another; they route results in
	 * onActivityResult.
	 */
	private final int REQUEST_CODE_PICK_IMAGE = 1110;
	private final int REQUEST_CODE_TAKE_PHOTO = 1106;
	private final int REQUEST_CODE_CROP       = 598;

	private final int REQUEST_CODE_EDIT_NAME  = 8193;
	private final int REQUEST_CODE_EDIT_INTRO = 8194;

	/**
	 * Replaced in initData by the intent extra, which can be null; onCreate then skips the
	 * listeners and the display.
	 */
	private Author author = new Author();
	/**
	 * Set once a built-in avatar is chosen and never reset; it decides whether the 1319 case shows
	 * the URL or the local file.
	 */
	private boolean headIconChanged = false;

	@Override
	public void initVariables() {
		super.initVariables();
		// Creates the handler only when isHandlerReleased reports true.
		if(isHandlerReleased()){
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
						// photo file prepared
						case 0:
							if(msg.obj != null){
								tempImageFile = (File) msg.obj;
							}
							break;
						// one of the built-in head icons chosen (1-based index)
						case 1:{
							if(msg.obj != null){
								headIconChanged = true;
								Message message = new Message();
								// The index is 1-based: msg.obj 1 picks DEFAULT_AVATARS[0].
								message.obj = AppConstants.DEFAULT_AVATARS[(int) msg.obj - 1];
								// Posted again as 1319 so a built-in avatar goes through the same
								// store-and-show step as an uploaded one.
								message.what = 1319;
								handler.sendMessage(message);

							}
							break;
						}
						// head icon url available
						case BaseBizInteface.FeedbackBiz.faceUploadMsg:
						case 1319:{
							author.setVface((String) msg.obj);
							String imageUrl = (String) msg.obj;
							ImageDisplayUtil.display(headIconChanged ? imageUrl : "file://" + tempImageFile.getAbsolutePath(), avatarView);
							break;
						}
						default:
					}
				}
			};
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_lecturer_info);
		initViews();
		initData();
		if(author != null) {
			setClickListeners();
			showAuthorInfo();
		}
	}

	private void initViews() {
		setViewText(findViewById(R.id.title), "编辑信息");
		findViewById(R.id.back).setOnClickListener(this);
		avatarView = (ImageView) findViewById(R.id.civHeadIcon);
		nameView = (TextView) findViewById(R.id.tvName);
		introView = (TextView) findViewById(R.id.tvIntro);
		identityCard01View = (ImageView) findViewById(R.id.ivIdentityCard01);
		identityCard02View = (ImageView) findViewById(R.id.ivIdentityCard02);
	}

	private void initData() {
		author = (Author) getIntent().getSerializableExtra("data");
	}

	private void setClickListeners() {
		findViewById(R.id.rlHeadIcon).setOnClickListener(this);
		findViewById(R.id.llName).setOnClickListener(this);
		findViewById(R.id.llIntro).setOnClickListener(this);
		findViewById(R.id.btnSubmit).setOnClickListener(this);
	}

	private void showAuthorInfo() {
		ImageDisplayUtil.display(author.getVface(), avatarView);
		setViewText(nameView,author.getVname());
		setViewText(introView,author.getVdescs());
		// Only exactly two comma-separated entries are shown; "a,b" fills both views, while one or
		// three entries show neither.
		String[] idCards = author.getIdCard().split(",");
		if(idCards.length == 2){
			ImageDisplayUtil.display(idCards[0],identityCard01View);
			identityCard01View.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Removed first so the resize runs once, because setLayoutParams causes
					// another layout pass.
					identityCard01View.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					int width=identityCard01View.getWidth();
					// Height is three quarters of the width in integer math: width 401 gives 401/4
					// = 100, times 3 = 300.
					identityCard01View.setLayoutParams(new LinearLayout.LayoutParams(width, width/4*3));
				}
			});
			ImageDisplayUtil.display(idCards[1],identityCard02View);
			identityCard02View.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					identityCard02View.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					int width=identityCard02View.getWidth();
					identityCard02View.setLayoutParams(new LinearLayout.LayoutParams(width, width/4*3));
				}
			});
		}
	}

	private Intent createWriteIntent(String title,int showPrint,String content, int length){
		// nullToEmpty keeps a null field from reaching the editor.
		return WriteForLimitActivity.createIntent(context, title,showPrint,nullToEmpty(content),length);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.back:
				finish();
				break;
			case R.id.rlHeadIcon:
				// The chooser gets the pick and photo request codes for its results and the
				// handler for messages 0 and 1.
				getLoadingDialog().showPictureChooser(this,handler, new int[]{REQUEST_CODE_PICK_IMAGE, REQUEST_CODE_TAKE_PHOTO});
				break;
			case R.id.llName:
				// The name editor is capped at 8 and the intro editor at 150 through the length
				// argument.
				startActivityForResult(createWriteIntent("讲师名称", 0,author.getVname(),8), REQUEST_CODE_EDIT_NAME);
				break;
			case R.id.llIntro:
				startActivityForResult(createWriteIntent("讲师简介", 1,author.getVdescs(), 150), REQUEST_CODE_EDIT_INTRO);
				break;
			case R.id.btnSubmit:
				// validateInput returns true when something is missing, so the update runs only on
				// false.
				if(!validateInput()){
					BaseBizInteface.LecturerBiz biz = new BaseBizInteface.LecturerBiz(context);
					// Any message on this handler closes the screen with RESULT_OK; its content is
					// not checked.
					biz.updateLecturer(author, true, new Handler(){
						@Override
						public void handleMessage(Message msg) {
							setResult(RESULT_OK);
							finish();
						}
					});
				}
				break;
			default:
		}
	}

	private boolean validateInput() {
		// Starts as failed and becomes false only when all three checks pass; only the first
		// failure is toasted.
		boolean b = true;
		if(isEmpty(author.getVface())) {
			ToastUtil.show(context, "没有上传头像");
		} else if(isEmpty(nameView.getText().toString().trim())) {
			ToastUtil.show(context, "名称项不能为空");
		} else if(isEmpty(introView.getText().toString().trim())) {
			ToastUtil.show(context, "简介项不能为空");
		} else{
			b = false;
		}
		return b;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		switch(requestCode){
			case REQUEST_CODE_TAKE_PHOTO:
				// With no prepared photo file there is nothing to crop.
				if(tempImageFile == null){
					return;
				}
				if (resultCode == RESULT_OK) {
					ActivityLauncher.getInstance().cropImage(this, tempImageFile,handler, REQUEST_CODE_CROP);
				}
				return;
			case REQUEST_CODE_PICK_IMAGE:
				// A gallery pick needs a URI that resolves to a real file path; otherwise nothing
				// happens.
				if(data != null && data.getData() != null){
					if(resultCode == RESULT_OK){
						String realPathFromUri = FileUtil.getRealPathFromUri(context, data.getData());
						if(realPathFromUri == null) return;
						File file = new File(realPathFromUri);
						ActivityLauncher.getInstance().cropImage(this, file,handler, REQUEST_CODE_CROP);
					}
				}
				return;
			case REQUEST_CODE_CROP:
				if(tempImageFile == null){
					return;
				}
				if (resultCode == RESULT_OK) {
					BaseBizInteface.FeedbackBiz biz = new BaseBizInteface.FeedbackBiz(context);
					// The upload reports back to the shared handler as faceUploadMsg, which stores
					// and shows the avatar.
					biz.uploadImage(tempImageFile.getAbsolutePath(),handler, false);
				}
				// All three image cases return, so the edit handling below only sees the name and
				// intro codes.
				return;
			default:
		}

		if(resultCode == RESULT_OK && data != null){
			switch(requestCode){
				case REQUEST_CODE_EDIT_NAME:
					setViewText(nameView,data.getStringExtra("result"));
					// The name is saved trimmed from the view, while the intro below is saved
					// untrimmed from the extra.
					author.setVname(nullToEmpty(nameView.getText().toString().trim()));
					break;
				case REQUEST_CODE_EDIT_INTRO:
					setViewText(introView,data.getStringExtra("result"));
					author.setVdescs(nullToEmpty(data.getStringExtra("result")));
					break;
				default:
			}
		}
	}
}
