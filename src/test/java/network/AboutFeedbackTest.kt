package network

import android.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.AboutRepository
import repository.FeedbackRepository

@RunWith(RobolectricTestRunner::class)
class AboutFeedbackTest : ServerTest() {

    @Test
    fun theUpgradeLookupGetsTheNewestRelease() = runBlocking {
        server.addRelease("BT60", "V1.9", "fixes", 5_000_000)
        server.addRelease("BT60", "V1.10", "new report", 5_100_000)
        val info = AboutRepository(api).requestAppInfo("V1.0", "1", "BT60")!!.data
        assertEquals("V1.10", info.version)
        assertEquals("new report", info.upgradeDescribe)
        assertEquals(true, info.downloadUrl!!.startsWith(server.baseUrl()))
    }

    @Test
    fun feedbackArrivesWhole() = runBlocking {
        // as FeedbackVM sends it: Base64.DEFAULT, whose text has '+', '/' and line breaks
        val text = "Voltage reads 12.6 V but the tester says 0.0 V?? ~~~ >>> ÿ"
        val encoded = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        assertEquals(1, FeedbackRepository(api).submit("kim@example.org", encoded)!!.code)
        val entry = server.feedback().single()
        assertEquals("kim@example.org", entry[0])
        assertEquals(encoded, entry[1])
        assertEquals(text, entry[2])
    }
}
