/*
 * Shows a grid of selectable author tags and returns the chosen tag ids to the caller. onCreate
 * starts the tag load, and its handler appends the parsed tags to the same list later given to the
 * adapter, then calls setupAdapter. setupAdapter runs loadCheckedTags first, which pre-checks the
 * tags named in the "data" extra. Check and uncheck events edit the choiceTypes string, and
 * onClick turns that string into the "result" extra.
 */
package com.norbero.wmq.activity.grow_up.information_community;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import com.tool.util.ToastUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.CheckBoxAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.bean_v2.result.AuthTagBean;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.ArrayList;
import java.util.List;

public class ActivityArticleType extends BaseActivity implements View.OnClickListener{
    private GridView gridView;
    /**
     * Holds one "-id," token per checked tag, for example "-3,-12,". The leading dash keeps
     * removal of "-3," from touching "-13,".
     */
    private String choiceTypes = "";
    private List<AuthTagBean> tagBeans = new ArrayList<>();
    private CheckBoxAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_type);
        initView();
        initListeners();
        BaseBizInteface.AuthorApi authorApi = new BaseBizInteface.AuthorApi(context);
        authorApi.loadAuthorTags(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.obj != null){
                    // Parsed tags are appended to the list the adapter will share. If the result
                    // is empty, only a toast is shown and the grid never gets an adapter.
                    tagBeans.addAll(AuthTagBean.getAuthTag((String) msg.obj));
                    if (tagBeans == null || tagBeans.isEmpty()){
                        ToastUtil.showToast(context, "解析数据失败");
                        return;
                    }
                    setupAdapter();
                }
            }
        });
    }

    public void initView() {
        setViewText(findViewById(R.id.title),"文章类型");
        gridView = ((GridView) findViewById(R.id.gridview));
    }

    private void initListeners() {
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.btnFinish).setOnClickListener(this);
    }

    private void loadCheckedTags() {
        // Entries in the comma-separated extra may match either a tag's name or its id. Each entry
        // checks the first matching tag and records that tag's id, never its name.
        String previousTagsStr = getIntent().getStringExtra("data");
        if (isNotEmpty(previousTagsStr)) {
            String[] previousTagIds = previousTagsStr.split(",");
            for (int i = 0; i < previousTagIds.length; i++) {
                for (AuthTagBean bean : tagBeans) {
                    if (previousTagIds[i].equals(bean.getTagName()) || previousTagIds[i].equals(bean.getTagId())) {
                        bean.setChecked(true);
                        choiceTypes = choiceTypes + "-" + bean.getTagId() + ",";
                        break;
                    }
                }
            }
        }
    }

    private void setupAdapter() {
        // This must run before the adapter is built so the grid draws the pre-checked state and
        // choiceTypes already holds those ids.
        loadCheckedTags();
        adapter = new CheckBoxAdapter<AuthTagBean>(context, tagBeans) {
            @Override
            public void onTagChecked(String tagId, boolean isChecked) {
                if (isChecked) {
                    choiceTypes = choiceTypes + "-" + tagId + ",";
                } else {
                    // String.replace removes every copy of the token, so unchecking clears the id
                    // even if it was added twice.
                    choiceTypes = choiceTypes.replace("-" + tagId + ",", "");
                }
            }
        };
        gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btnFinish:
                // The launching intent is reused as the result, so the caller's own extras come
                // back with it.
                Intent intent = getIntent();
                // Example: "-3,-12," becomes "3,12,", and the substring then drops the trailing
                // comma to give "3,12". With nothing checked, the result is "".
                choiceTypes = choiceTypes.replace("-","");
                if (choiceTypes.length() == 0){
                    intent.putExtra("result","");
                }else {
                    intent.putExtra("result",choiceTypes.substring(0,choiceTypes.length() - 1));
                }

                setResult(RESULT_OK,intent);

                finish();
                break;
        }
    }

}
