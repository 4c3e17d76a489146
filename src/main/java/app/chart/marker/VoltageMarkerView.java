/*
 * Acts as an MPAndroidChart marker that, whenever the chart highlights an entry, writes the
 * entry's Y value as a two-decimal voltage into a TextView from the supplied layout. It then lets
 * MarkerView measure and lay out the updated view. The offset centres the marker horizontally over
 * the point and raises it above the point.
 */
package app.chart.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;

import com.raldarex.businesslib.R;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Chart marker that shows the highlighted entry's value as a voltage label.
 */
public class VoltageMarkerView extends MarkerView {
    public final TextView voltageText;

    public VoltageMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The supplied layout must contain tvContent; otherwise voltageText is null and
        // refreshContent fails.
        this.voltageText = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        TextView textView = this.voltageText;
        StringBuilder sb = new StringBuilder();
        // The number is formatted in the default locale, so 12.345 becomes "12.35V", or "12,35V"
        // in comma-decimal locales.
        sb.append(String.format("%.2f", Float.valueOf(e.getY())));
        sb.append('V');
        textView.setText(sb.toString());
        // The text is set first so that the superclass measures and lays out the marker with the
        // new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // For example, a width of 120 and a height of 40 give an offset of (-60, -65): centred,
        // with the marker's bottom 25 px above the point.
        return new MPPointF(-(((float) getWidth()) / 2.0f), (float) (-getHeight()) - ((float) 25));
    }
}
