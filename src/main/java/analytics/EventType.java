package analytics;

/**
 * What an event is about, sent as its "PP Type" property.
 */
public enum EventType implements UpdateType {
    CARD("Card"),
    CARD_ACTIVITY("Card activity"),
    CARD_COMMENT("Card comment"),
    CARD_DESCRIPTION("Card description"),
    CARD_DUE_DATE("Card due date"),
    CARD_LABEL("Card label"),
    CARD_POINTS("Card points"),
    CARD_START_DATE("Card start date"),
    CARD_TITLE("Card title"),
    CONVERSATION_COMMENT("Conversation comment"),
    CONVERSATION_POST("Conversation post"),
    DOCUMENT_DESCRIPTION("Document description"),
    FAILURE("Failure"),
    INVITE_MEMBER("Invite member"),
    NOTIFICATION_GROUP_NOTIFICATION("Notification"),
    PRIVATE_TASK_DESCRIPTION("Private task description"),
    PRIVATE_TASK_DONE("Private task done"),
    PRIVATE_TASK_DUE_DATE("Private task due date"),
    PRIVATE_TASK_TITLE("Private task title"),
    SUCCESS("Success");


    private final String label;


    EventType(String label) {
        this.label = label;
    }


    @Override
    public String getLabel() {
        return label;
    }
}
