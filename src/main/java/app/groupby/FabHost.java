package app.groupby;

/** A parent screen whose floating action button its child lists show and hide. */
public interface FabHost {
    void updateFab(boolean show, boolean animateVisible, boolean animateVisibleWhenShown);
}
