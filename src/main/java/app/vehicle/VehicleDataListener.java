/*
 * onServiceReady defaults to doing nothing, so an implementer that ignores readiness needs no
 * override.
 */
package app.vehicle;

/**
 * Registered with the DoIP TCP client (VehicleDataClient, VehicleDataHandler); VehicleService and the client
 * itself implement it. onServiceReady: the side it is registered with is ready.
 */
public interface VehicleDataListener {
    default void onServiceReady() {
    }
}
