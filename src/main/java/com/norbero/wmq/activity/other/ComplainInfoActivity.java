/*
 * Shows one complaint, looked up by the complainId extra, and lets the user either delete the
 * complained-about article or open an appeal. onCreate requests the details through ComplaintBiz.
 * bizHandler stores the reply in complainInfo and fills the topic, reason and content views.
 * Deletion goes through a confirmation dialog and ForumBiz. A finished deletion, or an appeal that
 * comes back with RESULT_OK, ends this page with RESULT_OK for the caller.
 */
package com.norbero.wmq.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.GetArticleComplainInfo;
import com.norbero.wmq.biz.BaseBizInteface;

/**
 * 投诉详细内容展示页面
 */

public class ComplainInfoActivity extends BaseActivity implements View.OnClickListener {

    private int complainId = -1;
    private GetArticleComplainInfo complainInfo;
    private Handler bizHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 投诉详情加载完成
                case BaseBizInteface.ComplaintBiz.MSG_COMPLAINT_INFO:
                    // A null reply returns before super.handleMessage and leaves the views empty.
                    // Later, the delete dialog does nothing, because its callback checks
                    // complainInfo.
                    complainInfo = (GetArticleComplainInfo) msg.obj;
                    if (complainInfo != null) {
                        showComplainInfo();
                        break;
                    }
                    return;
                // 文章删除成功
                case BaseBizInteface.ForumBiz.MSG_ARTICLE_DELETED:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_info);
        initTitle();
        bindListeners();
        // -1 is the default for a missing extra; in that case nothing is requested and only a
        // toast is shown.
        complainId = getIntent().getIntExtra("complainId", -1);
        if (complainId == -1) {
            ToastUtil.show(context, "请求失败：参数有误");
        } else {
            new BaseBizInteface.ComplaintBiz(context).loadComplaintInfo(complainId, bizHandler);
        }
    }

    private void initTitle() {
        ((TextView) findViewById(R.id.title)).setText("投诉详细");
    }

    private void bindListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tvDelArticle).setOnClickListener(this);
        findViewById(R.id.tvAppeal).setOnClickListener(this);
    }

    private void showComplainInfo() {
        setViewText(findViewById(R.id.tvTopic), complainInfo.getTitle());
        setViewText(findViewById(R.id.tvReason), complainInfo.getType());
        setViewText(findViewById(R.id.tvContent), complainInfo.getContent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvAppeal:
                // 4353 is the request code that onActivityResult matches to close this page after
                // a successful appeal.
                AppealActivity.start(this, complainId, 4353);
                break;
            case R.id.tvDelArticle:
                getLoader().showCancelConfirm("确定删除该文章", (dialog, id, whichButton) -> {
                    // Only whichButton 1 triggers the delete, and the article id comes from the
                    // loaded details, so nothing is sent before they arrive.
                    if (whichButton == 1 && complainInfo != null) {
                        new BaseBizInteface.ForumBiz(context).deleteArticle(complainInfo.getArticleId(),
                                complainId, bizHandler);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as a cancelled appeal, leaves this page open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 申诉页面返回
                case 4353:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
