/*
 * Connects ActivityCourseInfo's view fields to layout views by id and sends taps on fifteen views
 * to the activity's single onClick, which must tell them apart by view id. Some views are both a
 * field and a click target, some are only fields, and some are only click targets. Each click
 * target is also held in a private field of this binding so unbind can remove its listener later.
 * unbind nulls every field the constructor set and can run only once.
 */
package com.norbero.wmq.activity.grow_up.online_school;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tool.view.LoadingView;
import com.tool.view.MyExpandableListView;
import com.tool.view.scrollview.BottomScrollView;
import com.norbero.wmq.R;

public class ActivityCourseInfo_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which also guards against a second unbind.
     */
    private com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo target;

    /**
     * These fifteen references exist only so unbind can remove each listener set in the
     * constructor.
     */
    private View viewBack;
    private View viewToLearn;
    private View viewAttention;
    private View viewLecturerInfo;
    private View viewShared02;
    private View viewToPay;
    private View viewInfo;
    private View viewSection;
    /**
     * Holds the rbComment tab. It is separate from viewComment, which holds tvComment.
     */
    private View viewCommentTab;
    private View viewToLecturer;
    private View viewHideFr;
    private View viewComment;
    private View viewAdmire;
    private View viewShared01;
    private View viewMore;

    @UiThread
    public ActivityCourseInfo_ViewBinding(ActivityCourseInfo target) {
        // Without an explicit root, lookups search the activity's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityCourseInfo_ViewBinding(final ActivityCourseInfo target, View source) {
        this.target = target;

        // Reused for each view that needs a listener, then copied into that view's own field.
        View view;
        // back is both a field and a click target. The description names both, for the error
        // thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = view;
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain field lookups with no listener attached.
        target.right = Utils.findRequiredView(source, R.id.right, "field 'right'");
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", ViewGroup.class);
        // Field sv is bound to id bsvContent; the field name and the id name differ.
        target.sv = Utils.findRequiredViewAsType(source, R.id.bsvContent, "field 'sv'", BottomScrollView.class);
        target.tvToast = Utils.findRequiredViewAsType(source, R.id.tvToast, "field 'tvToast'", TextView.class);

        target.llPrice = Utils.findRequiredView(source, R.id.llPrice, "field 'llPrice'");
        target.tvNewPrice = Utils.findRequiredViewAsType(source, R.id.tvNewPrice, "field 'tvNewPrice'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tvOldPrice, "field 'tvOldPrice'", TextView.class);
        // Looked up first as a plain View so the same reference gets the listener. castView then
        // checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tvToLearn, "field 'tvToLearn' and method 'onClick'");
        target.tvToLearn = Utils.castView(view, R.id.tvToLearn, "field 'tvToLearn'", TextView.class);
        viewToLearn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.rgType = Utils.findRequiredViewAsType(source, R.id.rgType, "field 'rgType'", RadioGroup.class);
        // Same two-step pattern as tvToLearn: find, cast-check, keep, then attach the listener.
        view = Utils.findRequiredView(source, R.id.btnAttention, "field 'btnAttention' and method 'onClick'");
        target.btnAttention = Utils.castView(view, R.id.btnAttention, "field 'btnAttention'", TextView.class);
        viewAttention = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Field mElvVideo is bound to id melvVideo.
        target.mElvVideo = Utils.findRequiredViewAsType(source, R.id.melvVideo, "field 'mElvVideo'", MyExpandableListView.class);
        target.tvAdmireNum = Utils.findRequiredViewAsType(source, R.id.tvAdmireNum, "field 'tvAdmireNum'", TextView.class);
        target.mgvAdmire = Utils.findRequiredViewAsType(source, R.id.mgvAdmire, "field 'mgvAdmire'", GridView.class);
        target.lvRecommend = Utils.findRequiredViewAsType(source, R.id.lvRecommend, "field 'lvRecommend'", ListView.class);
        target.lvComment = Utils.findRequiredViewAsType(source, R.id.lvComment, "field 'lvComment'", ListView.class);

        // Lookups without a type keep the plain View type, so no cast check happens.
        target.llFrHint = Utils.findRequiredView(source, R.id.llFrHint, "field 'llFrHint'");
        target.tvFrHint = Utils.findRequiredViewAsType(source, R.id.tvFrHint, "field 'tvFrHint'", TextView.class);
        target.llComment = Utils.findRequiredView(source, R.id.llComment, "field 'llComment'");
        target.llRecommend = Utils.findRequiredView(source, R.id.llRecommend, "field 'llRecommend'");
        target.llAdmire = Utils.findRequiredView(source, R.id.llAdmire, "field 'llAdmire'");

        target.llCourseInfo = Utils.findRequiredView(source, R.id.llCourseInfo, "field 'llCourseInfo'");
        // The lecturer block is both a field and a click target, bound like back.
        view = Utils.findRequiredView(source, R.id.llLecturerInfo, "field 'llLecturerInfo' and method 'onClick'");
        target.llLecturerInfo = view;
        viewLecturerInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.llCashPay = Utils.findRequiredView(source, R.id.llCashPay, "field 'llCashPay'");
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);

        // Field lvLoading is bound to id loadingView.
        target.lvLoading = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'lvLoading'", LoadingView.class);

        // From here on the views are click targets only; the activity gets no field for them.
        view = Utils.findRequiredView(source, R.id.tvShared_02, "method 'onClick'");
        viewShared02 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.llToPay, "method 'onClick'");
        viewToPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The rbInfo, rbSection and rbComment tabs each get their own listener, but all three go
        // to the same onClick as every other target.
        view = Utils.findRequiredView(source, R.id.rbInfo, "method 'onClick'");
        viewInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rbSection, "method 'onClick'");
        viewSection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rbComment, "method 'onClick'");
        viewCommentTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvToLecturer, "method 'onClick'");
        viewToLecturer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivHideFr, "method 'onClick'");
        viewHideFr = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // tvComment is a separate click target from the rbComment tab above.
        view = Utils.findRequiredView(source, R.id.tvComment, "method 'onClick'");
        viewComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvAdmire, "method 'onClick'");
        viewAdmire = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvShared_01, "method 'onClick'");
        viewShared01 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Last click target. After this line all fifteen listener fields are set.
        view = Utils.findRequiredView(source, R.id.ivMore, "method 'onClick'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivityCourseInfo target = this.target;
        if (target == null) {
            // Calling unbind twice throws instead of passing silently.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so the binding counts as unbound even if a later step fails.
        this.target = null;

        // Fields are nulled in the same groups in which the constructor set them.
        target.back = null;
        target.right = null;
        target.rlVideo = null;
        target.sv = null;
        target.tvToast = null;

        target.llPrice = null;
        target.tvNewPrice = null;
        target.ivIcon = null;
        target.tvOldPrice = null;
        target.tvToLearn = null;
        target.rgType = null;
        target.btnAttention = null;
        target.mElvVideo = null;
        target.tvAdmireNum = null;
        target.mgvAdmire = null;
        target.lvRecommend = null;
        target.lvComment = null;

        target.llFrHint = null;
        target.tvFrHint = null;
        target.llComment = null;
        target.llRecommend = null;
        target.llAdmire = null;

        target.llCourseInfo = null;
        target.llLecturerInfo = null;
        target.llCashPay = null;
        target.tvPrice = null;

        target.lvLoading = null;

        // Each click target drops its listener before its reference is cleared. All fifteen are
        // non-null here because the constructor throws on any missing one.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewToLearn.setOnClickListener(null);
        viewToLearn = null;
        viewAttention.setOnClickListener(null);
        viewAttention = null;
        viewLecturerInfo.setOnClickListener(null);
        viewLecturerInfo = null;
        viewShared02.setOnClickListener(null);
        viewShared02 = null;
        viewToPay.setOnClickListener(null);
        viewToPay = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
        viewSection.setOnClickListener(null);
        viewSection = null;
        viewCommentTab.setOnClickListener(null);
        viewCommentTab = null;
        viewToLecturer.setOnClickListener(null);
        viewToLecturer = null;
        viewHideFr.setOnClickListener(null);
        viewHideFr = null;
        viewComment.setOnClickListener(null);
        viewComment = null;
        viewAdmire.setOnClickListener(null);
        viewAdmire = null;
        viewShared01.setOnClickListener(null);
        viewShared01 = null;
        // Last target cleared; the binding now holds no views.
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
