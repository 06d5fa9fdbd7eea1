/*
 * Loads one page of comments for an exam subject. subjectId and the page number, sent as toPage,
 * go into a map that runs through getParams with the endpoint path. A code-0 result's list is
 * passed to showComments, any other code shows the server message, and a null result is ignored.
 */
package com.norbero.wmq.exam.presenter;

import android.content.Context;

import com.tool.net.callback.ViewCallback;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.exam.response.CommentResponse;
import com.norbero.wmq.contract.exam.ExamCommentContract;

import java.util.HashMap;
import java.util.List;

public class ExamCommentListPresenter extends ExamCommentContract.ExamCommentPresenter
{
	public ExamCommentListPresenter(Context context, ExamCommentContract.ExamCommentView view)
	{
		super(context, view);
	}
	
	@Override
	public void loadComments(long subjectId, int page)
	{
		HashMap<String, Object> map = new HashMap<>();
		map.put("subjectId", subjectId);
		map.put("toPage", page);
		getParams("exam/getComments", map);
		subscribe(apiService.getFollowService().getComments(map), new ViewCallback()
		{
			
			@Override
			public void onSuccess(Object object)
			{
				handleResult((BaseResult<List<CommentResponse>>) object);
			}
			
			public void handleResult(BaseResult<List<CommentResponse>> result)
			{
				if (result != null)
				{
					if (result.getCode() == 0)
					{
						view.showComments(result.getData());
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
