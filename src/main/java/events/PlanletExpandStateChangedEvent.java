package events;

/** Posted on the EventBus when a planlet of the list is expanded or collapsed. */
public class PlanletExpandStateChangedEvent {
}
