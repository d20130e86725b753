/*
 * Plain holder for recurring-charge settings: a charge amount and a maximum amount, frequency and
 * type strings, and beneficiary id and names. Only getters and setters are defined.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class Recurrence {

    /**
     * Primitive double, so an unset amount reads 0.0 and cannot be told apart from an explicit
     * zero. The same holds for maxAmount.
     */
    private double amount;
    private String beneficiaryId;
    private double maxAmount;
    private String frequency;
    private String type;
    private String beneficiaryFirstName;
    private String beneficiaryLastName;

    public double getAmount() {
        return amount;
    }

    public String getBeneficiaryFirstName() {
        return beneficiaryFirstName;
    }

    public String getBeneficiaryId() {
        return beneficiaryId;
    }

    public String getBeneficiaryLastName() {
        return beneficiaryLastName;
    }

    public String getFrequency() {
        return frequency;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public String getType() {
        return type;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBeneficiaryFirstName(String beneficiaryFirstName) {
        this.beneficiaryFirstName = beneficiaryFirstName;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setBeneficiaryLastName(String beneficiaryLastName) {
        this.beneficiaryLastName = beneficiaryLastName;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
