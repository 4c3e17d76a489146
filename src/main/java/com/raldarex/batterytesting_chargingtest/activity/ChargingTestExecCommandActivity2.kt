/*
 * Drives an eight-step charging test screen. It builds eight step labels and eight matching pages:
 * seven numbered ChargingStepFragment pages and one ChargingInfoFragment for the result. It hands
 * both lists to BaseExecCommandActivity through onStepViewDatas and onPagerDatas. Each press of
 * the first function button calls updateStep, then resets and reruns the ChargingCommandExecutor
 * with this activity. When onExecutionDone arrives, the button stays visible but is disabled and
 * shows the completed text.
 */
package com.raldarex.batterytesting_chargingtest.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import app.res.StringIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.raldarex.batterytesting.basecommuilib.activity.base.BaseExecCommandActivity
import com.raldarex.batterytesting.basecommuilib.bean.StepViewBean
import com.raldarex.batterytesting_chargingtest.fragment.ChargingInfoFragment
import com.raldarex.batterytesting_chargingtest.fragment.ChargingStepFragment

/**
 * ARouter registers the activity under this path, so navigation code can open it by the string
 * without referencing the class.
 */
@Route(path = "/BatteryTesting_ChargingTest/ChargingTestExecCommandActivity2")
class ChargingTestExecCommandActivity2 : BaseExecCommandActivity() {

    /**
     * Step labels, in order; entry i describes pager page i.
     */
    private val stepViewBeans = mutableListOf<StepViewBean>()
    /**
     * Pages in the same order as stepViewBeans, so index 7 (step 8, testing result) is
     * chargingInfoFragment.
     */
    private val pagerFragments = mutableListOf<Fragment>()

    /**
     * Created once with the activity and reused as the last page, so other code in the module can
     * reach the result page directly.
     */
    internal val chargingInfoFragment = ChargingInfoFragment()

    /**
     * The charging test itself: what each step's page measures, and the saved result.
     */
    private val commandExecutor = ChargingCommandExecutor()

    /**
     * The executor is reset before each run so that no state left from the previous step carries
     * into the next execute call.
     */
    private fun startExecution() {
        commandExecutor.reset()
        commandExecutor.execute(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(view: View) {

        // Both lists are cleared before filling, so calling initView again rebuilds eight entries
        // instead of appending another eight.
        stepViewBeans.clear()
        // Only step 1 starts as current and none is done; the base class moves the marker forward
        // through updateStep.
        stepViewBeans.add(StepViewBean(1, getString(StringIds.turn_off_appliances), isDone = false, isCurrentStep = true))
        stepViewBeans.add(StepViewBean(2, getString(StringIds.maintain_rotational_speed), isDone = false, isCurrentStep = false))
        stepViewBeans.add(StepViewBean(3, getString(StringIds.release_the_throttle), isDone = false, isCurrentStep = false))
        stepViewBeans.add(StepViewBean(4, getString(StringIds.turn_on_appliances), isDone = false, isCurrentStep = false))
        stepViewBeans.add(StepViewBean(5, getString(StringIds.maintain_rotational_speed), isDone = false, isCurrentStep = false))
        stepViewBeans.add(StepViewBean(6, getString(StringIds.release_the_throttle), isDone = false, isCurrentStep = false))
        stepViewBeans.add(StepViewBean(7, getString(StringIds.flameout_shut_down), isDone = false, isCurrentStep = false))
        stepViewBeans.add(StepViewBean(8, getString(StringIds.testing_result), isDone = false, isCurrentStep = false))


        pagerFragments.clear()
        pagerFragments.add(ChargingStepFragment.newInstance(1))
        pagerFragments.add(ChargingStepFragment.newInstance(2))
        pagerFragments.add(ChargingStepFragment.newInstance(3))
        pagerFragments.add(ChargingStepFragment.newInstance(4))
        pagerFragments.add(ChargingStepFragment.newInstance(5))
        pagerFragments.add(ChargingStepFragment.newInstance(6))
        pagerFragments.add(ChargingStepFragment.newInstance(7))
        pagerFragments.add(chargingInfoFragment)

        // The lists are filled before the base initView runs, so they already hold all eight
        // entries when the base code asks for them.
        super.initView(view)
        setBBTitle(getString(StringIds.table_title_charging_test_bt))
        setFuncBtn1Text(getString(StringIds.next_step))

        funcBtn1?.setOnClickListener {
            finish()
        }

        // Each press first advances the step view, then starts the executor for the new step, e.g.
        // the first press moves from step 1 to step 2 and runs the test once.
        funcBtn1?.setOnClickListener {
            updateStep()
            startExecution()
        }
    }


    override fun onStepViewDatas(): List<StepViewBean> {
        return stepViewBeans
    }

    override fun onPagerDatas(): List<Fragment> {
        return pagerFragments
    }

    /**
     * The button is disabled rather than hidden, so the completed label stays visible but cannot
     * start another run.
     */
    override fun onExecutionDone() {
        funcBtn1?.visibility = View.VISIBLE
        funcBtn1?.isEnabled = false
        funcBtn1?.text = getString(StringIds.title_completed)
    }

    override fun onBatteryTestingRevData(data: ByteArray?, outPut: ByteArray?) {

    }



}
