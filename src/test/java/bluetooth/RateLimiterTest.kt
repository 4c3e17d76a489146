package bluetooth

import android.os.Looper
import com.raldarex.common.utils.RateLimiter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The scan screens' tap guard: two taps within 668 ms go through, a third is ignored until the window has passed. */
@RunWith(RobolectricTestRunner::class)
class RateLimiterTest {
    @Test
    fun aThirdTapWithinTheWindowIsIgnored() {
        val guard = RateLimiter(maxClicks = 2, windowMs = 668)
        assertFalse(guard.tryAcquire())
        assertFalse(guard.tryAcquire())
        assertTrue(guard.tryAcquire())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(668))
        assertFalse(guard.tryAcquire())
    }
}
