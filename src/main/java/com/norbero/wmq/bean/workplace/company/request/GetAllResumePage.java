/*
 * Carries resume-list filter values to the server and moves them between Android components as a
 * Parcelable. init resets paging, city, class and stamp, then calls setDefault, which sets pay,
 * experience and education to -1 and sort to 0; isDefault tests for that same combination. clone
 * normally returns a shallow field copy, so changing the copy's fields leaves the original
 * untouched.
 */
package com.norbero.wmq.bean.workplace.company.request;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 筛选条件传递给服务器
 */
@Data
@EqualsAndHashCode
@NoArgsConstructor
public class GetAllResumePage implements Parcelable ,Cloneable{
    /**
     * Android calls this to rebuild instances from a Parcel.
     */
    public static final Creator<GetAllResumePage> CREATOR = new Creator<GetAllResumePage>() {
        @Override
        public GetAllResumePage createFromParcel(Parcel in) {
            return new GetAllResumePage(in);
        }

        @Override
        public GetAllResumePage[] newArray(int size) {
            return new GetAllResumePage[size];
        }
    };

    private int toPage;
    private int workPay;//工作薪水
    private int workYear;//工作经验
    private int education;//学历
    private int sort;  //排序方式
    private int cityId;//城市ID
    private int classId;//工作类别
    private String stamp;

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order mixes up
     * the values.
     */
    protected GetAllResumePage(Parcel in) {
        toPage = in.readInt();
        workPay = in.readInt();
        workYear = in.readInt();
        education = in.readInt();
        sort = in.readInt();
        cityId = in.readInt();
        classId = in.readInt();
        stamp = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(toPage);
        dest.writeInt(workPay);
        dest.writeInt(workYear);
        dest.writeInt(education);
        dest.writeInt(sort);
        dest.writeInt(cityId);
        dest.writeInt(classId);
        dest.writeString(stamp);
    }

    @Override
    public GetAllResumePage clone(){
        GetAllResumePage getAllResumePage = null;
        try {
            getAllResumePage = (GetAllResumePage) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // If cloning fails, the same instance is returned, so later edits to the "copy" also
            // change the original.
            getAllResumePage = this;
        }
        return getAllResumePage;
    }

    /**
     * A fresh no-arg instance holds 0 in every int field, so this returns false until setDefault
     * or init runs; toPage, cityId, classId and stamp never affect the result.
     */
    public boolean isDefault() {
        if (workYear == -1 &&
                education == -1 &&
                workPay == -1 &&
                sort ==0) {
            return true;
        } else {
            return false;
        }
    }

    public void setDefault() {
        workYear = -1;
        workPay = -1;
        education = -1;
        sort =0;
    }

    public void init() {
        toPage = 1;
        cityId = 0;
        classId = 0;
        stamp = "";
        setDefault();
    }
}
