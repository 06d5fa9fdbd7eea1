/*
 * Holds friend-relationship request paths under "friends/": checking and sending requests,
 * accepting or refusing them, listing friends, nearby or suggested users, and red-dot flags.
 */
package com.tool.api.endpoint;

public interface FriendsApi
{
    public String isWhetherAddFriends = "friends/isWhetherAddFriends"; //判断是否可以添加好友
    public String addFriends = "friends/addFriends"; //用户添加好友
    /**
     * Accept and refuse are two separate routes. deleteFriendsApply is a third route, which
     * removes the application record.
     */
    public String saveAcceptFriends = "friends/saveAcceptFriends";    //接受好友的申请
    public String  saveRefuseFriends = "friends/saveRefuseFriends";   //拒绝好友的申请
    public String getCommonFriends   = "friends/getCommonFriends";   //获取与非好友的共同好友
    public String getMyFriendsList   = "friends/getMyFriendsList";  //我的好友列表
    /**
     * getNewFriendsApply and getNewFriendsPage carry the same description but are distinct paths,
     * so the two constants are not interchangeable.
     */
    public String getNewFriendsApply = "friends/getNewFriendsApply";  //获取好友申请消息
    public String deleteFriends = "friends/deleteFriends";   //删除好友接口
    public String getNewFriendsPage = "friends/getNewFriendsPage";   //获取好友申请消息
    public String getNearbyUserPage = "friends/getNearbyUserPage";   //获取用户陌生人列表信息
    public String getInterestUser = "friends/getInterestUser";   //查找可能认识的人
    public String getNearbyUserCount = "friends/getNearbyUserCount";   //获取可能认识得人数信息
    public String isNewFriendsRed = "friends/isNewFriendsRed";   //获取好友申请是否开启红点
    public String isMyFriendsRed = "friends/isMyFriendsRed";   //获取我的好友是否开启红点
    public String isMobileMyFriends = "friends/isMobileMyFriends";   //通讯录好友是否可以关注
    public String deleteFriendsApply = "friends/deleteFriendsApply";   //删除好友申请记录
}
