/*
 * Settable-only holder of the same six customer fields, plus a toString that prints all of them.
 */
package lib.visanet.com.pe.visanetlib.data.model;

public class Customer {

    /**
     * With no getters, these values leave the object only through toString or reflective access.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String phoneNumber;
    private String documentType;
    private String documentNumber;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    @Override
    public String toString() {
        // Each field is printed as stored, in declaration order, with null for any field never
        // set.
        return "Customer{" +
                "firstName=" + firstName +
                ", lastName=" + lastName +
                ", email=" + email +
                ", phoneNumber=" + phoneNumber +
                ", documentType=" + documentType +
                ", documentNumber=" + documentNumber +
                "}";
    }
}
