/*
 * Edits an author profile received as the serializable "data" extra: head icon, name, introduction
 * and article tags, plus display of ID card images. Name, introduction and tags are edited in
 * child screens started for result, and onActivityResult copies their "result" strings into the
 * author and the views. The head icon is changed through a picture chooser, then cropping, then
 * upload. The Handler built in initVariables ties these steps together: it receives the image file
 * (what 0), a preset icon index (what 1) and the uploaded or preset URL (faceUploadMsg or 1319).
 * Submit validates the form, sends the author through updateAuthor and returns RESULT_OK once any
 * reply arrives.
 */
package com.norbero.wmq.activity.other;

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
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleType;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppConstants;

import java.io.File;

public class ActivityEditAuthorInfo extends BaseActivity implements View.OnClickListener
{
	private ImageView headIconView;
	private TextView nameView, introView, articleTypeView;
	private ImageView identityCardFrontView, identityCardBackView;
	private File headImageFile;

	private final int REQUEST_PICK_PHOTO = 0x456;
	private final int REQUEST_CAMERA = 0x452;
	private final int REQUEST_CROP = 0x256;
	
	private final int REQUEST_EDIT_NAME = 0x2001;
	private final int REQUEST_EDIT_INTRO = 0x2002;
	private final int REQUEST_EDIT_ARTICLE_TYPE = 0x2003;

	/**
	 * Replaced by whatever readIntentData finds, so it becomes null when no "data" extra is
	 * present.
	 */
	private Author author = new Author();
	/**
	 * Set only when a preset icon is chosen; it decides whether the handler shows the remote URL
	 * or the local cropped file.
	 */
	private boolean headIconChanged = false;

	@Override
	public void initVariables()
	{
		super.initVariables();
		// A new handler is built only when none is active, so an existing one is kept.
		if (isHandlerReleased()){
		handler = new Handler()
		{
			
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{	
					case 0:
						if (msg.obj != null)
						{
							// This file is what the camera and crop branches of onActivityResult
							// later read and upload.
							headImageFile = (File) msg.obj;
						}
						break;
						
					case BaseBizInteface.FeedbackBiz.faceUploadMsg:
					case 1319:
						author.setFace((String) msg.obj);
						String url = (String) msg.obj;
						url = headIconChanged ? url : "file://" + headImageFile.getAbsolutePath();
						ImageDisplayUtil.display(url, headIconView);
						break;
					
					case 1:
						if (msg.obj != null)
						{
							headIconChanged = true;
							Message message = new Message();
							// msg.obj is a 1-based index, so 1 selects headIconUrls[0]; the URL is
							// re-posted as 1319 to reuse the display path.
							message.obj = AppConstants.headIconUrls[(Integer)msg.obj - 1];
							message.what = 1319;
							handler.sendMessage(message);
						}
						break;
				}
			}
		};
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_author_info);

		initViews();
		readIntentData();

		// Without author data no edit listeners are bound, so only the back button works.
		if (author != null)
		{
			bindClickListeners();
			showAuthorInfo();
		}
	}

	private void initViews()
	{
		setViewText(findViewById(R.id.title), "编辑信息");
		findViewById(R.id.back).setOnClickListener(this);
		
		headIconView = (ImageView) findViewById(R.id.civHeadIcon);
		nameView = (TextView) findViewById(R.id.tvName);
		introView = (TextView) findViewById(R.id.tvIntro);
		articleTypeView = (TextView) findViewById(R.id.tvArticleType);
		
		identityCardFrontView = (ImageView) findViewById(R.id.ivIdentityCard01);
		identityCardBackView = (ImageView) findViewById(R.id.ivIdentityCard02);
	}

	private void readIntentData()
	{
		author = (Author) getIntent().getSerializableExtra("data");
	}

	private void bindClickListeners()
	{
		findViewById(R.id.rlHeadIcon).setOnClickListener(this);
		findViewById(R.id.llName).setOnClickListener(this);
		findViewById(R.id.llIntro).setOnClickListener(this);
		findViewById(R.id.llArticleType).setOnClickListener(this);
		findViewById(R.id.btnSubmit).setOnClickListener(this);
	}

	private void showAuthorInfo()
	{
		ImageDisplayUtil.display(author.getFace(), headIconView);
		
		setViewText(nameView, author.getName());
		setViewText(introView, author.getDescs());
		// The label shows the number of comma-separated tags, e.g. "a,b,c" gives 3个标签; an empty
		// string still splits into one element.
		setViewText(articleTypeView, author.getType().split(",").length + "个标签");
		
		String[] idCardUrls = author.getIdCard().split(",");
		// Images are shown only when exactly two comma-separated URLs exist, the front first and
		// the back second.
		if (idCardUrls.length == 2)
		{
			ImageDisplayUtil.display(idCardUrls[0], identityCardFrontView);
			identityCardFrontView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout()
				{
					// The listener removes itself, so the resize runs once, after the first layout
					// has given the view a real width.
					identityCardFrontView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					int width = identityCardFrontView.getWidth();
					// Height is three quarters of width with integer division first, e.g. 400
					// gives 300 and 402 gives 100*3 = 300.
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width / 4 * 3);
					identityCardFrontView.setLayoutParams(lp);
				}
			});
			
			ImageDisplayUtil.display(idCardUrls[1], identityCardBackView);
			identityCardBackView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout()
				{
					identityCardBackView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					int width = identityCardBackView.getWidth();
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width / 4 * 3);
					identityCardBackView.setLayoutParams(lp);
				}
			});
		}
	}
	
	private Intent createEditIntent(String title, int type, String content, int maxLength)
	{
		// Type 0 edits the name and type 1 the introduction; a null content is passed as an empty
		// string.
		return WriteForLimitActivity.createIntent(context, title, type, nullToEmpty(content), maxLength);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back:
				finish();
				break;
				
			case R.id.btnSubmit:
				// validateForm returns true on error, so the update is sent only when every check
				// passed.
				if (!validateForm())
				{
					new BaseBizInteface.AuthorApi(context).updateAuthor(author, true, new Handler()
					{
						
						@Override
						public void handleMessage(Message msg)
						{
							// Any reply message is treated as completion; its contents are not
							// inspected.
							setResult(RESULT_OK);
							finish();
						}
					});
				}
				break;

			case R.id.rlHeadIcon:
				// The chooser reports back through handler and starts the gallery or camera with
				// these request codes, which onActivityResult recognises.
				getLoadingDialog().showPictureChooser(ActivityEditAuthorInfo.this, handler, new int[]{ REQUEST_PICK_PHOTO, REQUEST_CAMERA });
				break;
				
			case R.id.llName:
				startActivityForResult(createEditIntent("作者名称", 0, author.getName(), 8), REQUEST_EDIT_NAME);
				break;
				
			case R.id.llIntro:
				startActivityForResult(createEditIntent("作者简介", 1, author.getDescs(), 150), REQUEST_EDIT_INTRO);
				break;
				
			case R.id.llArticleType:
				Intent intent = new Intent(ActivityEditAuthorInfo.this, ActivityArticleType.class);
				intent.putExtra("data", author.getType());
				startActivityForResult(intent, REQUEST_EDIT_ARTICLE_TYPE);
				break;

			default:
				break;
		}
	}

	/**
	 * Only the first failing field produces a toast. The face is read from the author, while the
	 * other fields are read from the displayed text.
	 */
	private boolean validateForm()
	{
		boolean err = false;
		
		if (isEmpty(author.getFace())){
			err = true;
			ToastUtil.show(context, "没有上传头像");
		} else if (isEmpty(nameView.getText().toString().trim())){
			err = true;
			ToastUtil.show(context, "名称项不能为空");
		} else if (isEmpty(introView.getText().toString().trim())){
			err = true;
			ToastUtil.show(context, "简介项不能为空");
		} else if (isEmpty(articleTypeView.getText().toString().trim())){
			err = true;
			ToastUtil.show(context, "文章类型项不能为空");
		}
		
		return err;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Image-flow results return early once handled. When their data or file is missing they
		// break to the generic block below, where these request codes match nothing.
		switch (requestCode)
		{
			case REQUEST_PICK_PHOTO:	//访问相册返回
				if (data != null && data.getData() != null)
				{
					if (resultCode == RESULT_OK)
					{
						String realPathFromUri = FileUtil.getRealPathFromUri(context, data.getData());
						// Stops the flow silently when the content URI cannot be resolved to a
						// file path.
						if (realPathFromUri == null) return;
						File file = new File(realPathFromUri);
						ActivityLauncher.getInstance().cropImage(ActivityEditAuthorInfo.this, file, handler, REQUEST_CROP);
					}
					return;
				}
				break;

			case REQUEST_CAMERA:	//拍照返回
				// Requires headImageFile to have been set through handler message 0 before the
				// camera was launched.
				if (headImageFile != null)
				{
					if (resultCode == RESULT_OK)
					{
						ActivityLauncher.getInstance().cropImage(ActivityEditAuthorInfo.this, headImageFile, handler, REQUEST_CROP);
					}
					return;
				}
				break;

			case REQUEST_CROP:	//裁剪完成后返回
				if (headImageFile != null)
				{
					if (resultCode == RESULT_OK)
					{
						BaseBizInteface.FeedbackBiz biz = new BaseBizInteface.FeedbackBiz(context);
						// The upload result arrives on handler as faceUploadMsg, which then sets
						// the author's face and refreshes the icon.
						biz.uploadImage(headImageFile.getAbsolutePath(), handler, false);
					}
					return;
				}
				break;
		}
		
		if (resultCode == RESULT_OK && data != null)
		{
			switch (requestCode)
			{
				case REQUEST_EDIT_NAME:
					String result = data.getStringExtra("result");
					setViewText(nameView, result);
					// The name is stored trimmed, taken back from the view after display.
					author.setName(nullToEmpty(nameView.getText().toString().trim()));
					break;
					
				case REQUEST_EDIT_INTRO:
					setViewText(introView, data.getStringExtra("result"));
					// Unlike the name, the introduction is stored untrimmed.
					author.setDescs(nullToEmpty(data.getStringExtra("result")));
					break;
					
				case REQUEST_EDIT_ARTICLE_TYPE:
					String value = data.getStringExtra("result");
					author.setType(value);
					// The same comma-separated value is stored as both type and type id.
					author.setTypeId(value);
					setViewText(articleTypeView, value.split(",").length + "个标签");
					break;
			}
		}
	}
}
