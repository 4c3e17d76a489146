/*
 * Callback contract with stop, pause and start hooks for lifecycle events.
 */
package listeners;

public interface LifecycleListener {
    void onStop();

    void onPause();

    void onStart();
}
