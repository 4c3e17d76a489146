/*
 * Drives the sampling of a charging test from the pager position at each press. execute looks only
 * at the current item. A hold item queues a clear of the shared sample list and a chain of timed
 * reads. A release item queues endSampling, and the result item queues saveAndShow. Every task
 * goes to one single-thread scheduler and runs in the order queued. Samples, the three result
 * fields and the reads therefore never run at once, and press is the only value changed outside
 * the scheduler.
 */
package com.raldarex.batterytesting_chargingtest.activity

import com.raldarex.batterytesting.basecommuilib.activity.base.BaseExecCommandActivity
import com.raldarex.batterytesting.db.bean.ChargingTestInfo
import com.raldarex.batterytesting.db.table.ChargingTestingInfoTable
import com.raldarex.batterytesting.db.table.DataSourceHelper
import java.util.concurrent.TimeUnit
import logging.Logger
import kotlin.math.roundToInt

/**
 * The charging-system test behind the step screen's "next step"; every press calls [reset], then [execute] with
 * the screen, whose pager already shows the page the press moved to.
 *
 * While the engine is held at speed (page 2 with the loads off, page 5 with them on) the battery voltage is read
 * through the screen's tester commands: [SAMPLES_PER_HOLD] readings,
 * [BaseExecCommandActivity.READ_VOLTAGE_TIME_INTERVAL] ms apart (fewer if the next press comes first). Leaving a hold
 * page closes it: the mean of its readings is that phase's voltage, and the spread of the readings (highest minus
 * lowest, in mV, the unit the displays give it) is its ripple; the test's ripple is the larger of the two. On the
 * result page the two voltages and the ripple are judged, saved as a [ChargingTestInfo] of the current battery and
 * shown. All tester work and the values run on the screen's single-thread scheduler, so a phase is closed only after
 * the reading in progress.
 */
class ChargingCommandExecutor {
    /**
     * Positive readings of the current hold, in volts; cleared when a hold starts, not when it
     * ends.
     */
    private val samples = mutableListOf<Float>()

    /** Counts the presses; a reading of an earlier press's phase sees that it is over. */
    @Volatile
    private var press = 0
    /**
     * Mean voltages of the two holds, 0 until their release page runs; saveAndShow treats 0 as not
     * read.
     */
    private var loadsOffVoltage = 0f
    private var loadsOnVoltage = 0f
    /**
     * Largest spread over both holds so far, in mV.
     */
    private var rippleWave = 0f

    /** Stops the readings the previous press started; the phase they belong to keeps those already taken. */
    fun reset() {
        press++
    }

    fun execute(activity: ChargingTestExecCommandActivity2) {
        when (activity.viewPager?.currentItem) {
            PAGE_HOLD_LOADS_OFF -> {
                activity.scheduler.execute {
                    // A new test zeroes the previous run's results; this task is queued before
                    // startSampling's clear, so it runs first.
                    loadsOffVoltage = 0f
                    loadsOnVoltage = 0f
                    rippleWave = 0f
                }
                startSampling(activity)
            }
            PAGE_RELEASE_LOADS_OFF -> activity.scheduler.execute { loadsOffVoltage = endSampling(activity) }
            PAGE_HOLD_LOADS_ON -> startSampling(activity)
            PAGE_RELEASE_LOADS_ON -> activity.scheduler.execute { loadsOnVoltage = endSampling(activity) }
            PAGE_RESULT -> activity.scheduler.execute { saveAndShow(activity) }
        }
    }

    private fun startSampling(activity: ChargingTestExecCommandActivity2) {
        activity.scheduler.execute { samples.clear() }
        // The chain is tagged with the press that started it; the first reading has no delay.
        readLater(activity, press, SAMPLES_PER_HOLD, 0)
    }

    private fun readLater(activity: ChargingTestExecCommandActivity2, ofPress: Int, left: Int, delay: Long) {
        activity.scheduler.schedule({
            // Once reset has moved press on, this task reads nothing and schedules no further
            // read, so the chain ends.
            if (ofPress == press) {
                val voltage = activity.testManager.readVoltage()
                // readVoltage gives -1 when the tester did not answer
                if (voltage > 0) samples.add(voltage)
                // left counts the readings still owed, this one included: starting at 10, readings
                // fall at 0, one interval, two, up to nine intervals.
                if (left > 1) readLater(activity, ofPress, left - 1, BaseExecCommandActivity.READ_VOLTAGE_TIME_INTERVAL)
            }
        }, delay, TimeUnit.MILLISECONDS)
    }

    /** The mean of the phase's readings in V (one reading now if it has none; 0 if the tester does not answer). */
    private fun endSampling(activity: ChargingTestExecCommandActivity2): Float {
        // A copy fixes the values; if the hold produced no positive reading, one reading is taken
        // now and dropped unless it is positive.
        val readings = samples.toList().ifEmpty {
            listOf(activity.testManager.readVoltage()).filter { it > 0 }
        }
        if (readings.isEmpty()) return 0f
        // Example: readings 13.95, 14.05 and 14.10 V give a spread of 0.15 V, so 150 mV, and a
        // mean of 14.0333, which rounds to 14.03 V.
        val spread = ((readings.max() - readings.min()) * 1000).roundToInt().toFloat()
        rippleWave = maxOf(rippleWave, spread)
        return (readings.average() * 100).roundToInt() / 100f
    }

    private fun saveAndShow(activity: ChargingTestExecCommandActivity2) {
        // Nothing is saved or shown when either hold ended with no reading.
        if (loadsOffVoltage <= 0f || loadsOnVoltage <= 0f) {
            Logger.w(TAG, "no voltage read: loads off ", loadsOffVoltage, ", loads on ", loadsOnVoltage)
            return
        }
        val battery = DataSourceHelper.BatterySource.getCurrentBattery()
        val info = ChargingTestInfo()
        info.loadsOffVoltage = loadsOffVoltage
        info.loadsOnVoltage = loadsOnVoltage
        info.rippleWave = rippleWave
        info.chargingTestResult = judge(loadsOffVoltage, loadsOnVoltage, rippleWave)
        info.saveTime = System.currentTimeMillis()
        // A null current battery leaves batteryKey null.
        info.batteryKey = battery?.batteryKey
        info.setBatteryInfo(battery)
        ChargingTestingInfoTable.getInstance().insert(info)
        // The fragment is touched only on the UI thread, since this method runs on the scheduler.
        activity.runOnUiThread { activity.chargingInfoFragment.bindTestInfo(info) }
    }

    companion object {
        private const val TAG = "ChargingCommandExecutor"

        /** Readings asked for on each hold page. */
        const val SAMPLES_PER_HOLD = 10

        // pages of the step screen: 0 turn off loads, 1 hold, 2 release, 3 turn on loads, 4 hold, 5 release,
        // 6 engine off, 7 result
        private const val PAGE_HOLD_LOADS_OFF = 1
        private const val PAGE_RELEASE_LOADS_OFF = 2
        private const val PAGE_HOLD_LOADS_ON = 4
        private const val PAGE_RELEASE_LOADS_ON = 5
        private const val PAGE_RESULT = 7

        /** Result codes, as BatteryProperty.StatusTextProvider.getChargeStatusText shows them. */
        const val RESULT_NORMAL = 0
        const val RESULT_VOLTAGE_LOW = 1
        const val RESULT_VOLTAGE_HIGH = 2
        const val RESULT_RIPPLE_HIGH = 3

        /**
         * A 12 V system charges between 13.2 V (loads off; 13.0 V with the loads on) and 14.8 V; a 24 V system
         * (loads-off voltage above 19 V) twice that. A ripple above 500 mV points at the alternator's diodes.
         */
        fun judge(loadsOffVoltage: Float, loadsOnVoltage: Float, rippleWave: Float): Int {
            // system is 2 above 19 V, so the limits become 26.4, 26.0 and 29.6 V. The checks run
            // in order, so a high voltage wins over a low one, and either wins over the ripple.
            // 14.2 V off, 13.1 V on and 620 mV give RESULT_RIPPLE_HIGH. 15.0 V off with 12.5 V on
            // gives RESULT_VOLTAGE_HIGH.
            val system = if (loadsOffVoltage > 19f) 2 else 1
            return when {
                loadsOffVoltage > 14.8f * system || loadsOnVoltage > 14.8f * system -> RESULT_VOLTAGE_HIGH
                loadsOffVoltage < 13.2f * system || loadsOnVoltage < 13.0f * system -> RESULT_VOLTAGE_LOW
                rippleWave > 500f -> RESULT_RIPPLE_HIGH
                else -> RESULT_NORMAL
            }
        }
    }
}
