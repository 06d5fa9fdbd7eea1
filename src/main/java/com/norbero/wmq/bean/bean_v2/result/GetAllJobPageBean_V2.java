/*
 * Holds one flat record of 27 values (ints and strings) that are filled through setters and read
 * through getters. Several string getters return a fixed placeholder text when the stored value is
 * missing. One group substitutes it on every read and leaves the field alone; the other writes it
 * into a null field the first time it is read. equals and hashCode work from the getter results,
 * while toString and the Parcel code use the raw fields. The Parcel write order and the
 * Parcel-reading constructor's read order must stay identical.
 */
package com.norbero.wmq.bean.bean_v2.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.tool.util.StringUtil;

import java.util.Objects;

/**
 * Implements Android's Parcelable so instances can be flattened into a Parcel and rebuilt through
 * CREATOR.
 */
public class GetAllJobPageBean_V2 implements Parcelable {

    private int jobId;
    /**
     * title, workCity, workYear, hrName and hrCompany never get the placeholder stored in them.
     * Their getters return it on each read whenever StringUtil.isEmpty reports the field empty.
     */
    private String title;
    private String workCity;
    private String workYear;
    /**
     * education, jobHot, hrFace and the four company strings plus the two coordinate strings are
     * filled lazily. Their getters overwrite a null field with the placeholder, but an empty
     * string is kept as it is.
     */
    private String education;
    private String jobHot;
    private String hrFace;
    private String hrName;
    private int hrSex;
    private String hrLoginTime;
    private String hrCompany;
    private String hrPosition;
    private String companyStaffNum;
    private String companyPhase;
    private String companyFinance;
    private String companyTag;
    private String companylongitude;
    private String companylatitude;
    private String kilometre;
    private int replayRate;
    private int payStart;
    private int payEnd;
    private int isAuth;
    private int isVideoShow;
    private int isBindingScene;
    private String sceneUrl;
    private int outher;

    /**
     * Lets a subclass narrow equality. equals calls this on the other object, so an override that
     * accepts only the subclass makes the comparison fail in both directions.
     */
    protected boolean canEqual(Object o) {
        return o instanceof GetAllJobPageBean_V2;
    }

    @Override
    public boolean equals(Object o) {
        // Same reference returns true without calling any getter, so no lazy placeholder gets
        // written.
        if (o == this) {
            return true;
        }
        if (!(o instanceof GetAllJobPageBean_V2)) {
            return false;
        }
        GetAllJobPageBean_V2 other = (GetAllJobPageBean_V2) o;
        // Asks the other side rather than this one, so a.equals(b) and b.equals(a) agree even when
        // one of them is a subclass with its own canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        // Compares through the getters, so placeholder values take part
        return getJobId() == other.getJobId()
                && Objects.equals(getTitle(), other.getTitle())
                && Objects.equals(getWorkCity(), other.getWorkCity())
                && Objects.equals(getWorkYear(), other.getWorkYear())
                && Objects.equals(getEducation(), other.getEducation())
                && Objects.equals(getJobHot(), other.getJobHot())
                && Objects.equals(getHrFace(), other.getHrFace())
                && Objects.equals(getHrName(), other.getHrName())
                && getHrSex() == other.getHrSex()
                && Objects.equals(getHrLoginTime(), other.getHrLoginTime())
                && Objects.equals(getHrCompany(), other.getHrCompany())
                && Objects.equals(getHrPosition(), other.getHrPosition())
                && Objects.equals(getCompanyStaffNum(), other.getCompanyStaffNum())
                && Objects.equals(getCompanyPhase(), other.getCompanyPhase())
                && Objects.equals(getCompanyFinance(), other.getCompanyFinance())
                && Objects.equals(getCompanyTag(), other.getCompanyTag())
                && Objects.equals(getCompanylongitude(), other.getCompanylongitude())
                && Objects.equals(getCompanylatitude(), other.getCompanylatitude())
                && Objects.equals(getKilometre(), other.getKilometre())
                && getReplayRate() == other.getReplayRate()
                && getPayStart() == other.getPayStart()
                && getPayEnd() == other.getPayEnd()
                && getIsAuth() == other.getIsAuth()
                && getIsVideoShow() == other.getIsVideoShow()
                && getIsBindingScene() == other.getIsBindingScene()
                && Objects.equals(getSceneUrl(), other.getSceneUrl())
                && getOuther() == other.getOuther();
    }

    @Override
    public int hashCode() {
        // Seed 1 and multiplier 59, with each value folded in the same order equals compares them.
        // For example, jobId 7 gives 1*59+7 = 66, and a title "abc" (hash 96354) then gives
        // 66*59+96354 = 100248.
        final int prime = 59;
        int result = 1;
        // Int fields are added as they are, so two records that differ only in an int field
        // usually hash apart. The products wrap silently on int overflow, which is harmless for
        // hashing.
        result = result * prime + getJobId();
        result = result * prime + hashOf(getTitle());
        result = result * prime + hashOf(getWorkCity());
        result = result * prime + hashOf(getWorkYear());
        result = result * prime + hashOf(getEducation());
        result = result * prime + hashOf(getJobHot());
        result = result * prime + hashOf(getHrFace());
        result = result * prime + hashOf(getHrName());
        result = result * prime + getHrSex();
        result = result * prime + hashOf(getHrLoginTime());
        result = result * prime + hashOf(getHrCompany());
        result = result * prime + hashOf(getHrPosition());
        result = result * prime + hashOf(getCompanyStaffNum());
        result = result * prime + hashOf(getCompanyPhase());
        result = result * prime + hashOf(getCompanyFinance());
        result = result * prime + hashOf(getCompanyTag());
        result = result * prime + hashOf(getCompanylongitude());
        result = result * prime + hashOf(getCompanylatitude());
        result = result * prime + hashOf(getKilometre());
        result = result * prime + getReplayRate();
        result = result * prime + getPayStart();
        result = result * prime + getPayEnd();
        result = result * prime + getIsAuth();
        result = result * prime + getIsVideoShow();
        result = result * prime + getIsBindingScene();
        result = result * prime + hashOf(getSceneUrl());
        // Uses the same getters as equals, so values made equal by placeholder substitution also
        // hash equally. Calling this can fill lazy fields as a side effect.
        result = result * prime + getOuther();
        return result;
    }

    // A null value hashes to 43
    private static int hashOf(String value) {
        return value == null ? 43 : value.hashCode();
    }

    /**
     * Setters store the value unchecked. Passing null to a lazily filled field such as
     * companyFinance makes its next getter call store the placeholder again.
     */
    public void setCompanyFinance(String companyFinance) {
        this.companyFinance = companyFinance;
    }

    public void setCompanyPhase(String companyPhase) {
        this.companyPhase = companyPhase;
    }

    public void setCompanyStaffNum(String companyStaffNum) {
        this.companyStaffNum = companyStaffNum;
    }

    public void setCompanyTag(String companyTag) {
        this.companyTag = companyTag;
    }

    public void setCompanylatitude(String companylatitude) {
        this.companylatitude = companylatitude;
    }

    public void setCompanylongitude(String companylongitude) {
        this.companylongitude = companylongitude;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setHrCompany(String hrCompany) {
        this.hrCompany = hrCompany;
    }

    public void setHrFace(String hrFace) {
        this.hrFace = hrFace;
    }

    public void setHrLoginTime(String hrLoginTime) {
        this.hrLoginTime = hrLoginTime;
    }

    public void setHrName(String hrName) {
        this.hrName = hrName;
    }

    public void setHrPosition(String hrPosition) {
        this.hrPosition = hrPosition;
    }

    public void setHrSex(int hrSex) {
        this.hrSex = hrSex;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setIsBindingScene(int isBindingScene) {
        this.isBindingScene = isBindingScene;
    }

    public void setIsVideoShow(int isVideoShow) {
        this.isVideoShow = isVideoShow;
    }

    public void setJobHot(String jobHot) {
        this.jobHot = jobHot;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    public void setOuther(int outher) {
        this.outher = outher;
    }

    public void setPayEnd(int payEnd) {
        this.payEnd = payEnd;
    }

    public void setPayStart(int payStart) {
        this.payStart = payStart;
    }

    public void setReplayRate(int replayRate) {
        this.replayRate = replayRate;
    }

    public void setSceneUrl(String sceneUrl) {
        this.sceneUrl = sceneUrl;
    }

    /**
     * An empty or null title is accepted here. getTitle then reports the placeholder while the
     * field itself keeps the value that was set.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }

    /**
     * Plain getters with no substitution. hrLoginTime, hrPosition, kilometre and sceneUrl can
     * therefore come back null, which hashOf maps to 43.
     */
    public int getJobId() {
        return jobId;
    }

    public int getHrSex() {
        return hrSex;
    }

    public String getHrLoginTime() {
        return hrLoginTime;
    }

    public String getHrPosition() {
        return hrPosition;
    }

    public String getKilometre() {
        return kilometre;
    }

    public int getReplayRate() {
        return replayRate;
    }

    public int getPayStart() {
        return payStart;
    }

    public int getPayEnd() {
        return payEnd;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public int getIsVideoShow() {
        return isVideoShow;
    }

    public int getIsBindingScene() {
        return isBindingScene;
    }

    public String getSceneUrl() {
        return sceneUrl;
    }

    public int getOuther() {
        return outher;
    }

    public String getTitle() {
        // The check runs on every call and never writes the field. An object whose title
        // StringUtil.isEmpty reports empty therefore equals one whose title is literally the
        // placeholder text.
        return StringUtil.isEmpty(title) ? "未填写" : title;
    }

    public String getWorkCity() {
        return StringUtil.isEmpty(workCity) ? "未填写" : workCity;
    }

    public String getWorkYear() {
        return StringUtil.isEmpty(workYear) ? "未填写" : workYear;
    }

    public String getEducation() {
        // Only null triggers the fill. After the first call the field holds the placeholder, so
        // toString and writeToParcel show it instead of null from then on.
        if (education == null) {
            education = "未填写";
        }
        return education;
    }

    public String getJobHot() {
        if (jobHot == null) {
            jobHot = "未填写";
        }
        return jobHot;
    }

    public String getHrFace() {
        if (hrFace == null) {
            hrFace = "未填写";
        }
        return hrFace;
    }

    public String getHrName() {
        return StringUtil.isEmpty(hrName) ? "未填写" : hrName;
    }

    public String getHrCompany() {
        return StringUtil.isEmpty(hrCompany) ? "未填写" : hrCompany;
    }

    public String getCompanyStaffNum() {
        if (companyStaffNum == null) {
            companyStaffNum = "未填写";
        }
        return companyStaffNum;
    }

    public String getCompanyPhase() {
        if (companyPhase == null) {
            companyPhase = "未填写";
        }
        return companyPhase;
    }

    public String getCompanyFinance() {
        if (companyFinance == null) {
            companyFinance = "未填写";
        }
        return companyFinance;
    }

    public String getCompanyTag() {
        if (companyTag == null) {
            companyTag = "未填写";
        }
        return companyTag;
    }

    public String getCompanylongitude() {
        if (companylongitude == null) {
            companylongitude = "未填写";
        }
        return companylongitude;
    }

    public String getCompanylatitude() {
        if (companylatitude == null) {
            companylatitude = "未填写";
        }
        return companylatitude;
    }

    @Override
    public String toString() {
        // Reads fields directly, so it shows null for lazy fields that no getter has touched yet.
        // It leaves out hrSex, hrLoginTime, isAuth, isVideoShow, isBindingScene, sceneUrl and
        // outher.
        return "GetAllJobPageBean_V2{" +
                "jobId=" + jobId +
                ", title='" + title + '\'' +
                ", workCity='" + workCity + '\'' +
                ", workYear='" + workYear + '\'' +
                ", education='" + education + '\'' +
                ", jobHot='" + jobHot + '\'' +
                ", hrFace='" + hrFace + '\'' +
                ", hrName='" + hrName + '\'' +
                ", hrCompany='" + hrCompany + '\'' +
                ", hrPosition='" + hrPosition + '\'' +
                ", companyStaffNum='" + companyStaffNum + '\'' +
                ", companyPhase='" + companyPhase + '\'' +
                ", companyFinance='" + companyFinance + '\'' +
                ", companyTag='" + companyTag + '\'' +
                ", companylongitude='" + companylongitude + '\'' +
                ", companylatitude='" + companylatitude + '\'' +
                ", kilometre='" + kilometre + '\'' +
                ", replayRate=" + replayRate +
                ", payStart=" + payStart +
                ", payEnd=" + payEnd +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero tells the Parcelable framework that the written data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the 27 fields in a fixed order, and the Parcel constructor must read them back in
        // exactly this order and with the same types. Inserting, removing or reordering a line
        // here without the matching change there shifts every later value.
        dest.writeInt(this.jobId);
        // Raw fields are written, not getter results. A null string travels as null through
        // Parcel.writeString and readString, and placeholders appear only if a lazy getter already
        // stored them.
        dest.writeString(this.title);
        dest.writeString(this.workCity);
        dest.writeString(this.workYear);
        dest.writeString(this.education);
        dest.writeString(this.jobHot);
        dest.writeString(this.hrFace);
        dest.writeString(this.hrName);
        dest.writeInt(this.hrSex);
        dest.writeString(this.hrLoginTime);
        dest.writeString(this.hrCompany);
        dest.writeString(this.hrPosition);
        dest.writeString(this.companyStaffNum);
        dest.writeString(this.companyPhase);
        dest.writeString(this.companyFinance);
        dest.writeString(this.companyTag);
        dest.writeString(this.companylongitude);
        dest.writeString(this.companylatitude);
        dest.writeString(this.kilometre);
        dest.writeInt(this.replayRate);
        dest.writeInt(this.payStart);
        dest.writeInt(this.payEnd);
        dest.writeInt(this.isAuth);
        dest.writeInt(this.isVideoShow);
        dest.writeInt(this.isBindingScene);
        dest.writeString(this.sceneUrl);
        dest.writeInt(this.outher);
    }

    /**
     * Mirror of writeToParcel: each read consumes the next value of the type written at the same
     * position.
     */
    protected GetAllJobPageBean_V2(Parcel in) {
        this.jobId = in.readInt();
        this.title = in.readString();
        this.workCity = in.readString();
        this.workYear = in.readString();
        this.education = in.readString();
        this.jobHot = in.readString();
        this.hrFace = in.readString();
        this.hrName = in.readString();
        this.hrSex = in.readInt();
        this.hrLoginTime = in.readString();
        this.hrCompany = in.readString();
        this.hrPosition = in.readString();
        this.companyStaffNum = in.readString();
        this.companyPhase = in.readString();
        this.companyFinance = in.readString();
        this.companyTag = in.readString();
        this.companylongitude = in.readString();
        this.companylatitude = in.readString();
        this.kilometre = in.readString();
        this.replayRate = in.readInt();
        this.payStart = in.readInt();
        this.payEnd = in.readInt();
        this.isAuth = in.readInt();
        this.isVideoShow = in.readInt();
        this.isBindingScene = in.readInt();
        this.sceneUrl = in.readString();
        this.outher = in.readInt();
    }

    /**
     * The Parcelable framework looks up this static field by name to rebuild instances, so it has
     * to stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<GetAllJobPageBean_V2> CREATOR = new Parcelable.Creator<GetAllJobPageBean_V2>() {
        @Override
        public GetAllJobPageBean_V2 createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which keeps the read order in one place.
            return new GetAllJobPageBean_V2(source);
        }

        @Override
        public GetAllJobPageBean_V2[] newArray(int size) {
            // Returns an array of the requested size whose elements all start as null. The
            // framework fills it when unparcelling arrays of this type.
            return new GetAllJobPageBean_V2[size];
        }
    };
}
