package unnamed;

/** One entry of Dispatcher's factory role: the model class it makes (library shell). */
public class ModelInitializer {
    /**
     * Null until assigned; it names the class this entry makes.
     */
    public Class modelClass;
}
