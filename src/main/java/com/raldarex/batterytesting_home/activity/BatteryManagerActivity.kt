/*
 * Lists the saved batteries. Tapping a battery makes it the current one, long-pressing opens a
 * confirmation dialog that deletes it, and a button routes to the add screen. Every display update
 * goes through refreshList, which rebuilds the adapter data from DataSourceHelper.BatterySource.
 * refreshList runs in initView, in onRestart, and whenever BatteryInfoManager calls
 * onBatteryInfoChange. The activity registers as a listener in initView and removes itself in
 * onDestroy, so these two calls must stay paired.
 */
package com.raldarex.batterytesting_home.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.battery.adapter.BatteryInfoAdapter
import app.dialog.BaseDialogFragment
import app.resource.ColorRes
import app.resource.DrawableResources
import app.resource.LayoutRes
import app.resource.StringResources
import app.resource.ViewIds
import com.alibaba.android.arouter.facade.annotation.Route
import com.raldarex.batterytesting.basecommuilib.BatteryPropertyMaps
import com.raldarex.batterytesting.basecommuilib.bean.QuickMultipleEntity
import com.raldarex.batterytesting.db.bean.BatteryInfo
import com.raldarex.batterytesting.db.listener.BatteryInfoListener
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.businesslib.ViewPaddingHelper
import com.raldarex.businesslib.activity.BasePhoneActivity
import compat.ColorCompat
import router.ARouterHolder

/**
 * ARouter path that other modules use to open this screen.
 */
@Route(path = "/BatteryTesting_Home/BatteryManagerActivity")
class BatteryManagerActivity : BasePhoneActivity(), BatteryInfoListener {

    private var recyclerView: RecyclerView? = null
    private var adapter: BatteryInfoAdapter? = null

    /**
     * Reused across refreshes; refreshList clears it and refills it each time.
     */
    private var entities = ArrayList<QuickMultipleEntity>()

    private var batteryNumText: TextView? = null
    private var addButton: Button? = null
    private var backImage: ImageView? = null

    override fun getLayoutId() = LayoutRes.activity_battery_manager_layout

    override fun initView(view: View) {
        ViewPaddingHelper.applyPadding(view.findViewById(ViewIds.toolbar))
        ViewPaddingHelper.applyPadding(view.findViewById(ViewIds.dddddddd))
        titleBarVisible(false)
        // Registration here is undone by removeBatteryInfoListener in onDestroy.
        BatteryInfoManager.getInstance().addBatteryInfoListener(this)
        recyclerView = view.findViewById(ViewIds.recyclerview)
        batteryNumText = view.findViewById(ViewIds.batteryNumTv)
        backImage = view.findViewById(ViewIds.backIv)
        backImage?.setOnClickListener {
            finish()
        }
        // The adapter is attached before refreshList runs, so the first setSortedData fills a list
        // that is already on screen.
        adapter = BatteryInfoAdapter().also {
            recyclerView?.adapter = it
        }
        addButton = view.findViewById(ViewIds.addBatteryBtn)
        addButton?.setOnClickListener {
            // Nothing refreshes here. A battery added on the other screen appears through
            // onRestart or onBatteryInfoChange.
            ARouterHolder.getInstance().build("/BatteryTesting_Home/AddEditBatteryActivity").navigation()
        }
        refreshList()
        adapter?.setOnItemClickListener { adapter, view, position ->
            val entity = adapter.data[position] as QuickMultipleEntity
            // Only battery rows respond. The empty placeholder entity has no BatteryInfo in any.
            if (entity.any is BatteryInfo) {
                entity.any.toString()
                // 不是正在测试中的，才能改为正在测试的
                if (!(entity.any as BatteryInfo).isDefault) {
                    (entity.any as BatteryInfo).isDefault = true
                    // isDefault is set on the in-memory object before it is handed to
                    // changeCurrentBattery. Tapping the battery that is already default does
                    // nothing, and the screen stays open.
                    DataSourceHelper.BatterySource.changeCurrentBattery(entity.any as BatteryInfo)
                    finish()
                }
            }
        }
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            val entity = adapter.data[position] as QuickMultipleEntity
            if (entity.any is BatteryInfo) {
                // The dialog receives this activity and the battery it will show and remove.
                DeleteBatteryDialogFragment(this@BatteryManagerActivity, entity.any as BatteryInfo)
                    .show(supportFragmentManager, "dialogFragmentDel")
            }
            // Returning true marks the long press as handled.
            true
        }
    }

    /**
     * For example, three stored batteries give three type-6 entities and the text "3". An empty
     * store gives one type-0 placeholder entity and the text "0".
     */
    private fun refreshList() {
        val list = DataSourceHelper.BatterySource.getBatteryInfos()
        entities.clear()
        // The local list and the adapter's data are both emptied before rebuilding, so no rows
        // from the previous call are left.
        adapter?.data?.clear()
        if (list.isEmpty()) {
            QuickMultipleEntity().also {
                it.itemType_ = 0
                entities.add(it)
            }
        } else {
            for (item in list) {
                QuickMultipleEntity().also {
                    it.itemType_ = 6
                    it.any = item
                    entities.add(it)
                }
            }
        }
        // Counts the source list, not entities, so the placeholder row is never counted as a
        // battery.
        batteryNumText?.text = "${list.size}"
        adapter?.setSortedData(entities)
    }

    companion object {
        /**
         * Builds a confirmation dialog from the activity and battery passed to its constructor,
         * and uses that activity for inflation, colors and buttons.
         */
        class DeleteBatteryDialogFragment(
            private val activity: AppCompatActivity,
            val batteryInfo: BatteryInfo
        ) : BaseDialogFragment() {
            /** For the framework, which rebuilds the dialog after its activity is recreated; BaseDialogFragment then closes it. */
            constructor() : this(AppCompatActivity(), BatteryInfo())

            /**
             * The content has the battery name on one line, then type, standard and rated CCA
             * joined with " / ". A type or standard missing from its BatteryPropertyMaps map gives
             * null to the format call instead of a label.
             */
            override fun getMidContent(): View {
                val view =
                    LayoutInflater.from(activity).inflate(LayoutRes.dialog_delete_battery_info_layout, null)
                val batteryNameTv = view.findViewById<TextView>(ViewIds.batteryNameTv)
                val batteryOtherInfoTv = view.findViewById<TextView>(ViewIds.batteryOtherInfoTv)
                batteryNameTv.text =
                    getString(
                        StringResources.battery_name_s,
                        batteryInfo.batteryName
                    )
                batteryOtherInfoTv.text =
                    getString(
                        StringResources.battery_type_s,
                        BatteryPropertyMaps.batteryTypeMap[batteryInfo.batteryType]?.let {
                            getString(
                                it
                            )
                        }
                    ) +
                            " / " + getString(
                        StringResources.battery_standard_s,
                        BatteryPropertyMaps.batteryStandardMap[batteryInfo.batteryStandard]?.let {
                            getString(
                                it
                            )
                        }
                    ) +
                            " / " + getString(
                        StringResources.rated_capacity_cca_s,
                        batteryInfo.batteryCCA.toString()
                    )
                return view
            }

            override fun onDialogReady() {
                // The title is set once the base dialog reports it is ready, not while the content
                // is built.
                setTitleRes(StringResources.remove_the_following_batteries)
            }

            /**
             * Index 0 is cancel and index 1 is confirm. Both buttons close the dialog after their
             * action.
             */
            override fun getButtons(): List<Button> {
                val buttons = ArrayList<Button>()
                buttons.add(
                    // 取消删除按钮
                    createButton(
                        activity,
                        0,
                        getString(StringResources.dialog_btn_cancel),
                        ColorCompat.getColor(activity, ColorRes.color_808080),
                        DrawableResources.shape_dialog_cancel
                    ) {
                        dismiss()
                    }
                )
                buttons.add(
                    // 确定删除按钮
                    createButton(
                        activity,
                        1,
                        getString(StringResources.dialog_btn_ok),
                        ColorCompat.getColor(activity, ColorRes.color_white),
                        DrawableResources.shape_dialog_ok
                    ) {
                        // 删除某个电池信息
                        DataSourceHelper.BatterySource.removeBatteryInfo(batteryInfo)
                        dismiss()
                    }
                )
                return buttons
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Done after super.onDestroy so the manager no longer calls back into the finished
        // activity.
        BatteryInfoManager.getInstance().removeBatteryInfoListener(this)
    }

    override fun onRestart() {
        super.onRestart()
        // Rebuilds the list when the user comes back from another screen, such as the add-battery
        // screen.
        refreshList()
    }

    /**
     * BatteryInfoManager calls this when stored battery data changes, and the list is rebuilt from
     * the source.
     */
    override fun onBatteryInfoChange() {
        refreshList()
    }
}
