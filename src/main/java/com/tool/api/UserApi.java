/*
 * Declares the user profile, resume, job and company calls as a Retrofit interface. Each call
 * posts a map body to a user/ path relative to the Retrofit base URL and returns an RxJava 1
 * Observable. Work experience, projects and education each get add, edit and delete paths, and
 * company profile parts get separate edit paths. Reply payloads vary: typed beans or lists,
 * String, Object, a Gson JsonObject, or a raw BaseResult with no payload type. No call depends on
 * another at this level; any order comes only from how callers chain the Observables.
 */
package com.tool.api;

import com.google.gson.JsonObject;
import com.norbero.wmq.bean.bean_v1.result.BaseResult;
import com.norbero.wmq.bean.bean_v2.result.GetAllResumePage_V2;
import com.norbero.wmq.bean.bean_v2.result.GetHrRecruitUserInfoBean;
import com.norbero.wmq.bean.bean_v2.result.GetRecruitUserInfoBean;
import com.norbero.wmq.bean.bean_v2.result.JobResult_V2;
import com.norbero.wmq.bean.company.CompanyInfoBean;
import com.norbero.wmq.bean.workplace.ResumeInfoBean;
import com.norbero.wmq.bean.workplace.personal.response.CheckPersonal;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface UserApi {

    /**
     * getProject and getEdu read resume sections back as String payloads. The add, edit and delete
     * calls for the same sections are further down.
     */
    @POST("user/getProject")
    Observable<BaseResult<String>> getProject(@Body Map<String, Object> mMap);

    /**
     * Like getProject, it posts the caller's map unchanged, so the keys selecting which entry to
     * read must already be in it.
     */
    @POST("user/getEdu")
    Observable<BaseResult<String>> getEdu(@Body Map<String, Object> mMap);

    //我的简历-隐藏简历
    @POST("user/hideRecruit")
    Observable<BaseResult<String>> hideRecruit(@Body Map<String, Object> mMap);

    //我的简历-职位收藏
    @POST("user/getJobCollectPage")
    Observable<BaseResult<List<JobResult_V2>>> getJobCollectPage(@Body Map<String, Object> mMap);

    //公司详情头部-编辑公司头部信息
    @POST("user/editCompanyFace")
    Observable<BaseResult<String>> editCompanyFace(@Body Map<String, Object> mMap);

    //我的简历-检查简历
    @POST("user/checkResume")
    Observable<BaseResult<Object>> checkResume(@Body Map<String, Object> mMap);

    //我的公司-检查公司
    @POST("user/checkCompany")
    Observable<BaseResult<Object>> checkCompany(@Body Map<String, Object> mMap);

    //我的简历-发送简历邮箱
    @POST("user/sendResumeEmail")
    Observable<BaseResult<String>> sendResumeEmail(@Body Map<String, Object> mMap);

    //获取聊过我的简历列表
    @POST("user/getChatResumePage")
    Observable<BaseResult<GetAllResumePage_V2>> getChatResumePage(@Body Map<String, Object> mMap);

    /**
     * Replies with a String payload, left to the caller to interpret.
     */
    @POST("user/checkResumeCreate")
    Observable<BaseResult<String>> checkResumeCreate(@Body Map<String, Object> mMap);

    //获取我的工作和简历
    @POST("user/getJobAndResume")
    Observable<BaseResult<Object>> getJobAndResume(@Body Map<String, Object> mMap);

    //检查聊天数上限
    @POST("user/checkMaxChat")
    Observable<BaseResult<String>> checkMaxChat(@Body Map<String, Object> mMap);

    /****************************创建公司 开始******************************/

    // 企业号-当创建过简历后 获取基本信息
    @POST("user/getCompleteResumeData")
    Observable<BaseResult<String>> getCompleteResumeData(@Body Map<String, Object> mMap);

    // 企业号-获取信息完善页面的基本信息
    @POST("user/getCompleteCompanyData")
    Observable<BaseResult<String>> getCompleteCompanyData(@Body Map<String, Object> mMap);

    //企业号-保存信息完善页的基本信息表单
    @POST("user/saveCompleteCompanyInfo")
    Observable<BaseResult<String>> saveCompleteCompanyInfo(@Body Map<String, Object> mMap);

    // 企业号-保存信息完善页的用户信息表单
    @POST("user/saveCompleteCompanyUserInfo")
    Observable<BaseResult<String>> saveCompleteCompanyUserInfo(@Body Map<String, Object> mMap);

    //公司详情页-保存公司的简介信息
    @POST("user/editCompanyContent")
    Observable<BaseResult<String>> editCompanyContent(@Body Map<String, Object> mMap);

    // 公司特色信息
    @POST("user/editCompanyStarText")
    Observable<BaseResult<String>> editCompanyStarText(@Body Map<String, Object> mMap);

    /****************************创建公司 结束******************************/

    @POST("user/checkPersonal")
    Observable<BaseResult<List<CheckPersonal>>> checkPersonal(@Body Map<String, Object> map);

    /**
     * Posts to a path distinct from checkPersonal but yields the same CheckPersonal item type, so
     * both lists parse into one bean.
     */
    @POST("user/checkCompanys")
    Observable<BaseResult<List<CheckPersonal>>> checkCompanys(@Body Map<String, Object> map);


    /**
     * Raw BaseResult: callers get no typed payload after saving.
     */
    @POST("user/savePerfectUserInfo")
    Observable<BaseResult> savePerfectUserInfo(@Body Map<String, Object> map);

    /**
     * The only call here typed with Gson's JsonObject, so callers read fields by name from the
     * tree. editWorkState below writes the state back with a raw reply.
     */
    @POST("user/getWorkState")
    Observable<BaseResult<JsonObject>> getWorkState(@Body Map<String, Object> map);

    /**
     * Pairs with editResumeWorkExp and delResumeWork further down. The caller picks the path, and
     * the map carries any keys identifying the entry.
     */
    @POST("user/addResumeWorkExp")
    Observable<BaseResult<String>> addResumeWorkExp(@Body Map<String, Object> map);

    /**
     * editResumeSenceUrl and editCompanySenceUrl target resume and company separately.
     * removeSenceUrl below has no resume or company prefix in its path, so the path alone does not
     * say which kind it removes.
     */
    @POST("user/editResumeSenceUrl")
    Observable<BaseResult<String>> editResumeSenceUrl(@Body Map<String, Object> map);

    /**
     * Replies with a String payload, like the edit calls around it.
     */
    @POST("user/removeSenceUrl")
    Observable<BaseResult<String>> removeSenceUrl(@Body Map<String, Object> map);

    /**
     * The company counterpart of editResumeSenceUrl, with the same String reply.
     */
    @POST("user/editCompanySenceUrl")
    Observable<BaseResult<String>> editCompanySenceUrl(@Body Map<String, Object> map);

    //编辑简历简介
    @POST("user/editResumeIntro")
    Observable<BaseResult> editResumeIntro(@Body Map<String, Object> map);


    /**
     * Raw BaseResult: like editResumeIntro, editUserFace and editWorkState, it declares no payload
     * type.
     */
    @POST("user/quickEditUser")
    Observable<BaseResult> quickEditUser(@Body Map<String, Object> map);

    //编辑头像接口
    @POST("user/editUserFace")
    Observable<BaseResult> editUserFace(@Body Map<String, Object> map);

    //更新我的求职状态
    @POST("user/editWorkState")
    Observable<BaseResult> editWorkState(@Body Map<String, Object> map);


    //更新项目经验
    @POST("user/editResumePoject")
    Observable<BaseResult<String>> editResumePoject(@Body Map<String, Object> map);

    //获取基本信息
    @POST("user/getRecruitUserInfo")
    Observable<BaseResult<GetRecruitUserInfoBean>> getRecruitUserInfo(@Body Map<String, Object> map);

    //看过我的职位
    @POST("user/getScanedMeJobPage")
    Observable<BaseResult<List<JobResult_V2>>> getScanedMeJobPage(@Body Map<String, Object> map);

    //收藏过我的职位
    @POST("user/getCollectedMeJobPage")
    Observable<BaseResult<List<JobResult_V2>>> getCollectedMeJobPage(@Body Map<String, Object> map);

    //获取聊过我的职位列表
    @POST("user/getChatJobPage")
    Observable<BaseResult<List<JobResult_V2>>> getChatJobPage(@Body Map<String, Object> map);

    //获取我的简历基本信息
    @POST("user/getMyResumeInfo")
    Observable<BaseResult<ResumeInfoBean>> getMyResumeInfo(@Body Map<String, Object> map);

    /**
     * 编辑工作经历
     */
    @POST("user/editResumeWorkExp")
    Observable<BaseResult<String>> editResumeWorkExp(@Body Map<String, Object> json);

    /**
     * 删除工作经历
     */
    @POST("user/delResumeWork")
    Observable<BaseResult<String>> delResumeWork(@Body Map<String, Object> json);

    /**
     * 添加项目经验
     */
    @POST("user/addResumePoject")
    Observable<BaseResult<String>> addResumePoject(@Body Map<String, Object> json);

    /**
     * 删除项目经验
     */
    @POST("user/delResumePoject")
    Observable<BaseResult<String>> delResumePoject(@Body Map<String, Object> json);


    /**
     * AddResumeEducation and EditResumeEducation start with capitals, unlike the lowercase
     * delResumeEducation. The paths are sent exactly as written, so keep their case when editing.
     */
    @POST("user/AddResumeEducation")
    Observable<BaseResult<String>> addResumeEducation(@Body Map<String, Object> mMap);

    /**
     * Counterpart of addResumeEducation. The map must carry whatever identifies the entry, since
     * the path names none.
     */
    @POST("user/EditResumeEducation")
    Observable<BaseResult<String>> editResumeEducation(@Body Map<String, Object> mMap);

    /**
     * Lowercase path, unlike the two education calls above; it also replies with a String payload.
     */
    @POST("user/delResumeEducation")
    Observable<BaseResult<String>> delResumeEducation(@Body Map<String, Object> mMap);

    /**
     * Returns a GetHrRecruitUserInfoBean, a different bean from the one getRecruitUserInfo above
     * returns.
     */
    @POST("user/getHrRecruitUserInfo")
    Observable<BaseResult<GetHrRecruitUserInfoBean>> getHrRecruitUserInfo(@Body Map<String, Object> map);

    /**
     * Returns a typed CompanyInfoBean, while editCompany's reply carries only a String payload,
     * not an updated CompanyInfoBean.
     */
    @POST("user/getCompany")
    Observable<BaseResult<CompanyInfoBean>> getCompany(@Body Map<String, Object> map);

    /**
     * The body map is sent unchanged; the company fields to change come entirely from the caller.
     */
    @POST("user/editCompany")
    Observable<BaseResult<String>> editCompany(@Body Map<String, Object> map);

    /**
     * Replies with a String payload rather than a typed bean.
     */
    @POST("user/getWork")
    Observable<BaseResult<String>> getWork(@Body Map<String, Object> map);
}
