package navigation;

/**
 * Gets a screen's back press first; returning true consumes it.
 */
public interface BackPressHandler {
    boolean handleBackPress();
}
