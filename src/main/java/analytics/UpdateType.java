package analytics;

/**
 * A value sent as an event's "PP Type" property: each type enum implements it.
 */
public interface UpdateType {

    String getLabel();
}
