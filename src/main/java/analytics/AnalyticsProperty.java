package analytics;

/**
 * Properties an event is about, sent as its "PP Type" property; a label may be a format.
 */
public enum AnalyticsProperty implements UpdateType {
    CARD("Card"),
    CARD_ASSIGNEE("Card assignee"),
    CARD_TITLE("Card title"),
    GLOBAL_ERROR_REQUEST_FAILED("Request failed %s"),
    OVERVIEW_TASK_TYPE_PRIVATE("Overview task type private");


    private final String label;


    AnalyticsProperty(String label) {
        this.label = label;
    }


    @Override
    public String getLabel() {
        return label;
    }

    /** The label, under the name the property callers read it by. */
    public String getPropertyName() {
        return label;
    }
}
