/*
 * Exam question that the DAO layer loads from the local database and that can also travel through
 * a Parcel. The options are fetched lazily through the DaoSession attached by __setDaoSession,
 * then cached. The Parcel constructor reads the fields back in exactly the order writeToParcel
 * writes them.
 */
package com.norbero.wmq.bean.grow_up.exam;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbero.gen.DaoSession;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 考题(题库), 选项存于 Options 表
 */
@Data
@NoArgsConstructor
public class ExamSubject implements Parcelable {

    private String subject;
    private String answer;
    private int type;
    private int isDelete;
    private Long id;
    private int rank;
    private String title;
    private String skill;
    private String pic;
    private String explain;
    /**
     * Stays null until getOptions loads it, unless the object was rebuilt from a Parcel.
     */
    private List<Options> options;

    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    /**
     * Takes only the stored columns; options stay null until getOptions or a Parcel fills them.
     */
    public ExamSubject(String subject, String answer, int type, int isDelete, Long id, int rank, String title,
                       String skill, String pic, String explain) {
        this.subject = subject;
        this.answer = answer;
        this.type = type;
        this.isDelete = isDelete;
        this.id = id;
        this.rank = rank;
        this.title = title;
        this.skill = skill;
        this.pic = pic;
        this.explain = explain;
    }

    /** To-many relationship, resolved on first access from the options table. */
    public List<Options> getOptions() {
        // With no session attached, as after new or Parcel creation, no query runs and the current
        // value, possibly null, is returned.
        if (options == null && daoSession != null) {
            // The query runs outside the lock. If two threads query at once, the re-check inside
            // synchronized keeps only the first list stored.
            List<Options> optionsNew = daoSession.getOptionsDao()._queryExamSubject_Options(id);
            synchronized (this) {
                if (options == null) {
                    options = optionsNew;
                }
            }
        }
        return options;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    protected ExamSubject(Parcel in) {
        subject = in.readString();
        answer = in.readString();
        type = in.readInt();
        isDelete = in.readInt();
        // readValue pairs with writeValue, so a null id survives the round trip.
        id = (Long) in.readValue(Long.class.getClassLoader());
        rank = in.readInt();
        title = in.readString();
        skill = in.readString();
        pic = in.readString();
        explain = in.readString();
        // createTypedArrayList rebuilds each option with Options.CREATOR and returns null when a
        // null list was written.
        options = in.createTypedArrayList(Options.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subject);
        dest.writeString(answer);
        dest.writeInt(type);
        dest.writeInt(isDelete);
        dest.writeValue(id);
        dest.writeInt(rank);
        dest.writeString(title);
        dest.writeString(skill);
        dest.writeString(pic);
        dest.writeString(explain);
        // Uses getOptions rather than the field, so an attached session loads the options before
        // they are written.
        dest.writeTypedList(getOptions());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExamSubject> CREATOR = new Creator<ExamSubject>() {
        @Override
        public ExamSubject createFromParcel(Parcel in) {
            return new ExamSubject(in);
        }

        @Override
        public ExamSubject[] newArray(int size) {
            return new ExamSubject[size];
        }
    };
}
