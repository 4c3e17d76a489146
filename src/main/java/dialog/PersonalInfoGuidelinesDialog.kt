/*
 * Builds a consent dialog on top of BaseDialogFragment, with a title, a message whose links can be
 * tapped, and agree and quit buttons. getButtons and getMidContent supply the buttons and the
 * body, and onDialogReady sets the title and whether the dialog can be cancelled. Each button runs
 * its optional callback and then dismisses the dialog. The two link views in the body open the
 * user agreement and privacy policy through AgreementNavigator.
 */
package dialog

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.dialog.BaseDialogFragment
import com.blankj.utilcode.util.Utils
import com.raldarex.batterytesting.R
import com.raldarex.common.utils.NetUtils
import agreement.AgreementNavigator

class PersonalInfoGuidelinesDialog(
    val activity:Activity,
    val title:String,
    val message:String?,
    val agreeStep:Int = 2,
    val cancelable:Boolean=true,
    val onAgree: (() -> Unit)? =null,
    val onQuit:(() -> Unit)?=null
):BaseDialogFragment() {
    /** For the framework, which rebuilds the dialog after its activity is recreated; BaseDialogFragment then closes it. */
    constructor() : this(Activity(), "", null)
    override fun getButtons(): List<Button> {
        val list = arrayListOf<Button>()
        // The quit button is added only when agreeStep is above 1. With the default of 2 both
        // buttons appear; with agreeStep 1 only the agree button is shown.
        if (agreeStep>1){
            (createButton(activity,0,getString(R.string.not_agree_and_quit),
                ContextCompat.getColor(activity,R.color.color_808080),
                R.drawable.shape_dialog_cancel
            ){ onQuitClicked(it) }).run {
                list.add(this)
            }
        }
        (createButton(activity,1,getString(R.string.agree_and_continue),
            ContextCompat.getColor(activity,R.color.color_white),
            R.drawable.shape_dialog_ok
        ){ onAgreeClicked(it) }).run {
            list.add(this)
        }
        // The list holds the quit button (id 0) first, when present, and then the agree button (id
        // 1).
        return list
    }

    override fun getMidContent(): View {
        return LayoutInflater.from(activity).inflate(R.layout.fragment_personal_information_guidelines_dialog_layout,null).apply {

            findViewById<TextView>(R.id.infoTv).apply {
                text=message
                // LinkMovementMethod makes link spans in the message respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
            findViewById<TextView>(R.id.jumpUserTv).setOnClickListener {
                onUserAgreementClicked(it)
            }
            findViewById<TextView>(R.id.jumpPrivacyTv).setOnClickListener {
                onPrivacyClicked(it)
            }
        }
    }

    override fun onDialogReady() {
        setTitle(title)
        // With cancelable false, the back key and taps outside the dialog do not close it, so the
        // user has to pick a button.
        setCancelable(cancelable)
    }

    private fun onQuitClicked(view:View){
        // The callback runs before dismiss. If no callback was given, the dialog only closes.
        onQuit?.invoke()
        dismiss()
    }
    private fun onAgreeClicked(view:View){
        onAgree?.invoke()
        dismiss()
    }

    // Both network states open the same page
    private fun onUserAgreementClicked(view: View){
        if (NetUtils.getNetworkType(NetUtils.getNetworkInfo(Utils.getApp()))==0){
            AgreementNavigator.Navigator.openUserAgreement(activity)
        }else{
            AgreementNavigator.Navigator.openUserAgreement(activity)
        }
    }

    /**
     * Called from the jumpPrivacyTv listener set up in getMidContent.
     */
    private fun onPrivacyClicked(view: View){
        if (NetUtils.getNetworkType(NetUtils.getNetworkInfo(Utils.getApp()))==0){
            AgreementNavigator.Navigator.openPrivacyPolicy(activity)
        }else{
            AgreementNavigator.Navigator.openPrivacyPolicy(activity)
        }
    }


}
