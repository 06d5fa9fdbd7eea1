/*
 * Wrong-answer entry tying a userId and a long createTime to one question. getSubject loads that
 * ExamSubject through the attached DaoSession and reloads only when subjectId differs from the key
 * last resolved.
 */
package com.norbero.wmq.bean.grow_up.exam;

import com.norbero.gen.DaoSession;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 错题本: 用户(userId)答错的考题
 */
@Data
@NoArgsConstructor
public class WrongExamSubjects {

    private Long id;
    private String userId;
    private Long subjectId;
    private long createTime;
    private ExamSubject subject;

    /**
     * The subjectId that subject currently matches; null means nothing has been resolved yet.
     */
    private transient Long subject__resolvedKey;
    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    public WrongExamSubjects(Long id, String userId, Long subjectId, long createTime) {
        this.id = id;
        this.userId = userId;
        this.subjectId = subjectId;
        this.createTime = createTime;
    }

    /** To-one relationship, resolved on first access. */
    public ExamSubject getSubject() {
        Long __key = this.subjectId;
        // Example: after a load for key 5, setting subjectId to 9 makes the keys differ, so the
        // next call loads 9. Without a session nothing loads.
        if (daoSession != null && (subject__resolvedKey == null || !subject__resolvedKey.equals(__key))) {
            ExamSubject subjectNew = daoSession.getExamSubjectDao().load(__key);
            synchronized (this) {
                subject = subjectNew;
                subject__resolvedKey = __key;
            }
        }
        return subject;
    }

    public void setSubject(ExamSubject subject) {
        synchronized (this) {
            this.subject = subject;
            // Keeps subjectId in step with the object passed in.
            subjectId = subject == null ? null : subject.getId();
            subject__resolvedKey = subjectId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
