/*
 * Lets the user choose a job class from two levels: a list of top-level classes and a tag cloud of
 * the selected class's children. The first load, with parent id 0, fills the list. Tapping a row
 * shows its children from the cache or requests them. A reply for a row is cached even when empty,
 * and shown only if that row is still selected. Checking a tag sets the result; the screen then
 * closes, or the choice goes to the presenter when a user session and a non-empty XML key are
 * present.
 */
package com.norbero.wmq.activity.workplace;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.PrefsHelper;
import com.tool.util.ViewUtils;
import com.tool.view.TagLayout;
import com.norbero.wmq.R;
import com.norbero.wmq.presenter.job.JobClassContract;
import com.norbero.wmq.adapter.TagCheckboxAdapter;
import com.norbero.wmq.adapter.NameListAdapter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.bean_v1.DoubleBean;
import com.norbero.wmq.bean.bean_v2.result.JobClassResult_V2;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.SessionHolder;
import com.norbero.wmq.mvp.presenter.job.JobClassPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobTypeActivity extends MvpActivity<JobClassContract.JobClassPresenter> implements JobClassContract.JobClassView {
    @BindView(R.id.lv_work_class)
    ListView lvWorkClas;
    @BindView(R.id.tl_work_class)
    TagLayout tlWorkClass;

    private List<DoubleBean> dataList;
    private List<String> titles;
    private List<Integer> ids;
    private NameListAdapter adapter;
    private TagCheckboxAdapter tagsAdapter;
    /**
     * Keyed by parent id, and it also stores empty and null replies, so a row is fetched at most
     * once.
     */
    private HashMap<Integer, List<JobClassResult_V2>> subClassCache = new HashMap<>();
    /**
     * Set by each row tap before any child request is made, so child replies can compare against
     * the selected row.
     */
    private int selectedPosition = -1;

    @Override
    public int getLayoutId() {
        return R.layout.register_choice_position;
    }

    @Override
    public void initViews() {
        dataList = new ArrayList<>();
        adapter = new NameListAdapter(dataList, R.layout.user_alert_info_lvitem2);
        lvWorkClas.setAdapter(adapter);
        lvWorkClas.setOnItemClickListener((parent, view, position, id) -> {
            selectedPosition = position;
            if (subClassCache.containsKey(dataList.get(position).getId())) {
                showSubClasses(subClassCache.get(dataList.get(position).getId()));
            } else {
                presenter.loadJobClasses(dataList.get(position).getId());
            }
        });

        titles = new ArrayList<>();
        ids = new ArrayList<>();
        tagsAdapter = new TagCheckboxAdapter(context, titles, new ArrayList<>()) {
            @Override
            public void onItemChecked(String name, int id, boolean isChecked) {
                JobClassResult_V2 result = new JobClassResult_V2(ids.get(id), titles.get(id));
                // The logged-in user's wanted work class is updated here, before it is decided
                // whether to finish.
                if (SessionHolder.currentUser != null) SessionHolder.currentUser.getWorkWant().setWorkClass(ids.get(id));

                Intent intent = new Intent().putExtra("result", result.getTitle())
                        .putExtra("result_id", result.getId());
                setResult(RESULT_OK, intent);

                // Without user info or an XML key, the screen closes with the result already set;
                // otherwise the presenter is handed the choice.
                if (AppSession.getUserInfo() == null || PrefsHelper.isEmpty(result.getXMLKey())) {
                    finish();
                } else presenter.selectJobClass(result, result.getXMLKey());
            }
        };
        tlWorkClass.setAdapter(tagsAdapter);
    }

    @Override
    public void initData() {
        presenter.loadJobClasses(0);
    }

    /**
     * Rebuilds the tags from a cached list. If the list is null or empty, the selected parent
     * itself becomes the only tag, so the user can still pick something.
     */
    private void showSubClasses(List<JobClassResult_V2> data) {
        titles.clear();
        ids.clear();
        if (data != null && !data.isEmpty()) {
            for (JobClassResult_V2 result : data) {
                titles.add(result.getTitle());
                ids.add(result.getId());
            }
        }
        if (titles.size() == 0) {
            titles.add(dataList.get(selectedPosition).getName());
            ids.add(dataList.get(selectedPosition).getId());
        }
        if (tagsAdapter != null) {
            tagsAdapter.notifyDataSetChanged();
        } else {
            tlWorkClass.setAdapter(tagsAdapter);
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public JobClassContract.JobClassPresenter createPresenter(Context context) {
        return new JobClassPresenter(context, this);
    }

    @Override
    public void showJobClasses(int parentId, List<JobClassResult_V2> data) {
        // Parent id 0 is the top level and replaces the list; any other id is a reply for one
        // row's children.
        switch (parentId) {
            case 0:
                dataList.clear();
                for (JobClassResult_V2 result : data) {
                    dataList.add(new DoubleBean(result.getId(), result.getTitle()));
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                subClassCache.put(parentId, data);
                // A reply for a row other than the current one is only cached, not shown.
                if (parentId != dataList.get(selectedPosition).getId()) break;

                titles.clear();
                ids.clear();

                if (isNotEmpty(data)) {
                    for (JobClassResult_V2 result : data) {
                        titles.add(result.getTitle());
                        ids.add(result.getId());
                    }
                }
                if (titles.size() == 0) {
                    titles.add(dataList.get(selectedPosition).getName());
                    ids.add(dataList.get(selectedPosition).getId());
                }
                tagsAdapter.notifyDataSetChanged();
                break;
        }
    }
}
