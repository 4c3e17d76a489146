/*
 * Maps ChargingTestInfo objects to and from rows of the charging_test_info SQLite table for
 * greenDAO's AbstractDao, keyed by a Long id. Each field's ordinal in Properties is used in four
 * places, which must change together: it is the column position in createTable, the cursor offset
 * in the read methods, and, plus one, the bind index in bindValues. Writes go through bindValues,
 * and after an insert updateKeyAfterInsert copies the generated row id back into the entity. Reads
 * go through readEntity or readKey.
 */
package com.raldarex.batterytesting.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import database.Database;
import database.DatabaseStatement;

import config.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class ChargingTestInfoDao extends AbstractDao<ChargingTestInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, because that SQL is built
     * from literals and not from this constant.
     */
    public static final String TABLENAME = "charging_test_info";

    /**
     * Each Property gives the ordinal, Java type, field name, whether it is the primary key, and
     * column name. Only Id is the key, and it maps to the column _id rather than id.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BatteryKey = new Property(1, String.class, "batteryKey", false, "batteryKey");
        public final static Property LoadsOffVoltage = new Property(2, float.class, "loadsOffVoltage", false, "loadsOffVoltage");
        public final static Property LoadsOnVoltage = new Property(3, float.class, "loadsOnVoltage", false, "loadsOnVoltage");
        public final static Property RippleWave = new Property(4, float.class, "rippleWave", false, "rippleWave");
        public final static Property RippleWaves = new Property(5, String.class, "rippleWaves", false, "rippleWaves");
        public final static Property ChargingTestResult = new Property(6, int.class, "chargingTestResult", false, "chargingTestResult");
        public final static Property Language = new Property(7, int.class, "language", false, "language");
        public final static Property BluetoothMac = new Property(8, String.class, "bluetoothMac", false, "bluetoothMac");
        public final static Property SaveTime = new Property(9, long.class, "saveTime", false, "saveTime");
        public final static Property SaveName = new Property(10, String.class, "saveName", false, "saveName");
        public final static Property BatteryInfoJson = new Property(11, String.class, "batteryInfoJson", false, "batteryInfoJson");
        public final static Property Command = new Property(12, String.class, "command", false, "command");
    }


    public ChargingTestInfoDao(DaoConfig config) {
        super(config);
    }

    public ChargingTestInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // A true ifNotExists produces CREATE TABLE IF NOT EXISTS, so running this on an existing
        // table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns because they cannot hold null, while String fields
        // and the id stay nullable. With INTEGER PRIMARY KEY AUTOINCREMENT, inserting NULL into
        // _id makes SQLite assign a new id larger than any it has used before.
        db.execSQL("CREATE TABLE " + constraint + "\"charging_test_info\" (" + //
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

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // If ifExists is false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"charging_test_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ChargingTestInfo entity) {
        // A null field is handled by skipping its bind, and statements are reused across entities.
        // Clearing first resets every parameter to NULL, so a skipped field does not keep the
        // previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays NULL, so the AUTOINCREMENT column chooses the key on insert.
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
        // Bind positions are 1-based, so chargingTestResult (ordinal 6) goes to index 7; every
        // index here is the ordinal plus one.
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
    public final void bindValues(SQLiteStatement stmt, ChargingTestInfo entity) {
        // Performs the same binding as the DatabaseStatement overload, but for a raw Android
        // SQLiteStatement. The two must stay identical, or rows written through the two paths
        // would differ.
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
        // offset is where this entity's columns start in the cursor row, for example 0 for a plain
        // query. Column offset+0 is _id, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChargingTestInfo readEntity(Cursor cursor, int offset) {
        // Passes the columns in order to the all-fields constructor. Nullable columns are checked
        // with isNull, so NULL becomes null rather than a default, while NOT NULL columns are read
        // directly. With offset 3, batteryKey comes from column 4 and command from column 15.
        ChargingTestInfo entity = new ChargingTestInfo( //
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
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12)// command
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChargingTestInfo entity, int offset) {
        // Overwrites every field of an existing instance from the row, including id, so an entity
        // can be refreshed in place without creating a new object.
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
        // rowId is the id SQLite produced for the inserted row. Storing it makes hasKey return
        // true afterward, so later updates and deletes of this object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChargingTestInfo entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChargingTestInfo entity) {
        // Unlike getKey, this throws NullPointerException for a null entity; an entity with no id
        // yet returns false.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh entities of this type.
        return true;
    }

}
