/*
 * Holds the complaint and appeal request paths, all under "complain/". Articles and recruiter
 * users each have their own pair of paths, one for complaint reasons and one for submitting a
 * complaint.
 */
package com.tool.api.endpoint;

public interface ComplainApi
{
    public String addComplain = "complain/addComplain";   //用户投诉
    public String getArticleComplainInfo = "complain/getArticleComplainInfo";  //获取用户投诉原因
    public String addAppeal = "complain/addAppeal";  //提交申诉接口
    public String getUserComplaintType = "complain/getUserComplaintType";  //获取招聘方用户投诉原因
    public String addUserComplaint = "complain/addUserComplaint";  //招聘方用户投诉
}
