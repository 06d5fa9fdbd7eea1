/*
 * Fills the header of a friend profile. setFriendInfo takes a NewsFriendBean and sets the avatar,
 * name, degree, city/position and company lines, then the common-friends grid and the news list,
 * reusing each adapter after it is first created. initViews sends llInfo's measured height to a
 * hosting FriendInfoActivity and sets up rvNews. Both click targets read the bean stored by the
 * last setFriendInfo call.
 */
package com.norbero.wmq.fragment.find.friend;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ImageUtil;
import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.find.circle.NewsInfoActivity;
import com.norbero.wmq.activity.find.circle.ReleaseNewsActivity;
import com.norbero.wmq.activity.find.friend.CommonFriendActivity;
import com.norbero.wmq.activity.find.friend.FriendInfoActivity;
import com.norbero.wmq.adapter.find.friend.CommonFriendAdapter;
import com.norbero.wmq.adapter.find.friend.NewsTaAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.bean.bean_v1.result.CommonUserInfoResult;
import com.norbero.wmq.bean.find.friend.NewsFriendBean;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

public class FriendHeaderFragment extends MvpFragment {
	private NewsFriendBean friendBean;
	private NewsTaAdapter newsTaAdapter;
	private CommonFriendAdapter commonFriendAdapter;
	
	@BindView(R.id.civFace)
	ImageView civFace;
	@BindView(R.id.tvName)
	TextView tvName;
	@BindView(R.id.tvDegree)
	TextView tvDegree;
	@BindView(R.id.tvCityPosition)
	TextView tvCityPosition;
	@BindView(R.id.tvCompany)
	TextView tvCompany;
    
	@BindView(R.id.tvCommonFriendNum)
	TextView tvCommonFriendNum;
	@BindView(R.id.tvHint)
	TextView tvHint;
	@BindView(R.id.gvCommonFriend)
	GridView gvCommonFriend;
	@BindView(R.id.llInfo)
	View llInfo;
	
	@BindView(R.id.tvTaNews)
	TextView tvTaNews;
	@BindView(R.id.rvNews)
	RecyclerView rvNews;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_header_friend_info;
	}
	
	
	@Override
	public void initViews() {
		// Posted so the height is read after layout; read directly in initViews, it would usually
		// still be 0. The height goes to setScrollRange only when the host is a
		// FriendInfoActivity.
		llInfo.post(() -> {
			FragmentActivity activity = getActivity();
			if(activity instanceof FriendInfoActivity){
				((FriendInfoActivity) activity).setScrollRange(llInfo.getHeight());
			}
		});
		rvNews.setFocusable(false);
		rvNews.setLayoutManager(new LinearLayoutManager(context));
	}

	@Override
	public void initData() {

	}
	public void setFriendInfo(NewsFriendBean friendBean) {
		// Stored before the empty check, so onClick and the grid listener always see the latest
		// bean, even an empty one.
		this.friendBean = friendBean;
		if(isEmpty(friendBean))return;
		ImageUtil.loadImage(context,friendBean.getFace(),civFace);
		setViewText(tvName, friendBean.getTrueName());
		int dimension = friendBean.getDimension();
		// For example, dimension 2 shows string_degree formatted with 2, while 0 or a negative
		// value hides the line.
		if(dimension > 0){
			tvDegree.setVisibility(View.VISIBLE);
			tvDegree.setText(getString(R.string.string_degree,dimension));
		}else {
			tvDegree.setVisibility(View.GONE);
		}
		// 城市和职务都为空时，隐藏该控件
		if(isEmpty(friendBean.getCity()) && isEmpty(friendBean.getPosition())){
			tvCityPosition.setVisibility(View.GONE);
		} else {
			tvCityPosition.setVisibility(View.VISIBLE);
			// nullToEmpty keeps a null half from being formatted as the text "null".
			tvCityPosition.setText(getString(R.string.string_two_text,nullToEmpty(friendBean.getCity()),nullToEmpty(friendBean.getPosition())));
            
			// When only one of city or position is present, every " · " separator is stripped from
			// the combined text, including one inside a value.
			if(isEmpty(friendBean.getCity()) || isEmpty(friendBean.getPosition())){
                
				// trim then removes whitespace left at either end; for example, "Paris · " becomes
				// "Paris".
				setViewText(tvCityPosition, tvCityPosition.getText().toString().replace(" · ", "").trim());
				
			}
		}
		
		if (isNotEmpty(friendBean.getFullName())){
			tvCompany.setText(friendBean.getFullName());
			tvCompany.setVisibility(View.VISIBLE);
		} else {
			tvCompany.setVisibility(View.GONE);
		}
        
		// The number shown comes from getCommonFriendsNum, not from the size of the list below.
		tvCommonFriendNum.setText(getString(R.string.string_common_friend_num,friendBean.getCommonFriendsNum()));
		List<NewsFriendBean.FriendBean> commonFriendsList = friendBean.getCommonFriendsList();
		if(isNotEmpty(commonFriendsList)){
			tvHint.setText(R.string.string_all_friend);
			// Disabled when there are no common friends, so the count can only be tapped to open
			// CommonFriendActivity when the list is non-empty.
			tvCommonFriendNum.setEnabled(true);
			if(isEmpty(commonFriendAdapter)){
				commonFriendAdapter = new CommonFriendAdapter(context, commonFriendsList);
				gvCommonFriend.setFocusable(false);
				gvCommonFriend.setAdapter(commonFriendAdapter);
				// Set only once, with the first adapter. It looks up the tapped friend in
				// this.friendBean at click time, so it follows later setFriendInfo calls, and it
				// opens that friend's profile by id and role.
				gvCommonFriend.setOnItemClickListener((parent, view, position, id) -> {
					NewsFriendBean.FriendBean bean = this.friendBean.getCommonFriendsList().get(position);
					int userId = bean.getUserId();
					int userRole = bean.getUserRole();
					FriendInfoActivity.start(context,userId,userRole);
				});
			}else{
				List<NewsFriendBean.FriendBean> list = commonFriendAdapter.getData();
				list.clear();
				list.addAll(commonFriendsList);
				commonFriendAdapter.notifyDataSetChanged();
			}
		}else{
			tvHint.setText(R.string.string_not_common_friend);
			tvCommonFriendNum.setEnabled(false);
			// An empty list clears the adapter's data and keeps the adapter, so the grid shows
			// nothing but keeps its listener.
			if(isNotEmpty(commonFriendAdapter)){
				commonFriendAdapter.getData().clear();
				commonFriendAdapter.notifyDataSetChanged();
			}
		}
		
		tvTaNews.setText(getString(R.string.string_ta_news_num,friendBean.getTrendNum()));
		List<NewsFriendBean.TrendBean> trendList = friendBean.getTrendList();
		// Unlike the grid, an empty or missing trend list leaves rvNews and newsTaAdapter as they
		// were.
		if(isNotEmpty(trendList)){
			if(isEmpty(newsTaAdapter)){
				newsTaAdapter = new NewsTaAdapter(context, trendList);
				newsTaAdapter.setItemClickListener((view, position) -> {
					// Reads the id from the adapter's data at click time, so it matches the rows
					// currently shown.
					List<NewsFriendBean.TrendBean> data = newsTaAdapter.getData();
					// 传递id，跳转到新鲜事详情页面
					int id = data.get(position).getId();
					// 打开新鲜事详情
					NewsInfoActivity.start(context,id);
				});
				rvNews.setAdapter(newsTaAdapter);
			}else {
				List<NewsFriendBean.TrendBean> list = newsTaAdapter.getData();
				list.clear();
				list.addAll(trendList);
				newsTaAdapter.notifyDataSetChanged();
			}
		}
	}
	
	@OnClick({R.id.tvCommonFriendNum, R.id.tvTaNews})
	public void onClick(View v) {
		// 暂时不可用
		ViewUtils.disableTemporarily(v);
		switch (v.getId()) {
			case R.id.tvCommonFriendNum:
				CommonFriendActivity.start(context,friendBean.getUserId(),friendBean.getRole());
				break;
			case R.id.tvTaNews:
				CommonUserInfoResult userInfo = AppSession.getUserInfo();
				if(isNotEmpty(userInfo) && isNotEmpty(friendBean)){
					int userId = friendBean.getUserId();
					int role = friendBean.getRole();
					// The profile counts as the user's own only when both the id and the role
					// match the signed-in user. It then opens ReleaseNewsActivity with no
					// arguments; otherwise it passes the friend's id, role and name, which is
					// never null.
					if(userId == userInfo.getId() && role == userInfo.getRole()){
						openActivity(ReleaseNewsActivity.class);
					}else {
						ReleaseNewsActivity.start(context,friendBean.getUserId(),friendBean.getRole(),
								nullToEmpty(friendBean.getTrueName()));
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
