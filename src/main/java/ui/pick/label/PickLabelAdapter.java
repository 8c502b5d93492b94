/*
 * Adapts label items to ListView rows, reusing row views through a ViewHolder stored in each
 * view's tag. Each row is styled through LabelStyler and shows a check when its item is selected.
 * Taps on the row or its edit button go to the LabelActionListener, which PickLabelDialog
 * supplies.
 */
package ui.pick.label;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.ui.cards.pick_label.PickLabelItem;

import java.util.List;

public class PickLabelAdapter extends ArrayAdapter<PickLabelItem> {

    public interface LabelActionListener {
        void onSelect(PickLabelItem item);
        void onEdit(PickLabelItem item);
    }

    private final LabelActionListener listener;
    /**
     * The same list instance passed to ArrayAdapter, so in-place changes to items show after
     * notifyDataSetChanged.
     */
    private final List<PickLabelItem> labels;

    PickLabelAdapter(Context context, List<PickLabelItem> labels, LabelActionListener listener) {
        super(context, R.layout.pick_label_item, labels);
        this.labels = labels;
        this.listener = listener;
    }

    /**
     * Caches a row's child views so findViewById runs only when the row is first inflated.
     */
    class ViewHolder {
        TextView nameView;
        ImageView checkView;
        ImageView editView;
        LinearLayout container;
    }

    private void selectItem(int position, View v) {
        PickLabelItem item = labels.get(position);
        listener.onSelect(item);
    }

    private void editItem(int position, View v) {
        PickLabelItem item = labels.get(position);
        listener.onEdit(item);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Uses the application's inflater service rather than the adapter's context.
        LayoutInflater inflater = (LayoutInflater) PPApplication.getApp().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pick_label_item, parent, false);

            holder = new ViewHolder();
            holder.container = convertView.findViewById(R.id.container);
            holder.nameView = convertView.findViewById(R.id.name);
            holder.checkView = convertView.findViewById(R.id.check);
            holder.editView = convertView.findViewById(R.id.editButton);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PickLabelItem item = labels.get(position);
        LabelStyler.bindLabelText(holder.nameView, item);
        LabelStyler.applyLabelColor(holder.container, item.getColor());
        holder.checkView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        // Non-editable items hide the edit button. The -1 item uses INVISIBLE, which keeps the
        // button's space in the layout, while other items use GONE.
        holder.editView.setVisibility(item.isEditable() ? View.VISIBLE :
                item.getLabelId() == -1 ? View.INVISIBLE :
                        View.GONE);

        // Listeners are set on every bind because a recycled row would otherwise still carry the
        // position it was last bound to.
        holder.container.setOnClickListener(v -> selectItem(position, v));
        holder.editView.setOnClickListener(v -> editItem(position, v));

        return convertView;
    }
}
