/*
 * Backs an Android list of ListItem rows using three row layouts. When no recycled view is given,
 * getView picks the layout from the item's view type and stores a ViewHolder of the row's child
 * views as the view's tag. It then binds the label on every row, plus the avatar image for type 1
 * or the tint and detail colour for type 2.
 */
package app.member;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;

import java.util.List;

public class MemberListAdapter extends BaseAdapter {
    /**
     * getView casts this to Activity to get a LayoutInflater, so the adapter must be built with an
     * Activity context.
     */
    private final Context context;
    private final List<ListItem> items;

    /**
     * Child views are looked up once per inflated row; detail is set only for colour rows and
     * stays null on the others.
     */
    static class ViewHolder {
        ImageView icon;
        TextView label;
        TextView detail;
    }

    public MemberListAdapter(final Context context, final List<ListItem> items) {
        this.context = context;
        this.items = items;
    }

    public View inflateHeaderRow(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.row_header, parent, false);
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.icon = (ImageView) view.findViewById(R.id.headerIcon);
        viewHolder.label = (TextView) view.findViewById(R.id.headerLabel);
        view.setTag(viewHolder);
        return view;
    }

    public View inflateAvatarRow(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.row_assigned, parent, false);
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.icon = (ImageView) view.findViewById(R.id.assignedAvatar);
        viewHolder.label = (TextView) view.findViewById(R.id.assignedName);
        view.setTag(viewHolder);
        return view;
    }

    public View inflateColorRow(LayoutInflater inflater, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.row_item_with_icon, parent, false);
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.icon = (ImageView) view.findViewById(R.id.rowIcon);
        viewHolder.label = (TextView) view.findViewById(R.id.rowLabel);
        viewHolder.detail = (TextView) view.findViewById(R.id.rowDetail);
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        // Three types, 0 to 2, match ListItem's factories. The list then recycles a view only into
        // a position of the same type, which keeps each holder's layout in step with its item.
        return 3;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public ListItem getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return (long) i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ListItem item = getItem(position);
        // A recycled view already carries its holder tag, so only a new view is inflated and
        // tagged.
        if(view == null) {
            LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            switch (item.getViewType()) {
                case 0: // Header
                    view = inflateHeaderRow(inflater, parent);
                    break;
                case 1: // Avatar
                    view = inflateAvatarRow(inflater, parent);
                    break;
                case 2: // Color
                    view = inflateColorRow(inflater, parent);
                    break;
                default:
                    throw new IllegalStateException("Type of member unknown");
            }
        }

        final ViewHolder holder = (ViewHolder) view.getTag();

        holder.label.setText(item.getText());

        // Header rows need no binding beyond the label.
        switch(item.getViewType()) {
            case 1: // Avatar
                PPApplication.getStore().loadImage(item.getImageUrl(), holder.icon);
                break;
            case 2: // Color
                holder.icon.setBackgroundTintList(ColorStateList.valueOf(item.getColor()));
                holder.detail.setTextColor(item.getColor());
                break;
        }

        return view;
    }
}
