/*
 * Static helpers that produce SQL text fragments as strings: AND-joined conditions, prefixed
 * column lists, equality and IN tests on quoted literals, strftime calls and comma lists.
 * SQLBuilder and ConditionExpression call column. Most helpers return "" instead of failing when
 * given nothing usable, so callers can pass the result on without checking it first.
 */
package com.raldarex.batterytesting.db.sql;

import android.text.TextUtils;

import java.util.StringJoiner;

public class SQLUtil {
    /**
     * Joins the non-empty conditions with " AND "; a null or empty array, or only empty entries,
     * gives "". For example, ("a=1", "", "b=2") gives "a=1 AND b=2".
     */
    public static String andString(String... conditions) {

        if (conditions == null) {
            return "";
        }

        int len = conditions.length;
        if (len <= 0) {
            return "";
        }


        StringBuilder buffer = new StringBuilder("");

        // Tracks whether anything has been written yet, so that a skipped empty first entry does
        // not leave a leading " AND ".
        boolean isFirst = true;
        for (int i = 0; i < len; i++) {
            String str = conditions[i];
            if (TextUtils.isEmpty(str)) {
                continue;
            }

            if (!isFirst) {
                buffer.append(" AND ");
            }
            buffer.append(str);

            isFirst = false;
        }

        return buffer.toString();

    }

    /**
     * Adds the optional prefix plus a dot to each non-empty name and joins the results with
     * commas, so ("t", "id", null, "name") gives "t.id,t.name". Only a null array throws.
     */
    public static final String column(String tableOrAs, String... colnmNames) {

        if (colnmNames == null) {
            throw new IllegalArgumentException("colnmName can not be null!");
        }
        StringJoiner joiner = new StringJoiner(",");

        for (String colnmName : colnmNames) {
            if (!TextUtils.isEmpty(colnmName)) {
                StringBuilder buffer = new StringBuilder();
                if (!TextUtils.isEmpty(tableOrAs)) {
                    buffer.append(tableOrAs).append(".");
                }
                buffer.append(colnmName);

                joiner.add(buffer.toString());
            }

        }

        return joiner.toString();
    }

    /**
     * Plain concatenation with no spaces or checks: ("a","x","b","y") gives "a.x=b.y".
     */
    public static final String eqCol(String tableName1, String colnmName1, String tableName2, String colnmName2) {
        return tableName1 + "." + colnmName1 + "=" + tableName2 + "." + colnmName2;

    }

    /**
     * An empty key gives "". A null value gives "key IS NULL", because "= NULL" would match no
     * row. Otherwise the value is quoted, so ("name", "it's") gives "name = 'it''s'".
     */
    public static String eqString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        StringBuilder string = new StringBuilder();
        string.append(key);
        if (value == null) {
            string.append(" IS NULL");
        } else {
            string.append(" = ");
            string.append(toStringValue(value));
        }

        return string.toString();
    }

    /**
     * Null values are skipped and the rest are quoted. If no value remains the result is "". For
     * example, ("id", "1", null, "2") gives "id IN ('1','2') " with a trailing space.
     */
    public static String inString(String key, String... values) {
        if (values == null) {
            return "";
        }
        if (values.length <= 0) {
            return "";

        }
        StringBuilder string = new StringBuilder();
        boolean isEmpty = true;
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                continue;
            }
            // isEmpty stays true until a value is written, so no comma is placed before the first
            // kept value.
            if (!isEmpty) {

                string.append(",");
            }
            string.append(toStringValue(values[i]));
            isEmpty = false;
        }

        if (isEmpty) {
            return "";
        }

        return key + " IN (" + string.toString() + ") ";
    }

    /**
     * The column must hold Unix seconds, because of the 'unixepoch' modifier. style is a strftime
     * format such as "%Y-%m-%d".
     */
    public static final String strftime(String style, String column) {
        return String.format("strftime('%1$s',%2$s, 'unixepoch')", style, column);
    }

    /**
     * Divides by 1000 so a millisecond timestamp column can use the seconds-based 'unixepoch'
     * modifier.
     */
    public static final String strftimeForMS(String style, ConditionColumn column) {
        return String.format("strftime('%1$s',%2$s/1000, 'unixepoch')", style, column.getSQLString());
    }

    /**
     * Joins the entries with commas exactly as given, with no quoting and no skipping of empty or
     * null entries: ("a", "b") gives "a,b".
     */
    public static final String stringSet(String... occupations) {
        StringBuilder string = new StringBuilder();

        for (int i = 0, len = occupations.length; i < len; i++) {
            string.append(occupations[i]);

            if (i < len - 1) {
                string.append(",");
            }

        }

        return string.toString();

    }

    /**
     * Wraps the value in single quotes, doubling any single quote inside it. Null stays
     * null.
     */
    public static String toStringValue(String value) {
        if (value != null) {
            return "'" + value.replace("'", "''") + "'";
        } else {
            return null;
        }

    }
}
