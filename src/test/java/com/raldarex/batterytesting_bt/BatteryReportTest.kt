/*
 * Robolectric tests of BatteryReportActivity. Each test saves a battery and its tests through
 * DbTestSupport, opens the report by its ARouter route, and waits for the list to fill from
 * background work. It then lays out the RecyclerView and reads the text views of its rows. The
 * database is reset before each test, and the managers' listeners are cleared afterwards, so no
 * test sees another test's rows or callbacks. The share test continues through the share dialog to
 * the chooser intent and checks the picture file it points to.
 */
package com.raldarex.batterytesting_bt

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.basecommuilib.activity.BatteryReportActivity
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.manager.BatteryTestingInfoManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The report screen and the report's share dialog. */
@RunWith(RobolectricTestRunner::class)
class BatteryReportTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = DbTestSupport.restart()

    @After
    fun tearDown() {
        // The managers are singletons that outlive the activity, so listeners added during one
        // test would otherwise still be held in later tests.
        BatteryInfoManager.getInstance().clearBatteryInfoListener()
        BatteryTestingInfoManager.getInstance().clearBatteryInfoListener()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun string(id: Int) = app.getString(id)

    /** Opens the report by its route, as the exec screen and the settings tab do. */
    private fun report(type: Int = 3, id: Long = -1): BatteryReportActivity {
        // Going through the route, rather than building the intent directly, checks that the route
        // and its extras reach the activity. Type 3 with id -1 is the default, which the first
        // test shows means the current battery's latest results.
        ARouter.getInstance().build("/BaseCommUILib/BatteryReportActivity").withInt("REPORT_TYPE_KEY", type)
            .withLong("REPORT_ID_KEY", id).navigation(app)
        // Robolectric records the started intent instead of launching it, so the activity is then
        // built from that same intent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BatteryReportActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(BatteryReportActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: BatteryReportActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // A RecyclerView only creates view holders during layout. The list is therefore measured
        // and laid out at a fixed 1080 by 4000 before findViewHolderForAdapterPosition can return
        // the rows checked here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return list
    }

    /**
     * Throws if no view holder exists at that position, meaning the row was not laid out.
     */
    private fun RecyclerView.text(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun theReportShowsTheCurrentBatteryAndItsLatestTest() {
        val car = DbTestSupport.saveCar()
        DbTestSupport.saveBatteryTest(car, 12.1f, 1_000L)
        DbTestSupport.saveBatteryTest(car, 12.45f, 2_000L)

        val activity = report()
        // Rows arrive from background work, so each pass lays the list out again until at least
        // three items are present.
        DbTestSupport.idleUntil { (rows(activity).adapter?.itemCount ?: 0) >= 3 }
        val list = rows(activity)

        // tips, the battery, its latest battery test (no cranking or charging test saved)
        assertEquals(3, list.adapter!!.itemCount)
        // Row 1 is the battery. Row 2 is the test saved at 2000 ms rather than the one at 1000 ms,
        // so it shows 12.45V, not 12.1V.
        assertEquals("Car", list.text(1, R.id.batteryNameValueTv))
        assertEquals("650", list.text(1, R.id.ratedCapacityValue))
        assertEquals(string(R.string.table_title_battery_testing_bt), list.text(2, R.id.batteryNameTv))
        assertEquals("12.45V", list.text(2, R.id.testValueTv2))
        assertEquals("80%", list.text(2, R.id.testValueTv4))
        assertEquals("75%", list.text(2, R.id.testValueTv5))
    }

    @Test
    fun aReportOpenedWithARecordsIdShowsThatRecord() {
        val car = DbTestSupport.saveCar()
        val older = DbTestSupport.saveBatteryTest(car, 12.1f, 1_000L)
        DbTestSupport.saveBatteryTest(car, 12.45f, 2_000L)

        // Type 1 with the older record's id shows that record instead of the latest one, so the
        // voltage reads 12.1V.
        val activity = report(1, older.id)
        DbTestSupport.idleUntil { (rows(activity).adapter?.itemCount ?: 0) >= 3 }

        assertEquals("12.1V", rows(activity).text(2, R.id.testValueTv2))
    }

    @Test
    fun sharingTheReportSendsItsPictureThroughTheFileProvider() {
        DbTestSupport.saveBatteryTest(DbTestSupport.saveCar(), 12.45f, 2_000L)
        val activity = report()
        DbTestSupport.idleUntil { (rows(activity).adapter?.itemCount ?: 0) >= 3 }

        // the title bar's share icon shows over its tap area
        assertTrue(activity.findViewById<View>(R.id.funcIv).isShown)
        // The click goes to funcCl, the tap area, while funcIv is the icon drawn inside it.
        activity.findViewById<View>(R.id.funcCl).performClick()
        // The dialog may be shown from posted work, so the loop idles until it is actually
        // showing.
        DbTestSupport.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.contentTv).text.toString()
            .contains(string(R.string.detection_voltage) + ":12.45V"))
        // Clicking retestCl is what sends the share from this dialog.
        dialog.findViewById<View>(R.id.retestCl).performClick()

        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, so it is unwrapped before its
        // type and stream are checked.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content", uri.scheme)
        assertEquals("com.raldarex.batterytesting.fileprovider", uri.authority)
        // The content URI's last segment is the file name, and the file lives in the image folder
        // under the external cache.
        val png = File(File(activity.externalCacheDir, "image"), uri.lastPathSegment!!)
        assertTrue(png.name.startsWith("BatteryTest_share_") && png.name.endsWith(".png"))
        // The first four bytes must be the start of the PNG signature, which shows a picture was
        // actually written rather than an empty file.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()),
            png.readBytes().copyOf(4))
    }
}
