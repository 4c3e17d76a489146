/*
 * Opens QuickGuideActivity, waits for its PDFView to enter the view tree, and identifies the
 * document loaded by its page count and content description. The language and tester model come
 * from the stored preferences and the product-to-MAC table, which the test changes between two
 * openings.
 */
package mine

import android.view.View
import android.view.ViewGroup
import com.github.barteksc.pdfviewer.PDFView
import com.raldarex.batterytesting.db.DbTestSupport
import com.raldarex.batterytesting.db.bean.ProductMacRelationInfo
import com.raldarex.batterytesting.db.table.ProductMacRelationInfoTable
import com.raldarex.batterytesting_mine.activity.QuickGuideActivity
import mine.ComposeScreens.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceStore

/** I5: the quick guide opens the document for the language and the tester model. */
@RunWith(RobolectricTestRunner::class)
class QuickGuideTest {

    /**
     * Depth-first over the view tree, returning the first PDFView found, or null before the
     * document appears.
     */
    private fun find(view: View): PDFView? = when (view) {
        is PDFView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun openGuide(): PDFView {
        val controller = Robolectric.buildActivity(QuickGuideActivity::class.java).setup()
        val screen = controller.get()
        // the document fades in after 300 ms (real time)
        idleUntil { find(screen.window.decorView) != null }
        // The activity is torn down once the view is found, so the second opening starts fresh
        // while the returned view stays readable.
        return find(screen.window.decorView)!!.also { controller.pause().stop().destroy() }
    }

    @Test
    fun theGuideOpensTheDocumentForTheLanguageAndModel() {
        val pdf = openGuide()
        assertEquals(1, pdf.pageCount)
        assertEquals("Quick Guide, English", pdf.contentDescription)

        // a Pro tester (its stored product name) in Chinese
        DbTestSupport.restart()
        // LANGUAGE 0 gives the Chinese guide, as the assertion below expects.
        PreferenceStore.getInstance().putInt("LANGUAGE", 0)
        PreferenceStore.getInstance().putString("BLUETOOTH_MAC", "AA:BB:CC:DD:EE:FF")
        // The stored MAC maps to a product name containing Pro, which gives the Pro guide.
        ProductMacRelationInfoTable.getInstance().insertOrUpdate(ProductMacRelationInfo(null, "AA:BB:CC:DD:EE:FF", "BT60 Pro"))
        assertEquals("Quick Guide Pro, Chinese", openGuide().contentDescription)
    }
}
