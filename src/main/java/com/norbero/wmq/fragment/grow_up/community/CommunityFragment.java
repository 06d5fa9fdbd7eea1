/*
 * Shows the community feed: one RecyclerView whose adapter combines boards, banners, recommended
 * articles and a paged list of published articles. Loading runs as a chain through the presenter.
 * loadBanners answers in showBannerList. Each callback then asks for the next piece it still
 * lacks, ending with page 1 of the list. showForumList merges each page into pageList, which is
 * shared with the adapter. Scrolling to the end adds a null placeholder and requests the next
 * page, and onRetry shows a failure view whose click restarts the chain. The publish button checks
 * the session author's review flag, refreshing it from the server before opening the article
 * editor or the author form.
 */
package com.norbero.wmq.fragment.grow_up.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tool.net.callback.ViewCallback;
import com.tool.util.ToastUtil;
import com.tool.view.LoadingView;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.AuthApi;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleManage;
import com.norbero.wmq.activity.grow_up.information_community.ActivityCreateEditArticle;
import com.norbero.wmq.adapter.grow_up.information_community.AdapterCommunity;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetBoradV2Bean;
import com.norbero.wmq.bean.grow_up.ActicleRecommendBean;
import com.norbero.wmq.bean.grow_up.information_community.response.GetAllListNewPage;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.community.ForumListContract;
import com.norbero.wmq.forum.presenter.BoradListPresenter;

import java.util.ArrayList;
import java.util.List;

public class CommunityFragment extends MvpFragment implements ForumListContract.ForumListView {

    @BindView(R.id.rvlist)
    RecyclerView rvlist;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;

    /**
     * Null until showBoards runs; showBannerList reads it to decide the next request, and
     * showForumList passes it to the adapter on page 1.
     */
    private List<GetBoradV2Bean> boardList; // 板块列表
    private List<BannersBean> bannerList;   // 轮播列表
    private List<ActicleRecommendBean> recommendList;   // 置顶文章列表

    /**
     * The adapter was given this same list in initViews, so rows added or cleared here change what
     * it shows once notified; a null entry is the load-more placeholder.
     */
    private List<GetAllListNewPage> pageList;   // 发布文章列表
    private AdapterCommunity adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Set from the session author's review flag on each publish click, where 1 counts as approved;
     * with no session author it keeps its previous value, and true skips the server round trip.
     */
    private boolean canPost;
    /**
     * Request codes that onActivityResult uses to tell the article editor's result from the author
     * form's.
     */
    private final int REQUEST_CREATE_ARTICLE = 0x103;
    private final int REQUEST_AUTHOR = 0x102;
    /**
     * Page number of the latest list request; load-more pre-increments it, every fresh load resets
     * it to 1, and showForumList clears the list only while it is 1.
     */
    private int page = 1;

    /**
     * Every presenter call below casts to ForumListContract.ForumListPresenter, so whatever
     * newPresenter returns must implement it.
     */
    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_recyclerview_loading;
    }

    @Override
    public void initViews() {
        // Found by id through the activity rather than bound with @BindView, so the id must be
        // reachable in the activity's view hierarchy when initViews runs.
        refreshLayout = ButterKnife.findById(getActivity(), R.id.srl);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // A swipe already shows the indicator, so it passes false; showForumList or onRetry turn
        // the indicator off.
        refreshLayout.setOnRefreshListener(() -> loadData(false));
        pageList = new ArrayList<>();
        rvlist.setBackgroundColor(0xFFFFFFFF);  // 设置白色背景
        // The anonymous subclass routes the publish row's click to startCreateArticle.
        rvlist.setAdapter(adapter = new AdapterCommunity(context, rvlist, pageList) {
            @Override
            public void onPublishClick() {
                startCreateArticle();
            }
        });
        // The listeners attach to the adapter, so this must run after it is created.
        initListeners();
    }

    private void initListeners() {
        // 监听加载更多事件
        adapter.setLoadMoreListener(() -> {
            // 添加加载中的占位条目
            pageList.add(null);
            // The placeholder is inserted before the request is sent. Then page goes from 1 to 2,
            // and the presenter is asked for page 2. showForumList later calls
            // adapter.onDataLoaded, and onRetry calls removeLoadingFooter.
            adapter.notifyItemInserted(pageList.size() - 1);
            // 请求更多列表数据
            ((ForumListContract.ForumListPresenter) presenter).loadForumList(++page);
        });
        // 监听条目点击事件
        adapter.setItemClickListener((view, position) -> {
            // The local name shadows the page field; rows whose id is 0 open nothing.
            GetAllListNewPage page = pageList.get(position);
            if (page.getId() != 0) {
                // 进入文章详情
                ActivityArticleInfo.start(context, page.getId());
            }
        });
    }

    @Override
    public void initData() {
        // The first load passes false, so only the LoadingView shows progress, not the swipe
        // indicator.
        loadData(false);
    }

    /**
     * 加载社区数据
     *
     * @param userRefresh 是否用户刷新
     */
    private void loadData(boolean userRefresh) {
        // Every load restarts at banners; the later steps reuse boards and recommended articles
        // that are already held.
        if (userRefresh) {
            refreshLayout.setRefreshing(true);
        }
        ((ForumListContract.ForumListPresenter) presenter).loadBanners();
    }

    /**
     * 创建文章
     */
    private void startCreateArticle() {
        // 1. 检测作者是否完善信息，且已经审核通过
        Author author = AppSession.currentAuthor;
        // The cached session author decides first; only when it does not allow posting does the
        // server get asked.
        if (isNotEmpty(author)) {
            canPost = author.getReview() == 1;
        }
        // 2. 是否可以发布
        if (canPost) {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            ActivityCreateEditArticle.start(this, REQUEST_CREATE_ARTICLE);

        } else {
            // 3. 显示加载框
            getLoadingDialog().showLoading(context, "正在读取信息...");
            // 4. 保存作者信息
            AuthApi.saveAuthInfo(new ViewCallback<BaseResult>() {
                // Becomes true only when saveAuthInfo returned code 0 and getAuthInfo was sent;
                // while it is false, this callback's onCompleted closes the dialog.
                private boolean chained;

                @Override
                public void onSuccess(BaseResult baseResult) {
                    // Code 0 means success; any other code closes the dialog and opens the author
                    // form with REQUEST_AUTHOR.
                    if (baseResult.getCode() == 0) {
                        chained = true;
                        // 5. 获取作者信息
                        AuthApi.getAuthInfo(new ViewCallback<BaseResult<Author>>() {

                            @Override
                            public void onSuccess(BaseResult<Author> authorBaseResult) {
                                if (authorBaseResult.getCode() == 0) {
                                    // The server copy replaces the session author, so the next
                                    // publish click reads the fresh review flag.
                                    AppSession.currentAuthor = authorBaseResult.getData();
                                    if (AppSession.currentAuthor.getReview() == 1) {
                                        // 6. 进入创建文章界面
                                        canPost = true;
                                        // canPost is left true, so later clicks open the editor
                                        // without a server check.
                                        ActivityCreateEditArticle.start(CommunityFragment.this, REQUEST_CREATE_ARTICLE);

                                    } else {
                                        // 7. 作者未审核通过
                                        Author.author(CommunityFragment.this, REQUEST_AUTHOR);
                                    }
                                } else {
                                    // A failed lookup only shows the server's message; neither the
                                    // editor nor the author form opens.
                                    ToastUtil.show(context, authorBaseResult.getMessage());
                                }
                            }

                            @Override
                            public void onCompleted() {
                                // Closes the dialog whatever the outcome of the author lookup.
                                getLoadingDialog().dismissLoading();
                            }
                        });
                    } else {
                        // Closed here because no second request follows.
                        getLoadingDialog().dismissLoading();
                        Author.author(CommunityFragment.this, REQUEST_AUTHOR);
                    }
                }

                @Override
                public void onCompleted() {
                    // The inner request closes the dialog itself once it has been started.
                    if (!chained) {
                        // Covers the case where saveAuthInfo did not lead to getAuthInfo.
                        getLoadingDialog().dismissLoading();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the LoadingView while the bound field still points to it.
        lvLoading.release();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // data is read without a null check, so the editor must return an Intent whenever
                // it reports RESULT_OK.
                case REQUEST_CREATE_ARTICLE:
                    // 提交文章成功
                    int articleId = data.getIntExtra("articleId", 0);
                    if (articleId != 0) {   // 0是错误的id
                        // 进入文章管理界面
                        ActivityArticleManage.start(context, articleId);
                    }
                    break;

                case REQUEST_AUTHOR:
                    // 作者信息确认成功
                    if (isEmpty(AppSession.currentAuthor)) {
                        // An empty Author is created when the session has none, so the review flag
                        // can be set.
                        AppSession.currentAuthor = new Author();
                    }
                    // Review 0 is not approved, so the next publish click sets canPost false and
                    // checks with the server again.
                    AppSession.currentAuthor.setReview(0);
                    break;
            }
        }
    }

    /**************************************************************** 各种接口 ******************/

    protected ForumListContract.ForumListPresenter newPresenter(Context context) {
        // Protected, so a subclass can supply a different presenter; it must still be a
        // ForumListPresenter because of the casts.
        return new BoradListPresenter(context, this);
    }

    @Override
    public void showBannerList(List<BannersBean> bannerList) {
        // A null or empty result keeps the banners already held instead of clearing them.
        if (isNotEmpty(bannerList)) {
            this.bannerList = bannerList;
        }
        // First load: no boards yet, so loadRecommend is asked. On a pull refresh, boards and
        // recommendations are both held, so the chain goes straight to page 1.
        if (isEmpty((Object)boardList)) {
            ((ForumListContract.ForumListPresenter) presenter).loadRecommend();
        } else {
            if (isEmpty((Object)recommendList)) {
                ((ForumListContract.ForumListPresenter) presenter).loadRecommendArticles();

            } else {
                page = 1;
                ((ForumListContract.ForumListPresenter) presenter).loadForumList(1);
            }
        }
    }

    @Override
    public void showBoards(List<GetBoradV2Bean> boardList) {
        // Stored even when empty, so an empty result makes the next load ask again.
        this.boardList = boardList;
        if (isEmpty((Object)recommendList)) {
            ((ForumListContract.ForumListPresenter) presenter).loadRecommendArticles();

        } else {
            page = 1;
            ((ForumListContract.ForumListPresenter) presenter).loadForumList(1);
        }
    }

    @Override
    public void showRecommendArticles(List<ActicleRecommendBean> recommendList) {
        // Like boards, stored as given; an empty list makes later loads fetch recommendations
        // again.
        this.recommendList = recommendList;
        // Reset before asking for page 1, so showForumList treats the answer as a fresh first
        // page.
        page = 1;
        ((ForumListContract.ForumListPresenter) presenter).loadForumList(1);
    }

    @Override
    public void showForumList(List<GetAllListNewPage> pageList) {
        refreshLayout.setRefreshing(false);
        // The adapter is told before the merge, with the raw page, which may be null or empty.
        adapter.onDataLoaded(pageList);
        // 刷新基础数据
        if (page == 1) {    // 第一页数据随基础数据一起刷新
            // Page 1 replaces everything: after pages 1 and 2 of ten rows each, a refresh clears
            // all 20 and adds the new 10, while pages 2 and later only append.
            this.pageList.clear();
            adapter.updateData(boardList, bannerList, recommendList);   // 刷新整个列表
        }
        // 添加本页数据
        if (isNotEmpty(pageList)) {
            this.pageList.addAll(pageList);
        }
        // 刷新列表
        adapter.notifyDataSetChanged();
        // 切换空布局
        lvLoading.toggleEmptyState(isNotEmpty(this.pageList));
    }

    @Override
    public void onRetry() {
        // 刷新失败
        refreshLayout.setRefreshing(false);
        // 移除上拉加载更多布局
        adapter.removeLoadingFooter();
        // 展示网络错误布局
        lvLoading.showLoadFailed(view -> {
            // 切换为加载中状态
            lvLoading.resetLoadingState();
            // 刷新数据
            loadData(false);
        });
    }
}
