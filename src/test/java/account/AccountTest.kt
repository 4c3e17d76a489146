/*
 * Base class for the account tests. It builds an AccountRepository over the inherited api. Before
 * each test it closes the database helper and nulls both database singletons by reflection, so the
 * next getInstance opens a database in that test's data folder.
 */
package account

import com.raldarex.batterytesting.db.BT50DataBaseManager
import com.raldarex.batterytesting.db.table.UserInfoTable
import android.widget.TextView
import com.raldarex.batterytesting_mine.bean.CAPTCHAParam
import com.raldarex.batterytesting_mine.bean.RegisterUserParam
import kotlinx.coroutines.runBlocking
import network.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.shadows.ShadowToast
import repository.AccountRepository

/**
 * The account view models against the stand-in server, each test on a fresh database (Robolectric keeps the
 * database singletons between tests while each test has its own data folder).
 */
abstract class AccountTest : ServerTest() {
    val accounts by lazy { AccountRepository(api) }

    @Before
    fun freshDatabase() {
        (setStatic(BT50DataBaseManager::class.java, "sInstance") as BT50DataBaseManager?)?.openHelper?.close()
        setStatic(UserInfoTable::class.java, "sInstance")
    }

    /**
     * Reads the static field, sets it to null and returns the old value; a missing field name
     * throws NoSuchFieldException.
     */
    private fun setStatic(type: Class<*>, name: String): Any? {
        val field = type.getDeclaredField(name).apply { isAccessible = true }
        return field.get(null).also { field.set(null, null) }
    }

    /** Registers the account on the stand-in with the code it issues, as another phone would. */
    fun registerOnServer(name: String, password: String) = runBlocking {
        // The code is requested first, so register can use the code the server recorded for this
        // name.
        accounts.sendCaptcha(CAPTCHAParam().apply { userName = name })
        val answer = accounts.register(RegisterUserParam().apply {
            user_name = name; email = name; CAPTCHA = server.sentCode(name); this.password = password
        })
        // Fails the calling test unless the server answers with code 1.
        assertEquals(1, answer!!.code)
    }

    /** The text of the latest toast: AppToast shows it through utilcode's ToastUtils, in a view of its own. */
    fun lastToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
