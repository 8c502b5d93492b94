package analytics;

/**
 * Where an event leads, sent under the "PP To" property.
 */
public enum EventTarget {
    ANOTHER_BOARD("Another board"),
    ANOTHER_COLUMN("Another column"),
    BOARDS("Boards"),
    CONVERSATIONS("Conversations"),
    CONVERSATION_COMMENT("Conversation comment"),
    CONVERSATION_POST("Conversation post"),
    DOCUMENT("Document"),
    DOCUMENT_TITLE("Document title"),
    DOCUMENTS("Documents"),
    ISSUES("Issues"),
    LOGBOOK("Logbook"),
    MEETINGS("Meetings"),
    MEMBERS("Members"),
    NOTIFICATIONS("Notifications"),
    OVERVIEW("Overview"),
    PLAN("Plan"),
    PORTFOLIOS("Portfolios"),
    SEARCH("Search"),
    SETTINGS("Settings"),
    TEAMS("Teams"),
    TIME_REPORT("Time report"),
    WORKLOAD("Workload"),
    WORKSPACES("Workspaces");


    private final String label;


    EventTarget(String label) {
        this.label = label;
    }


    public String getLabel() {
        return label;
    }
}
