/*
 * Before every test, seeds one battery and one record in each of the three test tables. Each test
 * then opens ClearDataActivity and works its Compose rows and confirmation dialog through
 * ComposeScreens. clear() is the path for a row confirmed with OK, and the second test cancels
 * once before taking it. Results are read back table by table, and the battery_info name column
 * shows that batteries survive.
 */
package mine

import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.batterytesting.db.bean.BatteryInfo
import com.raldarex.batterytesting.db.bean.BatteryTestingInfo
import com.raldarex.batterytesting.db.bean.ChargingTestInfo
import com.raldarex.batterytesting.db.bean.StartTestingInfo
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting.db.table.BatteryTestingInfoTable
import com.raldarex.batterytesting.db.table.ChargingTestingInfoTable
import com.raldarex.batterytesting.db.table.StartTestingInfoTable
import com.raldarex.batterytesting_mine.activity.ClearDataActivity
import mine.ComposeScreens.click
import mine.ComposeScreens.idleUntil
import mine.ComposeScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** I4: clearing test records deletes the chosen tables only; the batteries stay. */
@RunWith(RobolectricTestRunner::class)
class ClearDataTest {

    @Before
    fun records() {
        // A fresh database, so the counts of exactly one below come only from these inserts.
        DbTestSupport.restart()
        DataSourceHelper.BatterySource.addOrUpdateBatteryInfo(BatteryInfo().apply { batteryName = "car" })
        // The records are built with positional constructors, one per table, so each table holds a
        // single row to remove.
        BatteryTestingInfoTable.getInstance()
            .insert(BatteryTestingInfo(null, "k", 12.6f, 500, 490, 1, 1, 4.0f, 0, 0, null, 200, "bt", null, null))
        StartTestingInfoTable.getInstance()
            .insert(StartTestingInfo(null, "k", 10.8f, "[10.1&&0.1]", 1.2f, 0, 0, null, 200, "crank", null, null))
        ChargingTestingInfoTable.getInstance()
            .insert(ChargingTestInfo(null, "k", 14.1f, 13.8f, 0.2f, "[0.2]", 1, 0, null, 200, "charge", null, null))
    }

    private fun clear(row: String) {
        // Builds the screen, taps the row, confirms, and waits for the dialog's OK to disappear,
        // which happens only once the dialog has closed.
        Robolectric.buildActivity(ClearDataActivity::class.java).setup()
        click(row)
        click("OK")
        idleUntil { !texts().contains("OK") }
    }

    @Test
    fun clearingBatteryTestsLeavesTheOtherRecords() {
        clear("Battery test records")
        // Only the battery-test table is emptied; the start and charging records each keep their
        // one row.
        assertTrue(BatteryTestingInfoTable.getInstance().queryAll().isEmpty())
        assertEquals(1, StartTestingInfoTable.getInstance().queryAll().size)
        assertEquals(1, ChargingTestingInfoTable.getInstance().queryAll().size)
        assertEquals(listOf("car"), DbTestSupport.column("SELECT batteryName FROM battery_info"))
    }

    @Test
    fun clearingAllAsksFirstAndKeepsTheBatteries() {
        Robolectric.buildActivity(ClearDataActivity::class.java).setup()
        click("All test records")
        assertTrue(texts().contains("Delete all test records?"))
        // "Cancel" reads on its button's light grey (DialogUI's fill); a title may wrap (the register policy dialog's)
        val cancel = ComposeScreens.layout("Cancel").layoutInput.style.color.toArgb()
        // 4.5 is the minimum contrast ratio for normal-size text, measured against the button fill
        // given in the comment above.
        assertTrue(ColorUtils.calculateContrast(cancel, 0xFFF5F2F2.toInt()) >= 4.5)
        // maxLines above one lets the dialog title wrap rather than be cut to a single line.
        assertTrue(ComposeScreens.layout("Notice").layoutInput.maxLines > 1)
        click("Cancel")
        // Cancel closes the dialog without deleting anything.
        assertEquals(1, BatteryTestingInfoTable.getInstance().queryAll().size)

        clear("All test records")
        assertTrue(BatteryTestingInfoTable.getInstance().queryAll().isEmpty())
        assertTrue(StartTestingInfoTable.getInstance().queryAll().isEmpty())
        assertTrue(ChargingTestingInfoTable.getInstance().queryAll().isEmpty())
        // Even clearing all test records keeps the battery row.
        assertEquals(listOf("car"), DbTestSupport.column("SELECT batteryName FROM battery_info"))
    }
}
