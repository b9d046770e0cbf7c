/*
 * Declares an abstract subtype of CompatBase that adds no members of its own.
 */
package unnamed;

public abstract class AbstractBase extends CompatBase {}
