package shared;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.telrirex.octopi.data.AccessibleGroupOrUser;

import java.util.List;

/**
 * The users and groups a message may mention, as the drop-down of the message field; each row shows
 * the name, which is also what the field filters them by.
 */
public class MentionAdapter extends ArrayAdapter<AccessibleGroupOrUser> {
    public MentionAdapter(Context context, int layout, List<AccessibleGroupOrUser> items) {
        super(context, layout, items);
    }
}
