/*
 * Maps BatteryTestingInfo objects to rows of the battery_testing_info SQLite table for greenDAO's
 * AbstractDao. One column layout is written out four times: the Properties ordinals, the column
 * order in createTable, the parameter numbers in bindValues and the cursor offsets in readEntity.
 * Column i is bound as parameter i+1 and read at offset+i, so changing one place without the
 * others shifts every later field. On insert AbstractDao binds the entity with bindValues, then
 * updateKeyAfterInsert copies the new rowid into it. On query it reads rows back with readKey and
 * readEntity, and getKey and hasKey expose the Long _id key to it.
 */
package com.raldarex.batterytesting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;

import com.raldarex.batterytesting.db.bean.BatteryTestingInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "battery_testing_info".
*/
public class BatteryTestingInfoDao extends AbstractDao<BatteryTestingInfo, Long> {

    /**
     * Table name as used by greenDAO; the SQL in createTable and dropTable repeats the literal
     * instead of using this constant, so a rename has to touch all three.
     */
    public static final String TABLENAME = "battery_testing_info";

    /**
     * Properties of entity BatteryTestingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; only Id is the key, stored in column _id, and every ordinal equals that column's
         * position in createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BatteryKey = new Property(1, String.class, "batteryKey", false, "batteryKey");
        public final static Property Voltage = new Property(2, float.class, "voltage", false, "voltage");
        public final static Property StandardCCA = new Property(3, int.class, "standardCCA", false, "standardCCA");
        public final static Property ReferenceStandardCCA = new Property(4, int.class, "referenceStandardCCA", false, "referenceStandardCCA");
        public final static Property BatteryHealthStatus = new Property(5, int.class, "batteryHealthStatus", false, "batteryHealthStatus");
        public final static Property ChargeStatus = new Property(6, int.class, "chargeStatus", false, "chargeStatus");
        public final static Property Resistance = new Property(7, float.class, "resistance", false, "resistance");
        public final static Property BatteryStatus = new Property(8, int.class, "batteryStatus", false, "batteryStatus");
        public final static Property Language = new Property(9, int.class, "language", false, "language");
        public final static Property BluetoothMac = new Property(10, String.class, "bluetoothMac", false, "bluetoothMac");
        /**
         * SaveTime is a primitive long, so its column is NOT NULL and readEntity reads it without
         * a null check, like the float and int fields, unlike the String ones.
         */
        public final static Property SaveTime = new Property(11, long.class, "saveTime", false, "saveTime");
        public final static Property SaveName = new Property(12, String.class, "saveName", false, "saveName");
        public final static Property BatteryInfoJson = new Property(13, String.class, "batteryInfoJson", false, "batteryInfoJson");
        public final static Property Command = new Property(14, String.class, "command", false, "command");
    }


    /**
     * Builds the DAO from its DaoConfig alone, with no DaoSession attached.
     */
    public BatteryTestingInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Form that also takes the owning DaoSession, which is passed on to AbstractDao.
     */
    public BatteryTestingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing; with
        // false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so a row inserted with a NULL id gets a rowid
        // larger than any used before in this table, and ids of deleted rows are not handed out
        // again; primitive fields are NOT NULL, while String fields may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"battery_testing_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"batteryKey\" TEXT," + // 1: batteryKey
                "\"voltage\" REAL NOT NULL ," + // 2: voltage
                "\"standardCCA\" INTEGER NOT NULL ," + // 3: standardCCA
                "\"referenceStandardCCA\" INTEGER NOT NULL ," + // 4: referenceStandardCCA
                "\"batteryHealthStatus\" INTEGER NOT NULL ," + // 5: batteryHealthStatus
                "\"chargeStatus\" INTEGER NOT NULL ," + // 6: chargeStatus
                "\"resistance\" REAL NOT NULL ," + // 7: resistance
                "\"batteryStatus\" INTEGER NOT NULL ," + // 8: batteryStatus
                "\"language\" INTEGER NOT NULL ," + // 9: language
                "\"bluetoothMac\" TEXT," + // 10: bluetoothMac
                "\"saveTime\" INTEGER NOT NULL ," + // 11: saveTime
                "\"saveName\" TEXT," + // 12: saveName
                "\"batteryInfoJson\" TEXT," + // 13: batteryInfoJson
                "\"command\" TEXT);"); // 14: command
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps a drop of an absent table from raising an error; without it the call
        // fails on a database that lacks the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"battery_testing_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, BatteryTestingInfo entity) {
        // Statements are reused for many entities; clearing first resets every parameter to NULL,
        // so a field skipped below because it is null is stored as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite choose the rowid on insert; a set
        // id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String batteryKey = entity.getBatteryKey();
        if (batteryKey != null) {
            stmt.bindString(2, batteryKey);
        }
        // Primitive fields are always bound: floats are widened to double for the REAL columns and
        // ints to long for the INTEGER columns, so none of them can be NULL.
        stmt.bindDouble(3, entity.getVoltage());
        stmt.bindLong(4, entity.getStandardCCA());
        stmt.bindLong(5, entity.getReferenceStandardCCA());
        stmt.bindLong(6, entity.getBatteryHealthStatus());
        stmt.bindLong(7, entity.getChargeStatus());
        stmt.bindDouble(8, entity.getResistance());
        stmt.bindLong(9, entity.getBatteryStatus());
        stmt.bindLong(10, entity.getLanguage());
 
        String bluetoothMac = entity.getBluetoothMac();
        if (bluetoothMac != null) {
            stmt.bindString(11, bluetoothMac);
        }
        stmt.bindLong(12, entity.getSaveTime());
 
        String saveName = entity.getSaveName();
        if (saveName != null) {
            stmt.bindString(13, saveName);
        }
 
        String batteryInfoJson = entity.getBatteryInfoJson();
        if (batteryInfoJson != null) {
            stmt.bindString(14, batteryInfoJson);
        }
 
        String command = entity.getCommand();
        if (command != null) {
            stmt.bindString(15, command);
        }
    }

    /**
     * Same binding as the DatabaseStatement form, for a raw Android SQLiteStatement; both must
     * keep the same parameter order and null handling or rows written by the two paths would
     * differ.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BatteryTestingInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String batteryKey = entity.getBatteryKey();
        if (batteryKey != null) {
            stmt.bindString(2, batteryKey);
        }
        stmt.bindDouble(3, entity.getVoltage());
        stmt.bindLong(4, entity.getStandardCCA());
        stmt.bindLong(5, entity.getReferenceStandardCCA());
        stmt.bindLong(6, entity.getBatteryHealthStatus());
        stmt.bindLong(7, entity.getChargeStatus());
        stmt.bindDouble(8, entity.getResistance());
        stmt.bindLong(9, entity.getBatteryStatus());
        stmt.bindLong(10, entity.getLanguage());
 
        String bluetoothMac = entity.getBluetoothMac();
        if (bluetoothMac != null) {
            stmt.bindString(11, bluetoothMac);
        }
        stmt.bindLong(12, entity.getSaveTime());
 
        String saveName = entity.getSaveName();
        if (saveName != null) {
            stmt.bindString(13, saveName);
        }
 
        String batteryInfoJson = entity.getBatteryInfoJson();
        if (batteryInfoJson != null) {
            stmt.bindString(14, batteryInfoJson);
        }
 
        String command = entity.getCommand();
        if (command != null) {
            stmt.bindString(15, command);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the same mapping works when
        // its columns do not start at 0; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BatteryTestingInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the constructor whose argument order follows the columns;
        // the id and String columns turn SQL NULL into null, while float, int and long columns are
        // read directly.
        BatteryTestingInfo entity = new BatteryTestingInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // batteryKey
            cursor.getFloat(offset + 2), // voltage
            cursor.getInt(offset + 3), // standardCCA
            cursor.getInt(offset + 4), // referenceStandardCCA
            cursor.getInt(offset + 5), // batteryHealthStatus
            cursor.getInt(offset + 6), // chargeStatus
            cursor.getFloat(offset + 7), // resistance
            cursor.getInt(offset + 8), // batteryStatus
            cursor.getInt(offset + 9), // language
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // bluetoothMac
            cursor.getLong(offset + 11), // saveTime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // saveName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // batteryInfoJson
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // command
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BatteryTestingInfo entity, int offset) {
        // Fills an existing object instead of creating one; every field is overwritten, so nothing
        // from its previous state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBatteryKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVoltage(cursor.getFloat(offset + 2));
        entity.setStandardCCA(cursor.getInt(offset + 3));
        entity.setReferenceStandardCCA(cursor.getInt(offset + 4));
        entity.setBatteryHealthStatus(cursor.getInt(offset + 5));
        entity.setChargeStatus(cursor.getInt(offset + 6));
        entity.setResistance(cursor.getFloat(offset + 7));
        entity.setBatteryStatus(cursor.getInt(offset + 8));
        entity.setLanguage(cursor.getInt(offset + 9));
        entity.setBluetoothMac(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSaveTime(cursor.getLong(offset + 11));
        entity.setSaveName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBatteryInfoJson(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCommand(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    public final Long updateKeyAfterInsert(BatteryTestingInfo entity, long rowId) {
        // Example: an entity inserted with id null gets rowId 42 from SQLite; after this call
        // getId returns 42, and the same value is returned to AbstractDao as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BatteryTestingInfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BatteryTestingInfo entity) {
        // Unlike getKey, this needs a non-null entity; an entity whose id is null counts as having
        // no key yet.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Tells AbstractDao that objects of this entity may be changed in place, which the
        // setter-based readEntity relies on.
        return true;
    }
    
}
