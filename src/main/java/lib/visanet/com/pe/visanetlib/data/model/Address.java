/*
 * Holder of a city and a country that can travel in a Parcel or through Java serialization; each
 * setter only stores its value.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Billing or shipping address; the field names are the gateway's JSON keys.
 */
public class Address implements Parcelable, Serializable {

    private String city;
    private String country;

    public Address() {
    }

    /**
     * Reads city and then country, the same order writeToParcel writes them; changing one order
     * without the other would swap the fields.
     */
    protected Address(Parcel in) {
        city = in.readString();
        country = in.readString();
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(city);
        dest.writeString(country);
    }

    /**
     * Parcelable requires this public static CREATOR; it rebuilds an Address through the protected
     * Parcel constructor.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
