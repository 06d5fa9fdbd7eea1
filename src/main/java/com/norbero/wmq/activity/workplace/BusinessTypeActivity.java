/*
 * Shows a two-level picker: a single-select list of top-level types on one side and a tag cloud of
 * the chosen type's children on the other. The first load, with id 0, fills the list and then asks
 * for the first row's children. Each later reply is shown only if it belongs to the selected row,
 * and non-empty child lists are cached by parent id. Tapping a tag returns its id and name as the
 * result and closes the screen, and the launcher's "id" extra marks the tag that is already
 * chosen.
 */
package com.norbero.wmq.activity.workplace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tool.util.ViewUtils;
import com.tool.view.TagLayout;
import com.norbero.wmq.R;
import com.norbero.wmq.adapter.TagsAdapter_V2;
import com.norbero.wmq.adapter.SingleSelectAdapter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.TagBean;
import com.norbero.wmq.bean.bean_v1.DoubleBean;
import com.norbero.wmq.mvp.presenter.job.TagListPresenter;
import com.norbero.wmq.base.adapter.decoration.DividerItemDecoration;
import com.norbero.wmq.presenter.job.TagContract;

import java.util.ArrayList;
import java.util.List;

public class BusinessTypeActivity extends MvpActivity<TagContract.TagPresenter> implements TagContract.TagView {
    /**
     * from is the id of the tag currently chosen; it travels as the "id" extra and is read back by
     * markCurrentTag.
     */
    public static void start(Activity activity, int from, int code) {
        activity.startActivityForResult(new Intent(activity, BusinessTypeActivity.class).putExtra("id", from), code);
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rvlist)
    RecyclerView rvlist;
    @BindView(R.id.taglayout)
    TagLayout taglayout;
    @BindView(R.id.tvNoData)
    View nothingView;

    private List<DoubleBean> dataList;
    private List<TagBean> tagList;
    /**
     * Children by parent id, built once the top level arrives and sized to its row count. Only
     * non-empty replies are stored, so a row whose reply was empty is requested again when tapped.
     */
    private SparseArray<List<TagBean>> tagMap;

    private TagsAdapter_V2 tagsAdapter;
    private SingleSelectAdapter singleAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_two_level;
    }

    @Override
    public void initViews() {
        title.setText(getTitle().toString());

        dataList = new ArrayList<>();
        singleAdapter = new SingleSelectAdapter(R.layout.item_list_single, dataList);
        // Tapping the row that is already selected does nothing. Any other row is selected first,
        // so its reply passes the check in showTags, and then it is filled from the cache or
        // fetched.
        singleAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, i) -> {
            SingleSelectAdapter ad1 = (SingleSelectAdapter) adapter;
            if (ad1.getSelectedPosition() != i) {
                ad1.setSelectedPosition(i);
                int id = ad1.getData().get(i).getId();
                List<TagBean> list = tagMap.get(id);
                if (isNotEmpty(list)) {
                    showTags(id, list);
                } else {
                    presenter.loadTags(id);
                }
            }
        });
        rvlist.setLayoutManager(new LinearLayoutManager(context));
        rvlist.addItemDecoration(new DividerItemDecoration());
        rvlist.setAdapter(singleAdapter);


        tagList = new ArrayList<>();
        // Reads the position stored as the view's tag and uses it to look up the tag in tagList.
        // The result reuses the launching intent, so "id" now holds the picked tag's id and
        // "result" holds its name.
        tagsAdapter = new TagsAdapter_V2(context, tagList).setOnCheckedChangeListener((buttonView, isChecked) -> {
            int currentPos = (int) buttonView.getTag();
            TagBean bean = tagList.get(currentPos);
            setResult(RESULT_OK, getIntent().putExtra("id", bean.getId()).putExtra("result", bean.getName()));
            finish();
        });
        taglayout.setAdapter(tagsAdapter);
    }

    @Override
    public void initData() {
        // Parent id 0 asks for the top level; showTags uses the same 0 to tell the two levels
        // apart.
        presenter.loadTags(0);
    }

    @OnClick(R.id.back)
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public TagContract.TagPresenter createPresenter(Context context) {
        return new TagListPresenter(context, this);
    }

    @Override
    public void showTags(int id, List<TagBean> tags) {
        // An empty top-level reply leaves the list as it is and creates no cache.
        if (id == 0) {
            if (isNotEmpty(tags)) {
                dataList.clear();
                dataList.addAll(tags);
                singleAdapter.notifyDataSetChanged();

                tagMap = new SparseArray<>(dataList.size());
                // The first row's children are requested straight away.
                presenter.loadTags(dataList.get(0).getId());
            }
        } else {
            // A reply for a row other than the current one is dropped.
            if (id != dataList.get(singleAdapter.getSelectedPosition()).getId()) return;
            tagList.clear();
            // An empty child reply clears the tag cloud and shows the no-data view instead.
            if (isNotEmpty(tags)) {
                markCurrentTag(tags);
                tagList.addAll(tags);
                tagMap.put(id, tags);
                tagsAdapter.notifyDataSetChanged();
                nothingView.setVisibility(View.GONE);
            } else {
                tagsAdapter.notifyDataSetChanged();
                nothingView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 0 means no tag is chosen yet. Otherwise, only the first tag whose id matches is marked.
     */
    public void markCurrentTag(List<TagBean> tags) {
        int from = getIntent().getIntExtra("id", 0);
        if (from != 0) {
            for (TagBean bean : tags) {
                if (bean.getId() == from) {
                    bean.setChecked(true);
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        dataList.clear();
        tagList.clear();
        // tagMap is only created once the first level has loaded
        if (tagMap != null) {
            tagMap.clear();
        }

        if (isNotEmpty(dataList)) {
            dataList = null;
        }
        if (isNotEmpty(tagList)) {
            tagList = null;
        }
        if (isNotEmpty(tagMap)) {
            tagMap = null;
        }

        super.onDestroy();
    }
}
