/*
 * Shows a checklist as a collapsible header, a drag-sortable list of editable item rows and an
 * input field for adding items, and reports each user change to a ChecklistListener. The row title
 * fields and the add field are registered with a shared InlineEditToolbar. The toolbar's focus and
 * commit callbacks drive title edits, removals and additions. A layout listener keeps the
 * toolbar's entries in step with the rows that are currently bound. After each change the
 * done/total counts in the header are recomputed, and adding is disabled at 30 items. bindToolbar
 * must run before the list is toggled or edited, because those paths use the toolbar.
 */
package com.telrirex.octopi.uiglobal.views;

import common.MessageUtil;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Checklist;
import com.telrirex.octopi.data.ChecklistItem;
import com.telrirex.octopi.uiglobal.views.details_pane.ExpandableTextSegment;
import com.telrirex.octopi.uiglobal.views.details_pane.TextSegment;
import com.woxthebox.draglistview.DragListView;

import app.support.ReflectionTweaks;
import app.support.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class ChecklistView extends LinearLayout {

    /**
     * Callbacks fired for user changes. Where the view changes the data itself (title, done flag,
     * adding, removing), it does so before calling the listener, so the host is told of a change
     * that is already shown.
     */
    public interface ChecklistListener {
        void onItemReordered(ChecklistItem item, int fromPosition, int toPosition);
        void onItemMoved(ChecklistItem item, int position);
        void onItemDoneChanged(ChecklistItem item, boolean done);
        void onDragStarted(ChecklistItem item, int position);
        void onItemAdded(String title);
        void onItemRemoved(ChecklistItem item);
        void onTitleChanged(ChecklistItem item, String newTitle);
    }

    /**
     * Runs after each layout of the drag list, when rows may have been bound or recycled. It
     * builds a new map from adapter item id to toolbar entry for every row that has a view holder
     * now. Title fields the toolbar does not yet know get a new entry. Tracked entries that no
     * longer belong to a bound row are then unregistered.
     */
    public class LayoutChangeListener implements OnLayoutChangeListener {
        @Override
        public void onLayoutChange(
                View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            HashMap<Long, InlineEditToolbar.EditEntry> toolbarEntries = new HashMap<>();

            for (int i = 0; i < getAdapter(ChecklistView.this).getItemCount(); i++) {
                long itemId = getAdapter(ChecklistView.this).getItemId(i);
                ChecklistAdapter.ItemViewHolder holder =
                        (ChecklistAdapter.ItemViewHolder) getDragList(ChecklistView.this).getRecyclerView().findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    InlineEditToolbar.EditEntry editEntry = getToolbar(ChecklistView.this).findEntry(holder.titleField);
                    // A new entry gets the current title as its initial text. If this row's id
                    // matches the id saved in instance state, the row takes focus again, which is
                    // how a focused title survives recreation.
                    if (editEntry == null) {
                        editEntry =
                                new InlineEditToolbar.EditEntry(holder.titleField).setDescription(PPApplication.getApp().getString(R.string.view_checklist_item_description));
                        getToolbar(ChecklistView.this).addEntry(editEntry);
                        getToolbar(ChecklistView.this).setInitialText(holder.titleField, holder.titleField.getText().toString());
                        if (getAdapter(ChecklistView.this).getItemId(i) == getItemInFocusId(ChecklistView.this)) {
                            holder.titleField.requestFocus();
                        }
                    }
                    toolbarEntries.put(itemId, editEntry);
                }
            }

            // Entries from the previous pass that were not matched to a bound row in this pass are
            // removed, so the toolbar only tracks fields of rows bound now.
            for (InlineEditToolbar.EditEntry editEntry :
                    (Collection<InlineEditToolbar.EditEntry>) getToolbarEntries(ChecklistView.this).values()) {
                if (!toolbarEntries.containsValue(editEntry)) {
                    getToolbar(ChecklistView.this).removeEntry(editEntry);
                }
            }

            setToolbarEntries(ChecklistView.this, toolbarEntries);
        }
    }

    /**
     * Handles focus changes and commits from the shared toolbar for both the row title fields and
     * the add field. A row is recognised by matching the field against the bound view holders.
     */
    public class ToolbarCallback implements InlineEditToolbar.EditListener {
        @Override
        public void onEditFocusChanged(EditText editField, boolean hasFocus) {
            ChecklistItem checklistItem = getItemForText(ChecklistView.this, editField);
            if (checklistItem != null) {
                // Dragging is off while an item title has focus and comes back when it loses
                // focus. On gaining focus the cursor moves to the end of the text.
                getDragList(ChecklistView.this).setDragEnabled(!hasFocus);
                if (hasFocus) {
                    editField.setSelection(editField.getText().length());
                }
                // The adapter refresh is posted rather than run at once, so rows are rebound after
                // the focus change has finished dispatching.
                post(() -> {
                    refreshAdapter();
                });
            }

            // When the add field loses focus and there are no items, the whole view is hidden.
            // This matches updateCounts, which keeps an empty view visible only while that field
            // has focus.
            if (editField == getInputField(ChecklistView.this) && getAdapter(ChecklistView.this).getItemCount() == 0 && !hasFocus) {
                setVisibility(View.GONE);
            }
        }

        @Override
        public void onEditCommitted(EditText editField, String text) {
            // Without a listener a commit is ignored completely, so the title and the list stay
            // unchanged.
            if (getListener(ChecklistView.this) == null) {
                return;
            }

            ChecklistItem checklistItem = getItemForText(ChecklistView.this, editField);
            if (checklistItem != null) {
                checklistItem.setTitle(text);

                // Committing an empty title deletes the item. The adapter position is looked up
                // with the hash code of the item's id, the same key onRemove uses.
                if (TextUtils.isEmpty(text)) {
                    getAdapter(ChecklistView.this).removeItem(getAdapter(ChecklistView.this)
                            .getPositionForItemId(checklistItem.getId().hashCode()));
                    refreshCounts(ChecklistView.this);
                    getListener(ChecklistView.this).onItemRemoved(checklistItem);
                } else {
                    getListener(ChecklistView.this).onTitleChanged(checklistItem, text);
                }
            } else if (editField == getInputField(ChecklistView.this)) {
                getToolbar(ChecklistView.this).setInitialText(editField, null);
                if (!TextUtils.isEmpty(text)) {
                    // With a bound checklist, the temporary item is appended to that checklist's
                    // item list, which setChecklist gave to the adapter. Without a checklist, a
                    // one-item list with empty checklist and artifact ids and an UNKNOWN type
                    // becomes the adapter's list. In both cases the counts are redone and the
                    // adapter rebound before onItemAdded is called.
                    if (getChecklist(ChecklistView.this) != null) {
                        ChecklistItem checklistItemTemp = ChecklistItem.Companion.createTemp(
                                getChecklist(ChecklistView.this).getId(),
                                getChecklist(ChecklistView.this).getArtifactId(),
                                getChecklist(ChecklistView.this).getArtifactType(),
                                text,
                                0);
                        getChecklist(ChecklistView.this).getItems().add(checklistItemTemp);
                    } else {
                        ChecklistItem checklistItemTemp = ChecklistItem.Companion.createTemp(
                                "", "", Checklist.ArtifactType.UNKNOWN, text, 0);
                        List<ChecklistItem> checklistItems = new ArrayList<>();
                        checklistItems.add(checklistItemTemp);
                        getAdapter(ChecklistView.this).setItemList(checklistItems);
                    }
                    refreshCounts(ChecklistView.this);
                    getAdapter(ChecklistView.this).notifyDataSetChanged();
                    getListener(ChecklistView.this).onItemAdded(text);
                }
            }
        }

        private void refreshAdapter() {
            getAdapter(ChecklistView.this).notifyDataSetChanged();
        }
    }

    private TextSegment headerSegment;
    private EditText inputField;
    private DragListView dragList;
    private ViewGroup listContainer;
    private View addRow;

    private ChecklistListener listener;
    /**
     * The running expand/collapse animation, non-null only while it plays. toggleExpanded ignores
     * calls during that time.
     */
    private AnimatorSet animator;
    private InlineEditToolbar toolbar;
    /**
     * Maps each adapter item id to the toolbar entry of its bound title field.
     * LayoutChangeListener replaces the whole map on each layout pass.
     */
    private HashMap<Long, InlineEditToolbar.EditEntry> toolbarEntries = new HashMap<>();
    /**
     * Adapter id of the title that had focus when state was saved. It is read back on restore so
     * the next layout pass can focus that row again.
     */
    private long itemInFocusId;

    private Checklist checklist;
    private ChecklistAdapter adapter;

    public ChecklistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        headerSegment = (TextSegment) findViewById(R.id.checklist_header);
        inputField = (EditText) findViewById(R.id.checklist_input_field);
        dragList = (DragListView) findViewById(R.id.checklist_drag_list);
        listContainer = (ViewGroup) findViewById(R.id.checklist_list_container);
        addRow = findViewById(R.id.checklist_add_row);

        dragList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The drag list does not scroll by itself, and drags stay vertical.
        dragList.setScrollingEnabled(false);
        dragList.setCanDragHorizontally(false);

        dragList.getRecyclerView().setItemAnimator(null);

        dragList.setDragListListener(new DragListView.DragListListenerAdapter() {

            // The item is captured when the drag starts, because adapter positions shift during
            // the drag and the end callback only receives positions.
            private ChecklistItem draggedItem;

            @Override
            public void onItemDragStarted(int position) {
                // Item animations are only active while an item is being dragged
                getDragList(ChecklistView.this).getRecyclerView().setItemAnimator(new DefaultItemAnimator());

                draggedItem = getAdapter(ChecklistView.this).getItemList().get(position);
                if (getListener(ChecklistView.this) != null) {
                    getListener(ChecklistView.this).onDragStarted(draggedItem, position);
                }
            }

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                getDragList(ChecklistView.this).getRecyclerView().setItemAnimator(null);

                if (getListener(ChecklistView.this) != null) {
                    // onItemMoved fires only when the item ends up somewhere else, while
                    // onItemReordered fires at every drag end. For example, a drag from 2 back to
                    // 2 gives only onItemReordered.
                    if (fromPosition != toPosition) {
                        getListener(ChecklistView.this).onItemMoved(draggedItem, toPosition);
                    }
                    getListener(ChecklistView.this).onItemReordered(draggedItem, fromPosition, toPosition);
                }
            }
        });

        // The adapter starts with no list; setChecklist or a first add supplies one. Its row
        // callbacks update the item and the counts before telling the listener.
        adapter = new ChecklistAdapter(null, new ChecklistAdapter.ItemActionCallback() {
            @Override
            public void onDoneChanged(ChecklistItem item, boolean done) {
                item.setDone(done);
                refreshCounts(ChecklistView.this);
                getAdapter(ChecklistView.this).notifyDataSetChanged();
                if (getListener(ChecklistView.this) != null) {
                    getListener(ChecklistView.this).onItemDoneChanged(item, done);
                }
            }

            @Override
            public void onRemove(ChecklistItem item) {
                // The toolbar is dismissed first, so no edit stays open on the row that is being
                // removed.
                getToolbar(ChecklistView.this).dismiss();
                int adapterPosition = getAdapter(ChecklistView.this).getPositionForItemId(item.getId().hashCode());
                getAdapter(ChecklistView.this).removeItem(adapterPosition);
                refreshCounts(ChecklistView.this);
                if (getListener(ChecklistView.this) != null) {
                    getListener(ChecklistView.this).onItemRemoved(item);
                }
            }
        });
        dragList.setAdapter(adapter, true);

        dragList.addOnLayoutChangeListener(new LayoutChangeListener());

        // Tapping the header toggles the list, with animation.
        headerSegment.setOnClickListener(this::onAddClick);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The state is cast to Bundle, so it must be the one built by onSaveInstanceState, and the
        // keys read here must match the ones written there.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("stateSuper"));

        // If no title had focus the key is absent and this reads 0.
        itemInFocusId = bundle.getLong("stateItemInFocusId");
        boolean checklistExpanded = bundle.getBoolean("checklistExpanded");
        // toggleExpanded flips the current visibility, so this expands the list only if the
        // container is hidden at this point. It also dismisses the toolbar, so the toolbar must
        // already be bound.
        if (checklistExpanded) {
            toggleExpanded(false);
        }
        boolean addingInFocus = bundle.getBoolean("stateIsAddingInFocus", false);
        if (addingInFocus) {
            this.setVisibility(View.VISIBLE);
            inputField.requestFocus();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("stateSuper", super.onSaveInstanceState());

        boolean checklistExpanded = listContainer.getVisibility() == View.VISIBLE;
        bundle.putBoolean("checklistExpanded", checklistExpanded);

        boolean addingInFocus = inputField.isFocused();
        bundle.putBoolean("stateIsAddingInFocus", addingInFocus);

        // Only rows with a bound holder are checked. The adapter id of the first focused title is
        // saved; if no title has focus, the key is left out.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ChecklistAdapter.ItemViewHolder holder =
                    (ChecklistAdapter.ItemViewHolder) dragList.getRecyclerView().findViewHolderForAdapterPosition(i);
            if (holder != null) {
                if (holder.titleField.isFocused()) {
                    bundle.putLong("stateItemInFocusId", adapter.getItemId(i));
                    break;
                }
            }
        }
        return bundle;
    }

    /**
     * Example: setChecklist(c, 5, 2). updateCounts first recounts from c's items, then the passed
     * 2 and 5 overwrite those counts, the header shows "2/5" and the view is visible. With
     * totalItems 0 the view is hidden. A null checklist gives the adapter a null list.
     */
    public void setChecklist(Checklist checklist, int totalItems, int doneItems) {
        this.checklist = checklist;
        adapter.setItemList(checklist != null ? checklist.getItems() : null);
        if (this.checklist != null) {
            updateCounts();
            this.checklist.setDoneItems(doneItems);
            this.checklist.setTotalItems(totalItems);
        }
        headerSegment.setRightText(doneItems + "/" + totalItems);
        this.setVisibility(totalItems > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Registers the add field with the toolbar and sends every toolbar callback to a new
     * ToolbarCallback. It must run before toggling or editing, because those paths use the
     * toolbar.
     */
    public void bindToolbar(InlineEditToolbar toolbar, ChecklistListener listener) {
        this.listener = listener;
        this.toolbar = toolbar;

        InlineEditToolbar.EditEntry inputEntry =
                new InlineEditToolbar.EditEntry(inputField).setDescription(PPApplication.getApp().getString(R.string.view_checklist_add));
        this.toolbar.addEntry(inputEntry);

        this.toolbar.setEditListener(new ToolbarCallback());
    }

    private void onAddClick(View view) {
        toggleExpanded(true);
    }

    /**
     * Read-only mode hides the add field and its row; existing rows are left as they are.
     */
    public void setReadOnly(boolean readOnly) {
        inputField.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        addRow.setVisibility(readOnly ? View.GONE : View.VISIBLE);
    }

    public void setTintColor(int color) {
        adapter.setTintColor(color);
        ReflectionTweaks.applyEditTextColors(inputField, color);
    }

    public int getTintColor() {
        return adapter.getTintColor();
    }

    /**
     * At 30 or more items only a message is shown. Otherwise the view is shown, the list is
     * expanded without animation if it is collapsed, and the add field takes focus with the
     * keyboard open.
     */
    public void showAddItem() {
        if (adapter.getItemCount() >= 30) {
            MessageUtil.showMessage(PPApplication.getApp().getString(R.string.view_checklist_max_items_reached));
        } else {
            this.setVisibility(View.VISIBLE);
            if (listContainer.getVisibility() == View.GONE) {
                toggleExpanded(false);
            }
            inputField.requestFocus();
            ViewUtils.showKeyboard();
        }
    }

    /**
     * Whether to expand is decided from the container's current visibility, and calls made while
     * an animation runs are dropped. The header icon switches to ic_expand when about to expand.
     * Animation is used only when there are items; an empty list just switches visibility.
     */
    public void toggleExpanded(boolean animate) {
        if (animator != null) {
            return;
        }

        boolean expand = listContainer.getVisibility() == View.GONE;
        headerSegment.setRightImageResource(expand ? R.drawable.ic_expand : R.drawable.ic_collapse);

        toolbar.dismiss();

        if (animate && adapter.getItemCount() > 0) {
            animateListContainer(expand);
        } else {
            listContainer.setVisibility(expand ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The container is made visible first so that it gets measured, and the animation is built in
     * the next pre-draw pass, once sizes are known. The listener removes itself, so this runs
     * once. If no animator comes back, the final visibility is set at once. Otherwise the
     * visibility is set, and animator cleared, when the animation ends. Returning true lets that
     * frame draw.
     */
    private void animateListContainer(boolean expanded) {
        listContainer.setVisibility(View.VISIBLE);
        listContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                animator = ExpandableTextSegment.createToggleAnimation(expanded, (ViewGroup) getParent(), ChecklistView.this, getListContainer(ChecklistView.this));
                if (animator != null) {
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            getListContainer(ChecklistView.this)
                                    .setVisibility(expanded ? View.VISIBLE : View.GONE);
                            animator = null;
                        }
                    });
                    animator.start();
                } else {
                    getListContainer(ChecklistView.this).setVisibility(expanded ? View.VISIBLE : View.GONE);
                }
                return true;
            }
        });
    }

    /**
     * Static accessors that the inner classes and anonymous callbacks use to reach this view's
     * fields.
     */
    static EditText getInputField(ChecklistView v) {
        return v.inputField;
    }

    static AnimatorSet getAnimator(ChecklistView v) {
        return v.animator;
    }

    static Checklist getChecklist(ChecklistView v) {
        return v.checklist;
    }

    static ChecklistAdapter getAdapter(ChecklistView v) {
        return v.adapter;
    }

    static HashMap getToolbarEntries(ChecklistView v) {
        return v.toolbarEntries;
    }

    static InlineEditToolbar getToolbar(ChecklistView v) {
        return v.toolbar;
    }

    static long getItemInFocusId(ChecklistView v) {
        return v.itemInFocusId;
    }

    static ViewGroup getListContainer(ChecklistView view) {
        return view.listContainer;
    }

    static DragListView getDragList(ChecklistView view) {
        return view.dragList;
    }

    static ChecklistListener getListener(ChecklistView view) {
        return view.listener;
    }

    static void setAnimator(ChecklistView view, AnimatorSet as) {
        view.animator = as;
    }

    static void setToolbarEntries(ChecklistView view, HashMap toolbarEntries) {
        view.toolbarEntries = toolbarEntries;
    }

    static ChecklistItem getItemForText(ChecklistView v, EditText editField) {
        return v.findItemByText(editField);
    }

    static void refreshCounts(ChecklistView v) {
        v.updateCounts();
    }

    /**
     * Only rows with a bound view holder are searched, so the field of an unbound row, or the add
     * field, gives null.
     */
    private ChecklistItem findItemByText(EditText editText) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ChecklistAdapter.ItemViewHolder holder =
                    (ChecklistAdapter.ItemViewHolder) dragList.getRecyclerView().findViewHolderForAdapterPosition(i);
            if (holder != null) {
                if (holder.titleField == editText) {
                    return adapter.getItemList().get(i);
                }
            }
        }
        return null;
    }

    /**
     * With a checklist, done and total are recounted from its items and the header shows the done
     * count over the adapter count; for example, 3 items with 1 done gives "1/3", and an empty
     * list hides the view. Without a checklist the header shows "0/" plus the adapter count, and
     * the view hides unless the add field has focus, so it stays shown while a first item is
     * typed.
     */
    private void updateCounts() {
        if (checklist != null) {
            int doneCount = 0;
            for (ChecklistItem checklistItem : checklist.getItems()) {
                if (checklistItem.getDone()) {
                    doneCount++;
                }
            }
            checklist.setDoneItems(doneCount);
            checklist.setTotalItems(checklist.getItems().size());
            headerSegment.setRightText(checklist.getDoneItems() + "/" + adapter.getItemCount());
            setVisibility(checklist.getItems().size() > 0 ? View.VISIBLE : View.GONE);
        } else {
            headerSegment.setRightText("0/" + adapter.getItemCount());
            if (!inputField.isFocused()) {
                setVisibility(View.GONE);
            }
        }

        // Adding is disabled once the checklist holds 30 items
        if (adapter.getItemCount() >= 30) {
            // At the cap the pending add text is cleared, the hint becomes the limit message, and
            // the field is disabled and made unfocusable. Below the cap the normal hint and input
            // come back.
            toolbar.setInitialText(inputField, null);
            inputField.setHint(R.string.view_checklist_max_items_reached);
            inputField.setEnabled(false);
            inputField.setFocusable(false);
        } else {
            inputField.setHint(R.string.view_checklist_add);
            inputField.setEnabled(true);
            inputField.setFocusable(true);
        }
    }
}
