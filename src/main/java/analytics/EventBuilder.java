package analytics;

/**
 * Fluent builder for one analytics event. Each with method returns the builder, so calls can be
 * chained and ended with track().
 */
public interface EventBuilder {

    void track();


    EventBuilder withType(EventType eventType);


    EventBuilder withTarget(EventTarget eventTarget);


    EventBuilder withSourceText(String eventSourceText);


    EventBuilder withInfo(String eventInfo);


    EventBuilder withTargetText(String eventTargetText);


    EventBuilder withTypeText(String eventTypeText);


    EventBuilder withSource(EventSource eventSource);

}
