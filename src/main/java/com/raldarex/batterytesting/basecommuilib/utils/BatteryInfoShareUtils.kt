/*
 * Builds a battery report from the database and, when sharing, turns it into an image and offers
 * it through a share dialog. showReport inflates the report layout off-screen and hands its
 * RecyclerView to loadData. loadData reads the current battery and the selected test records on an
 * IO coroutine, collects them as QuickMultipleEntity rows, and formats the same rows into plain
 * text. Back on the main thread the rows replace the adapter's data. With isShare set, captureView
 * measures, lays out and draws the RecyclerView into a bitmap, and showShareDialog saves that
 * bitmap through saveBitmap and lets the user send either the image or the text.
 */
package com.raldarex.batterytesting.basecommuilib.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import provider.FileProviderUtils as FileUriUtils
import app.res.R
import report.ui.ReportMultiAdapter
import com.raldarex.batterytesting.basecommuilib.BatteryProperty
import com.raldarex.batterytesting.basecommuilib.activity.BatteryReportActivity
import com.raldarex.batterytesting.basecommuilib.BatteryPropertyMaps
import com.raldarex.batterytesting.basecommuilib.bean.QuickMultipleEntity
import com.raldarex.batterytesting.db.bean.BatteryInfo
import com.raldarex.batterytesting.db.bean.BatteryTestingInfo
import com.raldarex.batterytesting.db.bean.ChargingTestInfo
import com.raldarex.batterytesting.db.bean.StartTestingInfo
import com.raldarex.batterytesting.db.table.BatteryTestingInfoTable
import com.raldarex.batterytesting.db.table.ChargingTestingInfoTable
import com.raldarex.batterytesting.db.table.DataSourceHelper
import com.raldarex.batterytesting.db.table.StartTestingInfoTable
import com.raldarex.common.utils.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import java.io.File
import java.io.FileOutputStream

/**
 * Declares no properties, so each call works only from its arguments and the database tables it
 * queries.
 */
object BatteryInfoShareUtils {
    /**
     * The inflated layout is never attached to a window, so the RecyclerView gets its size only
     * from the measure and layout calls in captureView. isShare is passed as true, so once the
     * coroutine finishes this path shows the share dialog.
     */
    fun showReport(activity: Activity,reportType:Int, reportId: Long=-1,isSingle:Boolean=true){
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.activity_battery_report_layout, null, false)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            val adapter = ReportMultiAdapter()
            setAdapter(adapter)
            // the report list itself is rendered into the shared image
            loadData(activity,this,adapter,reportType,reportId,isSingle,true)
        }
    }
    /**
     * Shows the captured report image and its text in a dialog that can only be left through its
     * own controls, and writes the image to disk first so it is ready to share.
     */
    private fun showShareDialog(activity: Activity,bitmap: Bitmap,text: String){
        // Declared as a nullable var before the listeners so the click lambdas capture the
        // variable itself; it is assigned at dialog creation, which happens before any click can
        // reach them.
        var dialog: AlertDialog? = null
        val builder = AlertDialog.Builder(activity)
        val view =
            LayoutInflater.from(activity).inflate(R.layout.dialog_battery_info_report_share_layout, null)
        val retestCl = view.findViewById<ConstraintLayout>(R.id.retestCl)
        val exitCl = view.findViewById<ConstraintLayout>(R.id.exitCl)
        val closeIv=view.findViewById<ImageView>(R.id.closeIv)
        val picIv=view.findViewById<ImageView>(R.id.picIv)
        val contentTv=view.findViewById<TextView>(R.id.contentTv)
        picIv.setImageBitmap(bitmap)
        contentTv.setText(text)

        // The PNG is written as soon as the dialog is built, whether or not the user shares, and
        // the same File is reused by the image share button.
        val file=saveBitmap(activity,bitmap)

        // Dismisses first, then sends the saved PNG as an EXTRA_STREAM content Uri built by
        // FileUriUtils, wrapped in a chooser titled with report_sharing.
        retestCl.setOnClickListener {
            dialog?.dismiss()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileUriUtils.getUri(activity, file))
            activity.startActivity(
                Intent.createChooser(shareIntent, activity.getString(R.string.report_sharing))
            )

        }
        // Sends only the plain-text report as EXTRA_TEXT with type text/plain; the bitmap is not
        // attached on this path.
        exitCl.setOnClickListener {
            dialog?.dismiss()
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, text)
            intent.type = "text/plain"
            activity.startActivity(
                Intent.createChooser(
                    intent, activity.getString(R.string.report_sharing)
                )
            )

        }
        // Because cancelling is switched off below, this button and the two share buttons are the
        // only ways the dialog is dismissed.
        closeIv.setOnClickListener {
            dialog?.dismiss()
        }

        builder.setView(view)
        dialog = builder.create()
        // Both outside touches and the back key are blocked from closing the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()

        // The window is adjusted after show(); the transparent background lets the layout's own
        // shape show, and the width is stretched to the full screen while the height follows the
        // content.
        val window = dialog.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }
    /**
     * Writes the bitmap as a PNG under externalCacheDir/image and returns the target File even if
     * writing failed.
     */
    private fun saveBitmap(activity: Activity,bitmap: Bitmap):File{
        val file = File(activity.externalCacheDir, "image")
        // mkdir creates only this one level, so the cache directory itself must already exist for
        // the folder to be made.
        if (!file.exists()) {
            file.mkdir()
        }
        // The name carries DateUtils.formatDate of the current time, so two shares that format to
        // the same text map to the same path.
        val file2 = File(
            file,
            "BatteryTest_share_" + DateUtils.formatDate(System.currentTimeMillis()) + ".png"
        )
        // An existing file with the same name is removed so the new image replaces it rather than
        // being mixed with old bytes.
        if (file2.exists()) {
            file2.delete()
        }
        try {
            // use closes the stream even when compress throws; PNG is lossless, so the quality
            // value 90 has no effect on the output.
            FileOutputStream(file2).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
                out.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return file2
    }
    /**
     * Renders a detached view to a bitmap that is the screen width wide and the screen height
     * times y tall.
     */
    private fun captureView(activity: Activity,v: View,  y:Float ): Bitmap {
        // Screen size comes from the default display's metrics, which describe the display, not
        // the size of this activity's window.
        val windowManager = activity.windowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels

        // Width is forced to the screen width and height to the screen height scaled by y, both
        // with EXACTLY, so the view fills the whole bitmap.
        val measuredWidth = View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY)

        // Example: on a 1080 by 2340 screen with y = 1.3, the height spec is (2340 × 1.3).toInt()
        // = 3042 pixels, so the view is measured to 1080 by 3042.
        val measuredHeight = View.MeasureSpec.makeMeasureSpec((screenHeight * y).toInt(), View.MeasureSpec.EXACTLY)
        v.measure(measuredWidth, measuredHeight)

        // With EXACTLY specs these equal the requested sizes. ARGB_8888 takes 4 bytes per pixel,
        // so 1080 by 3042 needs about 13.1 million bytes.
        val w = v.measuredWidth
        val h = v.measuredHeight
        println("sdsssssssssssssonFuncClClickonFuncClClickonFuncClClick   w = $w  , h = $h")
        // Bitmap height is the measured height, which already includes the y scale, and the view
        // is laid out to the same h.
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        // The canvas is painted white first so transparent parts of the view come out white in the
        // saved PNG instead of transparent.
        c.drawColor(Color.WHITE)
        // Layout must follow measure and come before draw; a view that was never attached has no
        // position or child layout until this call.
        v.layout(0, 0, w, h)
        v.draw(c)
        return bmp
    }
     /**
      * Builds the report rows and the matching share text, then fills the adapter and, when
      * isShare is true, captures the view and opens the share dialog. reportId -1 means the latest
      * record for the current battery. isSingle picks one test kind by exact match, while the
      * cumulative mode includes every kind at or below reportType.
      */
     fun loadData(activity: Activity,view: View?,adapter: ReportMultiAdapter?,reportType:Int, reportId: Long,isSingle:Boolean,isShare:Boolean){
         Logger.d("dddddddddffsss","reportType = ${reportType}")
         Logger.d("dddddddddffsss","isSingle = ${isSingle}")
        // Database reads and text building run on the IO dispatcher; adapter updates and the
        // capture are switched back to Main at the end.
        GlobalScope.launch(Dispatchers.IO) {
            val list = mutableListOf<QuickMultipleEntity>()
            // The type 7 row carries no data and the text loop has no branch for it, so it appears
            // only in the adapter.
            list.add(QuickMultipleEntity().apply {
                itemType_ = 7
            })
            // The type 8 row holds the current battery, which may be null; the text branch then
            // skips it because the is BatteryInfo check fails.
            list.add(QuickMultipleEntity().apply {
                itemType_ = 8
                any = DataSourceHelper.BatterySource.getCurrentBattery()
            })
            //检测内容
            if (isSingle){
                // Single mode adds the battery-test section only when reportType equals its
                // constant exactly.
                if (reportType == BatteryReportActivity.REPORT_TYPE_BATTERY_TEST){
                    QuickMultipleEntity().apply {
                        itemType_ = QuickMultipleEntity.ITEM_REPORT_BATTERY_TEST
                        // With reportId -1 the newest record for the current battery's key is
                        // read; otherwise the record is looked up by id. Only element 0 of the
                        // result is used.
                        val infos =if (reportId==-1.toLong())BatteryTestingInfoTable.getInstance().queryLatestOne(
                            DataSourceHelper.BatterySource.getCurrentBattery()?.batteryKey
                        ) else BatteryTestingInfoTable.getInstance().queryById1(
                            reportId
                        )
                        // A null or empty result leaves the row out, so that section is missing
                        // from both the adapter and the text.
                        if (infos!=null && infos.isNotEmpty()) {
                            any = infos[0]
                            Logger.d("dddddddddffsss", "ITEM_REPORT_BATTERY_TEST = ${ QuickMultipleEntity.ITEM_REPORT_BATTERY_TEST}")

                            list.add(this)
                        }
                    }
                }
            }else{
                // Cumulative mode uses >=, so a reportType at or above all three constants adds
                // all three sections. The same reportId is looked up in every table queried.
                if (reportType >= BatteryReportActivity.REPORT_TYPE_BATTERY_TEST){
                    QuickMultipleEntity().apply {
                        itemType_ = QuickMultipleEntity.ITEM_REPORT_BATTERY_TEST
                        val infos =if (reportId==-1.toLong())BatteryTestingInfoTable.getInstance().queryLatestOne(
                            DataSourceHelper.BatterySource.getCurrentBattery()?.batteryKey
                        ) else BatteryTestingInfoTable.getInstance().queryById1(
                            reportId
                        )
                        if (infos!=null && infos.isNotEmpty()) {
                            any = infos[0]
                            Logger.d("dddddddddffsss", "ITEM_REPORT_BATTERY_TEST = ${ QuickMultipleEntity.ITEM_REPORT_BATTERY_TEST}")

                            list.add(this)
                        }
                    }
                }
            }


            if (isSingle){
                // Same exact-match rule as above, for the start-and-stop section.
                if (reportType == BatteryReportActivity.REPORT_TYPE_START_AND_STOP){
                    QuickMultipleEntity().apply {
                        itemType_ = QuickMultipleEntity.ITEM_REPORT_BATTERY_START_TEST
                        val infos =if (reportId==-1.toLong())StartTestingInfoTable.getInstance().queryLatestOne(
                            DataSourceHelper.BatterySource.getCurrentBattery()?.batteryKey
                        ) else StartTestingInfoTable.getInstance().queryById1(reportId)
                        if (infos!=null && infos.isNotEmpty()) {
                            Logger.d("dddddddddffsss","ITEM_REPORT_BATTERY_START_TEST = ${ QuickMultipleEntity.ITEM_REPORT_BATTERY_START_TEST}")
                            any = infos[0]
                            list.add(this)
                        }
                    }
                }
            }else{
                // Included whenever reportType is at or above the start-and-stop constant.
                if (reportType >= BatteryReportActivity.REPORT_TYPE_START_AND_STOP){
                    QuickMultipleEntity().apply {
                        itemType_ = QuickMultipleEntity.ITEM_REPORT_BATTERY_START_TEST
                        val infos =if (reportId==-1.toLong())StartTestingInfoTable.getInstance().queryLatestOne(
                            DataSourceHelper.BatterySource.getCurrentBattery()?.batteryKey
                        ) else StartTestingInfoTable.getInstance().queryById1(reportId)
                        if (infos!=null && infos.isNotEmpty()) {
                            Logger.d("dddddddddffsss","ITEM_REPORT_BATTERY_START_TEST = ${ QuickMultipleEntity.ITEM_REPORT_BATTERY_START_TEST}")
                            any = infos[0]
                            list.add(this)
                        }
                    }
                }
            }

            if (isSingle){
                // Same exact-match rule, for the charging-test section.
                if (reportType == BatteryReportActivity.REPORT_TYPE_CHARGING_TEST){
                    QuickMultipleEntity().apply {
                        itemType_ = QuickMultipleEntity.ITEM_REPORT_BATTERY_CHARGING_TEST
                        val infos =if (reportId==-1.toLong())ChargingTestingInfoTable.getInstance().queryLatestOne(
                            DataSourceHelper.BatterySource.getCurrentBattery()?.batteryKey
                        ) else ChargingTestingInfoTable.getInstance().queryById1(reportId)
                        if (infos!=null &&  infos.isNotEmpty()) {
                            Logger.d("dddddddddffsss","ITEM_REPORT_BATTERY_CHARGING_TEST = ${ QuickMultipleEntity.ITEM_REPORT_BATTERY_CHARGING_TEST}")
                            any = infos[0]
                            list.add(this)
                        }
                    }
                }

            }else{
                // Included whenever reportType is at or above the charging-test constant.
                if (reportType >= BatteryReportActivity.REPORT_TYPE_CHARGING_TEST){
                    QuickMultipleEntity().apply {
                        itemType_ = QuickMultipleEntity.ITEM_REPORT_BATTERY_CHARGING_TEST
                        val infos =if (reportId==-1.toLong())ChargingTestingInfoTable.getInstance().queryLatestOne(
                            DataSourceHelper.BatterySource.getCurrentBattery()?.batteryKey
                        ) else ChargingTestingInfoTable.getInstance().queryById1(reportId)
                        if (infos!=null &&  infos.isNotEmpty()) {
                            Logger.d("dddddddddffsss","ITEM_REPORT_BATTERY_CHARGING_TEST = ${ QuickMultipleEntity.ITEM_REPORT_BATTERY_CHARGING_TEST}")
                            any = infos[0]
                            list.add(this)
                        }
                    }
                }
            }



            // The text is built from the same list in the same order as the adapter rows: battery
            // info, then battery test, start test and charging test, each only if present.
            val sb = StringBuilder()
            val context = activity
            for (entity in list) {
                // Rows whose itemType_ matches no branch, such as 7, add nothing to the text.
                when (entity.itemType_) {
                    // 电瓶信息
                    8 -> {
                        val info = entity.any
                        if (info is BatteryInfo) {
                            sb.append(context.getString(app.res.R.string.battery_name_s, info.batteryName))
                            sb.append("\n")

                            // A batteryType with no entry in the map gives a null key; batteryType
                            // is then null and the concatenation below writes the word null.
                            val batteryTypeKey =
                                BatteryPropertyMaps.batteryTypeMap[info.batteryType]
                            val batteryType = batteryTypeKey?.let { context.getString(it) }

                            val standardKey =
                                BatteryPropertyMaps.batteryStandardMap[info.batteryStandard]
                            val batteryStandard = standardKey?.let { context.getString(it) }

                            // JIS batteries show the jis_model label with batteryModel; every
                            // other standard shows rated_capacity_ with batteryCCA.
                            val label2 = if (info.batteryStandard == BatteryProperty.BatteryStandard.JIS.value) {
                                context.getString(app.res.R.string.jis_model)
                            } else {
                                context.getString(app.res.R.string.rated_capacity_)
                            }

                            val value2 = if (info.batteryStandard == BatteryProperty.BatteryStandard.JIS.value) {
                                info.batteryModel
                            } else {
                                info.batteryCCA
                            }
                            sb.append(
                                context.getString(app.res.R.string.battery_type) + ":" + batteryType + "\n" + context.getString(
                                    app.res.R.string.battery_standard
                                ) + ":" + batteryStandard
                                        + "\n" +label2+ ":"+value2
                            )
                        }
                    }
                    // 电瓶检测
                    QuickMultipleEntity.ITEM_REPORT_BATTERY_TEST -> {
                        val info = entity.any
                        if (info is BatteryTestingInfo) {
                            // Two line breaks start each test section, because the section before
                            // it ends without a trailing newline.
                            sb.append("\n")
                            sb.append("\n")
                            sb.append(context.getString(app.res.R.string.table_title_battery_testing_bt))
                            // 换行
                            sb.append("\n")
                            sb.append(
                                context.getString(app.res.R.string.testing_result) + ":" + BatteryProperty.StatusTextProvider.getStandStatusText(
                                    info.batteryStatus, context
                                )
                            )
                            // 换行
                            sb.append("\n")
                            // For a JIS battery, standardCCA is shown as an entry of
                            // BatteryProperty.batteryModels instead of a number.
                            if (info.batteryInfo?.batteryStandard == BatteryProperty.BatteryStandard.JIS.value) {
                                // Example: standardCCA 5 prints batteryModels[5]; 0 or 500 falls
                                // outside 1..72 and is printed as the plain number.
                                val model = if (info.standardCCA in 1..72) {
                                    BatteryProperty.batteryModels[info.standardCCA].toString()
                                } else {
                                    info.standardCCA.toString()
                                }

                                val batteryStandard = BatteryPropertyMaps.batteryStandardMap[info.batteryInfo?.batteryStandard]
                                val batteryStandardStr = batteryStandard?.let { context.getString(it) }

                                sb.append(
                                    context.getString(app.res.R.string.detection_value) + ":" + model + " " + batteryStandardStr
                                )

                            } else {
                                // Non-JIS batteries print standardCCA directly, followed by the
                                // standard's localized name, or null if the map has no entry.
                                val batteryStandard = BatteryPropertyMaps.batteryStandardMap[info.batteryInfo?.batteryStandard]
                                val batteryStandardStr = batteryStandard?.let { context.getString(it) }

                                sb.append(
                                    context.getString(app.res.R.string.detection_value) + ":" + info.standardCCA + " " + batteryStandardStr
                                )
                            }
                            sb.append("\n")
                            sb.append(
                                context.getString(app.res.R.string.detection_voltage) + ":" + info.voltage + "V"
                            )
                            sb.append("\n")
                            sb.append(
                                ( context.getString(app.res.R.string.internal_resistance) + ":" + info.resistance + context.getString(
                                    app.res.R.string.resistance_unit_m
                                ))
                            )
                            sb.append("\n")
                            sb.append(
                                context.getString(app.res.R.string.soh) + ":" + info.batteryHealthStatus + "%"
                            )
                            sb.append("\n")
                            sb.append(
                                context.getString(app.res.R.string.soc) + ":" + info.chargeStatus + "%"
                            )
                        }
                    }
                    // 启动检测
                    QuickMultipleEntity.ITEM_REPORT_BATTERY_START_TEST -> {
                        val info = entity.any
                        // Start-test text lists the result, the starting voltage and the starting
                        // time, each on its own line.
                        if (info is StartTestingInfo) {
                            sb.append("\n")
                            sb.append("\n")
                            // 启停检测
                            sb.append(
                                context.getString(app.res.R.string.table_title_start_and_stop_test_bt)
                            )
                            // 换行
                            sb.append("\n")
                            sb.append(
                                (context.getString(app.res.R.string.testing_result) + ":"
                                        + BatteryProperty.StatusTextProvider.getStartStatusText(
                                    info.startTestResult, context
                                ))
                            )
                            // 换行
                            sb.append("\n")
                            // 启动电压
                            sb.append(
                                (context.getString(app.res.R.string.starting_voltage) + ":" + info.startVoltage
                                        + context.getString(
                                    app.res.R.string.voltage_unit_V
                                ))
                            )
                            sb.append("\n")
                            sb.append(
                                (context.getString(app.res.R.string.starting_time) + ":" + info.startTime
                                        + context.getString(app.res.R.string.voltage_unit_s))
                            )
                        }
                    }
                    // 充电检测
                    QuickMultipleEntity.ITEM_REPORT_BATTERY_CHARGING_TEST -> {
                        val info = entity.any
                        // Charging-test text lists the result, the ripple, and the voltages with
                        // the load off and on.
                        if (info is ChargingTestInfo) {
                            sb.append("\n")
                            sb.append("\n")
                            // 充电检测
                            sb.append(context.getString(app.res.R.string.table_title_charging_test_bt))
                            // 换行
                            sb.append("\n")
                            sb.append(
                                (context.getString(app.res.R.string.testing_result) + ":"
                                        + BatteryProperty.StatusTextProvider.getChargeStatusText(
                                    info.chargingTestResult, context
                                ))
                            )
                            sb.append("\n")
                            // 纹波
                            sb.append(
                                (context.getString(app.res.R.string.ripple_wave) + ":" + info.rippleWave
                                        + context.getString(app.res.R.string.voltage_unit_mV))
                            )
                            sb.append("\n")
                            // 断开负载电压
                            sb.append(
                                (context.getString(app.res.R.string.load_off_voltage_) + ":" + info.loadsOffVoltage
                                        + "V")
                            )
                            sb.append("\n")
                            // 连接负载电压
                            sb.append(
                                (context.getString(app.res.R.string.load_on_voltage_) + ":" + info.loadsOnVoltage
                                        + "V")
                            )
                        }
                    }

                }
            }
            // Adapter changes and the view capture must happen on the main thread, so this block
            // runs there after all reads finish.
            withContext(Dispatchers.Main) {
                // Clearing before addData replaces the rows instead of appending to rows from an
                // earlier load.
                adapter?.data?.clear()
                adapter?.addData(list)
                if (isShare){
                    view?.let {
                        // Cumulative reports can hold up to three test sections, so they get a
                        // bitmap 1.3 times the screen height; single reports get one screen
                        // height.
                        val y=if(isSingle) 1f else 1.3f
                        // The capture happens after addData, so the measure and layout inside
                        // captureView work on the rows just set.
                        val bitmap=captureView(activity, it, y)
                        showShareDialog(activity,bitmap,sb.toString())
                    }
                }


            }
        }

    }
}
