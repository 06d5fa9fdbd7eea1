/*
 * Renders job postings as detailed rows: title, salary range, city, experience, education, HR
 * details with a portrait, company size, reply rate, distance and three badges. Rows are recycled
 * through convertView with a JobViewHolder in the tag. Each visible field that is bound is
 * rewritten on every bind, so no value leaks in from a recycled row. Most text goes through the
 * protected setTextOrEmpty and emptyIfNull, so a subclass can change how empty values are shown.
 */
package com.norbero.wmq.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tool.util.ImageUtil;
import com.tool.util.StringUtil;
import com.tool.view.banner.FlyBanner;
import com.norbero.wmq.R;
import com.norbero.wmq.base.EmptyChecker;
import com.norbero.wmq.bean.bean_v2.result.GetAllJobPageBean_V2;

import java.util.List;

public class JobPageAdapter extends BaseAdapter {

	private List<GetAllJobPageBean_V2> jobs;
	public JobPageAdapter(List<GetAllJobPageBean_V2> jobs){
		this.jobs=jobs;
	}
	@Override
	public int getCount() {
		return jobs.size();
	}

	@Override
	public Object getItem(int position) {
		return jobs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JobViewHolder viewHolder = null;

		if (convertView == null) {
			viewHolder = new JobViewHolder();
			convertView = View.inflate(parent.getContext(), R.layout.zp_nl_home_lvitem, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tv_zpNlHomeLvItem_zhiWeiName);
			viewHolder.sceneBadge = convertView.findViewById(R.id.ivBadgeScene);
			viewHolder.videoBadge = convertView.findViewById(R.id.ivBadgeVideo);
			viewHolder.salary = (TextView) convertView.findViewById(R.id.tv_zpNlHomeLvItem_salary);
			viewHolder.city = (TextView) convertView.findViewById(R.id.tv_zpNlHomeLvItem_city);
			viewHolder.workYear = (TextView) convertView.findViewById(R.id.tv_zpNlHomeLvItem_workTime);
			viewHolder.education = (TextView) convertView.findViewById(R.id.tv_zpNlHomeLvItem_xueLi);
			viewHolder.company = (TextView) convertView.findViewById(R.id.tv_zpNlHomeLvItem_nameCompany);
			viewHolder.distance = (TextView) convertView.findViewById(R.id.tv_distances);
			viewHolder.reply = (TextView) convertView.findViewById(R.id.tv_reply);
			viewHolder.portrait = (ImageView) convertView.findViewById(R.id.iv_zpNlHomeLvItem_portait);
			viewHolder.info1 = (TextView) convertView.findViewById(R.id.tv_info_01);
			viewHolder.info2 = (TextView) convertView.findViewById(R.id.tv_info_02);
			viewHolder.authBadge = convertView.findViewById(R.id.ivAuthState);
			viewHolder.banner = (FlyBanner) convertView.findViewById(R.id.banner_1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (JobViewHolder) convertView.getTag();
		}
		GetAllJobPageBean_V2 page = jobs.get(position);

		viewHolder.title.setText(page.getTitle() + "");
		// Badge flags are compared to literals: the scene badge shows for 1, the video badge only
		// for 3, and the auth badge below for 1; any other value hides the badge.
		viewHolder.sceneBadge.setVisibility(1 == page.getIsBindingScene() ? View.VISIBLE : View.GONE);
		viewHolder.videoBadge.setVisibility(3 == page.getIsVideoShow() ? View.VISIBLE : View.GONE);
		// Because the currency prefix is always present, this text is never blank, even when
		// formatSalary returns nothing.
		setTextOrEmpty(viewHolder.salary, "¥ " + StringUtil.formatSalary(page.getPayStart(), page.getPayEnd()));
		setTextOrEmpty(viewHolder.city, page.getWorkCity());
		setTextOrEmpty(viewHolder.workYear, page.getWorkYear());
		setTextOrEmpty(viewHolder.education, page.getEducation());

		// Each present part of the HR line gets a trailing │ separator, while the position is
		// appended without one. For name A, company B and position C the line reads A│B│C; with no
		// name it reads B│C.
		String hrName = EmptyChecker.isEmpty(page.getHrName()) ? "" : page.getHrName() + "│";
		String hrCompany = EmptyChecker.isEmpty(page.getHrCompany()) ? "" : page.getHrCompany() + "│";
		String hrPosition = this.emptyIfNull(page.getHrPosition());

		ImageUtil.loadImage(parent.getContext(), page.getHrFace(), viewHolder.portrait, R.drawable.moren_touxiang);
		setTextOrEmpty(viewHolder.info1, hrName + hrCompany + hrPosition);
		// The label prefix is fixed, so only the staff count part can be empty.
		setTextOrEmpty(viewHolder.info2, "公司规模 " + emptyIfNull(page.getCompanyStaffNum()));
		// The reply rate and distance are set directly with leading spaces rather than through
		// setTextOrEmpty.
		viewHolder.reply.setText(" 回复" + page.getReplayRate() + "%");
		viewHolder.distance.setText(" " + StringUtil.formatDistance(page.getKilometre()));
		viewHolder.authBadge.setVisibility(1 == page.getIsAuth() ? View.VISIBLE : View.GONE);

		return convertView;
	}

	/**
	 * Null or empty text, as EmptyChecker decides, becomes ""; other text is returned unchanged.
	 */
	protected String emptyIfNull(String text) {
		return EmptyChecker.isEmpty(text) ? "" : text;
	}

	protected void setTextOrEmpty(TextView tv, String content) {
		tv.setText(emptyIfNull(content));
	}

	class JobViewHolder {
		TextView title, salary, city, workYear, education;
		TextView company;
		ImageView portrait;
		TextView info1, info2;
		FlyBanner banner;
		TextView distance;
		TextView reply;
		View authBadge, sceneBadge, videoBadge;
	}
}
