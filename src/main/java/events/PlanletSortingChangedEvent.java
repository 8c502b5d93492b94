package events;

import com.telrirex.octopi.AppPreferences;

/** Posted on the EventBus when the user picks another order for the planlet list. */
public class PlanletSortingChangedEvent {
  public final AppPreferences.PlanletListSorting sorting;

  public PlanletSortingChangedEvent(AppPreferences.PlanletListSorting sorting) { this.sorting = sorting; }
}
