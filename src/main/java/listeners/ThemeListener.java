/*
 * Single-method callback contract for theme update notifications.
 */
package listeners;

public interface ThemeListener {
    void onThemeUpdate();
}
