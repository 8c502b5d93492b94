/*
 * Shows a list of time report history entries that can be expanded and collapsed. setItems
 * rebuilds one child view per entry and remembers a listener that receives an entry's id on long
 * press. The toggle view flips historyHidden, and updateVisibility then shows or hides every row.
 * The inflated layout must contain R.id.list and R.id.toggle, which onFinishInflate looks up
 * before any other method uses them. The history starts collapsed, and both views disappear when
 * the list is empty.
 */
package com.telrirex.octopi.ui.timereports.report_time;

import ui.timereport.TimeReportHistoryItem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventType;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import java.util.List;

public class ReportTimeLayout extends LinearLayout {
    /**
     * Starts true, so the history is collapsed until the user taps the toggle.
     */
    private boolean historyHidden = true;

    public interface EntrySelectedListener {
        void onEntrySelected(long id);
    }

    private LinearLayout listLayout;
    private TextView toggleView;

    private List<TimeReportHistoryItem> items;
    private EntrySelectedListener listener;

    public ReportTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

private void onToggleClicked(View v) {
        // The event type is chosen from the state before the flip below.
        AnalyticsEvent.TIME_REPORT_HISTORY_TOGGLED.withType(historyHidden ? AnalyticsEventType.CARD_HISTORY_HIDE : AnalyticsEventType.CARD_HISTORY_SHOW).track();
        setHistoryHidden(!historyHidden);
    }

    private boolean onItemLongClick(TimeReportHistoryItem item, View view) {
        if (listener != null) {
            listener.onEntrySelected(item.getId());
        }

        // Returning false leaves the long click unconsumed, so default long-press handling still
        // runs.
        return false;
    }



    private View createItemView(TimeReportHistoryItem item) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The item is inflated against listLayout for its layout parameters but not attached;
        // setItems adds it.
        View view = inflater.inflate(R.layout.report_time_history_item, listLayout, false);

        TextView title = (TextView)view.findViewById(R.id.item_title);
        TextView subtitle = (TextView)view.findViewById(R.id.item_subtitle);
        ImageView imageView = (ImageView)view.findViewById(R.id.img);

        title.setText(item.getTitle());
        subtitle.setText(item.getSubtitle());
        PPApplication.getStore().loadImage(item.getImageUrl(), imageView);

        return view;
    }

    private void setHistoryHidden(boolean hide) {
        historyHidden = hide;

        updateVisibility();

        toggleView.setText(PPApplication.getApp().getString(hide ? R.string.time_report_history_show : R.string.time_report_history_hide));
        toggleView.setTextColor(PPApplication.getAppColor(hide ? R.color.accent : R.color.petaluma));
    }

    /**
     * Updates the visibility of view when items are added
     */
    public void updateVisibility() {
        // Before the first setItems there is nothing to update; this is also what happens during
        // onFinishInflate.
        if (items == null) {
            return;
        }

        for (int i=listLayout.getChildCount()-1; i > -1; i--) {
            View childView = listLayout.getChildAt(i);
            if (historyHidden) {
                childView.setVisibility(View.GONE);
            } else {
                childView.setVisibility(View.VISIBLE);
            }
        }

        // An empty list hides both the toggle and the list, whatever the hidden state is.
        toggleView.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
        listLayout.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the time report item to be shown to user
     * @param reportHistoryItems Items to be shown
     * @param callback Callback on entry selected
     */
    public void setItems(List<TimeReportHistoryItem> reportHistoryItems, EntrySelectedListener callback) {
        if (reportHistoryItems == null) {
            // A null list is ignored, and the previous items and listener are kept.
            return;
        }

        this.items = reportHistoryItems;
        this.listener = callback;
        // All rows are removed before rebuilding, so repeated calls replace the rows rather than
        // adding to them.
        listLayout.removeAllViewsInLayout();

        for (TimeReportHistoryItem item : reportHistoryItems) {
            View itemView = createItemView(item);
            listLayout.addView(itemView);

            itemView.setOnLongClickListener(v -> onItemLongClick(item, v));
            // Each row's tag holds its entry.
            itemView.setTag(item);
        }

        listLayout.invalidate();
        updateVisibility();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        listLayout = findViewById(R.id.list);

        toggleView = findViewById(R.id.toggle);
        toggleView.setOnClickListener(view -> onToggleClicked(view));

        // Applies the initial collapsed state to the toggle's text and colour; row visibility is
        // applied once items arrive.
        setHistoryHidden(historyHidden);
    }
}
