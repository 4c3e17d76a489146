/*
 * Runs against the factory resources and checks three start-up paths. BluetoothRouter must open
 * the factory scan activity, the splash must go straight to MainActivity with no guidelines
 * dialog, and a fresh app start must load batteries saved earlier. Each test looks at the next
 * started activity or polls BatterySource instead of inspecting views.
 */
package factory

import android.os.Looper
import app.core.BluetoothRouter
import com.raldarex.batterytesting.activity.MainActivity
import com.raldarex.batterytesting.activity.SplashActivity
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.batterytesting.db.bean.BatteryInfo
import com.raldarex.batterytesting.db.table.DataSourceHelper.BatterySource
import com.raldarex.bluetoothmodule.activity.BluetoothLeFactoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The factory build: Maven's factory-run execution points Robolectric at the factory resources (src/factory/res,
 * app_variant BT60_factory). Only the *FactoryRunTest classes run there, and the normal run leaves them out.
 */
@RunWith(RobolectricTestRunner::class)
class FactoryRunTest {
    @Test
    fun theScanScreenIsTheFactoryStation() {
        BluetoothRouter.INSTANCE.navigateToBluetooth()
        assertEquals(BluetoothLeFactoryActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun theSplashGoesStraightToTheMainScreenWithoutTheGuidelines() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // 200 ms of looper time lets work the splash posted within that span run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        // The dialog is looked up by its fragment tag; null means it was never added.
        assertNull(splash.supportFragmentManager.findFragmentByTag("PersonalInformationGuidelinesDialog"))
        assertEquals(MainActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun theAppStartLoadsTheSavedBatteries() {
        // The first restart starts from a database holding only the battery saved next.
        DbTestSupport.restart()
        BatterySource.addOrUpdateBatteryInfo(BatteryInfo().apply { batteryName = "car" })
        DbTestSupport.restart() // as a new process: no battery in memory, the app not initialized
        // Calling onCreate by hand reruns the app's start-up on the restarted state; idleUntil
        // then waits until BatterySource is no longer empty.
        RuntimeEnvironment.getApplication().onCreate()
        DbTestSupport.idleUntil { BatterySource.getBatteryInfos().isNotEmpty() }
        assertEquals(listOf("car"), BatterySource.getBatteryInfos().map { it.batteryName })
    }
}
