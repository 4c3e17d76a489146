/*
 * Assembles a SQL statement as text by appending fragments in the exact order the methods are
 * called. No clause is reordered or checked, so callers must chain them in valid SQL order:
 * select, from, optional leftJoin, where, group, order, then limit. For example, select("t", "id",
 * "name").from("t").where(w).limit(10) gives "SELECT t.id,t.name FROM t WHERE ... LIMIT 10". Each
 * method returns this for chaining, and getSQLString returns the text built so far. Values are
 * never bound as parameters; they appear in the string as supplied.
 */
package com.raldarex.batterytesting.db.sql;

import android.text.TextUtils;

import java.util.List;

public class SQLBuilder {
    private final StringBuilder builder = new StringBuilder();

    /**
     * Writes the prefix and then the conditions, comma-separated. With an empty list only the
     * prefix is written.
     */
    public SQLBuilder condition(String conditionPre, List<? extends ICondition> conditions) {
        builder.append(conditionPre);
        int len = conditions.size();
        for (int i = 0; i < len; i++) {
            append(conditions.get(i).getSQLString());

            // The comma is left off after the last item, so three conditions give "x,y,z".
            if (i < len - 1) {
                append(",");
            }
        }
        return this;
    }

    /**
     * Starts a statement of its own, so it is meant as the first call, usually followed by where.
     */
    public SQLBuilder delete(String tablaName) {
        builder.append("DELETE FROM ").append(tablaName);
        return this;
    }

    public SQLBuilder from(String tableName) {
        builder.append(" FROM ").append(tableName);
        return this;
    }

    public SQLBuilder group(ConditionColumn... columns) {
        return condition(" GROUP BY ", columns);
    }

    public SQLBuilder group(List<ConditionColumn> columns) {
        return condition(" GROUP BY ", columns);
    }

    public SQLBuilder leftJoin(String tableName, ConditionExpression... expressions) {
        builder.append(" LEFT JOIN ");
        builder.append(tableName);
        // The ON expressions are joined with AND, as a WHERE's are.
        builder.append(" ON ").append(new ConditionWhere().append(expressions).getSQLString());
        return this;
    }

    public SQLBuilder limit(int limit) {
        // Zero or a negative value writes no LIMIT, leaving the result unlimited.
        if (limit > 0) {
            builder.append(" LIMIT ").append(limit);
        }
        return this;
    }

    public SQLBuilder order(ConditionOrder... conditionOrders) {
        return condition(" ORDER BY ", conditionOrders);
    }

    public SQLBuilder order(List<ConditionOrder> conditionOrders) {
        return condition(" ORDER BY ", conditionOrders);
    }

    /**
     * An empty prefix gives bare names; empty column names are dropped. A null column array makes
     * SQLUtil.column throw IllegalArgumentException.
     */
    public SQLBuilder select(String tableOrAs, String... columnNames) {
        builder.append("SELECT ").append(SQLUtil.column(tableOrAs, columnNames));
        return this;
    }

    /**
     * A null or empty condition writes nothing, not even the WHERE keyword.
     */
    public SQLBuilder where(ConditionWhere con) {
        if (con != null) {
            String conditionString = con.getSQLString();
            if (!TextUtils.isEmpty(conditionString)) {
                builder.append(" WHERE ").append(conditionString);
            }
        }
        return this;
    }

    /**
     * Each column renders with its own prefix and alias, for example "SELECT t.id AS
     * x,COUNT(t.id)".
     */
    public SQLBuilder select(ConditionColumn... conditionColumns) {
        return condition("SELECT ", conditionColumns);
    }

    /**
     * Array version of the List overload above, with the same comma rule; an empty array writes
     * only the prefix.
     */
    public SQLBuilder condition(String conditionPre, ICondition... conditions) {
        builder.append(conditionPre);
        int len = conditions.length;
        for (int i = 0; i < len; i++) {
            append(conditions[i].getSQLString());

            if (i < len - 1) {
                append(",");
            }
        }
        return this;
    }

    /**
     * Appends raw text with no separator, so the caller supplies any spaces it needs.
     */
    public SQLBuilder append(String sql) {
        builder.append(sql);
        return this;
    }

    public SQLBuilder column(String tableOrAs, String... columnNames) {
        this.builder.append(SQLUtil.column(tableOrAs, columnNames));
        return this;
    }


    public String getSQLString() {
        return builder.toString();
    }

    @Override
    public String toString() {
        return getSQLString();
    }
}
