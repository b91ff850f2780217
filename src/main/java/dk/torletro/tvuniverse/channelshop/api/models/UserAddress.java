/*
 * Stores a user's name and address as strings that Gson maps from the JSON keys given by
 * @SerializedName. Unlike the read-only shop models, every field here has a setter, so an instance
 * can be filled or edited in code as well as read from JSON. Renaming a Java field keeps the
 * mapping, but changing an annotation value changes the JSON key.
 */
package dk.torletro.tvuniverse.channelshop.api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Represents user address information.
 */
public class UserAddress implements Serializable {
    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    /**
     * Street, number, letter, floor and floor side are separate fields, so any display must join
     * them itself.
     */
    @Expose
    @SerializedName("street")
    private String street;

    @Expose
    @SerializedName("nameAddressId")
    private String nameAddressId;

    @Expose
    @SerializedName("houseLetter")
    private String houseLetter;

    /**
     * The JSON key is all lower case, streetnumber, unlike camel-case keys such as houseLetter,
     * and must match exactly.
     */
    @Expose
    @SerializedName("streetnumber")
    private String streetnumber;

    @Expose
    @SerializedName("floor")
    private String floor;

    /**
     * Also an all-lower-case key, floorside.
     */
    @Expose
    @SerializedName("floorside")
    private String floorside;

    @Expose
    @SerializedName("city")
    private String city;

    /**
     * Kept as a String, so the value is taken as text and not parsed as a number.
     */
    @Expose
    @SerializedName("zipCode")
    private String zipCode;

    private static final long serialVersionUID = 1500481787251226908L;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNameAddressId() {
        return nameAddressId;
    }

    public void setNameAddressId(String nameAddressId) {
        this.nameAddressId = nameAddressId;
    }

    public String getHouseLetter() {
        return houseLetter;
    }

    public void setHouseLetter(String houseLetter) {
        this.houseLetter = houseLetter;
    }

    public String getStreetnumber() {
        return streetnumber;
    }

    public void setStreetnumber(String streetnumber) {
        this.streetnumber = streetnumber;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getFloorside() {
        return floorside;
    }

    public void setFloorside(String floorside) {
        this.floorside = floorside;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }


}
