// Stand-in for xUtils 2 (com.lidroid.xutils): a query on one entity table; values are bound as
// parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {
    private final Class<?> entityType;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private String orderBy = "";

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        where.append(where.length() == 0 ? " WHERE " : " AND ").append('"').append(column).append("\" ").append(op).append(" ?");
        args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        return this;
    }

    /**
     * Each call replaces any earlier ordering here, while xUtils 2 adds every orderBy call to its
     * list of orderings.
     */
    public Selector orderBy(String column, boolean desc) {
        orderBy = " ORDER BY \"" + column + "\"" + (desc ? " DESC" : "");
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String toSql(String table, boolean first) {
        return "SELECT * FROM \"" + table + "\"" + where + orderBy + (first ? " LIMIT 1" : "");
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
