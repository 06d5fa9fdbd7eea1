/*
 * Holds one job posting with its company and recruiter details, and passes it between Android
 * components as a Parcel. Lombok generates most accessors, but two getters are written by hand:
 * one rewrites the share link when read, and one falls back to the business field. A Parcel is
 * read by position, so writeToParcel and the Parcel constructor must handle the same fields in the
 * same order and with the same types. ReadJobInfo appends its view, auth and video fields after
 * the parent's, so the parent's sequence always comes first in the stream.
 */
package com.norbero.wmq.bean.workplace;

import android.os.Parcel;
import android.os.Parcelable;

import com.tool.util.StringUtil;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok skips generating any accessor that is already written below. It adds no constructor here
 * because an explicit one exists, so the Parcel constructor is the only one.
 */
@Data
public class JobInfoBean implements Parcelable {

    private String title; // "", // 职位名称
    private String classTitle; // "", // 职位分类
    private int payStart; // 13000, // 薪资范围开始
    private int payEnd; // 17000, // 薪资范围结束
    private String workCity; // "", // 工作城市
    private String workYear; // "", // 工作年限
    private String education; // "", // 学历
    private String jobHot; // "", // 标签,逗
    private String jobRequire;
    private String jobInfo;
    private int hruserid;
    private String face; // "",
    private String truename;
    private String position; // "",
    private String companytitle; // "有限公司",
    private String business; // "",
    private String businessStr; // "",
    private int count; // 1, (最多几人)
    private String sceneurl; //分享链接
    private String content; // "", // 分享的简介
    private String starText;//"//"74%”,不够25显示“25%
    private String staffNum;// 人数
    private String website;//网址,
    private String fullName;//公司全称,
    private String address;//公司地址
    private String finance;// 融资状态
    private String slogan;// 公司宣传语

    private String longitude;//经度
    private String latitude;//纬度

    private String createTime;
    private int authLicense;// 认证状态(0:未认证; 1:已认证)
    private int collectNum; //收藏人数
    private int viewNum;//"浏览人数
    private int isExpress;//是否精品职位 (0:不是 , 1:是),
    private int displayState;//""职位状态 (0:未开放; 1:已开放),
    private int replayRate;// 42, // 简历回复率,
    private int classId;// int, // 职位类型id
    private int workCityId;// 子城市id
    private int workYearintId;//工作经验
    private int educationintId;//学历
    private int businessId;//行业
    private String businessTitle;//行业名称
    private int hrSex;// 性别 0 1
    private int chatState;// 是否可聊天,


    /**
     * The rewrite is stored back into the field, so a second call finds no '?' and returns the
     * same string. Only the first two pieces are joined: "a?b?c" gives "ab.html". writeToParcel
     * reads the field directly, so a parcel carries the rewritten form only if this getter ran
     * first.
     */
    public String getSceneurl() {
        // "page?query" becomes "pagequery.html"
        if (!StringUtil.isEmpty(sceneurl) && sceneurl.contains("?")) {
            // The '?' is wrapped in a character class because a bare ? is a regex quantifier.
            // Limit -1 keeps a trailing empty piece, so "page?" still yields two elements and
            // becomes "page.html".
            String[] ss = sceneurl.split("[?]", -1);
            sceneurl = ss[0] + ss[1] + ".html";
        }
        return sceneurl;
    }

    /**
     * Falls back to the business getter when StringUtil.isEmpty reports businessStr empty. That
     * getter may itself return null.
     */
    public String getBusinessStr() {
        return StringUtil.isEmpty(businessStr) ? getBusiness() : businessStr;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here must line up one-for-one with a read in the Parcel constructor. Adding,
        // removing or reordering a field on one side alone shifts every later value.
        dest.writeString(this.title);
        dest.writeString(this.classTitle);
        dest.writeInt(this.payStart);
        dest.writeInt(this.payEnd);
        dest.writeString(this.workCity);
        dest.writeString(this.workYear);
        dest.writeString(this.education);
        dest.writeString(this.jobHot);
        dest.writeString(this.jobRequire);
        dest.writeString(this.jobInfo);
        dest.writeInt(this.hruserid);
        dest.writeString(this.face);
        dest.writeString(this.truename);
        dest.writeString(this.position);
        dest.writeString(this.companytitle);
        dest.writeString(this.business);
        dest.writeString(this.businessStr);
        dest.writeInt(this.count);
        dest.writeString(this.sceneurl);
        dest.writeString(this.content);
        dest.writeString(this.starText);
        dest.writeString(this.staffNum);
        dest.writeString(this.website);
        dest.writeString(this.fullName);
        dest.writeString(this.address);
        dest.writeString(this.finance);
        dest.writeString(this.slogan);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.createTime);
        dest.writeInt(this.authLicense);
        dest.writeInt(this.collectNum);
        dest.writeInt(this.viewNum);
        dest.writeInt(this.isExpress);
        dest.writeInt(this.displayState);
        dest.writeInt(this.replayRate);
        dest.writeInt(this.classId);
        dest.writeInt(this.workCityId);
        dest.writeInt(this.workYearintId);
        dest.writeInt(this.educationintId);
        dest.writeInt(this.businessId);
        dest.writeString(this.businessTitle);
        dest.writeInt(this.hrSex);
        dest.writeInt(this.chatState);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. A String read where an
     * int was written would corrupt every field after it.
     */
    protected JobInfoBean(Parcel in) {
        this.title = in.readString();
        this.classTitle = in.readString();
        this.payStart = in.readInt();
        this.payEnd = in.readInt();
        this.workCity = in.readString();
        this.workYear = in.readString();
        this.education = in.readString();
        this.jobHot = in.readString();
        this.jobRequire = in.readString();
        this.jobInfo = in.readString();
        this.hruserid = in.readInt();
        this.face = in.readString();
        this.truename = in.readString();
        this.position = in.readString();
        this.companytitle = in.readString();
        this.business = in.readString();
        this.businessStr = in.readString();
        this.count = in.readInt();
        this.sceneurl = in.readString();
        this.content = in.readString();
        this.starText = in.readString();
        this.staffNum = in.readString();
        this.website = in.readString();
        this.fullName = in.readString();
        this.address = in.readString();
        this.finance = in.readString();
        this.slogan = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.createTime = in.readString();
        this.authLicense = in.readInt();
        this.collectNum = in.readInt();
        this.viewNum = in.readInt();
        this.isExpress = in.readInt();
        this.displayState = in.readInt();
        this.replayRate = in.readInt();
        this.classId = in.readInt();
        this.workCityId = in.readInt();
        this.workYearintId = in.readInt();
        this.educationintId = in.readInt();
        this.businessId = in.readInt();
        this.businessTitle = in.readString();
        this.hrSex = in.readInt();
        this.chatState = in.readInt();
    }

    /**
     * Android uses this to rebuild a JobInfoBean from a parcel. newArray only allocates an array
     * of nulls.
     */
    public static final Creator<JobInfoBean> CREATOR = new Creator<JobInfoBean>() {
        @Override
        public JobInfoBean createFromParcel(Parcel source) {
            return new JobInfoBean(source);
        }

        @Override
        public JobInfoBean[] newArray(int size) {
            return new JobInfoBean[size];
        }
    };

    /**
     * callSuper makes equals and hashCode also compare the parent's fields, so two ReadJobInfo
     * with equal video data but different jobs are not equal.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class ReadJobInfo extends JobInfoBean implements Parcelable {
        private int jobviewcount;//浏览人数
        private int jobcollectcount;//收藏人数
        private int isAuth;//当前用户是否认证 (0: 否; 1: 是)
        private int isShowVideo;
        private String videoUrl;
        private String videoThum;
        private int videoState;

        /**
         * Both conditions must hold: isShowVideo 1 with videoState 2 gives false, and isShowVideo
         * 0 with videoState 3 also gives false.
         */
        public boolean canShowVideo() {
            return isShowVideo == 1 && videoState == 3;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parent's fields are written first, to match the constructor below, which calls
            // super(in) before reading its own.
            super.writeToParcel(dest, flags);
            dest.writeInt(this.jobviewcount);
            dest.writeInt(this.jobcollectcount);
            dest.writeInt(this.isAuth);
            dest.writeInt(this.isShowVideo);
            dest.writeString(this.videoUrl);
            dest.writeString(this.videoThum);
            dest.writeInt(this.videoState);
        }
        /**
         * This hides the parent's CREATOR, so unparceling through ReadJobInfo.CREATOR yields the
         * subclass with the extra fields. Using the parent's CREATOR on this stream would leave
         * the trailing fields unread.
         */
        public static final Creator<ReadJobInfo> CREATOR = new Creator<ReadJobInfo>() {
            @Override
            public ReadJobInfo createFromParcel(Parcel source) {
                return new ReadJobInfo(source);
            }

            @Override
            public ReadJobInfo[] newArray(int size) {
                return new ReadJobInfo[size];
            }
        };
        protected ReadJobInfo(Parcel in) {
            // super(in) must consume every parent field before these reads start, which keeps the
            // stream positions aligned with writeToParcel.
            super(in);
            this.jobviewcount = in.readInt();
            this.jobcollectcount = in.readInt();
            this.isAuth = in.readInt();
            this.isShowVideo = in.readInt();
            this.videoUrl = in.readString();
            this.videoThum = in.readString();
            this.videoState = in.readInt();
        }
    }
}
