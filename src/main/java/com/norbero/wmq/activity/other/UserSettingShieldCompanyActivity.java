/*
 * Manages the user's list of hidden companies. onCreate asks the server for the current list;
 * while the typed name is 1 to 40 characters long, each change runs a search and offers both the
 * results and a label for hiding the typed text directly. Choosing a result or the label sends
 * addHideCompany, and the returned id is appended to the shown list together with the name kept in
 * pendingHideName. All server replies come back to one handler, which replaces or extends
 * hideCompanies and keeps hideCompanyAdapter pointed at it.
 */
package com.norbero.wmq.activity.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norbero.wmq.R;
import com.norbero.wmq.adapter.HiddenCompanyAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.GetHideCompanys_V2;
import com.norbero.wmq.bean.bean_v2.result.SearchJobPage_V2;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置：屏蔽企业页面
 */
public class UserSettingShieldCompanyActivity extends BaseActivity implements View.OnClickListener {

    private ListView searchCompanyList;//搜索到的公司信息
    private ListView hideCompanyList;//屏蔽企业列表
    private EditText contentEdit;//内容
    private TextView maxLengthText;//最大内容显示条
    private FrameLayout contentLayout;//屏蔽企业布局
    private HiddenCompanyAdapter hideCompanyAdapter;// 屏蔽企业适配器
    /**
     * The list the adapter shows; COMPANY_ID replies append to it in place, while a HIDE_COMPANYS
     * reply replaces it with a new list object.
     */
    private List<GetHideCompanys_V2> hideCompanies;//屏蔽企业List 对象
    private TextView hideCompanyText;
    private BaseBizInteface.AccountBiz bizRequest;
    private String pendingHideName;//待屏蔽企业名称

    @Override
    public void initVariables() {
        super.initVariables();
        bizRequest = new BaseBizInteface.AccountBiz(context);
        // The handler is created here only when isHandlerReleased() returns true; otherwise the
        // existing one is kept.
        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        // msg.obj is the company id as an Integer. The name stored with it is the
                        // name last sent for lookup, either the typed text or the search entry
                        // that was clicked.
                        case BaseBizInteface.AccountBiz.COMPANY_ID_WHAT://公司ID
                            if (msg.obj != null) {
                                contentLayout.setVisibility(View.GONE);
                                // With no list yet, a new one is started and
                                // refreshHideCompanyList builds the adapter around it.
                                if (hideCompanies == null) {
                                    hideCompanies = new ArrayList<>();
                                    hideCompanies.add(new GetHideCompanys_V2((Integer) msg.obj, pendingHideName));
                                    refreshHideCompanyList();
                                } else {
                                    hideCompanies.add(new GetHideCompanys_V2((Integer) msg.obj, pendingHideName));
                                    // A list can exist without an adapter, for example when the
                                    // server list was empty, because refreshHideCompanyList builds
                                    // no adapter for an empty list; the first added company then
                                    // creates it here.
                                    if (hideCompanyAdapter == null) {
                                        hideCompanyAdapter = new HiddenCompanyAdapter(context, hideCompanies);
                                        hideCompanyList.setAdapter(hideCompanyAdapter);
                                    } else {
                                        hideCompanyAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            break;
                        case BaseBizInteface.AccountBiz.HIDE_COMPANYS_WHAT://屏蔽企业列表
                            if (msg.obj != null) {
                                hideCompanies = (List<GetHideCompanys_V2>) msg.obj;
                                // Clearing the adapter makes refreshHideCompanyList wrap the new
                                // list object; an old adapter would still hold the previous list.
                                hideCompanyAdapter = null;
                                refreshHideCompanyList();
                            }
                            break;
                        case BaseBizInteface.AccountBiz.SEARCH_JOB_WHAT://查询职位信息的搜索结果
                            if (msg.obj != null)
                                showSearchResults((List<SearchJobPage_V2>) msg.obj);
                            break;
                    }
                }
            };
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sield_company);
        initViews();
        initListeners();
        bizRequest.getHideCompanys(handler);
    }

    private void initViews() {
        contentEdit = (EditText) findViewById(R.id.et_content);
        maxLengthText = (TextView) findViewById(R.id.tv_max_length);
        contentLayout = (FrameLayout) findViewById(R.id.ll_content);
        hideCompanyList = (ListView) findViewById(R.id.lv_hide_companys);
        searchCompanyList = (ListView) findViewById(R.id.lv_search_company);
        hideCompanyText = (TextView) findViewById(R.id.tv_hide_company);
    }

    private void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        hideCompanyText.setOnClickListener(this);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text of 1 to 40 characters updates the counter, searches and relabels the
                // direct-hide option; past 40 only the counter changes, drawn in red, so 41
                // characters shows 41/40 and sends no search.
                if (s.length() <= 40) {
                    maxLengthText.setText(s.length() + "/40");
                    if (s.length() != 0) {
                        // Each edit sends a new search; results come back as SEARCH_JOB_WHAT and
                        // replace the shown results.
                        bizRequest.searchJobs(0, s.toString(), 1,
                                handler);
                        hideCompanyText.setText(Html.fromHtml("\u76f4\u63a5\u5c4f\u853d\u201c<font color='black'>" + s.toString() + "</font>\u201d\u516c\u53f8"));
                    }
                } else {
                    maxLengthText.setText(Html.fromHtml("<font color='red'>" + s.length() + "/40</font>"));
                }
                // Shows the search area once there is text and hides it when the text is cleared;
                // it is also hidden after a company is added.
                if (s.length() == 0 && contentLayout.getVisibility() == View.VISIBLE)
                    contentLayout.setVisibility(View.GONE);
                else if (s.length() > 0 && contentLayout.getVisibility() == View.GONE)
                    contentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 显示屏蔽企业信息
     */
    public void refreshHideCompanyList() {
        // A null or empty list leaves the ListView as it was; an existing adapter is reused and
        // set again.
        if (hideCompanies != null && hideCompanies.size() != 0) {
            if (hideCompanyAdapter == null) {
                hideCompanyAdapter = new HiddenCompanyAdapter(context, hideCompanies);
            }
            hideCompanyList.setAdapter(hideCompanyAdapter);
        }
    }

    /**
     * 显示搜索企业结果信息
     */
    public void showSearchResults(List<SearchJobPage_V2> searchJobBeans) {
        // A null or empty result leaves any earlier results and their click handler in place.
        if (searchJobBeans != null && searchJobBeans.size() != 0) {
            List<String> searchCompanyStrings = new ArrayList<>();
            for (SearchJobPage_V2 searchJobBean : searchJobBeans) {
                // Rows show getPosition() of each result, and that text is what gets sent as the
                // company name when a row is clicked.
                searchCompanyStrings.add(searchJobBean.getPosition());
            }
            ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_expandable_list_item_1, searchCompanyStrings);
            searchCompanyList.setAdapter(adapter);
            // The listener captures this call's list, so a click maps the row to the names of the
            // latest non-empty search.
            searchCompanyList.setOnItemClickListener((parent, view, position, id) -> {
                pendingHideName = searchCompanyStrings.get(position);
                bizRequest.addHideCompany(pendingHideName, handler);
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_hide_company://屏蔽企业
                // The typed text is trimmed here, so spaces around the name shown in the label are
                // not sent or stored.
                pendingHideName = contentEdit.getText().toString().trim();
                bizRequest.addHideCompany(pendingHideName, handler);
                break;
        }
    }
}
