/*
 * Holds one news item as a flat set of fields: its content, map position, linked object, counters,
 * flags and author details. The item can be passed between Android components as a Parcelable.
 * writeToParcel writes the scalar fields in a fixed sequence, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence. setData lets an existing instance take
 * the latest counters and flags from another instance without replacing its identity or content.
 */
package com.norbero.wmq.bean.find.circle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class NewsBean implements Parcelable{
    protected int id;
    protected String content;
    protected String mapAddress;
    protected String mapX;
    protected String mapY;
    protected int showMap;
    protected int linkObjType;
    protected String linkObjPic;
    protected String linkObjTitle;
    protected String linkObjValue;
    protected int objNum;
    protected int userId;
    protected int userRole;
    protected int shareNum;
    protected int praiseNum;
    protected int commentNum;
    protected long time;
    protected String createTime;
    protected String timeStr;
    protected int isPraise;
    protected int isCollect;
    protected int isUser;
    protected String name;
    protected String face;
    protected String fullName;
    protected String position;
    protected int objType;

    protected List<ObjMapBean> objMap;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getMapAddress() {
        return mapAddress;
    }

    public String getMapX() {
        return mapX;
    }

    public String getMapY() {
        return mapY;
    }

    public int getShowMap() {
        return showMap;
    }

    public int getLinkObjType() {
        return linkObjType;
    }

    public String getLinkObjPic() {
        return linkObjPic;
    }

    public String getLinkObjTitle() {
        return linkObjTitle;
    }

    public String getLinkObjValue() {
        return linkObjValue;
    }

    public int getObjNum() {
        return objNum;
    }

    public int getUserId() {
        return userId;
    }

    public int getUserRole() {
        return userRole;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public long getTime() {
        return time;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsUser() {
        return isUser;
    }

    public String getName() {
        return name;
    }

    public String getFace() {
        return face;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPosition() {
        return position;
    }

    public int getObjType() {
        return objType;
    }

    public List<ObjMapBean> getObjMap() {
        return objMap;
    }

    /**
     * Copies only shareNum, praiseNum, commentNum, isPraise and isCollect from data; id, content,
     * author and objMap stay as they were. A null data throws NullPointerException on the first
     * getter call.
     */
    public void setData(NewsBean data) {
        shareNum = data.getShareNum();
        praiseNum = data.getPraiseNum();
        commentNum = data.getCommentNum();
        isPraise = data.getIsPraise();
        isCollect = data.getIsCollect();
    }

    /**
     * Treats only the value 1 as collected: 1 returns true, while 0, 2 or -1 all return false.
     */
    public boolean isCollect(){
        return this.isCollect == 1;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so a swapped or missing read shifts every later field onto the wrong value.
     */
    protected NewsBean(Parcel in) {
        id = in.readInt();
        content = in.readString();
        mapAddress = in.readString();
        mapX = in.readString();
        mapY = in.readString();
        showMap = in.readInt();
        linkObjType = in.readInt();
        linkObjPic = in.readString();
        linkObjTitle = in.readString();
        linkObjValue = in.readString();
        objNum = in.readInt();
        userId = in.readInt();
        userRole = in.readInt();
        shareNum = in.readInt();
        praiseNum = in.readInt();
        commentNum = in.readInt();
        // The only 64-bit value in the sequence; a readInt here would misalign all the fields
        // after it.
        time = in.readLong();
        createTime = in.readString();
        timeStr = in.readString();
        isPraise = in.readInt();
        isCollect = in.readInt();
        isUser = in.readInt();
        name = in.readString();
        face = in.readString();
        fullName = in.readString();
        position = in.readString();
        objType = in.readInt();
    }

    /**
     * Returns 0 because the written data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 27 values and leaves out objMap. Any field added here needs a matching read at the
     * same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeString(mapAddress);
        dest.writeString(mapX);
        dest.writeString(mapY);
        dest.writeInt(showMap);
        dest.writeInt(linkObjType);
        dest.writeString(linkObjPic);
        dest.writeString(linkObjTitle);
        dest.writeString(linkObjValue);
        dest.writeInt(objNum);
        dest.writeInt(userId);
        dest.writeInt(userRole);
        dest.writeInt(shareNum);
        dest.writeInt(praiseNum);
        dest.writeInt(commentNum);
        dest.writeLong(time);
        dest.writeString(createTime);
        dest.writeString(timeStr);
        dest.writeInt(isPraise);
        dest.writeInt(isCollect);
        dest.writeInt(isUser);
        dest.writeString(name);
        dest.writeString(face);
        dest.writeString(fullName);
        dest.writeString(position);
        dest.writeInt(objType);
    }

    /**
     * Android looks up this public static final field named CREATOR to rebuild instances.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel in) {
            return new NewsBean(in);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };

}
