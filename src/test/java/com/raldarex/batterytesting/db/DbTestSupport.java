/*
 * Helpers for Robolectric tests that work on the app's database. restart() closes the open
 * database and clears the static sInstance fields, App's initialized flag and the static battery
 * list, so each test's first database call opens that test's own data folder. saveCar and
 * saveBatteryTest write known rows through the app's own data source and table. idleUntil drains
 * the main looper while background work posts its results, and column reads raw query results.
 * Call restart() before anything touches the database in a test.
 */
package com.raldarex.batterytesting.db;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.raldarex.batterytesting.App;
import com.raldarex.batterytesting.basecommuilib.BatteryProperty;
import com.raldarex.batterytesting.db.bean.BatteryInfo;
import com.raldarex.batterytesting.db.bean.BatteryTestingInfo;
import com.raldarex.batterytesting.db.table.BatteryTestingInfoTable;
import com.raldarex.batterytesting.db.table.DataSourceHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Robolectric keeps static state between tests while each test gets a new app and data folder: this drops the
 * database singletons so that the next call opens the test's own database, as a new process would.
 */
public final class DbTestSupport {
    /**
     * Classes whose static sInstance field restart() sets to null. Each class must declare that
     * field itself, or getDeclaredField throws and restart() fails the test. A table class that
     * caches itself this way but is left off the list keeps its instance into the next test.
     */
    private static final String[] SINGLETONS = {
            "com.raldarex.batterytesting.db.table.BatteryInfoTable",
            "com.raldarex.batterytesting.db.table.BatteryTestingInfoTable",
            "com.raldarex.batterytesting.db.table.ChargingTestingInfoTable",
            "com.raldarex.batterytesting.db.table.StartTestingInfoTable",
            "com.raldarex.batterytesting.db.table.UserInfoTable",
            "com.raldarex.batterytesting.db.table.ProductMacRelationInfoTable",
    };

    private DbTestSupport() {
    }

    /** Closes the open database and forgets every singleton that holds it, like a process restart. */
    public static void restart() throws Exception {
        // setStatic returns the old value, so the manager is forgotten and its open helper closed
        // in one step. In the first test the field is still null and nothing is closed.
        BT50DataBaseManager manager = (BT50DataBaseManager) setStatic(BT50DataBaseManager.class, "sInstance", null);
        if (manager != null) {
            manager.getOpenHelper().close();
        }
        for (String name : SINGLETONS) {
            setStatic(Class.forName(name), "sInstance", null);
        }
        // Reset along with the singletons, so the new test's App starts out uninitialized.
        setStatic(App.class, "initialized", false);
        // The battery list held by BatterySource is static as well, so the previous test's
        // batteries would otherwise still be listed.
        DataSourceHelper.BatterySource.getBatteryInfos().clear();
    }

    /** Saves "Car", an AGM battery in a car, EN 650 CCA, as the current battery. */
    public static BatteryInfo saveCar() {
        BatteryInfo car = new BatteryInfo();
        car.setBatteryName("Car");
        car.setInCarOrOutsideCar(BatteryProperty.InCarOrOutsideCar.InCar.getValue());
        car.setBatteryType(BatteryProperty.BatteryType.Agm.getValue());
        car.setBatteryStandard(BatteryProperty.BatteryStandard.EN.getValue());
        car.setBatteryCCA(650);
        // Marked as the default so that getCurrentBattery and the screens pick it up as the
        // current battery.
        car.setIsDefault(true);
        // Saved through the data source rather than the table, so the in-memory battery list sees
        // it too. saveBatteryTest reads this object's battery key afterwards, so pass it the
        // object returned here.
        DataSourceHelper.BatterySource.addOrUpdateBatteryInfo(car);
        return car;
    }

    /** Saves a battery test of the battery: the voltage at the time, 80% health, 75% charge, 4.25 mΩ, status 1. */
    public static BatteryTestingInfo saveBatteryTest(BatteryInfo battery, float voltage, long saveTime) {
        BatteryTestingInfo test = new BatteryTestingInfo();
        test.setVoltage(voltage);
        test.setStandardCCA(540);
        test.setReferenceStandardCCA(650);
        test.setBatteryHealthStatus(80);
        test.setChargeStatus(75);
        test.setResistance(4.25f);
        test.setBatteryStatus(1);
        test.setSaveTime(saveTime);
        test.setBatteryKey(battery.getBatteryKey());
        test.setBatteryInfo(battery);
        BatteryTestingInfoTable.getInstance().insert(test);
        return test;
    }

    /** Runs the main looper until the condition holds (work posted from background threads), at most 5 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 5000 ms. When it passes, the loop just ends without throwing, and the
        // caller's next assertion reports the failure.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives background threads time to post their work before the next
            // idle.
            Thread.sleep(5);
        }
    }

    /** The first column of each row that the SQL returns, read straight from the database file. */
    public static List<String> column(String sql) {
        List<String> values = new ArrayList<>();
        // Try-with-resources closes the cursor even if reading fails. A query with no rows gives
        // an empty list, and a NULL in the first column gives a null entry.
        try (Cursor c = BT50DataBaseManager.getInstance().getDaoSession().getDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }

    /**
     * Turns off access checks so that private static fields can be read and overwritten, and
     * returns the old value. Inherited fields are not found, because getDeclaredField only looks
     * at the class itself.
     */
    private static Object setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, value);
        return old;
    }
}
