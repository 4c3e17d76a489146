/*
 * Displays one saved starting-voltage test. onViewCreated caches the value views and builds
 * unit-suffixed labels, and showStartTestingInfo fills those views from a StartTestingInfo record
 * and plots its averaged voltage samples as a line chart. Call showStartTestingInfo after
 * onViewCreated, since until then the cached views are null and their text updates are skipped.
 */
package com.raldarex.batterytesting_sas.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.chart.marker.LineChartHelper as MarkerChartUtils
import app.resources.strings.LayoutRes
import app.resources.strings.StringIds
import app.resources.strings.ViewIds
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.db.bean.StartTestingInfo
import com.raldarex.common.utils.DateUtils
import com.github.mikephil.charting.charts.LineChart

class StartingVoltageFragment : Fragment() {
    private var voltageChart: LineChart? = null
    private var saveTimeView:TextView? = null
    private var voltageValueView:TextView? = null
    private var funcLayout:ConstraintLayout? = null
    private var startTimeValueView:TextView? = null
    private var batteryStatusView:TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutRes.item_starting_voltage_layout, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        voltageChart = view.findViewById(ViewIds.startingVoltageChart)
        saveTimeView = view.findViewById(ViewIds.saveTimeTv)
        voltageValueView = view.findViewById(ViewIds.voltageValueTv)
        funcLayout = view.findViewById(ViewIds.funcCL)
        startTimeValueView = view.findViewById(ViewIds.startTimeValueTv)
        batteryStatusView = view.findViewById(ViewIds.batteryStatusTv)
        //设置起动电压单位
        val voltageLableTv = view.findViewById<TextView>(ViewIds.voltageLableTv)
        // Each label is a name string resource followed by a unit string resource in parentheses,
        // so both parts come only from resources.
        voltageLableTv.text = getString(StringIds.starting_voltage) + "(" + getString(StringIds.voltage_unit_V) + ")"
        val startTimeLableTv = view.findViewById<TextView>(ViewIds.startTimeLableTv)
        startTimeLableTv.text = getString(StringIds.starting_time) + "(" + getString(StringIds.voltage_unit_s) + ")"

    }
    @SuppressLint("SetTextI18n")
    fun showStartTestingInfo(startTestingInfo:StartTestingInfo){
        saveTimeView?.text = DateUtils.formatDate(startTestingInfo.saveTime)
        // The number is turned into text with toString and the unit is appended directly, with no
        // space or locale formatting; this concatenation passed to setText is what the SetTextI18n
        // suppression covers.
        voltageValueView?.text = startTestingInfo.startVoltage.toString() + getString(StringIds.voltage_unit_V)
        startTimeValueView?.text = startTestingInfo.startTime.toString()
        // requireContext() throws IllegalStateException if the fragment is not attached, unlike
        // the context?.let check used for the chart below.
        batteryStatusView?.text = BatteryProperty.StatusTextProvider.getStartStatusText(startTestingInfo.startTestResult,requireContext())
        // The chart is drawn only when both the chart view and a context exist; the inner lambda
        // names its context because `it` already refers to the chart.
        voltageChart?.let {
            context?.let {context->
                MarkerChartUtils.drawChart(context,it,startTestingInfo.startAverageVoltageFloats)
            }
        }
    }
}
