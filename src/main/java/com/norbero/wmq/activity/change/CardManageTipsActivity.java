package com.norbero.wmq.activity.change;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norbero.wmq.R;
import com.norbero.wmq.constant.AppSession;

@Deprecated
public class CardManageTipsActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_manage_tips);
		
		setupLayout();
	}
	
	private void setupLayout(){
		RelativeLayout reBgLayout = (RelativeLayout) findViewById(R.id.re_bg_layout);
		// Width comes from AppSession.screenWidth. Example: 1080 gives 1080*1344/750 = 1935 after
		// integer division, and multiplying first keeps the precision.
		int width = AppSession.screenWidth;
		// height keeps the 750:1344 aspect ratio of the background
		int height = width * 1344 / 750;
		reBgLayout.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		
		// Tapping anywhere on the background closes the tips.
		reBgLayout.setOnClickListener(view->{
			finish();
		});
	}
}
