package analytics;

/**
 * What an event is about, sent as its "PP Type" property.
 */
public enum EventType implements UpdateType {
    ASSIGNMENT("Assignment"),
    CARD("Card"),
    CARD_ACTIVITY("Card activity"),
    CARD_ASSIGNEE("Card assignee"),
    CARD_ATTACHMENT_ADDED("Card attachment added"),
    CARD_ATTACHMENT_REMOVED("Card attachment removed"),
    CARD_COMMENT("Card comment"),
    CARD_DESCRIPTION("Card description"),
    CARD_DUE_DATE("Card due date"),
    CARD_ESTIMATE("Card estimate"),
    CARD_HISTORY_HIDE("Card history hide"),
    CARD_HISTORY_SHOW("Card history show"),
    CARD_LABEL("Card label"),
    CARD_POINTS("Card points"),
    CARD_START_DATE("Card start date"),
    CARD_TITLE("Card title"),
    CONVERSATION_COMMENT("Conversation comment"),
    CONVERSATION_POST("Conversation post"),
    DOCUMENT("Document"),
    DOCUMENT_DESCRIPTION("Document description"),
    DOCUMENT_REVIEW_WORKFLOW("Document review workflow"),
    FAILURE("Failure"),
    GLOBAL_ERROR_REQUEST_FAILED("Global error request failed"),
    INVITE_MEMBER("Invite member"),
    ISSUE("Issue"),
    ISSUE_ANALYSIS("Issue analysis"),
    ISSUE_PRIORITY("Issue priority"),
    LIMIT_REACHED("Limit reached"),
    MEMBER_REINVITE("Member reinvite"),
    MEMBER_REMOVE("Member remove"),
    NOTIFICATION_GROUP_NOTIFICATION("Notification"),
    OVERVIEW_TASK_TYPE_PRIVATE("Overview task type private"),
    PLANLET_ACTIVITY("Planlet activity"),
    PLANLET_ATTACHMENT_ADDED("Planlet attachment added"),
    PLANLET_ATTACHMENT_REMOVED("Planlet attachment removed"),
    PLANLET_CATEGORY("Planlet category"),
    PLANLET_COMMENT("Planlet comment"),
    PLANLET_DESCRIPTION("Planlet description"),
    PLANLET_DONE("Planlet done"),
    PLANLET_GROUP("Planlet group"),
    PLANLET_NAME("Planlet name"),
    PLANLET_PROJECT_STEP("Planlet project step"),
    PLANLET_RANGE("Planlet range"),
    PRIVATE_TASK_DESCRIPTION("Private task description"),
    PRIVATE_TASK_DONE("Private task done"),
    PRIVATE_TASK_DUE_DATE("Private task due date"),
    PRIVATE_TASK_TITLE("Private task title"),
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


    EventType(String label) {
        this.label = label;
    }


    @Override
    public String getLabel() {
        return label;
    }
}
