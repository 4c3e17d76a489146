/*
 * Holds the main screen's account-deletion and VCI service connection logic, and reports the
 * results through two shared flows. deleteAccount runs every step in one coroutine: it clears
 * stored credentials and test tables, disconnects the Bluetooth LE device, and then decides
 * whether to emit a restart signal. startVCIListener waits for the VCI service to come up,
 * rebinding it once on timeout. It emits true on connected only if the service is alive at the
 * end.
 */
package com.raldarex.batterytesting

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ble.BleScheduler
import app.core.UserSession
import comm.CommManager
import prefs.PreferenceStore
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.raldarex.batterytesting.activity.MainActivity
import com.raldarex.batterytesting.db.table.BatteryTestingInfoTable
import com.raldarex.batterytesting.db.table.ChargingTestingInfoTable
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting.db.table.StartTestingInfoTable
import com.raldarex.batterytesting.db.table.UserInfoTable
import com.raldarex.vci.VCIServiceManager
import com.raldarex.vci.contants.COMMUNICATION_TYPE
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class MainActivityVM: ViewModel() {

    /**
     * A replay of 1 lets a collector that subscribes late still get the last connection result.
     */
    private val connectedState = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * With no replay buffer, a restart value emitted while nobody is collecting is not kept.
     */
    private val restartState = MutableSharedFlow<Boolean>()
    val connected: SharedFlow<Boolean> get() = connectedState
    val restart: SharedFlow<Boolean> get() = restartState

    fun deleteAccount(fromOther: Boolean) {
        viewModelScope.launch{
            CommManager.setParam("PASS", "")
            val name = CommManager.getUserName()
            CommManager.clearUser(name)
            PreferenceStore.prefs().putString("USER_NAME", "")
            // User rows and the session are cleared only when the call comes with fromOther set.
            if (fromOther){
                val userInfos = UserInfoTable.getInstance().queryByUserName(name)
                userInfos?.let {
                    for (userInfo in it) {
                        UserInfoTable.getInstance().delete(userInfo)
                    }
                }
                UserSession.clearSession()
            }
            BatteryTestingInfoTable.getInstance().deleteAll()
            StartTestingInfoTable.getInstance().deleteAll()
            ChargingTestingInfoTable.getInstance().deleteAll()
            DataSourceHelper.deleteBattery()
            // The MAC is read before it is blanked two lines later, because the disconnect intent
            // still needs it.
            val mac = PreferenceStore.prefs().getString("BLUETOOTH_MAC", "")
            PreferenceStore.prefs().putString("BLUETOOTH_NAME", "")
            PreferenceStore.prefs().putString("BLUETOOTH_MAC", "")
            val bleDevice = VCIServiceManager.getInstance().getDevice(
                COMMUNICATION_TYPE.BLUETOOTH_LE.type
            )
            bleDevice?.let {
                val intent = Intent()
                intent.putExtra("MAC", mac)
                it.disconnect(intent)
            }
            // Emits true only when fromOther is set and the top activity is not a MainActivity;
            // every other case emits false.
            modifyRestartState(ActivityUtils.getTopActivity() !is MainActivity && fromOther)
        }
    }


    fun modifyRestartState(state: Boolean) {
        viewModelScope.launch {
            restartState.emit(state)
        }
    }

    fun startVCIListener(){
        viewModelScope.launch {
            println("MainActivityVM   -------startVCIListener")
            try{
                // Polls every 200 ms for at most 6 s, which is about 30 checks, before the timeout
                // exception is thrown.
                withTimeout(6000L) {
                    while (!VCIServiceManager.getInstance().isServiceAlive && isActive){
                        delay(200)
                    }
                }
            }catch (e: TimeoutCancellationException){
                println("MainActivityVM   startVCIListener  ------TimeoutCancellationException")
                if (BleScheduler.instance.hasPermissions()){
                    //如果没有权限，就不需要绑定了

                    val db = VCIServiceManager.getInstance()
                    // Unbinding and then binding again restarts the service connection after the
                    // wait ran out.
                    db.unbindVCIService(Utils.getApp())
                    db.bindVCIService(Utils.getApp())
                    // The one-second pause gives the rebind time to finish before the alive check
                    // below.
                    delay(1000L)
                }
            }
            // If the service is still not alive, nothing is emitted and collectors keep any
            // earlier replayed value.
            if (VCIServiceManager.getInstance().isServiceAlive){
                connectedState.emit(true)
                println("MainActivityVM   startVCIListener  ------isVCIServiceConnected")
            }
        }
    }
}
