package com.raldarex.batterytesting.db.sql;

import android.text.TextUtils;

/**
 * Holds one "name operator value" comparison and renders it as SQL text for ConditionWhere and
 * SQLBuilder.leftJoin. The value is inserted exactly as given: a string literal must already be
 * quoted, for example with SQLUtil.toStringValue. The static eq and in factories build common
 * cases from plain strings or ConditionColumn objects. Every constructor checks its required parts
 * and throws IllegalArgumentException when one is null or empty.
 */
public class ConditionExpression implements ICondition {
    private final String op;
    private final String value;
    private final String properName;

    /**
     * For operators that need no right-hand side: the value is empty, so ("x", "IS NULL") renders
     * as "x IS NULL " with a trailing space.
     */
    public ConditionExpression(String properName, String op) {
        checkNotNull(properName, op);
        this.properName = properName;
        this.op = op;
        this.value = "";
    }

    /**
     * eq("a", "1") renders "a = 1". The value is not quoted, so a text value must be passed
     * already quoted.
     */
    public static ConditionExpression eq(String properName, String value) {
        return new ConditionExpression(properName, "=", value);
    }

    /**
     * The values are joined with commas and left unquoted; empty ones are dropped. For example,
     * in(new ConditionColumn("t","id"), "1", "2") renders "t.id IN (1,2)".
     */
    public static ConditionExpression in(ConditionColumn properName, String... value) {
        String columnsString = SQLUtil.column("", value);
        return new ConditionExpression(properName.getSQLString(), "IN", "(" + columnsString + ")");
    }

    public void checkNotNull(String properName, String op) {
        if (TextUtils.isEmpty(properName) || TextUtils.isEmpty(op)) {
            throw new IllegalArgumentException("can not create a ConditionExpression with empty properties: properName(" + properName + "),op(" + op + ")");
        }
    }

    /**
     * Unlike the two-argument constructor, this one also requires a non-empty value.
     */
    public ConditionExpression(String properName, String op, String value) {
        checkNotNull(properName, op, value);
        this.properName = properName;
        this.op = op;
        this.value = value;
    }

    @Override
    public String getSQLString() {
        StringBuilder sb = new StringBuilder();
        // Spaces go on both sides of the operator, so ("a", "=", "1") renders "a = 1".
        sb.append(properName);
        if (!TextUtils.isEmpty(op)) {
            sb.append(" ").append(op).append(" ");
        } else {
            sb.append(op);
        }


        return sb.append(value).toString();
    }

    /**
     * Compares two columns, which suits join conditions: columns t.a and u.b give "t.a = u.b".
     */
    public static ConditionExpression eq(ConditionColumn column1, ConditionColumn column2) {
        return eq(column1.getSQLString(), column2.getSQLString());
    }

    public static ConditionExpression eq(ConditionColumn column1, String value) {
        return eq(column1.getSQLString(), value);
    }

    public void checkNotNull(String properName, String op, String value) {
        if (TextUtils.isEmpty(properName) || TextUtils.isEmpty(op) || TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("can not create a ConditionExpression with empty properties: properName(" + properName + "),op(" + op + "),value(" + value + ")");
        }
    }

    /**
     * Renders a debug description, not SQL; use getSQLString to get the clause text.
     */
    @Override
    public String toString() {
        return "ConditionExpression{" +
                "op='" + op + '\'' +
                ", value='" + value + '\'' +
                ", properName='" + properName + '\'' +
                '}';
    }
}
