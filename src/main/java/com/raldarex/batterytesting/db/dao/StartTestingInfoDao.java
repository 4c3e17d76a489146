/*
 * Maps StartTestingInfo to the start_testing_info SQLite table through greenDAO's AbstractDao,
 * which calls these hooks to write rows and read them back. Properties, createTable, both
 * bindValues methods and both readEntity methods use the same twelve-column order, so a new column
 * must go in at the same position in each; bind indexes are one above the property ordinal because
 * SQLite parameters start at 1. The row id is the key: a null id is left unbound so the database
 * assigns one, and updateKeyAfterInsert copies it back into the entity.
 */
package com.raldarex.batterytesting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;

import com.raldarex.batterytesting.db.bean.StartTestingInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "start_testing_info".
 */
public class StartTestingInfoDao extends AbstractDao<StartTestingInfo, Long> {

    public static final String TABLENAME = "start_testing_info";

    /**
     * Properties of entity StartTestingInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as primary key, and it is the only property whose column name, _id,
         * differs from its field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BatteryKey = new Property(1, String.class, "batteryKey", false, "batteryKey");
        public final static Property StartAverageVoltage = new Property(2, float.class, "startAverageVoltage", false, "startAverageVoltage");
        public final static Property StartAverageVoltages = new Property(3, String.class, "startAverageVoltages", false, "startAverageVoltages");
        public final static Property StartTime = new Property(4, float.class, "startTime", false, "startTime");
        public final static Property StartTestResult = new Property(5, int.class, "startTestResult", false, "startTestResult");
        public final static Property Language = new Property(6, int.class, "language", false, "language");
        public final static Property BluetoothMac = new Property(7, String.class, "bluetoothMac", false, "bluetoothMac");
        public final static Property SaveTime = new Property(8, long.class, "saveTime", false, "saveTime");
        public final static Property SaveName = new Property(9, String.class, "saveName", false, "saveName");
        public final static Property BatteryInfoJson = new Property(10, String.class, "batteryInfoJson", false, "batteryInfoJson");
        public final static Property Command = new Property(11, String.class, "command", false, "command");
    }


    public StartTestingInfoDao(DaoConfig config) {
        super(config);
    }

    public StartTestingInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Wrapper-typed and String fields become nullable columns and primitive fields NOT NULL,
        // matching which values bindValues checks for null. Without ifNotExists the statement
        // fails when the table already exists. AUTOINCREMENT keeps SQLite from reusing ids of
        // deleted rows.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"start_testing_info\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"batteryKey\" TEXT," + // 1: batteryKey
                "\"startAverageVoltage\" REAL NOT NULL ," + // 2: startAverageVoltage
                "\"startAverageVoltages\" TEXT," + // 3: startAverageVoltages
                "\"startTime\" REAL NOT NULL ," + // 4: startTime
                "\"startTestResult\" INTEGER NOT NULL ," + // 5: startTestResult
                "\"language\" INTEGER NOT NULL ," + // 6: language
                "\"bluetoothMac\" TEXT," + // 7: bluetoothMac
                "\"saveTime\" INTEGER NOT NULL ," + // 8: saveTime
                "\"saveName\" TEXT," + // 9: saveName
                "\"batteryInfoJson\" TEXT," + // 10: batteryInfoJson
                "\"command\" TEXT);"); // 11: command
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the statement fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"start_testing_info\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, StartTestingInfo entity) {
        // A statement is reused across entities; clearing first makes every field skipped below
        // bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so the insert writes NULL into the AUTOINCREMENT key and
            // SQLite assigns the next row id.
            stmt.bindLong(1, id);
        }

        String batteryKey = entity.getBatteryKey();
        if (batteryKey != null) {
            stmt.bindString(2, batteryKey);
        }
        // The float is widened to double for binding into the REAL column.
        stmt.bindDouble(3, entity.getStartAverageVoltage());

        String startAverageVoltages = entity.getStartAverageVoltages();
        if (startAverageVoltages != null) {
            stmt.bindString(4, startAverageVoltages);
        }
        stmt.bindDouble(5, entity.getStartTime());
        // int fields bind through bindLong, which widens them to long.
        stmt.bindLong(6, entity.getStartTestResult());
        stmt.bindLong(7, entity.getLanguage());

        String bluetoothMac = entity.getBluetoothMac();
        if (bluetoothMac != null) {
            stmt.bindString(8, bluetoothMac);
        }
        stmt.bindLong(9, entity.getSaveTime());

        String saveName = entity.getSaveName();
        if (saveName != null) {
            stmt.bindString(10, saveName);
        }

        String batteryInfoJson = entity.getBatteryInfoJson();
        if (batteryInfoJson != null) {
            stmt.bindString(11, batteryInfoJson);
        }

        String command = entity.getCommand();
        if (command != null) {
            stmt.bindString(12, command);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, StartTestingInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String batteryKey = entity.getBatteryKey();
        if (batteryKey != null) {
            stmt.bindString(2, batteryKey);
        }
        stmt.bindDouble(3, entity.getStartAverageVoltage());

        String startAverageVoltages = entity.getStartAverageVoltages();
        if (startAverageVoltages != null) {
            stmt.bindString(4, startAverageVoltages);
        }
        stmt.bindDouble(5, entity.getStartTime());
        stmt.bindLong(6, entity.getStartTestResult());
        stmt.bindLong(7, entity.getLanguage());

        String bluetoothMac = entity.getBluetoothMac();
        if (bluetoothMac != null) {
            stmt.bindString(8, bluetoothMac);
        }
        stmt.bindLong(9, entity.getSaveTime());

        String saveName = entity.getSaveName();
        if (saveName != null) {
            stmt.bindString(10, saveName);
        }

        String batteryInfoJson = entity.getBatteryInfoJson();
        if (batteryInfoJson != null) {
            stmt.bindString(11, batteryInfoJson);
        }

        String command = entity.getCommand();
        if (command != null) {
            stmt.bindString(12, command);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so offset + 0 is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public StartTestingInfo readEntity(Cursor cursor, int offset) {
        // Primitive columns are read with no null check because the table declares them NOT NULL;
        // only persisted fields are passed, so derived values start at their defaults.
        StartTestingInfo entity = new StartTestingInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // batteryKey
                cursor.getFloat(offset + 2), // startAverageVoltage
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startAverageVoltages
                cursor.getFloat(offset + 4), // startTime
                cursor.getInt(offset + 5), // startTestResult
                cursor.getInt(offset + 6), // language
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bluetoothMac
                cursor.getLong(offset + 8), // saveTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // saveName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // batteryInfoJson
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // command
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, StartTestingInfo entity, int offset) {
        // Overwrites every persisted field of an existing object in place; startVoltage and
        // selfCalculatedStartupTime are not touched, so values derived before the refresh stay as
        // they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBatteryKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStartAverageVoltage(cursor.getFloat(offset + 2));
        entity.setStartAverageVoltages(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartTime(cursor.getFloat(offset + 4));
        entity.setStartTestResult(cursor.getInt(offset + 5));
        entity.setLanguage(cursor.getInt(offset + 6));
        entity.setBluetoothMac(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSaveTime(cursor.getLong(offset + 8));
        entity.setSaveName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBatteryInfoJson(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCommand(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(StartTestingInfo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so it carries its key after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(StartTestingInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(StartTestingInfo entity) {
        // An entity whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on this entity type.
        return true;
    }

}
