package analytics;

/**
 * The kind of an event, sent as its "PP Type" property.
 */
public enum AnalyticsEventType implements UpdateType {
    CARD_ESTIMATE("Card estimate"),
    CARD_HISTORY_HIDE("Card history hide"),
    CARD_HISTORY_SHOW("Card history show"),
    DOCUMENT_REVIEW_WORKFLOW("Document review workflow"),
    LIMIT_REACHED("Limit reached"),
    MEMBER_REINVITE("Member reinvite"),
    MEMBER_REMOVE("Member remove"),
    OVERVIEW_TASK_TYPE_PRIVATE("Overview task type private"),
    PLANLET_ATTACHMENT_ADDED("Planlet attachment added"),
    PLANLET_ATTACHMENT_REMOVED("Planlet attachment removed"),
    SUCCESS("Success");


    private final String label;


    AnalyticsEventType(String label) {
        this.label = label;
    }


    @Override
    public String getLabel() {
        return label;
    }
}
