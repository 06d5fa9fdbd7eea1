/*
 * Fills a company-style profile panel from a NewsFriendBean. The host calls setFriendInfo, which
 * writes the job count, name and business lines, shows or hides four optional rows and the tag
 * layout, and stores the bean. A click on tvAllJob reads that stored bean, so it does nothing
 * until a non-empty bean has been set. ButterKnife binds the views from fragment_friend_info_eu,
 * and no presenter is created.
 */
package com.norbero.wmq.fragment.find.friend;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ViewUtils;
import com.tool.view.TagLayout;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.other.ZpEuUserFaBuZhiWeiActivity;
import com.norbero.wmq.adapter.TagsAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.bean.find.friend.NewsFriendBean;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

public class FriendEuFragment extends MvpFragment {

    /**
     * Created on the first setFriendInfo call that has tags and reused after that, so later calls
     * refill its list instead of attaching a new adapter.
     */
    private TagsAdapter tagsAdapter;
    /**
     * The last bean given to setFriendInfo, read by onClick. It is stored before the empty check,
     * so an empty bean replaces the previous one.
     */
    private NewsFriendBean friendBean;

    @BindView(R.id.tlTag)
    TagLayout tlTag;
    @BindView(R.id.tvAllJob)
    TextView tvAllJob;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvBusiness)
    TextView tvBusiness;

    @BindView(R.id.tvTeamIntroduction)
    TextView tvTeamIntroduction;
    @BindView(R.id.tvCompanyScale)
    TextView tvCompanyScale;
    @BindView(R.id.tvCompanyUrl)
    TextView tvCompanyUrl;
    @BindView(R.id.tvCompanyAddress)
    TextView tvCompanyAddress;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_info_eu;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {

    }

    /**
     * Must run after binding, because it writes straight into the bound fields. Each optional row
     * (team intro, scale, website, address) gets its formatted text and VISIBLE only when its
     * value is non-empty, and GONE otherwise, so a repeated call never leaves an old row showing.
     */
    public void setFriendInfo(NewsFriendBean friendBean) {
        this.friendBean = friendBean;
        if (isEmpty(friendBean)) return;
        tvAllJob.setText(getString(R.string.string_ta_job_num, friendBean.getJobBaseNum()));
        setViewText(tvCompany, friendBean.getFullName());
        setViewText(tvBusiness, friendBean.getBusiness());
        if (isNotEmpty(friendBean.getContent())) {
            tvTeamIntroduction.setVisibility(View.VISIBLE);
            tvTeamIntroduction.setText(getString(R.string.string_team_introduce, friendBean.getContent()));
        } else {
            tvTeamIntroduction.setVisibility(View.GONE);
        }
        if (isNotEmpty(friendBean.getStaffNum())) {
            tvCompanyScale.setVisibility(View.VISIBLE);
            tvCompanyScale.setText(getString(R.string.string_company_scale, friendBean.getStaffNum()));
        } else {
            tvCompanyScale.setVisibility(View.GONE);
        }
        if (isNotEmpty(friendBean.getWebsite())) {
            tvCompanyUrl.setVisibility(View.VISIBLE);
            tvCompanyUrl.setText(getString(R.string.string_company_url, friendBean.getWebsite()));
        } else {
            tvCompanyUrl.setVisibility(View.GONE);
        }
        if (isNotEmpty(friendBean.getAddress())) {
            tvCompanyAddress.setVisibility(View.VISIBLE);
            tvCompanyAddress.setText(getString(R.string.string_company_address, friendBean.getAddress()));
        } else {
            tvCompanyAddress.setVisibility(View.GONE);
        }
        List<String> companyTagList = friendBean.getCompanyTagList();
        if (isNotEmpty(companyTagList)) {
            tlTag.setVisibility(View.VISIBLE);
            // Later calls clear the adapter's own list, copy the new tags into it and notify, so
            // the same adapter stays attached to tlTag.
            if (isEmpty(tagsAdapter)) {
                tagsAdapter = new TagsAdapter(context, R.layout.tag_item_textview2, companyTagList);
                tlTag.setFocusable(false);
                tlTag.setAdapter(tagsAdapter);
            } else {
                List<String> list = tagsAdapter.getData();
                list.clear();
                list.addAll(companyTagList);
                tagsAdapter.notifyDataSetChanged();
            }
        } else {
            // Only hides the layout; the adapter and its tags are left as they are.
            tlTag.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tvAllJob})
    public void onClick(View v) {
        // 暂时不可用
        ViewUtils.disableTemporarily(v);
        // Role 1 gets a toast and no navigation. Otherwise a userId of 0 shows a different toast,
        // and any other id opens ZpEuUserFaBuZhiWeiActivity with that id and the bean's true name.
        switch (v.getId()) {
            case R.id.tvAllJob:
                if (isNotEmpty(friendBean)) {
                    // 0:普通用户，1：公司用户
                    if (AppSession.getUserInfo().getRole() == 1) {
                        showToast("职位详情暂未对企业端开放");
                        return;
                    }
                    int userId = friendBean.getUserId();
                    if (userId != 0) {
                        String trueName = friendBean.getTrueName();
                        ZpEuUserFaBuZhiWeiActivity.start(context, userId, trueName);
                    } else {
                        showToast("该用户设置了不对外显示职位");
                    }
                }
                break;
        }
    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        return null;
    }
}
