/*
 * Runs a cranking test as a three-step screen (preparation, car start, test result) whose two
 * function buttons change role through the View tag they carry. The start button checks the VCI
 * connection, moves to the current step on the main thread, sends the test from an IO coroutine
 * and arms a countdown that reports failure if it fires. Device replies arrive in
 * onBatteryTestingRevData and are routed by their first byte in handleRevData to the refusal,
 * retry, engine prompt or completion paths. Voltages gathered by onReadVoltage go into the saved
 * StartTestingInfo. showEngineStartPrompt, showFailure and onExecutionDone retag and relabel the
 * buttons for the next click.
 */
package com.raldarex.batterytesting_sas.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.activity.base.BaseExecCommandActivity
import com.raldarex.batterytesting.basecommuilib.bean.StepViewBean
import com.raldarex.batterytesting.basecommuilib.utils.CountdownTimerHelper
import com.raldarex.batterytesting.db.bean.StartTestingInfo
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting.db.table.StartTestingInfoTable
import com.raldarex.batterytesting_sas.fragment.SasCarStartPageFragment
import com.raldarex.batterytesting_sas.fragment.SasPreparationFragment
import com.raldarex.batterytesting_sas.fragment.StartingVoltageFragment
import com.raldarex.businesslib.activity.BasePhoneActivity
import com.raldarex.common.utils.ByteUtils
import com.raldarex.vci.contants.COMMUNICATION_TYPE
import com.raldarex.vci.contants.VCIState
import com.raldarex.vci.VCIServiceManager
import com.jeremyliao.liveeventbus.LiveEventBus
import handler.MainHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.BluetoothRouter
import resources.LayoutIds
import app.resources.strings.StringIds
import resources.ViewIds
import router.ARouterHolder as RouteNavigator
import logging.Logger
import vcistate.VciStateHandler

@Route(path = "/BatteryTesting_CrankingTest/CrankingTestExecCommandActivity")
class CrankingTestExecCommandActivity : BaseExecCommandActivity(),
    SasPreparationFragment.SelectionListener {


    /**
     * Created only when a test command is sent. It is cancelled by showFailure, the completion
     * runnable, onVCIState and onDestroy, so it can only fire while a test is still waiting.
     */
    private var countdownTimer: CountdownTimerHelper? = null
    private var testCompleted = false
    /**
     * These two lists are handed to the base class by onStepViewDatas and onPagerDatas. Their
     * order, preparation then car start then result, matches the step indices passed to updateStep
     * and setCurrentStep.
     */
    private val stepViewDatas = mutableListOf<StepViewBean>()
    private val pagerFragments = mutableListOf<Fragment>()
    private val preparationFragment = SasPreparationFragment()
    private val startPageFragment = SasCarStartPageFragment()
    private val testResultFragment = StartingVoltageFragment()
    /**
     * Both function buttons share this listener, and handleClick picks the action from the clicked
     * view's tag.
     */
    private val clickListener = View.OnClickListener {
        handleClick(it)
    }

    private fun handleClick(it: View?) {
        // A view with no tag is ignored. Each branch below also returns early while retryTimer is
        // running, so clicks do nothing until it stops.
        val tag = it?.tag ?: return
        when (tag) {
        BUTTON_TYPE_START_TEST -> {
            // 开始测试：隐藏按钮，下发启动测试命令并开始倒计时，超时则提示测试失败
            if (retryTimer.isRunning()) return
            if (!VCIServiceManager.getInstance().isConnectionOpened) {
                BluetoothRouter.INSTANCE.navigateToBluetooth()
                return
            }

            // The work runs on IO because startCrankingCommand blocks the thread with a sleep.
            // Every UI change switches back to Main.
            lifecycleScope.launch (Dispatchers.IO) {
                val currentStep = getCurrentStepIndex()
                Logger.d(TAG,"currentStep = $currentStep")
                // Only proceeds from step 0, the preparation page. Repeated clicks at a later step
                // do nothing.
                if (currentStep != 0) return@launch
                withContext(Dispatchers.Main){
                    updateStep(currentStep)
                    funcBtn1?.visibility = View.GONE
                    funcBtn2?.visibility = View.GONE
                }
                if (testManager.isReady()) {
                    // No command is sent and no countdown starts when there is no current battery.
                    val battery = DataSourceHelper.BatterySource.getCurrentBattery()
                    if (battery != null) {
                        startCrankingCommand()
                        withContext(Dispatchers.Main) {
                            // If nothing cancels this helper before it fires, its callback
                            // replaces the buttons with an exit button and shows the default retry
                            // message.
                            countdownTimer = CountdownTimerHelper(60) {
                                showFailureWithDefault()
                            }
                            countdownTimer?.start2()
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showFailure(getString(StringIds.refusal_testing))
                    }
                }
            }
        }
        BUTTON_TYPE_START_TEST_ENGINE_STARTED_1 -> {
            // 确认发动机已启动：隐藏两个按钮，跳转到启动步骤并清空提示
            if (retryTimer.isRunning()) return
            funcBtn1?.visibility = View.GONE
            funcBtn2?.visibility = View.GONE
            // Moves testManager back to step 1, the car start page, after the user confirms the
            // engine is running.
            setCurrentStep(1)
            startPageFragment.updateTips("")

        }
        BUTTON_TYPE_START_TEST_ENGINE_NO_STARTE_2 -> {
            // STEP1: 显示发动机无法启动的提示
            // STEP2: 隐藏其他按钮
            if (retryTimer.isRunning()) return
            funcBtn1?.visibility = View.GONE
            funcBtn2?.visibility = View.GONE
            startPageFragment.updateTips("")
            // Stops the test before the dialog appears. The dialog then offers a retest, an exit
            // or a close.
            stopTest()
            runOnUiThread {
                showDialogOnUiThread()
            }

        }
        BUTTON_TYPE_EXIT -> {
            // 退出测试
            if (retryTimer.isRunning()) return
            stopTest()
            finish()
        }
        BUTTON_TYPE_SEARCH_REPORT -> {
            if (retryTimer.isRunning()) return
            // 查看报告
            RouteNavigator.getInstance().build("/BaseCommUILib/BatteryReportActivity").withInt("REPORT_TYPE_KEY", 3).navigation()
        }

        BUTTON_TYPE_JUMP_CHARGING_TEST -> {
            if (retryTimer.isRunning()) return
            // 进入充电测试
            RouteNavigator.getInstance().build("/BatteryTesting_ChargingTest/ChargingTestExecCommandActivity").navigation()
            finish()
        }
        }
    }

    private fun showDialogOnUiThread() {
        showNoEngineDialog()
    }

    /**
     * Also reached from the completion path when the result code is 2 or 3. Every button in the
     * dialog finishes this activity.
     */
    private fun showNoEngineDialog() {
        val li = LayoutInflater.from(this)
        val contentView = li.inflate(LayoutIds.dialog_no_engine_found_layout, null)
        val builder = AlertDialog.Builder(this)
        val retestCL = contentView.findViewById<ConstraintLayout>(ViewIds.retestCl)
        val exitCl = contentView.findViewById<ConstraintLayout>(ViewIds.exitCl)
        val closeIv = contentView.findViewById<ImageView>(ViewIds.closeIv)
        // Declared before the listeners so the lambdas can capture it, and assigned only after
        // they are set.
        var mDialog: AlertDialog? = null
        // 点击重测
        retestCL.setOnClickListener{
            mDialog?.dismiss()
            finish()
            // A retest finishes this activity and opens the same route again, so the test restarts
            // with fresh state.
            RouteNavigator.getInstance().build("/BatteryTesting_CrankingTest/CrankingTestExecCommandActivity").navigation()
        }
        // 点击退出
        exitCl.setOnClickListener{
            mDialog?.dismiss()
            finish()
        }
        // 点击close按钮
        closeIv.setOnClickListener {
            mDialog?.dismiss()
            finish()
        }
        builder.setView(contentView)
        mDialog = builder.create()
        mDialog.setCanceledOnTouchOutside(false)
        // The dialog cannot be dismissed by touching outside it or pressing back, so one of its
        // three buttons must be used.
        mDialog.setCancelable(false)
        if (!mDialog.isShowing)  mDialog.show()
        val window = mDialog.window
        // The window is adjusted after show(), making the background transparent and stretching
        // the dialog to the full width.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT)
    }



    /*
     * 提示用户确认发动机是否启动
     */
    private fun showEngineStartPrompt(){
        // Reached when a reply carries error code 0x01. Button 1 becomes the "engine started"
        // action and button 2 the "engine not started" action.
        startPageFragment.updateTips(getString(StringIds.make_sure_to_turn_on_the_engine))
        funcBtn1?.let {
            it.visibility = View.VISIBLE
            it.isEnabled = true
            it.tag = BUTTON_TYPE_START_TEST_ENGINE_STARTED_1
            if (it is TextView) {
                it.text = getString(StringIds.make_sure_to_turn_on_the_engine_yes)
            }
        }
        funcBtn2?.let {
            it.visibility = View.VISIBLE
            it.tag = BUTTON_TYPE_START_TEST_ENGINE_NO_STARTE_2
            if (it is TextView) {
                it.text = getString(StringIds.make_sure_to_turn_on_the_engine_no)
            }
            it.isEnabled = true
        }
    }

    /**
     * Called on the UI thread for error code 0x06.
     */
    private fun runRetryTesting() {
        showFailureWithDefault()
    }

    /**
     * Registers this activity with testManager, restarts the voltage task, then waits 400 ms
     * before starting. The sleep blocks the caller, so this is only called from the IO coroutine.
     */
    private fun startCrankingCommand() {
        testManager.registerListener(this)
        restartVoltageTask()
        SystemClock.sleep(400)
        testManager.start()
    }

    private fun setCurrentStep(step: Int) {
        testManager.moveToStep(step)
    }

    /**
     * Turns button 1 into an exit button, hides button 2, stops the test, cancels the countdown
     * and shows the given tips on the car start page.
     */
    private fun showFailure(tips: String){
        funcBtn1?.let {
            it.isEnabled = true
            if (it is TextView) {
                it.text = getString(StringIds.exit__bt)
            }
            it.tag = BUTTON_TYPE_EXIT
            it.visibility = View.VISIBLE
        }
        stopTest()
        countdownTimer?.cancel()
        funcBtn2?.visibility = View.GONE
        startPageFragment.updateTips(tips)
    }

    /*
     * 显示测试失败的提示
     * 1.将测试按钮改为退出按钮
     * 2.停止测试
     * 3.显示测试失败的提示语句
     */
    private fun showFailureWithDefault(tips: String = getString(StringIds.test_failed_retry)) {
        // The default message is used for timeouts and error code 0x06.
        showFailure(tips)
    }

    /**
     * Cleared on the first non-Opened VCI state. It is private and nothing sets it back, so the
     * disconnect failure is shown at most once per activity.
     */
    private var vciAlertPending = true
    /**
     * Holds voltage readings as comma-terminated "voltage&&millis" entries. It is saved as
     * startAverageVoltages when the test completes.
     */
    private val voltageRecord = StringBuilder()
    /**
     * Branches on the first byte of the reply. Each branch changes the UI on the main thread,
     * because replies can arrive on another thread.
     */
    private fun handleRevData(command: ByteArray?, bytes: ByteArray?) {
        if (bytes == null || bytes.isEmpty()) {
            Logger.e(TAG, "收到的数据为空")
            return
        }
        if (bytes[0] == ((-125).toByte())) {
            // 拒测
            lifecycleScope.launch (Dispatchers.Main){
                showFailure(getString(StringIds.refusal_testing))
            }
        }
        if (bytes[0] == (0x0b).toByte()) {
            // 除去首字节外，其他的表示错误码
            val errorCode = bytes[1]
            if (errorCode == ((0x06).toByte())) {
                // 测试失败，提示重试
                runOnUiThread {
                    runRetryTesting()
                }
            } else if (errorCode == (0x01).toByte()){
                // 请确认发动机是否启动，点击启动发动机按钮会进入重启发动机的流程
                runOnUiThread {
                    showEngineStartPrompt()
                }
            }
        }
        if (bytes[0] == (0x0E).toByte()) {
            println("CrankingTest      OK!!!!!!")
            // The completion result is built 7200 ms after the reply arrives. The runnable
            // captures command and bytes from this call.
            MainHandler.handler.postDelayed(Runnable {
                // Skips the work if the activity is already finishing or destroyed within the
                // delay.
                if (isFinishing || isDestroyed) return@Runnable
                testCompleted = true
                countdownTimer?.cancel()
                val startTestingInfo = StartTestingInfo()
                val battery = DataSourceHelper.BatterySource.getCurrentBattery()
                startTestingInfo.batteryKey = battery?.batteryKey
                startTestingInfo.batteryInfo = DataSourceHelper.BatterySource.getCurrentBattery()
                startTestingInfo.saveTime = System.currentTimeMillis()
                // The sent command is stored as hex text with spaces between the bytes.
                startTestingInfo.command = ByteUtils.bytesToHex(command, " ")

                // 处理平均启动电压
                val bytesAvgVoltage = byteArrayOf(bytes[1], bytes[2])
                // Bytes 1 and 2 are joined into one hex string with no separator, turned into an
                // int and divided by 100, so an int of 1250 becomes 12.5f.
                startTestingInfo.startAverageVoltage = ByteUtils.hexToInt(ByteUtils.bytesToHex(bytesAvgVoltage, "")) / 100.0f

                // 处理启动时间
                val bytesStartTime = byteArrayOf(bytes[3], bytes[4])
                // Bytes 3 and 4 are decoded the same way into the start time, so 250 becomes 2.5f.
                startTestingInfo.startTime = ByteUtils.hexToInt(ByteUtils.bytesToHex(bytesStartTime, "")) / 100.0f
                startTestingInfo.startAverageVoltages = voltageRecord.toString()

                // Byte 5 alone gives the result code that selects the branch below.
                val bytesPowerResult = byteArrayOf(bytes[5])
                val powerResult = ByteUtils.hexToInt(ByteUtils.bytesToHex(bytesPowerResult, ""))
                startTestingInfo.startTestResult = powerResult
                Logger.d("sdsdsdsdsffsfsf", "startTestingInfo.startTestResult = ${startTestingInfo.startTestResult}")
                Logger.d("sdsdsdsdsffsfsf", "startTestingInfo.startTestResult = ${startTestingInfo.startTestResult}")
                // Codes 2 and 3 show the result and the no-engine dialog without saving a record.
                // Any other code is inserted into StartTestingInfoTable and moves the view to step
                // 1.
                if (startTestingInfo.startTestResult == 3 || startTestingInfo.startTestResult == 2) {
                    stopTest()
                    runOnUiThread {
                        testResultFragment.showStartTestingInfo(startTestingInfo)
                        showNoEngineDialog()
                    }
                } else {
                    stopTest()
                    StartTestingInfoTable.getInstance().insert(startTestingInfo)
                    runOnUiThread {
                        testResultFragment.showStartTestingInfo(startTestingInfo)
                        updateStep(1)
                    }
                }
            }, 7200L)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(inflate: View) {
        stepViewDatas.clear()
        stepViewDatas.add(StepViewBean(1, getString(StringIds.previous_preparation),false,true))
        stepViewDatas.add(StepViewBean(2, getString(StringIds.car_start),false,false))
        stepViewDatas.add(StepViewBean(3, getString(StringIds.testing_result),false,false))

        pagerFragments.clear()
        pagerFragments.add(preparationFragment)
        pagerFragments.add(startPageFragment)
        pagerFragments.add(testResultFragment)
        // The lists are refilled before super.initView, which receives these same list objects
        // through onPagerDatas and onStepViewDatas.
        super.initView(inflate)
        setBBTitle(getString(StringIds.table_title_start_and_stop_test_bt))
        setFuncBtn1Text(getString(StringIds.start_testing))
        preparationFragment.setSelectionListener(this)
        // The start button stays disabled until SasPreparationFragment reports through
        // onSelectedStatus that every item is selected.
        funcBtn1?.isEnabled = false
        funcBtn1?.setOnClickListener(clickListener)
        funcBtn2?.setOnClickListener(clickListener)
        // Back releases testManager, finishes, then posts 2 on CHANGE_TAB_EVENT_BUS_KEY for
        // whichever screen listens.
        addBcakClClick(object : BasePhoneActivity.BackClickListener{
            override fun onBackClick() {
                testManager.release()
                finish()
                LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(2)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        countdownTimer?.cancel()
    }

    /**
     * Button 1 becomes the report viewer. Button 2 becomes the charging test link.
     */
    override fun onExecutionDone() {
        funcBtn1?.let {
            it.isEnabled = true
            it.visibility = View.VISIBLE
            if (it is TextView) {
                it.text = getString(StringIds.search_report)
            }
            it.tag = BUTTON_TYPE_SEARCH_REPORT
        }
        funcBtn2?.let {
            it.visibility = View.VISIBLE

            // The visibility set above is overwritten here. Button 2 shows only when a current
            // battery exists and its inCarOrOutsideCar equals InCar.value.
            val battery = DataSourceHelper.BatterySource.getCurrentBattery()
            it.visibility = if (battery == null)
                View.GONE
            else {
                if (battery.inCarOrOutsideCar == BatteryProperty.InCarOrOutsideCar.InCar.value) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            if (it is TextView) {
                it.text = getString(StringIds.table_title_charging_test_bt)
            }
            it.tag = BUTTON_TYPE_JUMP_CHARGING_TEST
        }
    }

    override fun onReadVoltage(voltage: Float) {
        Logger.d(TAG, "onReadVoltage voltage = $voltage")
        // For example, a reading of 12.5 at time 1000 appends "12.5&&1000,".
        voltageRecord.append(voltage).append("&&").append(System.currentTimeMillis()).append(",")
    }


    override fun onSelectedStatus(isAllSelected: Boolean) {
        funcBtn1?.isEnabled = isAllSelected
        Logger.d(TAG, "isAllSelected = $isAllSelected")
    }

    /**
     * Synchronized so that two concurrent state callbacks cannot both pass the vciAlertPending
     * check before it is cleared.
     */
    @Synchronized
    override fun onVCIState(connectType: COMMUNICATION_TYPE?, state: VCIState?, errorMsg: String?) {
        Logger.d(TAG, "onVCIState222222 state = $state")
        // Any state other than Opened, including null, counts as a lost connection.
        if (state != VCIState.Opened) {
            if (vciAlertPending) {
                Logger.d(TAG, "onVCIState222222 1111111111state = $state")
                vciAlertPending = false
                countdownTimer?.cancel()
                stopTest()
                showFailure(getString(StringIds.testing_bluetooth_no_connected))
            }
        }
    }

    /**
     * All device replies for the battery test go through handleRevData.
     */
    override fun onBatteryTestingRevData(
        command: ByteArray?,
        bytes: ByteArray?
    ) {
        handleRevData(command, bytes)
    }

    override fun onPagerDatas(): MutableList<Fragment> = pagerFragments

    override fun onStepViewDatas(): MutableList<StepViewBean> = stepViewDatas

    /**
     * TPMS connection states are handed to VciStateHandler with this activity, separately from the
     * onVCIState failure handling.
     */
    override fun onTpmsState(connectType: COMMUNICATION_TYPE?, state: VCIState?) {
        VciStateHandler.handleState(this, connectType, state)
    }

    companion object {
        private const val TAG = "CrankingTestExecCommandActivity"
    }
}
