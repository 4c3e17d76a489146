/*
 * List item for a multi-type RecyclerView adapter built on MultiItemEntity, where itemType picks
 * the row kind from the ITEM_ constants. any carries that row's payload. It is Serializable, so it
 * can be passed in a Bundle.
 */
package com.raldarex.batterytesting.basecommuilib.bean

import com.chad.library.adapter.base.entity.MultiItemEntity as MultipleItem
import java.io.Serializable

class QuickMultipleEntity : MultipleItem, Serializable {


    companion object {
        const val ITEM_NO_DATA  = 0
        const val ITEM_HEADER = 1
        const val ITEM_NOTICE = 2
        const val ITEM_BATTERY_HEALTH_STATUS = 3
        const val ITEM_START_STOP_VOLTAGE = 4
        const val ITEM_FLOATING_LOAD_VOLTAGE = 5
        const val ITEM_BATTERY_MANAGER = 6
        const val ITEM_REPORT_TIPS = 7
        const val ITEM_REPORT_BATTERY_INFO = 8
        const val ITEM_REPORT_BATTERY_TEST = 9
        const val ITEM_REPORT_BATTERY_START_TEST = 10
        const val ITEM_REPORT_BATTERY_CHARGING_TEST = 11
        const val ITEM_MINE_HEADER = 12
        const val ITEM_MINE_ITEM = 13
    }


    /**
     * Writable backing value, because the interface exposes itemType read-only; the default 0
     * matches ITEM_NO_DATA.
     */
    var itemType_: Int = 0
    override  val itemType get() = itemType_

    /**
     * Untyped payload; serializing the entity fails unless this value is Serializable too.
     */
    var any: Any? = null
    var isShowDefaultItem: Boolean = false



    override fun toString(): String {
        return "QuickMultipleEntity(itemType=$itemType_, any=$any, isShowDefaultItem=$isShowDefaultItem)"
    }

}
