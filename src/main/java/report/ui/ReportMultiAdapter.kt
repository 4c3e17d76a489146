/*
 * Binds the rows of a battery test report list, one row kind per item type. The init block maps
 * each type code to a layout. convert hands every row to convertReportItem, which picks a branch
 * from the holder's view type, writes fixed labels from string resources, then fills values from
 * the payload in item.any once its class matches that branch. Types 9, 10 and 11 share one table
 * layout; 10 and 11 hide the rows and dividers they do not use. Display text for type, standard
 * and status codes comes from BatteryPropertyMaps and BatteryProperty.StatusTextProvider.
 */
package report.ui

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res2.IdRes
import app.res2.LayoutIds
import app.res2.StringResources
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.BatteryProperty.BatteryStandard
import com.raldarex.batterytesting.basecommuilib.BatteryPropertyMaps
import com.raldarex.batterytesting.basecommuilib.bean.QuickMultipleEntity
import com.raldarex.batterytesting.db.bean.BatteryInfo
import com.raldarex.batterytesting.db.bean.BatteryTestingInfo
import com.raldarex.batterytesting.db.bean.ChargingTestInfo
import com.raldarex.batterytesting.db.bean.StartTestingInfo
import com.raldarex.batterytesting.db.table.DataSourceHelper

/**
 * Items must report one of the type codes registered in init, and their any payload must be of the
 * class the matching branch expects, or no values are shown.
 */
class ReportMultiAdapter : BaseMultiItemQuickAdapter<QuickMultipleEntity, BaseViewHolder>() {

    init {
        // 7: tips, 8: battery info, 9: battery test, 10: start test, 11: charging test
        addItemType(7, LayoutIds.item_report_battery_tips_layout);
        addItemType(8, LayoutIds.item_report_battery_info_layout);
        // Types 9, 10 and 11 inflate the same testing layout; their branches below differ only in
        // which rows they label, fill or hide.
        addItemType(
            9,
            LayoutIds.item_report_battery_testing_layout
        );
        addItemType(
            10,
            LayoutIds.item_report_battery_testing_layout
        );
        addItemType(
            11,
            LayoutIds.item_report_battery_testing_layout
        );
    }

    override fun convert(holder: BaseViewHolder, item: QuickMultipleEntity) {
        // All binding goes through convertReportItem, so that method alone decides how each row
        // looks.
        convertReportItem(holder, item)
    }

    fun convertReportItem(holder: BaseViewHolder, item: QuickMultipleEntity) {
        // Branches on the holder's view type, which the adapter set from the item's type code when
        // it created the holder; a code with no branch here binds nothing.
        when (holder.getItemViewType()) {
            7 -> {

            }
            8 -> {
                var nameTV = holder.getView<TextView>(IdRes.batteryNameTv)
                var nameValueTv = holder.getView<TextView>(IdRes.batteryNameValueTv)
                var ratedCapacityValueTv = holder.getView<TextView>(IdRes.ratedCapacityValue)
                var batteryTypeValueTv = holder.getView<TextView>(IdRes.batteryTypeValue)
                var batteryStandardValueTv = holder.getView<TextView>(IdRes.batteryStandardValue)
                var ratedCapacityTV = holder.getView<TextView>(IdRes.ratedCapacity)

                // The payload is checked at run time; a null any, or a payload that is not
                // BatteryInfo, leaves every view in this row untouched.
                item.any?.apply {
                    if (this is BatteryInfo) {
                        nameTV.setText(context.getString(StringResources.battery_name_s, ""))
                        nameValueTv.setText(this.batteryName)
                        // For JIS the capacity slot shows batteryModel under the jis_model label;
                        // every other standard shows batteryCCA as text, for example 600 becomes
                        // "600", under the rated_capacity_ label.
                        if (this.batteryStandard == BatteryStandard.JIS.value) {
                            ratedCapacityValueTv.setText(this.batteryModel)
                            ratedCapacityTV.setText(context.getString(StringResources.jis_model))
                        } else {
                            ratedCapacityValueTv.setText(this.batteryCCA.toString())
                            ratedCapacityTV.setText(context.getString(StringResources.rated_capacity_))
                        }
                        // Codes are looked up in BatteryPropertyMaps to get string resource ids;
                        // an unknown code gives null, and setText(null) leaves the TextView empty.
                        batteryTypeValueTv.setText(
                            BatteryPropertyMaps.batteryTypeMap[batteryType]?.let { context.getString(it) }
                        )
                        batteryStandardValueTv.setText(
                            BatteryPropertyMaps.batteryStandardMap[batteryStandard]?.let { context.getString(it) }
                        )
                    }
                }
            }
            9 -> {

                var titleNameTV = holder.getView<TextView>(IdRes.batteryNameTv)
                var testValueTv0 = holder.getView<TextView>(IdRes.testValueTv0)
                var testValueTv1 = holder.getView<TextView>(IdRes.testValueTv1)
                var testValueTv2 = holder.getView<TextView>(IdRes.testValueTv2)
                var testValueTv3 = holder.getView<TextView>(IdRes.testValueTv3)
                var testValueTv4 = holder.getView<TextView>(IdRes.testValueTv4)
                var testValueTv5 = holder.getView<TextView>(IdRes.testValueTv5)
                var testTv0 = holder.getView<TextView>(IdRes.testTv0)
                var testTv1 = holder.getView<TextView>(IdRes.testTv1)
                var testTv2 = holder.getView<TextView>(IdRes.testTv2)
                var testTv3 = holder.getView<TextView>(IdRes.testTv3)
                var testTv4 = holder.getView<TextView>(IdRes.testTv4)
                var testTv5 = holder.getView<TextView>(IdRes.testTv5)

                // The title and row labels are written on every bind, whether or not a payload is
                // present.
                titleNameTV.setText(context.getString(StringResources.table_title_battery_testing_bt))

                testTv0.setText(context.getString(StringResources.testing_result))

                if (DataSourceHelper.BatterySource.getCurrentBattery()?.batteryStandard == BatteryStandard.JIS.value) {
                    testTv1.setText(context.getString(StringResources.detection_value))
                } else {
                    testTv1.setText(context.getString(StringResources.detection_value))
                }
                testTv2.setText(context.getString(StringResources.detection_voltage))
                testTv3.setText(context.getString(StringResources.internal_resistance))
                testTv4.setText(context.getString(StringResources.soh))
                testTv5.setText(context.getString(StringResources.soc))
                item.any?.apply {
                    if (this is BatteryTestingInfo) {
                        // The stored status code is turned into display text by
                        // StatusTextProvider.
                        testValueTv0.setText(BatteryProperty.StatusTextProvider.getStandStatusText(batteryStatus, context))
                        // The JIS check uses the standard saved on the record's own batteryInfo; a
                        // null batteryInfo makes the safe call null, which falls to the else
                        // branch.
                        if (batteryInfo?.batteryStandard == BatteryStandard.JIS.value) {
                            // a standard CCA in this range is shown as its JIS battery model
                            if (standardCCA in 1..72) {
                                // standardCCA indexes BatteryProperty.batteryModels directly: with
                                // standardCCA 5 the cell reads batteryModels[5] followed by the
                                // standard's name, while 0 or 73 fall to the numeric form below.
                                testValueTv1.setText("${BatteryProperty.batteryModels[standardCCA]} ${
                                        BatteryPropertyMaps.batteryStandardMap[batteryInfo?.batteryStandard]?.let { context.getString(it) }
                                    }"
                                )
                            } else {
                                testValueTv1.setText("${standardCCA} ${BatteryPropertyMaps.batteryStandardMap[batteryInfo?.batteryStandard]?.let { context.getString(it) }}")
                            }
                        } else {
                            // Non-JIS cells read the number, a space, then the standard's name
                            // from batteryStandardMap.
                            testValueTv1.setText("${standardCCA} ${BatteryPropertyMaps.batteryStandardMap[batteryInfo?.batteryStandard]?.let { context.getString(it) }}")
                        }
                        // Voltage gets a literal V, so 12.6 gives "12.6V"; resistance takes its
                        // unit from resources; SOH and SOC are shown as percentages such as "85%".
                        testValueTv2.setText("${voltage}V")
                        testValueTv3.setText("${resistance}${context.getString(StringResources.resistance_unit_m)}")
                        testValueTv4.setText("${batteryHealthStatus}%")
                        testValueTv5.setText("${chargeStatus}%")
                    }
                }
            }
            10 -> {
                var titleTV = holder.getView<TextView>(IdRes.batteryNameTv)
                var testValueTv0 = holder.getView<TextView>(IdRes.testValueTv0)
                var testValueTv1 = holder.getView<TextView>(IdRes.testValueTv1)
                var testValueTv2 = holder.getView<TextView>(IdRes.testValueTv2)
                var testTv0 = holder.getView<TextView>(IdRes.testTv0)
                var testTv1 = holder.getView<TextView>(IdRes.testTv1)
                var testTv2 = holder.getView<TextView>(IdRes.testTv2)

                var dottedLineView4 = holder.getView<View>(IdRes.dottedLineView4)
                var dottedLineView5 = holder.getView<View>(IdRes.dottedLineView5)
                var dottedLineView6 = holder.getView<View>(IdRes.dottedLineView6)
                // Holders are pooled per view type, so rows hidden here stay hidden only in type
                // 10 rows and never carry over into type 9 or 11 rows that share the layout.
                dottedLineView4.setVisibility(View.GONE)
                dottedLineView5.setVisibility(View.GONE)
                dottedLineView6.setVisibility(View.GONE)

                var testCl3 = holder.getView<ConstraintLayout>(IdRes.testCl3)
                var testCl4 = holder.getView<ConstraintLayout>(IdRes.testCl4)
                var testCl5 = holder.getView<ConstraintLayout>(IdRes.testCl5)
                // Only rows 0 to 2 remain for start-test data.
                testCl3.setVisibility(View.GONE)
                testCl4.setVisibility(View.GONE)
                testCl5.setVisibility(View.GONE)


                titleTV.setText(context.getString(StringResources.table_title_start_and_stop_test_bt))

                testTv0.setText(context.getString(StringResources.testing_result))
                testTv1.setText(context.getString(StringResources.starting_voltage))
                testTv2.setText(context.getString(StringResources.starting_time))
                item.any?.apply {
                    if (this is StartTestingInfo) {
                        testValueTv0.setText(BatteryProperty.StatusTextProvider.getStartStatusText(startTestResult, context))
                        testValueTv1.setText("${startVoltage}${context.getString(StringResources.voltage_unit_V)}")
                        // startTime is followed by the voltage_unit_s string resource.
                        testValueTv2.setText("${startTime}${context.getString(StringResources.voltage_unit_s)}")
                    }
                }
            }
            11 -> {
                var titleTV = holder.getView<TextView>(IdRes.batteryNameTv)
                var testValueTv0 = holder.getView<TextView>(IdRes.testValueTv0)
                var testValueTv1 = holder.getView<TextView>(IdRes.testValueTv1)
                var testValueTv2 = holder.getView<TextView>(IdRes.testValueTv2)
                var testValueTv3 = holder.getView<TextView>(IdRes.testValueTv3)
                var testTv0 = holder.getView<TextView>(IdRes.testTv0)
                var testTv1 = holder.getView<TextView>(IdRes.testTv1)
                var testTv2 = holder.getView<TextView>(IdRes.testTv2)
                var testTv3 = holder.getView<TextView>(IdRes.testTv3)

                var dottedLineView5 = holder.getView<View>(IdRes.dottedLineView5)
                var dottedLineView6 = holder.getView<View>(IdRes.dottedLineView6)
                // Type 11 keeps rows 0 to 3 and hides the dividers and containers of rows 4 and 5;
                // the same per-type pooling keeps this from reaching other types.
                dottedLineView5.setVisibility(View.GONE)
                dottedLineView6.setVisibility(View.GONE)

                var testCl4 = holder.getView<ConstraintLayout>(IdRes.testCl4)
                var testCl5 = holder.getView<ConstraintLayout>(IdRes.testCl5)
                testCl4.setVisibility(View.GONE)
                testCl5.setVisibility(View.GONE)


                titleTV.setText(context.getString(StringResources.table_title_charging_test_bt))

                testTv0.setText(context.getString(StringResources.testing_result))
                testTv1.setText(context.getString(StringResources.ripple_wave))
                testTv2.setText(context.getString(StringResources.load_off_voltage_))
                testTv3.setText(context.getString(StringResources.load_on_voltage_))
                item.any?.apply {
                    if (this is ChargingTestInfo) {
                        testValueTv0.setText(BatteryProperty.StatusTextProvider.getChargeStatusText(chargingTestResult, context))
                        // Ripple is shown with the voltage_unit_mV resource, the two load voltages
                        // with a literal V.
                        testValueTv1.setText("${rippleWave}${context.getString(StringResources.voltage_unit_mV)}")
                        testValueTv2.setText("${loadsOffVoltage}V")
                        testValueTv3.setText("${loadsOnVoltage}V")
                    }
                }
            }
        }
    }

}
