package error;

/**
 * Stand-in (networking library): a failed request: the HTTP status and body, or code 0 with what
 * went wrong in detail.
 */
public class ErrorResponse {
    public final int code;
    public final String body;
    public final String detail;

    public ErrorResponse(int code, String body, String detail) {
        this.code = code;
        this.body = body;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "ErrorResponse{code=" + code + ", body=" + body + ", detail=" + detail + "}";
    }
}
