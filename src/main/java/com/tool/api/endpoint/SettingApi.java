/*
 * Collects account-setting paths from five prefixes. "setting/" covers mobile numbers, hidden
 * companies and passwords, "common/" SMS codes and "user/" video résumés; "recruit/" and
 * "secretary/" hold a few lookups.
 */
package com.tool.api.endpoint;

public interface SettingApi
{
    public String saveUserActionMobile = "setting/saveUserActionMobile";
    public String batchCheckMobile = "setting/batchCheckMobile";
    public String addHideCompany = "setting/addHideCompany";
    public String delHideCompany = "setting/delHideCompany";
    public String getHideCompanys = "setting/getHideCompanys";

    public String changeMobile = "setting/changeMobile";
    public String changePwd = "setting/changePwd";

    /**
     * Four SMS paths sit here: sendSms, sendSmsMsg, sendSmsByImgCode and checkSms, each a distinct
     * "common/" route.
     */
    public String sendSms = "common/sendSms";
    public String sendSmsMsg = "common/sendSmsMsg"; //发送短信验证码
    public String sendSmsByImgCode = "common/sendSmsByImgCode"; //短信验证码
    public String checkSms = "common/checkSms";
    public String uploadVideo = "user/uploadVideo"; //上传视频简历
    public String getJobDefInfo = "recruit/getJobDefInfo"; //获取发布招聘的信息

    public String deleteVideo = "user/deleteVideo"; //删除视频简历

    public String getMyAdvantage = "recruit/getMyAdvantage"; //获取我的优势
    public String updateSecretaryCallback = "secretary/updateSecretaryCallback"; //更新助手回调
}
