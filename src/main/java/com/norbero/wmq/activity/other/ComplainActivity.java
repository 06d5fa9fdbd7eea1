/*
 * Lets the user pick a complaint reason from a list fetched from the server, write optional
 * details, and submit both for the object named by the intent extras objId and objType. onCreate
 * finds the views, binds the listeners, then asks DataBiz for the reason types. bizHandler
 * receives them, fills a single-choice list and reveals the content area. Tapping an item stores
 * its index in selectedPosition. Submit uses that index to pick the code from complainTypes and
 * sends it with addComplain. The success reply comes back through the same handler, whose dialog
 * callback closes the page.
 */
package com.norbero.wmq.activity.other;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.SingleChoiceAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.ComplainTypeBean;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择投诉原因
 */

public class ComplainActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private EditText editContent;
    private TextView maxLengthText;


    // 投诉原因列表
    private List<ComplainTypeBean> complainTypes;
    // 选中项
    private int selectedPosition = -1;


    /**
     * Character limit shared by the live counter and the submit check. Typing past it is allowed
     * and only turns the counter red; the text is refused when submitted.
     */
    private int maxLength = 300;

    /**
     * Runs on the thread that created it. Message COMPLAIN_TYPE carries the complaint type list and
     * MSG_ADD_COMPLAIN means the complaint was submitted.
     */
    private Handler bizHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 投诉类型加载完成
                case BaseBizInteface.DataBiz.COMPLAIN_TYPE:
                    // The cast assumes the fetch posts a List of ComplainTypeBean. The list is
                    // kept because submit later reads the chosen entry's code from it by
                    // selectedPosition.
                    complainTypes = (List<ComplainTypeBean>) msg.obj;
                    // When isEmpty reports no types, showComplainTypes is skipped. llContent is
                    // then not made visible here, and selectedPosition stays -1, so submit keeps
                    // asking for a reason.
                    if (!isEmpty(complainTypes)) {
                        showComplainTypes();
                    }
                    break;
                // 投诉提交成功
                case BaseBizInteface.ComplaintBiz.MSG_ADD_COMPLAIN:
                    getLoader().showHintWithCallback("投诉成功\n平台会在3-5个工作日内完成处理!",
                            (dialog, id, whichButton) -> finish());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        initViews();
        bindListeners();
        // The types arrive later on bizHandler. Until then the list is empty, selectedPosition is
        // still -1, and a submit tap only shows the choose-a-reason toast.
        new BaseBizInteface.DataBiz(context).fetchComplainTypes(bizHandler);
    }

    private void initViews() {
        ((TextView) findViewById(R.id.title)).setText("选择投诉");
        listView = (ListView) findViewById(R.id.lvComplain);
        editContent = (EditText) findViewById(R.id.etContent);
        maxLengthText = (TextView) findViewById(R.id.tvMaxLength);
    }

    private void bindListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tvSubmit).setOnClickListener(this);
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 301 characters shows 301/300 wrapped in red font markup, while 300
                // shows plain 300/300.
                if (s.length() <= maxLength) {
                    maxLengthText.setText(s.length() + "/" + maxLength);
                } else {
                    maxLengthText.setText(Html.fromHtml("<font color='red'>" + s.length() + "/" + maxLength +
                            "</font>"));
                }
            }
        });
    }

    /**
     * 用数据填充投诉类型选项
     */
    private void showComplainTypes() {
        // Resets the counter to 0/300 before the content area is made visible.
        maxLengthText.setText("0/" + maxLength);
        List<String> complainStrings = new ArrayList<>();
        for (ComplainTypeBean type : complainTypes) {
            complainStrings.add(type.getValue());
        }
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new SingleChoiceAdapter(this, complainStrings));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((SingleChoiceAdapter) listView.getAdapter()).notifyDataSetChanged();
                selectedPosition = position;
            }
        });
        findViewById(R.id.llContent).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tvSubmit:
                if (selectedPosition == -1) {
                    ToastUtil.show(context, "请选择投诉原因");
                    break;
                }
                // Double quotes become single quotes before the length check. The swap is one
                // character for one, so the count checked is the count sent.
                String content = editContent.getText().toString().replace("\"", "'");
                if (content.length() > maxLength) {
                    editContent.requestFocus();
                    editContent.setError("投诉内容字数过多");
                    break;
                }
                // -1 is the default when an extra is missing; if either extra is missing the
                // request is not sent and a toast is shown.
                int objId = getIntent().getIntExtra("objId", -1);
                int objType = getIntent().getIntExtra("objType", -1);
                if (objId == -1 || objType == -1) {
                    ToastUtil.show(context, "请求失败：参数有误");
                } else {
                    // 开始向服务器传送投诉数据
                    new BaseBizInteface.ComplaintBiz(context).addComplain(objId, objType,
                            complainTypes.get(selectedPosition).getCode(), content, bizHandler);
                }

                break;
            default:
                break;
        }
    }

}
