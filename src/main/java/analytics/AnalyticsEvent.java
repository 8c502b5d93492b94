/*
 * Catalogue of analytics events, each carrying the label that becomes the Mixpanel event name.
 * Every method starts a fresh Analytics.EventBuilderImpl from that label, so nothing is shared
 * between calls. The enum mirrors only six builder methods (withSource, withInfo, withTarget,
 * withType, withTypeText, withMimeType); other properties need newEvent() first, e.g.
 * newEvent().withValue(v).track(). Sending goes through Analytics.getInstance, so Analytics.init
 * must have run.
 */
package analytics;

public enum AnalyticsEvent {
    // Application
    APPLICATION_OPENED("Application opened"),
    /**
     * Labels, not constant names, are what reach Mixpanel. Renaming a constant keeps existing
     * event data, while editing a label files later events under a new name.
     */
    APPLICATION_SEND_FEEDBACK("Application send feedback"),
    APPLICATION_FIRST_TIME_OPENED("Application first time open"),
    APPLICATION_FIRST_TIME_OPEN_SIGN_UP_LOGIN_SIGN_UP_LATER("Application first time open sign up/login/sign up later"),
    APPLICATION_RATING_SET("Application rating set"),
    APPLICATION_RATING_CANCELLED("Application rating cancelled"),
    APPLICATION_RATING_FEEDBACK("Application rating feedback"),
    APPLICATION_RATING_GOOGLE_PLAY("Application rating google play"),
    APPLICATION_APP_LOCK_SETUP("App lock setup"),
    APPLICATION_APP_LOCK_UNLOCK("App lock unlock"),

    // Errors
    GLOBAL_ERROR("Global error"),
    DATABASE_ERROR("Database error"),

    // Offline mode
    OFFLINE_ENABLED("Offline enabled"),
    /**
     * The label omits the word offline, so these events appear as "Upload failed".
     */
    OFFLINE_UPLOAD_FAILED("Upload failed"),

    // Search
    SEARCH("Search"),

    // Time reports
    TIME_REPORT_CREATED("Time report created"),
    TIME_REPORT_DELETE("Time report deleted"),
    TIME_REPORT_HISTORY_TOGGLED("Time report history toggled"),

    // URL opened
    URL_OPENED("URL opened"),

    // Push notifications
    PUSH_NOTIFICATION_UNKNOWN("Push notification unknown"),
    /**
     * Push labels are shortened, e.g. PUSH_NOTIFICATION_RECEIVED is recorded as "Push received".
     */
    PUSH_NOTIFICATION_RECEIVED("Push received"),
    PUSH_NOTIFICATION_OPENED("Push opened"),
    PUSH_NOTIFICATION_DISMISSED("Push dismissed"),
    DAILY_TASKS_NOTIFICATION("Daily task notification"),

    // First time experience
    SIGN_UP_BUTTON_CLICKED("Sign up button clicked"),
    SIGN_UP_PRO_TRIAL("Sign up Pro Trial"),
    SIGN_UP_CONFIRMED("Sign up confirmed"),
    SIGN_UP_PROJECT_CREATED("Sign up project created"),
    SIGN_UP_VIEW_OPENED("Sign up view opened"),
    LOG_IN_BUTTON_CLICKED("Log in button clicked"),
    LOG_IN_VIEW_OPENED("Log in view opened"),
    LOG_IN_CHOICE_VIEW_OPENED("Log in / sign up / later view opened"),
    LOG_IN("Log in"),
    LOG_IN_FORGOT_PASSWORD_SENT("Log in forgot password sent"),
    LOG_IN_RESEND_VERIFICATION_MAIL("Resend verification mail"),
    LOG_OUT("Log out"),
    PASSWORD_RESET_LINK_INTERCEPT("Reset password link intercepted"),
    PASSWORD_SUCCESSFULLY_RESET("Password successfully reset"),
    /**
     * Recorded as "Expired password successfully updated", which keeps it distinct from
     * PASSWORD_SUCCESSFULLY_RESET.
     */
    PASSWORD_SUCCESSFULLY_UPDATED("Expired password successfully updated"),
    OAUTH_START("Start oauth"),
    OAUTH_CALLBACK_RESULT("Oauth callback result"),
    ONBOARDING_SWIPED_TO_SLIDE("Onboarding swiped to slide"),
    GET_STARTED_DIALOG_OPENED("Get started dialog opened"),
    GET_STARTED_STEP_COMPLETED("Get started step completed"),
    GET_STARTED_STEP_CLICKED("Get started step clicked"),
    GET_STARTED_COMPLETED("Get started completed"),

    // Navigation
    NAVIGATED_TO_FEATURE("Navigated to feature"),

    // Inbox
    NOTIFICATION_LIST_SET_ALL_AS_READ("Notification list set all as read"),
    NOTIFICATION_LIST_ITEM_TAPPED("Notification list item tapped"),
    NOTIFICATION_SET_REMINDER("Notification set reminder"),
    NOTIFICATION_TOGGLE_FAVORITE("Notification toggle favorite"),
    NOTIFICATION_TOGGLE_READ("Notification toggle read"),
    NOTIFICATION_REMOVE("Notification remove"),

    // Overview
    OVERVIEW_SORTED("Overview sorted"),
    OVERVIEW_NO_TASKS("Overview no tasks"),
    OVERVIEW_SWIPE_TO_DONE("Overview swipe to done"),
    OVERVIEW_SWIPE_TO_DONE_UNDO("Overview swipe to done undo"),
    OVERVIEW_TASK_PRIORITIZED("Overview task prioritized"),
    OVERVIEW_ADD_FAB_EXPANDED("Overview add fab expanded"),
    OVERVIEW_CREATE_TASK_DIALOG_OPENED("Overview create task dialog opened"),

    // Private tasks
    PRIVATE_TASK_CREATED("Private task created"),
    PRIVATE_TASK_OPENED("Private task opened"),
    PRIVATE_TASK_UPDATED("Private task updated"),
    PRIVATE_TASK_DELETED("Private task deleted"),
    PRIVATE_TASK_CONVERTED_TO_CARD("Private task converted to card"),

    // Board
    BOARD_OPENED("Board opened"),
    BOARD_VISIBILITY_SET("Board visibility set"),
    BOARD_CREATED("Board created"),
    BOARD_UPDATED("Board updated"),
    BOARD_DELETED("Board deleted"),
    BOARD_LIST_VISIBILITY_SET("Board list visibility set"),
    BOARD_COLUMN_CREATED("Board column created"),
    BOARD_COLUMN_DELETED("Board column deleted"),
    BOARD_MODE_TOGGLE("Board mode toggle"),

    // Cards
    CARD_CREATED("Card created"),
    CARD_DELETED("Card deleted"),
    CARD_OPENED("Card opened"),
    CARD_UPDATED("Card updated"),
    CARD_MOVED("Card moved"),
    CARD_SET_TO_DONE("Card set to done"),
    CARD_ATTACHMENT_ADDED("Card attachment added"),
    CARD_ATTACHMENT_OPENED("Card attachment opened"),
    CARD_COMMENTED("Card commented"),
    CARD_HISTORY_TOGGLED("Card history toggled"),

    // Checklist items
    CHECKLIST_ITEM_CREATED("Checklist item created"),
    CHECKLIST_ITEM_DELETED("Checklist item deleted"),
    CHECKLIST_ITEM_RENAMED("Checklist item renamed"),
    CHECKLIST_ITEM_MOVED("Checklist item moved"),
    CHECKLIST_ITEM_STATUS_CHANGED("Checklist item status changed"),

    // Plan tool
    PLAN_TOOL_TAB_SELECTED("Plan focus tab selected"),
    PLAN_GANTT_FULLSCREEN_OPENED("Plan gantt fullscreen opened"),
    PLAN_GANTT_PAN_TO_TODAY("Plan gantt pan to today"),
    PLAN_GANTT_COLLAPSE_EXPAND("Plan gantt collapse/expand"),
    PLAN_GANT_ZOOM("Plan gantt zoom"),
    PLANLET_OPENED("Planlet opened"),
    PLANLET_COMMENTED("Planlet commented"),
    PLANLET_UPDATED("Planlet updated"),
    PLANLET_CARDS_DIALOG_OPENED("Planlet cards dialog opened"),
    PLANLET_DEPENDENCIES_DIALOG_OPENED("Planlet dependencies dialog opened"),
    PLANLET_CREATED("Planlet created"),
    PLANLET_MOVED("Planlet moved"),
    PLANLET_DELETED("Planlet deleted"),
    PLANLET_CONVERTED("Planlet converted"),
    PLANLET_MOVE_DIALOG_OPENED("Move planlet dialog opened"),
    /**
     * Recorded as "Activity dates dialog opened", without the word planlet.
     */
    PLANLET_DATES_DIALOG_OPENED("Activity dates dialog opened"),
    PLANLET_ATTACHMENT_ADDED("Planlet attachment added"),

    // Members
    MEMBER_INVITE_VIEW_OPENED("Member invite view opened"),
    MEMBER_INVITED("Member invited"),
    MEMBER_DETAILS_VIEW_OPENED("Member details view opened"),
    MEMBER_DETAILS_ACTION("Member details action"),

    // Conversation
    CONVERSATION_POST_OPENED("Conversation post opened"),
    CONVERSATION_CREATED("Conversation created"),
    CONVERSATION_COMMENTED("Conversation commented"),
    CONVERSATION_LIKED("Conversation liked"),
    CONVERSATION_DELETED("Conversation deleted"),

    // Documents
    DOCUMENT_LIST_OPENED("Document list opened"),
    DOCUMENT_DETAILS_OPENED("Document details opened"),
    DOCUMENT_DOWNLOADED("Document downloaded"),
    DOCUMENT_UPLOADED("Document uploaded"),
    DOCUMENT_REPLACED("Document replaced"),
    DOCUMENT_FOLDER_CREATED("Document folder created"),
    DOCUMENT_VIEW_ACTION("Document view action"),
    DOCUMENT_COMMENTED("Document commented"),

    // Document Reviews
    DOCUMENT_REVIEW_OPENED("Document review opened"),
    DOCUMENT_REVIEW_FINISHED("Document review finished"),
    DOCUMENT_REVIEW_COMMENTED("Document review commented"),
    DOCUMENT_REVIEW_CREATED("Document review created"),
    /**
     * Sits under document reviews but is labelled simply "Document updated".
     * Analytics.notificationTypeLabel and pushTypeLabel return the same text for document update
     * types, so this string can appear both as an event name and as a property value.
     */
    DOCUMENT_UPDATED("Document updated"),

    // Meetings
    SCHEDULED_MEETING_CREATED("Scheduled meeting created"),
    SCHEDULED_MEETING_UPDATED("Scheduled meeting updated"),
    SCHEDULED_MEETING_STARTED("Scheduled meeting started"),
    SCHEDULED_MEETING_JOINED("Scheduled meeting joined"),
    SCHEDULED_MEETING_COMMENTED("Scheduled meeting commented"),

    // Issues
    ISSUE_CREATED("Issue created"),
    ISSUE_OPENED("Issue opened"),
    ISSUE_COMMENTED("Issue commented"),
    ISSUE_UPDATED("Issue updated"),
    ISSUE_DELETED("Issue deleted"),

    // Risks
    RISK_CREATED("Risk created"),
    RISK_OPENED("Risk opened"),
    RISK_COMMENTED("Risk commented"),
    RISK_UPDATED("Risk updated"),
    RISK_DELETED("Risk deleted"),

    // Workspaces
    WORKSPACE_OPENED("Workspace opened"),
    WORKSPACE_OVERDUE_CARDS_OPENED("Workspace overdue cards opened"),
    WORKSPACE_STATUS_UPDATED("Workspace status updated"),

    // Workload
    WORKLOAD_OPENED("Workload opened"),
    WORKLOAD_UPDATED("Workload updated"),

    // Widget
    WIDGET_ASSIGNMENT_CLICKED("Widget assignment clicked"),
    WIDGET_ADD_BUTTON_CLICKED("Widget add button clicked"),

    // Sharing
    SHARE("share"),
    SHARE_TO("shared to app"),

    ADD_ATTACHMENT("Add attachment"),
    CUSTOM_FIELD_UPDATE("custom field update");


    /**
     * Fixed per constant and passed unchanged as the event name to every builder created below.
     */
    private final String label;

    AnalyticsEvent(String label) {
        this.label = label;
    }


    /**
     * Starts a builder with no properties. Use it for properties the enum has no shortcut for,
     * then end with track, send or log.
     */
    public EventBuilder newEvent() {
        return new Analytics.EventBuilderImpl(label);
    }


    /**
     * Same as newEvent().withSource(...); a null source gives a builder with no "PP From"
     * property.
     */
    public EventBuilder withSource(EventSource eventSource) {
        return new Analytics.EventBuilderImpl(label).withSource(eventSource);
    }


    public EventBuilder withInfo(String eventInfo) {
        return new Analytics.EventBuilderImpl(label).withInfo(eventInfo);
    }


    public EventBuilder withTarget(EventTarget eventTarget) {
        return new Analytics.EventBuilderImpl(label).withTarget(eventTarget);
    }


    /**
     * withType and withTypeText both write "PP Type", so one event carries at most one of them.
     */
    public EventBuilder withType(UpdateType eventType) {
        return new Analytics.EventBuilderImpl(label).withType(eventType);
    }


    public EventBuilder withTypeText(String typeText) {
        return new Analytics.EventBuilderImpl(label).withTypeText(typeText);
    }


    /**
     * Sends at once with no properties, so the event data is null. The event is dropped when
     * tracking is off, and the call throws if Analytics.init has not run.
     */
    public void track() {
        new Analytics.EventBuilderImpl(label).track();
    }


    /** Same as track(). */
    public void send() {
        track();
    }


    /**
     * Sets "PP Mime type"; further properties can be chained on the returned builder before track.
     */
    public EventBuilder withMimeType(String mimeType) {
        return new Analytics.EventBuilderImpl(label).withMimeType(mimeType);
    }
}
