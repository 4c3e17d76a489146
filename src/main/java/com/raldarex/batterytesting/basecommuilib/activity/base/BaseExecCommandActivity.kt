/*
 * Base activity for a multi-step battery test screen, where subclasses supply step descriptors,
 * page fragments and handling of raw test data. initView builds a ViewPager of pages and a grid of
 * step indicators, and updateStep then moves both forward together. While the voltage task runs, a
 * single-thread scheduler calls testManager.ping() repeatedly, and voltage readings go to
 * VoltageReadHandler. The activity registers with VciStateManager in onCreate; in onDestroy it
 * stops the test, shuts the scheduler down and unregisters.
 */
package com.raldarex.batterytesting.basecommuilib.activity.base

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import report.ui.StepViewAdapter
import batterytest.BatteryTestListener
import batterytest.VoltageReadHandler
import com.raldarex.batterytesting.basecommuilib.R
import com.raldarex.batterytesting.basecommuilib.bean.StepViewBean
import com.raldarex.businesslib.activity.BasePhoneActivity
import com.raldarex.common.utils.RateLimiter
import com.raldarex.vci.contants.COMMUNICATION_TYPE
import com.raldarex.vci.contants.VCIState
import app.bt50.Bt50FirmwareCmd
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import logging.Logger
import app.res2.PageFragmentAdapter
import vcistate.VciStateHandler
import vcistate.VciStateManager

abstract class BaseExecCommandActivity : BasePhoneActivity(),
    BatteryTestListener,
    VciStateManager.Listener {

    companion object {
        /**
         * Milliseconds between the end of one ping and the start of the next, because the task
         * uses scheduleWithFixedDelay.
         */
        const val READ_VOLTAGE_TIME_INTERVAL = 180L

        const val BUTTON_TYPE_SEARCH_REPORT = 1//搜索报告
        const val BUTTON_TYPE_START_TEST = 0//开始测试
        const val BUTTON_TYPE_CHARGE_AND_DISCHARGE_STATE_1 = 2
        const val BUTTON_TYPE_CHARGE_AND_DISCHARGE_STATE_2 =
            3
        const val BUTTON_TYPE_TEMPERATURE_CONFIRMATION_1 = 4
        const val BUTTON_TYPE_TEMPERATURE_CONFIRMATION_2 = 5
        const val BUTTON_TYPE_NEW_AND_OLD_BATTERY_CONFIRMATION_1 = 6
        const val BUTTON_TYPE_NEW_AND_OLD_BATTERY_CONFIRMATION_2 = 7
        const val BUTTON_TYPE_JUMP_START_TEST = 8
        const val BUTTON_TYPE_JUMP_CHARGING_TEST = 9
        const val BUTTON_TYPE_START_TEST_ENGINE_STARTED_1 = 10
        const val BUTTON_TYPE_START_TEST_ENGINE_NO_STARTE_2 = 11
        const val BUTTON_TYPE_CHARGING_TEST_0C_05 = 12
        const val BUTTON_TYPE_CHARGING_TEST_0C_06 = 13
        const val BUTTON_TYPE_CHARGING_TEST_0C_09 = 14
        const val BUTTON_TYPE_CHARGING_TEST_0C_0A = 15
        const val BUTTON_TYPE_BACK = 0xFE
        const val BUTTON_TYPE_EXIT = 0xFF
    }


    var recyclerView:RecyclerView?=null
    var stepViewAdapter: StepViewAdapter?=null
    var funcBtn1: Button?=null//功能按钮1
    var funcBtn2: Button?=null//功能按钮2
    var viewPager: ViewPager?=null
    /**
     * Null until the first start; a cancelled handle is kept so restartVoltageTask can see
     * isCancelled.
     */
    private var voltageTask: ScheduledFuture<*>? = null

    /**
     * Set when updateStep reaches the last step, and cleared again in onCreate.
     */
    var isExecutionDone: Boolean = false

    /**
     * With one thread, pings never overlap; after onDestroy shuts it down, any new schedule is
     * rejected.
     */
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    val retryTimer = RateLimiter(2, 1000)
    val testManager = Bt50FirmwareCmd()

    protected abstract fun onStepViewDatas() : List<StepViewBean>

    protected abstract fun onPagerDatas() : List<Fragment>

    protected abstract fun onExecutionDone() //执行完毕

    /**
     * Returns the first index flagged isCurrentStep, or 0 when there is no adapter, no data or no
     * flag. After the final step every flag is cleared, so it then returns 0.
     */
    protected fun getCurrentStepIndex() : Int{
        stepViewAdapter?:return 0;
        val size = stepViewAdapter?.data?.size?:0
        for (i in 0 until size) {
            if (stepViewAdapter!!.data[i].isCurrentStep) {
                return i
            }
        }
        return 0
    }

    /**
     * cancel(true) interrupts a ping that is running; the handle stays set, so a later restart can
     * tell it was cancelled.
     */
    protected fun cancelVoltageTask() {
        voltageTask?.apply {
            if (!isCancelled) {
                cancel(true)
            }
        }
    }

    fun setFuncBtn1Text(res: String) {
        funcBtn1?.apply { text = res }
    }

    /**
     * Starts a task only when none exists yet or the last one was cancelled, so two ping loops
     * never run at once. Exceptions, such as rejection after the scheduler is shut down, are
     * printed and swallowed.
     */
    protected fun restartVoltageTask() {
        try {
            voltageTask?.apply {
                if (isCancelled) {
                    startVoltageTask()
                }
            } ?: startVoltageTask()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Cancels pings before calling checkStatus and close on testManager.
     */
    fun stopTest() {
        cancelVoltageTask()
        testManager.apply {
            this.checkStatus()
            this.close()
        }
    }

    /**
     * currentStep is the step just finished, and the default argument advances one step. Example
     * with 5 steps and currentStep 2: steps 0–2 are marked done and step 3 becomes current. The
     * pager moves to page 3, and because 3 equals 5 − 1 the final-step branch runs.
     */
    protected fun updateStep(currentStep: Int = getCurrentStepIndex()) {
        Logger.d("updateStep", "currentStep = $currentStep")

        stepViewAdapter?.data?.forEachIndexed { index, stepViewBean ->
            if (index < currentStep + 1) {
                stepViewBean.isDone = true
                stepViewBean.isCurrentStep = false
            }

            if (index == currentStep + 1) {
                stepViewBean.isDone = false
                stepViewBean.isCurrentStep = true
            }

            if (index > currentStep + 1) {
                stepViewBean.isDone = false
                stepViewBean.isCurrentStep = false
            }
        }

        scrollToPage(currentStep + 1)

        Logger.d("updateStep", "stepViewAdapter.data.size = ${stepViewAdapter?.data?.size}")
        Logger.d("updateStep", "stepViewAdapter.data = ${stepViewAdapter?.data}")

        //最后一步
        if (currentStep + 1 == stepViewAdapter?.data?.size!! - 1) {
            Logger.d("updateStep", "onExecutionDone() ")
            onExecutionDone()
            isExecutionDone = true
            stepViewAdapter?.data?.forEach {
                it.isCurrentStep = false
                it.isDone = true
            }
        }

        // One full refresh after all flags have changed.
        stepViewAdapter?.notifyDataSetChanged()

    }

    /**
     * Throws if the subclass gives no steps. onStepViewDatas is called three times here, so the
     * column count and the added data come from separate calls.
     */
    override fun initView(view: View) {
        if(onStepViewDatas().isEmpty()){
            throw Exception("数据不能为空！！！！")
        }

        viewPager = findViewById(R.id.pager)
        val pageFragmentAdapter = PageFragmentAdapter(supportFragmentManager)
        viewPager?.adapter = pageFragmentAdapter
        pageFragmentAdapter.setFragments(onPagerDatas())

        funcBtn1 = view.findViewById(R.id.funcBtn1)
        funcBtn2 = view.findViewById(R.id.funcBtn2)
        // Only the first button shows at start, and both are tagged START_TEST.
        funcBtn2?.visibility = View.GONE
        funcBtn1?.tag = BUTTON_TYPE_START_TEST
        funcBtn2?.tag = BUTTON_TYPE_START_TEST


        recyclerView = view.findViewById(R.id.recyclerView)
        // Columns equal the step count capped at 4; for example 6 steps give 4 columns in two
        // rows, and 3 steps give 3 columns.
        val spanCount = if (onStepViewDatas().size > 4) 4 else onStepViewDatas().size

        recyclerView?.layoutManager = GridLayoutManager(this, spanCount)

        stepViewAdapter = StepViewAdapter()
        recyclerView?.adapter = stepViewAdapter
        stepViewAdapter?.addData(onStepViewDatas())

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exec_command_base_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isExecutionDone = false
        VciStateManager.getInstance().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTest()
        scheduler.shutdown()
        Logger.d("BaseExecCommandActivity", "onDestroy()")
        VciStateManager.getInstance().unregister(this)
    }

    override fun onVCIState(type: COMMUNICATION_TYPE?, state: VCIState?, message: String?) {
        VciStateHandler.handleVciState(this, type, state, message)
    }

    override fun onTpmsState(type: COMMUNICATION_TYPE?, state: VCIState?) {
        VciStateHandler.handleTpmsState(this, type, state)
    }

    private fun startVoltageTask() {
        // The initial delay is 0, so the first ping runs at once.
        voltageTask = scheduler.scheduleWithFixedDelay(
            readVoltageTask, 0, READ_VOLTAGE_TIME_INTERVAL, TimeUnit.MILLISECONDS
        )
    }

    protected fun scrollToPage(pageNumber: Int) {
        viewPager?.setCurrentItem(pageNumber, true)
    }

    /**
     * Runs on the scheduler thread, not the main thread.
     */
    private val readVoltageTask = Runnable {
        testManager.ping()
    }

    override fun onReadVoltage(voltage: Float) {
        VoltageReadHandler.handle(this,voltage)
    }

    override abstract fun onBatteryTestingRevData(firstData: ByteArray?, secondData: ByteArray?)

}
