/*
 * Predicates that choose which planlets a list shows: all, leaves only, name search, expanded WBS
 * nodes, and a parcelable date-range filter that can be saved and restored.
 */
package com.telrirex.octopi.ui.plan;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.telrirex.octopi.data.Planlet;
import com.telrirex.octopi.utils.WbsNodeExpandStateOracle;

import org.joda.time.DateTime;

import app.support.Predicate;

public class PlanletFilters {


  public static final Predicate<Planlet> LEAF_ONLY  = PlanletFilters::isLeaf   ;
  public static final Predicate<Planlet> ACCEPT_ALL = PlanletFilters::acceptAll;

  /**
   * A null or empty query returns ACCEPT_ALL. Otherwise matching is a case-insensitive substring
   * test, so "des" accepts "Design".
   */
  public static Predicate<Planlet> byName        (String searchQuery) { return TextUtils.isEmpty(searchQuery) ? ACCEPT_ALL : (planlet) -> nameContains(searchQuery, planlet); }
  public static Predicate<Planlet> byExpandState (WbsNodeExpandStateOracle oracle) { return (planlet) -> isExpanded(oracle, planlet); }

  /**
   * A planlet passes only when the oracle reports its WBS id as visible.
   */
  private static boolean isExpanded    (WbsNodeExpandStateOracle oracle, Planlet planlet) { return oracle.isVisible(planlet.getWbsId()); }
  private static boolean nameContains  (String searchQuery, Planlet planlet) { return planlet.getName().toLowerCase().contains(searchQuery.toLowerCase()); }
  private static boolean acceptAll     (Planlet planlet) { return true; }
  private static boolean isLeaf        (Planlet planlet) { return !planlet.isParent(); }

  public static class TimeFilter implements Predicate<Planlet>, Parcelable {

    private DateTime start;
    private DateTime end;
    public TimeFilter(DateTime start, DateTime end) {
      this.start=start;
      this.end=end;
    }

    @Override
    public boolean apply(Planlet planlet) {
      // Keeps planlets that overlap the range, and a null bound is open. With start 10 and end 20,
      // 5–9 is rejected, 12–25 is kept, and 20–30 is rejected because a start equal to the end
      // counts as after it.
      boolean endsBeforeStart = start != null && planlet.getEndDate().getTime() < start.getMillis();
      boolean startsAfterEnd = end != null && planlet.getStartDate().getTime() >= end.getMillis();
      return !(endsBeforeStart || startsAfterEnd);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // -1 marks a missing bound. The Parcel constructor below reads start and then end, in this
      // same order.
      dest.writeLong(start!=null ? start.getMillis() : -1);
      dest.writeLong(end!=null ? end.getMillis() : -1);
    }

    protected TimeFilter(Parcel in) {
      long i1 = in.readLong(); if(i1!=-1) this.start = new DateTime(i1);
      long i2 = in.readLong(); if(i2!=-1) this.end   = new DateTime(i2);
    }

    public static final Parcelable.Creator<TimeFilter> CREATOR = new Parcelable.Creator<TimeFilter>() {
      public TimeFilter createFromParcel(Parcel source)             { return new TimeFilter(source); }
      public TimeFilter[] newArray(int size)                        { return new TimeFilter[size]  ; }
    };

  }
}
