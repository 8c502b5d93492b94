package analytics;

/**
 * What an event changed or how it went, sent as its "PP Type" property.
 */
public enum AnalyticsEvent2 implements UpdateType {
    ASSIGNMENT("Assignment"),
    CARD_ATTACHMENT_ADDED("Card attachment added"),
    CARD_ATTACHMENT_REMOVED("Card attachment removed"),
    CARD_DESCRIPTION("Card description"),
    CARD_DUE_DATE("Card due date"),
    DOCUMENT("Document"),
    DOCUMENT_DESCRIPTION("Document description"),
    FAILURE("Failure"),
    ISSUE("Issue"),
    ISSUE_ANALYSIS("Issue analysis"),
    ISSUE_PRIORITY("Issue priority"),
    PLANLET_ACTIVITY("Planlet activity"),
    PLANLET_ATTACHMENT_ADDED("Planlet attachment added"),
    PLANLET_CATEGORY("Planlet category"),
    PLANLET_COMMENT("Planlet comment"),
    PLANLET_DESCRIPTION("Planlet description"),
    PLANLET_DONE("Planlet done"),
    PLANLET_GROUP("Planlet group"),
    PLANLET_NAME("Planlet name"),
    PLANLET_PROJECT_STEP("Planlet project step"),
    PLANLET_RANGE("Planlet range"),
    RESPONSE_DESCRIPTION("Response description"),
    STATUS("Status"),
    SUCCESS("Success"),
    TEXT_AND_ATTACHMENT("Text and attachment"),
    TEXT_AND_MENTION("Text and mention"),
    TEXT_AND_MENTION_AND_ATTACHMENT("Text and mention and attachment"),
    TEXT_ONLY("Text only"),
    TYPE("Type"),
    UNKNOWN_URL("Unknown url"),
    URL_OPENED_BOARD("Url opened board"),
    URL_OPENED_CARD("Url opened card"),
    URL_OPENED_CONVERSATION("Url opened conversation"),
    URL_OPENED_PLANLET("Url opened planlet");


    private final String label;


    AnalyticsEvent2(String label) {
        this.label = label;
    }


    @Override
    public String getLabel() {
        return label;
    }
}
