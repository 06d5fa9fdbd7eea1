/*
 * Backs the grow-up recommendation screen. refresh loads a header with message, name, face and an
 * auth flag, and loadMore loads a list of recommended articles. Both requests send only the map
 * that getParams returns for the endpoint path, and both show the server message as a toast on a
 * non-zero code.
 */
package com.norbero.wmq.growup.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.JsonUtil;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.ActicleRecommendBean;
import com.norbero.wmq.contract.RecommendContract;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GrowUpPresenter extends RecommendContract.RecommendPresenter
{
	private Gson       gson = new Gson();
	
	public GrowUpPresenter(Context context, RecommendContract.RecommendView view)
	{
		super(context, view);
	}
	
	@Override
	public void refresh()
	{
		Map<String, Object> map = getParams("auths/growupInformation");
		subscribe(apiService.getMessageService().growupInformation(map), new ViewCallback(view)
		{
			@Override
			public void onSuccess(Object object)
			{
				handleResult((BaseResult<Object>) object);
			}
			
			public void handleResult(BaseResult<Object> bean)
			{
				if (bean.getCode() == 0)
				{
					// The payload has no bean type, so read its fields through JSON
					JSONObject jsonObject = JsonUtil.toJsonObject(gson.toJson(bean.getData()));
					// optString and optBoolean do not throw on a missing key, and isAuth falls
					// back to false, so a partial payload still reaches the view.
					String message = jsonObject.optString("message");
					String name = jsonObject.optString("name");
					String face = jsonObject.optString("face");
					boolean isAuth = jsonObject.optBoolean("isAuth", false);
					// The view takes face before name, the reverse of the order they are read
					// above.
					view.showRecommendInfo(message, face, name, isAuth);
				}
				else
				{
					view.showToast(bean.getMessage());
				}
			}
		});
	}
	
	@Override
	public void loadMore()
	{
		// No page number is added here, so this presenter sends the same request on each call.
		Map<String, Object> map = getParams("auths/getActicleRecommendList");
		subscribe(apiService.getMessageService().getActicleRecommendList(map), new ViewCallback(view)
		{
			@Override
			public void onSuccess(Object object)
			{
				handleResult((BaseResult<List<ActicleRecommendBean>>) object);
			}
			
			public void handleResult(BaseResult<List<ActicleRecommendBean>> bean)
			{
				if (bean.getCode() == 0)
				{
					List<ActicleRecommendBean> data = bean.getData();
					view.showRecommendList(data);
				}
				else
				{
					view.showToast(bean.getMessage());
				}
			}
		});
	}
}
