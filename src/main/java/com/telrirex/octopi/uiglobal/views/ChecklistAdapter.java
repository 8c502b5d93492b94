package com.telrirex.octopi.uiglobal.views;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.telrirex.octopi.R;
import com.telrirex.octopi.data.ChecklistItem;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.List;

/**
 * The rows of a ChecklistView: each item with its done box, its editable title and a remove
 * button. A row is dragged by a long press; an item's id hash is its stable id.
 */
public class ChecklistAdapter extends DragItemAdapter<ChecklistItem, ChecklistAdapter.ItemViewHolder> {

    /** What the user did to one row. */
    public interface ItemActionCallback {
        void onDoneChanged(ChecklistItem item, boolean done);

        void onRemove(ChecklistItem item);
    }

    private final ItemActionCallback callback;
    private int tintColor;

    public ChecklistAdapter(List<ChecklistItem> items, ItemActionCallback callback) {
        this.callback = callback;
        setItemList(items);
        setHasStableIds(true);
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

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.checklist_item_row, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ChecklistItem item = mItemList.get(position);
        holder.item = item;
        holder.doneBox.setOnCheckedChangeListener(null);
        holder.doneBox.setChecked(item.getDone());
        if (tintColor != 0) {
            holder.doneBox.setButtonTintList(ColorStateList.valueOf(tintColor));
        }
        holder.doneBox.setOnCheckedChangeListener((button, checked) -> {
            if (holder.item != null && checked != holder.item.getDone()) {
                callback.onDoneChanged(holder.item, checked);
            }
        });
        if (!holder.titleField.hasFocus()) {
            holder.titleField.setText(item.getTitle());
        }
    }

    public class ItemViewHolder extends DragItemAdapter.ViewHolder {
        public final EditText titleField;
        final CheckBox doneBox;
        ChecklistItem item;

        ItemViewHolder(View itemView) {
            super(itemView, R.id.checklist_item_title, true);
            titleField = itemView.findViewById(R.id.checklist_item_title);
            doneBox = itemView.findViewById(R.id.checklist_item_done);
            itemView.findViewById(R.id.checklist_item_remove).setOnClickListener(v -> {
                if (item != null) {
                    callback.onRemove(item);
                }
            });
        }
    }
}
