/*
 * Lets the user view and edit their own profile for a company account (face image, name, gender,
 * WeChat ID, email and position) and save it to the server. The fields are filled from the shared
 * CompanyInfoActivity.companyInfo object and written back into it as they change. Text fields are
 * edited in WriteForLimitActivity and return through onActivityResult. A face picked from the
 * gallery or camera is cropped and then uploaded, while a preset face is uploaded directly. The
 * Handler built in initVariables receives the upload and save results and mirrors them into
 * AppSession; a successful save finishes the screen with RESULT_OK.
 */
package com.norbero.wmq.activity.workplace.company;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tool.util.ActivityLauncher;
import com.tool.util.FileUtil;
import com.tool.util.ImageLoader;
import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.msg.easeui.ChatClientManager;
import com.norbero.wmq.activity.other.WriteForLimitActivity;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.GetCompleteCompany;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.constant.AppSession;

import java.io.File;
import java.util.HashMap;

public class PersonInfoEuActivity extends BaseActivity implements View.OnClickListener {
	private ImageView faceView;
	private String faceUrl;
	private TextView nameView;
	private RadioGroup genderGroup;
	private TextView weixinView;
	private TextView emailView;
	private TextView positionView;
	private File photoFile;
	private GetCompleteCompany company;
	
	/**
	 * Request codes for the image flow; each result code in onActivityResult selects one branch.
	 */
	private final int requestPickImage = 0x456;
	private final int requestCamera = 0x452;
	private final int requestCrop = 0x256;
	/**
	 * 128 << 6 is 8192, so the four text-edit codes are 8193 to 8196 and stay apart from the image
	 * codes above.
	 */
	private final int requestTrueName = 128 << 6 | 1;
	private final int requestWeixin = 128 << 6 | 2;
	private final int requestEmail = 128 << 6 | 3;
	private final int requestPosition = 128 << 6 | 4;
	private BaseBizInteface.FeedbackBiz bizRequest;
	
	
	@Override
	public void initVariables() {
		super.initVariables();
		bizRequest = new BaseBizInteface.FeedbackBiz(context);
		// A new Handler is created only when the base class reports the old one released, so an
		// existing handler is reused.
		if(isHandlerReleased())
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
					// The File in msg.obj becomes photoFile, the file that the requestCrop branch
					// later uploads; faceIsRemote=false makes the upload reply show this local
					// file.
					case 0://成功找到头像
						if(msg.obj != null){
							faceIsRemote = false;
							photoFile = (File)msg.obj;
						}
						break;
					// msg.obj is a 1-based choice, so a value of 1 uploads
					// AppConstants.faceTypes[0].
					case 1://选择了预设头像
						if(msg.obj != null){
							faceIsRemote = true;
							new BaseBizInteface.FeedbackBiz(context).uploadCompanyFace(AppConstants.faceTypes[(int) msg.obj-1], handler);
						}
						break;
					case BaseBizInteface.FeedbackBiz.companyFaceUploadMsg://上传头像成功
						faceUrl = (String)msg.obj;
						company.setComFace(faceUrl);
						AppSession.getUserInfo().setCompanyFace(faceUrl);
						if(!faceIsRemote){
							faceUrl = "file://" + photoFile.getAbsolutePath();
						}
						new ImageLoader(context).loadImage(faceUrl, faceView);
						setResult(RESULT_OK);
						ChatClientManager.getInstance().saveCurrentUserInfo();
						break;
					// Only WeChat and email are copied to the session here, because name and
					// gender were already written to it as the user edited them.
					case BaseBizInteface.FeedbackBiz.MSG_HR_INFO_SAVED:
						if(AppSession.getUserInfo()!=null){
							AppSession.getUserInfo().setCompanyWeixin(company.getComWeixin());
							AppSession.getUserInfo().setEmail(company.getComEmail());
						}
						setResult(RESULT_OK);
						finish();
						break;
					default:
						break;
				}
			}
		};
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_info_eu);
		
		// Reads a static field set by CompanyInfoActivity; if it is null, no listeners are bound
		// and only the back button responds.
		company = CompanyInfoActivity.companyInfo;
		
		findViews();
		if(company!=null){
			bindListeners();
			fillData();
		}
	}
	private void findViews() {
		((TextView) findViewById(R.id.title)).setText(R.string.string_person_info);
        findViewById(R.id.back).setOnClickListener(this);
        
		faceView = (ImageView)findViewById(R.id.cv_face);
		nameView = (TextView)findViewById(R.id.et_turename);
		genderGroup = (RadioGroup)findViewById(R.id.rg_personalSex);
		weixinView = (TextView)findViewById(R.id.et_weixin);
		emailView = (TextView)findViewById(R.id.et_email);
		positionView = (TextView)findViewById(R.id.et_position);
	}
	private void bindListeners() {
		findViewById(R.id.rl_face).setOnClickListener(this);
		nameView.setOnClickListener(this);
		weixinView.setOnClickListener(this);
		emailView.setOnClickListener(this);
		positionView.setOnClickListener(this);
		// A gender change takes effect at once in both company and the session, before the user
		// saves; female is 0 and male is 1.
		genderGroup.setOnCheckedChangeListener((radioGroup,checkedId)->{
				switch (checkedId) {
					case R.id.rb_personalFemale:
						company.setGender(0);
						AppSession.getUserInfo().setGender(0);
						break;
					case R.id.rb_personalMale:
						company.setGender(1);
						AppSession.getUserInfo().setGender(1);
						break;
					default:
						break;
				}
			});
		findViewById(R.id.btnSave).setOnClickListener(this);
	}
	private void fillData() {
		faceUrl=company.getComFace();
		new ImageLoader(this.context).loadImage(company.getComFace(),faceView);
		setViewText(nameView, company.getTruename());
		// Any gender value other than 0 checks the male button.
		genderGroup.check(company.getGender()==0?R.id.rb_personalFemale:R.id.rb_personalMale);
		setViewText(weixinView, company.getComWeixin());
		setViewText(emailView, company.getComEmail());
		setViewText(positionView, company.getPosition());
	}
	
	/**
	 * A null current text becomes "" before it is passed on; every caller passes 0 as numberLimit.
	 */
	private Intent buildWriteIntent(String title, int numberLimit, String text, int defMaxNumberWords) {
		
			return WriteForLimitActivity.createIntent(context, title, numberLimit, nullToEmpty(text), defMaxNumberWords);
		 
	}
	
	private boolean faceIsRemote=false;
	@Override
	public void onClick(View v) {
		ViewUtils.disableTemporarily(v);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.rl_face:
				getLoadingDialog().showPictureChooser(this, handler, new int[]{ requestPickImage, requestCamera });
			break;
		case R.id.et_turename:
			startActivityForResult(buildWriteIntent("姓名", 0, nameView.getText().toString().trim(), 10), requestTrueName);
			break;
		case R.id.et_weixin:
			startActivityForResult(buildWriteIntent("微信号", 0, weixinView.getText().toString().trim(), 50), requestWeixin);
			break;
		case R.id.et_email:
			// The extra isEmail=true is added only for the email editor; the other editors get
			// none.
			Intent intent = buildWriteIntent("接收简历邮箱", 0, emailView.getText().toString().trim(), 64);
			intent.putExtra("isEmail", true);
			startActivityForResult(intent, requestEmail);
			break;
		case R.id.et_position:
			startActivityForResult(buildWriteIntent("我的职位", 0, positionView.getText().toString().trim(), 10), requestPosition);
			break;
		case R.id.btnSave:
			// checkInput returns true when a check failed, so the request is sent only when both
			// checks pass.
			if(!checkInput()){
				HashMap<String, Object> params = new HashMap<>();
				// The values come from company, not from the views, so every edit must already
				// have been stored there by onActivityResult or the gender listener.
				params.put("face", company.getComFace());
				params.put("truename", company.getTruename());
				params.put("gender", company.getGender());
				params.put("position", company.getPosition());
				params.put("weixin", nullToEmpty(company.getComWeixin()));
				params.put("email", nullToEmpty(company.getComEmail()));
				bizRequest.saveCompleteCompanyUserInfo(params, handler);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Returns true when the face URL is empty or the trimmed name is empty, and shows a toast
	 * naming the first problem found.
	 */
	private boolean checkInput(){
		boolean done=false;
		if(isEmpty(faceUrl)){
			ToastUtil.show(context, "您还没有上传头像");
			done=true;
		}else if(isEmpty(nameView.getText().toString().trim())){
			ToastUtil.show(context, "姓名项不能为空");
			done=true;
		}
		return done;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, so cancelling an editor leaves the field
		// unchanged.
		if(resultCode==RESULT_OK)
		switch (requestCode) {
			case requestTrueName:
				// The text is stored trimmed into company after it is shown; only the name is also
				// written to the session here.
				setViewText(nameView, data.getStringExtra("result"));
				company.setTruename(nullToEmpty(nameView.getText().toString().trim()));
				AppSession.getUserInfo().setTruename(nullToEmpty(nameView.getText().toString().trim()));
				break;
			case requestWeixin:
				setViewText(weixinView, data.getStringExtra("result"));
				company.setComWeixin(nullToEmpty(weixinView.getText().toString().trim()));
				break;
			case requestEmail:
				setViewText(emailView, data.getStringExtra("result"));
				company.setComEmail(nullToEmpty(emailView.getText().toString().trim()));
				break;
			case requestPosition:
				setViewText(positionView, data.getStringExtra("result"));
				company.setPosition(nullToEmpty(positionView.getText().toString().trim()));
				break;
			case requestCamera://相机来源
				// The camera branch crops photoFile, so it does nothing if message 0 has not yet
				// supplied that file.
				if(photoFile != null){
					ActivityLauncher.getInstance().cropImage(this, photoFile, handler, requestCrop);
				}
				break;
			case requestPickImage://相册来源
				if(data != null && data.getData() != null){
					String path = FileUtil.getRealPathFromUri(context, data.getData());
					// If the gallery URI cannot be resolved to a file path, the method returns
					// without cropping.
					if(path == null) return;
					File temp = new File(path);
					ActivityLauncher.getInstance().cropImage(this, temp, handler, requestCrop);
				}
				break;
			case requestCrop:
				// Uploads photoFile whether the crop began from the camera or the gallery.
				if(photoFile != null){
					new BaseBizInteface.FeedbackBiz(context).uploadImage(photoFile.getAbsolutePath(), handler);
				}
				break;
			default:
				break;
		}
	}
}
