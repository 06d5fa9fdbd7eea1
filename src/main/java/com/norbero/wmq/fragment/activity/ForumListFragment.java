/*
 * Lists forum posts for the articleType argument in an XListView, with paging, item taps that open
 * a detail screen, and a floating menu button that toggles a two-entry panel. For articleType 103
 * it runs in activity mode. It first pages through activities from ActiveBiz, and once a reply is
 * empty or has fewer than 20 rows it sets noMoreData and starts over on forum pages from ForumBiz,
 * appending them after the activities. Both kinds of reply land in one handler, which updates the
 * shared items list, pageNo and the loading indicators. onRefresh and onLoadMore only choose which
 * source to ask for which page.
 */
package com.norbero.wmq.fragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tool.util.StringUtil;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.business.ActivityActionInfoPage;
import com.norbero.wmq.activity.business.ActivityCreateEditAction;
import com.norbero.wmq.activity.business.MyActivePageActivity;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;
import com.norbero.wmq.adapter.list2.ActivePageAdapter;
import com.norbero.wmq.base.BaseFragment;
import com.norbero.wmq.bean.bean_v2.result.getAllListPageBean;
import com.norbero.wmq.biz.BaseBizInteface;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public class ForumListFragment extends BaseFragment implements View.OnClickListener,
        me.maxwin.view.OnLoadMoreListener, me.maxwin.view.OnRefreshListener {
    private static final String ARG_KEY = "PARAM1_ID";
    private View rootView;
    private ProgressBar progressBar;
    private ImageView tipButton;
    private View tipLayout;
    private Animation openAnim, closeAnim;
    private XListView listView;
    private ActivePageAdapter adapter;
    private int pageNo = 1;
    /**
     * The adapter's backing list; in activity mode it holds activities first and forum posts after
     * them, and each entry tells its kind through isAction.
     */
    private List<getAllListPageBean> items = new ArrayList<>();
    /**
     * True while the tip panel is shown; each menu click flips it.
     */
    private boolean menuOpen = false;
    private int articleType;
    private boolean isActivityMode = false;
    /**
     * Once true, onLoadMore requests forum pages instead of activity pages; only onRefresh in activity mode
     * resets it.
     */
    private boolean noMoreData = false;// 加载完活动帖子后没有更多数据

    @Override
    public void initVariables() {
        super.initVariables();

        if (isHandlerReleased()) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case BaseBizInteface.ActiveBiz.MSG_ACTIVE_PAGE:
                            // A reply that arrives once the host is gone or finishing is dropped,
                            // so no view is touched.
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            List list = (List) msg.obj;
                            // An empty activity page clears the rows only when it is page 1, then
                            // switches to forum page 1 with noMoreData set, so later load-more
                            // calls stay on forum pages.
                            if (list == null || list.isEmpty()) {
                                if (pageNo == 1) {
                                    items.clear();
                                    if (adapter != null) adapter.notifyDataSetChanged();
                                }
                                noMoreData = true;
                                pageNo = 1;
                                new BaseBizInteface.ForumBiz(context).loadAllList(handler, 1, articleType, pageNo, "");

                            } else {
                                if (pageNo == 1) {
                                    items.clear();
                                    listView.stopRefresh();
                                } else {
                                    listView.stopLoadMore();
                                }
                                items.addAll(list);
                                if (adapter == null) {
                                    adapter = new ActivePageAdapter(context, items);
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }

                                // Fewer than 20 activities is taken as the last activity page.
                                // E.g. page 1 with 12 rows shows those 12, resets pageNo to 1 and
                                // requests forum page 1, whose rows are then appended after them.
                                if (list.size() < 20) {
                                    // 再次加载数据
                                    noMoreData = true;
                                    pageNo = 1;
                                    new BaseBizInteface.ForumBiz(context).loadAllList(handler, 1, articleType, pageNo, "");
                                }

                            }
                            // Each activity reply hides the progress bar and dismisses the loading
                            // dialog, whichever branch ran.
                            progressBar.setVisibility(View.GONE);
                            getLoadingDialog().dismissLoading();
                            break;
                        // 获取活动论坛帖子
                        case BaseBizInteface.ForumBiz.MSG_ALL_LIST_LOADED:
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            List list2 = (List) msg.obj;
                            // An empty forum page stops the refresh on page 1, or shows a
                            // no-more-information footer on later pages.
                            if (list2 == null || list2.isEmpty()) {
                                if (pageNo == 1) {
                                    listView.stopRefresh();
                                } else {
                                    listView.showNoMoreData("--没有更多信息--");
                                }
                            } else {
                                if (pageNo == 1) {
                                    // In activity mode, forum page 1 follows the activities
                                    // already in items, so they are kept; in forum-only mode page
                                    // 1 replaces everything.
                                    if (!isActivityMode) {
                                        items.clear();
                                    }
                                    listView.stopRefresh();
                                } else {
                                    listView.stopLoadMore();
                                }
                                items.addAll(list2);
                                // The adapter is created on the first non-empty reply and reused
                                // after that, so onResume has nothing to redraw before then.
                                if (adapter == null) {
                                    adapter = new ActivePageAdapter(context, items);
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            progressBar.setVisibility(View.GONE);
                            getLoadingDialog().dismissLoading();
                            break;
                    }
                }
            };
        }
    }

    /**
     * @return A new instance of fragment ForumListFragment.
     */
    public static ForumListFragment newInstance(int param1) {
        ForumListFragment fragment = new ForumListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_KEY, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            articleType = getArguments().getInt(ARG_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The animations are loaded after initViews has already sent the first request; the
        // handler doesn't use them, and only onClick does.
        rootView = inflater.inflate(R.layout.fragment_article_class, container, false);
        initViews();
        initListeners();
        openAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        closeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate45back);
        return rootView;
    }

    private void initViews() {
        progressBar = (ProgressBar) rootView.findViewById(R.id.fa_progress);
        listView = (XListView) rootView.findViewById(R.id.lv_forum);
        listView.setPullLoadEnable(this);
        listView.setPullRefreshEnable(this);
        listView.setRefreshTime(StringUtil.getCurrentTime());
        listView.reset();
        tipLayout = rootView.findViewById(R.id.tip_btn_layout);
        // articleType 103 selects activity mode, which decides the first request here and the
        // source that onRefresh and onLoadMore use.
        isActivityMode = articleType == 103;
        if (isActivityMode) {
            new BaseBizInteface.ActiveBiz(context).getAllListPage(handler, pageNo);
        } else {
            new BaseBizInteface.ForumBiz(context)
                    .loadAllList(handler, 1, articleType, pageNo, "");
        }

        tipButton = (ImageView) rootView.findViewById(R.id.tip_button);
        tipButton.setVisibility(View.GONE);
        tipButton.setOnClickListener(this);

    }

    private void initListeners() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions are offset by one: position 0 is ignored and position n maps to items[n -
            // 1], matching a header row ahead of the data. Positions past the end are ignored too.
            if (items == null || position < 1 || position > items.size()) return;
            getAllListPageBean b = items.get(position - 1);
            // isAction picks the screen: activities open ActivityActionInfoPage with the id, and
            // posts open ActivityArticleInfo with the id as "resultid".
            if (b.isAction()) {
                ActivityActionInfoPage.start(context, b.getId());
            } else {
                Intent intent = new Intent(context, ActivityArticleInfo.class);
                intent.putExtra("resultid", b.getId());
                startActivity(intent);
            }

        });
        rootView.findViewById(R.id.laucher_activity).setOnClickListener(this);
        rootView.findViewById(R.id.manage_activity).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.laucher_activity:
                // Choosing an entry collapses the panel and resets the button icon before opening
                // the create screen.
                tipLayout.setVisibility(View.GONE);
                tipButton.setBackgroundResource(R.mipmap.add_orange);
                tipButton.startAnimation(closeAnim);
                menuOpen = !menuOpen;
                openActivity(ActivityCreateEditAction.class);
                break;
            case R.id.tip_button:
                // Toggles the panel: when closed it shows the close icon, plays openAnim and
                // reveals the panel; when open it does the reverse.
                if (!menuOpen) {
                    tipButton.setBackgroundResource(R.mipmap.close_orange);
                    tipButton.startAnimation(openAnim);
                    tipLayout.setVisibility(View.VISIBLE);
                } else {
                    tipButton.setBackgroundResource(R.mipmap.add_orange);
                    tipButton.startAnimation(closeAnim);
                    tipLayout.setVisibility(View.GONE);
                }
                menuOpen = !menuOpen;
                break;

            // The same collapse as the create entry, then MyActivePageActivity opens.
            case R.id.manage_activity:
                tipLayout.setVisibility(View.GONE);
                tipButton.setBackgroundResource(R.mipmap.add_orange);
                tipButton.startAnimation(closeAnim);
                menuOpen = !menuOpen;

                openActivity(MyActivePageActivity.class);
                break;
        }
    }


    // 刷新第一页
    @Override
    public void onRefresh() {
        // In activity mode, going back to page 1 clears noMoreData, so paging starts over with
        // activities.
        pageNo = 1;
        if (isActivityMode) {
            noMoreData = false;
            new BaseBizInteface.ActiveBiz(context).getAllListPage(handler, pageNo);
        } else {
            new BaseBizInteface.ForumBiz(context)
                    .loadAllList(handler, 1, articleType, pageNo, "");
        }

    }

    // 加载下一页
    @Override
    public void onLoadMore() {
        // pageNo is raised first. It then goes to forum pages when not in activity mode or once
        // the activities have run out, and to activity pages otherwise; e.g. after the switch to
        // forum page 1, the next call asks for forum page 2.
        pageNo++;
        if (!isActivityMode || noMoreData) {
            new BaseBizInteface.ForumBiz(context)
                    .loadAllList(handler, 1, articleType, pageNo, "");
        } else {
            new BaseBizInteface.ActiveBiz(context).getAllListPage(handler, pageNo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the existing rows without fetching them again.
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
