package factory

import android.app.Activity
import android.os.Looper
import app.core.BluetoothRouter
import app.factory.FactoryCheck
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.raldarex.batterytesting.activity.SplashActivity
import com.raldarex.bluetoothmodule.activity.BluetoothLeFactoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A factory run: Maven's factory-run execution starts this JVM with -Dapp.variant=BT60_factory (settings.AppSettings),
 * as a factory build ships app_variant=BT60_factory. In the normal run these tests are skipped.
 */
@RunWith(RobolectricTestRunner::class)
class FactoryRunTest {
    /** Stands in for the main screen's route, which joins the build with the main screen. */
    class MainScreen : Activity()

    @Before
    fun onlyOnAFactoryRun() {
        assumeTrue("only on a factory run (-Dapp.variant=BT60_factory)", FactoryCheck.isFactoryBuild)
    }

    @Test
    fun theScanScreenIsTheFactoryStation() {
        BluetoothRouter.INSTANCE.navigateToBluetooth()
        assertEquals(BluetoothLeFactoryActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun theSplashGoesStraightToTheMainScreenWithoutTheGuidelines() {
        LogisticsCenter.addRouteGroupDynamic("BatteryTesting") {
            it["/BatteryTesting/MainActivity"] = RouteMeta.build(
                RouteType.ACTIVITY, MainScreen::class.java, "/batterytesting/mainactivity", "batterytesting", null, -1, 0
            )
        }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertNull(splash.supportFragmentManager.findFragmentByTag("PersonalInformationGuidelinesDialog"))
        assertEquals(MainScreen::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }
}
