package events;

/** Posted on the EventBus when the plan tool's search text changes. */
public class PlanletSearchQueryEvent {
  public final String query;

  public PlanletSearchQueryEvent(String query) { this.query = query; }
}
