/*
 * Maps UserInfo entities to rows of a five-column SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable run the schema SQL. The two bindValues methods write an entity's
 * fields into a statement, and readKey and the readEntity methods read them back from a cursor.
 * Every path uses the same column order: id, userId, userName, userType, password. Property
 * ordinals, statement indices and cursor offsets must therefore change together.
 */
package com.raldarex.batterytesting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raldarex.batterytesting.db.bean.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "user_info".
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * Must match the quoted table name in the create and drop SQL.
     */
    public static final String TABLENAME = "user_info";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the _id column; the other properties use their
         * field name as the column name, and each ordinal equals the column's position in the
         * CREATE TABLE statement.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "userId");
        public final static Property UserName = new Property(2, String.class, "userName", false, "userName");
        public final static Property UserType = new Property(3, String.class, "userType", false, "userType");
        public final static Property Password = new Property(4, String.class, "password", false, "password");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row; a null id on insert
        // lets SQLite pick the next one.
        db.execSQL("CREATE TABLE " + constraint + "\"user_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"userId\" TEXT," + // 1: userId
                "\"userName\" TEXT," + // 2: userName
                "\"userType\" TEXT," + // 3: userType
                "\"password\" TEXT);"); // 4: password
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // Clearing first leaves every null field unbound, so it is written as NULL instead of
        // keeping a value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement indices are 1-based, one more than the property ordinal: id binds at 1,
            // password at 5.
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(4, userType);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Same binding as the DatabaseStatement overload, for Android's own statement type; both
        // must bind the same indices.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String userType = entity.getUserType();
        if (userType != null) {
            stmt.bindString(4, userType);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 3 the id
        // is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Each column is read null-checked, so a NULL text column gives a null field and a NULL id
        // a null key.
        UserInfo entity = new UserInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // password
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The _id column is an INTEGER PRIMARY KEY, which makes it SQLite's rowid, so the insert's
        // row id is the entity's new id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfo entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
