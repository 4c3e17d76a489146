/*
 * Renders one column reference for SQL text: an optional table prefix, the column name and an
 * optional alias. It can also wrap another column in COUNT. For example, new ConditionColumn("t",
 * "id").as("x") renders as "t.id AS x".
 */
package com.raldarex.batterytesting.db.sql;

import android.text.TextUtils;

public class ConditionColumn implements ICondition {

    private final String tablePrefix;
    private final String columnName;
    private String columnNameAs;

    public ConditionColumn(String columnName) {
        // A null prefix renders the bare name, for example "id".
        this(null, columnName);
    }

    public ConditionColumn(String tablePrefix, String columnName) {
        this.tablePrefix = tablePrefix;
        this.columnName = columnName;
    }

    /**
     * Wraps the rendered SQL of c, prefix included, as the new column's name, so count(new
     * ConditionColumn("t","id")).as("n") gives "COUNT(t.id) AS n".
     */
    public static ConditionColumn count(ConditionColumn c) {
        return new ConditionColumn(String.format("COUNT(%1$s)", c.getSQLString()));
    }

    /**
     * Mutates this column and returns it for chaining; the alias is written after every later
     * render of this same object.
     */
    public ConditionColumn as(String columnName) {
        this.columnNameAs = columnName;
        return this;

    }

    @Override
    public String getSQLString() {

        StringBuilder result = new StringBuilder();
        // An empty or null prefix adds no dot, so the output never starts with ".".
        if (!TextUtils.isEmpty(this.tablePrefix)) {
            result.append(this.tablePrefix);
            result.append(".");
        }
        result.append(this.columnName);

        if (!TextUtils.isEmpty(this.columnNameAs)) {
            result.append(" AS ");
            result.append(this.columnNameAs);
        }

        return result.toString();
    }

    @Override
    public String toString() {
        return getSQLString();
    }
}
