/*
 * Shows a tip under a fixed title string, with cancel and OK buttons, built through the base
 * dialog class's hooks for content, buttons and title. Cancel only dismisses. OK first asks for
 * the host activity to close, then runs the optional callback, then dismisses.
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
import com.raldarex.common.utils.ActivityUtils
import callback.Callback
import compat.ColorCompat

/**
 * Shows a tip with cancel and OK. OK closes the host activity (unless it is the app's root, the main screen) as well as the dialog.
 */
class SearchProductInfoDialog(
    private val activity: Activity,
    private val tip: String,
    private val confirmAction: Callback? = null,
) :
    BaseDialogFragment() {
    /** For the framework, which rebuilds the dialog after its activity is recreated; BaseDialogFragment then closes it. */
    constructor() : this(Activity(), "")

    override fun getMidContent(): View {
        return LayoutInflater.from(activity)
            .inflate(LayoutIds.dialog_search_product_info_layout, null)
            .apply {
                initView(this)
            }
    }

    /**
     * Cancel is added before OK, and both get handlers that receive this dialog and the clicked
     * view.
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
                ) { onCancelClick(this@SearchProductInfoDialog, it) }
            )
            add(
                createButton(
                    activity,
                      1,
                        getString(StringResources.dialog_btn_ok),
                    ColorCompat.getColor(activity, ColorRes.color_white),
                      DrawableIds.shape_dialog_ok
                ) { onOkClick(this@SearchProductInfoDialog, it) }
            )
        }
    }

    private fun initView(view: View) {
        view.findViewById<TextView>(IdRes.deleteBatteryRecordTv).apply {
            // The tip is set as a plain String, so any markup in it appears literally.
            text = tip
        }
    }

    override fun onDialogReady() {
        setTitleRes(StringResources.vci_upgrade_title)
    }


    private fun onCancelClick(dialog: SearchProductInfoDialog, view: View) {
        dialog.dismiss()
    }

    private fun onOkClick(dialog: SearchProductInfoDialog, view: View) {
        // The close is requested before confirmAction runs, and the dialog is dismissed last.
        // Reordering these steps would change what state the callback sees.
        ActivityUtils.closeActivity(activity)
        confirmAction?.invoke()
        dialog.dismiss()
    }
}
