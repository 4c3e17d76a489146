/*
 * Implementers get a voltage reading as a float through one callback and every other frame as raw
 * bytes through the other.
 */
package batterytest;

/** What a running tester session reports: a voltage reading, or any other frame with its payload. */
public interface BatteryTestListener {
    void onReadVoltage(float voltage);

    /** command: the whole frame as received; payload: its code byte and data. */
    void onBatteryTestingRevData(byte[] command, byte[] payload);
}
