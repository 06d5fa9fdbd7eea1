/*
 * Holds one comment as plain fields: the comment itself, its author, a replied-to user, praise
 * state and a type code. It moves between Android components as a Parcelable, with writeToParcel
 * and the private Parcel constructor handling the same 15 fields in the same order. Lombok
 * supplies setters, equals, hashCode and toString.
 */
package com.norbero.wmq.bean.find.circle;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class NewsCommentBean implements Parcelable{

    private int id;
    private int trendId;
    private String content;
    private int reUserId;
    private int reUserRole;
    private String reUserName;
    private int userId;
    private int userRole;
    private String userName;
    private int type;

    private String fullName;
    private String position;
    private int praiseNum;
    private int isPraise;
    private String face;

    /**
     * Sets only type; every int field stays 0 and every String stays null until the setters are
     * used.
     */
    public NewsCommentBean(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getTrendId() {
        return trendId;
    }

    public String getContent() {
        return content;
    }

    public int getReUserId() {
        return reUserId;
    }

    public int getReUserRole() {
        return reUserRole;
    }

    public String getReUserName() {
        return reUserName;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserRole() {
        return userRole;
    }

    public String getUserName() {
        return userName;
    }

    public int getType() {
        return type;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPosition() {
        return position;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public String getFace() {
        return face;
    }

    /**
     * Private, yet reachable because CREATOR is an anonymous class nested inside this class. The
     * reads mirror writeToParcel field for field; a mismatch silently misassigns every value that
     * follows.
     */
    private NewsCommentBean(Parcel in) {
        id = in.readInt();
        trendId = in.readInt();
        content = in.readString();
        reUserId = in.readInt();
        reUserRole = in.readInt();
        reUserName = in.readString();
        userId = in.readInt();
        userRole = in.readInt();
        userName = in.readString();
        type = in.readInt();
        fullName = in.readString();
        position = in.readString();
        praiseNum = in.readInt();
        isPraise = in.readInt();
        face = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is the parcel layout: id, trendId, content, the three reply fields, the
     * three author fields, type, then fullName, position, praiseNum, isPraise and face.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(trendId);
        dest.writeString(content);
        dest.writeInt(reUserId);
        dest.writeInt(reUserRole);
        dest.writeString(reUserName);
        dest.writeInt(userId);
        dest.writeInt(userRole);
        dest.writeString(userName);
        dest.writeInt(type);
        dest.writeString(fullName);
        dest.writeString(position);
        dest.writeInt(praiseNum);
        dest.writeInt(isPraise);
        dest.writeString(face);
    }

    /**
     * Android finds this field by name to rebuild comments. newArray returns null-filled arrays of
     * the requested size.
     */
    public static final Creator<NewsCommentBean> CREATOR = new Creator<NewsCommentBean>() {
        @Override
        public NewsCommentBean createFromParcel(Parcel in) {
            return new NewsCommentBean(in);
        }

        @Override
        public NewsCommentBean[] newArray(int size) {
            return new NewsCommentBean[size];
        }
    };
}
