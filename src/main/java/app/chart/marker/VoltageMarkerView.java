package app.chart.marker;

import android.content.Context;
import android.widget.TextView;

import b6.e_2;

import com.raldarex.businesslib.R;
import com.github.mikephil.charting.data.Entry;

import e6.d_2;

/**
 * Chart marker that shows the highlighted entry's value as a voltage label.
 */
public class VoltageMarkerView extends e_2 {
    public final TextView voltageText;

    public VoltageMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.voltageText = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void b(Entry e, d_2 highlight) {
        TextView textView = this.voltageText;
        StringBuilder sb = new StringBuilder();
        // Default-locale format with two decimals: 12.3456 gives "12.35V", though some locales use
        // a comma as the separator.
        sb.append(String.format("%.2f", Float.valueOf(e.c())));
        sb.append('V');
        textView.setText(sb.toString());
        super.b(e, highlight);
    }

    @Override
    public k6.d_2 getOffset() {
        // Centres the marker over the point and lifts it 25 px above it: width 100 and height 40
        // give (-50, -65).
        return new k6.d_2(-(((float) getWidth()) / 2.0f), (float) (-getHeight()) - ((float) 25));
    }
}
