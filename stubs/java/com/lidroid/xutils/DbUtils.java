// Stand-in for xUtils 2 (com.lidroid.xutils): a small SQLite object store. Each entity class is a
// table named after the class; its fields of simple types are the columns, and a field "id" of
// type int or long is the auto-increment key.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        DbUtils db = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
        int oldVersion = db.database.getVersion();
        if (oldVersion != dbVersion) {
            if (oldVersion != 0) {
                if (listener != null) {
                    listener.onUpgrade(db, oldVersion, dbVersion);
                } else {
                    db.dropAllTables();
                }
            }
            db.database.setVersion(dbVersion);
        }
        return db;
    }

    public void saveOrUpdate(Object entity) throws DbException {
        try {
            createTable(entity.getClass());
            ContentValues values = toValues(entity);
            Field id = idField(entity.getClass());
            if (id != null && ((Number) id.get(entity)).longValue() == 0) {
                values.remove("id");
                long rowId = database.insertOrThrow(table(entity.getClass()), null, values);
                if (id.getType() == int.class) id.setInt(entity, (int) rowId);
                else id.setLong(entity, rowId);
            } else {
                database.replaceOrThrow(table(entity.getClass()), null, values);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** 按 id 更新已有的行，不插入新行 */
    public void update(Object entity) throws DbException {
        try {
            createTable(entity.getClass());
            Field id = idField(entity.getClass());
            if (id == null) return;
            database.update(table(entity.getClass()), toValues(entity), "id = ?", new String[]{String.valueOf(id.get(entity))});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = query(selector, true);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        return query(selector, false);
    }

    public void dropTable(Class<?> entityType) throws DbException {
        try {
            database.execSQL("DROP TABLE IF EXISTS \"" + table(entityType) + "\"");
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private void dropAllTables() {
        List<String> tables = new ArrayList<>();
        try (Cursor c = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        for (String t : tables) database.execSQL("DROP TABLE IF EXISTS \"" + t + "\"");
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, boolean first) throws DbException {
        Class<?> type = selector.getEntityType();
        try {
            if (!tableExists(type)) return null;
            List<T> result = new ArrayList<>();
            try (Cursor c = database.rawQuery(selector.toSql(table(type), first), selector.getArgs())) {
                while (c.moveToNext()) {
                    Object entity = type.getDeclaredConstructor().newInstance();
                    for (Field f : columns(type)) {
                        int i = c.getColumnIndex(f.getName());
                        if (i >= 0 && !c.isNull(i)) f.set(entity, read(c, i, f.getType()));
                    }
                    result.add((T) entity);
                }
            }
            return result;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }

    private ContentValues toValues(Object entity) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : columns(entity.getClass())) {
            Object v = f.get(entity);
            String name = f.getName();
            if (v == null) values.putNull(name);
            else if (v instanceof String) values.put(name, (String) v);
            else if (v instanceof Boolean) values.put(name, (Boolean) v ? 1 : 0);
            else if (v instanceof Integer) values.put(name, (Integer) v);
            else if (v instanceof Long) values.put(name, (Long) v);
            else if (v instanceof Float) values.put(name, (Float) v);
            else values.put(name, ((Number) v).doubleValue());
        }
        return values;
    }

    private void createTable(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table(type)).append("\" (");
        boolean firstColumn = true;
        for (Field f : columns(type)) {
            if (!firstColumn) sql.append(", ");
            firstColumn = false;
            Class<?> t = f.getType();
            sql.append('"').append(f.getName()).append("\" ");
            if (f.equals(idField(type))) sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
            else if (t == String.class) sql.append("TEXT");
            else if (t == float.class || t == Float.class || t == double.class || t == Double.class) sql.append("REAL");
            else sql.append("INTEGER");
        }
        database.execSQL(sql.append(")").toString());
    }

    private boolean tableExists(Class<?> type) {
        try (Cursor c = database.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table(type)})) {
            return c.moveToFirst();
        }
    }

    private static String table(Class<?> type) {
        return type.getName().replace('.', '_');
    }

    private static Field idField(Class<?> type) {
        for (Field f : columns(type)) {
            if (f.getName().equals("id") && (f.getType() == int.class || f.getType() == long.class)) return f;
        }
        return null;
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                // Fields of any other type, such as char, byte, short, Date or byte[], are
                // silently left out of the table here, while xUtils stores several of them, Date
                // and byte[] among them, through its column converters.
                boolean simple = t.isPrimitive() && t != char.class && t != byte.class && t != short.class
                        || t == String.class || t == Integer.class || t == Long.class || t == Boolean.class
                        || t == Float.class || t == Double.class;
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && simple) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }
}
