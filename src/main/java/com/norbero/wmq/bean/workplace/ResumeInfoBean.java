/*
 * Holds one person's resume: profile fields, pay range, video-resume state, and four lists of
 * work, education, project and certificate entries. The outer class and the work, education and
 * project entries travel between Android components through Parcel, and all of them also implement
 * Java serialization. Each Parcelable class writes its fields in a fixed order and reads them back
 * in that same order in a protected Parcel constructor, which its static CREATOR calls.
 * getSenceUrl rewrites the stored address the first time it holds a query, and canShowVideo
 * combines two status fields into one yes/no answer.
 */
package com.norbero.wmq.bean.workplace;

import android.os.Parcel;
import android.os.Parcelable;

import com.tool.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 简历信息
 */
@Data
public class ResumeInfoBean implements Parcelable,Serializable{
    private int userid;
    /**
     * 用户名
     */
    private String truename;
    /**
     * 头像
     */
    private String face;
    /**
     * 个性签名
     */
    private String state;
    /**
     * 性别
     */
    private int gender;
    /**
     * 居住地
     */
    private String livePlace;
    /**
     * 开始工作年份
     */
    private int startWorkYear;
    private String startext;
    /**
     * 工作类
     */
    private String classTitle;
    /**
     * 工作分类
     */
    private String businessId;
    /**
     * 工资起
     */
    private int workPayStart;
    /**
     * 工资止
     */
    private int workPayEnd;
    /**
     * 展厅地址
     */
    private String senceUrl;
    /**
     * 学历
     */
    private int educationId;
    private String educationTxt;
    /**
     * 简历被浏览次数
     */
    private int viewResumeNum;
    /**
     * 简历被收藏次数
     */
    private int collectResumeNum;
    /**
     * 删除状态
     */
    private int isDelete;
    private String tag;
    /**
     * 聊天状态
     */
    private int chatState;
    /**
     * 是否允许查看视频简历
     */
    private int isShowVideo;
    /**
     * 视频简历地址
     */
    private String videoUrl;
    /**
     * 视频状态
     */
    private int videoState;
    private String videoThum;
    /**
     * Each of these four lists is parceled with writeList and rebuilt as an ArrayList by the
     * Parcel constructor, so a list that was null when written comes back as an empty list, not
     * null.
     */
    private List<ResumeWorkBean> resumeWork;
    private List<ResumeEducationBean> resumeEducation;
    private List<ResumeProjectBean> resumeProject;
    private List<ResumeCertificateBean> resumeCertificate;

    public String getSenceUrl(){
        // 带参数的地址改写为静态页面地址
        if (!StringUtil.isEmpty(senceUrl)&&senceUrl.contains("?")){
            // The limit of -1 keeps trailing empty pieces, so "page?" gives ["page", ""]. Once a
            // "?" has been found there are at least two pieces, and split[1] exists.
            String[] split = senceUrl.split("[?]", -1);
            senceUrl = split[0] + split[1] + ".html";
        }
        return senceUrl;
    }

    /**
     * 判断是否可以显示视频简历
     */
    public boolean canShowVideo(){
        // Both values must match exactly. isShowVideo 1 with videoState 2 gives false, and so does
        // isShowVideo 0 with videoState 3.
        return isShowVideo == 1 && videoState == 3;

    }

    @Data
    public static class ResumeWorkBean implements Parcelable,Serializable{
        private int resumeWorkId;
        private int companyBussId;
        /**
         * 工作行业类别
         */
        private String companyBussTxt;
        private String company;
        /**
         * 职位
         */
        private String position;
        /**
         * 工作类型
         */
        private String workTag;
        private String content;
        /**
         * 开始时间
         */
        private String beginTime;
        /**
         * 结束时间
         */
        private String endTime;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Two ints followed by seven strings. The Parcel constructor reads them back in exactly
         * this sequence, and inserting or reordering a field on one side only shifts every later
         * value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.resumeWorkId);
            dest.writeInt(this.companyBussId);
            dest.writeString(this.companyBussTxt);
            dest.writeString(this.company);
            dest.writeString(this.position);
            dest.writeString(this.workTag);
            dest.writeString(this.content);
            dest.writeString(this.beginTime);
            dest.writeString(this.endTime);
        }

        /**
         * This mirrors writeToParcel field for field. A string written as null is read back as
         * null.
         */
        protected ResumeWorkBean(Parcel in) {
            this.resumeWorkId = in.readInt();
            this.companyBussId = in.readInt();
            this.companyBussTxt = in.readString();
            this.company = in.readString();
            this.position = in.readString();
            this.workTag = in.readString();
            this.content = in.readString();
            this.beginTime = in.readString();
            this.endTime = in.readString();
        }

        /**
         * Android finds this public static final field by name when unparceling a ResumeWorkBean,
         * for example as an entry of the outer resumeWork list. newArray supplies typed arrays of
         * the requested size.
         */
        public static final Parcelable.Creator<ResumeWorkBean> CREATOR = new Parcelable.Creator<ResumeWorkBean>() {
            @Override
            public ResumeWorkBean createFromParcel(Parcel source) {
                return new ResumeWorkBean(source);
            }

            @Override
            public ResumeWorkBean[] newArray(int size) {
                return new ResumeWorkBean[size];
            }
        };
    }

    /**
     * One education entry, parceled as an int, two strings, an int and three strings. As with the
     * work entry, its only constructor takes a Parcel.
     */
    @Data
    public static class ResumeEducationBean implements Parcelable,Serializable{
        private int resumeEductationId;
        private String college;
        private String major;
        private int educationId;
        private String educationTxt;
        private String beginTime;
        private String endTime;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The int and string writes must stay in this order, because the constructor below reads
         * them positionally.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.resumeEductationId);
            dest.writeString(this.college);
            dest.writeString(this.major);
            dest.writeInt(this.educationId);
            dest.writeString(this.educationTxt);
            dest.writeString(this.beginTime);
            dest.writeString(this.endTime);
        }

        protected ResumeEducationBean(Parcel in) {
            this.resumeEductationId = in.readInt();
            this.college = in.readString();
            this.major = in.readString();
            this.educationId = in.readInt();
            this.educationTxt = in.readString();
            this.beginTime = in.readString();
            this.endTime = in.readString();
        }

        /**
         * This is looked up by name when resumeEducation entries are read back with this class's
         * loader.
         */
        public static final Parcelable.Creator<ResumeEducationBean> CREATOR = new Parcelable.Creator<ResumeEducationBean>() {
            @Override
            public ResumeEducationBean createFromParcel(Parcel source) {
                return new ResumeEducationBean(source);
            }

            @Override
            public ResumeEducationBean[] newArray(int size) {
                return new ResumeEducationBean[size];
            }
        };
    }

    /**
     * One project entry, parceled as one int followed by seven strings.
     */
    @Data
    public static class ResumeProjectBean implements Parcelable,Serializable{
        private int projectId;
        /**
         * 项目名称
         */
        private String project;
        /**
         * 项目角色
         */
        private String workRole;
        private String cotent;
        /**
         * 项目链接
         */
        private String projectURL;

        /**
         * 项目成果
         */
        private String projetResult;
        /**
         * 项目开始时间
         */
        private String beginTime;
        /**
         * 项目结束时间
         */
        private String endTime;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order matches the constructor below, including the two time fields last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.projectId);
            dest.writeString(this.project);
            dest.writeString(this.workRole);
            dest.writeString(this.cotent);
            dest.writeString(this.projectURL);
            dest.writeString(this.projetResult);
            dest.writeString(this.beginTime);
            dest.writeString(this.endTime);
        }

        protected ResumeProjectBean(Parcel in) {
            this.projectId = in.readInt();
            this.project = in.readString();
            this.workRole = in.readString();
            this.cotent = in.readString();
            this.projectURL = in.readString();
            this.projetResult = in.readString();
            this.beginTime = in.readString();
            this.endTime = in.readString();
        }

        public static final Parcelable.Creator<ResumeProjectBean> CREATOR = new Parcelable.Creator<ResumeProjectBean>() {
            @Override
            public ResumeProjectBean createFromParcel(Parcel source) {
                return new ResumeProjectBean(source);
            }

            @Override
            public ResumeProjectBean[] newArray(int size) {
                return new ResumeProjectBean[size];
            }
        };
    }

    /**
     * This class implements only Serializable, so inside the outer writeList its entries go
     * through Java serialization instead of Parcelable. With no constructor declared, it keeps the
     * default no-argument one.
     */
    @Data
    public static class ResumeCertificateBean implements Serializable {
        private int certificateId;
        /**
         * Typed as Object, so any value can be assigned, but it must be serializable at runtime
         * for the certificate list to be written.
         */
        private Object cetificate;
        private String pic;
        private String makeTime;
    }


    /**
     * Returning 0 declares that the parceled data contains no file descriptors. Each nested
     * Parcelable class returns the same value.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the reading constructor field for field, because a Parcel carries
     * no field names. senceUrl is written in whatever form the field currently holds,
     * rewritten or not.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userid);
        dest.writeString(this.truename);
        dest.writeString(this.face);
        dest.writeString(this.state);
        dest.writeInt(this.gender);
        dest.writeString(this.livePlace);
        dest.writeInt(this.startWorkYear);
        dest.writeString(this.startext);
        dest.writeString(this.classTitle);
        dest.writeString(this.businessId);
        dest.writeInt(this.workPayStart);
        dest.writeInt(this.workPayEnd);
        dest.writeString(this.senceUrl);
        dest.writeInt(this.educationId);
        dest.writeString(this.educationTxt);
        dest.writeInt(this.viewResumeNum);
        dest.writeInt(this.collectResumeNum);
        dest.writeInt(this.isDelete);
        dest.writeString(this.tag);
        dest.writeInt(this.chatState);
        dest.writeInt(this.isShowVideo);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.videoState);
        dest.writeString(this.videoThum);
        // writeList writes a count followed by each element's value. A null list is written as -1,
        // which readList treats as no elements.
        dest.writeList(this.resumeWork);
        dest.writeList(this.resumeEducation);
        dest.writeList(this.resumeProject);
        // The certificate entries are not Parcelable, so each one is written through
        // writeSerializable.
        dest.writeList(this.resumeCertificate);
    }

    /**
     * Reads every field in the order writeToParcel wrote it. A Parcel produced before a field was
     * added or moved would misalign all later values.
     */
    protected ResumeInfoBean(Parcel in) {
        this.userid = in.readInt();
        this.truename = in.readString();
        this.face = in.readString();
        this.state = in.readString();
        this.gender = in.readInt();
        this.livePlace = in.readString();
        this.startWorkYear = in.readInt();
        this.startext = in.readString();
        this.classTitle = in.readString();
        this.businessId = in.readString();
        this.workPayStart = in.readInt();
        this.workPayEnd = in.readInt();
        // Whatever was written is kept as is. If the sender never called getSenceUrl, this may
        // still contain the "?" form until the getter runs here.
        this.senceUrl = in.readString();
        this.educationId = in.readInt();
        this.educationTxt = in.readString();
        this.viewResumeNum = in.readInt();
        this.collectResumeNum = in.readInt();
        this.isDelete = in.readInt();
        this.tag = in.readString();
        this.chatState = in.readInt();
        this.isShowVideo = in.readInt();
        this.videoUrl = in.readString();
        this.videoState = in.readInt();
        this.videoThum = in.readString();
        // readList appends into an existing list, so each list is created first. The class loader
        // lets Parcel resolve the nested class when it rebuilds the entries.
        this.resumeWork = new ArrayList<ResumeWorkBean>();
        in.readList(this.resumeWork, ResumeWorkBean.class.getClassLoader());
        this.resumeEducation = new ArrayList<ResumeEducationBean>();
        in.readList(this.resumeEducation, ResumeEducationBean.class.getClassLoader());
        this.resumeProject = new ArrayList<ResumeProjectBean>();
        in.readList(this.resumeProject, ResumeProjectBean.class.getClassLoader());
        // The class loader is passed here as well, so the nested class can be resolved when the
        // certificates are deserialized.
        this.resumeCertificate = new ArrayList<ResumeCertificateBean>();
        in.readList(this.resumeCertificate, ResumeCertificateBean.class.getClassLoader());
    }

    /**
     * Android uses this public static final field when a ResumeInfoBean is read from a Parcel,
     * such as from Intent extras or a Bundle.
     */
    public static final Parcelable.Creator<ResumeInfoBean> CREATOR = new Parcelable.Creator<ResumeInfoBean>() {
        @Override
        public ResumeInfoBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which reads the fields in the order they
            // were written.
            return new ResumeInfoBean(source);
        }

        @Override
        public ResumeInfoBean[] newArray(int size) {
            return new ResumeInfoBean[size];
        }
    };
}
