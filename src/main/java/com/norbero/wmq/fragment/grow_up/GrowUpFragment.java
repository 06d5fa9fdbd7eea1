/*
 * Builds the grow-up page: a collapsible header with a recommendation and up to three hot items,
 * above a tab strip and pager that switch among three child fragments. The presenter loads data on
 * initData and answers through showRecommendInfo, which then asks for the list shown by
 * showRecommendList. Scrolling the app bar turns pull-to-refresh on or off and swaps the tab
 * strip's colors once the header is fully collapsed. A local broadcast can pick the pager page.
 * The write-article button checks the author's review state from a cached value or two chained
 * requests before opening the editor.
 */
package com.norbero.wmq.fragment.grow_up;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.tool.util.ToastUtil;
import com.tool.util.ImageUtil;
import com.tool.view.LoadingView;
import com.umeng.analytics.MobclickAgent;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.AuthApi;
import com.norbero.wmq.activity.business.ActivityActionInfoPage;
import com.norbero.wmq.activity.community.ArticleClassActivity;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleManage;
import com.norbero.wmq.activity.grow_up.information_community.ActivityCreateEditArticle;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.LazyFragment;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.data.StatisticsBottom;
import com.norbero.wmq.bean.grow_up.ActicleRecommendBean;
import com.norbero.wmq.bean.grow_up.TabEntity;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.RecommendContract;
import com.norbero.wmq.fragment.grow_up.community.CommunityFragment;
import com.norbero.wmq.fragment.grow_up.exam.CompetitionFragment;
import com.norbero.wmq.fragment.grow_up.online_school.OnlineSchoolFragment;
import com.norbero.wmq.growup.presenter.GrowUpPresenter;

import java.util.ArrayList;
import java.util.List;

//现在:成长页面
public class GrowUpFragment extends LazyFragment implements RecommendContract.RecommendView {

    /**
     * Request codes let onActivityResult tell the editor's result apart from the author screen's
     * result.
     */
    private final int requestCreateArticle = 0x103;
    private final int requestAuthor = 0x102;
    /**
     * Static, so it is shared by every instance and only sets the tab strip's first selection in
     * setupTabs.
     */
    public static int currentTab = 0;
    private String[] tabTitles;
    private ArrayList<Fragment> fragments;
    private BroadcastReceiver receiver;
    /**
     * Cached review flag. When true, the write-article click opens the editor without any request.
     */
    private boolean reviewing;
    @BindView(R.id.topbarL)
    View topbarL;
    @BindView(R.id.topbarR)
    View topbarR;

    @BindView(R.id.llHeader)
    View llHeader;
    @BindView(R.id.sysbar)
    View sysbar;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.abl)
    AppBarLayout abl;
    @BindView(R.id.civFace)
    ImageView civFace;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.llHotArticle)
    ViewGroup llHotArticle;

    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.lvLoading)
    LoadingView lvLoading;
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities;
    public static final String selectPageAction = "RECEIVER_ACTION_SELECT_PAGE.action";
    /**
     * App bar offset at which the header is fully collapsed. -1 means not measured yet, and
     * isPinned stays false until showRecommendList measures the header.
     */
    private int pinOffset = -1;

    @Override
    protected BasePresenter createPresenter(Context activity) {
        // Goes through buildPresenter so a subclass can supply a different presenter.
        return buildPresenter(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册广播
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(selectPageAction) && isNotEmpty(viewPager)) {
                    int page = intent.getIntExtra("page", 0);
                    viewPager.setCurrentItem(page);
                }
            }
        }, new IntentFilter(selectPageAction));
        //广播
        registerLocalReceiver(receiver);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grow_up;
    }

    @Override
    public void initViews() {


        //设置下拉刷新
        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // The spinner scales as it appears and moves from -20 to 100 px from the top.
        srl.setProgressViewOffset(true, -20, 100);
        //滚动监听
        abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

                // The app bar reports the same offset many times, so view updates run only when it
                // changes.
                if (lastOffset != offset) {
                    lastOffset = offset;
                    // Offset is 0 when the bar is fully expanded and negative when it is scrolled
                    // up. Refresh is enabled only at 0, so a downward drag first expands the
                    // header.
                    boolean enable = offset >= 0;
                    srl.setEnabled(enable);

                    // Pinned shows the top bars, hides the tab icons and uses the colored scheme.
                    // Otherwise the strip is white with colored text.
                    boolean pinned = isPinned(offset);
                    topbarL.setVisibility(pinned ? View.VISIBLE : View.GONE);
                    topbarR.setVisibility(pinned ? View.VISIBLE : View.GONE);
                    tabLayout.setIconVisible(!pinned);

                    Resources resources = getResources();
                    if (pinned) {
                        sysbar.setBackgroundColor(resources.getColor(R.color.wmq));
                        tabLayout.setTextSelectColor(Color.WHITE);
                        tabLayout.setTextUnselectColor(resources.getColor(R.color.color_ffbb99));
                        tabLayout.setBackgroundColor(resources.getColor(R.color.wmq));
                    } else {
                        sysbar.setBackgroundColor(resources.getColor(R.color.divider_bg_color));
                        tabLayout.setTextSelectColor(resources.getColor(R.color.wmq));
                        tabLayout.setTextUnselectColor(resources.getColor(R.color.color_999999));
                        tabLayout.setBackgroundColor(Color.WHITE);
                    }
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager drives the tab strip here, and onTabSelect drives the pager, so both
                // stay on the same index.
                tabLayout.setCurrentTab(position);
                // The statistics point is the page index plus 3, so page 0 gives 3 and page 2
                // gives 5.
                int buryPoint = position + 3;
                StatisticsBottom.setBuryPoint(buryPoint);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Tabs are set up last, after the listeners exist, so the adapter's first page selection
        // reaches them.
        setupTabs();
    }

    @Override
    public void initData() {
        ((RecommendContract.RecommendPresenter) presenter).refresh();
    }

    private boolean isPinned(int offset) {
        // Pinned only on an exact match. With a 480 px header, pinOffset is -480, so offset -480
        // is pinned and -479 is not.
        return pinOffset != -1 && pinOffset == offset;
    }

    protected RecommendContract.RecommendPresenter buildPresenter(Context activity) {
        return new GrowUpPresenter(activity, this);
    }

    private void showGuideOverlay(FrameLayout fl, int draw) {
        // Keyed by user id, so the overlay shows once per user on this device.
        String key = "FirstTime_Navigation" + AppSession.getUserInfo().getId();
        if (!PrefsHelper.contains(key)) {
            final LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Half-transparent black layer that covers the given FrameLayout.
            linearLayout.setBackgroundColor(Color.argb(127, 0, 0, 0));
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView img = new ImageView(context);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams laparm = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            img.setLayoutParams(laparm);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), draw);
            img.setImageBitmap(bitmap);
            linearLayout.addView(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a tap on the image dismisses the overlay and stores the key. Until then
                    // it reappears on every call.
                    fl.removeView(linearLayout);
                    PrefsHelper.putBoolean(key, true);
                }
            });
            // An empty listener makes the backdrop clickable, so it absorbs taps instead of
            // passing them to views underneath.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            fl.addView(linearLayout);
        }

    }

    private void setupTabs() {
        //获取导航标题
        tabTitles = new String[]{getString(R.string.string_main_course), getString(R.string.string_main_community), getString(R.string.string_main_competition)};
        int[] tabIconED = new int[]{R.mipmap.icon_course_ed, R.mipmap.icon_article_ed, R.mipmap.icon_jingsai_ed};
        int[] tabIconU = new int[]{R.mipmap.icon_course, R.mipmap.icon_article, R.mipmap.icon_jingsai};

        // A new list on each call, so a rebuilt view gets new child fragment instances.
        fragments = new ArrayList<>(tabTitles.length);
        Fragment fragment;
        fragment = new OnlineSchoolFragment();
        fragments.add(fragment);
        fragment = new CommunityFragment();
        fragments.add(fragment);
        fragment = new CompetitionFragment();
        fragments.add(fragment);

        tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIconU[i], tabIconED[i]));
        }

        tabLayout.setTabData(tabEntities);
        // Only the strip is set to currentTab here. The pager starts on its own first page.
        tabLayout.setCurrentTab(currentTab);
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

      /*---- click ----------------*/

    @OnClick({R.id.btnReleaseArticle, R.id.tvMore})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnReleaseArticle://文章-写文章
                Author author = AppSession.currentAuthor;
                if (isNotEmpty(author)) {
                    // A missing author leaves reviewing as it was. Review value 1 sets it true,
                    // and any other value sets it false.
                    reviewing = author.getReview() == 1;
                }
                if (reviewing) {
                    ActivityCreateEditArticle.start(this, requestCreateArticle);
                } else {
                    // saveAuthInfo runs first. Only on code 0 does getAuthInfo fetch the author.
                    // Review 1 opens the editor, and any other result opens the author flow with
                    // requestAuthor.
                    getLoadingDialog().showLoading(context, "正在读取信息...");
                    AuthApi.saveAuthInfo(new ViewCallback() {
                        private boolean fetching;

                        @Override
                        public void onSuccess(Object o) {
                            BaseResult baseResult = (BaseResult) o;
                            if (baseResult.getCode() == 0) {
                                // Set before the nested request so the outer onCompleted leaves
                                // the loading dialog open. The inner onCompleted dismisses it.
                                fetching = true;
                                AuthApi.getAuthInfo(new ViewCallback() {
                                    @Override
                                    public void onSuccess(Object o) {
                                        BaseResult<Author> resultAuthor = (BaseResult) o;
                                        if (resultAuthor.getCode() == 0) {
                                            // The fetched author replaces the session copy, so
                                            // later clicks can use the cached review value.
                                            AppSession.currentAuthor = resultAuthor.getData();
                                            if (AppSession.currentAuthor.getReview() == 1) {
                                                reviewing = true;
                                                ActivityCreateEditArticle.start(GrowUpFragment.this, requestCreateArticle);
                                            } else {
                                                Author.author(GrowUpFragment.this, requestAuthor);
                                            }
                                        } else {
                                            ToastUtil.show(context, resultAuthor.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {
                                        getLoadingDialog().dismissLoading();
                                    }
                                });
                            } else {
                                // The dialog is dismissed here, and fetching stays false, so the
                                // outer onCompleted dismisses it again.
                                getLoadingDialog().dismissLoading();
                                Author.author(GrowUpFragment.this, requestAuthor);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            if (!fetching) {
                                getLoadingDialog().dismissLoading();
                            }
                        }
                    });
                }
                break;
            case R.id.tvMore://热门文章-查看更多
                // Opens the article class list at position 0.
                startActivity(new Intent(context, ArticleClassActivity.class).putExtra("position", 0));
                break;
        }
    }


    private void registerLocalReceiver(BroadcastReceiver receiver) {
        if (!isEmpty(receiver)) {
            getActivity().registerReceiver(receiver, new IntentFilter());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same page name, so each visit is tracked as one page
        // view.
        MobclickAgent.onPageStart("GrowUpPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GrowUpPage");
    }

    @Override
    public void onDestroyView() {
        // 解绑会把控件置空, 先释放加载控件
        lvLoading.release();
        super.onDestroyView();
        // Fragments are cleared, so getCount returns 0 until setupTabs builds a new list.
        if (isNotEmpty(viewPager)) {
            viewPager.destroyDrawingCache();
            viewPager.removeAllViews();
        }
        if (isNotEmpty(fragments)) {
            fragments.clear();
        }
    }

    @Override
    public void onDestroy() {
        // Both registrations made in onCreate are undone here, the activity one and the local one.
        getActivity().unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case requestAuthor:
                    // After the author flow succeeds, the session author gets review 0. The next
                    // write-article tap then runs the requests again instead of opening the
                    // editor.
                    if (isEmpty(AppSession.currentAuthor)) {
                        AppSession.currentAuthor = new Author();
                    }
                    AppSession.currentAuthor.setReview(0);
                    break;
                case requestCreateArticle:
                    // An articleId of 0 means no article was returned, so the manage page opens
                    // only for a non-zero id.
                    int articleId = data.getIntExtra("articleId", 0);
                    if (articleId != 0) {
                        ActivityArticleManage.start(context, articleId);
                    }
                    break;
            }
        }
    }

    /**
     * Serves the fragments list by index and the titles by position.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Left empty so the base class does not detach fragments that are paged out of range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every item as changed and rebuild it.
            return POSITION_NONE;
        }
    }

    @Override
    public void showRecommendInfo(String title, String coverPath, String recName, boolean reviewing) {
        setViewText(tvContent, title);
        setViewText(tvName, recName);
        ImageUtil.loadImage(context, coverPath, civFace);
        // Overwrites the flag used by the write-article click. Then loadMore fetches the list for
        // showRecommendList.
        this.reviewing = reviewing;
        ((RecommendContract.RecommendPresenter) presenter).loadMore();
    }

    @Override
    public void showRecommendList(List<ActicleRecommendBean> list) {
        if (isNotEmpty(list)) {
            int max = 3;
            // Shows at most three items. A list of 5 shows 3, and a list of 2 shows 2.
            int limit = list.size() > max ? max : list.size();
            for (int i = 0; i < limit; i++) {
                View itemView = View.inflate(context, R.layout.list_item_article_news_04, null);
                //封面
                ImageView ivCover = (ImageView) itemView.findViewById(R.id.ivCover);
                //标题
                TextView tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                //作者和时间
                TextView tvNameTime = (TextView) itemView.findViewById(R.id.tvNameTime);
                // Rows are appended to llHotArticle and never removed here.
                llHotArticle.addView(itemView);
                //装数据
                ActicleRecommendBean data = list.get(i);

                // The tag carries the row's bean to the click handler. Type 0 opens the activity
                // page, 1 the article and 2 the course, and other types do nothing.
                itemView.setTag(data);
                itemView.setOnClickListener(v -> {
                    Object tag = v.getTag();
                    if (isNotEmpty(tag) && tag instanceof ActicleRecommendBean) {
                        ActicleRecommendBean bean = (ActicleRecommendBean) tag;
                        int id = bean.getId();
                        int type = bean.getType();
                        switch (type) {
                            case 0:
                                //1.活动
                                ActivityActionInfoPage.start(context, id);
                                break;
                            case 1:
                                //2.资讯
                                ActivityArticleInfo.start(context, id);
                                break;
                            case 2:
                                //3.课程
                                ActivityCourseInfo.startWithCourse(context, id);
                                break;
                            default:
                                break;
                        }
                    }
                });


                ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageUtil.loadImage(nullToEmpty(data.getCover()), ivCover);
                setViewText(tvTitle, data.getTitle());
                setViewText(tvNameTime, nullToEmpty(data.getName()) + "  " + nullToEmpty(data.getCreateTime()));
            }

            // Posted so the header is measured after the new rows are laid out. Its negative
            // height is the collapsed offset that isPinned matches.
            llHeader.post(() -> {
                pinOffset = -llHeader.getHeight();
            });
        }

        // The loading view is hidden even when the list is empty, in which case pinOffset stays
        // -1.
        lvLoading.hideEmptyState();
    }

    @Override
    public void onRetry() {
        // Shows the failed state. Its retry action resets the loading view and calls refresh
        // again.
        lvLoading.showLoadFailed(v -> {
            lvLoading.resetLoadingState();
            ((RecommendContract.RecommendPresenter) presenter).refresh();
        });
    }
}
