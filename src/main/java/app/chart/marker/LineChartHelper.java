/*
 * Static helpers fill a LineChart from voltage samples. Every entry point funnels into the
 * three-argument showVoltageChart, which sets the empty-state text and the marker, then builds one
 * entry per non-null sample and hands the list to the chart. The private constructor stops
 * instantiation.
 */
package app.chart.marker;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.raldarex.businesslib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The cranking-voltage curve: one point per recorded voltage sample (x = sample index), a voltage marker on the
 * picked point, the "no test record" text when there are no samples.
 */
public final class LineChartHelper {
    private LineChartHelper() {
    }

    /** An empty chart. */
    public static void showVoltageChart(Context context, LineChart chart) {
        showVoltageChart(context, chart, null);
    }

    public static void showVoltageChart(Context context, LineChart chart, List<Float> voltages) {
        // A null chart is ignored, so callers may pass a view lookup result unchecked.
        if (chart == null) {
            return;
        }
        chart.setNoDataText(context.getString(R.string.there_is_no_test_record));
        // A new marker view is built on every call and replaces the chart's previous one.
        chart.setMarker(new VoltageMarkerView(context, R.layout.layout_voltage_marker_view));
        List<Entry> entries = new ArrayList<>();
        if (voltages != null) {
            for (int i = 0; i < voltages.size(); i++) {
                Float v = voltages.get(i);
                // Null samples are skipped while i still advances, so [12.1, null, 11.8] yields x
                // = 0 and x = 2, leaving a gap at 1.
                if (v != null) {
                    entries.add(new Entry(i, v));
                }
            }
        }
        chart.setEntries(entries);
    }

    /** The same chart under the name the cranking screen calls it by. */
    public static void drawChart(Context context, LineChart chart, List<Float> voltages) {
        showVoltageChart(context, chart, voltages);
    }
}
