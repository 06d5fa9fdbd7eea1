/*
 * Shows and edits the current user's company profile. onCreate clears the static companyInfo and
 * asks FeedbackBiz to load it. The handler built in initVariables stores the loaded object and
 * fills the views. Each row opens an edit screen for a result: the company and person screens edit
 * companyInfo in place, the intro text comes back as a result and is saved through
 * user/editCompanyContent, and the chosen tags are written into companyInfo and submitted. The
 * edit rows all read companyInfo, so a click on one before it has loaded only starts another load.
 */
package com.norbero.wmq.activity.workplace.company;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.net.ApiClient;
import com.tool.net.callback.ResultSubscriber;
import com.tool.net.callback.ViewCallback;
import com.tool.util.ImageLoader;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.other.ActivtyEditCompanyInfo;
import com.norbero.wmq.activity.other.RegisterTagActivity;
import com.norbero.wmq.activity.other.WriteForLimitActivity;
import com.norbero.wmq.activity.workplace.company.auth.UploadAuthImgActivity;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.base.RequestParams2;
import com.norbero.wmq.bean.bean_v1.CompanyBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetCompleteCompany;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.SessionHolder;

import java.util.HashMap;

// 完善企业信息界面: 公司信息、HR个人信息、公司简介、公司标签, 以及企业认证和会员入口
public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 从 user/getCompleteCompanyData 读取的公司信息。ActivtyEditCompanyInfo 和 PersonInfoEuActivity
     * 直接修改这个对象, 保存后由本页重新显示。
     */
    public static GetCompleteCompany companyInfo;

    /**
     * Request codes for startActivityForResult. They are final ints set from literals, so they are
     * compile-time constants and can serve as case labels in onActivityResult. The tag screen uses
     * RegisterTagActivity.REQUEST_TAGS instead of a code from this group.
     */
    private final int requestEditCompany = 0x2101;
    private final int requestEditPerson = 0x2102;
    private final int requestContent = 0x2103;

    private TextView companyNameView;
    private TextView companyBussView;
    private TextView staffNumView;
    private TextView addressView;
    private TextView websiteView;
    private ImageView faceView;
    private TextView truenameView;
    private TextView positionView;
    private TextView contentView;
    private TextView tagsView;

    @Override
    public void initVariables() {
        super.initVariables();
        // BaseActivity.onCreate calls this before the body of this class's onCreate runs, so the
        // handler exists when loadCompanyInfo passes it to FeedbackBiz. A handler is only built
        // when none exists.
        if (isHandlerReleased())
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Only MSG_COMPANY_COMPLETENESS is acted on; every other message code falls
                    // through to default and is ignored.
                    switch (msg.what) {
                        case BaseBizInteface.FeedbackBiz.MSG_COMPANY_COMPLETENESS: // 公司信息读取成功
                            // The loaded object replaces the static reference outright, so any
                            // in-place edits to the previous object are dropped. This is how
                            // onActivityResult discards changes when an edit screen returns
                            // without RESULT_OK.
                            companyInfo = (GetCompleteCompany) msg.obj;
                            fillViews();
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
        setContentView(R.layout.activity_company_info);
        // 不沿用上一次(可能是另一个账号)留下的数据
        companyInfo = null;
        // Views are bound before the load starts, so the view fields are already set when the
        // handler later calls fillViews.
        initViews();
        loadCompanyInfo();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title)).setText(R.string.string_perfect_company_info);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rl_companyInfo).setOnClickListener(this);
        findViewById(R.id.rl_personInfo).setOnClickListener(this);
        findViewById(R.id.rl_companyContent).setOnClickListener(this);
        findViewById(R.id.rl_companyTags).setOnClickListener(this);
        findViewById(R.id.tvCompanyAuth).setOnClickListener(this);
        findViewById(R.id.tvBuyVip).setOnClickListener(this);

        companyNameView = (TextView) findViewById(R.id.tv_companyName);
        companyBussView = (TextView) findViewById(R.id.tv_companyBuss);
        staffNumView = (TextView) findViewById(R.id.tv_staffNum);
        addressView = (TextView) findViewById(R.id.tv_address);
        websiteView = (TextView) findViewById(R.id.tv_website);
        faceView = (ImageView) findViewById(R.id.cv_face);
        truenameView = (TextView) findViewById(R.id.tv_truename);
        positionView = (TextView) findViewById(R.id.tv_position);
        contentView = (TextView) findViewById(R.id.tv_companyContent);
        tagsView = (TextView) findViewById(R.id.tv_companyTags);
    }

    private void loadCompanyInfo() {
        new BaseBizInteface.FeedbackBiz(context).loadCompleteCompany(handler);
    }

    private void fillViews() {
        // While nothing has loaded, the views keep whatever they show.
        if (companyInfo == null) {
            return;
        }
        setViewText(companyNameView, companyInfo.getComName());
        setViewText(companyBussView, companyInfo.getBussName());
        // staffNum is an index into the StaffNum string array, and an out-of-range value shows an
        // empty string instead of throwing. With a five-entry array, 2 shows staffNums[2], while 5
        // or -1 shows "".
        String[] staffNums = getResources().getStringArray(R.array.StaffNum);
        int staffNum = companyInfo.getStaffNum();
        setViewText(staffNumView, staffNum >= 0 && staffNum < staffNums.length ? staffNums[staffNum] : "");
        setViewText(addressView, companyInfo.getComAddress());
        setViewText(websiteView, companyInfo.getComWebsite());
        new ImageLoader(context).loadImage(companyInfo.getComFace(), faceView);
        setViewText(truenameView, companyInfo.getTruename());
        setViewText(positionView, companyInfo.getPosition());
        setViewText(contentView, companyInfo.getComContent());
        setViewText(tagsView, companyInfo.getComStarText());
    }

    @Override
    public void onClick(View v) {
        // Back, company verification and the VIP page need no company data, so they are handled
        // before the companyInfo check.
        if (v.getId() == R.id.back) {
            finish();
            return;
        }
        switch (v.getId()) {
            case R.id.tvCompanyAuth:
                openActivity(UploadAuthImgActivity.class);
                return;
            case R.id.tvBuyVip:
                AppSession.openVipPage(context);
                return;
        }
        // 信息还没读到时重新读取, 编辑页都要用到 companyInfo
        if (companyInfo == null) {
            loadCompanyInfo();
            return;
        }
        switch (v.getId()) {
            case R.id.rl_companyInfo:
                startActivityForResult(new Intent(context, ActivtyEditCompanyInfo.class), requestEditCompany);
                break;
            case R.id.rl_personInfo:
                startActivityForResult(new Intent(context, PersonInfoEuActivity.class), requestEditPerson);
                break;
            case R.id.rl_companyContent:
                // The current intro text, with null turned into an empty string, goes to
                // WriteForLimitActivity as its starting text; the result comes back under
                // requestContent.
                startActivityForResult(WriteForLimitActivity.createIntent(context, "公司简介", 1,
                        nullToEmpty(companyInfo.getComContent()), 0), requestContent);
                break;
            case R.id.rl_companyTags:
                // 标签页从 SessionHolder 的公司读已选标签
                if (SessionHolder.currentCompany == null) {
                    // A blank CompanyBean is created if the session has none. Its tag is then
                    // overwritten with the loaded tags on every click, so the tag screen always
                    // starts from companyInfo's tags.
                    SessionHolder.currentCompany = new CompanyBean();
                }
                SessionHolder.currentCompany.setCompanyTag(companyInfo.getComStarText());
                Intent intent = new Intent(context, RegisterTagActivity.class);
                intent.putExtra("title", "公司标签");
                intent.putExtra("type", RegisterTagActivity.REQUEST_TAGS);
                // The same REQUEST_TAGS value is the request code and the "type" extra, and
                // onActivityResult also expects it back as the result code.
                startActivityForResult(intent, RegisterTagActivity.REQUEST_TAGS);
                break;
            default:
                break;
        }
    }

    /**
     * 保存公司简介, 成功后更新显示
     */
    private void saveContent(final String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        ApiClient client = ApiClient.getInstance();
        // The request is added to subscriptions, so releaseResources cancels it if the screen is
        // destroyed first. The server message is shown on every success callback, including
        // non-zero codes. The local copy and the view change only for code 0 while companyInfo
        // still exists.
        subscriptions.add(client.buildSubscription(
                client.getServices().getCommentService().editCompanyContent(RequestParams2.signParams("user/editCompanyContent", params)),
                new ResultSubscriber<>(new ViewCallback<BaseResult<String>>() {
                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        if (result.getCode() == 0 && companyInfo != null) {
                            companyInfo.setComContent(content);
                            setViewText(contentView, content);
                        }
                        showToast(result.getMessage());
                    }
                })));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code. The company and person screens are judged by
        // RESULT_OK, the intro screen by RESULT_OK plus data, and the tag screen by its own
        // REQUEST_TAGS result code.
        switch (requestCode) {
            case requestEditCompany:
            case requestEditPerson:
                // 编辑页直接改 companyInfo; 没有保存就返回时重新读取, 丢掉未保存的修改
                if (resultCode == RESULT_OK) {
                    fillViews();
                } else {
                    loadCompanyInfo();
                }
                break;
            case requestContent:
                if (resultCode == RESULT_OK && data != null) {
                    // The returned text is trimmed before saving, so " abc " is sent as "abc", and
                    // a missing "result" extra is sent as "". A cancel or null data saves nothing.
                    saveContent(nullToEmpty(data.getStringExtra("result")).trim());
                }
                break;
            case RegisterTagActivity.REQUEST_TAGS:
                // 标签页的结果码就是 REQUEST_TAGS, 选中的标签以逗号分隔放在 "content"
                if (resultCode == RegisterTagActivity.REQUEST_TAGS && data != null && companyInfo != null) {
                    String tags = nullToEmpty(data.getStringExtra("content"));
                    // companyInfo and the view are updated before submitStarText is called, so the
                    // new tags show without waiting for the submit.
                    companyInfo.setComStarText(tags);
                    setViewText(tagsView, tags);
                    new BaseBizInteface.FeedbackBiz(context).submitStarText(tags, handler);
                }
                break;
            default:
                break;
        }
    }
}
