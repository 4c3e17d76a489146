/*
 * Shows the saved cranking test records for the current battery as a list, and controls whether a
 * new cranking test may start. The fragment registers with two manager singletons when its view is
 * created and unregisters in onDestroy. Each change callback calls loadData, which queries on the
 * IO dispatcher under a mutex, rebuilds the shared entity list and hands it to the adapter on the
 * main thread. The start button runs its checks in a fixed order: battery selected, Bluetooth
 * enabled, VCI connection open, then voltage and product checks on non-factory builds. Only when
 * all pass does it open the command activity. Row child clicks either delete a record after
 * confirmation or open its report.
 */
package com.raldarex.batterytesting_sas.fragment

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bt50.Bt50FirmwareCmd
import app.ble.BleScheduler
import app.core.BluetoothRouter
import app.factory.FactoryCheck
import app.resources.strings.R
import adapters.CrankingTestAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldarex.batterytesting.basecommuilib.bean.QuickMultipleEntity
import com.raldarex.batterytesting.basecommuilib.utils.BatteryInfoShareUtils
import com.raldarex.batterytesting.db.bean.StartTestingInfo
import com.raldarex.batterytesting.db.listener.BatteryInfoListener
import com.raldarex.batterytesting.db.listener.StartTestingInfoListener
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.manager.StartTestingInfoManager
import com.raldarex.batterytesting.db.table.DataSourceHelper.BatterySource
import com.raldarex.batterytesting.db.table.StartTestingInfoTable
import com.raldarex.businesslib.other.BuyVM
import com.raldarex.businesslib.other.OtherVM
import com.raldarex.common.utils.DateUtils
import com.raldarex.vci.VCIServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import decoration.ColorDividerDecoration
import app.dialog.DeleteBatteryRecordDialog
import app.dialog.SearchProductInfoDialog
import router.ARouterHolder
import compat.ColorCompat
import logging.Logger
import prefs.PreferenceStore
import java.util.concurrent.CopyOnWriteArrayList

class CrankingTestFragment : HiltCrankingTestFragment(), StartTestingInfoListener,
    BatteryInfoListener {

    /**
     * View references stay null until onViewCreated, so every use goes through a safe call.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: CrankingTestAdapter? = null
    private var startAndStopBtn: Button? = null
    private var testNumTv: TextView? = null
    /**
     * A copy-on-write list, because loadData fills it on an IO thread while the main thread and
     * the adapter read it.
     */
    private val entities = CopyOnWriteArrayList<QuickMultipleEntity>()
    /**
     * Serializes overlapping loadData runs, since both listener callbacks can fire close together
     * and each run clears and refills the same list.
     */
    private val loadMutex = Mutex()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration here is paired with removal in onDestroy, and each notification in that
        // span triggers loadData.
        StartTestingInfoManager.getInstance().addStartTestingInfoListener(this)
        BatteryInfoManager.getInstance().addBatteryInfoListener(this)
        recyclerView = view.findViewById(R.id.recyclerview)
        startAndStopBtn = view.findViewById(R.id.startAndStopBtn)
        testNumTv = view.findViewById(R.id.testNumTv)
        adapter = CrankingTestAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        // requireContext throws when the fragment is detached, so the divider is only added while
        // an activity is present.
        if (activity != null) {
            recyclerView?.addItemDecoration(
                ColorDividerDecoration(
                    ColorCompat.getColor(
                        requireContext(),
                        R.color.color_transparent
                    ), 20, 0
                )
            )
        }
        recyclerView?.setAdapter(adapter)
        startAndStopBtn?.setOnClickListener { v -> onStartAndStopClick(v) }
        loadData()
        adapter?.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        adapter?.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
        initObserve(buyVM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.fragment_start_and_stop_layout, null)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        StartTestingInfoManager.getInstance().removevStartTestingInfoListener(this)
        BatteryInfoManager.getInstance().removeBatteryInfoListener(this)
    }

    private val buyVM: BuyVM by viewModels()
    private val otherVM: OtherVM by viewModels()

    /**
     * Each failing check redirects the user and returns, so a tap only reaches the final
     * navigation after every earlier check passes. For example, with no current battery the user
     * is sent to the add/edit battery screen.
     */
    private fun onStartAndStopClick(view: View) {
        if (BatterySource.getCurrentBattery() == null) {
            ARouterHolder.getInstance().build("/BatteryTesting_Home/AddEditBatteryActivity").navigation()
            return
        }

        // The enabled check only runs when BLE permissions are granted. Any exception here is
        // swallowed, and the flow continues to the connection check.
        if (BleScheduler.instance.hasPermissions()) {
            try {
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                // A null adapter compares as not false, so only a present but disabled adapter
                // triggers the enable request. After asking, the method returns, and the user must
                // tap again.
                if (bluetoothAdapter?.isEnabled == false) {
                    val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    startActivityForResult(intent, 11)
                    return
                }
            } catch (e: Exception) {
            }
        }
        // Only an explicit false redirects to the Bluetooth screen.
        if (VCIServiceManager.getInstance().isConnectionOpened == false) {
            BluetoothRouter.INSTANCE.navigateToBluetooth()
            return
        }
        // Factory builds skip the voltage and product checks and go straight to navigation.
        if (FactoryCheck.isFactoryBuild) {
        } else {
            val voltage = Bt50FirmwareCmd().readVoltage()
            // Above 19 volts with no product name, the user is offered a product search by the
            // stored Bluetooth MAC. For example, a reading of 24.5 with an empty name shows this
            // dialog, while 12.6 moves on to checkVoltage.
            if (voltage > 19f && TextUtils.isEmpty(findProductName())) {
                val dialog = activity?.let {
                    SearchProductInfoDialog(it, getString(R.string.no_find_product)) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            otherVM.searchProductName(
                                PreferenceStore.getPreferences().getString(
                                    "BLUETOOTH_MAC", ""
                                )
                            )
                        }
                    }
                }
                // Math.random gives each shown dialog its own tag, so repeated taps don't reuse a
                // tag.
                dialog?.show(childFragmentManager, "CommonDialog-${Math.random()}")
                return
            }
            // A false result shows the dialog built from the donot_support_24v__ string, with
            // SearchByBluetoothMac as its action.
            if (checkVoltage() == false) {
                val dialog = activity?.let {
                    SearchProductInfoDialog(
                        it,
                        getString(R.string.donot_support_24v__),
                        SearchByBluetoothMac()
                    )
                }
                dialog?.show(childFragmentManager, "CommonDialog-${Math.random()}")
                return
            }

        }

        ARouterHolder.getInstance().build("/BatteryTesting_CrankingTest/CrankingTestExecCommandActivity").navigation()
    }

    /**
     * A function object used as a dialog callback. It runs the upgrade goods config search off the
     * main thread, using the stored Bluetooth MAC or "" when none is saved.
     */
    private inner class SearchByBluetoothMac : () -> Unit {
        override fun invoke() {
            lifecycleScope.launch(Dispatchers.IO) {
                buyVM.searchUpgradeGoodsConfigLists(
                    PreferenceStore.getPreferences().getString(
                        "BLUETOOTH_MAC", ""
                    )
                )
            }
        }

    }

    /**
     * Called from onViewCreated and from both change callbacks. It queries the records for the
     * current battery's key, newest save time first.
     */
    fun loadData() {
        lifecycleScope.launch(Dispatchers.IO) { loadMutex.withLock {
            val list = StartTestingInfoTable.getInstance().queryAllBySaveTimeDesc(
                BatterySource.getCurrentBattery()?.getBatteryKey()
            )
            // The clear and the refill happen inside the lock, so another run never sees a
            // half-built list.
            entities.clear()
            if (list != null) {
                for (tb in list) {
                    val item = QuickMultipleEntity()
                    // 4: one saved cranking test record
                    item.itemType_ = 4
                    item.any = tb
                    entities.add(item)
                }
            }
            // The adapter list is never empty: an empty query result becomes one placeholder row.
            if (entities.size <= 0) {
                val item = QuickMultipleEntity()
                // 0: placeholder row shown when there are no records
                item.itemType_ = 0
                entities.add(item)
            }


            withContext(Dispatchers.Main) {
                // The placeholder row counts as zero tests. For example, three records show "3",
                // and no records show "0" rather than "1".
                if (entities.size == 1 && entities[0].itemType_ == 0) {
                    testNumTv?.text = getString(R.string.how_many_times, "0")
                } else {
                    testNumTv?.text = getString(R.string.how_many_times, "${entities.size}")
                }
                // The adapter receives the shared list itself, not a snapshot.
                adapter?.setList(entities)
            }
        } }
        // This line runs right after the coroutine is launched, not after it finishes, so it may
        // log the list's earlier contents.
        Logger.d("sdsdsdsdsds", "${entities.toString()}")
    }

    override fun onBatteryInfoChange() {
        loadData()
    }

    override fun onStartTestingInfoChange() {
        loadData()
    }

    /**
     * A row tap only prints the record, and any exception raised while reading the item is
     * ignored.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        try {
            val item = adapter?.data?.get(position)
            if (item is QuickMultipleEntity) {
                val any = item.any
                if (any is StartTestingInfo) {
                    println("huoqushuju  startTestingInfo = $any")
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Placeholder rows carry no StartTestingInfo, so child clicks on them do nothing.
        val item = adapter?.data?.get(position)
        if (item is QuickMultipleEntity) {
            val startTestingInfo = item.any
            if (startTestingInfo is StartTestingInfo) {
                when (view.id) {
                    R.id.deleteIv -> {
                        val dialog = activity?.let {
                            DeleteBatteryRecordDialog(
                                it, DateUtils.getDateForTime(startTestingInfo.getSaveTime())
                            ) {
                                // The delete runs on the IO dispatcher after confirmation. This
                                // handler does not call loadData itself.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    StartTestingInfoTable.getInstance().delete(startTestingInfo)
                                }
                            }
                        }
                        dialog?.show(childFragmentManager, "dialogFragmentDel")
                    }
                    R.id.funcCL -> {
                        activity?.let {
                            BatteryInfoShareUtils.showReport(
                                it,
                                2,
                                startTestingInfo.getId()
                            )
                        }
                    }
                }
            }
        }
    }


}
