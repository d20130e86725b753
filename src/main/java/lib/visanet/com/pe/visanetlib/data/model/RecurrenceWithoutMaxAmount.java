/*
 * Settable-only holder of a recurring charge: amount, beneficiary id and names, frequency and
 * type.
 */
package lib.visanet.com.pe.visanetlib.data.model;

/**
 * Recurrence sent when no maximum amount is set.
 */
public class RecurrenceWithoutMaxAmount {

    /**
     * Because it is a primitive, an unset amount reads as 0.0 rather than absent, while the String
     * fields stay null until set.
     */
    private double amount;
    private String beneficiaryId;
    private String frequency;
    private String type;
    private String beneficiaryFirstName;
    private String beneficiaryLastName;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBeneficiaryId(String beneficiaryId) {
        this.beneficiaryId = beneficiaryId;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBeneficiaryFirstName(String beneficiaryFirstName) {
        this.beneficiaryFirstName = beneficiaryFirstName;
    }

    public void setBeneficiaryLastName(String beneficiaryLastName) {
        this.beneficiaryLastName = beneficiaryLastName;
    }
}
