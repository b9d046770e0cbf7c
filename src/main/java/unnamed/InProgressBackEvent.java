/*
 * Back gesture state that holds the latest in-progress event. Equality, hash and text all derive
 * from that one event.
 */
package unnamed;

public final class InProgressBackEvent extends BackGestureState {
  public final BackGestureEvent latestEvent;

  public InProgressBackEvent(BackGestureEvent latestEvent) {
    super(0);
    // Throws NullPointerException on a null event, so latestEvent is never null and hashCode needs
    // no null check.
    latestEvent.getClass();
    this.latestEvent = latestEvent;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || InProgressBackEvent.class != obj.getClass()) {
      return false;
    }
    InProgressBackEvent other = (InProgressBackEvent) obj;
    return CommonUtils.areEqual(this.latestEvent, other.latestEvent);
  }

  @Override
  public int hashCode() {
    return this.latestEvent.hashCode() - 31;
  }

  @Override
  public String toString() {
    // The direction part of the text is always -1, whatever the event holds.
    return "InProgress(latestEvent="
        + this.latestEvent
        + ", direction=-1)";
  }

}
