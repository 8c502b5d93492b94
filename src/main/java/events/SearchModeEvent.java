package events;

/** Posted on the EventBus when the plan list's plain mode stops as the search opens (true), or starts again as it closes (false). */
public class SearchModeEvent {
  public final boolean stopped;

  public SearchModeEvent(boolean stopped) { this.stopped = stopped; }
}
