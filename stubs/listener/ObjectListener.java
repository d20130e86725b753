package listener;

import error.ErrorResponse;

/**
 * Stand-in (networking library): told the parsed answer or the error.
 */
public interface ObjectListener<T> {
    void onResponse(T response);

    void onError(ErrorResponse error);
}
