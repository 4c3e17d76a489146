/*
 * Maps BatteryInfo objects to rows of the battery_info SQLite table for greenDAO's AbstractDao,
 * keyed by the Long id. Properties fixes each field's column position, type and name; createTable
 * and dropTable build and remove the table, with a unique index on batteryKey. The two bindValues
 * methods write an entity into statement parameters 1 to 13, and the readEntity methods read
 * cursor columns offset to offset+12 back in the same order, so parameter n always carries column
 * n-1. That order must stay the same across Properties, createTable, bindValues, readEntity and
 * BatteryInfo's full constructor. After an insert, updateKeyAfterInsert stores the new row id in
 * the entity.
 */
package com.raldarex.batterytesting.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.raldarex.batterytesting.db.bean.BatteryInfo;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "battery_info".
 */
public class BatteryInfoDao extends AbstractDao<BatteryInfo, Long> {

    /**
     * The SQL strings below spell out the table name themselves instead of using this constant, so
     * a rename has to change them as well.
     */
    public static final String TABLENAME = "battery_info";

    /**
     * Properties of entity BatteryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position, which is the cursor offset that readEntity
         * adds and one less than the bind index; true marks the primary key, and the last argument
         * is the SQL column, _id for the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BatteryKey = new Property(1, String.class, "batteryKey", false, "batteryKey");
        public final static Property BatteryName = new Property(2, String.class, "batteryName", false, "batteryName");
        public final static Property InCarOrOutsideCar = new Property(3, int.class, "inCarOrOutsideCar", false, "inCarOrOutsideCar");
        public final static Property TopColumnOrSideColumn = new Property(4, int.class, "topColumnOrSideColumn", false, "topColumnOrSideColumn");
        public final static Property BatteryType = new Property(5, int.class, "batteryType", false, "batteryType");
        public final static Property BatteryStandard = new Property(6, int.class, "batteryStandard", false, "batteryStandard");
        public final static Property BatteryModel = new Property(7, String.class, "batteryModel", false, "batteryModel");
        public final static Property BatteryCCA = new Property(8, int.class, "batteryCCA", false, "batteryCCA");
        public final static Property Language = new Property(9, int.class, "language", false, "language");
        /**
         * Declared boolean but kept in an INTEGER column as 1 or 0.
         */
        public final static Property IsDefault = new Property(10, boolean.class, "isDefault", false, "isDefault");
        public final static Property BluetoothMac = new Property(11, String.class, "bluetoothMac", false, "bluetoothMac");
        public final static Property SaveTime = new Property(12, long.class, "saveTime", false, "saveTime");
    }

    public BatteryInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * The variant that links the DAO to a DaoSession through AbstractDao.
     */
    public BatteryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index statement, so with ifNotExists true
        // the call can run over an existing schema without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with a NULL id lets SQLite assign
        // a fresh key that is not reused; columns backed by primitives are NOT NULL while the
        // String columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"battery_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"batteryKey\" TEXT," + // 1: batteryKey
                "\"batteryName\" TEXT," + // 2: batteryName
                "\"inCarOrOutsideCar\" INTEGER NOT NULL ," + // 3: inCarOrOutsideCar
                "\"topColumnOrSideColumn\" INTEGER NOT NULL ," + // 4: topColumnOrSideColumn
                "\"batteryType\" INTEGER NOT NULL ," + // 5: batteryType
                "\"batteryStandard\" INTEGER NOT NULL ," + // 6: batteryStandard
                "\"batteryModel\" TEXT," + // 7: batteryModel
                "\"batteryCCA\" INTEGER NOT NULL ," + // 8: batteryCCA
                "\"language\" INTEGER NOT NULL ," + // 9: language
                "\"isDefault\" INTEGER NOT NULL ," + // 10: isDefault
                "\"bluetoothMac\" TEXT," + // 11: bluetoothMac
                "\"saveTime\" INTEGER NOT NULL );"); // 12: saveTime
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_battery_info_batteryKey" +
                " ON \"battery_info\"" +
                " (\"batteryKey\" ASC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"battery_info\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, BatteryInfo entity) {
        // Cleared first because null fields below are skipped rather than bound; a statement
        // reused from an earlier entity would otherwise keep that entity's values, while a cleared
        // parameter is NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets the insert take a new autoincrement key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String batteryKey = entity.getBatteryKey();
        if (batteryKey != null) {
            // A null batteryKey stays NULL; the unique index lets several rows hold NULL, but only
            // one row per non-null key.
            stmt.bindString(2, batteryKey);
        }

        String batteryName = entity.getBatteryName();
        if (batteryName != null) {
            stmt.bindString(3, batteryName);
        }
        // Each parameter number is one above the Property position: inCarOrOutsideCar is position
        // 3 and binds at 4.
        stmt.bindLong(4, entity.getInCarOrOutsideCar());
        stmt.bindLong(5, entity.getTopColumnOrSideColumn());
        stmt.bindLong(6, entity.getBatteryType());
        stmt.bindLong(7, entity.getBatteryStandard());

        String batteryModel = entity.getBatteryModel();
        if (batteryModel != null) {
            stmt.bindString(8, batteryModel);
        }
        stmt.bindLong(9, entity.getBatteryCCA());
        stmt.bindLong(10, entity.getLanguage());
        // The boolean is written as 1 or 0, matching the INTEGER NOT NULL column.
        stmt.bindLong(11, entity.getIsDefault() ? 1L : 0L);

        String bluetoothMac = entity.getBluetoothMac();
        if (bluetoothMac != null) {
            stmt.bindString(12, bluetoothMac);
        }
        // saveTime is the last parameter, 13, matching column position 12.
        stmt.bindLong(13, entity.getSaveTime());
    }

    /**
     * @inheritdoc
     */
    @SuppressWarnings("Duplicates")
    @Override
    public final void bindValues(SQLiteStatement stmt, BatteryInfo entity) {
        // Binds exactly as the DatabaseStatement overload does, but on the plain Android
        // SQLiteStatement; a change to one overload has to be copied to the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String batteryKey = entity.getBatteryKey();
        if (batteryKey != null) {
            stmt.bindString(2, batteryKey);
        }

        String batteryName = entity.getBatteryName();
        if (batteryName != null) {
            stmt.bindString(3, batteryName);
        }
        stmt.bindLong(4, entity.getInCarOrOutsideCar());
        stmt.bindLong(5, entity.getTopColumnOrSideColumn());
        stmt.bindLong(6, entity.getBatteryType());
        stmt.bindLong(7, entity.getBatteryStandard());

        String batteryModel = entity.getBatteryModel();
        if (batteryModel != null) {
            stmt.bindString(8, batteryModel);
        }
        stmt.bindLong(9, entity.getBatteryCCA());
        stmt.bindLong(10, entity.getLanguage());
        stmt.bindLong(11, entity.getIsDefault() ? 1L : 0L);

        String bluetoothMac = entity.getBluetoothMac();
        if (bluetoothMac != null) {
            stmt.bindString(12, bluetoothMac);
        }
        stmt.bindLong(13, entity.getSaveTime());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's slice of the cursor, so with offset 4 it is
        // read from cursor column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BatteryInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so a NULL becomes null; NOT NULL columns are read
        // without a check. With offset 0, batteryKey comes from column 1 and saveTime from column
        // 12.
        BatteryInfo entity = new BatteryInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // batteryKey
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // batteryName
                cursor.getInt(offset + 3), // inCarOrOutsideCar
                cursor.getInt(offset + 4), // topColumnOrSideColumn
                cursor.getInt(offset + 5), // batteryType
                cursor.getInt(offset + 6), // batteryStandard
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // batteryModel
                cursor.getInt(offset + 8), // batteryCCA
                cursor.getInt(offset + 9), // language
                cursor.getShort(offset + 10) != 0, // isDefault
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bluetoothMac
                cursor.getLong(offset + 12) // saveTime
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BatteryInfo entity, int offset) {
        // Overwrites every field of the given entity from the row, including setting id to null
        // when that column is NULL, so an object already in memory can be refreshed without
        // creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBatteryKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBatteryName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInCarOrOutsideCar(cursor.getInt(offset + 3));
        entity.setTopColumnOrSideColumn(cursor.getInt(offset + 4));
        entity.setBatteryType(cursor.getInt(offset + 5));
        entity.setBatteryStandard(cursor.getInt(offset + 6));
        entity.setBatteryModel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBatteryCCA(cursor.getInt(offset + 8));
        entity.setLanguage(cursor.getInt(offset + 9));
        // The same non-zero test as the constructing readEntity, so both read paths agree on
        // isDefault.
        entity.setIsDefault(cursor.getShort(offset + 10) != 0);
        entity.setBluetoothMac(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSaveTime(cursor.getLong(offset + 12));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(BatteryInfo entity, long rowId) {
        // rowId is the id SQLite gave the inserted row; writing it back lets later updates and
        // deletes by key reach that row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BatteryInfo entity) {
        // A null entity gives a null key instead of throwing.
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
    public boolean hasKey(BatteryInfo entity) {
        // True once an id is set, either by setId or by updateKeyAfterInsert after an insert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be updated in place.
        return true;
    }

}
