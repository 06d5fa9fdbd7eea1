/*
 * Maps ExamSubject objects to rows of the EXAM_SUBJECT table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads copy entity fields into statement
 * parameters, and readKey and readEntity rebuild objects from cursor columns. All of these rely on
 * one shared column order, set by the Properties ordinals, in which the key sits at position 4
 * rather than first. The session given to the second constructor is kept and handed to each entity
 * as it is attached, and after an insert the new row id is written back into the entity.
 */
package com.norbero.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbero.wmq.bean.grow_up.exam.ExamSubject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * Keys are Long ids stored in the _id column; a null id marks an object that hasKey reports as
 * unsaved.
 */
public class ExamSubjectDao extends AbstractDao<ExamSubject, Long> {

    public static final String TABLENAME = "EXAM_SUBJECT";
    /**
     * Set only by the two-argument constructor; with the config-only constructor it stays null,
     * and attachEntity passes that null on to each entity.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity ExamSubject.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in the table and in every cursor read here, so
         * readEntity's offset + n and bindValues' parameter n + 1 must change together if a
         * property is added or reordered.
         */
        public final static Property Subject = new Property(0, String.class, "subject", false, "SUBJECT");
        public final static Property Answer = new Property(1, String.class, "answer", false, "ANSWER");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property IsDelete = new Property(3, int.class, "isDelete", false, "IS_DELETE");
        public final static Property Id = new Property(4, Long.class, "id", true, "_id");
        public final static Property Rank = new Property(5, int.class, "rank", false, "RANK");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Skill = new Property(7, String.class, "skill", false, "SKILL");
        public final static Property Pic = new Property(8, String.class, "pic", false, "PIC");
        public final static Property Explain = new Property(9, String.class, "explain", false, "EXPLAIN");
    }

    ;

    public ExamSubjectDao(DaoConfig config) {
        super(config);
    }

    public ExamSubjectDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema is not an SQL error. _id is INTEGER PRIMARY KEY without
        // AUTOINCREMENT, so SQLite picks the id when none is bound, and the three int fields are
        // NOT NULL because they map to Java primitives.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_SUBJECT\" (" +
                "\"SUBJECT\" TEXT," + // 0: subject
                "\"ANSWER\" TEXT," + // 1: answer
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 3: isDelete
                "\"_id\" INTEGER PRIMARY KEY ," + // 4: id
                "\"RANK\" INTEGER NOT NULL ," + // 5: rank
                "\"TITLE\" TEXT," + // 6: title
                "\"SKILL\" TEXT," + // 7: skill
                "\"PIC\" TEXT," + // 8: pic
                "\"EXPLAIN\" TEXT);"); // 9: explain
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true, so dropping a missing table then raises
        // no SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_SUBJECT\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n holds the property with ordinal n - 1; for example, title (ordinal 6) goes to
     * parameter 7. Clearing first matters because a null field is simply not bound, so it must
     * fall back to NULL rather than keep a value from an earlier binding.
     */
    protected final void bindValues(DatabaseStatement stmt, ExamSubject entity) {
        stmt.clearBindings();

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(1, subject);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(2, answer);
        }
        // Primitive ints are always bound, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getIsDelete());

        // An unbound id leaves _id NULL, which lets SQLite assign a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id.longValue());
        }
        stmt.bindLong(6, entity.getRank());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }

        String skill = entity.getSkill();
        if (skill != null) {
            stmt.bindString(8, skill);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(9, pic);
        }

        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(10, explain);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform statement type; both must
     * keep the same parameter order and null handling.
     */
    protected final void bindValues(SQLiteStatement stmt, ExamSubject entity) {
        stmt.clearBindings();

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.bindString(1, subject);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(2, answer);
        }
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getIsDelete());

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id);
        }
        stmt.bindLong(6, entity.getRank());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }

        String skill = entity.getSkill();
        if (skill != null) {
            stmt.bindString(8, skill);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.bindString(9, pic);
        }

        String explain = entity.getExplain();
        if (explain != null) {
            stmt.bindString(10, explain);
        }
    }

    /**
     * After the base class step, the entity receives the stored session, which is null if this DAO
     * was built without one.
     */
    protected final void attachEntity(ExamSubject entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is read from column offset + 4 because id has ordinal 4; a NULL there gives null.
     */
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }

    /**
     * Nullable columns are checked with isNull first, while the NOT NULL int columns are read
     * directly. The offset lets this read an ExamSubject whose columns start later in a joined
     * row, and the argument order must match the ExamSubject constructor.
     */
    public ExamSubject readEntity(Cursor cursor, int offset) {
        ExamSubject entity = new ExamSubject(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // subject
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // answer
                cursor.getInt(offset + 2), // type
                cursor.getInt(offset + 3), // isDelete
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // id
                cursor.getInt(offset + 5), // rank
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // skill
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // pic
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // explain
        );
        return entity;
    }

    /**
     * Refills an existing object in place, using the same column mapping as the constructor form.
     */
    public void readEntity(Cursor cursor, ExamSubject entity, int offset) {
        entity.setSubject(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAnswer(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setIsDelete(cursor.getInt(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setRank(cursor.getInt(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSkill(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPic(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExplain(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    /**
     * Because _id is INTEGER PRIMARY KEY it is the SQLite rowid, so the row id returned by the
     * insert is the new key; storing it makes hasKey true afterwards.
     */
    protected final Long updateKeyAfterInsert(ExamSubject entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one without an id.
     */
    public Long getKey(ExamSubject entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null here. The result is true whenever an id is set, even if no row
     * with that id exists.
     */
    public boolean hasKey(ExamSubject entity) {
        return entity.getId() != null;
    }

    /**
     * Tells the base class that ExamSubject objects are mutable, which the in-place readEntity
     * overload and the key write-back in updateKeyAfterInsert depend on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
