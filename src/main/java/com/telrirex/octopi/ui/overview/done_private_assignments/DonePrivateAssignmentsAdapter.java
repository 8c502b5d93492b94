/*
 * Renders done private assignments as title rows and turns row taps into callbacks. The list
 * passed in is kept by reference, so its owner changes it in place and then notifies the adapter.
 * Stable ids come from assignment ids, which lets each view holder tell which assignment its
 * delete button acts on. Pressing that button sends an UpdatePrivateAssignmentDone upload for the
 * row's id and, once it succeeds, starts an AssignmentsFetch with caching turned off.
 */
package com.telrirex.octopi.ui.overview.done_private_assignments;

import app.sync.fetch.AssignmentsFetch;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.PrivateAssignment;
import com.telrirex.octopi.sync.CachedFetchTask;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.sync.uploads.UpdatePrivateAssignmentDone;

import java.util.List;

public class DonePrivateAssignmentsAdapter extends RecyclerView.Adapter<DonePrivateAssignmentsAdapter.AssignmentViewHolder> {
    private final List<PrivateAssignment> assignments;
    private final AssignmentClickListener clickListener;

    DonePrivateAssignmentsAdapter(List<PrivateAssignment> sheets, AssignmentClickListener clickListener) {
        // Stable ids have to be enabled before the adapter is attached, and they make
        // ViewHolder.getItemId return the assignment id that markDone sends.
        setHasStableIds(true);
        this.assignments = sheets;
        this.clickListener = clickListener;
    }

    @Override
    public AssignmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_done_private_assignment, parent, false);
        return new AssignmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AssignmentViewHolder holder, int position) {
        PrivateAssignment assignment = assignments.get(position);
        holder.titleView.setText(assignment.getTitle());
        // The tag carries the bound assignment, so the click handler reads the row's current item
        // rather than a captured position.
        holder.itemView.setTag(assignment);
    }

    @Override
    public int getItemCount() {
        return assignments.size();
    }

    @Override
    public long getItemId(int position) {
        return assignments.get(position).getId();
    }

    class AssignmentViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;

        AssignmentViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.assignment_title);
            view.findViewById(R.id.delete_button).setOnClickListener(v -> onDeleteClick(v));
            titleView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            // The row layout is forced left-to-right, while the title text follows the locale's
            // direction.
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            view.setOnClickListener(v -> onItemClick(view, v));
        }

        private void onDeleteClick(View view) {
            markDone();
        }

        private void onItemClick(View itemView, View view) {
            // With a null listener, row taps do nothing.
            if (clickListener == null) {
                return;
            }
            clickListener.onAssignmentClick((PrivateAssignment) itemView.getTag());
        }

        void markDone() {
            // getItemId is the stable id of the bound assignment, so the upload acts on whichever
            // row this holder shows at the time of the tap.
            final UpdatePrivateAssignmentDone upload = UpdatePrivateAssignmentDone.Companion.newInstance(getItemId(), false);
            upload.setSyncListener(new SyncListener.UploadListener() {
                @Override
                public void onUploadDone(SyncUpload upload) {
                    // The refresh fetch runs only after a successful upload, and a failed upload
                    // leaves the list as it is.
                    if (upload.isSuccess()) {
                        CachedFetchTask fetch = new AssignmentsFetch();
                        fetch.setCacheEnabled(false);
                        SyncManager.getInstance().startFetch(fetch);
                    }
                }
            });
            SyncManager.getInstance().startUpload(upload);
        }
    }

    public interface AssignmentClickListener {
        void onAssignmentClick(PrivateAssignment assignment);
    }
}
