/*
 * Holds the data of one line item as a mutable bean of twenty-one String fields: product
 * identification, quantity and amounts, passenger details, and a group of Hedge, risk and category
 * values. Each field is set and read through a plain accessor with no parsing or validation, so
 * unset fields are null. Instances are collected in the items list of CyberSource.
 */
package lib.visanet.com.pe.visanetlib.data.model;

/**
 * Has no toString, equals or hashCode, so instances compare by identity and print in the default
 * Object form.
 */
public class CyberSourceItem {

    /**
     * Category and risk values are kept as text exactly as given.
     */
    private String giftCategory;
    private String productRisk;
    /**
     * The Hedge fields are opaque Strings here; nothing in this class limits which values they may
     * take.
     */
    private String hostHedge;
    private String nonsensicalHedge;
    private String obscenitiesHedge;
    /**
     * Passenger fields are held per item, so each line item can carry its own passenger,
     * independent of every other item.
     */
    private String passengerEmail;
    private String passengerFirstName;
    private String passengerID;
    private String passengerLastName;
    private String passengerPhone;
    private String passengerStatus;
    private String passengerType;
    private String productName;
    private String productCode;
    private String productSKU;
    /**
     * Quantity, unitPrice and totalAmount are all Strings and are never compared. An item with
     * quantity "2" and unitPrice "10.00" keeps whatever totalAmount the caller sets, so the caller
     * must keep the three consistent and choose the number format.
     */
    private String quantity;
    private String unitPrice;
    private String totalAmount;
    private String velocityHedge;
    private String timeHedge;
    private String phoneHedge;

    public String getGiftCategory() {
        return giftCategory;
    }

    public String getHostHedge() {
        return hostHedge;
    }

    public String getNonsensicalHedge() {
        return nonsensicalHedge;
    }

    public String getObscenitiesHedge() {
        return obscenitiesHedge;
    }

    public String getPassengerEmail() {
        return passengerEmail;
    }

    public String getPassengerFirstName() {
        return passengerFirstName;
    }

    public String getPassengerID() {
        return passengerID;
    }

    public String getPassengerLastName() {
        return passengerLastName;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public String getPassengerStatus() {
        return passengerStatus;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public String getPhoneHedge() {
        return phoneHedge;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductRisk() {
        return productRisk;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTimeHedge() {
        return timeHedge;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getVelocityHedge() {
        return velocityHedge;
    }

    public void setGiftCategory(String giftCategory) {
        this.giftCategory = giftCategory;
    }

    public void setHostHedge(String hostHedge) {
        this.hostHedge = hostHedge;
    }

    public void setNonsensicalHedge(String nonsensicalHedge) {
        this.nonsensicalHedge = nonsensicalHedge;
    }

    public void setObscenitiesHedge(String obscenitiesHedge) {
        this.obscenitiesHedge = obscenitiesHedge;
    }

    public void setPassengerEmail(String passengerEmail) {
        this.passengerEmail = passengerEmail;
    }

    public void setPassengerFirstName(String passengerFirstName) {
        this.passengerFirstName = passengerFirstName;
    }

    public void setPassengerID(String passengerID) {
        this.passengerID = passengerID;
    }

    public void setPassengerLastName(String passengerLastName) {
        this.passengerLastName = passengerLastName;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public void setPassengerStatus(String passengerStatus) {
        this.passengerStatus = passengerStatus;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public void setPhoneHedge(String phoneHedge) {
        this.phoneHedge = phoneHedge;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductRisk(String productRisk) {
        this.productRisk = productRisk;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    /**
     * Accepts any text, including an empty or non-numeric value, because nothing is converted on
     * the way in.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setTimeHedge(String timeHedge) {
        this.timeHedge = timeHedge;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setVelocityHedge(String velocityHedge) {
        this.velocityHedge = velocityHedge;
    }
}
