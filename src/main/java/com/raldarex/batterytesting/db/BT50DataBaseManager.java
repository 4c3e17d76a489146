/*
 * Owns the app's single greenDAO database. getInstance lazily builds one manager, and its
 * constructor opens bt50.db through FXOpenHelper and creates the DaoMaster and DaoSession that
 * callers fetch through the getters. If opening throws SQLiteException, the database file is
 * deleted and opened once more, so the old data is discarded rather than left unopenable.
 * FXOpenHelper creates all tables when the database is first created, hands upgrades to
 * SchemaUpdater together with six DAO classes, and on downgrade drops and recreates all tables.
 */
package com.raldarex.batterytesting.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import com.blankj.utilcode.util.Utils;
import com.raldarex.batterytesting.db.dao.BatteryTestingInfoDao;
import com.raldarex.batterytesting.db.dao.ChargingTestInfoDao;
import com.raldarex.batterytesting.db.dao.StartTestingInfoDao;
import com.raldarex.batterytesting.db.dao.BatteryInfoDao;
import com.raldarex.batterytesting.db.dao.DaoMaster;
import com.raldarex.batterytesting.db.dao.DaoSession;
import com.raldarex.batterytesting.db.dao.DeviceInfoDao;
import com.raldarex.batterytesting.db.dao.UserInfoDao;
import com.raldarex.batterytesting.db.utils.FXDBUtils;

import java.io.File;

import l6.SchemaUpdater;

import net.sqlcipher.database.SQLiteException;

public final class BT50DataBaseManager {

    private static final String TAG = "BT50DataBaseManager";
    private static final boolean DEBUG = false;
    private static final String sPassword = null;

    /**
     * 数据库名字
     */
    public static final String DB_NAME = "bt50.db";
    /**
     * 数据库版本
     */
    public static final int DB_VERSION = 9;

    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * read it in the unsynchronized first check.
     */
    private static volatile BT50DataBaseManager sInstance = null; // double checked locking

    /**
     * Set at the end of the constructor, so any instance handed out by getInstance already has it
     * true.
     */
    private boolean isInit = false;

    private DaoMaster daoMaster;
    private DaoSession mDaoSession;
    public DatabaseOpenHelper mOpenHelper;

    /*declare as private*/
    private BT50DataBaseManager() {
        initDataBase(Utils.getApp());
        isInit = true;
    }

    /**
     * @return instance of manager
     */
    public static BT50DataBaseManager getInstance() {
        if (sInstance == null) {
            synchronized (BT50DataBaseManager.class) {
                // Checked again under the lock so two threads that both passed the first check
                // still create only one manager.
                if (sInstance == null) {
                    sInstance = new BT50DataBaseManager();
                }
            }
        }

        return sInstance;
    }

    private void initDataBase(Context context) {
        // The null factory leaves cursor creation to the default.
        mOpenHelper = new FXOpenHelper(context, DB_NAME, null);
        try {
            daoMaster = FXDBUtils.newReadableDaoMaster(mOpenHelper, sPassword);
        } catch (SQLiteException se) {
            se.printStackTrace();
            Log.e(TAG, "initDataBase: ", se);
            // The failed helper is closed before its file is deleted; the retry below has no
            // catch, so a second SQLiteException propagates out of the constructor and
            // getInstance.
            mOpenHelper.close();
            File file = context.getDatabasePath(DB_NAME);
            if (file.exists()) {
                file.delete();
            }

            mOpenHelper = new FXOpenHelper(context, DB_NAME, null);
            daoMaster = FXDBUtils.newReadableDaoMaster(mOpenHelper, sPassword);
        }

        // If newReadableDaoMaster returned null, mDaoSession stays null and getDaoSession returns
        // null.
        if (daoMaster != null) {
            mDaoSession = daoMaster.newSession();
        }
    }

    public final DaoSession getDaoSession() {
        if (!isInit) {
            throw new RuntimeException("You must call this function(initManager(Context)) before you can use other interfaces.");
        } else {
            return mDaoSession;
        }
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DatabaseOpenHelper getOpenHelper() {
        return mOpenHelper;
    }

    public static class FXOpenHelper extends DaoMaster.OpenHelper {
        public FXOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onCreate(Database db) {
            // Passing true adds IF NOT EXISTS, so tables that already exist are skipped instead of
            // failing.
            DaoMaster.createAllTables(db, true);
        }

        /**
         * @param oldVersion:数据库当前版本
         * @param newVersion：新版本
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            StringBuilder sb = new StringBuilder();
            sb.append("Upgrading schema from version ")
                    .append(oldVersion)
                    .append(" to ")
                    .append(newVersion)
                    .append(" by dropping all tables");

            // SchemaUpdater gets drop and create callbacks backed by DaoMaster plus the DAO
            // classes of the six tables; how it moves data between versions is decided inside
            // SchemaUpdater.
            SchemaUpdater.updateSchema(db, new SchemaUpdater.TableCallback() {
                @Override
                public void onDropAllTables(Database db, boolean ifExists) {
                    DaoMaster.dropAllTables(db, ifExists);
                }

                @Override
                public void onCreateAllTables(Database db, boolean ifNotExists) {
                    DaoMaster.createAllTables(db, ifNotExists);
                }
            }, BatteryInfoDao.class,
                    UserInfoDao.class,
                    BatteryTestingInfoDao.class,
                    ChargingTestInfoDao.class,
                    DeviceInfoDao.class,
                    StartTestingInfoDao.class);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // wrap adapts the Android SQLiteDatabase to greenDAO's Database; dropping and
            // recreating every table means a downgrade discards all stored rows.
            DaoMaster.dropAllTables(wrap(db), true);
            DaoMaster.createAllTables(wrap(db), true);
        }
    }
}
