package com.telrirex.octopi.uiglobal.views;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.widget.CompoundButtonCompat;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.ChecklistItem;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.List;

/**
 * The rows of a {@link ChecklistView}: a handle to drag the item to another place, its done box,
 * its title (edited through the view's inline toolbar) and a button that removes it. Rows are
 * keyed by the hash of the item id.
 */
public class ChecklistAdapter extends DragItemAdapter<ChecklistItem, ChecklistAdapter.ItemViewHolder> {

    public interface ItemActionCallback {
        void onDoneChanged(ChecklistItem item, boolean done);

        void onRemove(ChecklistItem item);
    }

    private final ItemActionCallback callback;
    private int tintColor = PPApplication.getAppColor(R.color.lead);

    public ChecklistAdapter(List<ChecklistItem> items, ItemActionCallback callback) {
        this.callback = callback;
        setItemList(items);
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        notifyDataSetChanged();
    }

    public int getTintColor() {
        return tintColor;
    }

    @Override
    public long getUniqueItemId(int position) {
        return mItemList.get(position).getId().hashCode();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.checklist_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ChecklistItem item = mItemList.get(position);
        holder.doneBox.setOnCheckedChangeListener(null);
        holder.doneBox.setChecked(item.getDone());
        CompoundButtonCompat.setButtonTintList(holder.doneBox, ColorStateList.valueOf(tintColor));
        holder.doneBox.setOnCheckedChangeListener((button, checked) -> callback.onDoneChanged(item, checked));
        holder.titleField.setText(item.getTitle());
        holder.removeButton.setOnClickListener(v -> callback.onRemove(item));
    }

    public static class ItemViewHolder extends DragItemAdapter.ViewHolder {
        public final CheckBox doneBox;
        public final EditText titleField;
        final View removeButton;

        ItemViewHolder(View itemView) {
            super(itemView, R.id.checklist_item_handle, false);
            doneBox = itemView.findViewById(R.id.checklist_item_done);
            titleField = itemView.findViewById(R.id.checklist_item_title);
            removeButton = itemView.findViewById(R.id.checklist_item_remove);
        }
    }
}
