/*
 * Checks the exact SQL text built by SQLBuilder's fluent calls and SQLUtil's string helpers,
 * spaces included, so any change in how clauses are joined shows up here. The expected strings
 * also record how empty, null and repeated inputs are handled.
 */
package com.raldarex.batterytesting.db;

import static org.junit.Assert.assertEquals;

import com.raldarex.batterytesting.db.sql.ConditionColumn;
import com.raldarex.batterytesting.db.sql.ConditionExpression;
import com.raldarex.batterytesting.db.sql.ConditionOrder;
import com.raldarex.batterytesting.db.sql.ConditionWhere;
import com.raldarex.batterytesting.db.sql.SQLBuilder;
import com.raldarex.batterytesting.db.sql.SQLUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SQL text that SQLBuilder and SQLUtil produce. */
@RunWith(RobolectricTestRunner.class)
public class SQLBuilderTest {

    @Test
    public void selectWithJoinWhereGroupOrderAndLimit() {
        // key is used in the join, GROUP BY and ORDER BY, which shows that a ConditionColumn
        // renders as table.column wherever it appears.
        ConditionColumn key = new ConditionColumn("b", "batteryKey");
        String sql = new SQLBuilder()
                .select(new ConditionColumn("b", "batteryName"), ConditionColumn.count(new ConditionColumn("t", "_id")).as("n"))
                .from("battery_info b")
                .leftJoin("battery_testing_info t", ConditionExpression.eq(key, new ConditionColumn("t", "batteryKey")))
                .where(new ConditionWhere(ConditionExpression.eq("b.isDefault", "1"))
                        .append(null, new ConditionExpression("b.bluetoothMac", "IS NULL")))
                .group(key)
                .order(ConditionOrder.desc(new ConditionColumn("n")), ConditionOrder.asc(key))
                .limit(0)
                .limit(5)
                .getSQLString();
        // The later limit(5) replaces limit(0). append with a null joiner gives AND. The WHERE
        // clause ends in a space, so two spaces come before GROUP BY. eq leaves "1" unquoted here,
        // while eqString below quotes 'x'.
        assertEquals("SELECT b.batteryName,COUNT(t._id) AS n FROM battery_info b"
                + " LEFT JOIN battery_testing_info t ON b.batteryKey = t.batteryKey"
                + " WHERE b.isDefault = 1 AND b.bluetoothMac IS NULL "
                + " GROUP BY b.batteryKey ORDER BY n DESC,b.batteryKey ASC LIMIT 5", sql);

        // An empty ConditionWhere adds no WHERE clause at all, so this delete covers the whole
        // table.
        assertEquals("DELETE FROM user_info", new SQLBuilder().delete("user_info").where(new ConditionWhere()).toString());
    }

    @Test
    public void conditionStrings() {
        // andString drops the blank part and inString drops the null, so ("1", null, "2") becomes
        // IN ('1','2'). The result keeps a trailing space.
        assertEquals("a = 'x' AND k IN ('1','2') ", SQLUtil.andString(SQLUtil.eqString("a", "x"), "", SQLUtil.inString("k", "1", null, "2")));
        // A null value becomes IS NULL rather than = NULL, which SQL never matches.
        assertEquals("m IS NULL", SQLUtil.eqString("m", null));
        // With no values left, inString returns an empty string rather than an invalid IN ().
        assertEquals("", SQLUtil.inString("k", (String) null));
        assertEquals("t.a,t.b", SQLUtil.column("t", "a", "", "b"));
        // saveTime is in milliseconds, so it is divided by 1000 before SQLite's unixepoch modifier
        // reads it as seconds.
        assertEquals("strftime('%Y-%m',t.saveTime/1000, 'unixepoch')", SQLUtil.strftimeForMS("%Y-%m", new ConditionColumn("t", "saveTime")));
    }
}
