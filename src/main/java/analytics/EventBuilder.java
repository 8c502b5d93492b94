/*
 * Fluent contract for one analytics event: each with method sets one named property and returns a
 * builder for chaining, and track, send or log ends the chain. Analytics.EventBuilderImpl
 * implements it and ignores null arguments.
 */
package analytics;

public interface EventBuilder {

    void track();


    /** Same as track(). */
    void send();


    /** Same as track(). */
    void log();


    EventBuilder withType(UpdateType eventType);


    EventBuilder withTarget(EventTarget eventTarget);


    EventBuilder withSourceText(String eventSourceText);


    EventBuilder withInfo(String eventInfo);


    EventBuilder withTargetText(String eventTargetText);


    EventBuilder withTypeText(String eventTypeText);


    EventBuilder withSource(EventSource eventSource);


    EventBuilder withValue(String value);


    EventBuilder withMimeType(String mimeType);


    EventBuilder withDetail(String detail);


    EventBuilder withMessage(String message);

}
