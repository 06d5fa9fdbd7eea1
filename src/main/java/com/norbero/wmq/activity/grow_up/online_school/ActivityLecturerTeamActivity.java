/*
 * Lists lecturers on a team screen that also has a banner, three sort tabs, search,
 * pull-to-refresh and a join entry. initViews selects tab 1, which fetches the lecturer list, and
 * requests the banners; onCreate also loads the current user's Author record. All three replies
 * come back through the Handler built in initVariables, which stores them in the teachers, banners
 * and author fields and updates the views. tabType remembers the chosen sort, so refresh and
 * onResume fetch the same list again. joinTeam chains two AuthApi calls before opening the
 * lecturer flow, whose result onActivityResult handles.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.net.callback.ViewCallback;
import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.tool.view.banner.FlyBanner;
import com.tool.view.scrollview.ListViewForScrollView;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.AuthApi;
import com.norbero.wmq.activity.search.SearchCourseActivity;
import com.norbero.wmq.adapter.TeacherAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v1.param.Author;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.bean_v2.result.ListVidoTeachBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.constant.AppSession;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 名师团页面
 */

public class ActivityLecturerTeamActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private ImageView backView, shareView;
    private FlyBanner banner;
    private TextView allView, studentNumView, courseNumView;
    private TextView joinView; // 加入名师团
    private ListViewForScrollView listView;
    private TextView searchView;

    private TeacherAdapter teacherAdapter;
    private BaseBizInteface.LecturerBiz lecturerBiz;
    private List<ListVidoTeachBean> teachers;
    private List<BannersBean> banners;

    /**
     * Sort of the lecturer list: 1 is all, 2 is by student count, 3 is by course count. selectTab
     * sets it, and the refresh listener and onResume reuse it.
     */
    private int tabType = 1;
    /**
     * Set only once a non-empty lecturer list arrives. onResume refetches only when it is true, so
     * the first onResume after onCreate does not repeat the initial fetch.
     */
    private boolean loaded = false;
    private Author author;

    private SwipeRefreshLayout swipeLayout;

    @Override
    public void initVariables() {
        super.initVariables();
        lecturerBiz = new BaseBizInteface.LecturerBiz(context);

        // The handler is rebuilt only when the base class reports the old one released;
        // lecturerBiz is recreated on every call.
        if (!isHandlerReleased()) return;

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case BaseBizInteface.LecturerBiz.VIDEO_TEACH_MSG: //讲师列表
                        List<ListVidoTeachBean> list = (List<ListVidoTeachBean>) msg.obj;
                        // A null or empty list returns without touching the adapter, so any
                        // earlier list stays on screen and loaded keeps its value.
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        teachers = list;
                        // A new adapter is built for each reply. teachers is the list that the
                        // item-click listener indexes into.
                        teacherAdapter = new TeacherAdapter(teachers);
                        listView.setAdapter(teacherAdapter);
                        loaded = true;
                        break;

                    case BaseBizInteface.AuthorApi.AUTHOR_LOADED: //作者信息
                        author = (Author) msg.obj;
                        break;
                    // A missing author leaves the field null, and onActivityResult then creates a
                    // fresh Author if it needs one.
                    case BaseBizInteface.AuthorApi.AUTHOR_NOT_FOUND: //无作者信息
                        author = null;
                        break;
                    case BaseBizInteface.DataBiz.BANNER_MSG: //banner
                        banners = (List<BannersBean>) msg.obj;
                        showBanners(banners);
                        break;
                }
            }
        };
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // teachers stays null when no non-empty list ever arrived, hence the check.
        if (teachers != null) {
            teachers.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_lecturer_team);
        initViews();
        // Loads the author record that onActivityResult later updates. The reply arrives as
        // message AUTHOR_LOADED or AUTHOR_NOT_FOUND.
        new BaseBizInteface.AuthorApi(context).loadAuthor(handler);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        backView = (ImageView) findViewById(R.id.back);
        shareView = (ImageView) findViewById(R.id.right);
        shareView.setVisibility(View.GONE);
        shareView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        shareView.setImageResource(R.drawable.share);
        titleView.setText("名师团");

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.wmq));
        banner = (FlyBanner) findViewById(R.id.le_team_banner);
        allView = (TextView) findViewById(R.id.le_team_all);
        studentNumView = (TextView) findViewById(R.id.le_team_student_num);
        courseNumView = (TextView) findViewById(R.id.le_team_course_num);
        joinView = (TextView) findViewById(R.id.le_team_join_team);
        listView = (ListViewForScrollView) findViewById(R.id.le_team_listview);
        searchView = (TextView) findViewById(R.id.le_team_search);
        listView.setFocusable(false);

        //设置搜索框提示
        searchView.setText(Html.fromHtml("<img src='2131231126'/>输入搜索关键词",
                StringUtil.getImageGetter(context), null));

        // Selecting tab 1 also issues the first lecturer fetch.
        selectTab(1);//默认选中全部
        bindListeners();//绑定点击事件
        new BaseBizInteface.DataBiz(context).fetchBanners(handler, 3);//拉取banner
    }

    //展示banners
    private void showBanners(List<BannersBean> banners) {
        // Nothing changes when the list is empty. Image URLs are added in banner order, so a click
        // position maps back to the same BannersBean, whose link is read as the numeric course id
        // to open.
        if (EmptyChecker.isNotEmpty(banners)) {
            List<String> imgs = new ArrayList<>();
            for (BannersBean banner : banners) {
                imgs.add(banner.getPic());
            }

            banner.setImagesUrl(imgs);
            banner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    startActivity(new Intent(context,ActivityCourseInfo.class).
                            putExtra("courseId",Integer.valueOf(banners.get(position).getLink())));
                }
            });
        }
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        allView.setOnClickListener(this);
        studentNumView.setOnClickListener(this);
        courseNumView.setOnClickListener(this);
        joinView.setOnClickListener(this);
        searchView.setOnClickListener(this);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            //判断讲师ID跟自己ID是否一致，一致则跳我的课程,否则跳讲师课程
            if (teachers.get(position).getUserId() == AppSession.getUserInfo().getId()) {
                openActivity(ActivityMyCourse.class);
            } else {
                startActivity(new Intent(context, ActivityLecturerCourse.class)
                        .putExtra("authId", teachers.get(position).getUserId()));
            }
        });

        swipeLayout.setOnRefreshListener(() -> {

            // After a 500 ms delay the spinner stops and the list is refetched with the current
            // tabType; the new list arrives as VIDEO_TEACH_MSG.
            new Handler().postDelayed(() -> {
                swipeLayout.setRefreshing(false);
                //重新加载数据
                lecturerBiz.fetchVideoTeach(handler, tabType);
            }, 500);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.le_team_all:  //全部
                selectTab(1);
                break;
            case R.id.le_team_course_num:  //按课程数量排序
                selectTab(3);
                break;
            case R.id.le_team_join_team: //加入名师团
                joinTeam();
                break;
            case R.id.le_team_search://搜索
                openActivity(SearchCourseActivity.class);
                break;
            case R.id.le_team_student_num: //按学员数量排序
                selectTab(2);
                break;
            case R.id.right://分享
                shareTeam();
                break;
        }
    }


    //是否加入过名师团 跳转到对应界面
    private static final int requestCode = 0x0101;

    private void joinTeam() {

        // The dialog is dismissed in onCompleted of the inner call, in the non-zero branch of the
        // outer call, and in the outer onFailure.
        getLoadingDialog().showLoading(context, "正在读取信息...");

        AuthApi.saveCourseAuthInfo(new ViewCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult(((BaseResult) o));
                    }

                    public void handleResult(BaseResult result) {
                        // Code 0 from saveCourseAuthInfo leads to the auth-info fetch. Any other
                        // code dismisses the dialog and opens the lecturer flow without a request
                        // code, so no result comes back here for that path.
                        if (result.getCode() == 0) {
                            AuthApi.getAuthInfo(new ViewCallback() {
                                @Override
                                public void onCompleted() {
                                    getLoadingDialog().dismissLoading();
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    handleResult(((BaseResult<Author>) o));
                                }

                                public void handleResult(BaseResult<Author> result) {
                                    // On code 0 the fetched Author is kept in
                                    // AppSession.currentAuthor before the lecturer flow starts
                                    // with requestCode. Otherwise the server message is toasted.
                                    if (result.getCode() == 0) {
                                        AppSession.currentAuthor = result.getData();
                                        Author.lecturer(ActivityLecturerTeamActivity.this, requestCode);
                                    } else {
                                        ToastUtil.show(context, result.getMessage());
                                    }
                                }
                            });
                        } else {
                            getLoadingDialog().dismissLoading();
                            Author.lecturer(ActivityLecturerTeamActivity.this);
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getLoadingDialog().dismissLoading();
                    }
                }
        );
    }

    //切换标签 1全部,2学员人数,3课程数量
    private void selectTab(int type) {
        // Every tab is reset to grey and only the chosen one is highlighted. An unknown type
        // leaves all tabs grey but still fetches with that type.
        tabType = type;
        allView.setTextColor(getResources().getColor(R.color.color_666666));
        studentNumView.setTextColor(getResources().getColor(R.color.color_666666));
        courseNumView.setTextColor(getResources().getColor(R.color.color_666666));
        switch (type) {
            case 1:
                allView.setTextColor(getResources().getColor(R.color.wmq));
                break;
            case 2:
                studentNumView.setTextColor(getResources().getColor(R.color.wmq));
                break;
            case 3:
                courseNumView.setTextColor(getResources().getColor(R.color.wmq));
                break;
        }
        // Each tab change refetches the list with the chosen type, and the reply arrives as
        // VIDEO_TEACH_MSG.
        lecturerBiz.fetchVideoTeach(handler, type);
    }

    // 分享名师团
    private void shareTeam() {
        CommonUserInfoResult userInfo = AppSession.getUserInfo();
        ShareBean bean = new ShareBean();
        // Role 0 puts "职业" in the title and any other role puts "事业".
        bean.setTitle("【外贸圈】最佳人气讲师，为您的" + (userInfo.getRole() == 0 ? "职业" : "事业") + "出谋划策");
        bean.setContent("还在因无知而飞单？还在为吃土而烦恼？骚年，你需要补充外贸知识啦！" +
                "油条，你需要更新外贸技巧啦！");
        bean.setUrl("?");
        bean.setImg("https://static.example/img/logoApp.png");
        // The message adds the share URL set just above after the user's real name.
        bean.setMsg(userInfo.getTruename() + "给你推荐了一份精美H5场景，点击查看:" + bean.getUrl());
        getLoadingDialog().showShare(bean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for this screen's request code is handled: author's vreview is set to 0,
        // and an empty Author is created first if none was loaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ActivityLecturerTeamActivity.requestCode:
                    if (author == null) author = new Author();
                    author.setVreview(0);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the lecturer list for the current tab and the banners, with the same arguments
        // as initViews, but only after a first non-empty list has loaded.
        if (loaded) {
            lecturerBiz.fetchVideoTeach(handler, tabType);
            new BaseBizInteface.DataBiz(context).fetchBanners(handler, 3);
        }
    }
}
