/*
 * Carries an authorization result between Android components as a Parcelable: a header, an order,
 * a token and a string map. CREATOR calls the Parcel constructor, which must read the fields in
 * exactly the order writeToParcel writes them. That order is the header as a Serializable, then
 * the order and token as Parcelables, then the map as a count followed by key/value pairs.
 * Changing either side alone shifts every later read.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import lib.visanet.com.pe.visanetlib.data.model.Header;
import lib.visanet.com.pe.visanetlib.data.model.Order;
import lib.visanet.com.pe.visanetlib.data.model.Token;

public class AuthorizationResponse implements Parcelable {
    private Header header;

    private Order order;

    private Token token;

    /**
     * Must not be null when writeToParcel runs, because its size is read without a check, so
     * setDataMap(null) would make writing fail.
     */
    private Map<String, String> dataMap = new HashMap<>();

    public AuthorizationResponse(Parcel in) {
        header = (Header) in.readSerializable();
        order = in.readParcelable(Order.class.getClassLoader());
        token = in.readParcelable(Token.class.getClassLoader());

        // The count comes first so the loop knows how many pairs follow; for example, the map
        // {"a":"1"} arrives as 1, "a", "1".
        int dataSize = in.readInt();
        dataMap = new HashMap<>(dataSize);
        for (int index = 0; index < dataSize; index++) {
            String key = in.readString();
            String value = in.readString();
            // If a key repeats in the parcel, the last value read for it is the one kept.
            dataMap.put(key, value);
        }
    }

    /**
     * Android finds this static field by its name when it rebuilds instances from a Parcel.
     */
    public static final Creator<AuthorizationResponse> CREATOR = new Creator<AuthorizationResponse>() {
        @Override
        public AuthorizationResponse createFromParcel(Parcel in) {
            return new AuthorizationResponse(in);
        }

        @Override
        public AuthorizationResponse[] newArray(int size) {
            return new AuthorizationResponse[size];
        }
    };

    /**
     * Leaves every field null but the map, which starts empty as writeToParcel needs it set.
     */
    public AuthorizationResponse() {
    }

    public Map<String, String> getDataMap() {
        return dataMap;
    }

    public Header getHeader() {
        return header;
    }

    public Order getOrder() {
        return order;
    }

    public Token getToken() {
        return token;
    }

    public void setDataMap(Map<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setToken(Token token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        // Zero means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(header);
        dest.writeParcelable(order, flags);
        dest.writeParcelable(token, flags);

        dest.writeInt(dataMap.size());
        for (Map.Entry<String, String> value : dataMap.entrySet()) {
            dest.writeString(value.getKey());
            dest.writeString(value.getValue());
        }
    }
}
