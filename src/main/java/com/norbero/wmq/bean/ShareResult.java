/*
 * Plain holder for a share result such as a scanned code, whose cover, title, descs and link feed
 * ShareBean's constructor. The int constants 1 to 20 label kinds of shared target. They form a
 * numbering separate from ShareBean's byte codes: a course is 1 here but 0x04 there, and an
 * article is 15 here but 0x01 there.
 */
package com.norbero.wmq.bean;

import lombok.Data;

/*
 * 分享的结果，扫码等
 * */
@Data
public class ShareResult {
    private String cover;
    private String title;
    private String descs;
    private String link;

    public static final int TYPE_COURSE = 1;//课程
    public static final int TYPE_LECTURER = 2;//讲师 主播
    public static final int TYPE_AUTHOR = 3;//作者
    public static final int TYPE_TTZ = 4;//投票
    public static final int TYPE_ACTION = 5;//活动
    public static final int TYPE_YQYL = 6;//邀请有礼
    public static final int TYPE_MYQRCODE = 7;//我的二维码
    public static final int TYPE_JOB = 8; //单个职位
    public static final int TYPE_MYRESUME = 9;//我的简历
    public static final int TYPE_RESUME = 10;//扫码他人简历
    public static final int TYPE_EXAM = 11;//考级考试
    public static final int TYPE_RANK = 12;//等级考试
    public static final int TYPE_EXAM_JOIN = 13;//一起考试
    public static final int TYPE_OTHER_PAY = 14;//缴费页
    public static final int TYPE_ARTICLE = 15;//文章
    public static final int TYPE_SECRETARY_PIC = 16;  //图片秘书
    public static final int TYPE_NEWS = 17;  //快讯
    public static final int TYPE_NEWS_FRIEND = 18;  //快讯--添加好友|群
    public static final int TYPE_ADD_FRIEND =19;
    public static final int TYPE_VIP_INVITE_VIDEO =20;  //vip邀请函
}
