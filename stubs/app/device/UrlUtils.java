package app.device;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;

/**
 * Stand-in for the device-profiling SDK the payment library embeds (not served by any registry): text helpers.
 */
public class UrlUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean hasText(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return hasText(text);
    }

    /** length random characters from [0-9a-z]. */
    public static String randomId(int length) throws InterruptedException {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < length; i++) {
            if (Thread.interrupted()) {
                throw new InterruptedException();
            }
            id.append(Character.forDigit(RANDOM.nextInt(36), 36));
        }
        return id.toString();
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
