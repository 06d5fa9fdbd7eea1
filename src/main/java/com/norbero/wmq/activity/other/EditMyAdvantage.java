/*
 * The activity supplies an AdvantagePresenter through createPresenter and the layout id through
 * getLayoutId. initData either shows text passed in the content extra or asks the presenter to
 * load the current user's text, which comes back through showMyAdvantage. A counter under the edit
 * box turns the count red past the limit. One button toggles an example panel; another steps
 * through five built-in examples, each with a paired icon. Saving trims and validates the text
 * before returning it.
 */
package com.norbero.wmq.activity.other;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ImageDisplayUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.contacts.InviteCodeContract;
import com.norbero.wmq.contacts.impl.AdvantagePresenter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.constant.AppSession;

/**
 * Edits a short self-description of at most 140 characters and returns it as the extra "result".
 * showMyAdvantage fills the edit box with the loaded text.
 */
public class EditMyAdvantage extends MvpActivity implements InviteCodeContract.InviteCodeView {

    @BindView(R.id.et_advantage)
    EditText etAdvantage;
    @BindView(R.id.include_look_other_write)
    View includeLookOtherWrite;
    @BindView(R.id.tv_advantage_num)
    TextView tvAdvantageNum;

    /**
     * Limit shared by the counter and saveAdvantage; longer text can be typed but is refused on
     * save.
     */
    private int maxLength = 140;

    /**
     * Index of the next example to show. icons and examples are paired by index, so both arrays
     * must keep the same length.
     */
    private int otherIndex = 0;
    private int[] icons = {R.mipmap.default_1, R.mipmap.default_3, R.mipmap.default_5,
            R.mipmap.default_7, R.mipmap.default_2};
    /**
     * Each entry is split on '-' into a job title and a description, and only the first two pieces
     * are shown. The description must therefore not contain another '-'.
     */
    private String[] examples = {
            "PHP工程师-3年PHP开发经验，逻辑思维强悍，理解能力好。对需求分析从无理解偏差，并能更好完善需求",
            "内容运营-广告学毕业，能为老板想创意，能陪产品做定位，能陪技术找bug，拿得住绣花针，背得起大麻袋，具有文艺气质的二逼青年。",
            "销售经理-2年销售管理经验，在担任区域负责人期间，带领区域同事做到移动业务量全省第一。口齿伶俐、思维灵敏、管理组织能力强，精通各种营销手段。",
            "Android开发-4年Android开发经验，参与过多款APP开发，涉及到教育、电商、资讯多方面。为人谦虚精神，求知欲望强烈，对待工作一丝不苟。",
            "资深UI设计师-3年UI设计经验，曾混在景观、游戏、教育行业。"
    };

    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_my_advantage;
    }

    @Override
    public void initData() {
        String content = getIntent().getStringExtra("content");
        // Text handed in by the caller is shown directly and skips the load for the logged-in
        // user's id.
        if (isNotEmpty(content)) {
            showMyAdvantage(content);
        } else {
            ((InviteCodeContract.InviteCodePresenter) presenter).loadMyAdvantage(AppSession.getUserInfo().getId());
        }
    }

    public InviteCodeContract.InviteCodePresenter buildPresenter(Context context) {
        return new AdvantagePresenter(context, this);
    }

    @Override
    public void initViews() {
        // The example panel starts hidden; tv_lookother toggles it between GONE and VISIBLE.
        includeLookOtherWrite.setVisibility(View.GONE);
        etAdvantage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() <= maxLength) {
                    // Both branches go through Html.fromHtml. Past the limit, only the count is
                    // red: for example, 150 characters shows a red 150 followed by /140.
                    tvAdvantageNum.setText(Html.fromHtml(s.length() + "/" + maxLength));
                } else {
                    tvAdvantageNum.setText(Html.fromHtml("<font color='red'>" + s.length() +
                            "</font>/" + maxLength));
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_lookother, R.id.tv_other, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_finish:
                saveAdvantage();
                break;
            case R.id.tv_lookother:
                if (includeLookOtherWrite.getVisibility() == View.GONE) {
                    includeLookOtherWrite.setVisibility(View.VISIBLE);
                } else {
                    includeLookOtherWrite.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_other:
                // Each tap shows examples[otherIndex] with icons[otherIndex], then advances the
                // index. After index 4 it wraps to 0, so taps cycle through the five in order.
                String[] titles = examples[otherIndex].split("-");
                if (otherIndex <= examples.length) {
                    showPreview("drawable://" + icons[otherIndex], titles[0], titles[1]);
                    otherIndex++;
                    if (otherIndex == examples.length) {
                        otherIndex = 0;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 校验用户输入的内容并返回给上一页面
     */
    private void saveAdvantage() {
        // Trimming means whitespace-only input counts as empty, and surrounding spaces don't count
        // toward the 140 limit.
        String result = etAdvantage.getText().toString().trim();
        if (isEmpty(result)) {
            etAdvantage.setError("您尚未填写内容");
        } else if (result.length() > maxLength) {
            etAdvantage.setError("填写内容字数过多");
        } else {
            // Reusing the launching intent returns any extras the caller sent, such as content,
            // alongside result.
            Intent intent = getIntent();
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 显示一个示例
     *
     * @param iconUrl 头像图片地址
     * @param title   简历头
     * @param content 简历内容
     */
    public void showPreview(String iconUrl, String title, String content) {
        ImageView iv = (ImageView) findViewById(R.id.ci_icon);
        TextView tv_title = (TextView) findViewById(R.id.tv_job_title);
        TextView tv_content = (TextView) findViewById(R.id.tv_content);
        tv_title.setText(title);
        tv_content.setText(content);
        ImageDisplayUtil.display(iconUrl, iv);
    }

    @Override
    public void showMyAdvantage(String advantage) {
        setViewText(etAdvantage, advantage);
    }


}
