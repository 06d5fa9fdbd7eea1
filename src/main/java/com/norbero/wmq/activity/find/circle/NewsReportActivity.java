/*
 * Lets the user report a trend post. It loads the complaint types through the presenter, shows
 * them as a single-choice list, and on submit sends the chosen type's code with an optional
 * message for the trend id passed in the intent. initData reads the intent before asking for
 * types, so trendId is set before any submit can happen. The presenter answers through
 * showComplainTypes, onLoadFailed or onReportSuccess; the last shows a hint and closes the screen
 * when the hint is dismissed.
 */
package com.norbero.wmq.activity.find.circle;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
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
import com.norbero.wmq.mvp.contract.find.circle.ComplainTypeContract;
import com.norbero.wmq.trend.presenter.TrendReportPresenter;

import java.util.ArrayList;
import java.util.List;

public class NewsReportActivity extends MvpActivity implements ComplainTypeContract.View2 {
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
   * Index into complainTypes of the chosen reason; -1 means nothing has been picked yet and blocks
   * submit.
   */
  private int selectedPosition = -1;

  private int maxLength = 300;

  /**
   * Stays -1 when the intent carries no trendId extra.
   */
  private int trendId = -1;

  public ComplainTypeContract.Presenter newPresenter(Context context) {
    return new TrendReportPresenter(context, this);
  }

  @Override
  public BasePresenter createPresenter(Context context) {
    return newPresenter(context);
  }

  private static final String TREND_ID_KEY = "trendId";
  public static void start(Context context, int trendId) {
    context.startActivity(new Intent(context, NewsReportActivity.class)
            .putExtra(TREND_ID_KEY, trendId));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_news_report;
  }

  private void readIntent() {
    trendId = getIntent().getIntExtra(TREND_ID_KEY, -1);
  }

  @Override
  public void initViews() {
    TextView title = (TextView) findViewById(R.id.title);
    title.setText(R.string.string_report);
    lvContent = (ListView) findViewById(R.id.lvReportType);
    etContent = (EditText) findViewById(R.id.etContent);
    tvMaxLength = (TextView) findViewById(R.id.tvMaxLength);
    // Caps etContent at maxLength (300) characters and shows the running count in tvMaxLength.
    ViewUtils.limitTextLengthWithCounter(etContent, tvMaxLength, maxLength);
  }

  @OnClick({R.id.back, R.id.btnSubmit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btnSubmit:
        if (selectedPosition == -1) {
          ToastUtil.show(context, "请选择举报原因");
          return;
        }
        // Double quotes become single quotes before the length check; one character swaps for one,
        // so the count is unchanged.
        String reportMsg = etContent.getText().toString().replace("\"", "\'");
        if (reportMsg.length() > maxLength) {
          etContent.requestFocus();
          etContent.setError("举报内容字数过多");
          return;
        }
        // The size check stops a position left over from a longer list: selectedPosition 3 with a
        // two-item list sends nothing.
        if (selectedPosition != -1 && complainTypes.size() > selectedPosition) {
          int code = complainTypes.get(selectedPosition).getCode();
          ((ComplainTypeContract.Presenter) presenter).reportTrend(trendId, code, reportMsg);
        }
        break;
      case R.id.back:
        finish();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // The loading view is released before the superclass tears down the activity.
    lvLoading.release();
    super.onDestroy();
  }

  @Override
  public void initData() {
    readIntent();
    ((ComplainTypeContract.Presenter) presenter).getComplainTypes();
  }

  @Override
  public void showComplainTypes(List<ComplainTypeBean> complainTypes) {
    this.complainTypes = complainTypes;
    // An empty or absent list returns before the adapter is set, so the list and the loading view
    // stay as they were.
    if (isEmpty(this.complainTypes)) {
      return;
    }
    List<String> types = new ArrayList<>();
    for (ComplainTypeBean bean :
            this.complainTypes) {
      types.add(bean.getValue());
    }
    lvContent.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    lvContent.setAdapter(new SingleChoiceAdapter(context, types));
    // Tapping a row refreshes the rows and records its position; that position indexes both types
    // and complainTypes because both lists are built in the same order.
    lvContent.setOnItemClickListener((parent, view, position, id) -> {
      ((SingleChoiceAdapter)parent.getAdapter()).notifyDataSetChanged();
      selectedPosition = position;
    });
    lvLoading.hideEmptyState();
  }

  @Override
  public void onLoadFailed() {
    // Retry resets the loading view and asks for the types again; the answer comes back through
    // showComplainTypes.
    lvLoading.showLoadFailed(v -> {
      lvLoading.resetLoadingState();
      ((ComplainTypeContract.Presenter) presenter).getComplainTypes();
    });
  }

  @Override
  public void onReportSuccess() {
    getLoader().showHintWithCallback("投诉成功\n平台会在3-5个工作日内完成处理!", (dialog, value, which) -> finish());
  }
}
