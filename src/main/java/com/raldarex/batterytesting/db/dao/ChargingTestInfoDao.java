/*
 * Converts ChargingTestInfo objects to and from rows of the charging_test_info SQLite table on
 * behalf of greenDAO's AbstractDao. Thirteen columns are laid out identically in Properties,
 * createTable, both bindValues methods and both readEntity methods, with column i bound as
 * statement parameter i+1 and read at cursor offset+i. Insertion binds the entity, lets SQLite
 * assign the rowid and writes it back through updateKeyAfterInsert. Loading reads the key with
 * readKey and the fields with readEntity, and getKey and hasKey give AbstractDao the Long _id key.
 */
package com.raldarex.batterytesting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;

import com.raldarex.batterytesting.db.bean.ChargingTestInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "charging_test_info".
*/
public class ChargingTestInfoDao extends AbstractDao<ChargingTestInfo, Long> {

    /**
     * Table name as seen by greenDAO; the SQL strings below spell the same name out again, so both
     * must change together.
     */
    public static final String TABLENAME = "charging_test_info";

    /**
     * Properties of entity ChargingTestInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 12 in the same order as the columns in createTable; Id is the only
         * primary-key Property and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BatteryKey = new Property(1, String.class, "batteryKey", false, "batteryKey");
        /**
         * The three voltage and ripple values are primitive floats, stored as REAL NOT NULL and
         * never read back as null.
         */
        public final static Property LoadsOffVoltage = new Property(2, float.class, "loadsOffVoltage", false, "loadsOffVoltage");
        public final static Property LoadsOnVoltage = new Property(3, float.class, "loadsOnVoltage", false, "loadsOnVoltage");
        public final static Property RippleWave = new Property(4, float.class, "rippleWave", false, "rippleWave");
        /**
         * rippleWaves is a nullable String column; only the text is stored, and this class does
         * not parse it.
         */
        public final static Property RippleWaves = new Property(5, String.class, "rippleWaves", false, "rippleWaves");
        public final static Property ChargingTestResult = new Property(6, int.class, "chargingTestResult", false, "chargingTestResult");
        public final static Property Language = new Property(7, int.class, "language", false, "language");
        public final static Property BluetoothMac = new Property(8, String.class, "bluetoothMac", false, "bluetoothMac");
        public final static Property SaveTime = new Property(9, long.class, "saveTime", false, "saveTime");
        public final static Property SaveName = new Property(10, String.class, "saveName", false, "saveName");
        public final static Property BatteryInfoJson = new Property(11, String.class, "batteryInfoJson", false, "batteryInfoJson");
        public final static Property Command = new Property(12, String.class, "command", false, "command");
    }


    /**
     * Builds the DAO from its DaoConfig alone, with no DaoSession attached.
     */
    public ChargingTestInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Form that also takes the owning DaoSession and passes it to AbstractDao.
     */
    public ChargingTestInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation a no-op; without it a second call fails because
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id means a NULL id on insert gets a new rowid above every rowid the
        // table has used, even after deletes; NOT NULL is set only on the primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"charging_test_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"batteryKey\" TEXT," + // 1: batteryKey
                "\"loadsOffVoltage\" REAL NOT NULL ," + // 2: loadsOffVoltage
                "\"loadsOnVoltage\" REAL NOT NULL ," + // 3: loadsOnVoltage
                "\"rippleWave\" REAL NOT NULL ," + // 4: rippleWave
                "\"rippleWaves\" TEXT," + // 5: rippleWaves
                "\"chargingTestResult\" INTEGER NOT NULL ," + // 6: chargingTestResult
                "\"language\" INTEGER NOT NULL ," + // 7: language
                "\"bluetoothMac\" TEXT," + // 8: bluetoothMac
                "\"saveTime\" INTEGER NOT NULL ," + // 9: saveTime
                "\"saveName\" TEXT," + // 10: saveName
                "\"batteryInfoJson\" TEXT," + // 11: batteryInfoJson
                "\"command\" TEXT);"); // 12: command
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists decides whether dropping an absent table is silently skipped or raises an
        // SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"charging_test_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ChargingTestInfo entity) {
        // Reset every parameter to NULL first, because the statement may still carry values from
        // the last entity and the null String fields below are simply not bound.
        stmt.clearBindings();
 
        // Leaving parameter 1 NULL when id is null makes SQLite allocate the rowid; a non-null id
        // is inserted or matched as is.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String batteryKey = entity.getBatteryKey();
        if (batteryKey != null) {
            stmt.bindString(2, batteryKey);
        }
        // Float fields are bound with bindDouble and the int and long fields with bindLong,
        // always, since the columns reject NULL.
        stmt.bindDouble(3, entity.getLoadsOffVoltage());
        stmt.bindDouble(4, entity.getLoadsOnVoltage());
        stmt.bindDouble(5, entity.getRippleWave());
 
        // Example: with rippleWaves null, parameter 6 stays NULL after clearBindings and the
        // column is stored as NULL.
        String rippleWaves = entity.getRippleWaves();
        if (rippleWaves != null) {
            stmt.bindString(6, rippleWaves);
        }
        stmt.bindLong(7, entity.getChargingTestResult());
        stmt.bindLong(8, entity.getLanguage());
 
        String bluetoothMac = entity.getBluetoothMac();
        if (bluetoothMac != null) {
            stmt.bindString(9, bluetoothMac);
        }
        stmt.bindLong(10, entity.getSaveTime());
 
        String saveName = entity.getSaveName();
        if (saveName != null) {
            stmt.bindString(11, saveName);
        }
 
        String batteryInfoJson = entity.getBatteryInfoJson();
        if (batteryInfoJson != null) {
            stmt.bindString(12, batteryInfoJson);
        }
 
        String command = entity.getCommand();
        if (command != null) {
            stmt.bindString(13, command);
        }
    }

    /**
     * Mirror of the DatabaseStatement form for a raw Android SQLiteStatement; any change to one
     * must be made to the other in the same parameter order.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, ChargingTestInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String batteryKey = entity.getBatteryKey();
        if (batteryKey != null) {
            stmt.bindString(2, batteryKey);
        }
        stmt.bindDouble(3, entity.getLoadsOffVoltage());
        stmt.bindDouble(4, entity.getLoadsOnVoltage());
        stmt.bindDouble(5, entity.getRippleWave());
 
        String rippleWaves = entity.getRippleWaves();
        if (rippleWaves != null) {
            stmt.bindString(6, rippleWaves);
        }
        stmt.bindLong(7, entity.getChargingTestResult());
        stmt.bindLong(8, entity.getLanguage());
 
        String bluetoothMac = entity.getBluetoothMac();
        if (bluetoothMac != null) {
            stmt.bindString(9, bluetoothMac);
        }
        stmt.bindLong(10, entity.getSaveTime());
 
        String saveName = entity.getSaveName();
        if (saveName != null) {
            stmt.bindString(11, saveName);
        }
 
        String batteryInfoJson = entity.getBatteryInfoJson();
        if (batteryInfoJson != null) {
            stmt.bindString(12, batteryInfoJson);
        }
 
        String command = entity.getCommand();
        if (command != null) {
            stmt.bindString(13, command);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns at offset; SQL NULL becomes null,
        // not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ChargingTestInfo readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity with constructor arguments in column order; nullable columns go
        // through isNull, and the primitive ones are read directly with getFloat, getInt and
        // getLong.
        ChargingTestInfo entity = new ChargingTestInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // batteryKey
            cursor.getFloat(offset + 2), // loadsOffVoltage
            cursor.getFloat(offset + 3), // loadsOnVoltage
            cursor.getFloat(offset + 4), // rippleWave
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // rippleWaves
            cursor.getInt(offset + 6), // chargingTestResult
            cursor.getInt(offset + 7), // language
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bluetoothMac
            cursor.getLong(offset + 9), // saveTime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // saveName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // batteryInfoJson
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // command
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChargingTestInfo entity, int offset) {
        // Refreshes an existing object from the cursor, overwriting all thirteen fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBatteryKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLoadsOffVoltage(cursor.getFloat(offset + 2));
        entity.setLoadsOnVoltage(cursor.getFloat(offset + 3));
        entity.setRippleWave(cursor.getFloat(offset + 4));
        entity.setRippleWaves(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChargingTestResult(cursor.getInt(offset + 6));
        entity.setLanguage(cursor.getInt(offset + 7));
        entity.setBluetoothMac(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSaveTime(cursor.getLong(offset + 9));
        entity.setSaveName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBatteryInfoJson(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCommand(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    @Override
    public final Long updateKeyAfterInsert(ChargingTestInfo entity, long rowId) {
        // The rowid SQLite assigned on insert becomes the entity's id, so the object now carries
        // the key of its new row; the same value is returned.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ChargingTestInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChargingTestInfo entity) {
        // Needs a non-null entity, unlike getKey; a null id means the entity has no key yet.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Allows AbstractDao to change existing entity objects in place, as the setter-based
        // readEntity does.
        return true;
    }
    
}
