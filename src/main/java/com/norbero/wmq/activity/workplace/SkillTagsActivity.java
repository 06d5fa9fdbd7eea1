/*
 * A two-level tag picker: a category list on the left, a tag grid for the selected category, and a
 * bottom strip of checked tags. initData requests parent id 0. showTagList fills the categories
 * from that reply and requests the first category's tags. Replies for other ids fill the grid and
 * are cached per id. checkedTags is shared by the grid, the strip and the result. It is capped at
 * canCheckedNum, and the right button returns the checked names joined by commas.
 */
package com.norbero.wmq.activity.workplace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tool.util.ViewUtils;
import com.tool.view.TagLayout;
import com.norbero.wmq.R;
import com.norbero.wmq.presenter.job.TagListContract;
import com.norbero.wmq.adapter.TagsAdapter_V2;
import com.norbero.wmq.adapter.SingleSelectAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.base.adapter.decoration.DividerItemDecoration;
import com.norbero.wmq.bean.TagBean;
import com.norbero.wmq.bean.bean_v1.DoubleBean;
import com.norbero.wmq.mvp.presenter.job.SubTagPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SkillTagsActivity extends MvpActivity implements TagListContract.TagListView {

    private static final String canCheckedNumKey = "canCheckedNum";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    View right;
    @BindView(R.id.rvlist)
    RecyclerView rvlist;
    @BindView(R.id.taglayout)
    TagLayout taglayout;
    @BindView(R.id.bottomContent)
    ViewGroup bottomContent;
    /**
     * Not bound by annotation. It is looked up in the inflated bottom strip.
     */
    TagLayout bottomTagLayout;

    private SingleSelectAdapter categoryAdapter;
    private TagsAdapter_V2 tagAdapter;

    private List<DoubleBean> categories;
    /**
     * Category id to its loaded tags. It is created only when the categories arrive, and only
     * non-empty lists are stored.
     */
    private SparseArray<List<TagBean>> tagsByCategory;
    private List<TagBean> tagList;
    /**
     * Backs the bottom strip's adapter. It may hold placeholder beans built from the "datas" extra
     * until markCheckedTags swaps them for loaded beans.
     */
    private List<TagBean> checkedTags;

    @BindView(R.id.tvNoData)
    View nothingView;

    /**
     * Defaults to 1 when the extra is absent. The three-argument start passes 3.
     */
    private int canCheckedNum = 1;

    @Override
    public BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    /**
     * datas is a comma-separated list of preselected tag names.
     */
    public static void start(Activity activity, String datas, int canCheckedNum, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SkillTagsActivity.class)
                .putExtra("datas", datas)
                .putExtra(canCheckedNumKey, canCheckedNum), requestCode);
    }

    public static void start(Activity activity, String datas, int requestCode) {
        start(activity, datas, 3, requestCode);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        // Read before inflateBottomContent, which puts this count in its tip text.
        canCheckedNum = intent.getIntExtra(canCheckedNumKey, 1);
        String datas = intent.getStringExtra("datas");
        if (isNotEmpty(datas)) {
            if (checkedTags == null) {
                checkedTags = new ArrayList<>();
            }
            checkedTags.addAll(parseTags(datas));
            refreshRightVisibility();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_two_level;
    }

    @Override
    public void initViews() {
        loadIntentData();
        title.setText(getTitle().toString());
        // Same view as the bound field, cast to ImageView so its icon can be set.
        ImageView right = (ImageView) findViewById(R.id.right);
        right.setImageResource(R.drawable.select_unchecked);
        right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        refreshRightVisibility();

        categories = new ArrayList<>();
        categoryAdapter = new SingleSelectAdapter(R.layout.item_list_single, categories);
        // Tapping the selected row again does nothing. Otherwise the cached tags are shown
        // directly, or the presenter is asked for them. Because empty lists are never cached, an
        // empty category is requested again on every visit.
        categoryAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (adapter, view, position) -> {
            SingleSelectAdapter singleSelectAdapter = (SingleSelectAdapter) adapter;
            if (singleSelectAdapter.getSelectedPosition() == position) {
                return;
            }
            singleSelectAdapter.setSelectedPosition(position);
            DoubleBean item = singleSelectAdapter.getData().get(position);
            int parentId = item.getId();
            List<TagBean> tags = tagsByCategory.get(parentId);
            if (isNotEmpty(tags)) {
                showTagList(parentId, tags);
            } else {
                ((TagListContract.TagListPresenter) presenter).loadTagList(parentId);
            }
        });

        rvlist.setLayoutManager(new LinearLayoutManager(context));
        rvlist.addItemDecoration(new DividerItemDecoration());
        rvlist.setAdapter(categoryAdapter);

        tagList = new ArrayList<>();
        tagAdapter = new TagsAdapter_V2(context, tagList)
                .setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // The button's tag carries the item's index in tagList.
                    int position = (int) buttonView.getTag();
                    TagBean item = tagList.get(position);
                    onTagChecked(isChecked, item);
                });
        taglayout.setAdapter(tagAdapter);

        inflateBottomContent();
    }

    private void inflateBottomContent() {
        // With a non-null root, the layout is attached to bottomContent and bottomContent is
        // returned, so the lookups below search inside it.
        View contentView = View.inflate(context, R.layout.include_bottom_checked_tags, bottomContent);
        TextView textview = (TextView) contentView.findViewById(R.id.textview);
        String tips = getString(R.string.string_can_checked_num, canCheckedNum);
        textview.setText("已选标签：" + tips);

        if (checkedTags == null) {
            checkedTags = new ArrayList<>();
        }
        TagsAdapter_V2 contentAdapter = new TagsAdapter_V2(context, checkedTags)
                .setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Unchecking a chip removes it from checkedTags by its position and clears its
                    // checked flag. Both layouts are then redrawn, so the grid shows that tag
                    // unchecked when it is the same bean.
                    if (!isChecked) {
                        int position = (int) buttonView.getTag();
                        TagBean item = checkedTags.remove(position);
                        item.setChecked(false);
                        tagAdapter.notifyDataSetChanged();
                        bottomTagLayout.getAdapter().notifyDataSetChanged();

                        refreshRightVisibility();
                    }
                });

        bottomTagLayout = (TagLayout) contentView.findViewById(R.id.taglayout);
        bottomTagLayout.setAdapter(contentAdapter);
    }

    @Override
    public void initData() {
        ((TagListContract.TagListPresenter) presenter).loadTagList(0);
    }

    private void onTagChecked(boolean isChecked, TagBean item) {
        if (checkedTags == null) {
            checkedTags = new ArrayList<>();
        }
        if (isChecked) {
            // At the cap, the item's flag is not set, and redrawing the grid reverts the toggled
            // button. For example, with canCheckedNum 3 and three tags checked, a fourth tap only
            // shows the toast.
            if (checkedTags.size() == canCheckedNum) {
                showToast(getString(R.string.string_can_checked_num, canCheckedNum));
                tagAdapter.notifyDataSetChanged();
                return;
            } else {
                item.setChecked(true);
                checkedTags.add(item);
            }
        } else {
            item.setChecked(false);
            checkedTags.remove(item);
        }
        // Redraws the strip after any real change.
        bottomTagLayout.getAdapter().notifyDataSetChanged();

        refreshRightVisibility();
    }

    /**
     * Puts a comma before every name and then deletes the first character: ["A","B"] gives ",A,B",
     * then "A,B". An empty list gives "".
     */
    private String joinTagNames(List<TagBean> tags) {
        StringBuilder sb = new StringBuilder();
        for (TagBean tag : tags) {
            sb.append(",").append(tag.getName());
        }
        return sb.delete(0, 1).toString();
    }

    /**
     * Each piece becomes a checked bean with id 0. For example, "a,b" gives two beans. split drops
     * trailing empty pieces.
     */
    private List<TagBean> parseTags(String datas) {
        List<String> list = Arrays.asList(datas.split(","));
        List<TagBean> tags = new ArrayList<>();
        for (String data : list) {
            tags.add(new TagBean(0, data, true));
        }
        return tags;
    }

    private void refreshRightVisibility() {
        // The confirm icon is shown only while at least one tag is checked.
        right.setVisibility(isNotEmpty(checkedTags) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.back, R.id.right})
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                if (isNotEmpty(checkedTags)) {
                    // The joined names are returned in the "result" extra on the launching intent.
                    setResult(RESULT_OK, getIntent().putExtra("result", joinTagNames(checkedTags)));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the lists, drops the adapters and empties the bottom strip before calling super.
        if (categories != null) {
            categories.clear();
            categories = null;
        }
        if (tagList != null) {
            tagList.clear();
            tagList = null;
            categoryAdapter = null;
        }
        if (tagsByCategory != null) {
            tagsByCategory.clear();
            tagsByCategory = null;
            tagAdapter = null;
        }
        if (checkedTags != null) {
            checkedTags.clear();
            checkedTags = null;
        }
        if (bottomContent != null) {
            bottomContent.removeAllViews();
            bottomContent = null;
        }
        super.onDestroy();
    }

    public TagListContract.TagListPresenter newPresenter(Context context) {
        return new SubTagPresenter(context, this);
    }

    @Override
    public void showTagList(int parentId, List<TagBean> list) {
        // Parent id 0 carries the category list; any other id carries tags.
        if (parentId == 0) {
            //标签分组
            if (isNotEmpty(list)) {
                categories.clear();
                categories.addAll(list);
                categoryAdapter.notifyDataSetChanged();
                // A new cache, sized to the category count, replaces any earlier one. The first
                // category's tags are then requested.
                tagsByCategory = new SparseArray<>(categories.size());
                DoubleBean item = categories.get(0);
                ((TagListContract.TagListPresenter) presenter).loadTagList(item.getId());
            }
        } else {
            //加载tags
            // A reply for a category other than the current one is dropped.
            if (parentId != categories.get(categoryAdapter.getSelectedPosition()).getId()) return;
            // Clearing first keeps the previous category's tags from showing. An empty reply shows
            // the no-data view instead.
            tagList.clear();
            if (isNotEmpty(list)) {
                // Marking before caching means the cached list already carries the checked flags.
                markCheckedTags(list);
                tagList.addAll(list);
                tagsByCategory.put(parentId, list);
                tagAdapter.notifyDataSetChanged();
                nothingView.setVisibility(View.GONE);
            } else {
                tagAdapter.notifyDataSetChanged();
                nothingView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For each checked entry, finds the loaded tag with the same name, marks it checked and puts
     * that bean in the entry's place. For example, a placeholder "Java" from datas is swapped for
     * the loaded "Java" bean, so later toggles and removals act on the object the grid shows.
     */
    public void markCheckedTags(List<TagBean> list) {
        for (int last = checkedTags.size() - 1; last >= 0; last--) {
            for (TagBean item : list) {
                if (item.getName().equals(checkedTags.get(last).getName())) {
                    item.setChecked(true);
                    checkedTags.set(last, item);
                    break;
                }
            }
        }
    }
}
