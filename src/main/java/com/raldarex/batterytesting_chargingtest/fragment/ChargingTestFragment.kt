/*
 * Shows the saved charging test records for the current battery and decides whether a new test may
 * start. onViewCreated binds the views, registers the fragment with two managers and calls
 * loadData. loadData queries on IO under a mutex, rebuilds dataList, then on the main thread
 * updates the count text and the adapter. Both manager callbacks call loadData again. The charging
 * button runs a fixed chain of checks before routing to the test command screen. Row child clicks
 * either delete a record after confirmation or open its report.
 */
package com.raldarex.batterytesting_chargingtest.fragment

import adapter.ChargingTestAdapter
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ble.BleScheduler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.raldarex.batterytesting.basecommuilib.bean.QuickMultipleEntity
import com.raldarex.batterytesting.basecommuilib.utils.BatteryInfoShareUtils
import com.raldarex.batterytesting.db.bean.ChargingTestInfo
import com.raldarex.batterytesting.db.listener.BatteryInfoListener
import com.raldarex.batterytesting.db.listener.ChargingTestingInfoListener
import com.raldarex.batterytesting.db.manager.BatteryInfoManager
import com.raldarex.batterytesting.db.manager.ChargingTestingInfoManager
import com.raldarex.batterytesting.db.table.ChargingTestingInfoTable
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting_chargingtest.R
import com.raldarex.businesslib.other.BuyVM
import com.raldarex.businesslib.other.OtherVM
import com.raldarex.common.utils.DateUtils
import com.raldarex.vci.VCIServiceManager
import compat.ColorCompat
import app.core.BluetoothRouter
import decoration.ColorDividerDecoration as DividerItemDecoration
import app.dialog.DeleteBatteryRecordDialog
import app.dialog.SearchProductInfoDialog
import app.factory.FactoryCheck
import app.bt50.Bt50FirmwareCmd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import router.ARouterHolder
import prefs.PreferenceStore
import java.util.concurrent.CopyOnWriteArrayList

class ChargingTestFragment : HiltChargingTestFragment(), ChargingTestingInfoListener,
    BatteryInfoListener {
    private var recyclerView: RecyclerView? = null
    private var chargingTestButton: Button? = null
    private var testNumView: TextView? = null
    private var adapter: ChargingTestAdapter? = null
    /**
     * Thread-safe list, rebuilt on the IO dispatcher and then handed to the adapter on the main
     * thread, so it is written and read on different threads.
     */
    private val dataList = CopyOnWriteArrayList<QuickMultipleEntity>()
    /**
     * Serializes loadData runs, so two reloads triggered close together cannot interleave their
     * clear and add steps on dataList.
     */
    private val loadMutex = Mutex()

    private val buyViewModelHolder: Lazy<BuyVM> = viewModels()
    /**
     * Internal rather than private so BluetoothMacSearchCallback can reach it; the lazy holder
     * creates the fragment-scoped view model on first access.
     */
    internal val buyViewModel: BuyVM get() = buyViewModelHolder.value

    private val otherViewModelHolder: Lazy<OtherVM> = viewModels()
    private val otherViewModel: OtherVM get() = otherViewModelHolder.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and removed in onDestroyView, so the manager callbacks that reload the
        // list arrive only while the views exist.
        ChargingTestingInfoManager.getInstance().addChargingTestingInfoListener(this)
        BatteryInfoManager.getInstance().addBatteryInfoListener(this)
        recyclerView = view.findViewById(R.id.recyclerview)
        chargingTestButton = view.findViewById(R.id.chargingTestBtn)
        testNumView = view.findViewById(R.id.testNumTv)
        chargingTestButton?.setOnClickListener { view: View -> this.onChargingBtnClick(view) }
        adapter = ChargingTestAdapter()
        recyclerView?.setLayoutManager(LinearLayoutManager(activity))
        if (this.activity != null) {
            recyclerView?.addItemDecoration(
                DividerItemDecoration(
                    ColorCompat.getColor(requireContext(), R.color.color_transparent),
                    20, 0
                )
            )
        }
        recyclerView?.setAdapter(adapter)
        // Runs after the adapter is attached, so the first result has an adapter to fill.
        loadData()
        adapter?.setOnItemClickListener(
            { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                this.onItemClickLog(
                    adapter,
                    view,
                    i
                )
            })
        adapter?.setOnItemChildClickListener(
            { adapter: BaseQuickAdapter<*, *>, view: View, i: Int ->
                this.onItemChildClicked(
                    adapter,
                    view,
                    i
                )
            }
        )
        initObserve(buyViewModel)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.fragment_charging_test_layout, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ChargingTestingInfoManager.getInstance().removevChargingTestingInfoListener(this)
        BatteryInfoManager.getInstance().removeBatteryInfoListener(this)
    }

    private fun loadData() {
        // The query and the list building run on IO inside the mutex; when there is no current
        // battery, the key passed to the query is null.
        lifecycleScope.launch(Dispatchers.IO) { loadMutex.withLock {
            val allBySaveTimeDesc = ChargingTestingInfoTable.getInstance()
                .queryAllBySaveTimeDesc(DataSourceHelper.BatterySource.getCurrentBattery()?.batteryKey)
            // Cleared before refilling, so each load reflects the whole query result instead of
            // adding to the previous one.
            dataList.clear()
            allBySaveTimeDesc?.let {
                for (chargingTestInfo in allBySaveTimeDesc) {
                    // Item type 5: a charging test record row
                    val quickMultipleEntity = QuickMultipleEntity()
                    quickMultipleEntity.itemType_ = 5
                    quickMultipleEntity.any = chargingTestInfo
                    dataList.add(quickMultipleEntity)
                }
            }

            if (dataList.size <= 0) {
                // Item type 0: placeholder row shown when there are no records
                val quickMultipleEntity = QuickMultipleEntity()
                quickMultipleEntity.itemType_ = 0
                dataList.add(quickMultipleEntity)
            }

            withContext(Dispatchers.Main) {
                // The placeholder alone means zero records: with no rows the text shows 0, and
                // with three records it shows 3, so the placeholder is never counted.
                if (dataList.size == 1 && dataList[0].itemType_ == 0) {
                    testNumView?.text = getString(R.string.how_many_times, "0")
                } else {
                    testNumView?.text = getString(R.string.how_many_times, dataList.size.toString())
                }
                adapter?.setList(dataList)
            }
        } }
    }


    /**
     * Both listener callbacks reload the whole list; calls that come close together wait on the
     * mutex and run one after another.
     */
    override fun onBatteryInfoChange() {
        loadData()

    }

    override fun onChargingTestingInfo() {
        loadData()
    }

    /**
     * The checks run in order and each failing one returns early: no current battery opens the
     * add-battery screen, disabled Bluetooth asks to enable it, a closed VCI connection opens the
     * Bluetooth screen, and outside factory builds the voltage checks may show a dialog. Only when
     * every check passes does it open the charging test command screen.
     */
    private fun onChargingBtnClick(view: View) {
        if (DataSourceHelper.BatterySource.getCurrentBattery() == null) {
            ARouterHolder.getInstance().route("/BatteryTesting_Home/AddEditBatteryActivity").navigation()
            return
        }

        // The enable request is tried only when BleScheduler reports permissions; any exception
        // here is swallowed and the flow goes on to the connection check.
        if (BleScheduler.instance.hasPermissions()) {
            try {
                // Ask the user to turn Bluetooth on before going further
                val defaultAdapter =
                    BluetoothAdapter.getDefaultAdapter()
                if (defaultAdapter != null && !defaultAdapter.isEnabled) {
                    startActivityForResult(
                        Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"),
                        11
                    )
                    return
                }
            } catch (unused: Exception) {
            }
        }

        if (!VCIServiceManager.getInstance().isConnectionOpened()) {
            BluetoothRouter.INSTANCE.navigateToBluetooth()
            return
        }

        // Factory builds skip both voltage dialogs and go straight to the test screen.
        if (!FactoryCheck.isFactoryBuild) {
            val voltage: Float = Bt50FirmwareCmd().readVoltage()
            var dialogFragment: DialogFragment? = null
            // Example: a reading of 24.0 with an empty product name shows the search dialog and
            // stops; a reading of 12.0 skips this branch and moves on to checkVoltage.
            if (voltage > 19.0f && TextUtils.isEmpty(findProductName())) {
                dialogFragment = this.activity?.let {
                    SearchProductInfoDialog(
                        it,
                        getString(R.string.no_find_product)
                    ) {
                        // The dialog's action looks up the product name on IO, using the stored
                        // BLUETOOTH_MAC preference, which is empty if unset.
                        lifecycleScope.launch(Dispatchers.IO) {
                            otherViewModel.searchProductName(
                                PreferenceStore.getPreferences().getString("BLUETOOTH_MAC", "")
                            )
                        }
                    }
                }
                // The random suffix gives each shown dialog its own tag in the fragment manager.
                dialogFragment?.show(
                    this.parentFragmentManager,
                    "CommonDialog-" + Math.random()
                )
                return
            }
            // Reached only when the first branch did not apply; this dialog's action is
            // BluetoothMacSearchCallback, which searches through buyViewModel rather than
            // otherViewModel.
            if (!checkVoltage()) {
                dialogFragment = this.activity?.let {
                    SearchProductInfoDialog(
                        it,
                        getString(R.string.donot_support_24v__),
                        BluetoothMacSearchCallback(this)
                    )
                }
                dialogFragment?.show(
                    this.parentFragmentManager, "CommonDialog-"
                            + Math.random()
                )
                return
            }
        }

        ARouterHolder.getInstance().route("/BatteryTesting_ChargingTest/ChargingTestExecCommandActivity")
            .navigation()
    }


    private fun onItemClickLog(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {

        try {
            // A bad index or a failed cast throws, and the catch ignores it; for a record row this
            // handler only prints the record.
            val any = adapter.data[i] as QuickMultipleEntity
            if (any.any is ChargingTestInfo) {
                val chargingTestInfo = any.any as ChargingTestInfo
                System.out.println("huoqushuju  chargingTestInfo = $chargingTestInfo")

            }
        } catch (unused: Exception) {
        }

    }

    private fun onItemChildClicked(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // The safe cast returns quietly for other row objects, and only rows holding a
        // ChargingTestInfo react to child clicks.
        val any = adapter.data[i] as? QuickMultipleEntity ?: return
        if (any.any is ChargingTestInfo) {
            val chargingTestInfo = any.any as ChargingTestInfo
            val id = view.id
            if (id == R.id.deleteIv) {
                val dialogFragment = activity?.let {
                    DeleteBatteryRecordDialog(it,
                        DateUtils.getDateForTime(chargingTestInfo.saveTime)
                    ) {
                        // Deletes the record on IO after the user confirms; this handler does not
                        // reload the list itself.
                        lifecycleScope.launch(Dispatchers.IO) {
                            ChargingTestingInfoTable.getInstance().delete(chargingTestInfo)
                        }
                    }
                }
                dialogFragment?.show(this.parentFragmentManager, "dialogFragmentDel")
            } else if (id == R.id.funcCL) {
                activity?.let {
                    // Opens the report for this record, with its id converted to Long.
                    BatteryInfoShareUtils.showReport(it, 3, chargingTestInfo.id.toLong())
                }
            }
        }
    }
}
