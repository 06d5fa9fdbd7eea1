/*
 * Drives taking an exam. It joins either a practice exam or the real one, caches the returned
 * paper in preferences and its subjects in a local repository, reloads exam info for a stored join
 * id, submits answers and comments, and fetches the server time. Cache keys start with the session
 * user key, with a separate paper key per mode but one shared join-id key. getPaper,
 * getCachedJoinId and clearCachedPaper therefore read or clear what the two join calls wrote.
 * Loading is shown before requests, and the submit, comment, exam-info and time callbacks dismiss
 * it in onCompleted.
 */
package com.norbero.wmq.exam.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.tool.net.callback.ViewCallback;
import com.tool.util.PrefsHelper;
import com.tool.util.StringUtil;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.exam.ExamSubject;
import com.norbero.wmq.bean.grow_up.exam.OfficialExamSubject;
import com.norbero.wmq.bean.grow_up.exam.response.ExamInfoResponse;
import com.norbero.wmq.bean.grow_up.exam.response.JoinExamResponse;
import com.norbero.wmq.bean.grow_up.exam.response.SubmitExamResponse;
import com.norbero.wmq.constant.AppSession;
import com.norbero.wmq.contract.exam.ExamContract;
import com.norbero.wmq.a.b.api.ExamRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamPresenter extends ExamContract.ExamPresenter
{
	public ExamPresenter(Context context, ExamContract.ExamView view)
	{
		super(context, view);
	}
	
	@Override
	public void joinTestExam()
	{
		view.showLoading("正在获取考题...");
		Map<String, Object> map = getParams("exam/joinTestExam", null);
		subscribe(apiService.getFollowService().joinTestExam(map), new ViewCallback(view)
		{
			@Override
			public void onSuccess(Object object)
			{
				handleResult((BaseResult<JoinExamResponse>) object);
			}
			
			public void handleResult(BaseResult<JoinExamResponse> result)
			{
				if (result != null)
				{
					// On code 0 the paper is cached first and then its subjects, both before the
					// view is told. showJoinResult runs for any code, with whatever data came
					// back.
					if (result.getCode() == 0)
					{
						saveExamPaper(result.getData(), false);
						saveExamSubjects(result.getData());
					}
					else
					{
						view.showToast(result.getMessage());
					}
					view.showJoinResult(result.getData());
				}
			}
		});
	}
	
	@Override
	public void joinExam()
	{
		view.showLoading("正在获取考题...");
		Map<String, Object> map = getParams("exam/joinExam", null);
		subscribe(apiService.getFollowService().joinExam(map), new ViewCallback(view)
		{
			
			@Override
			public void onSuccess(Object object)
			{
				handleResult((BaseResult<JoinExamResponse>) object);
			}
			
			public void handleResult(BaseResult<JoinExamResponse> result)
			{
				if (result != null)
				{
					if (result.getCode() == 0)
					{
						// true selects the _ExamInfo key, while joinTestExam passes false for
						// _TestExamInfo. When a paper is present both write the same _JoinId key,
						// so the last such join of either kind overwrites the other's id.
						saveExamPaper(result.getData(), true);
						saveExamSubjects(result.getData());
					}
					else
					{
						view.showToast(result.getMessage());
					}
					
					view.showPaper(result.getData());
				}
			}
		});
	}
	
	// Caches the paper and its join id under the current user's key
	private void saveExamPaper(JoinExamResponse result, boolean isExam)
	{
		String userKey = AppSession.getUserKey();
		JoinExamResponse.Paper paper = result.getPaper();
		// With no paper neither key is written, so any earlier cached paper and join id stay in
		// place.
		if (paper != null)
		{
			String json = new Gson().toJson(paper);
			// For example, user key "42" in exam mode writes the paper JSON under "42_ExamInfo"
			// and the join id under "42_JoinId".
			PrefsHelper.putString(userKey + (isExam ? "_ExamInfo" : "_TestExamInfo"), json);
			PrefsHelper.putInt(userKey + "_JoinId", result.getJoinId());
		}
	}
	
	@Override
	public void clearCachedPaper(boolean isExam)
	{
		String userKey = AppSession.getUserKey();
		PrefsHelper.remove(userKey + (isExam ? "_ExamInfo" : "_TestExamInfo"));
		// The join-id key is shared, so clearing either mode also drops the id saved by the other.
		PrefsHelper.remove(userKey + "_JoinId");
	}
	
	@Override
	public JoinExamResponse.Paper getPaper(boolean isExam)
	{
		String userKey = AppSession.getUserKey();
		String json = PrefsHelper.getString(userKey + (isExam ? "_ExamInfo" : "_TestExamInfo"));
		// "0" means no paper is cached
		if (StringUtil.isEmpty(json) || json.equals("0"))
		{
			return null;
		}
		
		// The JSON is parsed afresh on each call, so every call returns a new Paper object.
		return new Gson().fromJson(json, JoinExamResponse.Paper.class);
	}
	
	@Override
	public int getCachedJoinId()
	{
		return PrefsHelper.getInt(AppSession.getUserKey() + "_JoinId");
	}
	
	@Override
	public void submitExam(int joinId, int score, int errorNum, Object choose)
	{
		view.showLoading("正在提交试卷...");
		HashMap<String, Object> map = new HashMap<>();
		map.put("joinId", joinId);
		map.put("score", score);
		map.put("errorNum", errorNum);
		// choose is put into the map as is, with whatever type the caller passed, and is not
		// converted here.
		map.put("answers", choose);
		getParams("exam/submitExam", map);
		subscribe(apiService.getFollowService().submitExam(map), new ViewCallback()
		{
			
			@Override
			public void onCompleted()
			{
				view.dismissLoading();
			}
			
			@Override
			public void onSuccess(Object object)
			{
				handleResult((BaseResult<SubmitExamResponse>) object);
			}
			
			public void handleResult(BaseResult<SubmitExamResponse> result)
			{
				if (result != null)
				{
					if (result.getCode() != 0)
					{
						view.showToast(result.getMessage());
					}
					// The whole result goes to the view, not just its data, so the view also sees
					// the code and message after a non-zero code.
					view.showSubmitResult(result);
				}
			}
		});
	}
	
	@Override
	public void submitComment(long id, String content)
	{
		view.showLoading("正在提交评论...");
		HashMap<String, Object> map = new HashMap<>();
		map.put("subjectId", id);
		map.put("content", content);
		getParams("exam/submitComment", map);
		subscribe(apiService.getFollowService().submitComment(map), new ViewCallback()
		{
			
			@Override
			public void onCompleted()
			{
				view.dismissLoading();
			}
			
			@Override
			public void onSuccess(Object object)
			{
				handleResult((BaseResult) object);
			}
			
			public void handleResult(BaseResult result)
			{
				if (result != null)
				{
					// On code 0 onCommentSubmitted() is called. The server message is shown as a toast in
					// every case.
					if (result.getCode() == 0)
					{
						view.onCommentSubmitted();
					}
					
					view.showToast(result.getMessage());
				}
			}
		});
	}
	
	@Override
	public void loadExam(int joinId)
	{
		// -1 is treated as no join id, so nothing is requested and no loading is shown.
		if (joinId != -1) {
			view.showLoading("正在获取考题...");
			HashMap<String, Object> map = new HashMap<>();
			map.put("joinId", joinId);
			getParams("exam/getExamInfo", map);
			subscribe(apiService.getFollowService().getExamInfo(map), new ViewCallback()
			{
				
				@Override
				public void onCompleted()
				{
					view.dismissLoading();
				}
				
				@Override
				public void onSuccess(Object object)
				{
					handleResult((BaseResult<ExamInfoResponse>) object);
				}
				
				public void handleResult(BaseResult<ExamInfoResponse> result)
				{
					if (result != null)
					{
						if (result.getCode() != 0)
						{
							view.showToast(result.getMessage());
						}
						view.showExamInfo(result.getData());
					}
				}
			});
		}
	}
	
	@Override
	public void loadServerTime()
	{
		subscribe(apiService.getCouponService().getTime(), new ViewCallback()
		{
			
			@Override
			public void onCompleted()
			{
				view.dismissLoading();
			}
			
			@Override
			public void onSuccess(Object object)
			{
				handleResult((BaseResult<Long>) object);
			}
			
			public void handleResult(BaseResult<Long> result)
			{
				if (result != null)
				{
					// The server time goes to showServerTime even after a non-zero code.
					if (result.getCode() != 0)
					{
						view.showToast(result.getMessage());
					}
					
					// The null check keeps longValue from running on a missing time.
					if (result.getData() != null)
					{
						view.showServerTime(result.getData().longValue());
					}
				}
			}
		});
	}
	
	// Stores every subject of the joined paper locally
	private void saveExamSubjects(JoinExamResponse data)
	{
		// data and its subject list must be non-null. With no paper or an empty list nothing is saved.
		if (data.getPaper() == null)
		{
			return;
		}
		List<ExamSubject> subjects = data.getSubjects();
		ExamRepository examRepository = new ExamRepository();
		
		// For example, a paper with id 7 and three subjects gives three OfficialExamSubject
		// records, each holding paperId 7 and one subject.
		for (ExamSubject subject : subjects)
		{
			OfficialExamSubject examSubject = new OfficialExamSubject();
			examSubject.setPaperId(data.getPaper().getId());
			examSubject.setSubjects(subject);
			examRepository.saveOfficialExamSubject(examSubject);
		}
	}
}
