/*
 * VehicleService sends ordinal() over TCP as the type code, so reordering or inserting constants
 * changes the numbers peers receive.
 */
package com.raldarex.vehicle.service;

public enum VehicleDataType {
    LAUNCH,
    VIN,
    HISTORY,

    SVCI,
    HVCI,
    DIAGNOSE_START,
    DIAGNOSE_EXIT,
    VIN_SEARCH,
    VIN_STOP,
    DATA_CAPTURE,
    DATA_CAPTURE_VEHICLE_INFO,
    VOLTAGE_READ,
    DIAGNOSTIC_INFO,

    DOIP_UDP,
    DOIP_TCP,
    FORCE_EXIT,
    NOTIFY_CONNECT_BT,
    NOTIFY_VCI_CHECK_SN,
    NOTIFY_VCI_DIALOG,
    UPDATE_CAPTURE_INFO,
    OTHER
}
