package unnamed;

/**
 * Joins two strings through the given builder.
 */
public final class StringBuilderHelper {
    /**
     * Appends to sb, so text already in the builder stays in front of the result.
     */
    public static String append(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
