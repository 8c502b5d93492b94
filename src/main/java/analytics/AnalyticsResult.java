package analytics;

/**
 * How an attempt ended, sent as its event's "PP Type" property.
 */
public enum AnalyticsResult implements UpdateType {
    FAILURE("Failure"),
    SUCCESS("Success");


    private final String label;


    AnalyticsResult(String label) {
        this.label = label;
    }


    @Override
    public String getLabel() {
        return label;
    }
}
