/*
 * Holds a text plus a subtitle and footer that default to empty; text starts as null.
 */
package unnamed;

public final class PortalText {
    public String text;
    public String subtitle = "";
    public String footer = "";
}
