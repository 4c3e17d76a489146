package bluetooth

import app.core.BluetoothRouter
import app.factory.FactoryCheck
import com.raldarex.bluetoothmodule.activity.BluetoothLeActivity
import org.junit.Assert.assertEquals
import org.junit.Assume.assumeFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app as shipped (variant "normal"); factory/FactoryRunTest holds the same gate on a factory run. */
@RunWith(RobolectricTestRunner::class)
class ScanRouteTest {
    @Test
    fun theScanScreenIsTheNormalOne() {
        assumeFalse("a factory run (app.variant) checks the factory route instead", FactoryCheck.isFactoryBuild)
        BluetoothRouter.INSTANCE.navigateToBluetooth()
        assertEquals(BluetoothLeActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }
}
