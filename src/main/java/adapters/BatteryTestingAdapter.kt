/*
 * Binds the battery-test history rows. init registers the placeholder and test layouts through the
 * shared id holders, along with the child views that report clicks, and convert fills each holder
 * from its entity. A test row needs a BatteryTestingInfo payload, which drives the health gauge,
 * the values with their units and the stand-status text. It also fills a capacity line whose form
 * depends on the battery's standard.
 */
package adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.drawable2.IdRes
import app.drawable2.LayoutIds
import app.drawable2.StringRes
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.BatteryPropertyMaps
import com.raldarex.batterytesting.basecommuilib.bean.QuickMultipleEntity
import com.raldarex.batterytesting.db.bean.BatteryTestingInfo
import com.raldarex.businesslib.view.dashboardview.view.DashboardView
import com.raldarex.common.utils.DateUtils

/**
 * The battery-test history: type 3 is one saved test (gauge, values, delete and share icons), type 0 the single
 * placeholder row shown when the current battery has none.
 */
class BatteryTestingAdapter : BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder>(null) {
    init {
        addItemType(QuickMultipleEntity.ITEM_NO_DATA, LayoutIds.item_no_data_layout)
        addItemType(QuickMultipleEntity.ITEM_BATTERY_HEALTH_STATUS, LayoutIds.item_battery_health_status_layout)
        // Only the delete icon and the share block report clicks to the adapter's child-click
        // listener.
        addChildClickViewIds(IdRes.deleteIv, IdRes.funcCL)
    }

    override fun convert(holder: BaseViewHolder, item: QuickMultipleEntity) {
        when (holder.itemViewType) {
            QuickMultipleEntity.ITEM_NO_DATA -> {
                (holder.itemView as TextView).text = context.getString(R.string.there_is_no_test_record)
            }
            QuickMultipleEntity.ITEM_BATTERY_HEALTH_STATUS -> {
                val any = item.any
                // Rows whose payload is not a BatteryTestingInfo are left unbound.
                if (any !is BatteryTestingInfo) return
                holder.getView<ImageView>(IdRes.deleteIv).setImageResource(android.R.drawable.ic_menu_delete)
                holder.getView<ImageView>(IdRes.funcIv).setBackgroundResource(R.drawable.icon_titlebar_share)
                holder.setText(R.id.funcTv, R.string.bt_share)
                // The stored health value goes to the gauge unchanged as its percentage.
                holder.getView<DashboardView>(IdRes.healthStatusChart).setPercent(any.batteryHealthStatus)
                holder.getView<TextView>(IdRes.saveTimeTv).text = DateUtils.formatTime(any.saveTime)
                holder.getView<TextView>(IdRes.resistanceValueTv).text =
                    "${any.resistance}${context.getString(StringRes.resistance_unit_m)}"
                holder.getView<TextView>(IdRes.voltageValueTv).text =
                    "${any.voltage}${context.getString(StringRes.voltage_unit_V)}"
                holder.getView<TextView>(IdRes.stateChargeValueTv).text = "${any.chargeStatus}%"
                val statusTv = holder.getView<TextView>(IdRes.batteryStatusTv)
                // The status line is made visible on every bind, so its layout default does not
                // matter.
                statusTv.text = BatteryProperty.StatusTextProvider.getStandStatusText(any.batteryStatus, context)
                statusTv.visibility = View.VISIBLE
                val label = holder.getView<TextView>(IdRes.capacityLableTv)
                val value = holder.getView<TextView>(IdRes.capacityValueTv)
                // A JIS battery shows its model (the measured value 1..72 indexes the models), others measured/rated CCA.
                if (any.batteryInfo?.batteryStandard == BatteryProperty.BatteryStandard.JIS.value) {
                    // The label is the standard's display name from the map. A missing map entry
                    // leaves the label text null, which a TextView shows as empty.
                    label.text = BatteryPropertyMaps.batteryStandardMap[BatteryProperty.BatteryStandard.JIS.value]
                        ?.let { context.getString(it) }
                    // The range check guards the index: 40 shows batteryModels[40], while 0,
                    // negatives or 73 show the raw number. Index 72 is read, so batteryModels must
                    // hold at least 73 entries.
                    value.text = if (any.standardCCA in 1..72) BatteryProperty.batteryModels[any.standardCCA]
                    else "${any.standardCCA}"
                } else {
                    label.text = context.getString(R.string.test_rated_capacity)
                    // For example, 540 against a reference of 600 shows "540/600".
                    value.text = "${any.standardCCA}/${any.referenceStandardCCA}"
                }
            }
        }
    }
}
