package com.norbero.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbero.wmq.bean.grow_up.exam.ExamSubject;

import org.greenrobot.greendao.b.c;
import org.greenrobot.greendao.h;

public class ExamSubjectDao extends org.greenrobot.greendao.a_2 {

    public static final String TABLENAME = "EXAM_SUBJECT";
    private DaoSession daoSession;

    /**
     * Properties of entity ExamSubject.
     */
    public static class Properties {
        public final static h Subject = new h(0, String.class, "subject", false, "SUBJECT");
        public final static h Answer = new h(1, String.class, "answer", false, "ANSWER");
        public final static h Type = new h(2, int.class, "type", false, "TYPE");
        public final static h IsDelete = new h(3, int.class, "isDelete", false, "IS_DELETE");
        public final static h Id = new h(4, Long.class, "", true, "");
        public final static h Rank = new h(5, int.class, "rank", false, "RANK");
        public final static h Title = new h(6, String.class, "title", false, "TITLE");
        public final static h Skill = new h(7, String.class, "skill", false, "SKILL");
        public final static h Pic = new h(8, String.class, "", false, "");
        public final static h Explain = new h(9, String.class, "explain", false, "EXPLAIN");
    }

    ;

    // Untyped overrides of the base DAO, delegating to the typed methods below.
    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((ExamSubject) entity, rowId);
    }

    @Override
    public void a(Cursor cursor, Object entity, int offset) {
        readEntity(cursor, (ExamSubject) entity, offset);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (ExamSubject) entity);
    }

    @Override
    protected void a(c stmt, Object entity) {
        bindValues(stmt, (ExamSubject) entity);
    }

    @Override
    public boolean a(Object entity) {
        return hasKey((ExamSubject) entity);
    }

    @Override
    public Object b(Object entity) {
        return getKey((ExamSubject) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    protected void c(Object entity) {
        attachEntity((ExamSubject) entity);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }


    public ExamSubjectDao(org.greenrobot.greendao.c.a_2 config) {
        super(config);
    }

    public ExamSubjectDao(org.greenrobot.greendao.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.b.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.a("CREATE TABLE " + constraint + "\"EXAM_SUBJECT\" (" +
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
    public static void dropTable(org.greenrobot.greendao.b.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_SUBJECT\"";
        db.a(sql);
    }

    protected final void bindValues(c stmt, ExamSubject entity) {
        stmt.d();

        String subject = entity.getSubject();
        if (subject != null) {
            stmt.a(1, subject);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.a(2, answer);
        }
        stmt.a(3, entity.getType());
        stmt.a(4, entity.getIsDelete());

        Long id = entity.getId();
        if (id != null) {
            stmt.a(5, id.longValue());
        }
        stmt.a(6, entity.getRank());

        String title = entity.getTitle();
        if (title != null) {
            stmt.a(7, title);
        }

        String skill = entity.getSkill();
        if (skill != null) {
            stmt.a(8, skill);
        }

        String pic = entity.getPic();
        if (pic != null) {
            stmt.a(9, pic);
        }

        String explain = entity.getExplain();
        if (explain != null) {
            stmt.a(10, explain);
        }
    }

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

    protected final void attachEntity(ExamSubject entity) {
        super.c(entity);
        entity.__setDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }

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

    protected final Long updateKeyAfterInsert(ExamSubject entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(ExamSubject entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    public boolean hasKey(ExamSubject entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean a() {
        return true;
    }

}
