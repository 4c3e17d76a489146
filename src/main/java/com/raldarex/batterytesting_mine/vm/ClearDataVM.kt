/*
 * Holds the state for a clear-data screen: a fixed list of four entries built once at
 * construction, and a confirmation dialog driven by selectDataType. Each entry's id is the ordinal
 * of a ClearDataEnum constant, and the UI passes that id back to selectDataType, which opens the
 * dialog, records the id and picks the matching confirmation text. All of this is Compose snapshot
 * state, so readers recompose when it changes.
 */
package com.raldarex.batterytesting_mine.vm

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import app.drawable.DrawableRes
import app.drawable.StringResources
import com.blankj.utilcode.util.Utils
import com.raldarex.batterytesting_mine.bean.ItemBean

/**
 * 清除数据页 ViewModel
 *
 * 负责：
 * - 展示可清除的数据类型列表
 * - 选中某项后弹出确认弹窗
 * - 管理弹窗可见性和确认消息文案
 */
class ClearDataVM : ViewModel() {

    val items = SnapshotStateList<ItemBean>()           // 清除数据类型列表
    val confirmVisible = mutableStateOf(false)            // 确认弹窗是否可见
    var confirmMessage = mutableStateOf("")               // 确认弹窗消息文案
    var selectedType = mutableStateOf(ClearDataEnum.ALL.ordinal) // 当前选中的数据类型

    /** 清除数据类型枚举 */
    enum class ClearDataEnum(val position: Int) {
        // The ids used by items and selectDataType come from ordinal, not position. Reordering the
        // constants would change every id.
        ALL(0),              // 清除全部数据
        BATTERY_TEST(1),     // 清除电池测试数据
        START_TOP_TEST(2),   // 清除启动/停止测试数据
        CHARGING_TEST(3)     // 清除充电测试数据
    }

    /**
     * Labels are resolved from the application context only once, so they keep the locale that was
     * active when this ViewModel was created.
     */
    init {
        val btnRes = DrawableRes.ic_clear_data_btn

        // 构建清除数据类型列表
        items.add(
            ItemBean(
                ClearDataEnum.ALL.ordinal, DrawableRes.ic_clear_data,
                Utils.getApp().getString(StringResources.del_all_battery_test_data),
                btnRes
            )
        )
        items.add(
            ItemBean(
                ClearDataEnum.BATTERY_TEST.ordinal, DrawableRes.ic_clear_data_battery,
                Utils.getApp().getString(StringResources.del_battery_data),
                btnRes
            )
        )
        items.add(
            ItemBean(
                ClearDataEnum.START_TOP_TEST.ordinal, DrawableRes.ic_clear_data_start_stop,
                Utils.getApp().getString(StringResources.del_start_stop_data),
                btnRes
            )
        )
        items.add(
            ItemBean(
                ClearDataEnum.CHARGING_TEST.ordinal, DrawableRes.ic_clear_data_charging,
                Utils.getApp().getString(StringResources.del_charging_test_data),
                btnRes
            )
        )
    }

    /** 选中数据类型，弹出确认弹窗 */
    fun selectDataType(type: Int) {
        // The dialog is shown and the type stored before the message is chosen. A type that
        // matches no constant, such as 7, still opens the dialog but leaves confirmMessage
        // unchanged, and it is empty on first use.
        confirmVisible.value = true
        selectedType.value = type

        // Example: type 2 equals START_TOP_TEST.ordinal, so the start/stop confirmation text is
        // shown.
        if (type == ClearDataEnum.ALL.ordinal) {
            confirmMessage.value =
                Utils.getApp().getString(StringResources.confirm_delete_all_battery_data)
        } else if (type == ClearDataEnum.BATTERY_TEST.ordinal) {
            confirmMessage.value =
                Utils.getApp().getString(StringResources.confirm_delete_battery_data)
        } else if (type == ClearDataEnum.START_TOP_TEST.ordinal) {
            confirmMessage.value =
                Utils.getApp().getString(StringResources.confirm_delete_start_stop_data)
        } else if (type == ClearDataEnum.CHARGING_TEST.ordinal) {
            confirmMessage.value =
                Utils.getApp().getString(StringResources.confirm_delete_charging_data)
        }
    }
}
