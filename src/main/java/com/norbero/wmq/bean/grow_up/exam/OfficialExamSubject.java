/*
 * Links a paper number to one question by subjectId. getSubjects loads that ExamSubject through
 * the attached DaoSession and caches it against the key it was loaded for, so a changed subjectId
 * causes a new load on the next call.
 */
package com.norbero.wmq.bean.grow_up.exam;

import com.norbero.gen.DaoSession;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 试卷(paperId)所含考题, subjectId 指向题库中的 ExamSubject
 */
@Data
@NoArgsConstructor
public class OfficialExamSubject {

    private Long id;
    private int paperId;
    private Long subjectId;
    private ExamSubject subjects;

    /**
     * The key that subjects was last loaded or set for; a mismatch with subjectId marks the cached
     * object stale.
     */
    private transient Long subjects__resolvedKey;
    /** Used to resolve relations. */
    private transient DaoSession daoSession;

    public OfficialExamSubject(Long id, int paperId, Long subjectId) {
        this.id = id;
        this.paperId = paperId;
        this.subjectId = subjectId;
    }

    /** To-one relationship, resolved on first access. */
    public ExamSubject getSubjects() {
        Long __key = this.subjectId;
        if (daoSession != null && (subjects__resolvedKey == null || !subjects__resolvedKey.equals(__key))) {
            // The load runs outside the lock; the result and its key are then stored together
            // under synchronized.
            ExamSubject subjectsNew = daoSession.getExamSubjectDao().load(__key);
            synchronized (this) {
                subjects = subjectsNew;
                subjects__resolvedKey = __key;
            }
        }
        return subjects;
    }

    public void setSubjects(ExamSubject subjects) {
        synchronized (this) {
            this.subjects = subjects;
            // Example: for a subject with id 7, subjectId and the resolved key both become 7, so
            // getSubjects returns it without a query.
            subjectId = subjects == null ? null : subjects.getId();
            subjects__resolvedKey = subjectId;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }
}
