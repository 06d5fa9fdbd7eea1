/*
 * Shows a paged message list in a pull-to-refresh ListView and opens a matching screen when a
 * message is tapped. The presenter from buildPresenter fetches a page and calls back
 * showSecretaryMsgs, which puts each new batch above the rows already shown, so each pull adds
 * earlier pages at the top. The page counter moves forward only when a batch arrives non-empty. An
 * empty batch adds an end-of-history header and turns pulling off. Taps reach onMessageClick
 * through the adapter, and it picks a target screen from the message's object type.
 */
package com.norbero.wmq.fragment.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.norbero.wmq.R;
import com.norbero.wmq.activity.brocher.SenceInfo2Activity;
import com.norbero.wmq.activity.business.ActivityActionInfoPage;
import com.norbero.wmq.activity.community.SubscriberdetailsActivity;
import com.norbero.wmq.activity.grow_up.information_community.ActivityArticleInfo;
import com.norbero.wmq.activity.grow_up.online_school.ActivityCourseInfo;
import com.norbero.wmq.activity.grow_up.online_school.ActivityLecturerCourse;
import com.norbero.wmq.activity.msg.WebSecretaryPicActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.activity.workplace.personal.ZhiWeiInfoActivity;
import com.norbero.wmq.adapter.msg.AdapterSecretaryMsg;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.bean.msg.SecretaryMsgBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.constant.AppConstants;
import com.norbero.wmq.contract.msg.SecretaryMsgContract;
import com.norbero.wmq.presenter.message.SecretaryMessagePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 * 消息- 小秘书
 */
public class SecretaryFragment extends MvpFragment implements SecretaryMsgContract.SecretaryMsgView {

    @BindView(R.id.srl) SwipeRefreshLayout srl;
    @BindView(R.id.listview) ListView lvSecretary;

    /**
     * Shared by reference with the adapter, so changes here appear after notifyDataSetChanged; the
     * most recently fetched batch always sits at the front.
     */
    private List<SecretaryMsgBean> messages = new ArrayList<>();

    private AdapterSecretaryMsg adapter;
    /**
     * Counts pages received so far, not the page being requested, since every request asks for
     * page + 1. Starting at 0, the first request asks for page 1; after a non-empty reply page
     * becomes 1 and the next pull asks for page 2.
     */
    private int page = 0;

    /**
     * Returns the contract presenter type; initViews and initData cast the base presenter field
     * back to this type before calling loadSecretaryMsgs.
     */
    protected SecretaryMsgContract.SecretaryMsgPresenter buildPresenter(Context context) {
        return new SecretaryMessagePresenter(context, this);
    }


    @Override
    protected BasePresenter createPresenter(Context context) {
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_srl_listview;
    }

    @Override
    public void initViews() {
        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // A pull asks for the next page; the second argument is false here, while initData passes
        // true.
        srl.setOnRefreshListener(() -> ((SecretaryMsgContract.SecretaryMsgPresenter) presenter).loadSecretaryMsgs(page+1, false));
    }

    @Override
    public void initData() {
        ((SecretaryMsgContract.SecretaryMsgPresenter) presenter).loadSecretaryMsgs(page+1, true);
    }

    @Override
    public void showSecretaryMsgs(List<SecretaryMsgBean> messages) {
        // The parameter shadows the field: messages is the incoming batch, and this.messages is
        // the displayed list.
        if(messages != null && !messages.isEmpty()) {
            page ++;
            // Reverses the caller's list in place before inserting it at index 0, so a batch [a,
            // b, c] appears as c, b, a above the existing rows.
            Collections.reverse(messages);
            this.messages.addAll(0, messages);
            // On the first non-empty batch this creates the adapter and, after 500 ms, jumps to
            // the last row so the list opens at its bottom.
            if(this.adapter == null) {
                this.adapter = new AdapterSecretaryMsg(context, this.messages){
                    @Override
                    public void onClick(SecretaryMsgBean msgBean) {
                        onMessageClick(msgBean);
                    }
                };
                lvSecretary.setAdapter(adapter);
                lvSecretary.postDelayed(() -> lvSecretary.setSelection(lvSecretary.getCount() - 1), 500);
            }else{
                this.adapter.notifyDataSetChanged();
                // Existing rows have moved down by the batch size, so scrolling by that size keeps
                // the user near where they were.
                scrollToPageBoundary(messages.size());
            }
        }else{
            showTopReached();
        }
        // Runs for both outcomes, so the refresh spinner always stops.
        srl.setRefreshing(false);
    }

    /**
     * size is the number of rows just inserted at the top, so index size - 1 is the last new row.
     * For size 10 it jumps to 9 and then smooth-scrolls to 8. A batch of one row causes no scroll.
     */
    private void scrollToPageBoundary(int size) {
        if(size > 1) {
            lvSecretary.setSelection(size - 1);
            // smoothScrollToPosition exists from API 8; older devices jump instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                lvSecretary.smoothScrollToPosition(size - 2);
            } else {
                lvSecretary.setSelection(size - 2);
            }
        }
    }

    /**
     * Marks the top of history with a header row and disables swipe refresh, so no further page is
     * requested by pulling.
     */
    private void showTopReached() {
        View view = View.inflate(context, R.layout.item_custom_textview, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        tvContent.setText("────────  已经到顶了  ────────");
        lvSecretary.addHeaderView(view);
        srl.setEnabled(false);
    }

    private void onMessageClick(SecretaryMsgBean msgBean) {
        // A message with no object value opens nothing.
        if(msgBean == null || msgBean.getObjValue() == null) return;
        // Types not listed here are ignored. For types 1, 2, 3, 4, 7 and 8 the value must be a
        // decimal integer, or Integer.parseInt throws NumberFormatException.
        switch (msgBean.getObjType()){
            case 0:
                // Type 0 treats the value as a URL and opens it in the web view with an empty
                // title.
                WebViewActivity.start(context, msgBean.getObjValue(), "");
                break;
            case 1:
                int objId_article = Integer.parseInt(msgBean.getObjValue());
                ActivityArticleInfo.start(context, objId_article);
                break;
            case 2:
                int objId_course = Integer.parseInt(msgBean.getObjValue());
                ActivityCourseInfo.startWithCourse(context, objId_course);
                break;
            case 3:
                int activityId = Integer.parseInt(msgBean.getObjValue());
                ActivityActionInfoPage.start(context, activityId);
                break;
            case 4:
                // Only role 0 opens the job; any other role gets no action.
                if(AppSession.getUserInfo().getRole() == 0){
                    int jobId = Integer.parseInt(msgBean.getObjValue());
                    ZhiWeiInfoActivity.start(context, jobId);
                }
                break;
            case 5:
                // Only role 1 opens this. The value must have exactly two integer parts split by
                // an underscore, so "12_34" opens the profile of user 12; any other shape does
                // nothing.
                if(AppSession.getUserInfo().getRole() == 1){
                    String[] arr = msgBean.getObjValue().split("_");
                    if(arr.length == 2){
                        int userId = Integer.parseInt(arr[0]);
                        Integer.parseInt(arr[1]);
                        JianLiInfoActivity.launch(context, userId);
                    }
                }
                break;
            case 6:
                String sceneId = msgBean.getObjValue();
                // An empty scene id is reported with a toast as a closed scene.
                if(isNotEmpty(sceneId)){
                    SenceInfo2Activity.start(context, sceneId, "", msgBean.getTitle(), msgBean.getCover(), false);
                }else{
                    showToast("该场景已关闭");
                }
                break;
            case 7:
                int authId_lecturer = Integer.parseInt(msgBean.getObjValue());
                // The lecturer and subscriber screens are started directly, with the id in the
                // authId extra.
                startActivity(new Intent(context, ActivityLecturerCourse.class)
                    .putExtra("authId", authId_lecturer));
                break;
            case 8:
                int authId_user = Integer.parseInt(msgBean.getObjValue());
                startActivity(new Intent(context, SubscriberdetailsActivity.class)
                    .putExtra("authId", authId_user));
                break;
            case 9:
                // The value is appended to AppConstants.BASE_URL as it is, with no separator
                // added.
                String imgUrl = AppConstants.BASE_URL + msgBean.getObjValue();
                WebSecretaryPicActivity.start(context, imgUrl, "", msgBean.getObjId());
                break;
        }
    }

}
