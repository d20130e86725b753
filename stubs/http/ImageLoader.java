package http;

/**
 * Stand-in (networking library): its image loader singleton and cache size.
 */
public class ImageLoader {
    public static ImageLoader instance;
    public static int maxSize = 40;
}
