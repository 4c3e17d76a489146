/*
 * Maps DeviceInfo to the device_info table for greenDAO. One column order ties everything
 * together: a property's ordinal in Properties is its place in CREATE TABLE, its bind position
 * minus one, and its cursor column minus offset. Adding or moving a column therefore means
 * changing Properties, createTable, both bindValues and both readEntity methods alike. Writes go
 * through bindValues and reads through readEntity, and after an insert updateKeyAfterInsert puts
 * the new row id back on the entity.
 */
package com.raldarex.batterytesting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raldarex.batterytesting.db.bean.DeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "device_info".
 */
public class DeviceInfoDao extends AbstractDao<DeviceInfo, Long> {

    /**
     * Unquoted here but quoted in the SQL below, and both must name the same table.
     */
    public static final String TABLENAME = "device_info";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property, and its column is "_id", not "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SerialNumber = new Property(1, String.class, "serialNumber", false, "serialNumber");
        public final static Property HardwareVersion = new Property(2, String.class, "hardwareVersion", false, "hardwareVersion");
        public final static Property LoginPassword = new Property(3, String.class, "loginPassword", false, "loginPassword");
        public final static Property ProductionDate = new Property(4, String.class, "productionDate", false, "productionDate");
        public final static Property Name = new Property(5, String.class, "name", false, "name");
        public final static Property Mac = new Property(6, String.class, "mac", false, "mac");
        public final static Property UserId = new Property(7, String.class, "userId", false, "userId");
        public final static Property LastUseDate = new Property(8, Long.class, "lastUseDate", false, "lastUseDate");
    }

    public DeviceInfoDao(DaoConfig config) {
        super(config);
    }

    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement leaves an existing table alone. With false, an
        // existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is NOT NULL, so any field may be stored as NULL. AUTOINCREMENT stops SQLite
        // from reusing the row id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"device_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"serialNumber\" TEXT," + // 1: serialNumber
                "\"hardwareVersion\" TEXT," + // 2: hardwareVersion
                "\"loginPassword\" TEXT," + // 3: loginPassword
                "\"productionDate\" TEXT," + // 4: productionDate
                "\"name\" TEXT," + // 5: name
                "\"mac\" TEXT," + // 6: mac
                "\"userId\" TEXT," + // 7: userId
                "\"lastUseDate\" INTEGER);"); // 8: lastUseDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"device_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // Null fields are skipped rather than bound, so clearing first is what makes them NULL.
        // Without it, a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id stays NULL, and SQLite then picks a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each position is the property's ordinal plus one: serialNumber, ordinal 1, binds at 2,
        // and lastUseDate, ordinal 8, binds at 9.
        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(2, serialNumber);
        }

        String hardwareVersion = entity.getHardwareVersion();
        if (hardwareVersion != null) {
            stmt.bindString(3, hardwareVersion);
        }

        String loginPassword = entity.getLoginPassword();
        if (loginPassword != null) {
            stmt.bindString(4, loginPassword);
        }

        String productionDate = entity.getProductionDate();
        if (productionDate != null) {
            stmt.bindString(5, productionDate);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }

        Long lastUseDate = entity.getLastUseDate();
        if (lastUseDate != null) {
            stmt.bindLong(9, lastUseDate);
        }
    }

    /**
     * The same bindings for Android's SQLiteStatement type. The two overloads must stay identical,
     * or rows would be written differently depending on which statement type greenDAO uses.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String serialNumber = entity.getSerialNumber();
        if (serialNumber != null) {
            stmt.bindString(2, serialNumber);
        }

        String hardwareVersion = entity.getHardwareVersion();
        if (hardwareVersion != null) {
            stmt.bindString(3, hardwareVersion);
        }

        String loginPassword = entity.getLoginPassword();
        if (loginPassword != null) {
            stmt.bindString(4, loginPassword);
        }

        String productionDate = entity.getProductionDate();
        if (productionDate != null) {
            stmt.bindString(5, productionDate);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }

        Long lastUseDate = entity.getLastUseDate();
        if (lastUseDate != null) {
            stmt.bindLong(9, lastUseDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor, and a NULL there gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 0, lastUseDate
        // comes from column 8. With offset 9, as for a second entity in a joined row, it comes
        // from column 17. The arguments go in column order, so the constructor's parameters must
        // keep that order.
        DeviceInfo entity = new DeviceInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serialNumber
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hardwareVersion
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // loginPassword
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // productionDate
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mac
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // lastUseDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Every field is overwritten, so a NULL column sets the field to null instead of keeping
        // its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSerialNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHardwareVersion(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLoginPassword(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProductionDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMac(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLastUseDate(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    @Override
    public final Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // Puts SQLite's new row id on the entity so that a later update or delete finds this row.
        // The first insert into an empty table gives 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DeviceInfo entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        // An entity whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows update() on this entity type.
        return true;
    }

}
