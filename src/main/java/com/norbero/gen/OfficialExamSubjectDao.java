/*
 * Maps OfficialExamSubject rows, each holding a paper id and a subject id, to the
 * OFFICIAL_EXAM_SUBJECT table, and loads them together with the ExamSubject row that their
 * SUBJECT_ID points to. The basic mapping follows the usual greenDAO pattern. On top of it,
 * getSelectSql builds a cached LEFT JOIN whose rows hold this table's columns followed by
 * EXAM_SUBJECT's, and loadCurrent splits each row at that boundary. load, queryRaw and
 * loadAllDeepFromCursor all read through that join, so they need the DaoSession from the
 * two-argument constructor to reach the ExamSubjectDao.
 */
package com.norbero.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbero.wmq.bean.grow_up.exam.ExamSubject;
import com.norbero.wmq.bean.grow_up.exam.OfficialExamSubject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "OFFICIAL_EXAM_SUBJECT".
 */
public class OfficialExamSubjectDao extends AbstractDao<OfficialExamSubject, Long> {

    public static final String TABLENAME = "OFFICIAL_EXAM_SUBJECT";

    /**
     * Properties of entity OfficialExamSubject.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 give the column positions; subjectId is a nullable Long, so a row may
         * point at no subject.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PaperId = new Property(1, int.class, "paperId", false, "PAPER_ID");
        public final static Property SubjectId = new Property(2, Long.class, "subjectId", false, "SUBJECT_ID");
    }

    /**
     * Set only by the two-argument constructor; getSelectSql and loadCurrent dereference it, so
     * the joined loads throw NullPointerException when the DAO was built with the config-only
     * constructor.
     */
    private DaoSession daoSession;

    /**
     * Built lazily by getSelectSql and reused on every later call.
     */
    private String selectSql;

    public OfficialExamSubjectDao(DaoConfig config) {
        super(config);
    }

    public OfficialExamSubjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SUBJECT_ID has neither NOT NULL nor a foreign-key constraint, so it may be NULL or name
        // a subject that does not exist.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFICIAL_EXAM_SUBJECT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PAPER_ID\" INTEGER NOT NULL ," + // 1: paperId
                "\"SUBJECT_ID\" INTEGER);"); // 2: subjectId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFICIAL_EXAM_SUBJECT\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings leaves a null id or subjectId as NULL; paperId is a primitive and is always
     * bound to parameter 2.
     */
    protected final void bindValues(DatabaseStatement stmt, OfficialExamSubject entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        stmt.bindLong(2, entity.getPaperId());

        Long subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(3, subjectId.longValue());
        }
    }

    /**
     * Same binding for the platform statement type; keep both overloads identical.
     */
    protected final void bindValues(SQLiteStatement stmt, OfficialExamSubject entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPaperId());

        Long subjectId = entity.getSubjectId();
        if (subjectId != null) {
            stmt.bindLong(3, subjectId);
        }
    }

    protected final void attachEntity(OfficialExamSubject entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads only this table's three columns; the joined subject is set separately by loadCurrent.
     */
    public OfficialExamSubject readEntity(Cursor cursor, int offset) {
        OfficialExamSubject entity = new OfficialExamSubject(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // paperId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // subjectId
        );
        return entity;
    }

    /**
     * Refills the three columns in place; the subject set by loadCurrent is left as it was.
     */
    public void readEntity(Cursor cursor, OfficialExamSubject entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPaperId(cursor.getInt(offset + 1));
        entity.setSubjectId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /**
     * The row id from the insert is the new _id and is written back so that hasKey becomes true.
     */
    protected final Long updateKeyAfterInsert(OfficialExamSubject entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(OfficialExamSubject entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null here.
     */
    public boolean hasKey(OfficialExamSubject entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Builds (once) the SELECT that joins each row with its EXAM_SUBJECT row.
     */
    protected String getSelectSql() {
        // Built on first use and then cached. Columns come out as T's three followed by T0's ten,
        // so each row holds 13 values, with the ExamSubject block starting at index 3.
        if (selectSql == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getExamSubjectDao().getAllColumns());
            builder.append(" FROM OFFICIAL_EXAM_SUBJECT T");
            // LEFT JOIN keeps rows whose SUBJECT_ID is NULL or matches no subject, with their T0
            // columns then NULL; the trailing space lets callers append WHERE directly.
            builder.append(" LEFT JOIN EXAM_SUBJECT T0 ON T.\"SUBJECT_ID\"=T0.\"_id\"");
            builder.append(' ');
            selectSql = builder.toString();
        }
        return selectSql;
    }

    protected OfficialExamSubject loadCurrent(Cursor cursor, boolean lock) {
        // Reads this table's block from column 0, then the subject block after it: the offset is 3
        // here, so the subject's id comes from column 3 + 4 = 7.
        OfficialExamSubject entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        ExamSubject subjects = loadCurrentOther(daoSession.getExamSubjectDao(), cursor, offset);
        entity.setSubjects(subjects);

        return entity;
    }

    /**
     * Loads the entity with the given key together with its joined subject.
     *
     * @return the entity or null
     */
    public OfficialExamSubject load(Long key) {
        // Ensures the entity has exactly one primary key column before the single-key WHERE below
        // is built.
        assertSinglePk();
        if (key != null) {
            StringBuilder builder = new StringBuilder(getSelectSql());
            builder.append("WHERE ");
            // Adds an equality test with a ? placeholder on T's key column, filled from keyArray.
            SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
            String sql = builder.toString();

            String[] keyArray = new String[1];
            // The key is passed as a string argument; for example, key 42 becomes "42".
            keyArray[0] = key.toString();
            Cursor cursor = this.db.rawQuery(sql, keyArray);

            try {
                boolean available = cursor.moveToFirst();
                if (available) {
                    // A second row for one key throws rather than returning an arbitrary match.
                    if (!cursor.isLast()) {
                        throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
                    }
                    // lock is true because no identity-scope lock is held here, unlike in the bulk
                    // loader.
                    return loadCurrent(cursor, true);
                }
                return null;
            } finally {
                // Closing in finally releases the cursor on a normal return and on the exception
                // above.
                cursor.close();
            }
        } else {
            // A null key returns null without querying.
            return null;
        }
    }

    /**
     * Reads all available rows from a cursor of getSelectSql (each row joined with its subject) and
     * returns a list of new OfficialExamSubject objects.
     */
    public List<OfficialExamSubject> loadAllDeepFromCursor(Cursor cursor) {
        // Locks the identity scope once for the whole batch and reserves room for count entries;
        // each row is then loaded with lock false because the lock is already held. An empty
        // cursor gives an empty list without locking, and the cursor is not closed here.
        int count = cursor.getCount();
        List<OfficialExamSubject> list = new ArrayList<>(count);

        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrent(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally keeps a failing row from leaving the scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }

    protected List<OfficialExamSubject> loadDeepAllAndCloseCursor(Cursor cursor) {
        // Closes the cursor whether loading succeeds or throws.
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }


    /**
     * A raw-style query where you can pass any WHERE clause and arguments.
     */
    public List<OfficialExamSubject> queryRaw(String where, String... selectionArg) {
        // where is appended straight after the join, so it must carry its own keyword, for example
        // "WHERE T.PAPER_ID = ?", and name columns through the T and T0 aliases; selectionArg
        // fills its placeholders in order.
        Cursor cursor = this.db.rawQuery(getSelectSql() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

}
