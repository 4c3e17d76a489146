package dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.BaseDialogFragment
import com.raldarex.batterytesting.R

/**
 * Explains why the Bluetooth/location permissions are asked for before the system asks: OK runs onAllow (the
 * caller then requests them), Cancel runs onCancel; both close the dialog.
 */
class PermissionDialogFragment(
    val activity: Activity,
    val message: String,
    val onAllow: (() -> Unit)? = null,
    val onCancel: (() -> Unit)? = null
) : BaseDialogFragment() {
    /** For the framework, which rebuilds the dialog after its activity is recreated; BaseDialogFragment then closes it. */
    constructor() : this(Activity(), "")

    override fun getButtons(): List<Button> {
        val list = arrayListOf<Button>()
        list.add(createButton(activity, 0, getString(R.string.dialog_btn_cancel),
            ContextCompat.getColor(activity, R.color.color_808080), R.drawable.shape_dialog_cancel) {
            onCancel?.invoke()
            dismiss()
        })
        list.add(createButton(activity, 1, getString(R.string.dialog_btn_ok),
            ContextCompat.getColor(activity, R.color.color_white), R.drawable.shape_dialog_ok) {
            onAllow?.invoke()
            dismiss()
        })
        return list
    }

    override fun getMidContent(): View {
        return LayoutInflater.from(activity).inflate(R.layout.activity_permission_dialog_layout11, null).apply {
            findViewById<TextView>(R.id.midContentTv).text = message
        }
    }

    override fun onDialogReady() {
        setTitle(getString(R.string.app_permission_title))
        setCancelable(false)
    }
}
