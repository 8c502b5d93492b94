package mention;

import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.telrirex.octopi.data.AccessibleGroupOrUser;

import java.util.List;

/** A drop-down under a message field that offers the users and groups to mention. */
public class MentionPopup {

    /** Told which user or group was picked from the drop-down. */
    public interface MentionListener {
        void onUserSelected(AccessibleGroupOrUser user);
    }

    private final ListPopupWindow popup;
    private final ArrayAdapter<AccessibleGroupOrUser> adapter;

    public MentionPopup(EditText anchor, MentionListener listener) {
        adapter = new ArrayAdapter<>(anchor.getContext(), android.R.layout.simple_dropdown_item_1line);
        popup = new ListPopupWindow(anchor.getContext());
        popup.setAnchorView(anchor);
        popup.setAdapter(adapter);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            AccessibleGroupOrUser user = adapter.getItem(position);
            popup.dismiss();
            listener.onUserSelected(user);
        });
    }

    /** Shows the given candidates, or closes the drop-down when there are none. */
    public void show(List<AccessibleGroupOrUser> candidates) {
        adapter.clear();
        adapter.addAll(candidates);
        if (candidates.isEmpty()) {
            popup.dismiss();
        } else {
            popup.show();
        }
    }

    public void dismiss() {
        popup.dismiss();
    }
}
