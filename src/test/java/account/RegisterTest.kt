/*
 * Covers RegisterVM and the register screen against the test server. The tests cover the full
 * screen flow with its agreement links, the live name check, the ordered input checks, a refused
 * code, and the password strength and match states. The screen tests pause the Choreographer,
 * advance frames through ComposeScreens and destroy their activities at the end.
 */
package account

import androidx.lifecycle.ViewModelProvider
import app.core.UserSession
import com.raldarex.batterytesting_mine.R
import com.raldarex.batterytesting_mine.activity.LoginPhoneActivity
import com.raldarex.batterytesting_mine.activity.RegisterPhoneActivity
import com.raldarex.batterytesting_mine.vm.LoginVM
import com.raldarex.batterytesting_mine.vm.RegisterVM
import com.raldarex.batterytesting_mine.vm.RegisterVM.PasswordState
import com.raldarex.common.utils.FileDigestUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mine.ComposeScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** H3 register, H4 verification code, H5 name check (the screen) and password strength: RegisterVM against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest : AccountTest() {

    /**
     * The register screen: the agreement links open the texts; a registration with the sent code, confirmed, logs in
     * and closes the log-in screen too.
     */
    @Test
    fun theScreenRegistersWithTheSentCodeLogsInAndItsLinksOpenTheTexts() {
        ShadowChoreographer.setPaused(true) // the screens' loading dialogs spin without end: frames only as the clock moves
        val app = RuntimeEnvironment.getApplication()
        // The log-in screen is started first so the test can see that a finished registration
        // closes it too.
        val loginScreen = Robolectric.buildActivity(LoginPhoneActivity::class.java).setup()
        val registerScreen = Robolectric.buildActivity(RegisterPhoneActivity::class.java).setup()
        val (login, screen) = loginScreen.get() to registerScreen.get()
        ComposeScreens.idle(100)
        // Takes the next started activity from the queue and returns the title extra that the text
        // screens get; null if nothing was started.
        fun opened() = shadowOf(app).nextStartedActivity?.getStringExtra("show_title")
        val userAgreement = app.getString(R.string.view_user_agreement)
        val privacyPolicy = app.getString(R.string.view_privacy_agreement)
        // The policy sentence holds both link words, joined by a space in the format argument.
        val sentence = app.getString(R.string.has_read_policy, "$userAgreement $privacyPolicy")
        // Tapping the privacy words inside that sentence must open the privacy text.
        ComposeScreens.tap(sentence, privacyPolicy)
        assertEquals(app.getString(R.string.title_privacy_policy), opened())

        // Uses the same ViewModelProvider as the screen, so this is the screen's own view model
        // and setting its fields fills the form.
        val vm = ViewModelProvider(screen)[RegisterVM::class.java]
        vm.userName.value = "dan@example.org"
        // Requesting a code makes the server record one for this name; the success dialog appears
        // once the answer arrives.
        ComposeScreens.click("Get code")
        ComposeScreens.idleUntil { app.getString(R.string.user_register_captcha_success) in ComposeScreens.texts() }
        ComposeScreens.click("OK")
        // The code the server recorded, so the registration passes the code check.
        vm.captcha.value = server.sentCode("dan@example.org")!!
        vm.password.value = "Secret2024"
        vm.confirmPassword.value = "Secret2024"
        // The register button label comes from resources, unlike the literal "Get code" and "OK".
        ComposeScreens.click(app.getString(R.string.login_register))
        // the agreement is not ticked: the dialog links to the texts, then registers on "OK"
        ComposeScreens.idleUntil { userAgreement in ComposeScreens.texts() }
        ComposeScreens.click(userAgreement)
        assertEquals(app.getString(R.string.title_user_agreement), opened())
        ComposeScreens.click(privacyPolicy)
        assertEquals(app.getString(R.string.title_privacy_policy), opened())
        ComposeScreens.idle(1000) // past the register button's double-tap guard
        ComposeScreens.click("OK")
        ComposeScreens.idleUntil { app.getString(R.string.user_register_success) in ComposeScreens.texts() }
        assertFalse(screen.isFinishing) // its own log-in broadcast leaves it open for the result
        // Confirming the success dialog is what finishes the register screen.
        ComposeScreens.click("OK")
        assertTrue(screen.isFinishing)
        // The log-in screen closes as well, and the session is now logged in.
        assertTrue(login.isFinishing)
        assertTrue(UserSession.isLoggedIn(app))
        // the log-in screen then offers the new account with its password
        val offered = LoginVM(accounts)
        assertEquals("dan@example.org", offered.userName.value)
        assertEquals(FileDigestUtils.digest("Secret2024"), offered.password.value)
        // gone, their spinners stop
        listOf(registerScreen, loginScreen).forEach { it.pause().stop().destroy() }
    }

    /** H5: the name typed on the register screen is checked on the stand-in: a registered one is taken, a new one free. */
    @Test
    fun theNameCheckTellsATakenNameFromAFreeOne() {
        // Registered beforehand, so this name is the taken case.
        registerOnServer("eve@example.org", "Secret#2024")
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        val registerScreen = Robolectric.buildActivity(RegisterPhoneActivity::class.java).setup()
        ComposeScreens.idle(100)
        val (taken, free) = app.getString(R.string.user_name_failed) to app.getString(R.string.user_name_ok)
        // Types into the field labelled title_user_id; the check runs against the server as the
        // text changes.
        ComposeScreens.type(app.getString(R.string.title_user_id), "eve@example.org")
        ComposeScreens.idleUntil { taken in ComposeScreens.texts() }
        // Only one of the two results is on screen at a time.
        assertFalse(free in ComposeScreens.texts())
        ComposeScreens.type(app.getString(R.string.title_user_id), "fay@example.org")
        ComposeScreens.idleUntil { free in ComposeScreens.texts() }
        assertFalse(taken in ComposeScreens.texts())
        registerScreen.pause().stop().destroy()
    }

    @Test
    fun theChecksRunInOrder() {
        // Each call fails with its own toast until all earlier checks pass. The order is: empty
        // name, e-mail form, 4-character code, password rule, confirmation present, match,
        // agreement.
        val vm = RegisterVM(accounts)
        // Asserts that validateInput refuses and that the latest toast is the given text.
        fun refused(message: String) {
            assertFalse(vm.validateInput())
            assertEquals(message, lastToast())
        }
        refused("Please enter your e-mail address.")
        vm.userName.value = "bob@example"
        // "bob@example" is refused as an address that is not valid.
        refused("Please enter a valid e-mail address.")
        vm.userName.value = "bob@example.org"
        vm.captcha.value = "123"
        refused("Please enter the 4-character verification code.")
        vm.captcha.value = "1234"
        vm.password.value = "secret"
        // "secret" fails the rule in the toast: it has no digit.
        refused("6 to 16 characters, with both letters and digits.")
        vm.password.value = "Secret2024"
        refused("Please enter the password again.")
        vm.confirmPassword.value = "Secret2025"
        refused("The two passwords are not the same.")
        vm.confirmPassword.value = "Secret2024"
        // Only agreementError shows the agreement check failing: false before this call, true
        // after it.
        assertFalse(vm.agreementError.value)
        assertFalse(vm.validateInput())
        assertTrue(vm.agreementError.value)
        vm.agreementAccepted.value = true
        assertTrue(vm.validateInput())
        // validateInput only checks; no code was requested from the server along the way.
        assertNull(server.sentCode("bob@example.org"))
    }

    @Test
    fun aWrongCodeIsRefusedWithItsText() {
        val vm = RegisterVM(accounts)
        val codes = mutableListOf<Int>()
        // A scope on Dispatchers.Main.immediate collects the result codes, as the screen would.
        val screen = CoroutineScope(Dispatchers.Main.immediate)
        screen.launch { vm.registerChannelFlow.collect { codes += it } }
        vm.userName.value = "cid@example.org"
        vm.sendCode()
        idleUntil { server.sentCode("cid@example.org") != null }
        // Picks a code that surely differs from the recorded one: "1111" if the server sent
        // "0000", otherwise "0000".
        vm.captcha.value = if (server.sentCode("cid@example.org") == "0000") "1111" else "0000"
        vm.password.value = "Secret2024"
        vm.confirmPassword.value = "Secret2024"
        vm.agreementAccepted.value = true
        vm.register()
        idleUntil { codes.isNotEmpty() }
        // The refusal arrives as the single code -1304, and no session is opened.
        assertEquals(listOf(-1304), codes)
        assertFalse(UserSession.isLoggedIn(RuntimeEnvironment.getApplication()))
        // Cancelling ends the collector so it does not outlive the test.
        screen.cancel()
    }

    @Test
    fun theStrengthBarFollowsThePassword() {
        val vm = RegisterVM(accounts)
        vm.password.value = "abc12"
        // "abc12" has five characters, one short of the 6-to-16 rule, so passwordValid stays
        // false.
        vm.updatePasswordStrength()
        assertFalse(vm.passwordValid.value)
        vm.password.value = "abc123"
        vm.updatePasswordStrength()
        // "abc123" meets the rule, with letters, digits and six characters, yet rates only WEAK.
        assertTrue(vm.passwordValid.value)
        assertEquals(PasswordState.WEAK, vm.passwordStrength.value)
        // \$ escapes the dollar sign in the Kotlin string. This thirteen-character mix of cases,
        // digits and symbols rates STRONG.
        vm.password.value = "w7#Kq!pZ2\$vLm"
        vm.updatePasswordStrength()
        assertEquals(PasswordState.STRONG, vm.passwordStrength.value)
        // The confirmation is only the password's first nine characters, so updatePasswordMatch
        // reports DIFFERENT.
        vm.confirmPassword.value = "w7#Kq!pZ2"
        vm.updatePasswordMatch()
        assertEquals(PasswordState.DIFFERENT, vm.passwordMatchState.value)
    }
}
