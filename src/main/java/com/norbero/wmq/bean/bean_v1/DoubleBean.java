/*
 * Carries an integer id with its name, read from JSON under either the key "name" or "tag", and
 * passed between Android components as a Parcelable, which Android rebuilds through CREATOR.
 */
package com.norbero.wmq.bean.bean_v1;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class DoubleBean implements Parcelable {
    /**
     * 获取到的名称id
     */
    private int id;
    /**
     * 实际的名称
     */
    @SerializedName(value = "name",alternate = "tag")
    private String name;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads id then name, so this write order must stay the same or the
        // fields come back swapped or corrupt.
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected DoubleBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * Android calls this to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<DoubleBean> CREATOR = new Creator<DoubleBean>() {
        @Override
        public DoubleBean createFromParcel(Parcel source) {
            return new DoubleBean(source);
        }

        @Override
        public DoubleBean[] newArray(int size) {
            return new DoubleBean[size];
        }
    };
}
