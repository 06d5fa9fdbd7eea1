/*
 * Declares Retrofit endpoints for the exam flow: subjects and courses, practice and formal exam
 * entry, the paper's questions, submission, personal exam status and history, the rank list, and
 * exam comments. Each POSTs a Map body and returns an Observable of BaseResult with a typed
 * response model. The exception is submitComment, whose raw BaseResult carries no typed data.
 * Nothing here orders the calls. joinTestExam and joinExam share JoinExamResponse, so one handler
 * can serve both.
 */
package com.tool.api;

import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.grow_up.exam.ExamSubject;
import com.norbero.wmq.bean.grow_up.exam.response.CommentResponse;
import com.norbero.wmq.bean.grow_up.exam.response.ExamInfoResponse;
import com.norbero.wmq.bean.grow_up.exam.response.GetCourses;
import com.norbero.wmq.bean.grow_up.exam.response.JingMaoTimeResponse;
import com.norbero.wmq.bean.grow_up.exam.response.JoinExamResponse;
import com.norbero.wmq.bean.grow_up.exam.response.MyExamStatResponse;
import com.norbero.wmq.bean.grow_up.exam.response.MyExamsResponse;
import com.norbero.wmq.bean.grow_up.exam.response.RankListResponse;
import com.norbero.wmq.bean.grow_up.exam.response.SubmitExamResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ExamApi {
    /**
     * Returns the subjects as a typed list; an empty list means the server sent none.
     */
    @POST("exam/getAllSubjects")
    Observable<BaseResult<List<ExamSubject>>> getAllSubjects(@Body Map<String, Object> stringObjectMap);

    @POST("exam/getJingmaoTime")
    Observable<BaseResult<JingMaoTimeResponse>> getJingmaoTime(@Body Map<String, Object> stringObjectMap);

    /**
     * Raw BaseResult, so callers get no typed payload back, only the result wrapper.
     */
    @POST("exam/submitComment")
    Observable<BaseResult> submitComment(@Body Map<String, Object> stringObjectMap);

    /**
     * Comments decode straight into CommentResponse items, so a change to that model changes how
     * this reply is read.
     */
    @POST("exam/getComments")
    Observable<BaseResult<List<CommentResponse>>> getComments(@Body Map<String, Object> stringObjectMap);


    /**
     * Submission decodes into SubmitExamResponse. Each subscription resends the submission, so
     * retries repeat it on the server.
     */
    @POST("exam/submitExam")
    Observable<BaseResult<SubmitExamResponse>> submitExam(@Body Map<String, Object> stringObjectMap);

    /**
     * 排行榜
     */
    @POST("exam/getRankList")
    Observable<BaseResult<RankListResponse>> getRankList(@Body Map<String, Object> stringObjectMap);


    /**
     * 考试试卷题目
     */
    @POST("exam/getExamInfo")
    Observable<BaseResult<ExamInfoResponse>> getExamInfo(@Body Map<String, Object> stringObjectMap);


    /**
     * 我的考试
     */
    @POST("exam/getMyExams")
    Observable<BaseResult<List<MyExamsResponse>>> getMyExams(@Body Map<String, Object> stringObjectMap);


    /**
     * 查我的考试状态
     */
    @POST("exam/getMyExamStat")
    Observable<BaseResult<MyExamStatResponse>> getMyExamStat(@Body Map<String, Object> stringObjectMap);


    /**
     * 参加 模拟考试
     */
    @POST("exam/joinTestExam")
    Observable<BaseResult<JoinExamResponse>> joinTestExam(@Body Map<String, Object> stringObjectMap);


    /**
     * 参加 正式考试
     */
    @POST("exam/joinExam")
    Observable<BaseResult<JoinExamResponse>> joinExam(@Body Map<String, Object> stringObjectMap);

    /**
     * 获取课程列表
     */
    @POST("exam/getCourses")
    Observable<BaseResult<GetCourses>> getCourses(@Body Map<String, Object> stringObjectMap);


}
