package lib.visanet.com.pe.visanetlib.data.config;

/**
 * Error of a gateway call: the HTTP status with the server's body, or 404 with the network detail.
 */
public class VisaNetError {
    private final int code;
    private final String message;

    public VisaNetError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The code is either an HTTP status or 404 for a network failure. 404 alone cannot tell the
     * two apart; the message shows which.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "VisaNetError{code=" + code + ", message=" + message + "}";
    }
}
