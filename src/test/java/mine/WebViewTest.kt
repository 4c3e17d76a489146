/*
 * Opens WebViewActivity with a title and a URL in its intent extras. It waits until a WebView
 * appears somewhere in the window, then checks that the WebView was asked to load exactly that URL
 * and that the title text is on screen.
 */
package mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.raldarex.batterytesting_mine.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** I9: the web screen loads the page it is given under its title. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    /**
     * Searches the view tree depth-first and returns the first WebView, checking a group's
     * children in index order. Returns null when the tree holds none.
     */
    private fun find(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun thePageItIsGivenLoads() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra(WebViewActivity.TITLE, "Payment").putExtra(WebViewActivity.URL, "http://127.0.0.1:9/pay.html")
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The WebView may be added after setup, so the looper is driven until the search finds
        // one; the !! on the next line relies on this wait.
        ComposeScreens.idleUntil { find(screen.window.decorView) != null }
        assertEquals("http://127.0.0.1:9/pay.html", shadowOf(find(screen.window.decorView)!!).lastLoadedUrl)
        assertTrue(ComposeScreens.texts().contains("Payment"))
    }
}
