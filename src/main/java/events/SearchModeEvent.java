package events;

/** Posted on the EventBus when the plan tool's search stops (true) or starts (false). */
public class SearchModeEvent {
  public final boolean stopped;

  public SearchModeEvent(boolean stopped) { this.stopped = stopped; }
}
