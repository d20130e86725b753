package listener;

import error.ErrorResponse;

/**
 * Stand-in (networking library): told the answer as text or the error.
 */
public interface StringListener {
    void onResponse(String response);

    void onError(ErrorResponse error);
}
