package bluetooth

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import app.ids.ResourceIds
import callback.OnDeviceActionListener
import com.raldarex.bluetoothmodule.adapter.BluetoothLeAdapter
import com.raldarex.bluetoothmodule.adapter.BluetoothLeFactoryAdapter
import com.raldarex.vci.models.BluetoothBean
import listeners.DeviceListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PreferenceStore

/** The scan screens' lists: order of the rows, what each row offers, and which row a tap reports. */
@RunWith(RobolectricTestRunner::class)
class ScanListTest {
    private val context = RuntimeEnvironment.getApplication()
    private val parent = FrameLayout(context)

    private fun bean(mac: String, name: String, state: BluetoothBean.STATE = BluetoothBean.STATE.NONE) =
        BluetoothBean().apply {
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
            this.name = name
            address = mac
            this.state = state
        }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rows(adapter: android.widget.BaseAdapter) = (0 until adapter.count).map {
        val row = adapter.getView(it, null, parent)
        row.findViewById<TextView>(ResourceIds.device_name).text.toString() + " " +
            row.findViewById<TextView>(ResourceIds.connectTv).text.toString()
    }

    @Test
    fun theConnectedTesterComesFirstThenTheRememberedOneAndEachRowOffersItsAction() {
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "C0:FF:EE:00:00:03")
        val adapter = BluetoothLeAdapter(context)
        adapter.addDevice(bean("C0:FF:EE:00:00:01", "BT50 A"))
        adapter.addDevice(bean("C0:FF:EE:00:00:02", "BT50 B", BluetoothBean.STATE.CONNECTING))
        adapter.addDevice(bean("C0:FF:EE:00:00:03", "BT50 C"))
        adapter.addDevice(bean("C0:FF:EE:00:00:04", "BT50 D", BluetoothBean.STATE.CONNECTED))
        idle()

        assertEquals(listOf("BT50 D Disconnect", "BT50 C Connect", "BT50 A Connect", "BT50 B Connecting"), rows(adapter))
    }

    @Test
    fun tappingARowsActionReportsThatRow() {
        val adapter = BluetoothLeAdapter(context)
        val taps = mutableListOf<Pair<Int, Boolean>>()
        adapter.setListener(object : DeviceListener {
            override fun onItemClick(position: Int, isUpdate: Boolean) {
                taps.add(position to isUpdate)
            }
        })
        adapter.addDevice(bean("C0:FF:EE:00:00:01", "BT50 A"))
        adapter.addDevice(bean("C0:FF:EE:00:00:02", "BT50 B"))
        idle()

        adapter.getView(1, null, parent).findViewById<TextView>(ResourceIds.connectTv).performClick()

        assertEquals(listOf(1 to false), taps)
        assertEquals("BT50 B", adapter.getDevices()[1].name)
    }

    @Test
    fun aFactoryRowSelectsOrConnectsItsTester() {
        val adapter = BluetoothLeFactoryAdapter(context)
        val actions = mutableListOf<String>()
        adapter.setOnDeviceActionListener(object : OnDeviceActionListener {
            override fun onSelect(position: Int, isSelect: Boolean) {
                actions.add("select ${adapter.beans[position].mac}")
            }

            override fun onConnect(position: Int, isConnect: Boolean) {
                actions.add("connect ${adapter.beans[position].mac}")
            }
        })
        adapter.addDevice(bean("C0:FF:EE:00:00:01", "BT60 A"))
        adapter.addDevice(bean("C0:FF:EE:00:00:02", "BT60 B", BluetoothBean.STATE.CONNECTED))
        idle()

        val first = adapter.getView(0, null, parent)
        first.findViewById<TextView>(ResourceIds.device_state).performClick()
        first.findViewById<TextView>(ResourceIds.connectTv).performClick()
        adapter.getView(1, null, parent).findViewById<TextView>(ResourceIds.connectTv).performClick()

        assertEquals(listOf("BT60 B Disconnect", "BT60 A Connect"), rows(adapter))
        assertEquals(listOf("select C0:FF:EE:00:00:02", "connect C0:FF:EE:00:00:02", "connect C0:FF:EE:00:00:01"), actions)
    }
}
