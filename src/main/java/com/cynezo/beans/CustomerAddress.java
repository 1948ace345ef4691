/*
 * Holds one address: recipient name and contact, house type, door number, street, locality, city
 * and coordinates. All are Strings, each with a getter and a setter.
 */
package com.cynezo.beans;

public class CustomerAddress {
    /**
     * Every field starts as an empty string rather than null, so getters on a new object never
     * return null. A setter called with null still stores null, which ends that guarantee for that
     * field.
     */
    private String shipmentName = "";
    private String shipmentContact = "";
    private String house_type = "";
    private String doorNumber = "";
    private String streetName = "";
    private String locality = "";
    private String city = "";
    /**
     * Latitude and longitude are text. Nothing here parses them or checks their range, so a value
     * such as "abc" is stored as readily as a number.
     */
    private String latitude = "";
    private String longitude = "";

    public String getShipmentName() {
        return shipmentName;
    }

    public void setShipmentName(String shipmentName) {
        this.shipmentName = shipmentName;
    }

    public String getShipmentContact() {
        return shipmentContact;
    }

    public void setShipmentContact(String shipmentContact) {
        this.shipmentContact = shipmentContact;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public String getDoorNumber() {
        return doorNumber;
    }

    public void setDoorNumber(String doorNumber) {
        this.doorNumber = doorNumber;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
