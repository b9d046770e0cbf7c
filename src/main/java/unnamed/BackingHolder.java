package unnamed;

/**
 * An item of a paged list (e.g. a month) with the text its header shows.
 */
public class BackingHolder {
    public final String text;

    public BackingHolder(String text) {
        this.text = text;
    }

    /**
     * Returns the header text as given; subclasses may change what is shown.
     */
    public String displayText() {
        return text;
    }
}
