/*
 * Describes the result of a bin lookup: the bin string, a hasInstallments flag and a list of
 * integers, each stored as given.
 */
package lib.visanet.com.pe.visanetlib.data.model.response;

import java.util.List;

public class QueryBinResponse {

    private String binNumber;
    /**
     * Set apart from installments, and nothing here ties the flag to what the list holds; it stays
     * false until set.
     */
    private boolean hasInstallments;
    private List<Integer> installments;

    public String getBinNumber() {
        return binNumber;
    }

    public List<Integer> getInstallments() {
        return installments;
    }

    public boolean isHasInstallments() {
        return hasInstallments;
    }

    public void setBinNumber(String binNumber) {
        this.binNumber = binNumber;
    }

    public void setHasInstallments(boolean hasInstallments) {
        this.hasInstallments = hasInstallments;
    }

    public void setInstallments(List<Integer> installments) {
        this.installments = installments;
    }

    @Override
    public String toString() {
        // Prints the list through List.toString, for example [3, 6], or prints null when the list
        // was never set.
        return "QueryBinResponse{" +
                "binNumber='" + binNumber + '\'' +
                ", hasInstallments=" + hasInstallments +
                ", installments=" + installments +
                '}';
    }
}
