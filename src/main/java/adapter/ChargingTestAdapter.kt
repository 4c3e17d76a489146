/*
 * Binds the charging-test history rows in a two-type list adapter. init registers one layout per
 * item type and the child views whose clicks the list forwards, and convert fills each recycled
 * holder from its entity's payload. A test row needs its payload to be a ChargingTestInfo. Its
 * voltages and ripple show twice: as text with their unit, and as progress bars.
 */
package adapter

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.bean.QuickMultipleEntity
import com.raldarex.batterytesting.db.bean.ChargingTestInfo
import com.raldarex.common.utils.DateUtils

/**
 * The charging-test history: type 5 is one saved test (ripple and the two voltages with their bars, status, delete
 * and share icons), type 0 the single placeholder row shown when the current battery has none.
 */
class ChargingTestAdapter : BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder>(null) {
    init {
        addItemType(QuickMultipleEntity.ITEM_NO_DATA, R.layout.item_no_data_layout)
        addItemType(QuickMultipleEntity.ITEM_FLOATING_LOAD_VOLTAGE, R.layout.item_floating_load_voltage_layout_new)
        // Only these two child views report clicks to whoever sets the adapter's child-click
        // listener; taps elsewhere in the row are not forwarded.
        addChildClickViewIds(R.id.deleteIv, R.id.funcCL)
    }

    override fun convert(holder: BaseViewHolder, item: QuickMultipleEntity) {
        // The view type comes from the entity's item type, so each branch only meets holders
        // inflated from its own registered layout.
        when (holder.itemViewType) {
            // The placeholder layout's root view must be a TextView, or this cast throws.
            QuickMultipleEntity.ITEM_NO_DATA -> {
                (holder.itemView as TextView).text = context.getString(R.string.there_is_no_test_record)
            }
            QuickMultipleEntity.ITEM_FLOATING_LOAD_VOLTAGE -> {
                val any = item.any
                // Rows whose payload is not a ChargingTestInfo are left unbound.
                if (any !is ChargingTestInfo) return
                holder.getView<ImageView>(R.id.deleteIv).setImageResource(android.R.drawable.ic_menu_delete)
                holder.getView<ImageView>(R.id.funcIv).setBackgroundResource(R.drawable.icon_titlebar_share)
                holder.setText(R.id.funcTv, R.string.bt_share)
                holder.getView<TextView>(R.id.saveTimeTv).text = DateUtils.formatTime(any.saveTime)
                // The number prints in Kotlin's default form, followed directly by the localized
                // unit with no space.
                holder.getView<TextView>(R.id.rippleWaveValueTv).text =
                    "${any.rippleWave}${context.getString(R.string.voltage_unit_mV)}"
                holder.getView<TextView>(R.id.loadOffVoltageValueTv).text =
                    "${any.loadsOffVoltage}${context.getString(R.string.voltage_unit_V)}"
                holder.getView<TextView>(R.id.loadOnVoltageValueTv).text =
                    "${any.loadsOnVoltage}${context.getString(R.string.voltage_unit_V)}"
                val statusTv = holder.getView<TextView>(R.id.batteryStatus)
                statusTv.text = BatteryProperty.StatusTextProvider.getChargeStatusText(any.chargingTestResult, context)
                // Set visible on every bind, whatever the layout's default visibility for the
                // status line.
                statusTv.visibility = View.VISIBLE
                // the bars count hundredths, as on the result page
                holder.getView<ProgressBar>(R.id.loadOffVoltagePb).progress = (any.loadsOffVoltage * 100).toInt()
                holder.getView<ProgressBar>(R.id.loadOnVoltagePb).progress = (any.loadsOnVoltage * 100).toInt()
                // The ripple in mV is scaled the same way, so 35.5 mV gives 3550.
                holder.getView<ProgressBar>(R.id.rippleWavePb).progress = (any.rippleWave * 100).toInt()
            }
        }
    }
}
