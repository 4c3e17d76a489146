/*
 * Shows a list of strings, one per row, in the row layout's text view; the propertyCategory
 * argument is kept but binding depends only on the string.
 */
package app.battery.adapter

import android.widget.TextView
import app.resource.LayoutRes
import app.resource.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldarex.batterytesting.basecommuilib.BatteryProperty

class BatteryInfoSelectAdapter(private val propertyCategory: BatteryProperty.PropertyCategory) :
    BaseQuickAdapter<String, BaseViewHolder>(LayoutRes.item_battery_info_select_layout) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.getView<TextView>(ViewIds.tv).text = item
    }

}
