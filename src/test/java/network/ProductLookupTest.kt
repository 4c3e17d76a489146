package network

import com.raldarex.businesslib.other.ProductRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductLookupTest : ServerTest() {

    @Test
    fun theLookupFindsTheProductNameStoredForTheMac() = runBlocking {
        val products = ProductRepository(api)
        assertNull(products.fetchProductByMac("A4:C1:38:00:11:22").data)

        assertEquals(1, products.uploadProductInfo("A4:C1:38:00:11:22", "BT50", "SO-77").code)
        assertEquals("BT50", products.fetchProductByMac("a4:c1:38:00:11:22").data.goodsName)
        assertNull(products.fetchProductByMac("A4:C1:38:00:11:23").data)
    }
}
