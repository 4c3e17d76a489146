/*
 * Opens the agreement screen route with the privacy policy's title and text taken from string
 * resources of the given activity.
 */
package com.raldarex.batterytesting_mine.activity

import app.drawable.StringResources
import router.ARouterHolder

class OpenPrivacyPolicyAction(private val activity: android.app.Activity) : Function0<Unit> {
    override fun invoke() {
        // trimIndent removes the common leading whitespace from the resource text before it is
        // passed as show_text.
        ARouterHolder.getInstance().build("/phoneapp/UserAgreementActivity")
            .withString("show_title", activity.getString(StringResources.title_privacy_policy))
            .withString("show_text", activity.getString(StringResources.privacy_policy_content).trimIndent())
            .navigation()
    }
}
