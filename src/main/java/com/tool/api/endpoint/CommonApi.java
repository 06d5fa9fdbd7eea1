/*
 * Collects shared request paths under "common/". Most are lookups of reference data such as
 * cities, provinces, tags and banners, plus a few utilities.
 */
package com.tool.api.endpoint;

public interface CommonApi
{
	/**
	 * AuthApi, MemberApi, SettingApi and SpreadApi also keep "common/" paths, so this interface
	 * does not list every route under the prefix.
	 */
	public String getCityData = "common/getCityData";
	public String getBussData = "common/getBussData";
	public String getJobClassData = "common/getJobClassData";
	public String getUserTagData = "common/getUserTagData";
	public String getCompanyTagData = "common/getCompanyTagData";
	public String getJobTagData = "common/getJobTagData";
	public String getProvinceData = "common/getProvinceData";
	public String getArticleComplainData = "common/getArticleComplainData";
	public String getNickAndFace = "common/getNickAndFace";
	public String getJobBanner = "common/getJobBanner";
	public String getSceneData = "common/getSceneData";
	public String getBanners = "common/getBanners";
	public String getAppValue = "common/getAppValue";
	public String getTime = "common/getTime";
	public String getSearchList = "common/getSearchList";
	public String  getShareInfo = "common/getShareInfo";
	public String  judgeUserDefaultInfo = "common/judgeUserDefaultInfo";    //判断用户是否需要在重新选择角色。

	public String  getSensitiveWords = "common/getSensitiveWords";  //敏感词判断

	public String  getMailImages = "common/getMailImages";   //简历邮件

	public String  getMobileAllContacts = "common/getMobileAllContacts";   //获取本机所有的通讯录信息

	public String  getCityId = "common/getCityId"; //地址定位ID查找
}
