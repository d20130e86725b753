package http;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Stand-in (networking library): a POST whose body is an object sent as JSON.
 */
public class JsonRequest extends BasicRequest {
    private Object body;

    public JsonRequest(String url) {
        super(url);
    }

    public void setBody(Object body) {
        this.body = body;
    }

    @Override
    String method() {
        return "POST";
    }

    @Override
    RequestBody body() {
        return RequestBody.create(new Gson().toJson(body), MediaType.get("application/json; charset=utf-8"));
    }
}
