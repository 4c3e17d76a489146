/*
 * Wraps Html.fromHtml in legacy mode, which separates block elements by blank lines; the null
 * guard returns an empty string instead.
 */
package app.res2;

import android.text.Html;

/** Turns a message holding HTML markup into styled text for a TextView; null gives empty text. */
public final class HtmlFormatter {
    private HtmlFormatter() {
    }

    public static CharSequence format(String html) {
        if (html == null) {
            return "";
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
