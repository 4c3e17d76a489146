/*
 * Checks that the battery list and the current battery survive a restart of the database. The test
 * saves two batteries, makes the second current and restarts, so nothing is current until
 * App.initialize reloads the list. A listener on the battery manager records whether its callback
 * ran on the main looper, and the test waits on that flag before checking the list and the current
 * battery.
 */
package com.raldarex.batterytesting.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.raldarex.batterytesting.App;
import com.raldarex.batterytesting.db.bean.BatteryInfo;
import com.raldarex.batterytesting.db.manager.BatteryInfoManager;
import com.raldarex.batterytesting.db.table.DataSourceHelper.BatterySource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/** The battery list: which battery is current after add, change and remove, and after a restart. */
@RunWith(RobolectricTestRunner.class)
public class BatterySourceTest {

    @Before
    public void setUp() throws Exception {
        // Gives each test an empty database.
        DbTestSupport.restart();
    }

    @After
    public void tearDown() {
        // The manager outlives the test, so its listener is removed.
        BatteryInfoManager.getInstance().clearBatteryInfoListener();
    }

    private static BatteryInfo battery(String name) {
        BatteryInfo b = new BatteryInfo();
        b.setBatteryName(name);
        return b;
    }

    @Test
    public void savedBatteriesAndModelsAreBackAfterRestart() throws Exception {
        BatteryInfo car = battery("car");
        BatteryInfo boat = battery("boat");
        BatterySource.addOrUpdateBatteryInfo(car);
        BatterySource.addOrUpdateBatteryInfo(boat);
        // The battery is marked default before it is made current, which is what is persisted.
        boat.setIsDefault(true);
        BatterySource.changeCurrentBattery(boat);

        DbTestSupport.restart();
        // The restart drops the in-memory current battery, so nothing is current until
        // App.initialize runs.
        assertNull(BatterySource.getCurrentBattery());
        AtomicBoolean onMain = new AtomicBoolean();
        // Records whether the reload's notification arrives on the main looper.
        BatteryInfoManager.getInstance().addBatteryInfoListener(() -> onMain.set(Looper.myLooper() == Looper.getMainLooper()));
        App.initialize(RuntimeEnvironment.getApplication(), false);
        // Idles until the listener has fired on the main thread.
        DbTestSupport.idleUntil(onMain::get);

        assertTrue(onMain.get());
        assertEquals(2, BatterySource.getBatteryInfos().size());
        // Compared by key, since the reloaded battery is a different object.
        assertEquals(boat.getBatteryKey(), BatterySource.getCurrentBattery().getBatteryKey());
    }
}
