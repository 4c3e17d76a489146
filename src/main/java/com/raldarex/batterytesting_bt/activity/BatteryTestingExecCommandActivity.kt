/*
 * Runs a battery test on a connected device in three stages (preparation, testing under way,
 * result) and drives the whole flow through two shared function buttons whose tag decides what a
 * click does. The preparation fragment reports whether every choice is made, which enables the
 * buttons. The start click then opens testManager on an IO coroutine and passes it the current
 * battery's parameters. Frames from onBatteryTestingRevData are decoded in handleRevData: some
 * only change the tips text, some retag the buttons to ask a question whose answer goes back
 * through testManager, and a 12-byte result frame is stored and shown. A lost connection, a
 * refusal frame or a failure code turns the first button into an exit button and stops the test.
 */
package com.raldarex.batterytesting_bt.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.core.BluetoothRouter
import app.drawable2.StringRes
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.activity.base.BaseExecCommandActivity
import com.raldarex.batterytesting.basecommuilib.bean.StepViewBean
import com.raldarex.batterytesting.db.bean.BatteryTestingInfo
import com.raldarex.batterytesting.db.table.BatteryTestingInfoTable
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting_bt.fragment.BatteryHealthFragment
import com.raldarex.batterytesting_bt.fragment.PreparationPageFragment
import com.raldarex.batterytesting_bt.fragment.UnderwayPageFragment
import com.raldarex.businesslib.activity.BasePhoneActivity
import com.raldarex.common.utils.ByteUtils
import com.raldarex.vci.VCIServiceManager
import com.raldarex.vci.contants.COMMUNICATION_TYPE
import com.raldarex.vci.contants.VCIState
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import batterytest.VoltageReadHandler
import router.ARouterHolder
import vcistate.VciStateHandler

/**
 * Also acts as the preparation fragment's SelectionListener, so the buttons follow that fragment's
 * selection state.
 */
class BatteryTestingExecCommandActivity : BaseExecCommandActivity(),
    PreparationPageFragment.SelectionListener {
    /**
     * Step headers for the three stages, handed out by onStepViewDatas as this same list object.
     */
    private val stepViewList: MutableList<StepViewBean> = mutableListOf()
    /**
     * Pages in step order (preparation, under way, result), handed out by onPagerDatas as this
     * same list object.
     */
    private val pages: MutableList<Fragment> = mutableListOf()
    /**
     * The three fragments are created once with the activity, so the tips and result calls below
     * always reach the instances placed in pages.
     */
    private val preparationFragment = PreparationPageFragment()
    private val underwayFragment = UnderwayPageFragment()
    private val resultFragment = BatteryHealthFragment()

    /**
     * Fills both lists in place before calling super.initView, then sets the title and the start
     * label and leaves the first button disabled until the preparation fragment reports that all
     * choices are made.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initView(root: View) {
        // Clearing first keeps a repeated initView from adding a second set of steps; the numbers
        // 1 to 3 match the order of pages below.
        stepViewList.clear()
        stepViewList.add(
            StepViewBean(
                1,
                getString(StringRes.previous_preparation),
                false,
                true
            )
        )
        stepViewList.add(
            StepViewBean(
                2,
                getString(StringRes.under_detection),
                false,
                false
            )
        )
        stepViewList.add(
            StepViewBean(
                3,
                getString(StringRes.testing_result),
                false,
                false
            )
        )
        // The page order must match the step order above, because showTestingResult and the start
        // click move between stages by index.
        pages.clear()
        pages.add(preparationFragment)
        pages.add(underwayFragment)
        pages.add(resultFragment)
        // Runs only after both lists are filled.
        super.initView(root)
        setBBTitle(getString(StringRes.table_title_battery_testing_bt))
        setFuncBtn1Text(getString(StringRes.start_testing))
        // Back closes the test connection before finishing, so no test keeps running after the
        // page is gone.
        addBcakClClick(object : BasePhoneActivity.BackClickListener {
            override fun onBackClick() {
                testManager.close()
                finish()
                // 发送消息到tab那边
                LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(1)
            }
        })
        // Registers this activity so onSelectedStatus is called when the preparation choices
        // change.
        preparationFragment.setStatusListener(this)
        // Both buttons share one listener; what a click does is chosen later from the button's
        // current tag.
        funcBtn1?.isEnabled = false
        funcBtn1?.setOnClickListener(buttonClickListener)
        funcBtn2?.setOnClickListener(buttonClickListener)
    }

    /**
     * Private and cleared only in onVCIState, so the connection-lost failure is shown at most once
     * for each activity instance.
     */
    private var vciAlertShown = true

    /**
     * Synchronized because state reports may arrive from more than one thread, and the flag check
     * and clear must happen together. Any state other than Opened, null included, counts as a lost
     * connection.
     */
    @Synchronized
    override fun onVCIState(type: COMMUNICATION_TYPE?, state: VCIState?, msg: String?) {
        Logger.d("BatteryTestingExecCommandActivity", "onVCIState222222 state = $state")
        if (state != VCIState.Opened) {
            if (vciAlertShown) {
                Logger.d("BatteryTestingExecCommandActivity", "onVCIState222222 1111111111state = $state")
                vciAlertShown = false
                stopTest()
                showFailure(getString(StringRes.testing_bluetooth_no_connected))
            }
        }
    }

    /**
     * A single listener object serves both buttons; onButtonClick branches on the view's tag.
     */
    private val buttonClickListener = View.OnClickListener { v ->
        onButtonClick(v)
    }

    /**
     * 开始测试
     */
    private fun startTest(inCarOrOutCar: Int, batteryType: Int, standard: Int, cca: Int) {
        // The parameters are set before startTest, so the test starts with the battery chosen in
        // preparation.
        testManager.setBatteryParams(inCarOrOutCar, batteryType, standard, cca)
        testManager.startTest(this)
    }

    /**
     * 发送测量指令
     *
     * @param option 1=发送充电后指令 2=发送充电前指令
     */
    private fun sendOptionOne(option: Int) {
        // After the answer is sent, updateTips(null) replaces the question text shown by
        // showBeforeAfterChargingStep.
        testManager.sendChargingOption(option)
        underwayFragment.updateTips(null)
    }

    /**
     * 发送测量指令
     *
     * @param option 1=发送温度高于0度指令 2=发送温度低于0度指令
     */
    private fun sendOptionTwo(option: Int) {
        // Same pattern as sendOptionOne, for the temperature question from showTemperatureStep.
        testManager.sendTemperatureOption(option)
        underwayFragment.updateTips(null)
    }

    /**
     * 发送测量指令
     *
     * @param option 1=发送新的指令 2=发送旧的指令
     */
    private fun sendOptionThree(option: Int) {
        // Same pattern, for the new or old battery question from showBatteryTypeStep.
        testManager.sendBatteryAgeOption(option)
        underwayFragment.updateTips(null)
    }

    /**
     * Turns the first button into a report button and the second into a jump to the cranking test.
     * Both are retagged, so later clicks take the report and jump branches of onButtonClick.
     */
    override fun onExecutionDone() {
        funcBtn1?.isEnabled = true
        funcBtn1?.visibility = View.VISIBLE
        funcBtn1?.text = getString(StringRes.search_report)
        funcBtn1?.tag = BUTTON_TYPE_SEARCH_REPORT
        funcBtn2?.visibility = View.VISIBLE
        // The cranking-test button is kept only when the current battery is marked in car; with no
        // current battery the comparison is false and the button is hidden.
        funcBtn2?.visibility = if (DataSourceHelper.BatterySource.getCurrentBattery()
                ?.inCarOrOutsideCar == BatteryProperty.InCarOrOutsideCar.InCar.value
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        funcBtn2?.text = getString(StringRes.table_title_start_and_stop_test_bt)
        funcBtn2?.tag = BUTTON_TYPE_JUMP_START_TEST
    }

    /**
     * Called by the preparation fragment; both buttons stay disabled until every choice is made.
     */
    override fun onSelectedStatus(isAllSelected: Boolean) {
        funcBtn1?.isEnabled = isAllSelected
        funcBtn2?.isEnabled = isAllSelected
        Logger.d("BatteryTestingExecCommandActivity", "isAllSelected = $isAllSelected")
    }

    /**
     * 展示车内的充电前后步骤
     */
    private fun showBeforeAfterChargingStep() {
        // In each of the three question steps, funcBtn1 carries the option 2 tag and funcBtn2 the
        // option 1 tag, so the second button sends 1 and the first sends 2.
        funcBtn1?.visibility = View.VISIBLE
        funcBtn1?.tag = BUTTON_TYPE_CHARGE_AND_DISCHARGE_STATE_2
        funcBtn1?.text = getString(StringRes.before_charging)
        funcBtn2?.visibility = View.VISIBLE
        funcBtn2?.tag = BUTTON_TYPE_CHARGE_AND_DISCHARGE_STATE_1
        funcBtn2?.text = getString(StringRes.after_charging)
        underwayFragment.updateTips(getString(StringRes.select_before_after_charging_tips))
    }

    /**
     * 显示温度低于0和高于0
     */
    private fun showTemperatureStep() {
        funcBtn1?.visibility = View.VISIBLE
        funcBtn1?.tag = BUTTON_TYPE_TEMPERATURE_CONFIRMATION_2
        funcBtn1?.text = getString(StringRes.temperature_falls_below_0)
        funcBtn2?.visibility = View.VISIBLE
        funcBtn2?.tag = BUTTON_TYPE_TEMPERATURE_CONFIRMATION_1
        funcBtn2?.text = getString(StringRes.temperature_higher_than_0)
        underwayFragment.updateTips(getString(StringRes.select_temperature_tips))
    }

    /**
     * 显示旧电池和新电池的选择
     */
    private fun showBatteryTypeStep() {
        funcBtn1?.visibility = View.VISIBLE
        funcBtn1?.tag = BUTTON_TYPE_NEW_AND_OLD_BATTERY_CONFIRMATION_2
        funcBtn1?.text = getString(StringRes.old_battery)
        funcBtn2?.visibility = View.VISIBLE
        funcBtn2?.tag = BUTTON_TYPE_NEW_AND_OLD_BATTERY_CONFIRMATION_1
        funcBtn2?.text = getString(StringRes.new_battery)
        underwayFragment.updateTips(getString(StringRes.select_battery_type_tips))
    }

    /**
     * Decoded values of the last success frame; handleRevData overwrites them all at once and
     * copies them into the saved record.
     */
    private var voltage = 0f
    private var standardCCA = 0
    private var referenceStandardCCA = 0
    private var batteryHealthStatus = 0
    private var chargeStatus = 0
    private var resistance = 0f
    private var batteryStatus = 0

    /**
     * 处理测试返回的数据
     */
    private fun handleRevData(command: ByteArray?, data: ByteArray?) {
        // Empty or null frames are ignored. The first byte selects the frame kind and, for the
        // 0x05 and 0x06 kinds, the second byte selects the message; codes not listed leave the
        // screen unchanged.
        if (data != null && data.isNotEmpty()) {
            // Sub-codes 0x01 to 0x08 only show a warning tip, and 0x09 ends the test through
            // showFailure with the default retry text.
            if (data[0] == 0x05.toByte()) {
                if (data[1] == 0x01.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.battery_testing_warning_error_1))
                } else if (data[1] == 0x02.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.battery_testing_warning_error_2))
                } else if (data[1] == 0x03.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.battery_testing_warning_error_3))
                } else if (data[1] == 0x04.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.battery_testing_warning_error_4))
                } else if (data[1] == 0x05.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.battery_testing_warning_error_5))
                } else if (data[1] == 0x06.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.battery_testing_warning_error_6))
                } else if (data[1] == 0x07.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.battery_testing_warning_error_7))
                } else if (data[1] == 0x08.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.battery_testing_warning_error_8))
                } else if (data[1] == 0x09.toByte()) {
                    runOnUiThread { showFailure() }
                }
            }
            // Sub-codes 0x01 to 0x07 show an info tip, while 0x08 and 0x09 both end the test
            // through showFailure.
            if (data[0] == 0x06.toByte()) {
                if (data[1] == 0x01.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.noise_testing_info_1))
                } else if (data[1] == 0x02.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.noise_testing_info_2))
                } else if (data[1] == 0x03.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.noise_testing_info_3))
                } else if (data[1] == 0x04.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.noise_testing_info_4))
                } else if (data[1] == 0x05.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.noise_testing_info_5))
                } else if (data[1] == 0x06.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.noise_testing_info_6))
                } else if (data[1] == 0x07.toByte()) {
                    underwayFragment.updateTips(getString(StringRes.noise_testing_info_7))
                } else if (data[1] == 0x08.toByte()) {
                    runOnUiThread { showFailure() }
                } else if (data[1] == 0x09.toByte()) {
                    runOnUiThread { showFailure() }
                }
            }
            // Frames 0x07, 0x08 and 0x09 ask the user a question. The buttons are rebuilt on the
            // UI thread because they change views (so is a failure, which changes them too).
            if (data[0] == 0x07.toByte()) {
                runOnUiThread { showBeforeAfterChargingStep() }
            }
            if (data[0] == 0x08.toByte()) {
                runOnUiThread { showTemperatureStep() }
            }
            if (data[0] == 0x09.toByte()) {
                runOnUiThread { showBatteryTypeStep() }
            }
            // A frame starting with 0x82 ends the test with the refusal message, the same text
            // used when testManager.open fails.
            if (data[0] == 0x82.toByte()) {
                runOnUiThread { showFailure(getString(StringRes.refusal_testing)) }
            }
            // The frame layout is: bytes 1–2 voltage, 3–4 standard CCA, 5–6 reference CCA, 7
            // health status, 8 charge status, 9–10 resistance and 11 battery status. A frame with
            // 0x02 first but of another length is not decoded.
            if (data[0] == 0x02.toByte() && data.size == 12) { // 测试成功数据
                // A result arriving after the retry timer has timed out is dropped: it is neither
                // saved nor shown.
                if (isTimeout) {
                    return
                }
                // Each pair of bytes is turned into hex text with no separator and parsed back
                // into an int. Voltage and resistance are then divided by 100, so a pair that
                // parses to 1250 gives 12.5.
                voltage =
                    ByteUtils.hexToInt(ByteUtils.bytesToHex(byteArrayOf(data[1], data[2]), "")) / 100f
                Logger.d("BatteryTestingExecCommandActivity", "voltage = $voltage")
                standardCCA =
                    ByteUtils.hexToInt(ByteUtils.bytesToHex(byteArrayOf(data[3], data[4]), ""))
                Logger.d("BatteryTestingExecCommandActivity", "standardCCA = $standardCCA")
                referenceStandardCCA =
                    ByteUtils.hexToInt(ByteUtils.bytesToHex(byteArrayOf(data[5], data[6]), ""))
                Logger.d("BatteryTestingExecCommandActivity", "referenceStandardCCA = $referenceStandardCCA")
                batteryHealthStatus =
                    ByteUtils.hexToInt(ByteUtils.bytesToHex(byteArrayOf(data[7]), ""))
                Logger.d("BatteryTestingExecCommandActivity", "batteryHealthStatus = $batteryHealthStatus")
                chargeStatus =
                    ByteUtils.hexToInt(ByteUtils.bytesToHex(byteArrayOf(data[8]), ""))
                Logger.d("BatteryTestingExecCommandActivity", "chargeStatus = $chargeStatus")
                resistance =
                    ByteUtils.hexToInt(ByteUtils.bytesToHex(byteArrayOf(data[9], data[10]), "")) / 100f
                Logger.d("BatteryTestingExecCommandActivity", "resistance = $resistance")
                batteryStatus =
                    ByteUtils.hexToInt(ByteUtils.bytesToHex(byteArrayOf(data[11]), ""))
                Logger.d("BatteryTestingExecCommandActivity", "batteryStatus = $batteryStatus")
                val batteryTestingInfo = BatteryTestingInfo()
                batteryTestingInfo.batteryStatus = batteryStatus
                batteryTestingInfo.resistance = resistance
                batteryTestingInfo.chargeStatus = chargeStatus
                batteryTestingInfo.batteryHealthStatus = batteryHealthStatus
                batteryTestingInfo.referenceStandardCCA = referenceStandardCCA
                batteryTestingInfo.standardCCA = standardCCA
                // The raw command bytes are stored as space-separated hex text next to the decoded
                // values.
                batteryTestingInfo.command = ByteUtils.bytesToHex(command, " ")
                batteryTestingInfo.voltage = voltage
                batteryTestingInfo.saveTime = System.currentTimeMillis()
                // The record takes the key and the battery details of the battery current at
                // decoding time; if none is set, the key is null.
                batteryTestingInfo.batteryKey =
                    DataSourceHelper.BatterySource.getCurrentBattery()?.batteryKey
                batteryTestingInfo.setBatteryInfo(DataSourceHelper.BatterySource.getCurrentBattery())
                println("batteryTestingInfo = $batteryTestingInfo")
                // The record is inserted before it is shown, so it is stored even if the activity
                // is closed before the UI call runs.
                BatteryTestingInfoTable.getInstance().insert(batteryTestingInfo)
                runOnUiThread { showTestingResult(batteryTestingInfo) }
            }
        }
    }

    /**
     * 显示测试结果
     */
    private fun showTestingResult(batteryTestingInfo: BatteryTestingInfo) {
        // The decoded record goes to the result fragment, then the step indicator is moved with
        // index 1.
        resultFragment.showBatteryTestingInfo(batteryTestingInfo)
        updateStep(1)
    }

    /**
     * Voltage readings and TPMS states are passed straight to shared handlers together with this
     * activity.
     */
    override fun onReadVoltage(voltage: Float) {
        VoltageReadHandler.onReadVoltage(this, voltage)
    }

    /**
     * Returns the live list filled in initView, not a copy.
     */
    override fun onStepViewDatas(): MutableList<StepViewBean> {
        return stepViewList
    }

    override fun onPagerDatas(): MutableList<Fragment> {
        return pages
    }

    /**
     * Branches on the tag the button holds now. initView, the show*Step methods, onExecutionDone
     * and showFailure each retag the buttons, so the same button can start, answer, report or
     * exit.
     */
    private fun onButtonClick(v: View?) {
        when (v?.tag) {
            BUTTON_TYPE_START_TEST -> { // 开始测试
                // Without an open device connection the start click only opens the Bluetooth
                // screen and starts nothing.
                if (!VCIServiceManager.getInstance().isConnectionOpened) {
                    BluetoothRouter.INSTANCE.navigateToBluetooth()
                    return
                }
                funcBtn1?.isEnabled = true
                funcBtn2?.isEnabled = true
                // Work runs on an IO coroutine tied to the activity lifecycle; view changes are
                // moved back to Main with withContext.
                lifecycleScope.launch(Dispatchers.IO) {
                    val currentStep = getCurrentStepIndex()
                    Logger.d("BatteryTestingExecCommandActivity", "currentStep = $currentStep")
                    // A second start click made after the flow has left the first step is ignored.
                    if (currentStep != 0) { // 如果不是第一步，退出
                        return@launch
                    }
                    withContext(Dispatchers.Main) {
                        updateStep(currentStep)
                        funcBtn1?.visibility = View.GONE
                        funcBtn2?.visibility = View.GONE
                    }
                    // open runs off the main thread. On success the current battery's in-car flag,
                    // type, standard and CCA are passed to startTest; with no current battery
                    // nothing is sent and the buttons stay hidden.
                    val openResult = testManager.open()
                    if (openResult) {
                        if (DataSourceHelper.BatterySource.getCurrentBattery() != null) {
                            val inOrOutCar =
                                DataSourceHelper.BatterySource.getCurrentBattery()!!.inCarOrOutsideCar
                            val batteryType =
                                DataSourceHelper.BatterySource.getCurrentBattery()!!.batteryType
                            val standard =
                                DataSourceHelper.BatterySource.getCurrentBattery()!!.batteryStandard
                            val cca =
                                DataSourceHelper.BatterySource.getCurrentBattery()!!.batteryCCA
                            startTest(inOrOutCar, batteryType, standard, cca)
                        }
                    } else {
                        // A failed open ends the flow with the refusal message and an exit button.
                        withContext(Dispatchers.Main) {
                            showFailure(getString(StringRes.refusal_testing))
                        }
                    }
                }
            }
            // Opens the battery report screen through the router with report type 3.
            BUTTON_TYPE_SEARCH_REPORT -> { // 查看报告
                ARouterHolder.getInstance().build("/BaseCommUILib/BatteryReportActivity")
                    .withInt("REPORT_TYPE_KEY", 3)
                    .navigation()
            }
            // The page is finished after the jump, so back from the cranking test does not return
            // here.
            BUTTON_TYPE_JUMP_START_TEST -> { // 跳转到起动机测试页面
                ARouterHolder.getInstance().build("/BatteryTesting_CrankingTest/CrankingTestExecCommandActivity").navigation()
                finish()
            }
            // Each answer button sends its option on an IO coroutine and hides both buttons at
            // once, so one question cannot be answered twice.
            BUTTON_TYPE_CHARGE_AND_DISCHARGE_STATE_1 -> { // 充电后
                lifecycleScope.launch(Dispatchers.IO) {
                    sendOptionOne(1)
                }
                funcBtn1?.visibility = View.GONE
                funcBtn2?.visibility = View.GONE
            }
            BUTTON_TYPE_CHARGE_AND_DISCHARGE_STATE_2 -> { // 充电前
                lifecycleScope.launch(Dispatchers.IO) {
                    sendOptionOne(2)
                }
                funcBtn1?.visibility = View.GONE
                funcBtn2?.visibility = View.GONE
            }
            BUTTON_TYPE_TEMPERATURE_CONFIRMATION_1 -> { // 温度高于0
                lifecycleScope.launch(Dispatchers.IO) {
                    sendOptionTwo(1)
                }
                funcBtn1?.visibility = View.GONE
                funcBtn2?.visibility = View.GONE
            }
            BUTTON_TYPE_TEMPERATURE_CONFIRMATION_2 -> { // 温度低于0
                lifecycleScope.launch(Dispatchers.IO) {
                    sendOptionTwo(2)
                }
                funcBtn1?.visibility = View.GONE
                funcBtn2?.visibility = View.GONE
            }
            BUTTON_TYPE_NEW_AND_OLD_BATTERY_CONFIRMATION_1 -> { // 新电池
                lifecycleScope.launch(Dispatchers.IO) {
                    sendOptionThree(1)
                }
                funcBtn1?.visibility = View.GONE
                funcBtn2?.visibility = View.GONE
            }
            BUTTON_TYPE_NEW_AND_OLD_BATTERY_CONFIRMATION_2 -> { // 旧电池
                lifecycleScope.launch(Dispatchers.IO) {
                    sendOptionThree(2)
                }
                funcBtn1?.visibility = View.GONE
                funcBtn2?.visibility = View.GONE
            }
            // Exit closes the test connection before finishing, like the back button.
            BUTTON_TYPE_EXIT -> { // 退出
                testManager.close()
                finish()
            }
        }
    }

    /**
     * Device frames arrive here and are decoded by handleRevData on the calling thread.
     */
    override fun onBatteryTestingRevData(command: ByteArray?, data: ByteArray?) {
        handleRevData(command, data)
    }

    /**
     * Reads the retry timer each time, so handleRevData sees the timeout state at the moment a
     * frame arrives.
     */
    private val isTimeout: Boolean
        get() = retryTimer.isTimeout

    /**
     * Without an argument the retry message is shown. The first button becomes an exit button, so
     * after a failure the only action left is to leave.
     */
    private fun showFailure(tipsText: String = getString(StringRes.test_failed_retry)) {
        funcBtn1?.isEnabled = true
        funcBtn1?.text = getString(StringRes.exit__bt)
        funcBtn1?.tag = BUTTON_TYPE_EXIT
        funcBtn1?.visibility = View.VISIBLE
        // The test is stopped before the tips are updated; the exit tips are then cleared with an
        // empty text.
        stopTest()
        funcBtn2?.visibility = View.GONE
        underwayFragment.updateTips(tipsText)
        underwayFragment.exitUpdateTips("")
    }

    /**
     * Like onReadVoltage, this passes the activity and the reported type and state to a shared
     * handler.
     */
    override fun onTpmsState(type: COMMUNICATION_TYPE?, state: VCIState?) {
        VciStateHandler.onTpmsState(this, type, state)
    }

    companion object
}
