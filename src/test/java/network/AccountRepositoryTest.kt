package network

import com.raldarex.batterytesting_mine.bean.CAPTCHAParam
import com.raldarex.batterytesting_mine.bean.RegisterUserParam
import errors.ErrorMessageHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.AccountRepository

@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest : ServerTest() {
    private val repository by lazy { AccountRepository(api) }

    private fun registerParam(name: String, code: String?) = RegisterUserParam().apply {
        user_name = name
        email = name
        CAPTCHA = code
        password = "Secret#2024"
    }

    private suspend fun register(name: String) {
        repository.sendCaptcha(CAPTCHAParam().apply { userName = name })
        assertEquals(1, repository.register(registerParam(name, server.sentCode(name)))!!.code)
    }

    @Test
    fun registerWithTheIssuedCodeThenLogIn() = runBlocking {
        val sent = repository.sendCaptcha(CAPTCHAParam().apply { userName = "ann@example.org" })!!
        assertEquals(1, sent.code)
        val code = server.sentCode("ann@example.org")
        assertEquals(1, repository.register(registerParam("ann@example.org", code))!!.code)

        val login = repository.login("ann@example.org", "Secret#2024")!!
        assertEquals(1, login.code)
        val bean = login.data
        assertEquals("ann@example.org", bean.user_name)
        assertTrue(bean.token.isNotEmpty())
        assertTrue(bean.token_outtime > System.currentTimeMillis() / 1000)
    }

    @Test
    fun registerWithAnotherCodeIsRefused() = runBlocking {
        repository.sendCaptcha(CAPTCHAParam().apply { userName = "bob@example.org" })
        val wrong = if (server.sentCode("bob@example.org") == "0000") "1111" else "0000"
        val answer = repository.register(registerParam("bob@example.org", wrong))!!
        assertEquals(-1304, answer.code)
        assertEquals(-1301, repository.login("bob@example.org", "Secret#2024")!!.code)
    }

    @Test
    fun wrongPasswordGivesTheAppsErrorText() = runBlocking {
        register("cid@example.org")
        val answer = repository.login("cid@example.org", "Secret#2025")!!
        assertEquals(-1302, answer.code)
        val text = ErrorMessageHelper.getInstance()
            .getErrorMessage(RuntimeEnvironment.getApplication(), answer.code, answer.message)
        assertEquals("The password is incorrect.", text)
    }

    @Test
    fun aTakenNameIsReported() = runBlocking {
        register("dee@example.org")
        assertTrue(repository.checkUserExists("dee@example.org")!!.data)
        assertFalse(repository.checkUserExists("eve@example.org")!!.data)
    }

    @Test
    fun noServerGivesNull() = runBlocking {
        server.stop()
        assertEquals(null, repository.checkUserExists("dee@example.org"))
    }
}
