/*
 * Builds a general message dialog from a title and a message that may hold HTML-style markup with
 * links. The base dialog class pulls the middle view, the buttons and the title through the
 * overridden hooks, and onDialogReady also applies the cancelable flag. A buttonCount of 2 or more
 * gives cancel and OK buttons, otherwise only OK. Each button runs its own optional callback, then
 * dismisses.
 */
package app.dialog

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.res2.ColorRes
import app.res2.DrawableIds
import app.res2.HtmlFormatter
import app.res2.IdRes
import app.res2.LayoutIds
import app.res2.StringResources
import callback.Callback
import compat.ColorCompat

class MessageDialog(
    private val activity: Activity,
    private val title: String,
    private val message: String?,
    private val buttonCount: Int = 2,
    private val cancelable: Boolean = true,
    private val okAction: Callback? = null,
    private val cancelAction: Callback? = null
) : BaseDialogFragment() {
    /** For the framework, which rebuilds the dialog after its activity is recreated; BaseDialogFragment then closes it. */
    constructor() : this(Activity(), "", null)

    override fun getMidContent(): View {
        return LayoutInflater.from(activity)
            .inflate(LayoutIds.fragment_common_dialog_layout, null)
            .apply { initView(this) }
    }

    override fun getButtons(): List<Button> {
        return mutableListOf<Button>().apply {
            // Any count of 1 or less, including 0 or a negative value, still yields the OK button
            // alone.
            if (buttonCount > 1) {
                this.add(
                    createButton(
                        activity,
                          0,
                            getString(StringResources.dialog_btn_cancel),
                        ColorCompat.getColor(activity, ColorRes.color_808080),
                          DrawableIds.shape_dialog_cancel
                    ) { onCancelClick(this@MessageDialog, it) }
                )
            }
            this.add(
                createButton(
                    activity,
                      1,
                        getString(StringResources.dialog_btn_ok),
                    ColorCompat.getColor(activity, ColorRes.color_white),
                      DrawableIds.shape_dialog_ok
                ) { onOkClick(this@MessageDialog, it) }
            )

        }
    }

    private fun initView(view: View) {
        view.findViewById<TextView>(IdRes.infoTv).apply {
            text = HtmlFormatter.format(message)
            // Without LinkMovementMethod, links in the formatted text would be shown but would not
            // respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onDialogReady() {
        setTitle(title)
        isCancelable = cancelable
    }

    private fun onCancelClick(dialog: MessageDialog, v: View) {
        // Cancel runs cancelAction rather than okAction, so callers can tell the two choices
        // apart. Both paths dismiss afterwards.
        cancelAction?.invoke()
        dialog.dismiss()
    }

    private fun onOkClick(dialog: MessageDialog, v: View) {
        okAction?.invoke()
        dialog.dismiss()
    }

}
