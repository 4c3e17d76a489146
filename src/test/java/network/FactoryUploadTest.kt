/*
 * Uploads a product name for a MAC to the server, then runs the view model's lookup for the same
 * MAC. Once the result flow has emitted once, it checks that the local table holds the server's
 * product name for that MAC.
 */
package network

import com.raldarex.batterytesting.db.table.ProductMacRelationInfoTable
import com.raldarex.businesslib.bean.base.BaseObjectBean
import com.raldarex.businesslib.other.OtherVM
import com.raldarex.businesslib.other.ProductRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product lookup by the tester's MAC: OtherVM.searchProductName against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FactoryUploadTest : ServerTest() {

    /** The scan screen's lookup on connecting a new tester (B2): the server's product name is kept for the MAC. */
    @Test
    fun theLookupKeepsTheServersProductNameForTheMac() {
        runBlocking { ProductRepository(api).uploadProductInfo("C0:FF:EE:00:56:78", "BT60", "SO-2024-3") }
        val vm = OtherVM(ProductRepository(api))
        val found = mutableListOf<Any?>()
        // Main.immediate runs the collector on the main looper, which idleUntil drives, so
        // emissions land in found while the test thread waits.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch { vm.searchResultsFlow.collect { found.add(it) } }

        vm.searchProductName("C0:FF:EE:00:56:78")
        // Waits for the first emission only; the table is read right after, so the lookup must
        // have stored the name by the time it emits.
        idleUntil { found.size == 1 }

        assertEquals("BT60", ProductMacRelationInfoTable.getInstance().queryByMac("C0:FF:EE:00:56:78").productName)
        // Cancelling stops the collector, which would otherwise keep waiting on the flow after the
        // test ends.
        scope.cancel()
    }
}
