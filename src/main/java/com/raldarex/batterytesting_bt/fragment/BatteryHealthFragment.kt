/*
 * Displays one battery test record: a DashboardView gauge for the health percentage, plus texts
 * for save time, resistance, voltage, CCA, charge and status. onCreateView inflates the layout,
 * and onViewCreated caches the views and hides funcLayout. showBatteryTestingInfo then fills them
 * in, so it must be called after onViewCreated, or every nullable field makes its update a no-op.
 * When the current battery stored in DataSourceHelper uses the JIS standard, the capacity label
 * and value are overwritten with the JIS label and a model name.
 */
package com.raldarex.batterytesting_bt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.drawable2.IdRes
import app.drawable2.LayoutIds
import app.drawable2.StringRes
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.BatteryPropertyMaps
import com.raldarex.batterytesting.db.bean.BatteryTestingInfo
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.businesslib.view.dashboardview.view.DashboardView
import com.raldarex.common.utils.DateUtils

/**
 * 电池健康状态页面
 */
class BatteryHealthFragment : Fragment() {

    private var funcLayout: ConstraintLayout? = null
    private var healthChart: DashboardView? = null
    private var batteryStatusText: TextView? = null
    private var saveTimeText: TextView? = null
    private var chargeStatusText: TextView? = null
    private var voltageText: TextView? = null
    private var resistanceText: TextView? = null
    private var capacityText: TextView? = null
    private var capacityLabelText: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null root, the container is not used, so the layout params of the layout's root
        // are not resolved against it.
        return inflater.inflate(LayoutIds.item_battery_health_status_layout, null)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        healthChart = view.findViewById<DashboardView>(IdRes.healthStatusChart)
        saveTimeText = view.findViewById<TextView>(IdRes.saveTimeTv)
        funcLayout = view.findViewById<ConstraintLayout>(IdRes.funcCl)
        batteryStatusText = view.findViewById<TextView?>(IdRes.batteryStatusTv)
        chargeStatusText = view.findViewById<TextView?>(IdRes.stateChargeValueTv)
        voltageText = view.findViewById<TextView?>(IdRes.voltageValueTv)
        resistanceText = view.findViewById<TextView?>(IdRes.resistanceValueTv)
        capacityText = view.findViewById<TextView?>(IdRes.capacityValueTv)
        capacityLabelText = view.findViewById<TextView?>(IdRes.capacityLableTv)
        // The function area is always hidden on this page, whatever the record contains.
        funcLayout?.visibility = View.GONE
    }

    fun showBatteryTestingInfo(batteryTestingInfo: BatteryTestingInfo) {
        healthChart?.setPercent(batteryTestingInfo.batteryHealthStatus)
        saveTimeText?.text = DateUtils.format(batteryTestingInfo.saveTime)
        resistanceText?.text = batteryTestingInfo.resistance.toString() + getString(StringRes.resistance_unit_m)
        voltageText?.text = batteryTestingInfo.voltage.toString() + getString(StringRes.voltage_unit_V)
        // Default capacity text as standard over reference; for example, standardCCA 500 and
        // referenceStandardCCA 600 show "500/600".
        capacityText?.text = batteryTestingInfo.standardCCA.toString() + "/" + batteryTestingInfo.referenceStandardCCA.toString()
        // The charge value gets a percent sign appended, so 80 shows "80%".
        chargeStatusText?.text = batteryTestingInfo.chargeStatus.toString() + "%"
        // context is passed as is and is null while the fragment is detached.
        batteryStatusText?.text = BatteryProperty.StatusTextProvider.getStandStatusText(batteryTestingInfo.batteryStatus, context)

        // This block runs after the defaults above, so it replaces the capacity text. The JIS
        // check uses the stored current battery rather than a field of batteryTestingInfo, and
        // nothing changes when there is no current battery or its standard is not JIS.
        DataSourceHelper.BatterySource.getCurrentBattery()?.takeIf { it.batteryStandard == BatteryProperty.BatteryStandard.JIS.value }?.let {
            // The label is null if the map has no entry for JIS or if there is no context.
            capacityLabelText?.text = BatteryPropertyMaps.batteryStandardMap[BatteryProperty.BatteryStandard.JIS.value]?.let {
                context?.getString(it)
            }
            // JIS电池标准，显示型号
            if (batteryTestingInfo.standardCCA in 1..72) {
                // A standardCCA from 1 to 72 inclusive is used directly as the index into
                // batteryModels, so 5 shows batteryModels[5].
                capacityText?.text = BatteryProperty.batteryModels[batteryTestingInfo.standardCCA]
            } else {
                // Values outside 1..72, including 0, show the bare number without the reference
                // part.
                capacityText?.text = batteryTestingInfo.standardCCA.toString()
            }
        }
    }

}
