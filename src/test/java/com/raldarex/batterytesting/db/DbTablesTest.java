/*
 * Calls the table classes on the real database after a restart. It covers battery-test record
 * inserts, queries by battery key and save time, and deletes. For users and product names, an
 * update replaces the existing row with the same user name or the same MAC. A counter on the
 * battery-test manager's listener shows that each insert or delete notifies once and a rejected
 * null insert not at all. The listeners of all three test-record managers are cleared afterwards.
 */
package com.raldarex.batterytesting.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldarex.batterytesting.db.bean.BatteryTestingInfo;
import com.raldarex.batterytesting.db.bean.ChargingTestInfo;
import com.raldarex.batterytesting.db.bean.ProductMacRelationInfo;
import com.raldarex.batterytesting.db.bean.StartTestingInfo;
import com.raldarex.batterytesting.db.bean.UserInfo;
import com.raldarex.batterytesting.db.manager.BatteryTestingInfoManager;
import com.raldarex.batterytesting.db.manager.ChargingTestingInfoManager;
import com.raldarex.batterytesting.db.manager.StartTestingInfoManager;
import com.raldarex.batterytesting.db.table.BatteryTestingInfoTable;
import com.raldarex.batterytesting.db.table.ChargingTestingInfoTable;
import com.raldarex.batterytesting.db.table.ProductMacRelationInfoTable;
import com.raldarex.batterytesting.db.table.StartTestingInfoTable;
import com.raldarex.batterytesting.db.table.UserInfoTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/** Tables' calls on the real database: battery-test records, users one per name, product names one per MAC. */
@RunWith(RobolectricTestRunner.class)
public class DbTablesTest {
    /**
     * Counts battery-test change notifications.
     */
    private final AtomicInteger notified = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        DbTestSupport.restart();
    }

    @After
    public void tearDown() {
        BatteryTestingInfoManager.getInstance().clearBatteryInfoListener();
        StartTestingInfoManager.getInstance().clearStartTestingInfoListener();
        ChargingTestingInfoManager.getInstance().clearChargingTestingInfoListener();
    }

    @Test
    public void batteryTestRecords() {
        BatteryTestingInfoManager.getInstance().addBatteryTestingInfoListener(notified::incrementAndGet);
        BatteryTestingInfoTable table = BatteryTestingInfoTable.getInstance();
        // Two records for key "k" with save times 100 and 200, so "last" is the newer; voltage is
        // the third argument.
        BatteryTestingInfo old = new BatteryTestingInfo(null, "k", 12.1f, 500, 480, 1, 1, 4.2f, 0, 0, null, 100, "old", null, null);
        BatteryTestingInfo last = new BatteryTestingInfo(null, "k", 12.6f, 500, 490, 1, 1, 4.0f, 0, 0, null, 200, "last", null, null);
        long id = table.insert(old);
        table.insert(last);
        // A record under another key, which the queries for "k" must leave out.
        table.insert(new BatteryTestingInfo(null, "other", 11f, 400, 300, 2, 2, 6f, 1, 0, null, 300, "x", null, null));
        // A null insert returns -1 and does not notify, so three inserts give a count of 3.
        assertEquals(-1, table.insert(null));
        assertEquals(3, notified.get());

        // queryLatestOne returns a list holding only the record with the highest save time.
        assertEquals("last", table.queryLatestOne("k").get(0).getSaveName());
        assertEquals(1, table.queryLatestOne("k").size());
        assertEquals(Arrays.asList(200L, 100L), Arrays.asList(table.queryAllBySaveTimeDesc("k").get(0).getSaveTime(), table.queryAllBySaveTimeDesc("k").get(1).getSaveTime()));
        assertEquals("old", table.queryAllBySaveTimeAsc("k").get(0).getSaveName());
        assertEquals(12.1f, table.queryById(id).getVoltage(), 0f);
        assertNull(table.queryById(999));
        // An empty or null key gives null rather than an empty list.
        assertNull(table.queryLatestOne(""));
        assertNull(table.queryAllBySaveTimeAsc(null));

        // The single delete and deleteAll each notify once, so the count goes from 3 to 5.
        table.delete(table.queryById(id));
        assertEquals(2, table.queryAll().size());
        table.deleteAll();
        assertTrue(table.queryAll().isEmpty());
        assertEquals(5, notified.get());
    }

    @Test
    public void usersAreKeptOnePerName() {
        UserInfoTable table = UserInfoTable.getInstance();
        // update replaces the row with the same user name, so the second call leaves one row
        // holding "p2" and "phone".
        table.update(new UserInfo(null, "1", "ann", "email", "p1"));
        table.update(new UserInfo(null, "1", "ann", "phone", "p2"));

        assertEquals(1, table.getUserInfosForUserName("ann").size());
        assertEquals("p2", table.getPassword("ann"));
        // An unknown name gives an empty password, not null.
        assertEquals("", table.getPassword("bob"));
        assertEquals(1, table.getUserInfosForUserType("phone").size());
        // An unknown name gives null, while a known one gives a list.
        assertNull(table.queryByUserName("bob"));

        table.delete(table.queryByUserName("ann").get(0));
        assertTrue(table.queryAll().isEmpty());
    }

    @Test
    public void productNamesAreKeptOnePerMac() {
        ProductMacRelationInfoTable table = ProductMacRelationInfoTable.getInstance();
        // update replaces the row with the same MAC, so only "BT60" remains.
        table.update(new ProductMacRelationInfo(null, "AA:BB", "BT50"));
        table.update(new ProductMacRelationInfo(null, "AA:BB", "BT60"));

        assertEquals(1, table.queryAll().size());
        assertEquals("BT60", table.queryByMac("AA:BB").getProductName());
        assertNull(table.queryByMac("CC:DD"));
        // A null insert returns -1, as in the battery-test table.
        assertEquals(-1, table.insert(null));

        table.delete(table.queryByMac("AA:BB"));
        assertTrue(table.queryAll().isEmpty());
    }
}
