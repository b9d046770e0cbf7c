package unnamed;

/**
 * Joins two values with a separator (the DNS line of the Internet screen).
 */
public final class HtmlJoiner {
    /**
     * Null arguments come out as the text "null".
     */
    public static String join(String a, String separator, String b) {
        return a + separator + b;
    }
}
