/*
 * Shows browse statistics for one promotion over a chosen period, as text fields and a four-slice
 * chart. onCreate reads the session token and the intent's "id", looks up the views and requests
 * the "today" figures. Each period tab restyles the tab row through resetDayTabs and asks
 * bizRequest for that period. Results come back through onBizFinish, which either hides the data
 * area or passes the object to showBrowseStats. showBrowseStats fills the counts and shares, then
 * hands the same counts to drawChart for the chart and its legend.
 */
package com.norbero.wmq.activity.brocher;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tool.util.ViewUtils;
import com.tool.util.dialog.WheelDialogs;
import com.tool.view.chart.ChartItem;
import com.tool.view.chart.MagnificentChart;
import com.norbero.wmq.R;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.listener.DialogTwoTextListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @description 推广详情
 */
@Deprecated
public class EnterPromotionDetails extends BaseActivity implements View.OnClickListener,BaseBizInteface {

	private ImageView backButton;
	private TextView sevenDayText,thirtyDayText,chooseDayText,todayText,circleBrowseText,circleForwardText,groupBrowseText,groupForwardText,weiBrowseText,
			weiForwardText,appBrowseText,appForwardText,allBrowseText,allForwardText,legendText1,legendText2,legendText3,legendText4;
	/**
	 * One panel per period tab; resetDayTabs hides all four, and the selected tab's handler then
	 * shows only its own.
	 */
	private View todayPanel,sevenDayPanel,thirtyDayPanel,chooseDayPanel;

	/**
	 * Created once in onCreate and reused for every period request; this activity is passed in as
	 * the callback, so each result arrives in onBizFinish.
	 */
	private SceneFormBiz bizRequest;

	//请求参数
	private String accountId,promotionId;

	//统计控件
	private MagnificentChart chart;

	/**
	 * Wraps the whole statistics area; it is hidden when a response carries no data object.
	 */
	private LinearLayout dataLayout;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_enter_promotion_details);

		// Arguments are read before the first request because loadSceneData takes accountId and
		// promotionId; the first load uses the same "today" period the today tab sends.
		readArguments();
		initViews();

		bizRequest =new SceneFormBiz(context, this);
		bizRequest.loadSceneData(accountId, promotionId, "today");
	}

	/**
	 * accountId comes from the shared AppSession.sceneAccessToken, not from the intent; only
	 * promotionId is read from the intent extra "id".
	 */
	private void readArguments(){
		accountId = nullToEmpty(AppSession.sceneAccessToken);
		promotionId =nullToEmpty(getIntent().getStringExtra("id"));
	}

	private void initViews() {
		((TextView) findViewById(R.id.title)).setText("推广详情");

		backButton = (ImageView) findViewById(R.id.back);

		sevenDayText = (TextView) findViewById(R.id.ep_dt_7day);
		thirtyDayText = (TextView) findViewById(R.id.ep_dt_30day);
		chooseDayText = (TextView) findViewById(R.id.ep_dt_choose_day);
		todayText = (TextView) findViewById(R.id.ep_dt_today);
		
		todayPanel = findViewById(R.id.epd_view1);
		sevenDayPanel = findViewById(R.id.epd_view2);
		thirtyDayPanel = findViewById(R.id.epd_view3);
		chooseDayPanel = findViewById(R.id.epd_view4);
		allBrowseText = (TextView) findViewById(R.id.all_browse);
		allForwardText = (TextView) findViewById(R.id.all_forward);
		circleBrowseText= (TextView) findViewById(R.id.circle_browse);
		circleForwardText= (TextView) findViewById(R.id.circle_forward);
		groupBrowseText= (TextView) findViewById(R.id.group_browse);
		groupForwardText= (TextView) findViewById(R.id.group_forward);
		weiBrowseText= (TextView) findViewById(R.id.wei_browse);
		weiForwardText= (TextView) findViewById(R.id.wei_forward);
		appBrowseText= (TextView) findViewById(R.id.app_browse);
		appForwardText= (TextView) findViewById(R.id.app_forward);

		dataLayout = (LinearLayout) findViewById(R.id.view_data);
		
		backButton.setOnClickListener(this);
		
		chooseDayText.setOnClickListener(this);
		sevenDayText.setOnClickListener(this);
		thirtyDayText.setOnClickListener(this);
		todayText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		ViewUtils.disableTemporarily(v);

		// Each period tab first calls resetDayTabs, then enlarges its own text to 15, colors it,
		// shows its panel and reloads with its period code: "30", "7" or "today".
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.ep_dt_30day:
				resetDayTabs();
				thirtyDayText.setTextSize(15);
				thirtyDayText.setTextColor(getResources().getColor(R.color.wmq));
				thirtyDayPanel.setVisibility(View.VISIBLE);
				bizRequest.loadSceneData(accountId, promotionId, "30");
				break;
			case R.id.ep_dt_7day:
				resetDayTabs();
				sevenDayText.setTextSize(15);
				sevenDayText.setTextColor(getResources().getColor(R.color.wmq));
				sevenDayPanel.setVisibility(View.VISIBLE);
				bizRequest.loadSceneData(accountId, promotionId, "7");
				break;
			case R.id.ep_dt_choose_day:
				resetDayTabs();
				chooseDayText.setTextSize(15);
				chooseDayText.setTextColor(getResources().getColor(R.color.wmq));
				chooseDayPanel.setVisibility(View.VISIBLE);

				// For the custom tab the highlight and panel change at once, but a request goes
				// out only on confirm, with the picker's first string as the period; cancelling
				// leaves the previous period's figures under the new tab.
				WheelDialogs.create(context).showDatePicker(new DialogTwoTextListener() {
					@Override
					public void onConfirm(Dialog dialog, String s1, String s2) {
						dialog.dismiss();
						bizRequest.loadSceneData(accountId, promotionId, s1);
					}

					@Override
					public void onCancel(Dialog dialog) {
						dialog.dismiss();
					}
				});
				break;
			case R.id.ep_dt_today:
				resetDayTabs();
				todayText.setTextSize(15);
				todayText.setTextColor(getResources().getColor(R.color.wmq));
				todayPanel.setVisibility(View.VISIBLE);
				bizRequest.loadSceneData(accountId, promotionId, "today");
				break;
			default:
				break;
		}
	}

	@Override
	public void onBizFinish(Message msg) {
		// Only messages whose what equals 2001 are handled; any other message leaves the current
		// display unchanged.
		if (msg.what == 2001){

			JSONObject data = (JSONObject) msg.obj;
			// A null object hides the statistics area rather than showing zeros.
			if (data==null){
				dataLayout.setVisibility(View.GONE);
			}else{
				dataLayout.setVisibility(View.VISIBLE);
				//数据填充
				showBrowseStats(data);
			}


		}
	}

	/**
	 * Returns all four tabs to gray, size 14 and hidden panels, so each caller only restyles the
	 * one tab it selects.
	 */
	private void resetDayTabs(){
		todayText.setTextColor(getResources().getColor(R.color.gray));
		sevenDayText.setTextColor(getResources().getColor(R.color.gray));
		thirtyDayText.setTextColor(getResources().getColor(R.color.gray));
		chooseDayText.setTextColor(getResources().getColor(R.color.gray));
		
		todayPanel.setVisibility(View.GONE);
		sevenDayPanel.setVisibility(View.GONE);
		thirtyDayPanel.setVisibility(View.GONE);
		chooseDayPanel.setVisibility(View.GONE);
		
		todayText.setTextSize(14);
		sevenDayText.setTextSize(14);
		thirtyDayText.setTextSize(14);
		chooseDayText.setTextSize(14);
	}

	private void showBrowseStats(JSONObject data){
		// Counters start at 0 so drawChart still gets values when a key is missing: a
		// JSONException from get or getInt skips the rest of the block, leaves the later counters
		// at 0 and is only printed.
		int circleBrowse = 0, groupBrowse = 0, weiBrowse = 0, appBrowse = 0, all = 0;
		try {
			circleBrowseText.setText("" + data.get("circle_browse").toString());
			groupBrowseText.setText("" + data.get("group_browse").toString());
			weiBrowseText.setText("" + data.get("wei_browse").toString());
			appBrowseText.setText("" + data.get("app_browse").toString());
			allBrowseText.setText("" + data.get("browse").toString());

			circleBrowse=data.getInt("circle_browse");
			groupBrowse=data.getInt("group_browse");
			weiBrowse=data.getInt("wei_browse");
			appBrowse=data.getInt("app_browse");
			all= data.getInt("browse");
			// 总浏览量为0时占比按0显示
			circleForwardText.setText((double) (all == 0 ? 0 : circleBrowse*100/all)+"%");
			groupForwardText.setText((double) (all == 0 ? 0 : groupBrowse*100/all)+"%");
			weiForwardText.setText((double) (all == 0 ? 0 : weiBrowse*100/all)+"%");
			appForwardText.setText((double) (all == 0 ? 0 : appBrowse*100/all)+"%");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sits outside the try, so the chart is redrawn even after a parse failure, using whatever
		// counts were read.
		drawChart(circleBrowse, groupBrowse, weiBrowse, appBrowse,all);
		
	}
	
	/**
	 * Looks up the chart and legend views on every call. The four items go in the same order as
	 * the four legends, and setMaxValue(all) scales them against the total browse count.
	 */
	private void drawChart(int circle,int group,int wei,int app,int all){
		chart=(MagnificentChart) findViewById(R.id.magnificentChart);
		legendText1=(TextView) findViewById(R.id.ep_color1);
		legendText2=(TextView) findViewById(R.id.ep_color2);
		legendText3=(TextView) findViewById(R.id.ep_color3);
		legendText4=(TextView) findViewById(R.id.ep_color4);
		List<ChartItem> chartlist = new ArrayList<ChartItem>();
		chartlist.clear();
		chartlist.add(new ChartItem("first", circle, Color.parseColor("#fed638")));
		chartlist.add(new ChartItem("second", group, Color.parseColor("#fe6d5a")));
		chartlist.add(new ChartItem("third", wei, Color.parseColor("#74f38a")));
		chartlist.add(new ChartItem("fourth", app, Color.parseColor("#ed83d4")));
		chart.setChartItemsList(chartlist);
		chart.setMaxValue(all);
		chart.setAnimationState(true);
		chart.setRound(true);
		
		// The legend shares use the same integer arithmetic as showBrowseStats; for example 2 of 8
		// gives "25.0%".
		legendText1.setText("朋友圈\n"+(double) (all == 0 ? 0 : circle*100/all)+"%");
		legendText2.setText("微信群\n"+(double) (all == 0 ? 0 : group*100/all)+"%");
		legendText3.setText("微信朋友\n"+(double) (all == 0 ? 0 : wei*100/all)+"%");
		legendText4.setText("其他\n"+(double) (all == 0 ? 0 : app*100/all)+"%");
	}
}
