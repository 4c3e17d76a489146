/*
 * Ties together the seven entity DAOs: it creates or drops all their tables, registers each DAO
 * class so its DaoConfig lands in daoConfigMap, and gives that map and the database to each new
 * DaoSession. OpenHelper passes SCHEMA_VERSION to DatabaseOpenHelper, which calls onCreate for a
 * new database and onUpgrade when the stored version is lower. DevOpenHelper handles an upgrade by
 * dropping and recreating every table, so all stored rows are lost.
 */
package com.raldarex.batterytesting.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 9): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number sends an existing database through onUpgrade the next time it is opened.
     */
    public static final int SCHEMA_VERSION = 9;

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

    /** Opens a writable database through a {@link DevOpenHelper} and starts a session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the database file, running onCreate or onUpgrade as
        // needed before the session is built.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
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
            // ifNotExists is false because this runs on a new database or right after
            // dropAllTables, when none of the tables exist.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(" to ")
                    .append(newVersion).append(" by dropping all tables");
            // IF EXISTS keeps the drop from failing on tables an older schema never had;
            // recreating them next leaves an empty database at the new version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps a raw Android SQLiteDatabase in greenDAO's Database interface and continues in the
        // constructor below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds one DAO's DaoConfig to daoConfigMap; the sessions get only these
        // configs, so a DAO left out here has none in a session.
        registerDaoClass(BatteryInfoDao.class);
        registerDaoClass(BatteryTestingInfoDao.class);
        registerDaoClass(ChargingTestInfoDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(ProductMacRelationInfoDao.class);
        registerDaoClass(StartTestingInfoDao.class);
        registerDaoClass(UserInfoDao.class);
    }
    
    public DaoSession newSession() {
        // Session identity scope: loading the same row twice within one session can return the
        // same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope, such as none, instead of the Session default.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
