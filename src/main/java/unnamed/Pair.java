/*
 * Immutable two-value tuple with value equality on both slots. Serializing it fails unless both
 * values are serializable.
 */
package unnamed;

import java.io.Serializable;

public final class Pair implements Serializable {

  public final Object first;
  public final Object second;

  public Pair(Object first, Object second) {
    this.first = first;
    this.second = second;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Pair)) {
      return false;
    }
    Pair pair = (Pair) obj;
    return CommonUtils.areEqual(this.first, pair.first) && CommonUtils.areEqual(this.second, pair.second);
  }

  public int hashCode() {
    Object first = this.first;
    int secondHash = 0;
    // The hash is 31 * hash(first) + hash(second), with null counting as 0. For example, a first
    // hash of 2 and a second hash of 5 give 67.
    int firstHash = (first == null ? 0 : first.hashCode()) * 31;
    Object second = this.second;
    if (second != null) {
      secondHash = second.hashCode();
    }
    return firstHash + secondHash;
  }

  public String toString() {
    return "(" + this.first + ", " + this.second + ")";
  }

}
