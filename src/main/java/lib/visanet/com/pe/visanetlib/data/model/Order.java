/*
 * Describes a purchase order: the request side (session, purchase number, product, amount,
 * currency) plus the authorization result fields and two optional addresses. It can cross Android
 * component boundaries as a Parcelable and also declares Serializable. The Parcel constructor
 * reads fields in the same sequence writeToParcel writes them. The Double fields go through
 * writeValue/readValue, so null amounts survive. The addresses are nested Parcelables that may be
 * null. installment is a primitive and always has a value, 0 unless set.
 */
package lib.visanet.com.pe.visanetlib.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Order implements Parcelable, Serializable {

    private String sessionId;
    private String purchaseNumber;
    private String productId;
    /**
     * Uses a boxed Double so "no amount" (null) differs from 0.0; the parcel code keeps that
     * difference.
     */
    private Double amount;
    private String currency;
    private String externalTransactionId;
    private Double authorizedAmount;
    private String authorizationCode;
    private String traceNumber;
    private String transactionDate;
    private String transactionId;
    /**
     * Primitive int, so it reads 0 until set and cannot be null.
     */
    private int installment;
    private Address billingAddress;
    private Address shippingAddress;

    /**
     * Each read must match the position of the matching write in writeToParcel. Reordering either
     * side alone corrupts every field that follows.
     */
    public Order(Parcel in) {
        sessionId = in.readString();
        purchaseNumber = in.readString();
        productId = in.readString();
        // readValue first reads the type tag that writeValue stored. A null amount comes back as
        // null rather than throwing, and a present one comes back as a Double.
        amount = (Double) in.readValue(Double.class.getClassLoader());
        currency = in.readString();
        externalTransactionId = in.readString();
        authorizedAmount = (Double) in.readValue(Double.class.getClassLoader());
        authorizationCode = in.readString();
        traceNumber = in.readString();
        transactionDate = in.readString();
        transactionId = in.readString();
        installment = in.readInt();
        // readParcelable reads the class name stored by writeParcelable and resolves it with
        // Address's class loader. A null written address is read back as null.
        billingAddress = in.readParcelable(Address.class.getClassLoader());
        shippingAddress = in.readParcelable(Address.class.getClassLoader());
    }

    /**
     * Android's factory for rebuilding Order objects and arrays; single objects go through the
     * Parcel constructor.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel in) {
            return new Order(in);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };

    /**
     * Creates an empty order with all references null and installment 0, to be filled through the
     * setters.
     */
    public Order() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Double getAmount() {
        return amount;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public Double getAuthorizedAmount() {
        return authorizedAmount;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExternalTransactionId() {
        return externalTransactionId;
    }

    public int getInstallment() {
        return installment;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }

    public String getTraceNumber() {
        return traceNumber;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setAuthorizationCode(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public void setAuthorizedAmount(Double authorizedAmount) {
        this.authorizedAmount = authorizedAmount;
    }

    public void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExternalTransactionId(String externalTransactionId) {
        this.externalTransactionId = externalTransactionId;
    }

    public void setInstallment(int installment) {
        this.installment = installment;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShippingAddress(Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setTraceNumber(String traceNumber) {
        this.traceNumber = traceNumber;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here defines the parcel layout that the Parcel constructor reads back.
        parcel.writeString(sessionId);
        parcel.writeString(purchaseNumber);
        parcel.writeString(productId);
        // writeValue stores a type tag before the number, so a null amount is written safely and
        // read back as null.
        parcel.writeValue(amount);
        parcel.writeString(currency);
        parcel.writeString(externalTransactionId);
        parcel.writeValue(authorizedAmount);
        parcel.writeString(authorizationCode);
        parcel.writeString(traceNumber);
        parcel.writeString(transactionDate);
        parcel.writeString(transactionId);
        parcel.writeInt(installment);
        // Passes the caller's flags through to Address. A null address is written as a null
        // marker.
        parcel.writeParcelable(billingAddress, i);
        parcel.writeParcelable(shippingAddress, i);
    }
}
