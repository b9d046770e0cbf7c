package unnamed;

/**
 * What a ResultListener receives (AppCompatRegistrar ignores it).
 */
public final class ResultData {
}
