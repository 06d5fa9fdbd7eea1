/*
 * Shows the user's activity ranking: a header with the points total and rank, the session avatar,
 * and a list of top entries through RankAdapter. onCreate binds the views and requests the
 * integral tops once, using the handler from initVariables. That handler stores the result in
 * topsBean and fills the header and the list. The back view finishes the activity.
 */
package com.norbero.wmq.activity.accumulatepoints;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.list.RankAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.result.ListIntegralTopsBean;
import com.norbero.wmq.bean.bean_v2.result.TopsBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

@Deprecated
public class MyActivedegreeActivity extends BaseActivity implements View.OnClickListener {

	private TextView degreeView, rankView;
	private ListView listView;
	/**
	 * Holds the latest integral tops result; only the handler writes it.
	 */
	private ListIntegralTopsBean topsBean;

	@Override
	public void initVariables() {
		super.initVariables();
		// A new handler is built only when the base reports the previous one released.
		if (isHandlerReleased()) {
			handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what){
						case BaseBizInteface.IntegralApi.INTEGRAL_TOPS:
							topsBean = (ListIntegralTopsBean) msg.obj;
							if (topsBean != null){
								// On this screen degreeView shows the points total and rankView
								// shows the rank. A null rank is shown as "999+".
								degreeView.setText("" + topsBean.getMyIntegral());
								rankView.setText(topsBean.getMyTop()==null?"999+": topsBean.getMyTop());
								List<TopsBean> beanList = topsBean.getTops();
								// Non-empty tops get a new RankAdapter and make the list visible;
								// otherwise the list is hidden.
								if (isNotEmpty(beanList)){
									listView.setAdapter(new RankAdapter(beanList));
									listView.setVisibility(View.VISIBLE);
								}else{
									listView.setVisibility(View.GONE);
								}
							}
							break;
					}
				}
			};
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTransparentStatusBar();
		setContentView(R.layout.activity_my_activedegree);
		((TextView)findViewById(R.id.title)).setText("活跃度排名");
		findViewById(R.id.back).setOnClickListener(this);
		degreeView = (TextView)findViewById(R.id.myactive_degree);
		rankView = (TextView)findViewById(R.id.myactive_points);
		listView = (ListView)findViewById(R.id.listview);
		// White background and zero divider height are set in code rather than in the layout.
		listView.setBackgroundColor(Color.WHITE);
		listView.setDividerHeight(0);
		CommonUserInfoResult bean = AppSession.getUserInfo();
		// The avatar loads only when session user info exists. Role 0 uses the personal face, any
		// other role the company face.
		if (bean != null){
			ImageView head = (ImageView) findViewById(R.id.ac_head);
			if (bean.getRole() == 0){
				ImageUtil.loadImage(context, bean.getFace(), head);
			}else{
				ImageUtil.loadImage(context, bean.getCompanyFace(), head);
			}
		}
		BaseBizInteface.IntegralApi bizRequest
			= new BaseBizInteface.IntegralApi(context);
		// The request is sent once per creation, not on each resume, so the ranking does not
		// reload when the user returns to this screen.
		bizRequest.loadIntegralTops(handler);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.back:
				finish();
				break;
		}
	}
}
