/*
 * Carries the paging and filter values of a job search, with Lombok-generated accessors.
 * Parcelable lets an instance pass between Android components, and clone gives a copy to change
 * without touching the source. init resets paging, ids and stamp, copies the session location if
 * one exists, and then calls setDefault to clear the filters. isDefault tests exactly the values
 * setDefault writes, so the two methods must change together.
 */
package com.norbero.wmq.bean.workplace.personal.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbero.wmq.bean.bean_v2.data.LocationData;
import com.norbero.wmq.constant.AppSession;

import lombok.Data;

/**
 * @ClassName GetAllJobPage
 **/
@Data
public class GetAllJobPage implements Parcelable,Cloneable {
    private int toPage;

    //工作年限
    private int workYear;

    //学历
    private int education;

    //公司规模
    private int staffNum;

    //排序
    private int sort;

    //一级分类
    private int classId;

    private int cityId;

    private int workPayStart;

    private int workPayEnd;

    /**
     * Both start as "0", and init replaces them only when AppSession.location is non-null.
     */
    private String longitude = "0";

    private String latitude = "0";

    private String stamp;

    private int hrId;

    public boolean isDefault() {
        // A new instance from the no-arg constructor is not default, because its int fields start
        // at 0, not -1; call init or setDefault first.
        return workYear == -1 && education == -1 && staffNum == -1 && workPayStart == 0 && workPayEnd == 0 && sort == 0;
    }

    public void setDefault() {
        workYear = -1;
        staffNum = -1;
        education = -1;
        sort = 0;
        workPayStart = 0;
        workPayEnd = 0;
    }

    public void init() {
        toPage = 1;
        hrId = 0;
        cityId = 0;
        classId = 0;
        stamp = "";
        // When the session has no location, the coordinates keep whatever values they already had.
        LocationData location = AppSession.location;
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        setDefault();
    }

    public GetAllJobPage(){

    }

    /**
     * Reads fields in the exact order writeToParcel writes them, ints first and then the three
     * strings; any change to one order must be made in the other.
     */
    protected GetAllJobPage(Parcel in) {
        toPage = in.readInt();
        workPayStart = in.readInt();
        workPayEnd = in.readInt();
        workYear = in.readInt();
        education = in.readInt();
        staffNum = in.readInt();
        sort = in.readInt();
        classId = in.readInt();
        hrId = in.readInt();
        cityId = in.readInt();
        longitude = in.readString();
        latitude = in.readString();
        stamp = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(toPage);
        dest.writeInt(workPayStart);
        dest.writeInt(workPayEnd);
        dest.writeInt(workYear);
        dest.writeInt(education);
        dest.writeInt(staffNum);
        dest.writeInt(sort);
        dest.writeInt(classId);
        dest.writeInt(hrId);
        dest.writeInt(cityId);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(stamp);
    }

    public static final Creator<GetAllJobPage> CREATOR = new Creator<GetAllJobPage>() {
        @Override
        public GetAllJobPage createFromParcel(Parcel in) {
            return new GetAllJobPage(in);
        }

        @Override
        public GetAllJobPage[] newArray(int size) {
            return new GetAllJobPage[size];
        }
    };

    @Override
    public GetAllJobPage clone() {
        GetAllJobPage obj;
        try {
            // Makes a shallow field copy; the String fields are shared, which is harmless because
            // Java strings are immutable.
            obj = (GetAllJobPage) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // Since the class implements Cloneable, super.clone does not throw here, so this
            // fallback is not reached in practice.
            obj = this;
        }
        return obj;
    }
}
