/*
 * Shows the test records of the current battery in a list, and starts a test only after a chain of
 * checks on the start button passes. onViewCreated finds the views, registers the fragment with
 * both managers and calls loadData. Each change callback from those managers calls loadData again,
 * which rebuilds dataList on an IO coroutine and hands it to the adapter on the main thread. Row
 * clicks open a delete confirmation or a report for the record. The listeners added in
 * onViewCreated are removed in onDestroyView, so the two calls must stay paired.
 */
package com.raldarex.batterytesting_bt.fragment

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bt50.Bt50FirmwareCmd
import app.core.BluetoothRouter
import app.dialog.DeleteBatteryRecordDialog
import app.dialog.SearchProductInfoDialog
import app.ble.BleScheduler
import app.drawable2.ColorRes
import app.drawable2.IdRes
import app.drawable2.LayoutIds
import app.drawable2.StringRes
import app.factory.FactoryCheck
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldarex.batterytesting.basecommuilib.bean.QuickMultipleEntity
import com.raldarex.batterytesting.basecommuilib.utils.BatteryInfoShareUtils
import com.raldarex.batterytesting.db.bean.BatteryTestingInfo
import com.raldarex.batterytesting.db.listener.BatteryInfoListener
import com.raldarex.batterytesting.db.listener.BatteryTestingInfoListener
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.manager.BatteryTestingInfoManager
import com.raldarex.batterytesting.db.table.BatteryTestingInfoTable
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting_bt.activity.BatteryTestingExecCommandActivity
import com.raldarex.businesslib.other.BuyVM
import com.raldarex.businesslib.other.OtherVM
import com.raldarex.common.utils.DateUtils
import com.raldarex.vci.VCIServiceManager
import decoration.ColorDividerDecoration
import adapters.BatteryTestingAdapter
import router.ARouterHolder
import compat.ColorCompat
import prefs.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.concurrent.CopyOnWriteArrayList

class BatteryTestingFragment : HiltBatteryTestingFragment(), BatteryTestingInfoListener,
    BatteryInfoListener {

    private var recyclerView: RecyclerView? = null
    private var batteryTestBtn: TextView? = null
    private var testNumTv: TextView? = null

    private var adapter: BatteryTestingAdapter? = null
    /**
     * Rebuilt from scratch by each loadData run under loadMutex, then given to the adapter through
     * setList.
     */
    var dataList: CopyOnWriteArrayList<QuickMultipleEntity> = CopyOnWriteArrayList()
    /**
     * Not private because BatteryTestingSearchCallback calls searchUpgradeGoodsConfigLists on it.
     */
    val buyVm: BuyVM by viewModels()
    private val otherVm: OtherVM by viewModels()
    private val loadMutex = Mutex()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(IdRes.recyclerview)
        batteryTestBtn = view.findViewById(IdRes.batteryTestBtn)
        testNumTv = view.findViewById(IdRes.testNumTv)

        // The checks run in a fixed order and each failing one returns early, so only the first
        // failure acts: no current battery, Bluetooth off, VCI connection closed, then the voltage
        // checks on non-factory builds. Only when every check passes does the test screen open.
        batteryTestBtn?.setOnClickListener {
            if (DataSourceHelper.BatterySource.getCurrentBattery() == null) {
                //跳转到添加界面
                ARouterHolder.getInstance().build("/BatteryTesting_Home/AddEditBatteryActivity").navigation()
                return@setOnClickListener
            }
            //检测手机蓝牙是否打开了
            if (BleScheduler.instance.hasPermissions()) {
                // The adapter is queried only when BleScheduler reports permissions; a null
                // adapter or any exception falls through to the connection check.
                try {
                    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                    if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
                        //手机蓝牙未打开
                        startActivityForResult(
                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                            11
                        )
                        return@setOnClickListener
                    }
                } catch (e: Exception) {
                }
            }
            if (!VCIServiceManager.getInstance().isConnectionOpened()) {
                //跳转到蓝牙搜索界面
                BluetoothRouter.INSTANCE.navigateToBluetooth()
                return@setOnClickListener
            }
            // Factory builds skip both voltage checks and go straight to the test screen.
            if (!FactoryCheck.isFactoryBuild) {
                val vol = Bt50FirmwareCmd().readVoltage()
                // A reading above 19 with no product name opens a dialog whose action looks up the
                // product name by the stored BLUETOOTH_MAC; for example, 24 with an empty name
                // shows the dialog, while 12 moves on to checkVoltage.
                if (vol > 19 && TextUtils.isEmpty(findProductName())) {
                    // The random suffix gives each shown dialog its own tag.
                    activity?.let {
                        SearchProductInfoDialog(
                            it,
                            getString(StringRes.no_find_product),
                            {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    otherVm.searchProductName(PreferenceStore.getInstance().getString("BLUETOOTH_MAC", ""))
                                }
                            }
                        )
                    }?.show(childFragmentManager, "CommonDialog-" + Math.random())

                    return@setOnClickListener
                }
                // Here the dialog action is BatteryTestingSearchCallback, which queries upgrade
                // goods instead of the product name.
                if (!checkVoltage()) {
                    activity?.let {
                        SearchProductInfoDialog(
                            it,
                            getString(StringRes.donot_support_24v__),
                            BatteryTestingSearchCallback(this@BatteryTestingFragment)
                        )
                    }?.show(childFragmentManager, "CommonDialog-" + Math.random())
                    return@setOnClickListener
                }
            }
            startActivity(Intent(activity, BatteryTestingExecCommandActivity::class.java))
        }

        //添加电池测试列表回调
        BatteryTestingInfoManager.getInstance().addBatteryTestingInfoListener(this)
        //添加电池信息回调
        BatteryInfoManager.getInstance().addBatteryInfoListener(this)

        adapter = BatteryTestingAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        // The divider calls requireContext, which throws without an attached activity, so it is
        // added only when activity is non-null.
        if (activity != null) {
            recyclerView?.addItemDecoration(
                ColorDividerDecoration(
                    ColorCompat.getColor(
                        requireContext(),
                        ColorRes.color_transparent
                    ), 20, 0
                )
            )
        }
        recyclerView?.adapter = adapter
        //加载数据
        loadData()

        //列表item点击
        adapter?.setOnItemClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            try {
                val entity = baseAdapter.data[i]
                if (entity is QuickMultipleEntity) {
                    val record = entity.any
                    if (record is BatteryTestingInfo) {
                        println("huoqushuju  batteryTestingInfo = $record")
                    }
                }
            } catch (e: Exception) {
            }
        }
        //列表数据item控件点击
        adapter?.setOnItemChildClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
            val entity = baseAdapter.data[i]
            // Child clicks act only on rows that carry a BatteryTestingInfo.
            if (entity is QuickMultipleEntity) {
                val record = entity.any
                if (record is BatteryTestingInfo) {
                    when (view.id) {
                        IdRes.deleteIv -> {
                            activity?.let {
                                // The dialog shows saveTime as a date; confirming deletes the
                                // record on an IO coroutine, and nothing here reloads the list,
                                // which is refreshed only if onBatteryTestingInfoChange is called.
                                DeleteBatteryRecordDialog(
                                    it,
                                    DateUtils.getDateForTime(record.saveTime),
                                    {
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            BatteryTestingInfoTable.getInstance().delete(record)
                                        }
                                    })
                            }?.show(childFragmentManager, "dialogFragmentDel")
                        }
                        IdRes.funcCL -> {
                            activity?.let {
                                // Opens the shared report for this record, looked up by its id.
                                BatteryInfoShareUtils.showReport(it, 1, record.id)
                            }
                        }
                    }
                }
            }
        }

        // Inside run, this refers to buyVm, so initObserve receives the view model rather than the
        // fragment.
        buyVm.run {
            initObserve(this)
        }
    }

    /**
     * The lock covers only launching the coroutine. The body runs later on an IO thread, where
     * loadMutex keeps two calls from overlapping.
     */
    @Synchronized
    fun loadData() {
        lifecycleScope.launch(Dispatchers.IO) { loadMutex.withLock {
            // Clearing inside the lock, before the query, keeps rows from two reloads from mixing.
            dataList.clear()
            // A null current battery sends a null key to the query, and a null result adds no
            // rows.
            val batteryTestingInfoListFromBSN = BatteryTestingInfoTable.getInstance()
                .queryAllBySaveTimeDesc(DataSourceHelper.BatterySource.getCurrentBattery()?.batteryKey)

            batteryTestingInfoListFromBSN?.let {
                for (b in batteryTestingInfoListFromBSN) {
                    val entity = QuickMultipleEntity()
                    // Each stored record becomes a type-3 row, in the newest-first order the query
                    // returns.
                    entity.itemType_ = 3
                    entity.any = b
                    dataList.add(entity)
                }
            }
            // An empty result becomes one type-0 row, so the list still has a single item to show.
            if (dataList.size <= 0) {
                val entity = QuickMultipleEntity()
                entity.itemType_ = 0
                dataList.add(entity)
            }
            withContext(Dispatchers.Main) {
                // The type-0 row alone counts as zero tests; with three records the text gets "3".
                if (dataList.size == 1 && dataList[0].itemType_ == 0) {
                    testNumTv?.text = getString(StringRes.how_many_times, "0")
                } else {
                    testNumTv?.text = getString(StringRes.how_many_times, dataList.size.toString() + "")
                }
                adapter?.setList(dataList)
            }
        } }
    }

    /**
     * Both callbacks rebuild the whole list instead of patching single rows.
     */
    override fun onBatteryInfoChange() {
        loadData()
    }

    override fun onBatteryTestingInfoChange() {
        loadData()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null root, the layout attributes of the inflated root are not applied against the
        // container.
        return inflater.inflate(LayoutIds.fragment_battery_testing_layout, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listeners here stops change callbacks from calling loadData after the views
        // are gone.
        BatteryTestingInfoManager.getInstance().removeBatteryTestingInfoListener(this)
        BatteryInfoManager.getInstance().removeBatteryInfoListener(this)
    }

}
