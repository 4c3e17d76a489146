/*
 * Shows the battery testing home screen: a header with the default battery's name and a Bluetooth
 * status icon, above a RecyclerView. The list holds the default battery, a quick-guide notice and
 * the latest battery, start and charging test results for the current battery. onViewCreated finds
 * the views, registers the fragment with four data managers and a broadcast receiver, builds the
 * list and then fills the result slots. onDestroy removes those registrations. Entries are
 * addressed by position, so the update methods write to indices 2, 3 and 4 after checking the list
 * size; they query on Dispatchers.IO and refresh the adapter on the main thread.
 */
package com.raldarex.batterytesting_home.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.bean.QuickMultipleEntity
import com.raldarex.batterytesting.db.listener.BatteryInfoListener
import com.raldarex.batterytesting.db.listener.BatteryTestingInfoListener
import com.raldarex.batterytesting.db.listener.ChargingTestingInfoListener
import com.raldarex.batterytesting.db.listener.StartTestingInfoListener
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.manager.BatteryTestingInfoManager
import com.raldarex.batterytesting.db.manager.ChargingTestingInfoManager
import com.raldarex.batterytesting.db.manager.StartTestingInfoManager
import com.raldarex.batterytesting.db.table.BatteryTestingInfoTable
import com.raldarex.batterytesting.db.table.ChargingTestingInfoTable
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting.db.table.StartTestingInfoTable
import com.raldarex.batterytesting_home.activity.AddEditBatteryActivity
import com.raldarex.batterytesting_home.activity.BatteryManagerActivity
import com.raldarex.batterytesting_home.bean.NoticeBean
import com.raldarex.businesslib.fragment.BaseFragment
import com.raldarex.businesslib.ViewPaddingHelper

import app.battery.adapter.HomeAdapter
import app.core.BluetoothRouter
import logging.Logger
import app.resource.ColorRes
import app.resource.DrawableResources
import app.resource.LayoutRes
import app.resource.StringResources
import app.resource.ViewIds
import router.ARouterHolder
import com.raldarex.vci.VCIServiceManager
import compat.ColorCompat
import decoration.ColorDividerDecoration as DividerItemDecoration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BatteryTestingHomeFragment : BaseFragment(), BatteryInfoListener,
    BatteryTestingInfoListener, StartTestingInfoListener,
    ChargingTestingInfoListener {

    companion object

    private var recyclerView : RecyclerView? = null
    private var batteryAddLayout: ConstraintLayout? = null
    private var batteryAddImage: ImageView? = null
    private var batteryAddText: TextView? = null
    private var bluetoothImage: ImageView? = null
    private var batteryNameText: TextView? = null
    /**
     * Positional list shared by buildItemList and the three update methods; index 0 is the default
     * battery, 1 the notice, 2 to 4 the test results.
     */
    private var items: ArrayList<QuickMultipleEntity> = ArrayList()
    /**
     * Kept for the fragment's lifetime and re-added by every rebuild, so the default battery
     * stored in it survives buildItemList clearing the list.
     */
    private val defaultEntity = QuickMultipleEntity()
    private var adapter: HomeAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragment_battery_testing_home_layout, null)
    }

    /**
     * With no current battery this opens AddEditBatteryActivity empty. Otherwise it routes to the
     * same screen with the battery under BATTERY_INFO and isEdit set to true, so the screen edits
     * that battery.
     */
    private fun onAddBatteryClick(v: View) {
        val batteryInfo = DataSourceHelper.BatterySource.getCurrentBattery()
        if (batteryInfo == null) {
            activity?.let {
                it.startActivity(Intent(it, AddEditBatteryActivity::class.java))
            }
        } else {
            ARouterHolder.getRouter().build("/BatteryTesting_Home/AddEditBatteryActivity").withSerializable("BATTERY_INFO", batteryInfo)
                .withBoolean("isEdit", true).navigation()
        }
    }


    /**
     * With no current battery this routes to the add screen with no extras, since there is nothing
     * to manage yet; otherwise it opens BatteryManagerActivity.
     */
    private fun onBatteryManageClick(v: View) {
        val batteries = DataSourceHelper.BatterySource.getCurrentBattery()
        if (batteries==null) {
            ARouterHolder.getRouter().
                build("/BatteryTesting_Home/AddEditBatteryActivity")
                .navigation()
        }else {
            activity?.let {
                it.startActivity(Intent(it, BatteryManagerActivity::class.java))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewPaddingHelper.applyPadding(view.findViewById(ViewIds.dddddddd))
        // The four registrations make the callbacks below refresh the list when stored data
        // changes; onDestroy removes them again.
        BatteryInfoManager.getInstance().addBatteryInfoListener(this)
        BatteryTestingInfoManager.getInstance().addBatteryTestingInfoListener(this)
        ChargingTestingInfoManager.getInstance().addChargingTestingInfoListener(this)
        StartTestingInfoManager.getInstance().addStartTestingInfoListener(this)
        recyclerView = view.findViewById(ViewIds.recyclerview)
        batteryAddLayout = view.findViewById(ViewIds.batteryAddCl)
        batteryAddText = view.findViewById(ViewIds.batteryAddTv)
        // The header area opens add or edit, the add image opens the manager and the Bluetooth
        // image opens the Bluetooth screen.
        batteryAddLayout?.setOnClickListener(::onAddBatteryClick)
        batteryAddImage = view.findViewById(ViewIds.batteryAddIv)
        batteryAddImage?.setOnClickListener(::onBatteryManageClick)
        bluetoothImage = view.findViewById(ViewIds.gobluetoothIv)
        bluetoothImage?.setOnClickListener(::onBluetoothClick)
        batteryNameText = view.findViewById(ViewIds.batteryNameTV)
        adapter = HomeAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        activity?.let {
            val dividerItemDecoration = DividerItemDecoration(
                ColorCompat.getColor(requireContext(), ColorRes.color_transparent), 20, 0)
            recyclerView?.addItemDecoration(dividerItemDecoration)
        }
        recyclerView?.adapter = adapter
        // Must run before the update calls below, which return early until the list has at least
        // 3, 4 or 5 entries.
        buildItemList()
        // Reads the batteries off the main thread and switches to Main for each one flagged
        // default. If several are flagged, the last one wins; if none is, the header keeps its
        // laid-out text.
        lifecycleScope.launch(Dispatchers.IO) {
            for ((i, batteryInfo) in DataSourceHelper.BatterySource.getBatteryInfos().withIndex()) {
                if (batteryInfo.isDefault) {
                    withContext(Dispatchers.Main) {
                        batteryAddText?.text = batteryInfo.batteryName
                        defaultEntity.any = batteryInfo
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
        // The receiver only reports later changes, so the icon starts from the current connection
        // state, asked of the VCI service (it runs in a process of its own).
        if (VCIServiceManager.getInstance().isConnectionOpened) {
            bluetoothImage?.setBackgroundResource(DrawableResources.ic_bluetooth_connected1)
        } else {
            bluetoothImage?.setBackgroundResource(DrawableResources.ic_bluetooth_unconnected)
        }
        updateBatteryTestInfoData()
        updateStartTestData()
        updateChargingTestingData()
        // Keeps the icon in step with later VCI on/off broadcasts; bluetoothReceiver maps each
        // action to an icon.
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.raldarex.action.nav.diag.vci.on")
        intentFilter.addAction("com.raldarex.action.nav.diag.vci.off")
        // From Android 13 (TIRAMISU), registerReceiver takes an export flag; RECEIVER_NOT_EXPORTED
        // keeps other apps from delivering to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(bluetoothReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        }else {
            activity?.registerReceiver(bluetoothReceiver, intentFilter)
        }
    }

    /**
     * Rebuilds the list with 3 or 5 entries, by item type 1 to 5. Example: a current battery
     * tested outside the car gives 3 entries (header, notice, last battery test), while no battery
     * or one in the car gives 5. The result slots start empty and are filled by the update
     * methods.
     */
    fun buildItemList() {
        items.clear()
        defaultEntity.itemType_ = 1
        items.add(defaultEntity)
        val noticeItem = QuickMultipleEntity()
        val noticeBean = ArrayList<NoticeBean>()
        // The notice list holds one NoticeBean, carrying the quick-guide string between two empty
        // strings.
        noticeBean.add(NoticeBean("", getString(StringResources.click_here_for_a_quick_guide), ""))
        noticeItem.any = noticeBean
        noticeItem.itemType_ = 2
        items.add(noticeItem)
        val lastBatteryTestingItem = QuickMultipleEntity()
        lastBatteryTestingItem.itemType_ = 3
        items.add(lastBatteryTestingItem)
        // Start and charging items only apply when no battery is selected or it is tested in the car
        if (DataSourceHelper.BatterySource.getCurrentBattery() == null
            || DataSourceHelper.BatterySource.getCurrentBattery()?.inCarOrOutsideCar == BatteryProperty.InCarOrOutsideCar.InCar.value) {
            val lastStartBatteryTestingItem = QuickMultipleEntity()
            lastStartBatteryTestingItem.itemType_ = 4
            items.add(lastStartBatteryTestingItem)

            val chargingTestingItem = QuickMultipleEntity()
            chargingTestingItem.itemType_ = 5
            items.add(chargingTestingItem)
        }
        // Hands the rebuilt list to the adapter and redraws every row, since entries may have been
        // added or dropped.
        adapter?.setList(items)
        adapter?.notifyDataSetChanged()
    }

    private fun onBluetoothClick(v: View) {
        BluetoothRouter.INSTANCE.navigateToBluetooth()
    }

    /**
     * Undoes the listener registrations from onViewCreated, then unregisters the Bluetooth
     * receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        BatteryInfoManager.getInstance().removeBatteryInfoListener(this)
        BatteryTestingInfoManager.getInstance().removeBatteryTestingInfoListener(this)
        ChargingTestingInfoManager.getInstance().removevChargingTestingInfoListener(this)
        StartTestingInfoManager.getInstance().removevStartTestingInfoListener(this)
        try {
            activity?.unregisterReceiver(bluetoothReceiver)
        } catch (e: Exception) {
            // the receiver may not be registered
        }
    }

    /**
     * Called by BatteryInfoManager when batteries change. With none stored, the header reverts to
     * the add-battery text and slot 0 is cleared. Otherwise the default battery is copied in as in
     * onViewCreated, but on the calling thread. The list is then rebuilt, because the in-car
     * choice of the current battery decides whether slots 3 and 4 exist, and all three results are
     * queried again.
     */
    override fun onBatteryInfoChange() {
        Logger.d("SDSDSDSDS","BatteryTestingHomeFragment     onChange")
        if (DataSourceHelper.BatterySource.getBatteryInfos().isEmpty()) {
            batteryAddText?.setText(getString(StringResources.battery_add_bt))
            defaultEntity.any = null
            adapter?.notifyDataSetChanged()
        } else {
            for ((i, batteryInfo) in DataSourceHelper.BatterySource.getBatteryInfos().withIndex()) {
                if (batteryInfo.isDefault) {
                    batteryAddText?.text = batteryInfo.batteryName
                    defaultEntity.any = batteryInfo
                    adapter?.notifyDataSetChanged()
               }
            }
        }
        buildItemList()
        updateBatteryTestInfoData()
        updateStartTestData()
        updateChargingTestingData()
    }

    override fun onBatteryTestingInfoChange() {
        updateBatteryTestInfoData()
    }

    /**
     * Loads the newest battery test for the current battery's key (a null key when no battery is
     * selected). An empty or null result clears slot 2 and sets isShowDefaultItem; otherwise slot
     * 2 gets the first row. Slot 2 is written on the IO thread, and only setList runs on Main.
     */
    @Synchronized
    fun updateBatteryTestInfoData() {
        // Slot 2 exists only after buildItemList has run, since it always adds at least 3 entries.
        if (items.size < 3) return
        lifecycleScope.launch(Dispatchers.IO) {
            val batteryTestingInfos =
                BatteryTestingInfoTable.getInstance().queryLatestOne(DataSourceHelper.BatterySource.getCurrentBattery()?.batteryKey)
            Logger.d("BatteryTestingHomeFragment", "batteryTestingInfos = $batteryTestingInfos")
            if (batteryTestingInfos.isNullOrEmpty()) {
                items[2].any = null
                items[2].isShowDefaultItem = true
                withContext(Dispatchers.Main) {
                    adapter?.setList(items)
                }
            } else {
                items[2].any = batteryTestingInfos[0]
                withContext(Dispatchers.Main) {
                    adapter?.setList(items)
                }
            }
        }
    }

    override fun onStartTestingInfoChange() {
        updateStartTestData()
    }

    override fun onChargingTestingInfo() {
        updateChargingTestingData()
    }

    /**
     * Loads the newest charging test for the current battery into slot 4, present only when the
     * list has 5 entries. Unlike the battery test update, both branches write to slot 4 on the
     * main thread.
     */
    @Synchronized
    fun updateChargingTestingData() {
        // A list of 3 entries, built for a battery tested outside the car, has no charging slot,
        // so nothing is queried.
        if (items.size < 5) return
        lifecycleScope.launch(Dispatchers.IO) {
            val chargingTestingInfos =
                ChargingTestingInfoTable.getInstance().queryLatestOne(DataSourceHelper.BatterySource.getCurrentBattery()?.batteryKey)
            Logger.d("BatteryTestingHomeFragment", "chargingTestingInfos = $chargingTestingInfos")
            if (chargingTestingInfos.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    // The list may have been rebuilt while the query ran, for example into 3
                    // entries after the current battery moved outside the car, so the size is
                    // checked again before writing index 4.
                    if (items.size < 5) return@withContext
                    items[4].any = null
                    items[4].isShowDefaultItem = true
                    adapter?.setList(items)
                }
            } else {
                withContext(Dispatchers.Main) {
                    if (items.size < 5) return@withContext
                    items[4].any = chargingTestingInfos[0]
                    adapter?.setList(items)
                }
            }
        }
    }

    /**
     * Loads the newest start test into slot 3, present only when the list has at least 4 entries.
     * Like the charging update, it rechecks the size on Main before writing, because the list can
     * shrink during the query.
     */
    @Synchronized
    fun updateStartTestData() {
        if (items.size < 4) return
        lifecycleScope.launch(Dispatchers.IO) {
            val startTestingInfos =
                StartTestingInfoTable.getInstance().queryLatestOne(DataSourceHelper.BatterySource.getCurrentBattery()?.batteryKey)
            Logger.d("BatteryTestingHomeFragment", "startTestingInfos = $startTestingInfos")
            if (startTestingInfos.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    if (items.size < 4) return@withContext
                    items[3].any = null
                    items[3].isShowDefaultItem = true
                    adapter?.setList(items)
                }
            } else {
                withContext(Dispatchers.Main) {
                    if (items.size < 4) return@withContext
                    items[3].any = startTestingInfos[0]
                    adapter?.setList(items)
                }
            }
        }
    }

    // Switches the Bluetooth icon when the VCI connects or disconnects
    private val bluetoothReceiver = object : BroadcastReceiver() {
        // Ignores a null intent and any other action; the two VCI actions set the connected or
        // unconnected icon.
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action) {
                "com.raldarex.action.nav.diag.vci.on" -> bluetoothImage?.setBackgroundResource(DrawableResources.ic_bluetooth_connected1)
                "com.raldarex.action.nav.diag.vci.off" -> bluetoothImage?.setBackgroundResource(DrawableResources.ic_bluetooth_unconnected)
            }
        }
    }
}
