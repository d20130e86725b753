package data;

/**
 * Stand-in: the callback of a font request, told the value or the error code.
 */
public interface DatosCallback {
    void onRetrieved(Object value);

    void onFailed(int code);
}
