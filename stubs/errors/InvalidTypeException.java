package errors;

/**
 * Stand-in: the JSON library's error for a type it cannot construct.
 */
public class InvalidTypeException extends RuntimeException {
    public InvalidTypeException(String message) {
        super(message);
    }
}
