/*
 * Checks how the app database opens an existing file of another version and how it is backed up.
 * Each test writes a database file under the manager's file name at a chosen version, closes it,
 * and then asks the manager for a DAO. Asking for a DAO makes the manager open the file, so its
 * upgrade or downgrade runs before the assertions. The set of tables is then compared with the
 * full expected list. The backup test compares file digests of the database and its copy.
 */
package com.raldarex.batterytesting.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.raldarex.batterytesting.db.bean.UserInfo;
import com.raldarex.batterytesting.db.dao.BatteryInfoDao;
import com.raldarex.batterytesting.db.dao.DaoMaster;
import com.raldarex.batterytesting.db.utils.FXDBUtils;
import com.raldarex.common.utils.FileDigestUtils;
import com.raldarex.common.utils.StorageUtil;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The app database: upgraded from an older version, downgraded from a newer one, backed up. */
@RunWith(RobolectricTestRunner.class)
public class BT50DataBaseManagerTest {
    /**
     * Kept in name order to match the ORDER BY of the table query.
     */
    private static final List<String> TABLES = Arrays.asList("battery_info", "battery_testing_info",
            "charging_test_info", "device_info", "product_mac_relation_info", "start_testing_info", "user_info");

    @Before
    public void setUp() throws Exception {
        DbTestSupport.restart();
    }

    private static List<String> tables() {
        // Leaves out the bookkeeping tables that Android and SQLite create themselves.
        return DbTestSupport.column("SELECT name FROM sqlite_master WHERE type='table'"
                + " AND name NOT IN ('android_metadata', 'sqlite_sequence') ORDER BY name");
    }

    private static SQLiteDatabase createFile(int version) {
        Context context = RuntimeEnvironment.getApplication();
        // The databases folder may not exist before the first open, and openOrCreateDatabase does
        // not create it.
        context.getDatabasePath(BT50DataBaseManager.DB_NAME).getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(BT50DataBaseManager.DB_NAME), null);
        // Sets SQLite's user_version, the number an open helper compares with its own version when
        // it opens the file.
        db.setVersion(version);
        return db;
    }

    @Test
    public void upgradeKeepsSavedBatteriesAndAddsNewTables() {
        SQLiteDatabase old = createFile(8);
        // An older battery_info with only some columns and one row, which the upgrade must keep.
        old.execSQL("CREATE TABLE battery_info (_id INTEGER PRIMARY KEY AUTOINCREMENT, batteryKey TEXT, batteryName TEXT, batteryCCA INTEGER NOT NULL)");
        old.execSQL("INSERT INTO battery_info (batteryKey, batteryName, batteryCCA) VALUES ('car_1', 'car', 600)");
        // The file is closed so that the manager opens it afresh.
        old.close();

        // The first DAO request after the restart opens the file and runs the upgrade.
        BatteryInfoDao dao = BT50DataBaseManager.getInstance().getDaoSession().getBatteryInfoDao();
        assertEquals(1, dao.loadAll().size());
        assertEquals("car", dao.loadAll().get(0).getBatteryName());
        assertEquals(600, dao.loadAll().get(0).getBatteryCCA());
        assertEquals(TABLES, tables());
    }

    @Test
    public void downgradeEmptiesEveryTable() {
        SQLiteDatabase newer = createFile(10);
        // Creates every table of the current schema, with ifNotExists false, in a file marked as a
        // newer version.
        DaoMaster.createAllTables(new StandardDatabase(newer), false);
        newer.execSQL("INSERT INTO user_info (userName, password) VALUES ('ann', 'x')");
        newer.close();

        // Opening the newer file drops its data: the user row is gone, yet every table exists
        // again.
        assertTrue(BT50DataBaseManager.getInstance().getDaoSession().getUserInfoDao().loadAll().isEmpty());
        assertEquals(TABLES, tables());
    }

    @Test
    public void backupCopiesTheDatabaseFileToTheAppFolder() {
        BT50DataBaseManager.getInstance().getDaoSession().getUserInfoDao().insert(new UserInfo(null, "1", "ann", "email", "x"));
        Context context = RuntimeEnvironment.getApplication();
        // The copy is expected in the app folder under the same file name.
        FXDBUtils.backupDataBase(context, BT50DataBaseManager.DB_NAME);
        File copy = new File(StorageUtil.getAppDir() + BT50DataBaseManager.DB_NAME);
        assertEquals(FileDigestUtils.getFileDigest(context.getDatabasePath(BT50DataBaseManager.DB_NAME)), FileDigestUtils.getFileDigest(copy));
        // The length check makes sure a digest was produced, not just two equal failures.
        assertEquals(32, FileDigestUtils.getFileDigest(copy).length());
    }
}
