package com.norbero.wmq.bean.grow_up.exam;

import com.tool.util.StringUtil;
import com.norbero.gen.DaoSession;
import com.norbero.gen.ExamSubjectDao;
import com.norbero.gen.UserExamSubjectAnswerDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToOne;

/**
 * 用户答题情况表
 */
@Entity(nameInDb = "user_exam_subject_answer")
public class UserExamSubjectAnswer {

    @Id
    private Long id;
    @NotNull
    private String userId;//用户ID

    private String answer;

    @ToOne(joinProperty = "id")
    private ExamSubject subject;

    @Generated(hash = 2060530134)
    public UserExamSubjectAnswer(Long id, @NotNull String userId, String answer) {
        this.id = id;
        this.userId = userId;
        this.answer = answer;
    }

    @Generated(hash = 1227719652)
    public UserExamSubjectAnswer() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAnswer() {
        return StringUtil.isEmpty(answer) ? "" : (answer = answer.replaceAll("[\\s\\u00A0]+$","")); //去除字符串尾部空格
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Generated(hash = 1695566739)
    private transient Long subject__resolvedKey;

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 743085874)
    public ExamSubject getSubject() {
        Long __key = this.id;
        if (subject__resolvedKey == null || !subject__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ExamSubjectDao targetDao = daoSession.getExamSubjectDao();
            ExamSubject subjectNew = targetDao.load(__key);
            synchronized (this) {
                subject = subjectNew;
                subject__resolvedKey = __key;
            }
        }
        return subject;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 939259173)
    public void setSubject(ExamSubject subject) {
        synchronized (this) {
            this.subject = subject;
            id = subject == null ? null : subject.getId();
            subject__resolvedKey = id;
        }
    }

    /**
     * Delete this object from the database.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Refresh this object from the database. Only properties that are represented as columns are
     * refreshed. Properties representing relations ({@link ToOne}, {@link ToMany}) are set to null.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Update this object in the database.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Used to resolve relations. */
    @Generated(hash = 531249620)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 38856895)
    private transient UserExamSubjectAnswerDao myDao;

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 540186278)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getUserExamSubjectAnswerDao() : null;
    }

}
