/*
 * Maps BatteryTestingInfo objects to rows of the battery_testing_info SQLite table by extending
 * greenDAO's AbstractDao. Properties gives each field a column index and name, and
 * createTable/dropTable manage the schema. On writes, bindValues copies fields into statement
 * parameters 1 to 15. On reads, readEntity and readKey take columns from a cursor starting at an
 * offset, and updateKeyAfterInsert copies the new row id back. The Properties ordinals, the CREATE
 * TABLE column order, the bind indices and the cursor offsets must all stay in the same order, or
 * values land in the wrong fields.
 */
package com.raldarex.batterytesting.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BatteryTestingInfoDao extends AbstractDao<BatteryTestingInfo, Long> {

    /**
     * Written in quotes inside the DDL so SQLite uses the name exactly as given.
     */
    public static final String TABLENAME = "battery_testing_info";
    /**
     * Properties of entity BatteryTestingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key mapped to column "_id". Each ordinal equals the cursor
         * offset readEntity uses and is one less than the bind index in bindValues; for example,
         * Voltage is ordinal 2 and bind index 3.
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
        public final static Property SaveTime = new Property(11, long.class, "saveTime", false, "saveTime");
        public final static Property SaveName = new Property(12, String.class, "saveName", false, "saveName");
        public final static Property BatteryInfoJson = new Property(13, String.class, "batteryInfoJson", false, "batteryInfoJson");
        public final static Property Command = new Property(14, String.class, "command", false, "command");
    }

    public BatteryTestingInfoDao(DaoConfig config) {
        super(config);
    }

    public BatteryTestingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing instead
        // of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns because they always have a value, while String
        // fields are nullable TEXT. This matches the null checks in bindValues and the isNull
        // checks in readEntity. AUTOINCREMENT makes SQLite assign row ids itself and never reuse
        // the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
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

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists avoids an error when the table was never created.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, BatteryTestingInfo entity) {
        // A statement may be reused across entities, so bindings are cleared first. A parameter
        // skipped below for a null field then reads as NULL instead of the previous entity's
        // value.
        stmt.clearBindings();

        // A null id is left unbound, which makes it NULL, and for an INTEGER PRIMARY KEY column
        // SQLite then picks a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String batteryKey = entity.getBatteryKey();
        if (batteryKey != null) {
            stmt.bindString(2, batteryKey);
        }
        // Floats are widened to double for binding and read back with getFloat. Every primitive is
        // bound without a null check, matching its NOT NULL column.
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
     * Same field-to-parameter mapping through greenDAO's Database statement type. Any column
     * change has to be made identically in both bindValues overloads.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BatteryTestingInfo entity) {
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

    /**
     * The key is the first of this entity's columns, which start at offset within the cursor row,
     * and a NULL column gives a null key.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BatteryTestingInfo readEntity(Cursor cursor, int offset) {
        // A NULL text column becomes null, while numeric columns are read directly. For example,
        // with offset 5, voltage comes from column 7 and command from column 19.
        BatteryTestingInfo entity = new BatteryTestingInfo( //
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

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BatteryTestingInfo entity, int offset) {
        // Refreshes an existing object in place with the same column mapping, overwriting every
        // field including id.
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

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(BatteryTestingInfo entity, long rowId) {
        // Stores the SQLite row id in the entity after insert so that later updates, deletes and
        // hasKey see it. With an INTEGER PRIMARY KEY column that row id is the _id value.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BatteryTestingInfo entity) {
        // A null entity gives a null key instead of failing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(BatteryTestingInfo entity) {
        // Unlike getKey, this dereferences entity without a check, so callers must pass a non-null
        // object.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Reports to AbstractDao that entities of this type can be updated and refreshed from the
        // table.
        return true;
    }
}
