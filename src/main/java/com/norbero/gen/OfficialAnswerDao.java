/*
 * Maps OfficialAnswer objects to the OFFICIAL_ANSWER table for greenDAO. The Properties ordinals
 * set one column order, with the key first, that is shared by table creation, statement binding
 * and cursor reading. The id column auto-increments and is written back into the entity after each
 * insert. No session is stored, so entities are attached without one.
 */
package com.norbero.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbero.wmq.bean.grow_up.exam.OfficialAnswer;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * Long keys live in _id, and a null id marks an object that has not yet been stored.
 */
public class OfficialAnswerDao extends AbstractDao<OfficialAnswer, Long> {

    public static final String TABLENAME = "OFFICIAL_ANSWER";

    /**
     * Properties of entity OfficialAnswer.
     */
    public static class Properties {
        /**
         * Ordinal n is column n in every cursor read here and parameter n + 1 in bindValues;
         * PAGE_ID, USER_ID, SUBJECT_ID, IS_ERROR and TYPE are NOT NULL in the table.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PageId = new Property(1, String.class, "pageId", false, "PAGE_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property SubjectId = new Property(3, long.class, "subjectId", false, "SUBJECT_ID");
        public final static Property Answer = new Property(4, String.class, "answer", false, "ANSWER");
        public final static Property IsError = new Property(5, int.class, "isError", false, "IS_ERROR");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
    }

    ;

    public OfficialAnswerDao(DaoConfig config) {
        super(config);
    }

    public OfficialAnswerDao(DaoConfig config, DaoSession daoSession) {
        // The session is only passed on to the base class; this DAO keeps no reference to it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // AUTOINCREMENT makes SQLite hand out ids that are not reused after deletes; pageId and
        // userId are NOT NULL TEXT, so an insert that lacks them fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OFFICIAL_ANSWER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAGE_ID\" TEXT NOT NULL ," + // 1: pageId
                "\"USER_ID\" TEXT NOT NULL ," + // 2: userId
                "\"SUBJECT_ID\" INTEGER NOT NULL ," + // 3: subjectId
                "\"ANSWER\" TEXT," + // 4: answer
                "\"IS_ERROR\" INTEGER NOT NULL ," + // 5: isError
                "\"TYPE\" INTEGER NOT NULL );"); // 6: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFICIAL_ANSWER\"";
        db.execSQL(sql);
    }

    /**
     * Clearing first resets any earlier binding, so a null id or answer is left as NULL; for
     * example, answer (ordinal 4) goes to parameter 5.
     */
    protected final void bindValues(DatabaseStatement stmt, OfficialAnswer entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        // pageId and userId are bound without a null check, so the entity must hold non-null
        // values for them.
        stmt.bindString(2, entity.getPageId());
        stmt.bindString(3, entity.getUserId());
        stmt.bindLong(4, entity.getSubjectId());

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
        stmt.bindLong(6, entity.getIsError());
        stmt.bindLong(7, entity.getType());
    }

    /**
     * Mirrors the DatabaseStatement overload for the platform statement type; keep both in step.
     */
    protected final void bindValues(SQLiteStatement stmt, OfficialAnswer entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getPageId());
        stmt.bindString(3, entity.getUserId());
        stmt.bindLong(4, entity.getSubjectId());

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(5, answer);
        }
        stmt.bindLong(6, entity.getIsError());
        stmt.bindLong(7, entity.getType());
    }

    /**
     * The key is the first column (ordinal 0); NULL gives null.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Only id and answer are checked with isNull; pageId and userId come from NOT NULL columns and
     * are read directly.
     */
    public OfficialAnswer readEntity(Cursor cursor, int offset) {
        OfficialAnswer entity = new OfficialAnswer(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // pageId
                cursor.getString(offset + 2), // userId
                cursor.getLong(offset + 3), // subjectId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // answer
                cursor.getInt(offset + 5), // isError
                cursor.getInt(offset + 6) // type
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing object in place, using the same offsets as the
     * constructor form.
     */
    public void readEntity(Cursor cursor, OfficialAnswer entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageId(cursor.getString(offset + 1));
        entity.setUserId(cursor.getString(offset + 2));
        entity.setSubjectId(cursor.getLong(offset + 3));
        entity.setAnswer(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsError(cursor.getInt(offset + 5));
        entity.setType(cursor.getInt(offset + 6));
    }

    /**
     * _id is the rowid alias, so the row id from the insert is the new key and is stored in the
     * entity.
     */
    protected final Long updateKeyAfterInsert(OfficialAnswer entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity or for one without an id.
     */
    public Long getKey(OfficialAnswer entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity and only checks that an id is set.
     */
    public boolean hasKey(OfficialAnswer entity) {
        return entity.getId() != null;
    }

    /**
     * Declares the entity mutable, as the in-place readEntity and the key write-back require.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
