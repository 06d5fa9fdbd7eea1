/*
 * Maps Options entities to the OPTIONS table. The table has an id primary key, key and value text
 * columns, and a SUBJECT_ID column that links an option to an exam subject. The bind methods write
 * entity fields into statement slots 1–4, and the readEntity methods read cursor columns offset+0
 * to offset+3 back. The createTable column order, the Property ordinals and both directions must
 * therefore stay in step. Unset fields are left unbound and stored as NULL.
 * _queryExamSubject_Options builds its SUBJECT_ID filter query once, lazily, then reuses it per
 * thread with the given subject id.
 */
package com.norbero.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbero.wmq.bean.grow_up.exam.Options;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "OPTIONS".
 */
public class OptionsDao extends AbstractDao<Options, Long> {

    public static final String TABLENAME = "OPTIONS";

    /**
     * Properties of entity Options.
     */
    public static class Properties {
        /**
         * Ordinals 0–3 equal the cursor offsets used in readEntity; "_id" is the primary key
         * column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property SubjectId = new Property(3, Long.class, "subjectId", false, "SUBJECT_ID");
    }

    /**
     * Built on first use by _queryExamSubject_Options and then shared by all threads.
     */
    private Query<Options> examSubject_OptionsQuery;

    public OptionsDao(DaoConfig config) {
        super(config);
    }

    public OptionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row. No column is NOT NULL,
        // so any field may be missing.
        db.execSQL("CREATE TABLE " + constraint + "\"OPTIONS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"VALUE\" TEXT," + // 2: value
                "\"SUBJECT_ID\" INTEGER);"); // 3: subjectId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OPTIONS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Options entity) {
        // The statement is reused, so clearing first resets every slot to NULL; otherwise a null
        // field would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 NULL, so SQLite assigns a new row id on insert.
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            // Slots are 1-based while cursor offsets are 0-based: key is slot 2 here but offset+1
            // when read.
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }

        Long subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(4, subjectId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Options entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }

        Long subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(4, subjectId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The primary key sits at offset+0; this returns null when the row has none.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Options readEntity(Cursor cursor, int offset) {
        // Each column is null-checked because the table declares none of them NOT NULL.
        Options entity = new Options(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // subjectId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Options entity, int offset) {
        // Refreshes an existing entity in place from the same column positions that the
        // constructor path uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSubjectId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(Options entity, long rowId) {
        // Copies the SQLite row id into the entity so later updates and deletes address the same
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Options entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Options entity) {
        // Needs a non-null entity; a null id means the entity was never stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "options" to-many relationship of ExamSubject. */
    public List<Options> _queryExamSubject_Options(Long subjectId) {
        // The lock guards only the one-time build, so concurrent first callers cannot each build a
        // query.
        synchronized (this) {
            if (examSubject_OptionsQuery == null) {
                QueryBuilder<Options> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0, which setParameter fills on every call.
                queryBuilder.where(Properties.SubjectId.eq(null));
                examSubject_OptionsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting parameter 0 cannot disturb
        // another thread's query.
        Query<Options> query = examSubject_OptionsQuery.forCurrentThread();
        query.setParameter(0, subjectId);
        // Returns the options whose SUBJECT_ID equals the argument; it is empty when none match.
        return query.list();
    }

}
