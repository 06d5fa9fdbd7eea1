/*
 * Shows a personal-style profile panel: a position count and a work-experience list built from a
 * NewsFriendBean. setFriendInfo stores the bean and fills the list, reusing one WorkExpAdapter
 * after its first creation. Tapping the count reads the stored bean and either opens a résumé page
 * or shows a toast.
 */
package com.norbero.wmq.fragment.find.friend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tool.util.ViewUtils;
import com.norbero.wmq.R;
import com.norbero.wmq.activity.workplace.company.JianLiInfoActivity;
import com.norbero.wmq.adapter.find.friend.WorkExpAdapter;
import com.norbero.wmq.base.BasePresenter;
import com.norbero.wmq.base.MvpFragment;
import com.norbero.wmq.bean.find.friend.NewsFriendBean;
import com.norbero.wmq.constant.AppSession;

import java.util.List;

public class FriendPuFragment extends MvpFragment {
	
	/**
	 * Created by the first setFriendInfo call that has work entries; later calls refill or clear
	 * its list in place.
	 */
	private WorkExpAdapter workExpAdapter;
	private NewsFriendBean friendBean;
	
	@BindView(R.id.tvPositionNum)
	TextView tvPositionNum;
	@BindView(R.id.rvWorkExp)
	RecyclerView rvWorkExp;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_friend_info_pu;
	}
	
	@Override
	public void initViews() {
		rvWorkExp.setLayoutManager(new LinearLayoutManager(context));
	}

	@Override
	public void initData() {

	}
	
	public void setFriendInfo(NewsFriendBean friendBean) {
		this.friendBean = friendBean;
		// The bean is stored even when empty, so onClick then does nothing.
		if(isEmpty(friendBean))return;

		tvPositionNum.setText(getString(R.string.string_ta_position_num,friendBean.getJobFilterNum()));
		List<NewsFriendBean.WorkBean> workList = friendBean.getWorkList();
		if(isNotEmpty(workList)){
			if(isEmpty(workExpAdapter)){
				workExpAdapter = new WorkExpAdapter(context, workList);
				rvWorkExp.setAdapter(workExpAdapter);
			}else {
				List<NewsFriendBean.WorkBean> list = workExpAdapter.getData();
				list.clear();
				list.addAll(workList);
				workExpAdapter.notifyDataSetChanged();
			}
		}else if(isNotEmpty(workExpAdapter)){
			workExpAdapter.getData().clear();
			workExpAdapter.notifyDataSetChanged();
		}
	}

	@OnClick({R.id.tvPositionNum})
	public void onClick(View v) {
		// 暂时不可用
		ViewUtils.disableTemporarily(v);
		switch (v.getId()) {
			case R.id.tvPositionNum:
				if(isNotEmpty(friendBean)){
					// 0:普通用户，1：公司用户
					if(AppSession.getUserInfo().getRole()==0){
						showToast("求职简历暂未对个人端开放");
						return;
					}
					int jobFilterId = friendBean.getJobFilterId();
					if(jobFilterId!=0){
						// 传递目标id
						JianLiInfoActivity.launch(context, jobFilterId);
					}else{
						showToast("该用户设置了不对外显示简历");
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
