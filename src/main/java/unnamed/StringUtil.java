package unnamed;

/**
 * String joins used by the screens.
 */
public final class StringUtil {
    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String join(String a, String separator, String b) {
        return a + separator + b;
    }
}
