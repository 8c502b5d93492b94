/*
 * Bottom-sheet dialog that shows menu items as a three-column grid of icons with labels and
 * reports the tapped item to the fragment that opened it. newInstance checks that the target
 * fragment implements MenuItemListener and puts the items and tint into the arguments.
 * onCreateView reads them back into fields, and onCreateDialog builds the grid and hooks the sheet
 * behavior so that a hidden sheet dismisses the fragment. onStart then expands the sheet fully,
 * and a tap passes the item's action id and tag to the listener and dismisses the menu.
 */
package com.telrirex.octopi.uiglobal;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import app.ui.binding.BottomSheetMenuItemBinding;
import app.ui.binding.LinearRecyclerBinding;
import app.support.ViewUtils;

import java.util.ArrayList;

public class BottomSheetMenu extends BottomSheetDialogFragment {

    private ArrayList<MenuItem> items;
    private int tint;

    /**
     * A menu entry that can travel in a Bundle. An item is identified either by an action id, with
     * a label from a string resource, or by a tag, with a plain label and action id -1.
     */
    public static class MenuItem implements Parcelable {
        public static final Parcelable.Creator<MenuItem> CREATOR = new Parcelable.Creator<MenuItem>() {
            @Override
            public MenuItem createFromParcel(Parcel source) {
                return new MenuItem(source);
            }

            @Override
            public MenuItem[] newArray(int size) {
                return new MenuItem[size];
            }
        };

        public String label;
        public int iconRes;
        private final boolean highlighted;
        public int actionId;
        private String tag;

        public MenuItem(int label, int iconRes, boolean highlighted, int actionId) {
            // The label is resolved from the string resource here, so the parceled form carries
            // text, not a resource id; tag stays null.
            this.label = PPApplication.getApp().getString(label);
            this.iconRes = iconRes;
            this.highlighted = highlighted;
            this.actionId = actionId;
        }

        public MenuItem(String label, int iconRes, boolean highlighted, String tag) {
            this.label = label;
            this.iconRes = iconRes;
            this.highlighted = highlighted;
            this.actionId = -1;
            this.tag = tag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(label);
            dest.writeInt(iconRes);
            dest.writeInt(highlighted ? 1 : 0);
            dest.writeInt(actionId);
            dest.writeString(tag);
        }

        protected MenuItem(Parcel in) {
            label = in.readString();
            iconRes = in.readInt();
            highlighted = in.readInt() == 1;
            actionId = in.readInt();
            tag = in.readString();
        }
    }


    static class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final ImageView icon;

        ItemHolder(BottomSheetMenuItemBinding binding) {
            super(binding.getRoot());
            icon = binding.menuItemImage;
            title = binding.menuItemText;
        }
    }

    private BottomSheetBehavior behavior;
    /**
     * Reaching the hidden state, such as by dragging the sheet down, dismisses the whole dialog
     * fragment.
     */
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    /**
     * Throws ClassCastException at creation if the fragment does not implement MenuItemListener,
     * so a click can later cast the target without a check. The tint is a color value that is
     * compared against app colors when items bind.
     */
    public static BottomSheetMenu newInstance(Fragment fragment, int tint, ArrayList<MenuItem> items) {
        BottomSheetMenu bottomSheetDialogFragment = new BottomSheetMenu();
        if (fragment instanceof MenuItemListener) {
            bottomSheetDialogFragment.setTargetFragment(fragment, 0);
        } else {
            throw new ClassCastException(fragment.toString() + " must implement " + MenuItemListener.class.getSimpleName());
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("items", items);
        args.putInt("tint", tint);
        bottomSheetDialogFragment.setArguments(args);
        return bottomSheetDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        LinearRecyclerBinding binding = LinearRecyclerBinding.inflate(getLayoutInflater(), null, false);
        dialog.setContentView(binding.getRoot());

        // The inflated root's parent is the sheet container inside the dialog's CoordinatorLayout,
        // and its layout params carry the BottomSheetBehavior.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) binding.getRoot().getParent()).getLayoutParams();
        CoordinatorLayout.Behavior<?> behavior = layoutParams.getBehavior();

        // If the behavior is not a BottomSheetBehavior, the field stays null, so neither the hide
        // callback nor the forced expansion in onStart applies.
        if (behavior instanceof BottomSheetBehavior) {
            this.behavior = (BottomSheetBehavior) behavior;
            ((BottomSheetBehavior<?>) behavior).setBottomSheetCallback(bottomSheetCallback);
        }

        // The adapter reads items and tint only when it counts and binds items, not when it is
        // built here.
        RecyclerView.Adapter<ItemHolder> itemAdapter = new RecyclerView.Adapter<ItemHolder>() {
            // index receives actionId, which is -1 for tag-based items.
            private void onItemClicked(MenuItem item, View view) {
                ((MenuItemListener) getTargetFragment()).onMenuItemClick(item.actionId, item.tag);
                dismiss();
            }

            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
                MenuItem item = items.get(position);
                holder.icon.setImageResource(item.iconRes);
                // Highlighted items use the caller's tint. When that tint is the light gray used
                // for plain items, green is used instead so the highlight still stands out.
                // Example: tint light gray and highlighted gives green, tint blue and highlighted
                // gives blue, and an item that is not highlighted gets light gray.
                if (item.highlighted && tint == PPApplication.getAppColor(R.color.pp_grayLight)) {
                    ViewUtils.setTint(holder.icon.getBackground(), PPApplication.getAppColor(R.color.pp_green));
                } else if (item.highlighted){
                    ViewUtils.setTint(holder.icon.getBackground(), tint);
                } else {
                    ViewUtils.setTint(holder.icon.getBackground(), PPApplication.getAppColor(R.color.pp_grayLight));
                }
                holder.title.setText(item.label);
                holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
            }

            @NonNull
            @Override
            public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ItemHolder(BottomSheetMenuItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
        };

        binding.recyclerView.setAdapter(itemAdapter);
        // Three columns, so seven items fill two full rows plus one item on a third.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment must be created through newInstance, the only place the arguments are set.
        items = getArguments().getParcelableArrayList("items");
        tint = getArguments().getInt("tint");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (behavior != null) {
            // Skipping the collapsed state means a drag down goes straight from expanded to
            // hidden, which triggers dismissal through the callback.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public interface MenuItemListener {
        /**
         * tag is null for items built from a string resource.
         */
        void onMenuItemClick(int index, String tag);
    }
}
