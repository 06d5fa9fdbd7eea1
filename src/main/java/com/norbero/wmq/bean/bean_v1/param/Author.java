/*
 * Holds a user's columnist-application record (review, status and profile fields) and a parallel
 * lecturer-application record in the v-prefixed fields; Lombok @Data generates accessors except
 * the two name getters written here. The static author and lecturer overloads all funnel into two
 * private methods, which read AppSession.currentAuthor and branch on review or vreview. They show
 * a toast, open the article or course list, or open the application form with the record attached
 * under "data". A requestCode of -1 means the form is started without waiting for a result.
 */
package com.norbero.wmq.bean.bean_v1.param;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tool.util.StringUtil;
import com.tool.util.ToastUtil;
import com.norbero.wmq.activity.grow_up.information_community.ActivityMyArticle;
import com.norbero.wmq.activity.grow_up.online_school.ActivityApplyLecturer;
import com.norbero.wmq.activity.grow_up.online_school.ActivityMyCourse;
import com.norbero.wmq.activity.other.ActivityUpgradeToAuthor;
import com.norbero.wmq.constant.AppSession;

import java.io.Serializable;

import lombok.Data;

@Data
public class Author implements Serializable {

    private int userId;
    private String descs;
    private String type;
    private String face;
    private String name;
    private String idCard;
    private int fans;
    private int articles;
    /**
     * Starts at -1, which the launch methods treat as no columnist application yet; 0, 1 and 2 are
     * the handled review states.
     */
    private int review = -1;
    private int status;

    /**
     * The v-prefixed fields are the lecturer counterparts, read only through getVreview in the
     * lecturer launch path.
     */
    private String vdescs;
    private String vtype;
    private String vface;
    private String vname;
    /**
     * Same -1 default as review, but for the lecturer application.
     */
    private int vreview = -1;
    private int vstatus;

    private String typeId;
    private String createTime;

    /**
     * Overrides the Lombok getter so an empty or missing name shows as "匿名" instead.
     */
    public String getName() {
        return StringUtil.isEmpty(name) ? "匿名" : name;
    }

    public String getVname() {
        return StringUtil.isEmpty(vname) ? "匿名" : vname;
    }

    /**
     * 开启申请专栏作者
     *
     * @param activity
     * @param requestCode
     */
    public static void author(Activity activity, int requestCode) {
        // Passing null for the fragment makes the private method use this activity as both context
        // and result receiver.
        author(activity, null, requestCode);
    }

    /**
     * 开启申请专栏作者
     *
     * @param fragment
     * @param requestCode
     */
    public static void author(Fragment fragment, int requestCode) {
        author(null, fragment, requestCode);
    }

    /**
     * 开启申请专栏作者
     *
     * @param activity
     */
    public static void author(Activity activity) {
        // The -1 request code makes the private method call startActivity, so no result comes back
        // to the caller.
        author(activity, null, -1);
    }

    /**
     * 开启申请专栏作者
     *
     * @param fragment
     */
    public static void author(Fragment fragment) {
        author(null, fragment, -1);
    }

    /**
     * 开启申请讲师
     *
     * @param activity
     * @param requestCode
     */
    public static void lecturer(Activity activity, int requestCode) {
        lecturer(activity, null, requestCode);
    }

    /**
     * 开启申请讲师
     *
     * @param fragment
     * @param requestCode
     */
    public static void lecturer(Fragment fragment, int requestCode) {
        lecturer(null, fragment, requestCode);
    }

    /**
     * 开启申请讲师
     *
     * @param activity
     */
    public static void lecturer(Activity activity) {
        lecturer(activity, null, -1);
    }

    /**
     * 开启申请讲师
     *
     * @param fragment
     */
    public static void lecturer(Fragment fragment) {
        lecturer(null, fragment, -1);
    }

    /**
     * 跳转到创作页面
     *
     * @param activity
     * @param fragment
     * @param requestCode
     */
    private static void author(Activity activity, Fragment fragment, int requestCode) {

        // When activity is null the fragment must be non-null, because its context is used for
        // every toast and intent.
        Context context = activity != null ? activity : fragment.getContext();
        // Reads the shared session record; it may be null, which falls through to the
        // fresh-application branch below.
        Author author = AppSession.currentAuthor;

        //是否申请过专栏作者
        if (author != null && author.getReview() != -1) {

            // A review value other than 0, 1 or 2 matches no case, so nothing happens.
            switch (author.getReview()) {
                //审核中
                case 0:
                    ToastUtil.show(context, "资料审核中，请耐心等待");
                    break;
                //审核通过
                case 1:
                    context.startActivity(new Intent(context, ActivityMyArticle.class));
                    break;
                //被拒绝，重新申请
                case 2:
                    Intent intent1 = new Intent(context, ActivityUpgradeToAuthor.class);
                    // Author implements Serializable, so the whole record can travel as the "data"
                    // extra.
                    intent1.putExtra("data", author);
                    // With a real request code the form is started from the caller, so the result
                    // reaches that activity's or fragment's onActivityResult; e.g. requestCode 5
                    // from a fragment goes to fragment.startActivityForResult.
                    if (requestCode != -1) {
                        if (activity != null)
                            activity.startActivityForResult(intent1, requestCode);
                        else
                            fragment.startActivityForResult(intent1, requestCode);
                    } else
                        context.startActivity(intent1);
                    break;
            }

        } else {
            // Reached when there is no session author or review is -1; in the first case the
            // "data" extra is null.
            Intent intent = new Intent(context, ActivityUpgradeToAuthor.class);
            intent.putExtra("data", author);
            if (requestCode != -1) {
                if (activity != null)
                    activity.startActivityForResult(intent, requestCode);
                else
                    fragment.startActivityForResult(intent, requestCode);
            } else
                context.startActivity(intent);
        }
    }

    /**
     * 跳转到教学页面
     *
     * @param activity
     * @param fragment
     * @param requestCode
     */
    private static void lecturer(Activity activity, Fragment fragment, int requestCode) {

        Context context = activity != null ? activity : fragment.getContext();
        Author author = AppSession.currentAuthor;

        // Same flow as the columnist path, but driven by vreview and leading to the course list or
        // lecturer form.
        if (author != null && author.getVreview() != -1) {

            switch (author.getVreview()) {
                //审核中
                case 0:
                    ToastUtil.show(context, "资料审核中，请耐心等待");
                    break;
                //审核通过
                case 1:
                    // An approved lecturer goes straight to the course list, and any request code
                    // is ignored here.
                    context.startActivity(new Intent(context, ActivityMyCourse.class));
                    break;
                //被拒绝
                case 2:
                    Intent intent1 = new Intent(context, ActivityApplyLecturer.class);
                    intent1.putExtra("data", author);
                    if (requestCode != -1) {
                        if (activity != null)
                            activity.startActivityForResult(intent1, requestCode);
                        else
                            fragment.startActivityForResult(intent1, requestCode);
                    } else
                        context.startActivity(intent1);
                    break;
            }
        } else {
            // A null author or vreview of -1 opens a fresh lecturer application.
            Intent intent = new Intent(context, ActivityApplyLecturer.class);
            intent.putExtra("data", author);
            if (requestCode != -1) {
                if (activity != null)
                    activity.startActivityForResult(intent, requestCode);
                else
                    fragment.startActivityForResult(intent, requestCode);
            } else
                context.startActivity(intent);
        }
    }

}
