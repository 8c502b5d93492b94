package analytics;

/**
 * How an action ended, sent as its event's "PP Type" property.
 */
public enum AnalyticsEventAction implements UpdateType {
    FAILURE("Failure"),
    SUCCESS("Success");


    private final String label;


    AnalyticsEventAction(String label) {
        this.label = label;
    }


    @Override
    public String getLabel() {
        return label;
    }
}
