package unnamed;

/** The one model class of Dispatcher's factory role (library shell). */
public class SharedModel extends BaseModel {
}
