/*
 * Backs a RecyclerView of board filters made of category headers and checkable filter rows, sorted
 * by ItemComparator and narrowed by VisibilityFilter so that a category's rows show only while its
 * header is expanded. The shared selectedCategories set drives that visibility: header clicks
 * change it, re-run applyFilters, and then send insert or remove notifications for the rows right
 * under the header. Row clicks flip the checked state held in the wrapped BoardFilterItem, repaint
 * live checkboxes and header dividers directly through recyclerView, and then tell the
 * OnFilterClickListener. Every bound row view carries its item as a tag, which the click handlers
 * read back.
 */
package com.telrirex.octopi.ui.board.filters;

import app.details.ClipSlideItemAnimator;
import app.support.Predicate;
import app.support.ViewUtils;
import app.ui.binding.CheckableRoundedRowBinding;
import app.ui.binding.FrameImageBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Card;
import com.telrirex.octopi.uiglobal.FilterableListAdapter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class BoardFilterAdapter extends FilterableListAdapter<BoardFilterAdapter.FilterListItem, RecyclerView.ViewHolder> {
    /**
     * Ordinals double as RecyclerView view types, so getItemViewType and onCreateViewHolder both
     * depend on this order.
     */
    public enum ItemType {
        HEADER,
        FILTER
    }

    /**
     * Keeps every header and every ME_ASSIGNED row visible; any other row passes only while its
     * category is in selectedCategories, that is, while its header is expanded.
     */
    private class VisibilityFilter implements Predicate<FilterListItem> {
        @Override
        public boolean apply(FilterListItem item) {
            if (item.getFilter() == BoardFilterItem.Filter.ME_ASSIGNED) {
                return true;
            }
            return item instanceof HeaderItem || selectedCategories.contains(item.getCategory());
        }
    }

    /**
     * Called after a row's checked state has been flipped, with the row's FilterItem taken from
     * the view tag.
     */
    public interface OnFilterClickListener {
        void onFilterSelected(FilterItem item);
    }

    /**
     * Header row for one category; it has no filter, id or checked state, so setChecked does
     * nothing and clearSelection leaves headers as they are.
     */
    public static class HeaderItem implements FilterListItem {

        private final BoardFilterItem.Category category;
        /**
         * Only drives the chevron icon; toggleHeader flips it in step with adding or removing the
         * category in selectedCategories.
         */
        private boolean expanded;

        HeaderItem(BoardFilterItem.Category category, boolean expanded) {
            this.category = category;
            this.expanded = expanded;
        }

        @Override
        public ItemType getViewType() {
            return ItemType.HEADER;
        }

        public boolean isExpanded() {
            return this.expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        @Override
        public String getTitle() {
            return category.getTitle();
        }

        @Override
        public BoardFilterItem.Category getCategory() {
            return category;
        }

        @Override
        public BoardFilterItem.Filter getFilter() {
            return null;
        }

        @Override
        public String getId() {
            return null;
        }

        @Override
        public boolean isChecked() {
            return false;
        }

        @Override
        public void setChecked(boolean checked) {
        }
    }

    /**
     * Wraps one BoardFilterItem and reads and writes the checked state through it, so
     * getSelectedFilters hands back the same objects with their current flags.
     */
    public static class FilterItem implements FilterListItem {
        private final BoardFilterItem filterItem;
        /**
         * Stored int that bindFilter shows in parentheses beside the title.
         */
        private final int position;

        FilterItem(BoardFilterItem boardFilterItem, int position) {
            this.filterItem = boardFilterItem;
            this.position = position;
        }

        @Override
        public ItemType getViewType() {
            return ItemType.FILTER;
        }

        public int getPosition() {
            return position;
        }

        @Override
        public BoardFilterItem.Category getCategory() {
            return filterItem.getCategory();
        }

        @Override
        public BoardFilterItem.Filter getFilter() {
            return filterItem.getFilter();
        }

        @Override
        public String getId() {
            return filterItem.getItemId();
        }

        @Override
        public String getTitle() {
            return filterItem.getItemName();
        }

        @Override
        public boolean isChecked() {
            return filterItem.isChecked();
        }

        @Override
        public void setChecked(boolean checked) {
            filterItem.setChecked(checked);
        }
    }

    /**
     * Common row contract; headers answer null for getFilter and getId, so code that compares
     * filters or parses ids must rule headers out first.
     */
    public interface FilterListItem {
        ItemType getViewType();

        BoardFilterItem.Category getCategory();

        BoardFilterItem.Filter getFilter();

        String getTitle();

        String getId();

        boolean isChecked();

        void setChecked(boolean checked);

    }

    /**
     * Category header row; container is the binding's divider view and marks that the category has
     * a checked row.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final ImageView arrowIcon;
        private final ImageView categoryIcon;
        private final TextView titleView;
        private final View container;

        HeaderViewHolder(FrameImageBinding binding) {
            super(binding.getRoot());
            categoryIcon = binding.imageView;
            titleView = binding.textView;
            container = binding.divider;
            arrowIcon = binding.optionButton;
            binding.getRoot().setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            toggleHeader((HeaderItem) view.getTag());
        }

        private void toggleHeader(HeaderItem header) {
            // The fragment starts with no animator, so the first toggle installs a
            // ClipSlideItemAnimator; while an animation runs, the click is dropped.
            if (recyclerView.getItemAnimator() == null) {
                recyclerView.setItemAnimator(ClipSlideItemAnimator.create(recyclerView));
            }
            if (recyclerView.getItemAnimator().isRunning()) {
                return;
            }

            // The expanded flag and category membership flip together, but VisibilityFilter reads
            // only the set.
            header.setExpanded(!header.isExpanded());

            BoardFilterItem.Category category = header.getCategory();
            if (selectedCategories.contains(category)) {
                selectedCategories.remove(category);
            } else {
                selectedCategories.add(category);
            }
            // Measures the list before and after filtering; the difference is the number of this
            // category's rows that appeared or vanished, and ItemComparator places those rows
            // directly below the header. Example: a header at position 2 in a list of 6 that grows
            // to 10 gives notifyItemRangeInserted(3, 4).
            int pos = getAdapterPosition();
            int originalListSize = getItemCount();
            applyFilters(false);
            int updatedListSize = getItemCount();
            int changeCount = Math.abs(updatedListSize - originalListSize);

            // Rebinds the header so its chevron follows the new expanded state.
            notifyItemChanged(pos);

            // An unchanged size, as for a category with no rows, falls to the removal branch with
            // a count of zero.
            if (updatedListSize > originalListSize) {
                notifyItemRangeInserted(pos + 1, changeCount);
            } else {
                notifyItemRangeRemoved(pos + 1, changeCount);
            }
        }
    }

    /**
     * Checkable filter row; colorIndicator is shown only for label and tag colour categories, and
     * avatarView only for the ME_ASSIGNED row.
     */
    class FilterViewHolder extends RecyclerView.ViewHolder {
        private final ImageView colorIndicator;
        private final ImageView avatarView;
        private final TextView titleView;
        private final TextView countView;
        private final CheckBox checkBox;

        FilterViewHolder(CheckableRoundedRowBinding binding) {
            super(binding.getRoot());
            colorIndicator = binding.optionIcon;
            avatarView = binding.profileImage;
            titleView = binding.labelText;
            countView = binding.textView;
            checkBox = binding.optionCheckbox;
            binding.getRoot().setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            int position = getAdapterPosition();
            // A row that is being removed or is not yet laid out has no adapter position, and the
            // click is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            toggleItem(position);
            // The listener runs after toggleItem, so it sees the new checked state.
            listener.onFilterSelected((FilterItem) view.getTag());
        }

        private void toggleItem(int position) {
            // State changes are pushed straight into live holders instead of going through
            // notifyItemChanged, so the row is not rebound.
            FilterListItem item = getItem(position);
            item.setChecked(!item.isChecked());

            FilterViewHolder actualHolder = (FilterViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (actualHolder != null) {
                updateCheckBox(actualHolder.checkBox, item);
            }
            // When the row stands for the current user, either as an ASSIGNEE entry or as the
            // ME_ASSIGNED entry, every such row in the full list, hidden ones included, gets the
            // same checked state; the ids of these filters must be numeric or Long.parseLong
            // throws.
            if ((item.getFilter() == BoardFilterItem.Filter.ASSIGNEE || item.getFilter() == BoardFilterItem.Filter.ME_ASSIGNED) && Long.parseLong(item.getId()) == AppPreferences.Companion.requireInstance().getCurrentUserId()) {
                for (int i = 0; i < getAllItems().size(); i++) {
                    FilterListItem listItem = getAllItems().get(i);
                    if ((listItem.getFilter() == BoardFilterItem.Filter.ASSIGNEE || listItem.getFilter() == BoardFilterItem.Filter.ME_ASSIGNED) && Long.parseLong(listItem.getId()) == AppPreferences.Companion.requireInstance().getCurrentUserId()) {
                        listItem.setChecked(item.isChecked());
                        // Only positions in the filtered list are on screen; a row not currently
                        // shown is updated only in its data and picks up the state when bindFilter
                        // next binds it.
                        FilterViewHolder listItemActualHolder = (FilterViewHolder) recyclerView.findViewHolderForAdapterPosition(getFilteredItems().indexOf(listItem));
                        if (listItemActualHolder != null) {
                            updateCheckBox(listItemActualHolder.checkBox, listItem);
                        }
                    }
                }
            }
            // Recomputes the category indicator after all mirroring, then shows or hides the
            // divider of the matching visible header.
            boolean hasCheckedItemsForCategory = isCategoryChecked(item.getCategory());

            for (int i = 0; i < getItemCount(); i++) {
                FilterListItem listItem = getItem(i);
                if (listItem.getViewType() == ItemType.HEADER && listItem.getCategory().equals(item.getCategory())) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                    if (headerViewHolder != null) {
                        headerViewHolder.container.setVisibility(hasCheckedItemsForCategory ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Categories whose filter rows are visible; it starts empty, so at first only headers and the
     * ME_ASSIGNED row pass VisibilityFilter.
     */
    private final Set<BoardFilterItem.Category> selectedCategories;
    /**
     * Used to reach live view holders and the item animator directly.
     */
    private final RecyclerView recyclerView;
    private final OnFilterClickListener listener;

    public BoardFilterAdapter(RecyclerView recyclerView, OnFilterClickListener listener) {
        selectedCategories = new HashSet<>();
        this.recyclerView = recyclerView;
        this.listener = listener;
        setComparator(new ItemComparator());
        setFilters(new VisibilityFilter());
        // Stable ids come from getItemId below.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // Neither item class overrides hashCode, so ids follow object identity and stay the same
        // for as long as the same item objects are kept.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        FilterListItem item = getItem(position);
        return item.getViewType().ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder dialogHolder, int position) {
        FilterListItem item = getItem(position);
        if (item.getViewType() == ItemType.HEADER) {
            bindHeader((HeaderViewHolder) dialogHolder, (HeaderItem) item);
        } else {
            bindFilter((FilterViewHolder) dialogHolder, (FilterItem) item);
        }
        // Click handlers read the item back from this tag.
        dialogHolder.itemView.setTag(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than HEADER's ordinal gets a filter row.
        if (viewType == ItemType.HEADER.ordinal()) {
            return new HeaderViewHolder(FrameImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new FilterViewHolder(CheckableRoundedRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    private void bindHeader(HeaderViewHolder viewHolder, HeaderItem item) {
        // The title is written with a trailing space.
        viewHolder.titleView.setText(String.format(Locale.US, "%s ", item.getTitle()));
        viewHolder.arrowIcon.setImageResource(item.isExpanded() ? R.drawable.icon_chevron_down : R.drawable.icon_chevron_right);
        // The divider shows while any non-ME_ASSIGNED row of the category is checked; toggleItem
        // updates it the same way without rebinding.
        viewHolder.container.setVisibility(isCategoryChecked(item.getCategory()) ? View.VISIBLE : View.GONE);
        viewHolder.categoryIcon.setImageResource(item.getCategory().getIconId());
    }

    private void bindFilter(FilterViewHolder viewHolder, FilterItem item) {
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.countView.setText(String.format(Locale.US, "(%s)", item.getPosition()));
        updateCheckBox(viewHolder.checkBox, item);
        // Both branches set visibility, text colour and background because recycled views keep the
        // last row's values; INVISIBLE keeps the avatar's space in the layout.
        if (item.getFilter() == BoardFilterItem.Filter.ME_ASSIGNED) {
            viewHolder.avatarView.setVisibility(View.VISIBLE);
            PPApplication.getStore().loadImage(PPApplication.getCurrentUser().getAvatarUrl(), viewHolder.avatarView);
            viewHolder.titleView.setTextColor(PPApplication.getAppColor(R.color.view_section_title_text));
            viewHolder.itemView.setBackgroundColor(PPApplication.getAppColor(R.color.view_section_background));
        } else {
            viewHolder.avatarView.setVisibility(View.INVISIBLE);
            viewHolder.titleView.setTextColor(PPApplication.getAppColor(R.color.view_section_title_text));
            viewHolder.itemView.setBackgroundColor(PPApplication.getAppColor(R.color.view_background_color));
        }

        if (item.getCategory().equals(BoardFilterItem.Category.LABEL) || item.getCategory().equals(BoardFilterItem.Category.TAG_COLOR)) {
            // For these categories the id is an integer that Card.getLabelColor turns into a
            // colour; a non-numeric id makes Integer.valueOf throw.
            viewHolder.colorIndicator.setColorFilter(Card.Companion.getLabelColor(Integer.valueOf(item.getId())));
            viewHolder.colorIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.colorIndicator.setVisibility(View.INVISIBLE);
        }
    }

    private void updateCheckBox(CheckBox checkBox, FilterListItem item) {
        checkBox.setChecked(item.isChecked());
        // The drawable follows the box's own state right after setChecked, so both agree.
        checkBox.setButtonDrawable(checkBox.isChecked() ? R.drawable.icon_checkbox_on_auto_mirror : R.drawable.icon_checkbox_off_auto_mirror);
    }

    private boolean isCategoryChecked(BoardFilterItem.Category category) {
        // ME_ASSIGNED rows are not counted themselves; hidden rows do count, because the full list
        // is scanned.
        for (FilterListItem i : getAllItems()) {
            if (i.getFilter() != BoardFilterItem.Filter.ME_ASSIGNED && i.getCategory().equals(category) && i.isChecked()) {
                return true;
            }
        }
        return false;
    }

    public List<BoardFilterItem> getSelectedFilters() {
        List<BoardFilterItem> filters = new ArrayList<>();
        // Collects the BoardFilterItem behind each FilterItem in the full list, skipping headers;
        // each one's checked state travels inside it.
        for (FilterListItem filterItem : getAllItems()) {
            if (filterItem instanceof BoardFilterAdapter.FilterItem) {
                filters.add(((BoardFilterAdapter.FilterItem) filterItem).filterItem);
            }
        }
        return filters;
    }

    public void clearSelection() {
        // Unchecks every row, hidden ones included, then re-runs the filter with true, whereas
        // toggleHeader passes false and sends its own range notifications.
        for (FilterListItem item : getAllItems()) {
            item.setChecked(false);
        }
        applyFilters(true);
    }

    // ME_ASSIGNED first, then by category sort order with each header ahead of its filters
    private static class ItemComparator implements Comparator<FilterListItem> {
        @Override
        public int compare(FilterListItem o1, FilterListItem o2) {
            // An ME_ASSIGNED item sorts ahead of everything; when both are ME_ASSIGNED, the first
            // argument still comes first.
            if (o1.getFilter() == BoardFilterItem.Filter.ME_ASSIGNED) {
                return -1;
            }
            if (o2.getFilter() == BoardFilterItem.Filter.ME_ASSIGNED) {
                return 1;
            }

            // A header comes before rows of its own category and ties with another header of it;
            // against another category the sort order decides, and equal orders place o1 after.
            if (o1.getViewType() == ItemType.HEADER) {
                if (o1.getCategory().equals(o2.getCategory())) {
                    return o2.getViewType() == ItemType.FILTER ? -1 : 0;
                }
                return o1.getCategory().getSortOrder() >= o2.getCategory().getSortOrder() ? 1 : -1;
            }

            // Rows of different categories follow their categories' sort order (sortOrder 1 before
            // 2), which keeps each category's rows in one block after its header.
            if (o1.getCategory() != o2.getCategory()) {
                return o1.getCategory().getSortOrder() >= o2.getCategory().getSortOrder() ? 1 : -1;
            }
            // A row always follows its own header.
            if (o2.getViewType() == ItemType.HEADER) {
                return 1;
            }

            // In these three categories, rows group by filter kind in enum order and then by
            // title.
            if (o1.getCategory().equals(BoardFilterItem.Category.ASSIGNEE) || o1.getCategory().equals(BoardFilterItem.Category.TAG_NAME) || o1.getCategory().equals(BoardFilterItem.Category.TAG_COLOR)) {
                if (o1.getFilter() == o2.getFilter()) {
                    return ViewUtils.compare(o1.getTitle(), o2.getTitle());
                }
                return o1.getFilter().ordinal() >= o2.getFilter().ordinal() ? 1 : -1;
            }

            // Rows in other categories compare as equal here.
            return 0;
        }
    }
}
