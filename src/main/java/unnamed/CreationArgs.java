package unnamed;

/** Extras handed to Dispatcher's factory role (library shell). */
public class CreationArgs {
}
