/*
 * Question option row tied to its ExamSubject by subjectId. It is Parcelable so it can travel
 * inside a question's option list.
 */
package com.norbero.wmq.bean.grow_up.exam;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 考题选项(key 如 "A", value 为选项内容), 按 subjectId 归属考题
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Options implements Parcelable {

    private Long id;
    private String key;
    private String value;
    private Long subjectId;

    protected Options(Parcel in) {
        // id and subjectId use readValue and writeValue so that null Longs survive; the read order
        // must match writeToParcel field by field.
        id = (Long) in.readValue(Long.class.getClassLoader());
        key = in.readString();
        value = in.readString();
        subjectId = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(key);
        dest.writeString(value);
        dest.writeValue(subjectId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ExamSubject's createTypedArrayList uses this CREATOR to rebuild each option.
     */
    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel in) {
            return new Options(in);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };
}
