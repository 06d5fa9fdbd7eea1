/*
 * Shows one lecturer's profile, course grid and subscribe button for the authId passed in the
 * launching Intent. onCreate builds the views, binds the listeners and asks LecturerBiz for the
 * lecturer's courses. Every reply comes back through the Handler built in initVariables, which
 * keeps the loaded bean in the lecturer field. renderLecturer fills the views from that bean. The
 * subscribe button toggles between subscribe and unsubscribe calls, and their replies update the
 * bean's subscriberId and return it to the caller as the activity result.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.tool.util.ToastUtil;
import com.tool.view.scrollview.GridViewForScrollView;
import com.norbero.wmq.R;
import com.norbero.wmq.a.b.api.ShareSender;
import com.norbero.wmq.adapter.CourseVideoAdapter;
import com.norbero.wmq.base.BaseActivity;
import com.norbero.wmq.bean.ShareBean;
import com.norbero.wmq.bean.bean_v2.result.CourseVidosBean;
import com.norbero.wmq.bean.bean_v2.result.LecturerCourseBean;
import com.norbero.wmq.biz.BaseBizInteface;
import com.norbero.wmq.listener.DataListener;

public class ActivityLecturerCourse extends BaseActivity implements View.OnClickListener {

    private ImageView backView;
    private TextView titleView;
    private ImageView shareView;

    private ImageView headView;
    private TextView authorNameView, courseNumView, subscribeView, studentNumView, authorDetailsView;
    private GridViewForScrollView courseGrid;
    private LinearLayout gridLayout;
    private RelativeLayout noDataLayout;
    private TextView emptyTextView;

    private BaseBizInteface.LecturerBiz lecturerBiz;

    /**
     * Holds the latest bean from LECTURER_COURSE_MSG. The grid, subscribe and share click handlers
     * read it, and the subscribe replies write its subscriberId, so it must be non-null before
     * those handlers run.
     */
    private LecturerCourseBean lecturer;

    /**
     * Lecturer id read from the "authId" extra in initViews, defaulting to 0. It is used for the
     * course fetch and for the subscribe call.
     */
    private int authId = 0;
    private int selectedIndex = -1;
    private CourseVideoAdapter courseAdapter;

    @Override
    public void initVariables() {
        super.initVariables();
        lecturerBiz = new BaseBizInteface.LecturerBiz(context);

        // The handler is replaced only when the base class reports the old one released; otherwise
        // the existing handler stays in use. lecturerBiz is rebuilt on every call.
        if (!isHandlerReleased()) {
            return;
        }

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case BaseBizInteface.LecturerBiz.LECTURER_COURSE_MSG: //讲师课程
                        // The bean is passed on even when null; renderLecturer closes the screen
                        // in that case.
                        lecturer = (LecturerCourseBean) msg.obj;
                        renderLecturer(lecturer);
                        break;
                    case BaseBizInteface.LecturerBiz.SUBSCRIPTION_ID_MSG:
                        //订阅成功
                        subscribeView.setText("取消订阅");
                        subscribeView.setTextColor(getResources().getColor(R.color.color_666666));
                        subscribeView.setBackgroundResource(R.drawable.unsubscrited);
                        // The new subscriberId arrives in msg.obj. It is stored on the bean so the
                        // next click unsubscribes, and it is sent back as the "subscriberId" extra
                        // with RESULT_OK so the caller can update its own copy. With no id, only
                        // the button changes.
                        if (msg.obj != null) {
                            lecturer.setSubscriberId((int) msg.obj);
                            Intent intent = getIntent();
                            intent.putExtra("subscriberId", lecturer.getSubscriberId());
                            setResult(RESULT_OK, intent);
                        }
                        break;
                    case BaseBizInteface.LecturerBiz.UNSUBSCRIBE_LECTURER_MSG: //取消订阅成功
                        subscribeView.setText("订阅");
                        subscribeView.setTextColor(getResources().getColor(R.color.white));
                        subscribeView.setBackgroundResource(R.drawable.shape_rectangle_wmq);
                        // -1 marks the not-subscribed state checked in onClick and renderLecturer,
                        // and the caller receives -1 in the result extra.
                        lecturer.setSubscriberId(-1);
                        Intent intent = getIntent();
                        intent.putExtra("subscriberId", lecturer.getSubscriberId());
                        setResult(RESULT_OK, intent);
                        break;
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_lecturer_course);
        initViews();
        bindListeners();
        // Must run after initViews, because authId is only read there. The reply arrives as
        // LECTURER_COURSE_MSG.
        lecturerBiz.fetchLecturerCourse(authId, handler);
    }

    private void initViews() {
        authId = getIntent().getIntExtra("authId", 0);
        shareView = (ImageView) findViewById(R.id.right);
        shareView.setVisibility(View.VISIBLE);
        shareView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        shareView.setImageResource(R.drawable.share);
        backView = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("讲师详情");

        courseGrid = (GridViewForScrollView) findViewById(R.id.lc_course_grid);
        courseGrid.setFocusable(false);
        authorNameView = (TextView) findViewById(R.id.lc_author);
        courseNumView = (TextView) findViewById(R.id.lc_course_num);
        subscribeView = (TextView) findViewById(R.id.lc_course_add);
        studentNumView = (TextView) findViewById(R.id.lc_course_student);
        authorDetailsView = (TextView) findViewById(R.id.lc_course_author_details);

        gridLayout = (LinearLayout) findViewById(R.id.grid_layout);
        headView = (ImageView) findViewById(R.id.lc_head);
        noDataLayout = (RelativeLayout) findViewById(R.id.lc_nodata);
        emptyTextView = (TextView) findViewById(R.id.empty_text);

        // Both buttons stay disabled until renderLecturer finds auth data, because their click
        // handlers read the lecturer bean, which is still null at this point.
        subscribeView.setEnabled(false);
        shareView.setEnabled(false);
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        subscribeView.setOnClickListener(this);
        courseGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same getCourseVidos list that renderLecturer handed to the
                // adapter, so the clicked cell's course id is what reaches ActivityCourseInfo.
                startActivity(new Intent(ActivityLecturerCourse.this, ActivityCourseInfo.class)
                        .putExtra("courseId", lecturer.getCourseVidos().get(position).getId()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lc_course_add:
                // The call depends on the current subscriberId: -1 subscribes by lecturer id, and
                // any other value unsubscribes by that subscription id. The result comes back
                // through the handler.
                if (lecturer.getSubscriberId() == -1) {
                    lecturerBiz.subscribeLecturer(authId, handler);
                } else {
                    lecturerBiz.unsubscribeLecturer(lecturer.getSubscriberId(), handler);
                }
                break;
            case R.id.right://分享
                // The share content is built from the lecturer's auth data. On success the loading
                // dialog shows the share sheet; on error the message is toasted.
                ShareSender.shareLecturerInvite(lecturer.getAuth(),new DataListener<ShareBean>() {
                    @Override
                    public void onData(ShareBean bean) {
                        getLoadingDialog().showShare(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        showToast(msg);
                    }
                });
                break;
        }
    }

    private void renderLecturer(LecturerCourseBean lecturer) {

        // A null bean means the lecturer could not be loaded, so the screen closes and a toast
        // says the author does not exist.
        if (lecturer == null) {
            finish();
            ToastUtil.show(context, "此作者不存在");
            return;
        }

        if (lecturer.getAuth() != null) {
            setViewText(authorNameView, lecturer.getAuth().getVname());
            setViewText(courseNumView, lecturer.getCourses() + "");
            setViewText(studentNumView, lecturer.getStudys() + "");
            // The eight leading spaces indent the first line of the description.
            setViewText(authorDetailsView, "        " + lecturer.getAuth().getVdescs());
            ImageUtil.loadImage(context, lecturer.getAuth().getVface(), headView);
            subscribeView.setEnabled(true);
            shareView.setEnabled(true);
        }

        // Button text, background and colour follow subscriberId, in the same way the handler sets
        // them after a subscribe or an unsubscribe.
        if (lecturer.getSubscriberId() == -1) {

            subscribeView.setText("订阅");
            subscribeView.setBackgroundResource(R.drawable.shape_rectangle_wmq);
            subscribeView.setTextColor(getResources().getColor(R.color.white));

        } else {
            subscribeView.setText("取消订阅");
            subscribeView.setBackgroundResource(R.drawable.unsubscrited);
            subscribeView.setTextColor(getResources().getColor(R.color.color_666666));
        }

        // A null or empty course list shows the empty layout and its message instead of the grid.
        // Otherwise a new adapter is set on each render.
        if (lecturer.getCourseVidos() == null || lecturer.getCourseVidos().isEmpty()) {
            noDataLayout.setVisibility(View.VISIBLE);
            gridLayout.setVisibility(View.GONE);
            emptyTextView.setText("TA还未发布课程");
        } else {
            courseAdapter = new CourseVideoAdapter(this, lecturer.getCourseVidos());
            courseGrid.setAdapter(courseAdapter);
            noDataLayout.setVisibility(View.GONE);
            gridLayout.setVisibility(View.VISIBLE);
        }
    }
}
