/*
 * Builds a confirmation dialog for deleting a battery record, with the given detection time in its
 * middle view and two buttons below it. The base dialog class asks this class for its content,
 * buttons and title through the overridden hooks. OK runs the optional confirm callback and then
 * dismisses, while cancel only dismisses.
 */
package app.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.res2.ColorRes
import app.res2.DrawableIds
import app.res2.IdRes
import app.res2.LayoutIds
import app.res2.StringResources
import callback.Callback
import compat.ColorCompat

class DeleteBatteryRecordDialog(
    private val activity: Activity,
    private val time: String,
    private val confirmAction: Callback?
) : BaseDialogFragment() {
    /** For the framework, which rebuilds the dialog after its activity is recreated; BaseDialogFragment then closes it. */
    constructor() : this(Activity(), "", null)

    override fun getMidContent(): View {
        return LayoutInflater.from(activity)
            .inflate(LayoutIds.dialog_delete_battery_record_layout, null)
            .apply {
                initView(this)
            }
    }

    /**
     * Cancel is added first and OK second. Each button's click lambda passes this dialog and the
     * clicked view to its handler.
     */
    override fun getButtons(): List<Button> {
        return mutableListOf<Button>().apply {
            add(
                createButton(
                    activity,
                      0,
                        getString(StringResources.dialog_btn_cancel),
                    ColorCompat.getColor(activity, ColorRes.color_808080),
                      DrawableIds.shape_dialog_cancel
                ) { onCancelClick(this@DeleteBatteryRecordDialog, it) }
            )
            add(
                createButton(
                    activity,
                      1,
                        getString(StringResources.dialog_btn_ok),
                    ColorCompat.getColor(activity, ColorRes.color_white),
                      DrawableIds.shape_dialog_ok
                ) { onOkClick(this@DeleteBatteryRecordDialog, it) }
            )
        }
    }

    private fun initView(view: View) {
        view.findViewById<TextView>(IdRes.deleteBatteryRecordTimeTv).apply {
            // The label and the time are joined by a colon with no space, so a label "Time" and a
            // time "12:00" give "Time:12:00".
            text = "${getString(StringResources.detection_time)}:${time}"
        }
    }

    override fun onDialogReady() {
        setTitleRes(StringResources.delete_battery_record)
    }


    private fun onCancelClick(dialog: DeleteBatteryRecordDialog, view: View) {
        dialog.dismiss()
    }

    private fun onOkClick(dialog: DeleteBatteryRecordDialog, view: View) {
        // The callback runs before dismissal, so it fires while the dialog is still showing. A
        // null callback just closes the dialog.
        confirmAction?.invoke()
        dialog.dismiss()
    }
}
