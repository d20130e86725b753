package dispatch;

/**
 * Stand-in: the result of a font request: code 0 with the value, or an error code.
 */
public class ResultEvent {
    public int code;
    public Object value;
}
