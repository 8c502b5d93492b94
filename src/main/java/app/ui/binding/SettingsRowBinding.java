/*
 * Binds the settings_row layout, rooted at a ConstraintLayout, to typed fields for its title,
 * subtitle and value texts, three images, a switch with its container, and three nested rows. Each
 * of the toggleRow, iconRow and footerRow views is wrapped in its own binding class
 * (IssueDetailsRowBinding, PinKeyboardBinding, PinDotsBinding) right after being found, so their
 * children are reached through those bindings. bind checks all children in declared order and
 * throws a NullPointerException naming the first missing id. The one-argument inflate delegates to
 * the three-argument form with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telrirex.octopi.R;

import viewutil.ViewFinder;

/**
 * This class holds a {@link View} with its required child views bound to fields.
 */
public final class SettingsRowBinding {
    /**
     * Returned by getRoot; bind casts the root to ConstraintLayout, so another root type fails
     * with a ClassCastException.
     */
    private final ConstraintLayout rootView;

    /**
     * A nested binding, not the toggleRow view itself; iconRow and footerRow follow the same
     * pattern.
     */
    public final IssueDetailsRowBinding toggleRow;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconImage;

    public final LinearLayout switchContainer;

    public final SwitchCompat switchView;

    public final ImageView arrowImage;

    public final ImageView badgeImage;

    public final PinKeyboardBinding iconRow;

    public final PinDotsBinding footerRow;

    public final TextView valueText;

    private SettingsRowBinding(ConstraintLayout rootView, IssueDetailsRowBinding toggleRow, TextView titleText,
                               TextView subtitleText, ImageView iconImage, LinearLayout switchContainer,
                               SwitchCompat switchView, ImageView arrowImage, ImageView badgeImage,
                               PinKeyboardBinding iconRow, PinDotsBinding footerRow, TextView valueText) {
        this.rootView = rootView;
        this.toggleRow = toggleRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.switchContainer = switchContainer;
        this.switchView = switchView;
        this.arrowImage = arrowImage;
        this.badgeImage = badgeImage;
        this.iconRow = iconRow;
        this.footerRow = footerRow;
        this.valueText = valueText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Create a SettingsRowBinding from inflated view without any initial layout parameters
     */
    public static SettingsRowBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the row is inflated without parent layout params and left
        // unattached.
        return inflate(inflater, null, false);
    }

    /**
     * Create a SettingsRowBinding from inflated view with {@link ViewGroup} parent
     */
    public static SettingsRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the row's own root rather than the parent;
        // attaching, when asked, happens afterwards with addView.
        View root = inflater.inflate(R.layout.settings_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind passed View to SettingsRowBinding by finding each child view and bind to a field
     */
    public static SettingsRowBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Each id is stored before its lookup, so a break leaves id naming the first missing view
        // and skips every later lookup, nested rows included.
        missingId:
        {
            id = R.id.toggleRow;
            View _toggleRow = ViewFinder.findView(rootView, id);
            if (_toggleRow == null) {
                break missingId;
            }
            // The nested bind runs as soon as the toggle row is found, so its own lookups happen
            // before titleText is checked here.
            IssueDetailsRowBinding toggleRow = IssueDetailsRowBinding.bind(_toggleRow);

            id = R.id.titleText;
            TextView titleText = ViewFinder.findView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewFinder.findView(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewFinder.findView(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.switchContainer;
            LinearLayout switchContainer = ViewFinder.findView(rootView, id);
            if (switchContainer == null) {
                break missingId;
            }

            id = R.id.switchView;
            SwitchCompat switchView = ViewFinder.findView(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.arrowImage;
            ImageView arrowImage = ViewFinder.findView(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.badgeImage;
            ImageView badgeImage = ViewFinder.findView(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.iconRow;
            View _iconRow = ViewFinder.findView(rootView, id);
            if (_iconRow == null) {
                break missingId;
            }
            // Built only after the iconRow view is confirmed present, and before footerRow is
            // looked up.
            PinKeyboardBinding iconRow = PinKeyboardBinding.bind(_iconRow);

            id = R.id.footerRow;
            View _footerRow = ViewFinder.findView(rootView, id);
            if (_footerRow == null) {
                break missingId;
            }
            PinDotsBinding footerRow = PinDotsBinding.bind(_footerRow);

            id = R.id.valueText;
            TextView valueText = ViewFinder.findView(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeeded, so no field of the returned binding
            // is null.
            return new SettingsRowBinding((ConstraintLayout) rootView, toggleRow, titleText, subtitleText, iconImage,
                    switchContainer, switchView, arrowImage, badgeImage, iconRow, footerRow, valueText);
        }
        // Converts the numeric id into its resource name for the message; e.g. a missing footerRow
        // reports the name of R.id.footerRow.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
