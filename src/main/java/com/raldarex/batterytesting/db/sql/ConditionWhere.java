/*
 * Collects comparisons and renders them joined with " AND " as the body of a WHERE clause;
 * SQLBuilder.leftJoin reuses it for the ON clause. For example, expressions "a = 1" and "b = 2"
 * render "a = 1 AND b = 2". An empty condition renders "", which SQLBuilder.where then leaves out
 * completely.
 */
package com.raldarex.batterytesting.db.sql;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class ConditionWhere implements ICondition {
    List<ConditionExpression> propertiesList = new ArrayList<>();

    public ConditionWhere() {

    }

    /**
     * Unlike append, this constructor adds the expression without a null check.
     */
    public ConditionWhere(ConditionExpression expression) {
        this();
        propertiesList.add(expression);
    }

    /**
     * Null entries are skipped and order is kept; returns this for chaining.
     */
    public ConditionWhere append(ConditionExpression... expressions) {
        if (expressions != null && expressions.length > 0) {
            for (ConditionExpression expression : expressions) {
                if (expression != null) {
                    propertiesList.add(expression);
                }
            }
        }

        return this;

    }

    @Override
    public String getSQLString() {

        if (propertiesList == null || propertiesList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        ListIterator<ConditionExpression> iter = propertiesList.listIterator();
        while (iter.hasNext()) {
            // A separator goes before every expression except the first, because hasPrevious is
            // false until the first next().
            if (iter.hasPrevious()) {
                sb.append(" AND ");
            }
            sb.append(iter.next().getSQLString());
        }

        return sb.toString();
    }

    /**
     * Shows each expression's debug form, not SQL.
     */
    @Override
    public String toString() {
        return "ConditionWhere{" +
                "propertiesList=" + propertiesList +
                '}';
    }
}
