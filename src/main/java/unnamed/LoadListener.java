package unnamed;

/** Load-failure and model-factory roles of Dispatcher (library shell). */
public interface LoadListener {
    void onError();

    /**
     * Makes a model of modelClass using the given creation extras.
     */
    BaseModel create(Class modelClass, CreationArgs extras);
}
