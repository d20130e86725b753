/*
 * Parcelable holder of three token strings (id, owner, expiry) that can be passed between Android
 * components through a Parcel.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Card token returned by an authorization; only carried back to the caller.
 */
public class Token implements Parcelable {

    private String tokenId;
    private String ownerId;
    private String expireOn;

    public Token() {
    }

    /**
     * Reads in the exact order writeToParcel writes (id, owner, expiry); changing one order
     * without the other swaps the fields.
     */
    protected Token(Parcel in) {
        tokenId = in.readString();
        ownerId = in.readString();
        expireOn = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tokenId);
        dest.writeString(ownerId);
        dest.writeString(expireOn);
    }

    /**
     * Lets Android rebuild a Token, or an array of them, from a Parcel.
     */
    public static final Creator<Token> CREATOR = new Creator<Token>() {
        @Override
        public Token createFromParcel(Parcel in) {
            return new Token(in);
        }

        @Override
        public Token[] newArray(int size) {
            return new Token[size];
        }
    };
}
