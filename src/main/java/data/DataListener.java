package data;

/**
 * What the vehicle service would hand diagnostic data to (VehicleService.getDataListener(), which has none: it
 * returns null). Its callers use no member of it.
 */
public interface DataListener {
}
