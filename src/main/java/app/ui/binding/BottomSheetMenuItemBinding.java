package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * View binding for {@code bottom_sheet_details_menu_item.xml}: the icon and text of one menu item.
 */
public final class BottomSheetMenuItemBinding {
    private final LinearLayout rootView;

    public final ImageView menuItemImage;
    public final TextView menuItemText;

    private BottomSheetMenuItemBinding(LinearLayout rootView, ImageView menuItemImage, TextView menuItemText) {
        this.rootView = rootView;
        this.menuItemImage = menuItemImage;
        this.menuItemText = menuItemText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomSheetMenuItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.menu_item_image;
            ImageView menuItemImage = ViewFinder.findView(rootView, id);
            if (menuItemImage == null) {
                break missingId;
            }
            id = R.id.menu_item_text;
            TextView menuItemText = ViewFinder.findView(rootView, id);
            if (menuItemText == null) {
                break missingId;
            }
            return new BottomSheetMenuItemBinding((LinearLayout) rootView, menuItemImage, menuItemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
