/*
 * Lets the user report another user. The reported id comes from the intent, and the presenter
 * loads complaint types into a single-choice list. Submitting needs a chosen type and text within
 * maxLength. A loading failure shows a retry on the loading view, and after a successful report,
 * dismissing the hint closes the screen.
 */
package com.norbero.wmq.activity.find.friend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ToastUtil;
import com.tool.util.ViewUtils;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.SingleChoiceAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v2.result.ComplainTypeBean;
import com.norbero.wmq.friend.contract.ComplainContract;
import com.norbero.wmq.app.friends.ComplaintPresenter;

import java.util.ArrayList;
import java.util.List;

public class FriendReportActivity extends MvpActivity implements ComplainContract.ComplainView {
    /**
     * Intent key for the reported user's id. readIntent falls back to -1, and that value is passed
     * on unchanged.
     */
    private static final String EXTRA_B_USER_ID = "bUserId";
    @BindView(R.id.lvReportType)
    ListView lvContent;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvMaxLength)
    TextView tvMaxLength;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;
    private List<ComplainTypeBean> complainTypes;
    /**
     * Position in complainTypes that the user picked, or -1 until a row is tapped.
     */
    private int selectedIndex = -1;
    /**
     * Character limit used both by the live counter and by the submit check.
     */
    private int maxLength = 300;
    private int reportedUserId = -1;

    @Override
    public BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    public static void start(Context context, int bUserId) {
        context.startActivity(new Intent(context, FriendReportActivity.class)
                .putExtra(EXTRA_B_USER_ID, bUserId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_report;
    }

    private void readIntent() {
        reportedUserId = getIntent().getIntExtra(EXTRA_B_USER_ID, -1);
    }

    @Override
    public void initViews() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(R.string.string_report);
        lvContent = (ListView) findViewById(R.id.lvReportType);
        etContent = (EditText) findViewById(R.id.etContent);
        tvMaxLength = (TextView) findViewById(R.id.tvMaxLength);
        ViewUtils.limitTextLengthWithCounter(etContent, tvMaxLength, maxLength);
    }

    @Override
    public void initData() {
        // The id is read here, before the types are requested, so it is set by the time a submit
        // can happen.
        readIntent();
        ((ComplainContract.ComplainPresenter) presenter).loadComplainTypes();
    }

    @OnClick({R.id.back, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnSubmit:
                if (selectedIndex == -1) {
                    ToastUtil.show(context, "请选择举报原因");
                    return;
                }
                // Double quotes are replaced with single quotes before the length check, so a "b"
                // becomes a 'b'. The swap does not change the length.
                String content = etContent.getText().toString().replace("\"", "'");
                if (content.length() > maxLength) {
                    etContent.requestFocus();
                    etContent.setError("举报内容字数过多");
                    return;
                }
                // Also checks that the index still fits the current list.
                if (selectedIndex != -1 && complainTypes.size() > selectedIndex) {
                    // The type's code, not the row position, is what goes to the presenter.
                    int complainType = complainTypes.get(selectedIndex).getCode();
                    ((ComplainContract.ComplainPresenter) presenter).submitComplain(reportedUserId, complainType, content);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        lvLoading.release();
        super.onDestroy();
    }

    public ComplainContract.ComplainPresenter buildPresenter(Context context) {
        return new ComplaintPresenter(context, this);
    }

    @Override
    public void showComplainTypes(List<ComplainTypeBean> typeBeen) {
        // The list is stored even when empty, but only a non-empty list fills the list view and
        // hides the loading state.
        complainTypes = typeBeen;
        if (!isEmpty(complainTypes)) {
            List<String> items = new ArrayList<>();
            for (ComplainTypeBean bean : complainTypes) {
                items.add(bean.getValue());
            }
            lvContent.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lvContent.setAdapter(new SingleChoiceAdapter(context, items));
            lvContent.setOnItemClickListener((parent, view, position, id) -> {
                ((SingleChoiceAdapter) parent.getAdapter()).notifyDataSetChanged();
                selectedIndex = position;
            });
            lvLoading.hideEmptyState();
        }
    }

    @Override
    public void onComplainTypesLoadFailed() {
        // Retry resets the loading view and asks the presenter for the types again.
        lvLoading.showLoadFailed(v -> {
            lvLoading.resetLoadingState();
            ((ComplainContract.ComplainPresenter) presenter).loadComplainTypes();
        });
    }

    @Override
    public void onComplainSuccess() {
        // Closing the hint finishes the screen.
        getLoader().showHintWithCallback("投诉成功\n平台会在3-5个工作日内完成处理!",
                (dialog, result, which) -> finish());
    }
}
