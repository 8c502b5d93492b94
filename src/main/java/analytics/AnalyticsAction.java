package analytics;

/**
 * Which action the user took on a member's details, sent as its event's "PP Type" property.
 */
public enum AnalyticsAction implements UpdateType {
    MEMBER_CALL("Call"),
    MEMBER_TEXT("Text"),
    MEMBER_EMAIL("Email"),
    MEMBER_ADD_TO_CONTACTS("Add to contacts");


    private final String label;


    AnalyticsAction(String label) {
        this.label = label;
    }


    @Override
    public String getLabel() {
        return label;
    }
}
