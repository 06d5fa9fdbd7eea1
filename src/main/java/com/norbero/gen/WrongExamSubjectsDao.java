/*
 * Maps WrongExamSubjects entities to WRONG_EXAM_SUBJECTS. The table holds an autoincrement id, an
 * optional user id and subject id, and a required CREATE_TIME number. Bind slots 1–4 and cursor
 * offsets 0–3 follow the createTable column order and the Property ordinals, so any column change
 * must touch all of them. createTime is bound and read without null handling, while unset nullable
 * fields become NULL. With a DaoSession, attachEntity passes that session to the entities it
 * handles.
 */
package com.norbero.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbero.wmq.bean.grow_up.exam.WrongExamSubjects;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WRONG_EXAM_SUBJECTS".
 */
public class WrongExamSubjectsDao extends AbstractDao<WrongExamSubjects, Long> {

    public static final String TABLENAME = "WRONG_EXAM_SUBJECTS";

    /**
     * Properties of entity WrongExamSubjects.
     */
    public static class Properties {
        /**
         * Ordinals 0–3 equal the cursor offsets used by both readEntity methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property SubjectId = new Property(2, Long.class, "subjectId", false, "SUBJECT_ID");
        /**
         * The primitive long type matches the NOT NULL CREATE_TIME column, so the value never goes
         * through a null case.
         */
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
    }

    /**
     * Stays null when the one-argument constructor is used; otherwise attachEntity gives it to
     * entities.
     */
    private DaoSession daoSession;

    public WrongExamSubjectsDao(DaoConfig config) {
        super(config);
    }

    public WrongExamSubjectsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating an existing table does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps ids from being reused. Only CREATE_TIME is NOT NULL; USER_ID and
        // SUBJECT_ID accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WRONG_EXAM_SUBJECTS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"SUBJECT_ID\" INTEGER," + // 2: subjectId
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 3: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WRONG_EXAM_SUBJECTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WrongExamSubjects entity) {
        // Clearing resets every slot to NULL so values from the previous entity on this reused
        // statement do not leak.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so SQLite generates the row id.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            // An unset userId leaves slot 2 NULL.
            stmt.bindString(2, userId);
        }

        Long subjectId = entity.getSubjectId();
        if (subjectId != null) {
            // An unset subjectId leaves slot 3 NULL.
            stmt.bindLong(3, subjectId);
        }
        // Always bound, since the value has no null case.
        stmt.bindLong(4, entity.getCreateTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WrongExamSubjects entity) {
        // Raw SQLiteStatement variant; it must bind the same four slots as the overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        Long subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(3, subjectId);
        }
        stmt.bindLong(4, entity.getCreateTime());
    }

    @Override
    protected final void attachEntity(WrongExamSubjects entity) {
        // The base attach runs first, then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The primary key sits at offset+0; this returns null when absent.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public WrongExamSubjects readEntity(Cursor cursor, int offset) {
        // createTime is read without isNull because the column is NOT NULL.
        WrongExamSubjects entity = new WrongExamSubjects(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // subjectId
                cursor.getLong(offset + 3) // createTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WrongExamSubjects entity, int offset) {
        // Refreshes an existing entity in place using the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubjectId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(WrongExamSubjects entity, long rowId) {
        // Writes the SQLite row id back into the entity for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(WrongExamSubjects entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WrongExamSubjects entity) {
        // Needs a non-null entity; a null id means the entity is not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
