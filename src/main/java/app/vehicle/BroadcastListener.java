/*
 * onConnected defaults to a no-op, so implementers override it only when they need to.
 */
package app.vehicle;

/**
 * Told by the UDP side (BroadcastHandler, UdpBroadcaster) that its channel is up. VehicleService implements it.
 */
public interface BroadcastListener {
    default void onConnected() {
    }
}
