/*
 * Extends EntryMap with its own HashMap for lookups: get reads only this map, while remove deletes
 * from both the parent and this map.
 */
package unnamed;

import java.util.HashMap;

public final class MappedObjectStore extends EntryMap {

  public final HashMap map=new HashMap();

  @Override
  public final MapEntry get(Object key) {
    return (MapEntry) map.get(key);
  }

  @Override
  public final Object remove(Object key) {
    Object result=super.remove(key);
    map.remove(key);
    return result;
  }
}
