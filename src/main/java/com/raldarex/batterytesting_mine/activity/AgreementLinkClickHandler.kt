/*
 * Handles a tap at a character offset in annotated text by reading its "URL" annotation and
 * opening the user agreement or the privacy policy through AgreementNavigator, depending on which
 * constructor string the annotation's item equals.
 */
package com.raldarex.batterytesting_mine.activity

import androidx.compose.ui.text.AnnotatedString
import com.raldarex.common.utils.NetUtils
import agreement.AgreementNavigator

class AgreementLinkClickHandler(
    private val annotatedText: AnnotatedString,
    private val userAgreement: String,
    private val activity: RegisterPhoneActivity,
    private val privacyAgreement: String
) : Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        // Only an annotation covering the tapped offset counts; taps outside any "URL" range, or
        // on an item matching neither string, do nothing.
        annotatedText.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { range ->
            if (range.item == userAgreement) {
                if (NetUtils.getNetworkType(NetUtils.getNetworkInfo(com.blankj.utilcode.util.Utils.getApp())) == 0) {
                    AgreementNavigator.openUserAgreement(activity)
                } else {
                    AgreementNavigator.openUserAgreement(activity)
                }
            } else if (range.item == privacyAgreement) {
                if (NetUtils.getNetworkType(NetUtils.getNetworkInfo(com.blankj.utilcode.util.Utils.getApp())) == 0) {
                    AgreementNavigator.openPrivacyPolicy(activity)
                } else {
                    AgreementNavigator.openPrivacyPolicy(activity)
                }
            }
        }
    }
}
