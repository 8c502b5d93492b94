package events;

/** Posted on the EventBus when the planlet list scrolls by dy pixels. */
public class PlanletListScrolledEvent {
  public final int dy;

  public PlanletListScrolledEvent(int dy) { this.dy = dy; }
}
