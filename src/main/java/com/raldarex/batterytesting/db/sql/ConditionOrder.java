/*
 * Renders the column list of one ORDER BY term, giving each column the same direction. Build it
 * with asc or desc and add columns with append. For example, asc(a, b) with columns "a" and "b"
 * renders "a ASC,b ASC". SQLBuilder.order then joins several of these with commas.
 */
package com.raldarex.batterytesting.db.sql;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class ConditionOrder implements ICondition {

    /**
     * An empty order leaves the direction off, so the database's default direction applies.
     */
    private String            order              = "";
    private List<ConditionColumn> conditionColumnList = new ArrayList<>();

    public static ConditionOrder asc(ConditionColumn... columns) {
        ConditionOrder co = new ConditionOrder();
        co.setOrder("ASC");
        co.append(columns);
        return co;
    }

    public static ConditionOrder desc(ConditionColumn... columns) {
        ConditionOrder co = new ConditionOrder();
        co.setOrder("DESC");
        co.append(columns);
        return co;
    }

    /**
     * Adds the columns in argument order, with no check for null or duplicates; a null array adds
     * nothing.
     */
    public ConditionOrder append(ConditionColumn... columns) {
        if (columns != null) {
            for (ConditionColumn co : columns) {
                this.conditionColumnList.add(co);
            }
        }
        return this;
    }

    @Override
    public String getSQLString() {
        // No columns means an empty string, so SQLBuilder.order would write only " ORDER BY ".
        if (this.conditionColumnList == null || this.conditionColumnList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        ListIterator<ConditionColumn> iter = this.conditionColumnList.listIterator();
        while (iter.hasNext()) {
            // hasPrevious is false only before the first next(), so a comma goes before every
            // column except the first.
            if (iter.hasPrevious()) {
                sb.append(",");
            }
            sb.append(iter.next().getSQLString());
            // The direction follows each column rather than only the last one.
            if (!TextUtils.isEmpty(this.order)) {
                sb.append(" ").append(this.order);
            }
        }

        return sb.toString();
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
