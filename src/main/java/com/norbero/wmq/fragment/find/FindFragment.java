/*
 * Drives the Find tab, a pull-to-refresh page of entry rows that open courses, exams, community,
 * friend lists, nearby users, the circle feed, a QR scanner and optional web menus read from app
 * configuration. The presenter from buildPresenter loads the nearby count each time the page is
 * shown and on each pull, and reports back through the SettingView callbacks, which set the nearby
 * number and the friend red points. A trend listener runs between onResume and onPause and reports
 * new circle activity, which shows the circle face avatar. Three badges (circle face, extended
 * contacts and my friend) feed one red point on the host activity, and hideRedPoint hides that
 * point once none of the three is visible.
 */
package com.norbero.wmq.fragment.find;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tool.util.ImageUtil;
import com.tool.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.find.circle.CircleActivity;
import com.norbero.wmq.activity.find.friend.ExtendContactsActivity;
import com.norbero.wmq.activity.find.friend.FriendInfoActivity;
import com.norbero.wmq.activity.find.friend.MyFriendActivity;
import com.norbero.wmq.activity.find.friend.NearByActivity;
import com.norbero.wmq.activity.find.friend.ScanCodeActivity;
import com.norbero.wmq.activity.grow_up.GrowUpActivity;
import com.norbero.wmq.activity.utils.WebViewActivity;
import com.norbero.wmq.adapter.find.FindExtraAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.LazyFragment;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetAppValueBean;
import com.norbero.wmq.bean.find.FindExtraBean;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.friend.contract.SettingContract;
import com.norbero.wmq.trend.presenter.TrendBasePresenter;
import com.norbero.wmq.app.friends.FriendsBadgePresenter;

import java.util.List;

public class FindFragment extends LazyFragment implements SettingContract.SettingView {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.civFace)
    ImageView civFace;
    @BindView(R.id.redPointExtendContacts)
    View redPointExtendContacts;
    @BindView(R.id.redPointMyFriend)
    View redPointMyFriend;
    @BindView(R.id.tvNearbyNum)
    TextView tvNearbyNum;

    @BindView(R.id.llExtraItem)
    View llExtraItem;
    @BindView(R.id.rvExtra)
    RecyclerView rvExtra;

    /**
     * Red point that sits in the host activity's layout rather than this fragment's, so initViews
     * looks it up on getActivity() instead of binding it with the other views.
     */
    private View redPointFind;
    //圈子新动态红点
    private TrendBasePresenter redPointListener;
    /**
     * Request code that routes the scanner's result back to the SCAN_REQUEST_CODE branch of
     * onActivityResult.
     */
    private final static int SCAN_REQUEST_CODE = 257;

    /**
     * Menu entries parsed from configuration, kept as a field so the grid's click handler can look
     * up the tapped item by adapter position.
     */
    private List<FindExtraBean> extraItems;

    @Override
    protected BasePresenter createPresenter(Context context) {
        // Delegates to buildPresenter, so the presenter type is chosen in one overridable place;
        // other methods cast presenter to SettingContract.SettingPresenter.
        return buildPresenter(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void initViews() {
        redPointFind = ButterKnife.findById(getActivity(), R.id.redPoint_find);
        srl.setColorSchemeColors(getResources().getColor(R.color.wmq));
        // The refresh spinner started here is stopped in showMyFriendsRed or onRetry.
        srl.setOnRefreshListener(() -> {
            ((SettingContract.SettingPresenter) presenter).loadNearbyCount();
        });

        // On code 0, a total count of exactly 1 shows the face avatar, with the data used as its
        // image URL, and any other count hides it. For example, code 0 with a count of 3 calls
        // updateFace(false, ...). A non-zero code changes nothing.
        redPointListener = new TrendBasePresenter() {
            @Override
            public void onNewTrendResult(BaseResult<String> result) {
                if (result.getCode() == 0) {
                    updateFace(result.getTotalCount() == 1, result.getData());
                }
            }
        };

        initExtraMenus();
    }

    /**
     * Reads the finder_menus configuration value as a JSON array. The extra section keeps its
     * layout visibility when the value is empty or parses to no items. When items exist, they fill
     * a two-column grid, and a tap opens the item's link in a web view titled with the item's
     * title.
     */
    private void initExtraMenus(){
        String extraMenu = GetAppValueBean.getStringValue("finder_menus");
        //更新额外的菜单
        if(isNotEmpty(extraMenu)){
            extraItems = JsonUtil.parseArray(extraMenu, FindExtraBean.class);
            if(isNotEmpty(extraItems)){
                llExtraItem.setVisibility(View.VISIBLE);

                FindExtraAdapter adapter = new FindExtraAdapter(context, extraItems);
                adapter.setItemClickListener((View v, int position)->{
                    FindExtraBean bean = extraItems.get(position);
                    String link=bean.getLink();
                    String title=bean.getTitle();
                    WebViewActivity.start(context, link, title);
                });
                // The grid takes no focus and does no nested scrolling, so it scrolls with the
                // enclosing page instead of on its own.
                rvExtra.setFocusable(false);
                rvExtra.setNestedScrollingEnabled(false);
                rvExtra.setLayoutManager(new GridLayoutManager(context, 2));
                rvExtra.setAdapter(adapter);
            }
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Reloads the nearby count every time the fragment is shown, so the number and the friend red
     * points update without a pull.
     */
    @Override
    protected void onVisible() {
        ((SettingContract.SettingPresenter) presenter).loadNearbyCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FindListPage");
        // refresh(true) here pairs with refresh(false) in onPause around the resumed period;
        // onDestroy releases the listener.
        redPointListener.refresh(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FindListPage");
        redPointListener.refresh(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        redPointListener.destroy();
    }

    @OnClick({R.id.llCourse, R.id.llExam, R.id.llCommunity, R.id.llExtendContacts, R.id.llCircle, R.id.llNearby,
            R.id.llMyFriend, R.id.llScanCode})
    public void onClick(View view) {
        // The byte passed to GrowUpActivity.launch picks the section: 0 for course, 1 for
        // community, 2 for exam.
        switch (view.getId()) {
            case R.id.llCourse:
                GrowUpActivity.launch(context, (byte) 0);
                break;
            case R.id.llExam:
                GrowUpActivity.launch(context, (byte) 2);
                break;
            case R.id.llCommunity:
                GrowUpActivity.launch(context, (byte) 1);
                break;

            //我有拓展的好友
            case R.id.llExtendContacts:
                // A badged row clears its own badge before opening, and hideRedPoint then rechecks
                // whether the tab red point can go.
                hideRedPoint(redPointExtendContacts);
                openActivity(ExtendContactsActivity.class);
                break;

            //好友圈子
            case R.id.llCircle:
                // The circle badge is the face avatar itself, so hiding civFace is what clears it.
                hideRedPoint(civFace);
                openActivity(CircleActivity.class);
                break;

            case R.id.llNearby:
                openActivity(NearByActivity.class);
                break;
            case R.id.llMyFriend:
                openActivity(MyFriendActivity.class);
                break;
            case R.id.llScanCode:
                // Started for a result so that onActivityResult can read the scanned text under
                // SCAN_REQUEST_CODE.
                openActivityForResult(ScanCodeActivity.class, SCAN_REQUEST_CODE);
                break;
        }
    }

    //其余红点都不可见时隐藏发现页红点
    private void hideRedPoint(View view) {
        // Passing null hides nothing and only rechecks the Find red point, as showMyFriendsRed
        // does.
        if (isNotEmpty(view)) {
            view.setVisibility(View.INVISIBLE);
        }
        // Only VISIBLE counts as showing, so INVISIBLE and GONE both let the tab point go. For
        // example, face INVISIBLE, extended contacts GONE and my-friend INVISIBLE hides
        // redPointFind; if my-friend is VISIBLE, it stays.
        int circleFaceVisibility = civFace.getVisibility();
        int extendContactsVisibility = redPointExtendContacts.getVisibility();
        int myFriendVisibility = redPointMyFriend.getVisibility();
        if (circleFaceVisibility != View.VISIBLE && extendContactsVisibility != View.VISIBLE && myFriendVisibility != View.VISIBLE) {
            redPointFind.setVisibility(View.GONE);
        }
    }

    /**
     * Records in AppSession whether the circle feed has news, then raises the tab red point. The
     * face avatar is shown and loaded only when a URL is present, so news without a URL raises
     * only the tab point. With false, the face is hidden and the tab point is rechecked.
     */
    private void updateFace(boolean shouldShow, String url) {
        AppSession.circleNeedsRefresh = shouldShow;
        if (shouldShow) {
            redPointFind.setVisibility(View.VISIBLE);
            if (isNotEmpty(url)) {
                civFace.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(context, url, civFace);
            }
        } else {
            hideRedPoint(civFace);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled, so a cancelled scan does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SCAN_REQUEST_CODE:
                    String result = data.getStringExtra("result");
                    // A friend code is two integers joined by one underscore, user id first and
                    // org id second. For example, "123_45" opens user 123 in org 45. Any other
                    // number of parts, or a part that fails to parse such as "abc_45", shows the
                    // not-a-friend-code toast instead.
                    if (isNotEmpty(result) && result.split("_").length == 2) {
                        String[] split = result.split("_");
                        int userId;
                        int orgId;
                        try {
                            userId = Integer.parseInt(split[0]);
                            orgId = Integer.parseInt(split[1]);
                        } catch (NumberFormatException e) {
                            showToast("非好友二维码");
                            // Leaves the switch here, so FriendInfoActivity.start is skipped after
                            // the toast.
                            break;
                        }
                        FriendInfoActivity.start(context, userId, orgId);
                    } else {
                        showToast("非好友二维码");
                    }
                    break;
            }

        }

    }

    /**
     * Supplies FriendsBadgePresenter, with this fragment as its SettingView.
     */
    protected SettingContract.SettingPresenter buildPresenter(Context context) {
        return new FriendsBadgePresenter(context, this);
    }

    @Override
    public void showNearbyCount(String result) {
        // The count label becomes visible only once a result has arrived.
        tvNearbyNum.setVisibility(View.VISIBLE);
        setViewText(tvNearbyNum, result);
    }

    @Override
    public void showNewFriendsRed(boolean open) {
        // Unlike showMyFriendsRed, this sets the my-friend point both ways and does not recheck
        // the tab red point.
        redPointMyFriend.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showMyFriendsRed(boolean enabled) {
        srl.setRefreshing(false);
        // Can only raise the point: if showNewFriendsRed already made it visible, enabled=false
        // does not hide it here.
        if (redPointMyFriend.getVisibility() != View.VISIBLE) {
            redPointMyFriend.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }

        // Rechecks the tab red point after the my-friend badge may have changed.
        hideRedPoint(null);
    }

    @Override
    public void onRetry() {
        // On failure only the spinner stops, and the nearby count and badges keep their last
        // values.
        srl.setRefreshing(false);
    }
}
