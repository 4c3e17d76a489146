/*
 * Holds captured vehicle details as strings mapped to JSON keys through Jackson annotations, so an
 * instance can be written to or filled from JSON. Callers with positional values can fill part of
 * it through setProp, which routes an index to the matching setter; the other fields are set only
 * through their own setters or JSON.
 */
package com.raldarex.vehicle.models;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class CaptureVehicleInfo implements Serializable {

    @JsonProperty("vin")
    private String vinCode="";
    @JsonProperty("carModel")
    private String model;
    @JsonProperty("subModel")
    private String subModel;
    @JsonProperty("year")
    private String year;
    @JsonProperty("engineSize")
    private String engine;
    @JsonProperty("capacity")
    private String capacity;
    @JsonProperty("area")
    private String area;
    @JsonProperty("mileage")
    private String mileage;

    /**
     * Serialized under the key "carBrand", not "vehicleId", so JSON read or written elsewhere must
     * use that key.
     */
    @JsonProperty("carBrand")
    private String vehicleId;

    @JsonProperty("serialNumber")
    private String serialNumber;

    @JsonProperty("version")
    private String vehicleVersion;


    /**
     * Fills fields in a fixed order: 0 VIN, 1 model, 2 sub-model, 3 year, 4 engine, 5 capacity, 6
     * area, 7 mileage; for example setProp(3, "2019") sets year. Any other index is ignored
     * without error, and vehicleId, serialNumber and vehicleVersion cannot be reached this way.
     * Reordering the cases changes which position fills which field.
     */
    public void setProp(int index, String value) {
        switch (index) {
            case 0:
                setVinCode(value);
                break;
            case 1:
                setModel(value);
                break;
            case 2:
                setSubModel(value);
                break;
            case 3:
                setYear(value);
                break;
            case 4:
                setEngine(value);
                break;
            case 5:
                setCapacity(value);
                break;
            case 6:
                setArea(value);
                break;
            case 7:
                setMileage(value);
                break;
        }
    }


    /**
     * Jackson needs a no-argument constructor to create instances when reading JSON.
     */
    public CaptureVehicleInfo(){

    }

    public String getArea() {
        return area;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getEngine() {
        return engine;
    }

    public String getMileage() {
        return mileage;
    }

    public String getModel() {
        return model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSubModel() {
        return subModel;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleVersion() {
        return vehicleVersion;
    }

    public String getVinCode() {
        return vinCode;
    }

    public String getYear() {
        return year;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSubModel(String subModel) {
        this.subModel = subModel;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleVersion(String vehicleVersion) {
        this.vehicleVersion = vehicleVersion;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
