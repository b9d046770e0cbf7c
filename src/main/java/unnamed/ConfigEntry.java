/*
 * Plain holder of four mutable string fields with no methods; every field starts null.
 */
package unnamed;

public final class ConfigEntry {
    public String primary;
    public String secondary;
    public String tertiary;
    public String quaternary;
}
