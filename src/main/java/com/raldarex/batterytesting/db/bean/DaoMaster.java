/*
 * Registers, creates and drops the DAOs for seven tables under schema version 1, and opens
 * sessions over one Database. The constructor registers every DAO class, and newSession hands the
 * resulting config map to each DaoSession. OpenHelper creates all tables when the database is new,
 * and DevOpenHelper rebuilds them on a version change, which loses all stored rows.
 */
package com.raldarex.batterytesting.db.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.Database;
import database.DatabaseOpenHelper;
import database.StandardDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers pass this value to the platform. It calls onCreate for a new database and
     * onUpgrade when the stored version is lower.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BatteryInfoDao.createTable(db, ifNotExists);
        BatteryTestingInfoDao.createTable(db, ifNotExists);
        ChargingTestInfoDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
        ProductMacRelationInfoDao.createTable(db, ifNotExists);
        StartTestingInfoDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BatteryInfoDao.dropTable(db, ifExists);
        BatteryTestingInfoDao.dropTable(db, ifExists);
        ChargingTestInfoDao.dropTable(db, ifExists);
        DeviceInfoDao.dropTable(db, ifExists);
        ProductMacRelationInfoDao.dropTable(db, ifExists);
        StartTestingInfoDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
    }

    /**
     * Opens or creates the named database as writable through DevOpenHelper, so a schema version
     * change wipes every table.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * WARNING: Drops all tables on upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            StringBuilder sb = new StringBuilder();
            sb.append("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion).append(" by dropping all tables");
            // IF EXISTS stops the drop from failing on a table that was never created. onCreate
            // then rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false here, so this fails if any table already exists. It runs for a
            // new database and also from DevOpenHelper right after every table is dropped.
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform handle in StandardDatabase so both constructors share one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap. A DAO missing from this list has no
        // config in any session.
        registerDaoClass(BatteryInfoDao.class);
        registerDaoClass(BatteryTestingInfoDao.class);
        registerDaoClass(ChargingTestInfoDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(ProductMacRelationInfoDao.class);
        registerDaoClass(StartTestingInfoDao.class);
        registerDaoClass(UserInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes the session cache loaded entities, so reading the same row twice
        // through one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose another scope, for example IdentityScopeType.None, which turns
        // that cache off.
        return new DaoSession(db, type, daoConfigMap);
    }

}
