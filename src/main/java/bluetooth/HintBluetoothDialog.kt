package bluetooth

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.BaseDialogFragment
import com.raldarex.batterytesting.R

/**
 * Asks the user to connect a tester (the dialog form of HintConnectBluetoothDialogActivity): cancel closes it,
 * OK runs [onOk] (the main screen opens the scan screen) and closes it. A non-empty [message] replaces the first
 * hint line.
 */
class HintBluetoothDialog(
    private val activity: Activity,
    private val message: String,
    private val onOk: () -> Unit
) : BaseDialogFragment() {
    /** For the framework, which rebuilds the dialog after its activity is recreated; BaseDialogFragment then closes it. */
    constructor() : this(Activity(), "", {})

    override fun getMidContent(): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.activity_hint_connect_bluetooth_dialog_layout, null)
        if (message.isNotEmpty()) {
            view.findViewById<TextView>(R.id.midContentTv).text = message
        }
        return view
    }

    override fun getButtons(): List<Button> {
        return listOf(
            createButton(activity, 0, getString(R.string.dialog_btn_cancel),
                ContextCompat.getColor(activity, R.color.color_808080), R.drawable.shape_dialog_cancel
            ) { dismiss() },
            createButton(activity, 1, getString(R.string.dialog_btn_ok),
                ContextCompat.getColor(activity, R.color.color_white), R.drawable.shape_dialog_ok
            ) {
                onOk()
                dismiss()
            }
        )
    }

    override fun onDialogReady() {
        setTitle(getString(R.string.nav_title_scan))
    }
}
