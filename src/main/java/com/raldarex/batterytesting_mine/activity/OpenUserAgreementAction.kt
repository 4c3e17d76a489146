/*
 * Opens the agreement screen route with the user agreement's title and text taken from string
 * resources of the given activity.
 */
package com.raldarex.batterytesting_mine.activity

import app.drawable.StringResources
import router.ARouterHolder

class OpenUserAgreementAction(private val activity: android.app.Activity) : Function0<Unit> {
    override fun invoke() {
        // Same route as the privacy action; only the two string resources differ, and trimIndent
        // strips shared indentation.
        ARouterHolder.getInstance().build("/phoneapp/UserAgreementActivity")
            .withString("show_title", activity.getString(StringResources.title_user_agreement))
            .withString("show_text", activity.getString(StringResources.user_agreement_content).trimIndent())
            .navigation()
    }
}
