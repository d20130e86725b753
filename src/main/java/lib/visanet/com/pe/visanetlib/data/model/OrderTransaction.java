/*
 * Plain mutable holder for the fields of a payment transaction request: purchase number, product,
 * amount, currency, external id, installment count, billing address and a token id. It has no
 * parcel or serialization support, only getters, setters and a debug toString.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class OrderTransaction {

    private String purchaseNumber;
    private String productId;
    /**
     * A boxed Double, so the amount can be left null, unlike installment below.
     */
    private Double amount;
    private String currency;
    private String externalTransactionId;
    /**
     * Primitive int, so it is 0 until set.
     */
    private int installment;
    private Address billingAddress;
    private String tokenId;

    public Double getAmount() {
        return amount;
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

    public String getTokenId() {
        return tokenId;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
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

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    /**
     * Leaves out externalTransactionId and tokenId. billingAddress is printed through its own
     * toString, or as "null" when absent.
     */
    @Override
    public String toString() {
        return "OrderTransaction{" +
                "purchaseNumber='" + purchaseNumber + '\'' +
                ", productId='" + productId + '\'' +
                ", amount=" + amount +
                ", currency='" + currency + '\'' +
                ", installment=" + installment +
                ", billingAddress=" + billingAddress +
                '}';
    }
}
