/*
 * Lists saved batteries in a multi-type adapter: type 0 is the empty-state layout, which convert
 * leaves untouched, and type 6 is a battery row bound from a BatteryInfo payload. Each row shows a
 * 1-based number, the name, a combined type/standard/capacity line and separate value fields, plus
 * a current-battery badge when isDefault is set. setSortedData orders the list with
 * DefaultFirstComparator before handing it to the adapter, so the default battery comes first and
 * row numbers follow that order.
 */
package app.battery.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resource.LayoutRes
import app.resource.StringResources
import app.resource.ViewIds
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.BatteryPropertyMaps
import com.raldarex.batterytesting.basecommuilib.bean.QuickMultipleEntity
import com.raldarex.batterytesting.db.bean.BatteryInfo
import java.util.Collections
import java.util.Comparator

class BatteryInfoAdapter : BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder>(null) {
    init {
        addItemType(0,LayoutRes.item_no_data_layout)
        addItemType(6,LayoutRes.item_battery_manager_layout)
    }

    override fun convert(holder: BaseViewHolder, item: QuickMultipleEntity) {
        if(holder.itemViewType == 6){
            val batteryNoTv = holder.getView<TextView>(ViewIds.batteryNoTv)
            val batteryModelTv = holder.getView<TextView>(ViewIds.batteryModel)
            val batteryInfoTv = holder.getView<TextView>(ViewIds.batteryInfoTv)
            val batteryTypeTv = holder.getView<TextView>(ViewIds.batteryTypeValueTv)
            val batteryStandardTv = holder.getView<TextView>(ViewIds.batteryStandardValueTv)
            val batteryCCAValueTv = holder.getView<TextView>(ViewIds.batteryCCAValueTv)
            val currentStateIv = holder.getView<ImageView>(ViewIds.currentStateIv)
            val currentStateTv = holder.getView<TextView>(ViewIds.currentStateTv)

            val batteryInfo = item.any
            if(batteryInfo is BatteryInfo){
                // The number comes from the holder's adapter position plus one, so it reflects the
                // order produced by setSortedData rather than anything stored in the record.
                batteryNoTv.text = (holder.adapterPosition + 1).toString()
                batteryModelTv.text = batteryInfo.batteryName
                if(batteryInfo.batteryStandard == BatteryProperty.BatteryStandard.JIS.value){
                    // For the JIS standard the capacity part is not the number itself: batteryCCA
                    // is used to look up an entry in BatteryProperty.batteryModels, and that
                    // entry's text goes into the format. A type or standard code missing from
                    // BatteryPropertyMaps passes null as its format argument.
                    batteryInfoTv.text = "${context.getString(StringResources.battery_type_s, BatteryPropertyMaps.batteryTypeMap[batteryInfo.batteryType]?.let { context.getString(it) })}/" +
                            "${context.getString(StringResources.battery_standard_s, BatteryPropertyMaps.batteryStandardMap[batteryInfo.batteryStandard]?.let { context.getString(it) })}/" +
                            context.getString(StringResources.rated_capacity_cca_s, "${BatteryProperty.batteryModels[batteryInfo.batteryCCA]}")
                }else{
                    // Other standards print batteryCCA as a plain number, e.g. 540 becomes the
                    // argument of rated_capacity_cca_s.
                    batteryInfoTv.text = "${context.getString(StringResources.battery_type_s, BatteryPropertyMaps.batteryTypeMap[batteryInfo.batteryType]?.let { context.getString(it) })}/" +
                            "${context.getString(StringResources.battery_standard_s, BatteryPropertyMaps.batteryStandardMap[batteryInfo.batteryStandard]?.let { context.getString(it) })}" +
                            "/${context.getString(StringResources.rated_capacity_cca_s, batteryInfo.batteryCCA.toString())}"
                }

                // A code missing from the map yields null, which leaves the TextView empty.
                batteryTypeTv.text = BatteryPropertyMaps.batteryTypeMap[batteryInfo.batteryType]?.let { context.getString(it) }
                batteryStandardTv.text = BatteryPropertyMaps.batteryStandardMap[batteryInfo.batteryStandard]?.let { context.getString(it) }
                batteryCCAValueTv.text = batteryInfo.batteryCCA.toString()
                // Both branches set visibility because holders are recycled; without the GONE
                // branch a badge from an earlier default row would stay on another battery's row.
                if(batteryInfo.isDefault){
                    currentStateIv.visibility = View.VISIBLE
                    currentStateTv.visibility = View.VISIBLE
                }else{
                    currentStateIv.visibility = View.GONE
                    currentStateTv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sorts the caller's list in place, so the list passed in is reordered too, then replaces the
     * adapter's data with it.
     */
    fun setSortedData(datas:ArrayList<QuickMultipleEntity>){
        Collections.sort(datas,DefaultFirstComparator())
        setList(datas)
    }

    /**
     * Puts an entry ahead when the first argument is the default battery and behind when only the
     * second is; any other pair, including entries without a BatteryInfo payload, compares as
     * equal, so the stable sort keeps their relative order.
     */
    inner class DefaultFirstComparator : Comparator<QuickMultipleEntity> {
        override fun compare(o1: QuickMultipleEntity, o2: QuickMultipleEntity): Int {
            val one  = o1.any
            val two = o2.any
            if(one is BatteryInfo && two is BatteryInfo){
                return if(one.isDefault){
                    -1
                }else if(two.isDefault){
                    1
                }else if(one.saveTime > one.saveTime){
                    // compares a record with itself, so non-default entries keep their order
                    1
                }else{
                    0
                }
            }

            return 0
        }
    }
}
