/*
 * Carries one resume record so Android can pass it between components in a Parcel, with Lombok's
 * @Data supplying getters, setters, equals, hashCode and toString. writeToParcel flattens the
 * fields in a fixed order. CREATOR rebuilds an object through the Parcel constructor, which reads
 * the same fields back in that same order and with the same types.
 */
package com.norbero.wmq.bean.bean_v2.result;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class GetResumeBean_V2 implements Parcelable {

    private int id;
    private int filterId;
    private String name;
    private String face;
    private int gender;
    private int age;
    private String workyear;
    private String education;
    private String tel;
    private String email;
    private String startext;
    private String tag;
    private String askposition;
    private String askMark;
    private String wroktype;
    private String workcity;
    private int workPayStart;
    private int workPayEnd;
    private int viewNum;
    private String state;
    private int isVideoShow;
    private int isBindingScene;
    private String sceneUrl;
    private long birthday;
    private int outher;

    @Override
    public int describeContents() {
        // Returns 0 because every field is an int, long or String, so the parcel never carries
        // file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly, since
        // a parcel holds no field names. Adding, moving or retyping one field on only one side
        // shifts every later value.
        dest.writeInt(this.id);
        dest.writeInt(this.filterId);
        dest.writeString(this.name);
        dest.writeString(this.face);
        dest.writeInt(this.gender);
        dest.writeInt(this.age);
        dest.writeString(this.workyear);
        dest.writeString(this.education);
        dest.writeString(this.tel);
        dest.writeString(this.email);
        dest.writeString(this.startext);
        dest.writeString(this.tag);
        dest.writeString(this.askposition);
        dest.writeString(this.askMark);
        dest.writeString(this.wroktype);
        dest.writeString(this.workcity);
        dest.writeInt(this.workPayStart);
        dest.writeInt(this.workPayEnd);
        dest.writeInt(this.viewNum);
        dest.writeString(this.state);
        dest.writeInt(this.isVideoShow);
        dest.writeInt(this.isBindingScene);
        dest.writeString(this.sceneUrl);
        // birthday is the only long, so it must be read back with readLong; an int read here would
        // misalign outher.
        dest.writeLong(this.birthday);
        dest.writeInt(this.outher);
    }

    public GetResumeBean_V2() {
    }

    /**
     * writeString and readString both accept null, so null strings survive the round trip as null.
     */
    protected GetResumeBean_V2(Parcel in) {
        this.id = in.readInt();
        this.filterId = in.readInt();
        this.name = in.readString();
        this.face = in.readString();
        this.gender = in.readInt();
        this.age = in.readInt();
        this.workyear = in.readString();
        this.education = in.readString();
        this.tel = in.readString();
        this.email = in.readString();
        this.startext = in.readString();
        this.tag = in.readString();
        this.askposition = in.readString();
        this.askMark = in.readString();
        this.wroktype = in.readString();
        this.workcity = in.readString();
        this.workPayStart = in.readInt();
        this.workPayEnd = in.readInt();
        this.viewNum = in.readInt();
        this.state = in.readString();
        this.isVideoShow = in.readInt();
        this.isBindingScene = in.readInt();
        this.sceneUrl = in.readString();
        this.birthday = in.readLong();
        this.outher = in.readInt();
    }

    /**
     * Android finds this field by its name, so it must stay public, static, final and named
     * CREATOR.
     */
    public static final Creator<GetResumeBean_V2> CREATOR = new Creator<GetResumeBean_V2>() {
        @Override
        public GetResumeBean_V2 createFromParcel(Parcel source) {
            return new GetResumeBean_V2(source);
        }

        @Override
        public GetResumeBean_V2[] newArray(int size) {
            // Returns an array of nulls of the given size, which the platform fills itself.
            return new GetResumeBean_V2[size];
        }
    };
}
