/*
 * Lists sites, drives, folders and files in a RecyclerView for the cloud pickers. Each row's view
 * type is its ItemType ordinal. SITE, DRIVE and FOLDER rows get a holder that reports
 * onFolderClicked, and FILE rows report onFileClicked. onBindViewHolder stores the item as the row
 * view's tag, and the click handler reads that tag, so a click always refers to the item currently
 * bound to the recycled row.
 */
package com.telrirex.octopi.uiglobal.pick_attachments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.utils.DocumentUtils;

import app.support.RelativeDateFormatter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BrowseFilesAdapter extends RecyclerView.Adapter<BrowseFilesAdapter.ItemViewHolder> {

    public static class BrowseFileItem {

        /**
         * Package-private factory that sets every field. Items cannot be built any other way
         * outside the package.
         */
        static BrowseFileItem create(ItemType type, String id, String name, String mimeType, long modifiedTime) {
            BrowseFileItem fileItem = new BrowseFileItem();
            fileItem.type = type;
            fileItem.id = id;
            fileItem.name = name;
            fileItem.mimeType = mimeType;
            fileItem.modifiedTime = modifiedTime;
            return fileItem;
        }

        private ItemType type;
        private String id;
        private String name;
        private String mimeType;
        private long modifiedTime;

        /**
         * If the types differ, the result is -1 when this is a FOLDER and 1 otherwise. If they
         * match, names are compared ignoring case. So a FOLDER versus a FILE gives -1, and "b"
         * versus "A", both files, gives 1.
         */
        public int compareTo(BrowseFileItem other) {
            if (type != other.type) {
                return type == ItemType.FOLDER ? -1 : 1;
            }
            return name.compareToIgnoreCase(other.name);
        }

        /**
         * SITE gets a site icon, and FOLDER and DRIVE share the folder icon. Other types are
         * looked up by extension. If the name has none, for example "report", the extension is
         * derived from the MIME type when one is present.
         */
        int getIconResId() {
            switch (type) {
                case SITE:
                    return R.drawable.ic_web_site_24dp;
                case FOLDER:
                case DRIVE: {
                    return R.drawable.img_ic_folder_24dp;
                }
                default: {
                    String extension = DocumentUtils.getExtension(name);
                    if (extension == null && mimeType != null) {
                        extension = DocumentUtils.getExtensionForMimeType(mimeType);
                    }
                    return DocumentUtils.getIconResId(extension);
                }
            }
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ItemType getType() {
            return type;
        }
    }

    /**
     * Ordinals double as RecyclerView view types, so onCreateViewHolder and getItemViewType must
     * both go through this enum.
     */
    enum ItemType {
        SITE, DRIVE, FOLDER, FILE
    }

    interface BrowseFilesListener {
        void onFileClicked(BrowseFileItem fileItem);
        void onFolderClicked(BrowseFileItem fileItem);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageView iconView;
        private final TextView nameView;
        private final TextView dateView;

        /**
         * The folder flag is fixed at creation. Holders are reused only within the same view type,
         * so the flag always matches the bound item.
         */
        ItemViewHolder(View itemView, boolean folder) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.file_icon);
            this.nameView = itemView.findViewById(R.id.file_name);
            this.dateView = itemView.findViewById(R.id.modified_view);

            View.OnClickListener clickListener = (v) -> onItemClick(folder, v);
            itemView.setOnClickListener(clickListener);
        }

        private void onItemClick(boolean folder, View v) {
            if (folder) {
                listener.onFolderClicked((BrowseFileItem) v.getTag());
            } else {
                listener.onFileClicked((BrowseFileItem) v.getTag());
            }
        }
    }

    private List<BrowseFileItem> items = new ArrayList<>();
    private final BrowseFilesListener listener;

    BrowseFilesAdapter(BrowseFilesListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Turns the view type back into the enum. All rows share one layout, and only the folder
        // flag passed to the holder differs.
        ItemType itemType = ItemType.values()[viewType];
        switch (itemType) {
            case SITE:
            case DRIVE:
            case FOLDER:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.browse_files_item, parent, false), true);
            case FILE:
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.browse_files_item, parent, false), false);
            default:
                throw new IllegalStateException("BrowseFilesAdapter: type of item could not be determined: " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        BrowseFileItem item = items.get(position);
        holder.nameView.setText(item.name);
        holder.iconView.setImageResource(item.getIconResId());
        // A modifiedTime of 0 means there is no date, so the date line is hidden. Otherwise it
        // shows the time relative to now.
        holder.dateView.setVisibility(item.modifiedTime != 0 ? View.VISIBLE : View.GONE);
        holder.dateView.setText(PPApplication.getApp().getString(R.string.edited, new RelativeDateFormatter().formatRelativeToNow(new DateTime(item.modifiedTime))));
        holder.itemView.setTag(item);
    }

    /**
     * Replaces the list reference without copying it, and redraws every row.
     */
    void setItems(List<BrowseFileItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item type's ordinal, which onCreateViewHolder maps back to an ItemType.
        return items.get(position).type.ordinal();
    }
}
