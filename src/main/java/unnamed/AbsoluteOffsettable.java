package unnamed;

/**
 * A value that stays put however the offset moves.
 */
public interface AbsoluteOffsettable extends Offsettable {
}
