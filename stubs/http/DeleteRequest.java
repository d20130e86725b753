package http;

/**
 * Stand-in (networking library): a DELETE with a JSON body.
 */
public class DeleteRequest extends JsonRequest {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    String method() {
        return "DELETE";
    }
}
