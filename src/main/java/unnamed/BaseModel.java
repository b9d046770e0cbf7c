package unnamed;

/** View model made by Dispatcher's factory role (library shell). */
public class BaseModel {
}
