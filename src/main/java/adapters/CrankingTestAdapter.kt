/*
 * Binds the cranking-test history rows. init registers the placeholder and test layouts and the
 * clickable child views, and convert fills each holder from its entity. A test row needs a
 * StartTestingInfo payload. Its labels get the localized unit appended in parentheses, its values
 * and result text are set, and its voltage samples go to LineChartHelper, which plots one point
 * per sample.
 */
package adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chart.marker.LineChartHelper
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.charts.LineChart
import com.raldarex.batterytesting.R
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.bean.QuickMultipleEntity
import com.raldarex.batterytesting.db.bean.StartTestingInfo
import com.raldarex.common.utils.DateUtils

/**
 * The cranking-test history: type 4 is one saved test (voltage chart, lowest cranking voltage, cranking time,
 * result, delete and share icons), type 0 the single placeholder row shown when the current battery has none.
 */
class CrankingTestAdapter : BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder>(null) {
    init {
        addItemType(QuickMultipleEntity.ITEM_NO_DATA, R.layout.item_no_data_layout)
        addItemType(QuickMultipleEntity.ITEM_START_STOP_VOLTAGE, R.layout.item_starting_voltage_layout)
        // Only the delete icon and the share block report clicks to the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.deleteIv, R.id.funcCL)
    }

    override fun convert(holder: BaseViewHolder, item: QuickMultipleEntity) {
        when (holder.itemViewType) {
            QuickMultipleEntity.ITEM_NO_DATA -> {
                (holder.itemView as TextView).text = context.getString(R.string.there_is_no_test_record)
            }
            QuickMultipleEntity.ITEM_START_STOP_VOLTAGE -> {
                val any = item.any
                // Rows whose payload is not a StartTestingInfo are left unbound.
                if (any !is StartTestingInfo) return
                holder.getView<ImageView>(R.id.deleteIv).setImageResource(android.R.drawable.ic_menu_delete)
                holder.getView<ImageView>(R.id.funcIv).setBackgroundResource(R.drawable.icon_titlebar_share)
                holder.setText(R.id.funcTv, R.string.bt_share)
                // The label text is followed by the unit in parentheses, with no space between
                // them.
                holder.getView<TextView>(R.id.voltageLableTv).text =
                    "${context.getString(R.string.starting_voltage)}(${context.getString(R.string.voltage_unit_V)})"
                holder.getView<TextView>(R.id.startTimeLableTv).text =
                    "${context.getString(R.string.starting_time)}(${context.getString(R.string.voltage_unit_s)})"
                holder.getView<TextView>(R.id.saveTimeTv).text = DateUtils.formatTime(any.saveTime)
                // the points first: reading them also sets the lowest cranking voltage shown below
                val points = any.startAverageVoltageFloats
                // This must stay after the samples are read above, or it shows startVoltage as it
                // stood before that read.
                holder.getView<TextView>(R.id.voltageValueTv).text = any.startVoltage.toString()
                holder.getView<TextView>(R.id.startTimeValueTv).text = any.startTime.toString()
                val statusTv = holder.getView<TextView>(R.id.batteryStatusTv)
                statusTv.text = BatteryProperty.StatusTextProvider.getStartStatusText(any.startTestResult, context)
                statusTv.visibility = View.VISIBLE
                // A null sample list gives the chart no entries. Null samples inside the list are
                // skipped, and the remaining points keep their list index as x.
                LineChartHelper.showVoltageChart(context, holder.getView<LineChart>(R.id.startingVoltageChart), points)
            }
        }
    }
}
