/*
 * Gives Java and Kotlin callers static entry points, each of which builds a fresh action for the
 * given activity and invokes it at once. The to-prefixed names and the nested Navigator object all
 * forward to the same two calls.
 */
package agreement

import android.app.Activity
import com.raldarex.batterytesting_mine.activity.OpenPrivacyPolicyAction
import com.raldarex.batterytesting_mine.activity.OpenUserAgreementAction

/** Opens the user agreement or the privacy policy on the agreement screen. */
object AgreementNavigator {
    /**
     * Nothing is kept between calls; each call acts only on the activity passed in.
     */
    @JvmStatic
    fun openUserAgreement(activity: Activity) = OpenUserAgreementAction(activity).invoke()

    @JvmStatic
    fun openPrivacyPolicy(activity: Activity) = OpenPrivacyPolicyAction(activity).invoke()

    @JvmStatic
    fun toUserAgreement(activity: Activity) = openUserAgreement(activity)

    @JvmStatic
    fun toPrivacyPolicy(activity: Activity) = openPrivacyPolicy(activity)

    object Navigator {
        @JvmStatic
        fun openUserAgreement(activity: Activity) = AgreementNavigator.openUserAgreement(activity)

        @JvmStatic
        fun openPrivacyPolicy(activity: Activity) = AgreementNavigator.openPrivacyPolicy(activity)
    }
}
