/*
 * Maps UserExamSubjectAnswer entities to the user_exam_subject_answer table, which has an id key,
 * a required user id and an optional answer text. Writes bind slots 1–3 and reads use cursor
 * offsets 0–2, in the same order as createTable and the Property ordinals. When the DAO is built
 * with a DaoSession, attachEntity gives that session to the entities the DAO handles, so each one
 * holds a session reference.
 */
package com.norbero.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbero.wmq.bean.grow_up.exam.UserExamSubjectAnswer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "user_exam_subject_answer".
 */
public class UserExamSubjectAnswerDao extends AbstractDao<UserExamSubjectAnswer, Long> {

    public static final String TABLENAME = "user_exam_subject_answer";

    /**
     * Properties of entity UserExamSubjectAnswer.
     */
    public static class Properties {
        /**
         * Ordinals 0–2 equal the cursor offsets; USER_ID is the only data column declared NOT
         * NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Answer = new Property(2, String.class, "answer", false, "ANSWER");
    }

    /**
     * Set only by the two-argument constructor; it stays null when the DAO is built from a config
     * alone.
     */
    private DaoSession daoSession;

    public UserExamSubjectAnswerDao(DaoConfig config) {
        super(config);
    }

    public UserExamSubjectAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without AUTOINCREMENT, SQLite may reuse the id of the highest deleted row. USER_ID NOT
        // NULL rejects rows that have no user.
        db.execSQL("CREATE TABLE " + constraint + "\"user_exam_subject_answer\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT NOT NULL ," + // 1: userId
                "\"ANSWER\" TEXT);"); // 2: answer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_exam_subject_answer\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserExamSubjectAnswer entity) {
        // Resets every slot to NULL so nothing carries over from the previous entity bound to this
        // reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // userId is bound without a null check: it must be non-null, both for the NOT NULL column
        // and for bindString.
        stmt.bindString(2, entity.getUserId());

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(3, answer);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserExamSubjectAnswer entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Same non-null precondition on userId as in the other overload.
        stmt.bindString(2, entity.getUserId());

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(3, answer);
        }
    }

    @Override
    protected final void attachEntity(UserExamSubjectAnswer entity) {
        // The base attach runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserExamSubjectAnswer readEntity(Cursor cursor, int offset) {
        // userId is read without isNull because the column is NOT NULL.
        UserExamSubjectAnswer entity = new UserExamSubjectAnswer(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // answer
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserExamSubjectAnswer entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Same column positions as the constructor path; only answer may come back null.
        entity.setUserId(cursor.getString(offset + 1));
        entity.setAnswer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserExamSubjectAnswer entity, long rowId) {
        // Writes the new row id back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserExamSubjectAnswer entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserExamSubjectAnswer entity) {
        // Needs a non-null entity; a null id means the entity is not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
