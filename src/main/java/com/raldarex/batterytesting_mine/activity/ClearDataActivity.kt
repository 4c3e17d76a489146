/*
 * Lists data categories that can be cleared and wipes the chosen ones from the testing tables
 * after the user confirms. Tapping a list row hands that row's id to ClearDataVM, and the dialog
 * reads the view model's selectedType, confirmMessage and confirmVisible. On confirm, the matching
 * tables are emptied on the IO dispatcher, then a toast is shown and the dialog is hidden on the
 * main thread. Both composables get their own ClearDataVM from viewModel(), so they share this
 * state only if both calls return the same instance.
 */
package com.raldarex.batterytesting_mine.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel

import com.alibaba.android.arouter.facade.annotation.Route
import com.raldarex.batterytesting.db.table.BatteryTestingInfoTable
import com.raldarex.batterytesting.db.table.ChargingTestingInfoTable
import com.raldarex.batterytesting.db.table.StartTestingInfoTable
import com.raldarex.batterytesting_mine.vm.ClearDataVM
import com.raldarex.businesslib.showToastRes
import com.raldarex.businesslib.activity.BaseComposeActivity
import com.raldarex.businesslib.ui.ListItem as listItem
import com.raldarex.businesslib.ui.MessageDialog as messageDialog
import com.raldarex.businesslib.ui.theme.FoxThemeColors as FoxTheme

import app.drawable.StringResources

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers the activity with ARouter under this path, so other modules can open it by path
 * string.
 */
@Route(path = "/phoneapp/Route_ClearDataActivity")
class ClearDataActivity : BaseComposeActivity() {

    @Composable
    override fun topTitleBackgroundColor() = FoxTheme.colors.titleBackground

    @Composable
    override fun statusBarColor() = FoxTheme.colors.titleBackground

    /**
     * The localized title is passed to updateTitle on every recomposition of the screen.
     */
    @Composable
    override fun ColumnScope.Screen() {
        updateTitle(stringResource(StringResources.clear_app_data))
        ContentComponent()
        ShowMessageDialog()
    }

    @Composable
    fun ContentComponent(vm: ClearDataVM = viewModel()) {
        // Padding is applied before height, so the 230dp is the list area inside the padding. With
        // 50dp rows, about 4.6 rows fit and any further rows scroll.
        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp, vertical = 20.dp)
                .height(230.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val items = vm.items
            // The dialog's when compares selectedType with ClearDataEnum ordinals. Whatever
            // selectDataType stores from this id must match one of those ordinals, or confirming
            // deletes nothing.
            items.forEach { bean ->
                listItem(
                    text = bean.title,
                    startIconId = bean.picResId,
                    height = 50,
                    endIconId = bean.arrowResId,
                    onClick = {
                        vm.selectDataType(bean.id)
                    }
                )
            }
        }
    }

    @Composable
    fun ShowMessageDialog(vm: ClearDataVM = viewModel()) {
        // show receives the confirmVisible state holder itself, while message receives the current
        // value of confirmMessage.
        messageDialog(
            show = vm.confirmVisible,
            message = vm.confirmMessage.value,
            onConfirmCallback = {
                when (vm.selectedType.value) {
                    // If selectedType matches none of the four ordinals, no branch runs: nothing
                    // is deleted and the dialog stays open.
                    ClearDataVM.ClearDataEnum.ALL.ordinal -> {
                        // The deletes run off the main thread in lifecycleScope. If the activity
                        // is destroyed first, the coroutine is cancelled and the toast and hide
                        // may never run.
                        lifecycleScope.launch(Dispatchers.IO) {
                            // The three tables are cleared one after another. If one delete
                            // throws, the later tables are left untouched and no toast is shown.
                            BatteryTestingInfoTable.getInstance().deleteAll()
                            StartTestingInfoTable.getInstance().deleteAll()
                            ChargingTestingInfoTable.getInstance().deleteAll()
                            // The toast and the Compose state write return to the main thread. The
                            // dialog is closed only after deletion finishes, so it stays up while
                            // the delete runs.
                            withContext(Dispatchers.Main) {
                                showToastRes(StringResources.delete_success)
                                vm.confirmVisible.value = false
                            }
                        }
                    }

                    // Clears only the battery test table.
                    ClearDataVM.ClearDataEnum.BATTERY_TEST.ordinal -> {
                        lifecycleScope.launch(Dispatchers.IO) {
                            BatteryTestingInfoTable.getInstance().deleteAll()
                            withContext(Dispatchers.Main) {
                                showToastRes(StringResources.delete_success)
                                vm.confirmVisible.value = false
                            }
                        }
                    }

                    // Clears only the start testing table.
                    ClearDataVM.ClearDataEnum.START_TOP_TEST.ordinal -> {
                        lifecycleScope.launch(Dispatchers.IO) {
                            StartTestingInfoTable.getInstance().deleteAll()
                            withContext(Dispatchers.Main) {
                                showToastRes(StringResources.delete_success)
                                vm.confirmVisible.value = false
                            }
                        }
                    }

                    // Clears only the charging test table.
                    ClearDataVM.ClearDataEnum.CHARGING_TEST.ordinal -> {
                        lifecycleScope.launch(Dispatchers.IO) {
                            ChargingTestingInfoTable.getInstance().deleteAll()
                            withContext(Dispatchers.Main) {
                                showToastRes(StringResources.delete_success)
                                vm.confirmVisible.value = false
                            }
                        }
                    }
                }
            }
        )
    }
}
