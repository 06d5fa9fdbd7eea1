/*
 * Gathers paths for the personal résumé (work experience, projects, education, intro, face, job
 * state), company pages and HR details. It also covers checks for missing profile data and lists
 * of who viewed, collected or chatted. Every value shares the "user/" prefix.
 */
package com.tool.api.endpoint;

public interface UserApi
{
    public String getProject = "user/getProject";   //获取用户项目数据
    public String getEdu = "user/getEdu";  //获取用户教育经历数据
    public String hideRecruit = "user/hideRecruit";    //转为隐藏招聘信息状态
    public String getJobCollectPage = "user/getJobCollectPage";    //获取收藏的职位列表
    public String  editCompanyFace = "user/editCompanyFace";   //编辑公司LOGO
    public String  checkResume = "user/checkResume";           //判断简历信息是否缺失
    public String  checkCompany = "user/checkCompany";          //判断企业信息是否缺失
    public String  sendResumeEmail = "user/sendResumeEmail";   //发送简历到邮箱
    public String  getChatResumePage = "user/getChatResumePage";      //沟通的简历列表
    public String  checkResumeCreate = "user/checkResumeCreate";      //转发简历信息的缺失项
    public String  getJobAndResume = "user/getJobAndResume";          //我的求职记录
    public String checkMaxChat = "user/checkMaxChat";          //沟通数量是否打到上限
    public String  getCompleteResumeData = "user/getCompleteResumeData";  //完善个人信息升级版
    public String  getCompleteCompanyData = "user/getCompleteCompanyData";  //上次提交的公司认证信息
    public String  saveCompleteCompanyInfo = "user/saveCompleteCompanyInfo";  //公司信息完善--保存公司信息
    public String  saveCompleteCompanyUserInfo = "user/saveCompleteCompanyUserInfo";  //HR信息完善--保存公司信息
    public String  editCompanyContent = "user/editCompanyContent";  //编辑公司简介
    public String  editCompanyStarText = "user/editCompanyStarText";  //编辑HR一句话介绍
    public String  checkPersonal = "user/checkPersonal";  //查看是否填写过个人用户信息--小程序
    /**
     * checkCompanys differs from checkCompany by one letter and points to a separate path.
     */
    public String  checkCompanys = "user/checkCompanys";  //公司用户信息--小程序
    public String  savePerfectUserInfo = "user/savePerfectUserInfo";  //公司过完善的信息--小程序用户完善个人信息


    /**
     * Work experience, projects and education each use separate add, edit and delete paths, for
     * example addResumeWorkExp, editResumeWorkExp and delResumeWork.
     */
    public String    addResumeWorkExp = "user/addResumeWorkExp";

    /**
     * This résumé scene-URL pair (editResumeSenceUrl, removeSenceUrl) sits next to
     * editCompanySenceUrl, the company variant.
     */
    public String    editResumeSenceUrl = "user/editResumeSenceUrl";

    public String    removeSenceUrl = "user/removeSenceUrl";


    public  String  editCompanySenceUrl = "user/editCompanySenceUrl";

    public String  editResumeIntro  = "user/editResumeIntro";   //编辑简历工作经验和个人介绍

    public String quickEditUser = "user/quickEditUser";   //修改简历期望

    public String   editUserFace  = "user/editUserFace";   //修改个人头像
    public String    editWorkState    = "user/editWorkState";   //修改用户求职状态
    public String    editResumePoject    = "user/editResumePoject";   //编辑项目
    /**
     * getRecruitUserInfo and getHrRecruitUserInfo are separate routes, one for the user side and
     * one for the HR side.
     */
    public String    getRecruitUserInfo   = "user/getRecruitUserInfo";    //获取用户信息
    public String    getScanedMeJobPage  = "user/getScanedMeJobPage";    //谁看过我的求职信息
    public String    getCollectedMeJobPage  = "user/getCollectedMeJobPage";   //谁收藏过我的求职信息
    public String  getChatJobPage  = "user/getChatJobPage";    //沟通过我的


    public String    getMyResumeInfo  = "user/getMyResumeInfo";    //编辑简历，获取简历信息
    public String    getWorkState  = "user/getWorkState";   // 修改求职状态，获取用户求职状态


    public String    editResumeWorkExp = "user/editResumeWorkExp";   //修改简历工作经验
    public String    delResumeWork = "user/delResumeWork";   //删除简历工作经验

    public String    addResumePoject  = "user/addResumePoject";   //新增项目经验
    public String    delResumePoject  = "user/delResumePoject";   //删除项目经验

    /**
     * The last segment here starts with a capital letter, unlike the field name, so the value
     * cannot be made by adding the prefix to the field name. editResumeEducation does the same,
     * while delResumeEducation stays lower case.
     */
    public String    addResumeEducation  = "user/AddResumeEducation";   //新增教育经历
    public String    editResumeEducation  = "user/EditResumeEducation";   //修改教育经历
    public String    delResumeEducation  = "user/delResumeEducation";   //删除教育经历


    public String    getHrRecruitUserInfo  = "user/getHrRecruitUserInfo";   //获取hr信息


    //公司主页
    public String    getCompany   = "user/getCompany";   //公司详情

    /**
     * getCompany, editCompany and getWork back the company home page. editCompany is a separate
     * route from editCompanyContent, editCompanyFace and editCompanyStarText, which change single
     * parts.
     */
    public String    editCompany   = "user/editCompany";   //修改公司首页信息

    public String    getWork   = "user/getWork";   //招聘中的职位信息
}
