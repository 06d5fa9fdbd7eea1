/*
 * Shows a set of tags as checkboxes and keeps the user's choice in the session company's
 * comma-separated tag string. initData reads the "title", "type", "canCheckNum" and "index"
 * extras, and only for type REQUEST_TAGS asks DataBiz to fetch the company tags into the handler.
 * The handler passes the message object to showTags, which builds the adapter with the tags
 * already saved on the company pre-checked. Each check or uncheck rewrites that string on
 * SessionHolder.currentCompany and sets it as the activity result.
 */
package com.norbero.wmq.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.view.TagLayout;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.TagCheckboxAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v1.CompanyBean;
import com.norbero.wmq.bean.bean_v1.UserBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.SessionHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RegisterTagActivity extends BaseActivity {

	private TagCheckboxAdapter tagAdapter;

	private UserBean user;

	private TagLayout tagLayout;

	/**
	 * The value is used both as the expected "type" extra and as the result code passed to
	 * setResult.
	 */
	public static final int REQUEST_TAGS = 0x0304;

	private int requestType;

	private int maxCheckCount;

	private int index;


	/**
	 * The handler is created only when the base class reports it released. It forwards every
	 * message's obj to showTags, whatever its what value.
	 */
	@Override
	public void initVariables() {
		super.initVariables();
		if (isHandlerReleased()) {
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					showTags(msg.obj);
				}
			};
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cloud_tag);
		// Guarantees SessionHolder.currentCompany is non-null, because showTags reads its tag
		// string and the check callback writes to it.
		this.user = SessionHolder.currentUser != null ? SessionHolder.currentUser : new UserBean();
		if (SessionHolder.currentCompany == null) {
			SessionHolder.currentCompany = new CompanyBean();
		}
		initViews();
		initData();
	}

	private void initViews() {
		tagLayout = (TagLayout) findViewById(R.id.tl_content);
		findViewById(R.id.back).setOnClickListener(v -> finish());
	}

	public void initData() {
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		if (isNotEmpty(title)) {
			((TextView) findViewById(R.id.title)).setText(title);
		}
		requestType = getIntent().getIntExtra("type", 0);
		// A value of -1 (the default when the extra is absent) means no check limit is applied
		// later in showTags.
		maxCheckCount = getIntent().getIntExtra("canCheckNum", -1);
		index = intent.getIntExtra("index", 0);
		BaseBizInteface.DataBiz dataBiz = new BaseBizInteface.DataBiz(context);
		// Any type other than REQUEST_TAGS starts no fetch, so showTags is never called and the
		// layout stays empty.
		switch (requestType) {
			case REQUEST_TAGS:
				dataBiz.fetchCompanyTags(handler);
				break;
		}
	}

	private void showTags(Object obj) {
		// A null result, such as a failed fetch, only shows an error toast; no adapter is set.
		if (obj == null) {
			ToastUtil.show(context, "数据错误");
			return;
		}
		List tags = new ArrayList<>();
		List<String> selected = new ArrayList<>();
		switch (requestType) {
			case REQUEST_TAGS:
				tags.addAll((List<?>) obj);
				String companyTag = SessionHolder.currentCompany.getCompanyTag();
				if (isNotEmpty(companyTag)) {
					// A saved tag string such as "a,b" becomes the pre-selected list [a, b].
					selected.addAll(Arrays.asList(companyTag.split(",")));
				}
				break;
			default:
				break;
		}
		tagAdapter = new TagCheckboxAdapter(context, tags, selected) {
			@Override
			public void onItemChecked(String tag, int position, boolean isChecked) {
				Intent intent = getIntent();
				switch (requestType) {
					case REQUEST_TAGS:
						if (isChecked) {
							// The same selected list given to the adapter is edited in place. For
							// example, with [a, b] selected, unchecking a gives content "b".
							selected.add(tag);
						} else {
							selected.remove(tag);
						}
						String content = StringUtil.join(selected.toArray(), ",");
						SessionHolder.currentCompany.setCompanyTag(content);
						intent.putExtra("content", content);
						// The result is replaced on every change, so whenever the screen finishes,
						// the caller receives the latest joined string under "content".
						setResult(REQUEST_TAGS, intent);
						break;
					default:
						break;
				}
			}
		};
		if (requestType == REQUEST_TAGS) {
			if (maxCheckCount != -1) {
				// The limit and its hint text are applied only when canCheckNum was supplied.
				tagAdapter.setCheckLimit(maxCheckCount);
				TextView hintV = (TextView) findViewById(R.id.tv_hint);
				hintV.setVisibility(View.VISIBLE);
				hintV.setText("最多" + maxCheckCount + "个标签");
			}
		}
		tagLayout.setAdapter(tagAdapter);
	}
}
