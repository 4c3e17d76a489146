/*
 * Binds the home screen's five card types from each entity's any payload: 1 is a header with the
 * current battery's type, standard and capacity, 2 a rolling notice strip, 3 the latest health
 * test on a dashboard gauge, 4 the latest starting test with a voltage chart and 5 the latest
 * charging test with progress bars. Each card checks the payload's class first; when it is not the
 * expected record and isShowDefaultItem is true, dashes and a no-record message are shown instead.
 * The more control on cards 3, 4 and 5 posts 1, 2 and 3 on the CHANGE_TAB_EVENT_BUS_KEY
 * LiveEventBus channel for whoever observes it.
 */
package app.battery.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.DrawableResources
import app.resource.LayoutRes
import app.resource.StringResources
import app.resource.ViewIds
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.BatteryPropertyMaps
import com.raldarex.batterytesting.basecommuilib.bean.QuickMultipleEntity
import com.raldarex.batterytesting.db.bean.BatteryInfo
import com.raldarex.batterytesting.db.bean.BatteryTestingInfo
import com.raldarex.batterytesting.db.bean.ChargingTestInfo
import com.raldarex.batterytesting.db.bean.StartTestingInfo
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting_home.bean.NoticeBean
import com.raldarex.businesslib.view.dashboardview.view.DashboardView
import com.raldarex.common.utils.DateUtils
import com.github.mikephil.charting.charts.LineChart
import com.jeremyliao.liveeventbus.LiveEventBus
import app.chart.marker.LineChartHelper

class HomeAdapter : BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder>(null) {
    init {
        addItemType(1, LayoutRes.item_header_layout)
        addItemType(2, LayoutRes.item_notice_up_roll_anim)
        addItemType(3,LayoutRes.item_battery_health_status_layout)
        addItemType(4,LayoutRes.item_starting_voltage_layout)
        addItemType(5,LayoutRes.item_floating_load_voltage_layout_new)
    }
    /**
     * Dispatches on the holder's view type, one of the five registered in init; any other type
     * binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: QuickMultipleEntity) {
        when(holder.itemViewType){
            1 -> {
                val batteryTypeTv = holder.getView<TextView>(ViewIds.batteryTypeValue)
                val batteryStandardTv = holder.getView<TextView>(ViewIds.batteryStandardValue)
                val ratedCapacityTv = holder.getView<TextView>(ViewIds.ratedCapacityValue)
                val ratedTv = holder.getView<TextView>(ViewIds.ratedCapacity)
                val batteryInfoData = item.any
                // Without a BatteryInfo payload all three values fall back to dashes; with one,
                // the map lookups give null, shown as empty text, for codes they do not know.
                if(batteryInfoData is BatteryInfo){
                    batteryTypeTv.text = BatteryPropertyMaps.batteryTypeMap[batteryInfoData.batteryType]?.let { context.getString(it) }
                    batteryStandardTv.text = BatteryPropertyMaps.batteryStandardMap[batteryInfoData.batteryStandard]?.let { context.getString(it) }
                    // JIS batteries are described by their model string, so both the value and its
                    // label change; other standards show the CCA number under the rated-capacity
                    // label.
                    if(batteryInfoData.batteryStandard == BatteryProperty.BatteryStandard.JIS.value){
                        ratedCapacityTv.text = batteryInfoData.batteryModel
                        ratedTv.text = context.getString(StringResources.jis_model)
                    }else{
                        ratedCapacityTv.text = batteryInfoData.batteryCCA.toString()
                        ratedTv.text = context.getString(StringResources.rated_capacity_)
                    }
                }else{
                    ratedCapacityTv.text = "--"
                    batteryTypeTv.text = "--"
                    batteryStandardTv.text = "--"
                }
            }
            2 -> {
                // A null payload skips the card. Otherwise the payload must be a list of
                // NoticeBean: the cast checks only that it is a list, and a wrong element type
                // fails when it.title is read.
                item.any?.let { notices ->
                    notices as MutableList<NoticeBean>
                    val flipper = holder.getView<ViewFlipper>(ViewIds.viewFlipper)
                    // Children are removed first because convert runs again on every rebind;
                    // without this each bind would append another copy of every notice.
                    flipper.removeAllViews()
                    notices.forEach {
                        // Inflated without a parent, so the flipper supplies default layout params
                        // when the view is added.
                        val textView = LayoutInflater.from(flipper.context).inflate(LayoutRes.viewflipper_child_layout, null) as TextView
                        textView.text = it.title
                        // Every notice opens the same quick-guide route through ARouter, whichever
                        // notice was tapped.
                        textView.setOnClickListener {
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/phoneapp/QuickGuideActivity").navigation()
                        }
                        flipper.addView(textView)
                    }
                    // A single notice stays still. With more, the delay between flips grows with
                    // the count: 3 notices give 1500 × 3 = 4500 ms per notice, so one full cycle
                    // takes 13.5 s.
                    if (notices.size > 1) {
                        flipper.flipInterval = 1500 * notices.size
                        flipper.startFlipping()
                    }
                }
            }
            // The gauge takes batteryHealthStatus as its percent; the placeholder sets it to 0.
            3 -> {
                val healthStatusChart = holder.getView<DashboardView>(ViewIds.healthStatusChart)
                val saveTimeTv = holder.getView<TextView>(ViewIds.saveTimeTv)
                val deleteIv = holder.getView<ImageView>(ViewIds.deleteIv)
                // On home cards the delete control is hidden and the more control is forced
                // visible so it can switch tabs.
                deleteIv.visibility = View.GONE

                val funcIv = holder.getView<ImageView>(ViewIds.funcIv)
                funcIv.setBackgroundResource(DrawableResources.ic_more_bt)
                val funcCl = holder.getView<ConstraintLayout>(ViewIds.funcCL)
                funcCl.visibility = View.VISIBLE
                funcCl.setOnClickListener {
                    // Tab index 1 for the health test card; cards 4 and 5 post 2 and 3.
                    LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(1)
                }
                val batteryStatusTv = holder.getView<TextView>(ViewIds.batteryStatusTv)
                val batteryStandardLabel = holder.getView<TextView>(ViewIds.capacityLableTv)
                val stateOfCharge = holder.getView<TextView>(ViewIds.stateChargeValueTv)
                val batteryVoltageTv = holder.getView<TextView>(ViewIds.voltageValueTv)
                val batteryResistanceTv = holder.getView<TextView>(ViewIds.resistanceValueTv)
                val batteryStandardValue = holder.getView<TextView>(ViewIds.capacityValueTv)
                val any = item.any
                if(any is BatteryTestingInfo){
                    healthStatusChart.setPercent(any.batteryHealthStatus)
                    saveTimeTv.text = DateUtils.formatTime(any.saveTime)
                    batteryResistanceTv.text = "${any.resistance}${context.getString(StringResources.resistance_unit_m)}"
                    batteryVoltageTv.text = "${any.voltage}${context.getString(StringResources.voltage_unit_V)}"
                    // Default capacity text is measured CCA over reference CCA, e.g. 480/540; the
                    // JIS branch below overwrites it.
                    batteryStandardValue.text = "${any.standardCCA}/${any.referenceStandardCCA}"
                    stateOfCharge.text = "${any.chargeStatus}%"
                    batteryStatusTv.text = BatteryProperty.StatusTextProvider.getStandStatusText(any.batteryStatus,context)
                    batteryStatusTv.visibility = View.VISIBLE
                    val bean = any.batteryInfo
                    // The standard is read from the battery attached to the test record, not the
                    // current battery. For JIS, a standardCCA from 1 to 72 is shown as the
                    // matching entry of batteryModels; 0, negatives or 73 and above are shown as
                    // the raw number.
                    if(bean != null && bean.batteryStandard == BatteryProperty.BatteryStandard.JIS.value){
                        batteryStandardLabel.text = BatteryPropertyMaps.batteryStandardMap[BatteryProperty.BatteryStandard.JIS.value]?.let { context.getString(it) }
                        if(any.standardCCA > 0 && any.standardCCA <= 72){
                            batteryStandardValue.text = BatteryProperty.batteryModels[any.standardCCA]
                        }else{
                            batteryStandardValue.text = "${any.standardCCA}"
                        }
                    }else{
                        batteryStandardLabel.text = context.getString(StringResources.test_rated_capacity)
                    }
                }else{
                    // Without a BatteryTestingInfo payload the status text is hidden; placeholder
                    // text is written only when isShowDefaultItem is set, otherwise the views keep
                    // their previous contents.
                    deleteIv.visibility = View.GONE
                    batteryStatusTv.visibility = View.GONE
                    if(item.isShowDefaultItem){
                        healthStatusChart.setPercent(0)
                        saveTimeTv.text = context.getString(StringResources.there_is_no_test_record)
                        batteryResistanceTv.text = "---${context.getString(StringResources.resistance_unit_m)}"
                        batteryVoltageTv.text = "---${context.getString(StringResources.voltage_unit_V)}"
                        batteryStandardValue.text = "---/--- CCA"
                        stateOfCharge.text = "---%"
                        // With no record to read a standard from, the placeholder asks
                        // DataSourceHelper for the current battery to choose between the JIS and
                        // CCA labels.
                        val bean = DataSourceHelper.BatterySource.getCurrentBattery()
                        if(bean != null && bean.batteryStandard == BatteryProperty.BatteryStandard.JIS.value){
                            batteryStandardLabel.text = BatteryPropertyMaps.batteryStandardMap[BatteryProperty.BatteryStandard.JIS.value]?.let { context.getString(it) }
                            batteryStandardValue.text = "---"
                        }else{
                            batteryStandardLabel.text = context.getString(StringResources.test_rated_capacity)
                            batteryStandardValue.text = "---/--- CCA"
                        }
                    }
                }
            }
            4 -> {
                val lineChart = holder.getView<LineChart>(ViewIds.startingVoltageChart)
                val voltageLableTv = holder.getView<TextView>(ViewIds.voltageLableTv)
                // Labels are built as a name followed by its unit in parentheses.
                voltageLableTv.text = context.getString(StringResources.starting_voltage) + "(${context.getString(StringResources.voltage_unit_V)})"
                val startTimeLableTv = holder.getView<TextView>(ViewIds.startTimeLableTv)
                startTimeLableTv.text = context.getString(StringResources.starting_time)+"(${context.getString(StringResources.voltage_unit_s)})"
                val saveTimeTv = holder.getView<TextView>(ViewIds.saveTimeTv)

                val voltageValueTv = holder.getView<TextView>(ViewIds.voltageValueTv)
                val startTimeValueTv = holder.getView<TextView>(ViewIds.startTimeValueTv)
                val batteryStatusTv = holder.getView<TextView>(ViewIds.batteryStatusTv)

                val deleteIv = holder.getView<ImageView>(ViewIds.deleteIv)
                deleteIv.visibility = View.GONE
                val funcIv = holder.getView<ImageView>(ViewIds.funcIv)
                funcIv.setBackgroundResource(DrawableResources.ic_more_bt)
                val funcCl = holder.getView<ConstraintLayout>(ViewIds.funcCL)
                funcCl.visibility = View.VISIBLE
                funcCl.setOnClickListener {
                    LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(2)
                }

                val any = item.any
                if(any is StartTestingInfo){
                    saveTimeTv.text = DateUtils.formatTime(any.saveTime)
                    voltageValueTv.text = any.startVoltage.toString()
                    startTimeValueTv.text = any.startTime.toString()
                    batteryStatusTv.text = BatteryProperty.StatusTextProvider.getStartStatusText(any.startTestResult,context)
                    batteryStatusTv.visibility = View.VISIBLE
                    // The chart plots the record's average voltage samples; the placeholder branch
                    // calls the helper without data.
                    LineChartHelper.showVoltageChart(context, lineChart, any.startAverageVoltageFloats)
                }else{
                    batteryStatusTv.visibility = View.GONE
                    if(item.isShowDefaultItem){
                        saveTimeTv.text = context.getString(StringResources.there_is_no_test_record)
                        voltageValueTv.text = "---"
                        startTimeValueTv.text = "---"
                        LineChartHelper.showVoltageChart(context,lineChart)
                    }
                }
            }
            5 -> {
                val saveTimeTv = holder.getView<TextView>(ViewIds.saveTimeTv)
                val rippleWaveValueTv = holder.getView<TextView>(ViewIds.rippleWaveValueTv)
                val loadOffVoltageValueTv = holder.getView<TextView>(ViewIds.loadOffVoltageValueTv)
                val loadOnVoltageValueTv = holder.getView<TextView>(ViewIds.loadOnVoltageValueTv)
                val batteryStatusTv = holder.getView<TextView>(ViewIds.batteryStatus)
                val loadOnVoltagePb = holder.getView<ProgressBar>(ViewIds.loadOnVoltagePb)
                val loadOffVoltagePb = holder.getView<ProgressBar>(ViewIds.loadOffVoltagePb)
                val rippleWavePb = holder.getView<ProgressBar>(ViewIds.rippleWavePb)

                val deleteIv = holder.getView<ImageView>(ViewIds.deleteIv)
                deleteIv.visibility = View.GONE
                val funcIv = holder.getView<ImageView>(ViewIds.funcIv)
                funcIv.setBackgroundResource(DrawableResources.ic_more_bt)
                val funcCl = holder.getView<ConstraintLayout>(ViewIds.funcCL)
                funcCl.visibility = View.VISIBLE
                funcCl.setOnClickListener {
                    LiveEventBus.get<Int>("CHANGE_TAB_EVENT_BUS_KEY").post(3)
                }

                val any = item.any
                if(any is ChargingTestInfo){
                    saveTimeTv.text = DateUtils.formatTime(any.saveTime)
                    // Each value is printed as its number followed by the unit string, e.g. ripple
                    // in mV and the two load voltages in V.
                    rippleWaveValueTv.text = any.rippleWave.toString()+context.getString(StringResources.voltage_unit_mV)
                    loadOffVoltageValueTv.text = any.loadsOffVoltage.toString()+context.getString(StringResources.voltage_unit_V)
                    loadOnVoltageValueTv.text = any.loadsOnVoltage.toString()+context.getString(StringResources.voltage_unit_V)
                    batteryStatusTv.text = BatteryProperty.StatusTextProvider.getChargeStatusText(any.chargingTestResult,context)
                    batteryStatusTv.visibility = View.VISIBLE
                    // Progress bars hold integers, so values are scaled by 100 and truncated:
                    // 12.634 V becomes 1263. The two voltage bars keep the max set in their
                    // layout, while the ripple bar's max is 500, so a ripple of 2.5 fills half and
                    // anything above 5.0 stays full because ProgressBar clamps to its max.
                    loadOnVoltagePb.progress = (any.loadsOnVoltage*100).toInt()
                    loadOffVoltagePb.progress = (any.loadsOffVoltage*100).toInt()
                    rippleWavePb.max = 500
                    rippleWavePb.progress = (any.rippleWave*100).toInt()
                }else{
                    batteryStatusTv.visibility = View.GONE
                    if(item.isShowDefaultItem){
                        saveTimeTv.text = context.getString(StringResources.there_is_no_test_record)
                        rippleWaveValueTv.text = "---"+context.getString(StringResources.voltage_unit_mV)
                        loadOnVoltageValueTv.text = "---"+context.getString(StringResources.voltage_unit_V)
                        loadOffVoltageValueTv.text = "---"+context.getString(StringResources.voltage_unit_V)
                        // Placeholders reset the bars to 0 as well, since a recycled holder may
                        // still show an earlier record's progress.
                        loadOnVoltagePb.progress = 0
                        loadOffVoltagePb.progress = 0
                        rippleWavePb.progress = 0
                    }
                }
            }
        }
    }
}
