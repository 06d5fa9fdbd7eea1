/*
 * Loads the exam home screen: a countdown to the exam, a banner list and the course data.
 * loadExamTime chains the other two, because only its code-0 result starts loadBanners and
 * loadCourses; a non-zero code shows the message and loads neither. Banners are kept in a field
 * list that is refilled on each successful load. Every handler ignores a null result.
 */
package com.norbero.wmq.exam.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.BannersBean;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.exam.response.GetCourses;
import com.norbero.wmq.bean.grow_up.exam.response.JingMaoTimeResponse;
import com.norbero.wmq.contract.exam.ExamCoursesContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamBannerPresenter extends ExamCoursesContract.ExamCoursesPresenter
{
	/**
	 * The same list object is passed to showBanners each time, so the view holds a live reference
	 * that the next load clears and refills.
	 */
	private List<BannersBean> banners = new ArrayList<>();
	
	public ExamBannerPresenter(Context context, ExamCoursesContract.ExamCoursesView view)
	{
		super(context, view);
	}
	
	@Override
	public void loadBanners()
	{
		HashMap<String, Object> params = new HashMap<>();
		// Only section is sent, and this request does not go through getParams.
		params.put("section", 5);
		
		subscribe(apiService.getCouponService().getBanners(params), new ViewCallback()
		{
			
			@Override
			public void onSuccess(Object object)
			{
				handleResult((BaseResult<List<BannersBean>>) object);
			}
			
			public void handleResult(BaseResult<List<BannersBean>> result)
			{
				if (result != null)
				{
					if (result.getCode() == 0)
					{
						// With code 0 and null data the list is left as it is, so showBanners gets
						// the previous banners, which are empty on the first load.
						if (result.getData() != null)
						{
							banners.clear();
							banners.addAll(result.getData());
						}
						
						view.showBanners(banners);
					}
					else
					{
						view.showToast(result.getMessage());
					}
				}
			}
		});
	}
	
	@Override
	public void loadExamTime()
	{
		Map<String, Object> map = getParams("exam/getJingmaoTime", null);
		subscribe(apiService.getFollowService().getJingmaoTime(map), new ViewCallback()
		{
			
			@Override
			public void onSuccess(Object object)
			{
				handleResult((BaseResult<JingMaoTimeResponse>) object);
			}
			
			public void handleResult(BaseResult<JingMaoTimeResponse> result)
			{
				if (result != null)
				{
					if (result.getCode() == 0)
					{
						loadBanners();
						loadCourses();
						JingMaoTimeResponse response = result.getData();
						if (response != null)
						{
							// show arrives as an int and only the value 1 turns the flag on; 0 or
							// any other value passes false.
							view.showExamTime(response.getLeftTime(), response.getShow() == 1);
						}
					}
					else
					{
						view.showToast(result.getMessage());
					}
				}
			}
		});
	}
	
	@Override
	public void loadCourses()
	{
		Map<String, Object> map = getParams("exam/getCourses", null);
		subscribe(apiService.getFollowService().getCourses(map), new ViewCallback()
		{
			
			@Override
			public void onSuccess(Object object)
			{
				handleResult((BaseResult<GetCourses>) object);
			}
			
			public void handleResult(BaseResult<GetCourses> result)
			{
				if (result != null)
				{
					if (result.getCode() == 0)
					{
						view.showCourses(result.getData());
					}
					else
					{
						view.showToast(result.getMessage());
					}
				}
			}
		});
	}
}
