/*
 * Single-method action that runs one router API request and returns a List, letting reflection and
 * Mikrotik API exceptions propagate.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import me.legrange.mikrotik.MikrotikApiException;

public interface ApiCall {
    List run() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException, MikrotikApiException;
}
