package menus;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Comment;
import com.telrirex.octopi.data.Project;

/**
 * The long-press menu of a comment or post: copy its text, edit it (its writer only) and delete
 * it (its writer, or an admin or owner of its project).
 */
public final class CommentActions {

    /** Told which action was chosen for the comment. */
    public interface Callback {
        void onCopy(Comment comment);

        void onEdit(Comment comment);

        void onDelete(Comment comment);
    }

    private static final int COPY = 1;
    private static final int EDIT = 2;
    private static final int DELETE = 3;

    private CommentActions() { }

    public static void show(Comment comment, Project project, View anchor, Context context, Callback callback) {
        PopupMenu popup = new PopupMenu(context, anchor);
        Menu menu = popup.getMenu();
        menu.add(Menu.NONE, COPY, Menu.NONE, R.string.action_copy);
        if (comment.isCreator()) {
            menu.add(Menu.NONE, EDIT, Menu.NONE, R.string.edit);
        }
        if (comment.isCreator() || (project != null && project.isAdminOrOwner())) {
            menu.add(Menu.NONE, DELETE, Menu.NONE, R.string.delete);
        }
        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == COPY) {
                callback.onCopy(comment);
            } else if (id == EDIT) {
                callback.onEdit(comment);
            } else if (id == DELETE) {
                callback.onDelete(comment);
            }
            return true;
        });
        popup.show();
    }
}
