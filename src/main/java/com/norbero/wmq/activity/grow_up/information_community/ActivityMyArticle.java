/*
 * Shows the current author's profile header above a paged, searchable list of that author's
 * articles. An AuthPresenter calls back into showAuthInfo, showMyForums and onRetry. pageIndex and
 * searchKeyword are the shared paging state: refreshList and the search action reset to page 1,
 * load-more increments the page first, and onRetry steps back after a failure. showMyForums
 * replaces the list on page 1 and appends on later pages. Returning from profile editing, article
 * creation or article management reloads the header or the list.
 */
package com.norbero.wmq.activity.grow_up.information_community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ImageUtil;
import com.tool.util.ViewUtils;
import com.tool.view.AutoLoadListView;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.other.ActivityEditAuthorInfo;
import com.norbero.wmq.adapter.grow_up.information_community.AdapterMyArticle;
import com.norbero.wmq.base.MvpActivity;
import com.norbero.wmq.bean.grow_up.information_community.response.GetAuthInfo;
import com.norbero.wmq.bean.grow_up.information_community.response.GetMyForumListPage;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.community.AuthInfoContract;
import com.norbero.wmq.forum.presenter.AuthPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的文章列表
 */
public class ActivityMyArticle extends MvpActivity<AuthInfoContract.AuthInfoPresenter> implements AuthInfoContract.AuthInfoView {
    /**
     * Key under which the create screen returns the new article's id; 0 means no id was returned.
     */
    private static final String EXTRA_ARTICLE_ID = "articleId";
    private View headerView, noDataView;
    private EditText searchEdit;
    private View searchLayout;
    private ImageView faceView;
    private TextView nameText, articleCourseText, fansStudentText, articleCourseNumText, fansStudentNumText, contentText;
    private List<GetMyForumListPage> forumList;
    private AdapterMyArticle adapter;

    /**
     * These request codes tell the three launched screens apart in onActivityResult.
     */
    private final int REQUEST_EDIT_INFO = 0x102;
    private final int REQUEST_CREATE_ARTICLE = 0x103;
    private final int REQUEST_MANAGE_ARTICLE = 0x104;
    /**
     * Pages are 1-based. Page 1 also tells showMyForums to replace rather than append.
     */
    private int pageIndex = 1;
    private String searchKeyword = "";

    @BindView(R.id.right)
    ImageView right;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.listview)
    AutoLoadListView listview;

    @Override
    public int getLayoutId() {
        return R.layout.layout_srl_listview;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.title)).setText(R.string.string_my_article);

        right.setImageResource(R.mipmap.icon_add_02);
        right.setScaleType(ImageView.ScaleType.CENTER);
        right.setVisibility(View.VISIBLE);

        // Inflated without a parent and added as a list header, so adapter rows start at list
        // position 1.
        headerView = View.inflate(context, R.layout.include_header_author_info, null);
        noDataView = View.inflate(context, R.layout.include_no_data, null);
        faceView = ((ImageView) headerView.findViewById(R.id.civFace));
        nameText = ((TextView) headerView.findViewById(R.id.tvName));
        articleCourseText = ((TextView) headerView.findViewById(R.id.tvArticleCourse));
        fansStudentText = ((TextView) headerView.findViewById(R.id.tvFansStudent));
        articleCourseNumText = ((TextView) headerView.findViewById(R.id.tvArticleCourseNum));
        fansStudentNumText = ((TextView) headerView.findViewById(R.id.tvFansStudentNum));
        contentText = ((TextView) headerView.findViewById(R.id.tvContent));
        searchEdit = ((EditText) headerView.findViewById(R.id.etSearch));
        searchLayout = headerView.findViewById(R.id.flSearch);
        // The search bar starts hidden. showMyForums shows it once an unfiltered load returns
        // articles.
        searchLayout.setVisibility(View.GONE);

        listview.setSrl(srl);
        listview.setBackgroundColor(Color.WHITE);
        listview.addHeaderView(headerView);
        listview.setVerticalScrollBarEnabled(false);

        // forumList is shared with the adapter, so later code changes it in place and never
        // reassigns it.
        if (adapter == null) {
            if (forumList == null) {
                forumList = new ArrayList<>();
            }
            adapter = new AdapterMyArticle(context, forumList);
            listview.setAdapter(adapter);
        }

        bindListeners();
    }

    private void bindListeners() {
        headerView.findViewById(R.id.llSearch).setOnClickListener(view -> {
            searchEdit.setVisibility(View.VISIBLE);
            searchEdit.requestFocus();
            inputMethodManager.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
        });
        headerView.findViewById(R.id.rlEditInfo).setOnClickListener(view -> {
            searchEdit.clearFocus();
            // The search box collapses only when empty, so a typed keyword stays visible.
            if (searchEdit.getText().toString().isEmpty()) {
                searchEdit.setVisibility(View.GONE);
            }
            Intent intent = new Intent(context, ActivityEditAuthorInfo.class);
            intent.putExtra("data", AppSession.currentAuthor);
            startActivityForResult(intent, REQUEST_EDIT_INFO);
        });

        // Any editor action starts a fresh search from page 1 with the untrimmed text. Returning
        // true consumes the action.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            String keyword = nullToEmpty(searchEdit.getText().toString());
            pageIndex = 1;
            searchKeyword = keyword;
            presenter.loadMyForumList(pageIndex, searchKeyword);
            return true;
        });

        listview.setPullListener(new AutoLoadListView.RefreshListener() {
            @Override
            public void onRefresh() {
                listview.hideFooter();
                // Clearing the box first makes refreshList read an empty keyword, so a pull
                // refresh always reloads the unfiltered list.
                searchEdit.setText("");
                searchEdit.setVisibility(View.GONE);
                refreshList(false);
            }

            @Override
            public void onLoadMore() {
                // Load-more uses whatever text is in the box now, trimmed, so a keyword typed but
                // not submitted applies from the next page on.
                searchKeyword = nullToEmpty(searchEdit.getText().toString().trim());
                // The page advances before the request. If the request fails, onRetry moves it
                // back.
                presenter.loadMyForumList(++pageIndex, searchKeyword);
            }
        });

        listview.setOnItemClickListener((adapterView, view, i, l) -> {
            searchEdit.clearFocus();
            if (searchEdit.getText().toString().isEmpty()) {
                searchEdit.setVisibility(View.GONE);
            }
            // position 0 is the author header
            if (i <= forumList.size() && i > 0) {
                // Example: list position 1 maps to forumList index 0. Positions past the data size
                // are ignored.
                ActivityArticleManage.startForResult(this, forumList.get(i - 1).getId(), REQUEST_MANAGE_ARTICLE);
            }
        });
    }

    @Override
    public void initData() {
        // Loads the profile header and the first page with the refresh spinner showing.
        presenter.loadAuthInfo();
        presenter.loadAuthStatus();
        refreshList(true);
    }

    private void showAuthInfo2(GetAuthInfo resp) {
        ImageUtil.loadImage(context, nullToEmpty(resp.getFace()), faceView, R.drawable.nofile);
        setViewText(nameText, resp.getName());
        articleCourseText.setText(R.string.string_article_colon);
        fansStudentText.setText(R.string.string_fans_colon);
        // Appending "" turns the numeric counts into text.
        setViewText(articleCourseNumText, resp.getForumNumber() + "");
        setViewText(fansStudentNumText, resp.getFansNumber() + "");
        setViewText(contentText, resp.getDescs());
    }

    private void refreshList(boolean showSrl) {
        // The caller chooses whether the spinner shows. Either way the keyword is re-read and
        // paging restarts at 1.
        srl.setRefreshing(showSrl);
        searchKeyword = nullToEmpty(searchEdit.getText().toString().trim());
        pageIndex = 1;
        presenter.loadMyForumList(pageIndex, searchKeyword);
    }

    @OnClick({R.id.back, R.id.right})
    public void onClick(View v) {
        ViewUtils.disableTemporarily(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                ActivityCreateEditArticle.start(this,REQUEST_CREATE_ARTICLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_INFO:
                    presenter.loadAuthInfo();
                    presenter.loadAuthStatus();
                    break;
                case REQUEST_CREATE_ARTICLE:
                    // There is no break, so this case falls through into REQUEST_MANAGE_ARTICLE.
                    // Creating an article opens its manage screen when an id came back, and it
                    // also reloads the list.
                    int articleId = data.getIntExtra(EXTRA_ARTICLE_ID, 0);
                    if (articleId != 0) {
                        ActivityArticleManage.startForResult(this, articleId, REQUEST_MANAGE_ARTICLE);
                    }
                case REQUEST_MANAGE_ARTICLE:
                    // Clears any search and then reloads page 1 with the spinner.
                    srl.setRefreshing(true);
                    listview.hideFooter();
                    searchEdit.setText("");
                    searchEdit.setVisibility(View.GONE);
                    refreshList(true);
                    break;
            }
        }
        // Runs for every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public AuthInfoContract.AuthInfoPresenter createPresenter(Context context) {
        return new AuthPresenter(context, this);
    }

    @Override
    public void showAuthInfo(GetAuthInfo resp) {
        // An empty or null response leaves the header showing its previous values.
        if (isNotEmpty(resp)) {
            showAuthInfo2(resp);
        }
    }

    @Override
    public void showMyForums(List<GetMyForumListPage> resp) {
        srl.setRefreshing(false);
        // The no-data header is always removed first and re-added only for an empty page 1, so it
        // never appears twice.
        listview.removeHeaderView(noDataView);
        if (pageIndex == 1) {
            forumList.clear();
        }
        if (isNotEmpty(resp)) {
            forumList.addAll(resp);
            // finishLoad is told whether this was the first page and how many items arrived.
            listview.finishLoad(pageIndex == 1, resp.size());
        } else { // no more data
            // An empty page ends paging. On pages after 1, the items already loaded stay in place.
            listview.updateFooterText("没有更多数据了", false);
            if (pageIndex == 1) { // no data
                listview.addHeaderView(noDataView);
            }
        }
        adapter.notifyDataSetChanged();
        // While a search is active the bar's visibility is left alone, so a search with no hits
        // does not hide the box the user is typing in.
        if (isEmpty(searchKeyword)) {
            searchLayout.setVisibility(forumList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onRetry() {
        srl.setRefreshing(false);
        // A failed load-more gives its page back so the next attempt requests it again.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }
}
