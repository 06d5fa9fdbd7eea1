/*
 * Holds recruiting paths for jobs, résumés and filters under "recruit/", with getFilterId as the
 * single exception under "user/". Filters are added, edited and deleted through separate paths.
 * Job and résumé lists come in browse and search variants.
 */
package com.tool.api.endpoint;

public interface RecruitApi
{
    public String editJobFilter = "recruit/editJobFilter";  //修改职位过滤设置
    public String getCompanyResumeCollectPage = "recruit/getCompanyResumeCollectPage";  //获取收藏的简历列表
    public String openChatting = "recruit/openChatting";  //开启沟通
    public String replyChatting = "recruit/replyChatting";  //回话
    /**
     * getFilterId and getNewJobIdOrFilterId carry the same description but use different prefixes,
     * "user/" and "recruit/", so they are distinct routes.
     */
    public String getFilterId = "user/getFilterId";  //过滤信息id
    public String getNewJobIdOrFilterId = "recruit/getNewJobIdOrFilterId";  //过滤信息id
    public String getAdapterForDay = "recruit/getAdapterForDay";  //一天内重新提交的适配信息
    /**
     * The New suffix is in both the field name and the path, here and in setJobStateNew. This
     * interface declares no addJob, editJob or setJobState constants without the suffix.
     */
    public String addJobNew = "recruit/addJobNew";  //添加招聘信息new
    public String editJobNew = "recruit/editJobNew";  //修改招聘信息new
    public String getJobFilterPage = "recruit/getJobFilterPage";  //过滤招聘信息列表
    public String getAllJobPage = "recruit/getAllJobPage";  //根据过滤条件获取所有公司招聘信息列表
    public String getAllResumePage = "recruit/getAllResumePage";  //根据过滤条件获取所有简历面板
    public String searchJobInfosPage = "recruit/searchJobInfosPage";  //搜索公司招聘信息列表
    public String searchResumeInfosPage = "recruit/searchResumeInfosPage";  //根据过滤条件获取所有简历面板搜索
    public String addJobFilter = "recruit/addJobFilter";  //添加筛选信息
    public String delJobFilter = "recruit/delJobFilter";  //删除筛选信息
    public String getJobInfo = "recruit/getJobInfo";  //小程序获取招聘信息
    public String getResumeInfo = "recruit/getResumeInfo";  //获取简历信息
    public String getHotSearchCompanys = "recruit/getHotSearchCompanys";  //获取热门公司
    public String getHotSearchJobs = "recruit/getHotSearchJobs"; //获取热门职位
    /**
     * Collecting has a check, add and remove triple for résumés (isCollectResume, collectResume,
     * cancelCollectResume) and for jobs (isCollectJob, collectJob, cancelCollectJob). The job
     * check is declared last in the interface.
     */
    public String collectJob = "recruit/collectJob"; //用户收藏招聘信息
    public String cancelCollectJob = "recruit/cancelCollectJob"; //用户取消收藏招聘信息
    public String setJobStateNew = "recruit/setJobStateNew"; //设置职位状态
    public String getMyJobPage = "recruit/getMyJobPage"; //运营端我的招聘面板列表
    public String getMyJobList = "recruit/getMyJobList"; //运营端我的招聘
    public String updateBaseDisplayState = "recruit/updateBaseDisplayState"; //运营端乐聘会通过后是否显示招聘符号设置
    public String getMyJobInfo = "recruit/getMyJobInfo"; //获取招聘信息
    public String getScanMyJobResumePage = "recruit/getScanMyJobResumePage"; //查看我发布招聘的用户
    public String getCollectMyJobResumePage = "recruit/getCollectMyJobResumePage"; //收藏我发布招聘的用户
    public String isCollectResume = "recruit/isCollectResume"; //判断是否收藏简历
    public String collectResume = "recruit/collectResume";  //收藏简历
    public String cancelCollectResume = "recruit/cancelCollectResume";  //取消简历收藏
    public String isCollectJob = "recruit/isCollectJob";  //是否收藏职位

}
