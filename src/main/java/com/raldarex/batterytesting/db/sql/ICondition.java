/*
 * Any fragment that can render itself as SQL text.
 */
package com.raldarex.batterytesting.db.sql;

public interface ICondition {
    String getSQLString();
}
