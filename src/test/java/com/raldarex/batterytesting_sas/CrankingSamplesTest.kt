/*
 * Checks how StartTestingInfo turns a samples string back into chart values. points builds that
 * string from the given volts and returns startAverageVoltageFloats, so each test compares the
 * parsed floats with its own input.
 */
package com.raldarex.batterytesting_sas

import com.raldarex.batterytesting.db.bean.StartTestingInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chart points a cranking record's samples string ("volts&&millis," per reading, as the exec screen writes it) gives. */
@RunWith(RobolectricTestRunner::class)
class CrankingSamplesTest {
    private fun points(vararg volts: Float) = StartTestingInfo().apply {
        // Each reading becomes "volts&&millis," with times 180 ms apart from a fixed start; for
        // example 12.6f at index 1 gives "12.6&&1700000000180,". The joined string has a trailing
        // comma.
        startAverageVoltages = volts.mapIndexed { i, v -> "$v&&${1_700_000_000_000L + i * 180}," }.joinToString("")
    }.startAverageVoltageFloats

    @Test
    fun aCurveThatRecoversWithinItsLastSamplesParsesBackToTheSamePoints() {
        // before the dip, the lowest reading, three readings climbing, then five settling to the highest
        val samples = floatArrayOf(12.6f, 12.5f, 9.0f, 9.5f, 10.5f, 11.5f, 11.9f, 12.2f, 12.4f, 12.5f, 12.6f)
        // Eleven readings with the lowest at index 2 and eight after it; the expected list is the
        // input itself, so parsing must keep every value and its order.
        assertEquals(samples.toList(), points(*samples))
    }

    @Test
    fun readingsTooFewToReshapeAreChartedAsRead() {
        // the lowest reading has fewer than three after it: the chart shows the readings as they came
        val samples = floatArrayOf(12.5f, 12.4f, 9.8f, 11.9f)
        assertEquals(samples.toList(), points(*samples))
    }
}
