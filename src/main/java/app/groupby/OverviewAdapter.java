/*
 * Feeds a drag-and-swipe list of OverviewItem rows, each drawn by one of three holder kinds chosen
 * from the item's type: board headers and board rows, assignment rows of four variants, and
 * followed-artifact rows. The full list is kept in allItems; refreshFilteredItems copies it, drops
 * items that fail a filter, sorts the rest and hands the result to the library, so new filters or
 * a new comparator show only after that call. Each binder fills the holder's views and stores the
 * item as the row's view tag. The click handlers read that tag back and call the shared
 * OverviewListener with the item and its adapter position. Assignment holders are reused across
 * card, issue, review and private variants, so each binder resets optional views that the other
 * variants use.
 */
package app.groupby;

import app.ui.binding.CardItemBinding;
import app.ui.binding.CardItemBinding2;
import app.ui.binding.ImageGridBinding;
import app.ui.binding.ItemDrawableRowBinding;
import app.ui.binding.SwipeItemBinding;

import app.details.OfflineIndicatorManager;

import app.ui.binding.CardViewHolderBinding;
import decoration.SpacingItemDecoration;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.ArtifactTag;
import com.telrirex.octopi.data.Assignment;
import com.telrirex.octopi.data.Board;
import com.telrirex.octopi.data.Card;
import com.telrirex.octopi.data.CardContributor;
import com.telrirex.octopi.data.CardHistory;
import com.telrirex.octopi.data.CardLabelColor;
import com.telrirex.octopi.data.Document;
import com.telrirex.octopi.data.DocumentHistory;
import com.telrirex.octopi.data.DocumentReviewV1;
import com.telrirex.octopi.data.FollowedArtifact;
import com.telrirex.octopi.data.Issue;
import com.telrirex.octopi.data.Planlet;
import com.telrirex.octopi.data.PrivateAssignment;
import com.telrirex.octopi.sync.api_models.ApiAssignmentMeta;
import com.telrirex.octopi.ui.board.CustomCardView;
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter;
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems;
import com.telrirex.octopi.uiglobal.views.CardContributorsView;
import com.telrirex.octopi.uiglobal.views.TextViewDrawableSize;
import com.woxthebox.draglistview.DragItemAdapter;
import com.woxthebox.draglistview.swipe.ListSwipeItem;

import app.support.Predicate;
import app.support.RelativeDateFormatter;
import app.support.ViewUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

/**
 * Rows live in the library's item list (mItemList), and getItemViewType and getUniqueItemId read
 * from that list, so positions refer to the shown, possibly filtered, rows rather than to
 * allItems.
 */
public class OverviewAdapter extends DragItemAdapter<OverviewItem, OverviewAdapter.BaseViewHolder> {

    /**
     * Gives empty bodies for the first, second, third, fourth and board-item callbacks. Being
     * abstract, it leaves onArrowAction and onCardAction unimplemented, so a subclass must still
     * supply those two.
     */
    abstract static class NoOpOverviewListener implements OverviewListener {
        @Override
        public void onFirstAction(OverviewItem item, int position) {}
        @Override
        public void onSecondAction(OverviewItem item, int position) {}
        @Override
        public void onBoardItemAction(OverviewItem item, int position) {}
        @Override
        public void onThirdAction(OverviewItem item, int position) {}
        @Override
        public void onFourthAction(OverviewItem item, int position) {}
    }

    /**
     * Common holder type that lets one adapter return all three row kinds. Each subclass passes
     * the id of a view in its own layout as the library's handle view, plus the same boolean flag.
     */
    static class BaseViewHolder extends DragItemAdapter.ViewHolder {
        BaseViewHolder(View itemView, int handleResId) {
            super(itemView, handleResId, true);
        }
    }

    /**
     * Holder for view types 0, 1 and 2, built from ItemDrawableRowBinding. It is an inner class,
     * so its click handlers read the adapter's listener field directly.
     */
    class BoardViewHolder extends BaseViewHolder {

        private final RelativeLayout container;
        private final TextView titleView;
        private final TextView projectNameView;
        private final ImageView iconView;
        private final TextViewDrawableSize countView;
        private final View arrowView;

        BoardViewHolder(ItemDrawableRowBinding binding) {
            super(binding.getRoot(), R.id.itemFrame);
            this.container = binding.layout;
            this.titleView = binding.subtitle;
            this.projectNameView = binding.title;
            this.iconView = binding.image;
            this.countView = binding.size;
            this.arrowView = binding.frame;
            // The arrow frame routes to onArrowAction whatever the item type, unlike a tap on the
            // row itself.
            arrowView.setOnClickListener(v -> onArrowClick(v));

            itemView.setLongClickable(false);

            itemView.setOnClickListener(v -> onItemClick(v));
        }

        /**
         * Static accessors that the adapter's binders use to reach the private views; they add no
         * logic.
         */
        static TextViewDrawableSize getCountView(BoardViewHolder vh) {
            return vh.countView;
        }

        static View getArrowView(BoardViewHolder vh) {
            return vh.arrowView;
        }

        static ImageView getIconView(BoardViewHolder vh) {
            return vh.iconView;
        }

        static RelativeLayout getContainer(BoardViewHolder vh) {
            return vh.container;
        }

        static TextView getProjectNameView(BoardViewHolder vh) {
            return vh.projectNameView;
        }

        static TextView getTitleView(BoardViewHolder vh) {
            return vh.titleView;
        }

        private void onArrowClick(View v) {
            dispatchArrowClick();
        }

        /**
         * Reads back the item that bindBoardHeader or bindBoardItem stored as the view tag, so it
         * relies on that binder having run for this row. A type 0 header whose board id is not -1
         * goes to onBoardItemAction. Every other row goes to onArrowAction, the same callback the
         * arrow uses: a header with board id -1 and all type 1 and 2 rows.
         */
        private void onItemClick(View v) {
            if (listener == null) { return; }

            OverviewItem item = (OverviewItem)itemView.getTag();

            // type 0 is the board header
            if (item.getType() == 0 && item.getBoard().getId() != -1) {
                listener.onBoardItemAction((OverviewItem)itemView.getTag(), getAdapterPosition());
                return;
            }

            listener.onArrowAction((OverviewItem)itemView.getTag(), getAdapterPosition());
        }

        /**
         * Returns silently when no listener was given. Otherwise it reports the tagged item with
         * getAdapterPosition(), which can be RecyclerView.NO_POSITION (-1) when the row is no
         * longer bound to a position.
         */
        void dispatchArrowClick() {
            if (listener == null) { return; }

            listener.onArrowAction((OverviewItem)itemView.getTag(), getAdapterPosition());
        }
    }

    /**
     * Holder for view type 4, built from CardItemBinding2. A tap on the row reports onCardAction,
     * the same callback that assignment card bodies use, with the tagged item.
     */
    class ArtifactViewHolder extends BaseViewHolder {

        private final TextView titleView;
        private final RoundedImageView avatarView;
        private final View badgeView;
        private final TextView subtitleView;

        ArtifactViewHolder(CardItemBinding2 binding) {
            super(binding.getRoot(), R.id.artifact_item);

            this.titleView = binding.subtitleText;
            this.avatarView = binding.image;
            this.badgeView = binding.divider;
            this.subtitleView = binding.titleText;

            itemView.setLongClickable(false);

            itemView.setOnClickListener(v -> onItemClick(v));
        }

        static TextView getSubtitleView(ArtifactViewHolder vh) {
            return vh.subtitleView;
        }

        static RoundedImageView getAvatarView(ArtifactViewHolder vh) {
            return vh.avatarView;
        }

        static View getBadgeView(ArtifactViewHolder vh) {
            return vh.badgeView;
        }

        static TextView getTitleView(ArtifactViewHolder vh) {
            return vh.titleView;
        }

        private void onItemClick(View v) {
            if (listener != null) {
                listener.onCardAction((OverviewItem)itemView.getTag(), getAdapterPosition());
            }
        }
    }

    /**
     * Holder for view type 3, shared by card, issue, document review and private assignment rows.
     * It is built from SwipeItemBinding, so the row carries the library's swipe behaviour. Its
     * content comes from the nested swipeContent binding plus an ImageGridBinding bound to the
     * same root.
     */
    class CardViewHolder extends BaseViewHolder {

        private final ProgressBar progressBar;
        private final TextView titleView;
        private final CardContributorsView contributorsView;
        private final TextView dependencyCountView;
        private final View planletLayout;
        private final TextView checklistView;
        private final ImageView blockedIcon;
        private final View reviewLayout;
        private final TextView assignmentTypeView;
        private final View colorBandView;
        private final TextView commentCountView;
        private final TextView attachmentCountView;
        private final TextView pointsView;
        private final TextView dueDateView;
        private final TextView planletTitleView;
        private final ImageView categoryIcon;
        private final TextView planletDateView;
        private final ImageView documentIcon;
        private final TextView documentTitleView;
        private final ImageView assignerAvatar;
        private final TextView issueLevelView;
        private final View actionOne;
        private final View actionTwo;
        private final View actionThree;
        private final RecyclerView labelsList;
        private final PickChipsAdapter chipsAdapter;


        CardViewHolder(SwipeItemBinding swipeBinding) {
            super(swipeBinding.getRoot(), R.id.cardView);
            CardItemBinding binding = swipeBinding.swipeContent;
            // ImageGridBinding is bound onto the existing swipe root rather than inflated, so its
            // image views are looked up inside this row. Three of them become actionOne to
            // actionThree, and the fourth only gets a click handler.
            ImageGridBinding gridBinding = ImageGridBinding.bind(swipeBinding.getRoot());
            View cardLayout = swipeBinding.getRoot();

            this.progressBar = binding.progress;
            this.contributorsView = binding.titleBar.getRoot();
            this.labelsList = binding.checklist;
            this.blockedIcon = binding.attachmentIcon;
            this.reviewLayout = binding.tagContainer;
            this.documentIcon = binding.avatar;
            this.documentTitleView = binding.dueDate;
            this.assignerAvatar = binding.thumbnail;
            this.dependencyCountView = binding.watchCount;
            this.checklistView = binding.likeCount;
            this.planletLayout = binding.content;
            this.planletTitleView = binding.subtitle;
            this.planletDateView = binding.title;
            this.categoryIcon = binding.icon;
            this.assignmentTypeView = binding.errorText;
            this.colorBandView = binding.divider;
            this.pointsView = binding.badgeCount;
            this.dueDateView = binding.pinCount;
            this.attachmentCountView = binding.commentCount;
            this.commentCountView = binding.viewCount;
            this.issueLevelView = binding.shareCount;
            this.titleView = binding.timestamp;
            this.actionOne = gridBinding.imageTwo;
            this.actionTwo = gridBinding.imageOne;
            this.actionThree = gridBinding.imageFour;

            // Clipping to the outline and to the padding is turned off on the card, so child views
            // drawn past its bounds or into its padding stay visible.
            CustomCardView cardView = binding.getRootView();
            cardView.setClipToOutline(false);
            cardView.setClipToPadding(false);

            // Text views follow the locale's text direction while the row root and card layout are
            // forced left-to-right. The arrangement of the views stays fixed, and only the text
            // adapts to right-to-left locales.
            titleView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            commentCountView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            attachmentCountView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            dueDateView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            swipeBinding.getRoot().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            pointsView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            checklistView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            dependencyCountView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            cardLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

            // The action buttons are wired crosswise: actionThree fires onFirstAction, actionTwo
            // fires onSecondAction, actionOne fires onThirdAction, and the grid's imageThree,
            // whose visibility no binder changes, fires onFourthAction. On issue, review and
            // private rows, where the binders show only actionOne, the visible button reports
            // onThirdAction. On card rows, actionTwo and actionThree report the second and first
            // actions.
            cardView.setOnClickListener(v -> onCardClick(v));
            actionThree.setOnClickListener(v -> onActionOneClick(v));
            actionTwo.setOnClickListener(v -> onActionTwoClick(v));
            actionOne.setOnClickListener(v -> onActionThreeClick(v));
            gridBinding.imageThree.setOnClickListener(v -> onActionFourClick(v));

            // Each holder owns one chips adapter for its tag list, and bindCardItem replaces its
            // items on each card bind. ChipsLayoutManager lays the chips out, and 6dp is passed
            // for both spacing values of the decoration.
            chipsAdapter = new PickChipsAdapter(PickChipsAdapter.ListStyle.CHIPS, false, 0, null);
            labelsList.setAdapter(chipsAdapter);
            labelsList.setLayoutManager(ChipsLayoutManager.newBuilder(itemView.getContext()).setOrientation(1).build());
            labelsList.addItemDecoration(new SpacingItemDecoration(ViewUtils.dpToPx(6), ViewUtils.dpToPx(6)));
        }

        /**
         * Static accessors that the binders use to reach each view; which layout view each one
         * returns is fixed by the assignments in the constructor above.
         */
        static ImageView getDocumentIcon(CardViewHolder vh) {
            return vh.documentIcon;
        }

        static TextView getDocumentTitleView(CardViewHolder vh) {
            return vh.documentTitleView;
        }

        static RecyclerView getLabelsList(CardViewHolder vh) {
            return vh.labelsList;
        }

        static PickChipsAdapter getChipsAdapter(CardViewHolder vh) {
            return vh.chipsAdapter;
        }

        static TextView getTitleView(CardViewHolder vh) {
            return vh.titleView;
        }

        static View getActionTwo(CardViewHolder vh) {
            return vh.actionTwo;
        }

        static View getActionOne(CardViewHolder vh) {
            return vh.actionOne;
        }

        static View getActionThree(CardViewHolder vh) {
            return vh.actionThree;
        }

        static TextView getPlanletDateView(CardViewHolder vh) {
            return vh.planletDateView;
        }

        static ImageView getCategoryIcon(CardViewHolder vh) {
            return vh.categoryIcon;
        }

        static View getPlanletLayout(CardViewHolder vh) {
            return vh.planletLayout;
        }

        static TextView getPlanletTitleView(CardViewHolder vh) {
            return vh.planletTitleView;
        }

        static TextView getAttachmentCountView(CardViewHolder vh) {
            return vh.attachmentCountView;
        }

        static ImageView getAssignerAvatar(CardViewHolder vh) {
            return vh.assignerAvatar;
        }

        static ImageView getBlockedIcon(CardViewHolder vh) {
            return vh.blockedIcon;
        }

        static CardContributorsView getContributorsView(CardViewHolder vh) {
            return vh.contributorsView;
        }

        static View getReviewLayout(CardViewHolder vh) {
            return vh.reviewLayout;
        }

        static TextView getChecklistView(CardViewHolder vh) {
            return vh.checklistView;
        }

        static TextView getCommentCountView(CardViewHolder vh) {
            return vh.commentCountView;
        }

        static TextView getIssueLevelView(CardViewHolder vh) {
            return vh.issueLevelView;
        }

        static TextView getDependencyCountView(CardViewHolder vh) {
            return vh.dependencyCountView;
        }

        static TextView getDueDateView(CardViewHolder vh) {
            return vh.dueDateView;
        }

        static View getColorBandView(CardViewHolder vh) {
            return vh.colorBandView;
        }

        static ProgressBar getProgressBar(CardViewHolder vh) {
            return vh.progressBar;
        }

        static TextView getAssignmentTypeView(CardViewHolder vh) {
            return vh.assignmentTypeView;
        }

        static TextView getPointsView(CardViewHolder vh) {
            return vh.pointsView;
        }

        /**
         * Tapping the card body reports onCardAction for every assignment variant, using the item
         * from the tag.
         */
        private void onCardClick(View v) {
            if (listener != null) {
                listener.onCardAction((OverviewItem)itemView.getTag(), getAdapterPosition());
            }
        }

        private void onActionOneClick(View v) { dispatchActionOne(); }
        private void onActionTwoClick(View v) {dispatchActionTwo(); }
        private void onActionThreeClick(View v) { dispatchActionThree(); }
        private void onActionFourClick(View v) {dispatchActionFour(); }

        /**
         * Each dispatch method ignores the tap when there is no listener. Otherwise it forwards
         * the tagged item and the current adapter position to one of the four action callbacks.
         */
        void dispatchActionOne() {
            if (listener == null) { return; }
            listener.onFirstAction((OverviewItem)itemView.getTag(), getAdapterPosition());
        }

        void dispatchActionTwo() {
            if (listener == null) { return; }
            listener.onSecondAction((OverviewItem)itemView.getTag(), getAdapterPosition());
        }

        void dispatchActionThree() {
            if (listener == null) { return; }
            listener.onThirdAction((OverviewItem)itemView.getTag(), getAdapterPosition());
        }

        void dispatchActionFour() {
            if (listener == null) { return; }
            listener.onFourthAction((OverviewItem)itemView.getTag(), getAdapterPosition());
        }
    }

    /**
     * Callbacks receive the OverviewItem read from the row's view tag and the holder's adapter
     * position at click time. Board rows report onArrowAction or onBoardItemAction, artifact rows
     * and card bodies report onCardAction, and the action buttons of assignment rows report the
     * first to fourth actions.
     */
    public interface OverviewListener {
        void onFirstAction(OverviewItem item, int position);
        void onSecondAction(OverviewItem item, int position);
        void onArrowAction(OverviewItem item, int position);
        void onBoardItemAction(OverviewItem item, int position);
        void onCardAction(OverviewItem cardItem, int position);
        void onThirdAction(OverviewItem cardItem, int position);
        void onFourthAction(OverviewItem cardItem, int position);
    }

    //region Members
    private final SparseIntArray labelColors;
    /**
     * When null, refreshFilteredItems keeps the surviving items in their allItems order.
     */
    private Comparator<OverviewItem> comparator;
    /**
     * Null, for example after clearFilters, turns filtering off, and null entries inside the array
     * are skipped. An item stays only if every non-null predicate accepts it.
     */
    private Predicate<OverviewItem>[] filters;
    /**
     * Unfiltered source list, reassigned by the setItemList override and read by
     * refreshFilteredItems. The field initializer runs before the constructor body, so it cannot
     * undo the constructor's setItemList call.
     */
    private List<OverviewItem> allItems = new ArrayList<>();
    /**
     * Reused buffer for the filtered, sorted rows. It is cleared and refilled on each refresh and
     * then handed to the library as its item list.
     */
    private final List<OverviewItem> visibleItems = new ArrayList<>();
    /**
     * May be null; each click handler checks for that before calling it.
     */
    private final OverviewListener listener;
    /**
     * Receives each card row's progress bar keyed by card id. A default instance exists until
     * setProgressTracker replaces it.
     */
    private OfflineIndicatorManager progressTracker = new OfflineIndicatorManager();
    /**
     * Top margin in pixels for assignment and artifact rows, except the row at position 0, which
     * uses firstItemSpacing instead.
     */
    private final int itemSpacing;
    private final int firstItemSpacing;

    // endregion

    //region Initilization

    OverviewAdapter(List<OverviewItem> items, OverviewListener listener) {
        // The item list is set before listener and labelColors are assigned. The override points
        // allItems at the given items, and the rows show unfiltered until refreshFilteredItems is
        // first called.
        setItemList(items);
        // Stable ids come from getUniqueItemId, so item ids must differ across all view types.
        setHasStableIds(true);
        this.listener = listener;
        labelColors = new SparseIntArray();

        itemSpacing = PPApplication.getApp().getResources().getDimensionPixelSize(R.dimen.overview_item_spacing);
        firstItemSpacing = PPApplication.getApp().getResources().getDimensionPixelSize(R.dimen.overview_first_item_spacing);

        // labelColors maps each index of the label_colors array to its color; a three-entry array,
        // for example, gives keys 0, 1 and 2. An entry that is not a color reads as 0.
        // bindCardItem uses a card's board label id as this index, and the TypedArray is recycled
        // once it has been read.
        TypedArray typedArray = PPApplication.getApp().getResources().obtainTypedArray(R.array.label_colors);
        for (int i = 0; i < typedArray.length(); i++) {
            labelColors.put(i, typedArray.getColor(i, 0));
        }
        typedArray.recycle();
    }

    // endregion

    //region NotifyMethods

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The drag library's own binding runs first, and then the row is bound according to its
        // view type.
        super.onBindViewHolder(holder, position);
        final OverviewItem item = mItemList.get(position);
        final int type = getItemViewType(position);
        // 0: board header, 1 and 2: board rows, 3: assignment, 4: followed artifact
        switch (type) {
            case 0: {
                bindBoardHeader(((BoardViewHolder)holder), item);
                break;
            }
            case 1:
            case 2: {
                bindBoardItem(((BoardViewHolder)holder), item);
                break;
            }
            case 3: {
                // This swipe direction is only a default: document reviews get LEFT and every
                // other assignment gets LEFT_AND_RIGHT. bindIssueItem and bindDocumentReview run
                // afterwards and overwrite it, so card and private rows keep whatever is set here.
                Assignment assignment = item.getAssignmentItem().getAssignment();
                ((ListSwipeItem)holder.itemView).setSupportedSwipeDirection(assignment.isDocumentReviewType() ?
                        ListSwipeItem.SwipeDirection.LEFT : ListSwipeItem.SwipeDirection.LEFT_AND_RIGHT);

                // The checks run in the order card, document review, issue. An assignment that
                // matches none of them is bound as a private assignment, which reads
                // getPrivateAssignment from the item.
                if (assignment.isCardType()) {
                    bindCardItem((CardViewHolder)holder, item);
                } else if (assignment.isDocumentReviewType()) {
                    bindDocumentReview((CardViewHolder)holder, item);
                } else if (assignment.isIssueType()) {
                    bindIssueItem((CardViewHolder)holder, item);
                } else {
                    bindPrivateAssignment((CardViewHolder)holder, item);
                }

                ((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).topMargin = position == 0 ? firstItemSpacing : itemSpacing;
                break;
            }
            case 4: {
                // Like assignment rows, the artifact row then gets firstItemSpacing as its top
                // margin at position 0 and itemSpacing elsewhere. The margin is set on each bind
                // because holders are recycled across positions.
                bindArtifactItem(((ArtifactViewHolder)holder), item);
                ((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).topMargin = position == 0 ? firstItemSpacing : itemSpacing;
                break;
            }
            default:
                // An unknown type throws here as well as in onCreateViewHolder.
                throw new IllegalStateException("OverviewAdapter: type of item could not be determined: "+getItemViewType(position));
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holders are created per view type, and RecyclerView rebinds a holder only with items of
        // the type it was created for. A header holder therefore never shows a type 1 or 2 row,
        // even though all three use BoardViewHolder.
        BaseViewHolder holder;
        switch (viewType) {
            case 0:
            case 1:
            case 2: {
                holder = new BoardViewHolder(ItemDrawableRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            }
            case 3: {
                holder = new CardViewHolder(SwipeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            }
            case 4: {
                holder = new ArtifactViewHolder(CardItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            }
            default:
                throw new IllegalStateException("OverviewAdapter: type of item could not be determined: "+viewType);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type decides both the holder that is created and the binder that is used.
        // Values outside 0 to 4 throw in both places.
        return mItemList.get(position).getType();
    }

    @Override
    public long getUniqueItemId(int position) {
        // Must be unique across the whole list, because stable ids are enabled.
        return mItemList.get(position).getUniqueId();
    }

    /**
     * Only clears the stored filters; the shown rows change at the next refreshFilteredItems call.
     */
    public void clearFilters() {
        filters = null;
    }

    /**
     * Replaces any earlier filters. The varargs array is stored as given and takes effect at the
     * next refreshFilteredItems call.
     */
    @SafeVarargs
    public final void setFilters(Predicate<OverviewItem>... filters) {
        this.filters = filters;
    }

    public void setProgressTracker(OfflineIndicatorManager progressTracker) { this.progressTracker = progressTracker; }

    /**
     * Takes effect at the next refreshFilteredItems call; null leaves the surviving items in their
     * allItems order.
     */
    public final void setComparator(Comparator<OverviewItem> comparator) {
        this.comparator = comparator;
    }

    /**
     * Rebuilds the shown rows from allItems in four steps: copy, filter, sort, then hand the list
     * to the library and redraw. For example, allItems [A, B, C] with one filter that rejects B
     * and a comparator that puts C before A gives [C, A].
     */
    public void refreshFilteredItems() {

        visibleItems.clear();
        visibleItems.addAll(allItems);

        if (filters != null) {
            // Walking from the end lets the item at index i be removed without shifting the
            // indices still to be visited. The first non-null predicate that rejects an item
            // removes it and stops the checks for that item.
            for (int i = visibleItems.size() -1; i >= 0; i--) {
                OverviewItem item = visibleItems.get(i);
                for (Predicate<OverviewItem> f : filters) {
                    if (f != null && !f.apply(item)) {
                        visibleItems.remove(i);
                        break;
                    }
                }
            }
        }

        if (comparator != null) {
            visibleItems.sort(comparator);
        }

        // Calls the superclass directly, not the override, so allItems keeps pointing at the
        // unfiltered list instead of being replaced by visibleItems.
        super.setItemList(visibleItems);

        // A full redraw, since filtering and sorting can change any position.
        notifyDataSetChanged();
    }

    // endregion

    //region Binders

    private void bindCardItem(CardViewHolder vh, OverviewItem item) {
        Card card = item.getCard();
        // The progress bar goes to the tracker with the card id as a string key, and the tracker
        // decides the bar's state for that card.
        progressTracker.updateIndicator(String.valueOf(card.getId()), CardViewHolder.getProgressBar(vh));

        CardViewHolder.getTitleView(vh).setText(card.getTitle());
        CardViewHolder.getTitleView(vh).setVisibility(View.VISIBLE);
        // Counts are written even when they are hidden; a count of 0 or less hides its view.
        CardViewHolder.getCommentCountView(vh).setText(String.valueOf(card.getCommentCount()));
        CardViewHolder.getCommentCountView(vh).setVisibility(card.getCommentCount() > 0 ? View.VISIBLE : View.GONE);
        int attachments = card.getAttachmentCount();
        CardViewHolder.getAttachmentCountView(vh).setText(String.valueOf(attachments));
        CardViewHolder.getAttachmentCountView(vh).setVisibility(attachments > 0 ? View.VISIBLE : View.GONE);

        // showDueDate is true only when the card sits in the board's first column, for example
        // board columns with ids 11 and 12 and a card in column 11. The board needs at least one
        // column, since get(0) on an empty list throws.
        boolean showDueDate = item.getBoard().getColumns().get(0).getColumnId() == card.getBoardColumnId();
        DateTime endDateTime = card.getDueDate();
        // The formatter receives the start and due dates, the first-column flag and whether the
        // card is still open. An empty result hides the due date view.
        SpannableString date = new RelativeDateFormatter().formatDateRangeStyled(card.getStartDate(), endDateTime, showDueDate, !card.isDone());

        CardViewHolder.getDueDateView(vh).setText(date);
        CardViewHolder.getDueDateView(vh).setVisibility(!TextUtils.isEmpty(date) ? View.VISIBLE : View.GONE);
        // The calendar tint uses the overdue color when the due date is overdue, or when the card
        // is in the first column and its start date is overdue; otherwise it uses the toolbar icon
        // color.
        boolean showAsOverdueDate = (showDueDate && card.isOverdue(card.getStartDate())) || card.isOverdue(card.getDueDate());
        TextViewCompat.setCompoundDrawableTintList(CardViewHolder.getDueDateView(vh), ColorStateList.valueOf(PPApplication.getAppColor(showAsOverdueDate ? R.color.cards_detailsview_duedate_overdue_color : R.color.toolbar_icon_color)));
        // The icon is the empty calendar whenever the card has no due date, even if a start date
        // produces text.
        CardViewHolder.getDueDateView(vh).setCompoundDrawablesRelativeWithIntrinsicBounds(card.getDueDate() == null ? R.drawable.ic_calendar_empty : R.drawable.ic_calendar_due, 0, 0, 0);

        // -1 marks a label id that is missing from labelColors. The band shows only for ids found
        // there with a color other than -1.
        int color = labelColors.get(card.getBoardLabelId(), -1);
        if (color != -1) {
            int colorRes = labelColors.get(card.getBoardLabelId());
            GradientDrawable background = (GradientDrawable)CardViewHolder.getColorBandView(vh).getBackground();
            // mutate() gives this view its own drawable state, so setting the color here does not
            // change other views that share the same background drawable.
            background.mutate();
            background.setColor(colorRes);
        }

        CardViewHolder.getColorBandView(vh).setVisibility(color != -1 ? View.VISIBLE : View.GONE);
        // Card rows show actionTwo and actionThree and hide actionOne, the reverse of the other
        // assignment variants. The type, assigner, review and issue views are hidden because this
        // holder may last have shown another variant.
        CardViewHolder.getActionOne(vh).setVisibility(View.GONE);
        CardViewHolder.getActionTwo(vh).setVisibility(View.VISIBLE);
        CardViewHolder.getActionThree(vh).setVisibility(View.VISIBLE);
        CardViewHolder.getAssignmentTypeView(vh).setVisibility(View.GONE);
        CardViewHolder.getAssignerAvatar(vh).setVisibility(View.GONE);
        CardViewHolder.getReviewLayout(vh).setVisibility(View.GONE);
        CardViewHolder.getIssueLevelView(vh).setVisibility(View.GONE);

        // Click handlers read this tag back, so it must be set on each bind to match the current
        // item.
        vh.itemView.setTag(item);

        // A negative estimate means there is none and hides the points view, though the formatted
        // text is still set.
        CardViewHolder.getPointsView(vh).setVisibility(card.getPointsEstimate() >= 0f ? View.VISIBLE : View.GONE);
        CardViewHolder.getPointsView(vh).setText(Card.Companion.formatPointsEstimate(card.getPointsEstimate()));

        int predecessors = card.getDependencyPredecessors();
        int successors = card.getDependencySuccessors();
        // The badge shows predecessors plus successors, so 2 and 3 give 5; it hides when the sum
        // is 0.
        int dependencyCount = predecessors + successors;
        CardViewHolder.getDependencyCountView(vh).setVisibility(dependencyCount > 0 ? View.VISIBLE : View.GONE);
        CardViewHolder.getDependencyCountView(vh).setText(String.valueOf(dependencyCount));

        CardViewHolder.getChecklistView(vh).setVisibility(card.getChecklistTotal() > 0 ? View.VISIBLE : View.GONE);
        // Shown as done/total, for example 3/5, and only when the card has checklist items.
        CardViewHolder.getChecklistView(vh).setText(String.format("%s/%s", card.getChecklistDone(), card.getChecklistTotal()));
        CardViewHolder.getBlockedIcon(vh).setVisibility(card.isBlocked() ? View.VISIBLE : View.GONE);
        // The contributors view receives the users of the card's contributors, in their list
        // order.
        CardViewHolder.getContributorsView(vh).setContributors(card.getContributors().stream().map(CardContributor::getUser).collect(Collectors.toList()));


        // Each tag becomes a small text chip whose background comes from the tag's color number
        // through CardLabelColor. The list hides when there are no tags, but the adapter still
        // gets the empty item list, which clears chips left from a previous bind.
        List<PickChipsAdapterItems.BaseItem> items = new ArrayList<>();
        for (ArtifactTag tag : card.getTags()) {
            int bgColor = CardLabelColor.Companion.createFromNumber(tag.getColorNumber()).getValue();

            items.add(new PickChipsAdapterItems.Text(tag.getName(), bgColor, PickChipsAdapterItems.Text.Style.SMALL));
        }

        CardViewHolder.getLabelsList(vh).setVisibility(card.getTags().isEmpty() ? View.GONE : View.VISIBLE);
        CardViewHolder.getChipsAdapter(vh).setItems(items);
        CardViewHolder.getChipsAdapter(vh).applyFilters(true);

        // With a planlet, its category color tints the icon and the layout shows its date range
        // and a title such as "1.2) Design", built from getWbsId and getName. Without a planlet,
        // the whole layout hides.
        Planlet planlet = card.getPlanlet();
        if (planlet != null) {
            ViewUtils.tintImage(CardViewHolder.getCategoryIcon(vh), planlet.getCategoryColor());
            RelativeDateFormatter dateFormatter = new RelativeDateFormatter();
            SpannableString planletDate = dateFormatter.formatDateRangeStyled(planlet.getStartDateTime(), planlet.getEndDateTime(), false, !planlet.isDone());
            CardViewHolder.getPlanletDateView(vh).setText(planletDate);
            CardViewHolder.getPlanletTitleView(vh).setText(String.format("%s) %s", planlet.getWbsId(), planlet.getName()));
            CardViewHolder.getPlanletLayout(vh).setVisibility(View.VISIBLE);
        } else {
            CardViewHolder.getPlanletLayout(vh).setVisibility(View.GONE);
        }
    }

    /**
     * Colors the first occurrence of word in the secondary text color. Because the end index adds
     * 1, one extra character after the word is covered. For example, text "User edited the title -
     * 5m" with word "User" gives start 0 and end 5, so "User " including the space is colored.
     * When word is not found, nothing is spanned; the builder is changed in place and also
     * returned.
     */
    private SpannableStringBuilder highlightText(SpannableStringBuilder spannable, String word) {

        String spannableText = spannable.toString();
        int beginningIndex = spannableText.indexOf(word);
        int endingIndex = beginningIndex + word.length() + 1;
        if (beginningIndex != -1) {
            spannable.setSpan(
                    new ForegroundColorSpan(PPApplication.getAppColor(R.color.secondary_text)), beginningIndex,
                    endingIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    private void bindArtifactItem(ArtifactViewHolder vh, OverviewItem item) {
        FollowedArtifact artifact = item.getFollowedArtifact();

        ArtifactViewHolder.getTitleView(vh).setText(artifact.getArtifactTitle());
        // The subtitle is cleared first. When neither history supplies an event title, the final
        // emptiness check then hides it instead of showing text left from an earlier bind of this
        // holder.
        ArtifactViewHolder.getSubtitleView(vh).setText(null);
        // Defaults for every artifact are crop scaling and 2dp corners; the card branch below
        // changes them.
        ArtifactViewHolder.getAvatarView(vh).setScaleType(ImageView.ScaleType.CENTER_CROP);

        ArtifactViewHolder.getAvatarView(vh).setCornerRadius(ViewUtils.dpToPx(2));

        Card card = artifact.getCard();
        if (card != null) {
            // Card artifacts start with a centred placeholder. With an assignee, the avatar
            // becomes 30dp square with a 100dp radius, more than half its size, so it draws as a
            // circle, and the assignee's avatar is loaded into it. Without an assignee, the size
            // goes back to the avatar_size dimension with 2dp corners, undoing a circle left on a
            // reused holder.
            ArtifactViewHolder.getAvatarView(vh).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ArtifactViewHolder.getAvatarView(vh).setImageResource(R.drawable.ic_avatar_placeholder);
            if (card.getAssignee() != null) {
                ArtifactViewHolder.getAvatarView(vh).getLayoutParams().width = ViewUtils.dpToPx(30);
                ArtifactViewHolder.getAvatarView(vh).getLayoutParams().height = ViewUtils.dpToPx(30);
                ArtifactViewHolder.getAvatarView(vh).setCornerRadius(ViewUtils.dpToPx(100));
                PPApplication.getStore().loadAvatar(card.getAssignee().getAvatarUrl(), ArtifactViewHolder.getAvatarView(vh));
            } else {
                int defaultAvatarSize = PPApplication.getApp().getResources().getDimensionPixelSize(R.dimen.avatar_size);
                ArtifactViewHolder.getAvatarView(vh).getLayoutParams().width = defaultAvatarSize;
                ArtifactViewHolder.getAvatarView(vh).getLayoutParams().height = defaultAvatarSize;
                ArtifactViewHolder.getAvatarView(vh).setCornerRadius(ViewUtils.dpToPx(2));
            }

            // The badge color comes from CardViewHolderBinding's label color table, not this
            // adapter's labelColors. indexOfKey guards against labels absent from that table, and
            // INVISIBLE keeps the badge's space in the layout.
            if (CardViewHolderBinding.getLabelColors().indexOfKey(card.getBoardLabelId()) >= 0) {
                int labelColor = CardViewHolderBinding
                        .getLabelColors().get(card.getBoardLabelId());
                ((GradientDrawable)ArtifactViewHolder.getBadgeView(vh).getBackground()).setColor(labelColor);
                ArtifactViewHolder.getBadgeView(vh).setVisibility(View.VISIBLE);
            } else {
                ArtifactViewHolder.getBadgeView(vh).setVisibility(View.INVISIBLE);
            }
        }

        // Card history with an event title sets the subtitle to "title - date", with the date
        // formatted from the event time and the user text highlighted. Locale.US applies only to
        // the join pattern.
        CardHistory cardHistory = artifact.getCardHistory();
        if (cardHistory != null && cardHistory.getEventTitle() != null) {
            RelativeDateFormatter dateFormatter = new RelativeDateFormatter();
            SpannableStringBuilder summary = new SpannableStringBuilder(String.format(Locale.US, "%s - %s", cardHistory.getEventTitle(), dateFormatter.formatDate(new DateTime(cardHistory.getEventCreatedTime()))));
            ArtifactViewHolder.getSubtitleView(vh).setText(highlightText(summary, cardHistory.getUserVerbose()));
        }

        // A document artifact shows its document icon in the avatar and removes the badge from the
        // layout with GONE.
        Document document = artifact.getDocument();
        if (document != null) {
            ArtifactViewHolder.getAvatarView(vh).setImageResource(document.getIconIdentifier());
            ArtifactViewHolder.getBadgeView(vh).setVisibility(View.GONE);
        }

        // This runs after the card history step, so when an artifact has both histories with
        // titles, the document history's subtitle is the one that stays.
        DocumentHistory documentHistory = artifact.getDocumentHistory();
        if (documentHistory != null && documentHistory.getEventTitle() != null) {
            RelativeDateFormatter dateFormatter = new RelativeDateFormatter();
            SpannableStringBuilder summary = new SpannableStringBuilder(String.format(Locale.US, "%s - %s", documentHistory.getEventTitle(), dateFormatter.formatDate(new DateTime(documentHistory.getEventCreatedTime()))));
            ArtifactViewHolder.getSubtitleView(vh).setText(highlightText(summary, documentHistory.getUserVerbose()));
        }

        // Visibility follows the text actually set, which covers both history branches and the
        // cleared default.
        ArtifactViewHolder.getSubtitleView(vh).setVisibility(TextUtils.isEmpty(ArtifactViewHolder.getSubtitleView(vh).getText()) ? View.GONE : View.VISIBLE);

        vh.itemView.setTag(item);
    }

    private void bindIssueItem(CardViewHolder vh, OverviewItem item) {
        Assignment assignment = item.getAssignmentItem().getAssignment();

        CardViewHolder.getTitleView(vh).setText(assignment.getTitle());
        CardViewHolder.getTitleView(vh).setVisibility(View.VISIBLE);

        // The due date text is written only when a date exists; otherwise the view hides, so old
        // text from a recycled holder is never seen.
        DateTime dueDate = assignment.getDueDate();
        if (dueDate != null) {
            CardViewHolder.getDueDateView(vh).setText(new RelativeDateFormatter().formatDate(dueDate));
        }
        CardViewHolder.getDueDateView(vh).setVisibility(assignment.getDueDate() != null ? View.VISIBLE : View.GONE);
        CardViewHolder.getDueDateView(vh).setTextColor(PPApplication.getAppColor(assignment.isOverdue() ? R.color.cards_detailsview_duedate_overdue_color : R.color.secondary_text));

        ApiAssignmentMeta meta = assignment.getMeta();
        // With meta of a kind other than ISSUE, the row is rendered in the second, combined
        // style. Without meta, the level is hidden.
        boolean isIssue = meta != null && meta.getKind() == Issue.Kind.ISSUE.getValue();

        // The type label reads issue only when meta says ISSUE; a different kind and missing meta
        // both show the risk label.
        CardViewHolder.getAssignmentTypeView(vh).setText(PPApplication.getApp().getString(isIssue ? R.string.issue : R.string.risk));
        CardViewHolder.getAssignmentTypeView(vh).setVisibility(View.VISIBLE);

        // The level view shows whenever meta exists. When meta is null, neither branch below runs
        // and the level stays hidden.
        CardViewHolder.getIssueLevelView(vh).setVisibility(meta != null ? View.VISIBLE : View.GONE);
        if (isIssue) {
            // For issues, the level comes from the meta priority and sets the text, the text color
            // and a tinted issue icon.
            Issue.Level level = Issue.Level.Companion.fromValue(meta.getPriority());
            CardViewHolder.getIssueLevelView(vh).setText(level.getTitle());
            CardViewHolder.getIssueLevelView(vh).setTextColor(level.getColor());

            CardViewHolder.getIssueLevelView(vh).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_issue, 0, 0, 0);
            TextViewCompat.setCompoundDrawableTintList(CardViewHolder.getIssueLevelView(vh), ColorStateList.valueOf(level.getColor()));
        } else if (meta != null) {
            // For other kinds, probability and impact are each mapped to a level, and the
            // companion combines the two into one number and one color. The row shows the risk
            // string followed by that number, for example 6 when the combined value is 6, with a
            // risk icon tinted in the combined color.
            Issue.Level.Companion companion = Issue.Level.Companion;
            Issue.Level prob = companion.fromValue(meta.getProbability());
            Issue.Level impact = companion.fromValue(meta.getImpact());
            int value = companion.getCombinedValue(prob, impact);
            int color = companion.getCombinedColor(prob, impact);

            CardViewHolder.getIssueLevelView(vh).setText(String.format(Locale.getDefault(), "%s %d", PPApplication.getApp().getString(R.string.risk), value));
            CardViewHolder.getIssueLevelView(vh).setTextColor(color);

            CardViewHolder.getIssueLevelView(vh).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_risk, 0, 0, 0);
            TextViewCompat.setCompoundDrawableTintList(CardViewHolder.getIssueLevelView(vh), ColorStateList.valueOf(color));
        }

        // Issue rows keep only actionOne among the three wired action buttons, so the visible one
        // reports onThirdAction. The card-specific views a reused holder may still show are
        // hidden.
        CardViewHolder.getColorBandView(vh).setVisibility(View.INVISIBLE);
        CardViewHolder.getChecklistView(vh).setVisibility(View.GONE);
        CardViewHolder.getActionOne(vh).setVisibility(View.VISIBLE);
        CardViewHolder.getActionTwo(vh).setVisibility(View.GONE);
        CardViewHolder.getActionThree(vh).setVisibility(View.GONE);
        CardViewHolder.getPlanletLayout(vh).setVisibility(View.GONE);
        CardViewHolder.getPointsView(vh).setVisibility(View.GONE);
        CardViewHolder.getPointsView(vh).setVisibility(View.GONE);
        CardViewHolder.getCommentCountView(vh).setVisibility(View.GONE);
        CardViewHolder.getAttachmentCountView(vh).setVisibility(View.GONE);
        CardViewHolder.getDependencyCountView(vh).setVisibility(View.GONE);
        CardViewHolder.getReviewLayout(vh).setVisibility(View.GONE);
        CardViewHolder.getAssignerAvatar(vh).setVisibility(View.GONE);
        CardViewHolder.getBlockedIcon(vh).setVisibility(View.GONE);
        CardViewHolder.getLabelsList(vh).setVisibility(View.GONE);
        // After tagging, swipe is turned off with NONE, which overrides the LEFT_AND_RIGHT default
        // set in onBindViewHolder.
        vh.itemView.setTag(item);
        ((ListSwipeItem)vh.itemView).setSupportedSwipeDirection(ListSwipeItem.SwipeDirection.NONE);
    }

    private void bindPrivateAssignment(CardViewHolder vh, OverviewItem item) {
        // Reads the private assignment, not getAssignment, for the title, due date and checklist.
        // This binder leaves the swipe direction at the LEFT_AND_RIGHT set in onBindViewHolder.
        PrivateAssignment pa = item.getAssignmentItem().getPrivateAssignment();

        CardViewHolder.getTitleView(vh).setText(pa.getTitle());
        CardViewHolder.getTitleView(vh).setVisibility(View.VISIBLE);

        CardViewHolder.getCommentCountView(vh).setVisibility(View.GONE);
        CardViewHolder.getAttachmentCountView(vh).setVisibility(View.GONE);

        DateTime dueDate = pa.getDueDate();
        if (dueDate != null) {
            CardViewHolder.getDueDateView(vh).setText(new RelativeDateFormatter().formatDate(dueDate));
        }
        CardViewHolder.getDueDateView(vh).setVisibility(pa.getDueDate() != null ? View.VISIBLE : View.GONE);
        // An overdue private assignment gets the overdue color on both the date text and its icon
        // tint; otherwise the text uses the secondary text color and the icon uses the toolbar
        // icon color.
        CardViewHolder.getDueDateView(vh).setTextColor(pa.isOverdue() ? PPApplication.getAppColor(R.color.cards_detailsview_duedate_overdue_color) : PPApplication.getAppColor(R.color.secondary_text));
        TextViewCompat.setCompoundDrawableTintList(CardViewHolder.getDueDateView(vh), ColorStateList.valueOf(PPApplication.getAppColor(pa.isOverdue() ? R.color.cards_detailsview_duedate_overdue_color : R.color.toolbar_icon_color)));

        // Unlike the other binders, an empty checklist here is INVISIBLE, so the view keeps its
        // space in the row.
        CardViewHolder.getChecklistView(vh).setVisibility(pa.getChecklistTotal() > 0 ? View.VISIBLE : View.INVISIBLE);
        CardViewHolder.getChecklistView(vh).setText(String.format("%s/%s", pa.getChecklistDone(), pa.getChecklistTotal()));

        CardViewHolder.getColorBandView(vh).setVisibility(View.INVISIBLE);
        CardViewHolder.getActionOne(vh).setVisibility(View.VISIBLE);
        CardViewHolder.getActionTwo(vh).setVisibility(View.GONE);
        CardViewHolder.getActionThree(vh).setVisibility(View.GONE);
        CardViewHolder.getPlanletLayout(vh).setVisibility(View.GONE);
        CardViewHolder.getPointsView(vh).setVisibility(View.GONE);
        CardViewHolder.getPointsView(vh).setVisibility(View.GONE);
        CardViewHolder.getIssueLevelView(vh).setVisibility(View.GONE);
        // The type label is fixed to the private assignment string.
        CardViewHolder.getAssignmentTypeView(vh).setVisibility(View.VISIBLE);
        CardViewHolder.getAssignmentTypeView(vh).setText(PPApplication.getApp().getString(R.string.private_assignment));
        CardViewHolder.getDependencyCountView(vh).setVisibility(View.GONE);
        CardViewHolder.getAssignerAvatar(vh).setVisibility(View.GONE);
        CardViewHolder.getReviewLayout(vh).setVisibility(View.GONE);
        CardViewHolder.getBlockedIcon(vh).setVisibility(View.GONE);
        CardViewHolder.getLabelsList(vh).setVisibility(View.GONE);

        vh.itemView.setTag(item);
    }

    private void bindDocumentReview(CardViewHolder vh, OverviewItem item) {
        Assignment assignment = item.getAssignmentItem().getAssignment();
        // Uses both the generic assignment, for title, dates and assigner, and the document
        // review, for comment count, icon, participation and current step.
        DocumentReviewV1 documentReview = item.getAssignmentItem().getDocumentReviewV1();

        CardViewHolder.getCommentCountView(vh).setText(String.valueOf(documentReview.getCommentCount()));
        CardViewHolder.getCommentCountView(vh).setVisibility(documentReview.getCommentCount() > 0 ? View.VISIBLE : View.GONE);
        CardViewHolder.getAttachmentCountView(vh).setVisibility(View.GONE);

        // With an assigner, the title line shows assigned_by with the assigner's name, or
        // assigned_by_you when the assigner's id equals the current user id from AppPreferences;
        // requireInstance is called only in this branch. Without an assigner, the title and the
        // avatar are hidden.
        if (assignment.getAssignedBy() != null) {
            CardViewHolder.getTitleView(vh).setVisibility(View.VISIBLE);
            CardViewHolder.getTitleView(vh).setText(
                    PPApplication.getApp().getString(assignment.getAssignedBy().getId() != AppPreferences.Companion.requireInstance().getCurrentUserId() ? R.string.assigned_by : R.string.assigned_by_you,
                            assignment.getAssignedBy().getName()));
            PPApplication.getStore().loadAvatar(assignment.getAssignedBy().getAvatarUrl(), CardViewHolder.getAssignerAvatar(vh));
            CardViewHolder.getAssignerAvatar(vh).setVisibility(View.VISIBLE);
        } else {
            CardViewHolder.getTitleView(vh).setVisibility(View.GONE);
            CardViewHolder.getAssignerAvatar(vh).setVisibility(View.GONE);
        }

        // The review layout shows the document icon and uses the assignment title as the document
        // title, while the main title view holds the assigner line.
        CardViewHolder.getReviewLayout(vh).setVisibility(View.VISIBLE);

        CardViewHolder.getDocumentIcon(vh).setImageResource(documentReview.getIconIdentifier());
        CardViewHolder.getDocumentTitleView(vh).setText(assignment.getTitle());

        DateTime dueDate = assignment.getDueDate();
        if (dueDate != null) {
            CardViewHolder.getDueDateView(vh).setText(new RelativeDateFormatter().formatDate(dueDate));
        }

        // Due date handling matches the other assignment binders: text is written only when a date
        // exists, and an overdue assignment gets the overdue color on both text and icon.
        CardViewHolder.getDueDateView(vh).setVisibility(assignment.getDueDate() != null ? View.VISIBLE : View.GONE);
        CardViewHolder.getDueDateView(vh).setTextColor(assignment.isOverdue() ? PPApplication.getAppColor(R.color.cards_detailsview_duedate_overdue_color) : PPApplication.getAppColor(R.color.secondary_text));
        TextViewCompat.setCompoundDrawableTintList(CardViewHolder.getDueDateView(vh), ColorStateList.valueOf(PPApplication.getAppColor(assignment.isOverdue() ? R.color.cards_detailsview_duedate_overdue_color : R.color.toolbar_icon_color)));

        // Only actionOne stays visible among the three wired action buttons, so the visible one
        // reports onThirdAction.
        CardViewHolder.getColorBandView(vh).setVisibility(View.INVISIBLE);
        CardViewHolder.getActionOne(vh).setVisibility(View.VISIBLE);
        CardViewHolder.getActionTwo(vh).setVisibility(View.GONE);
        CardViewHolder.getActionThree(vh).setVisibility(View.GONE);
        CardViewHolder.getPointsView(vh).setVisibility(View.GONE);
        CardViewHolder.getDependencyCountView(vh).setVisibility(View.GONE);
        CardViewHolder.getChecklistView(vh).setVisibility(View.GONE);
        CardViewHolder.getPlanletLayout(vh).setVisibility(View.GONE);
        CardViewHolder.getBlockedIcon(vh).setVisibility(View.GONE);
        CardViewHolder.getIssueLevelView(vh).setVisibility(View.GONE);
        CardViewHolder.getLabelsList(vh).setVisibility(View.GONE);
        CardViewHolder.getAssignmentTypeView(vh).setVisibility(View.VISIBLE);
        CardViewHolder.getAssignmentTypeView(vh).setText(PPApplication.getApp().getString(R.string.review));

        // Swiping left is allowed only when the current user takes part in the review and the
        // review has no current step id; otherwise the direction is NONE. This replaces the LEFT
        // set in onBindViewHolder.
        vh.itemView.setTag(item);
        ((ListSwipeItem) vh.itemView).setSupportedSwipeDirection(documentReview.isUserParticipant() && documentReview.getCurrentStepId() == null ? ListSwipeItem.SwipeDirection.LEFT : ListSwipeItem.SwipeDirection.NONE);
    }

    private void bindBoardHeader(BoardViewHolder vh, OverviewItem item) {
        Board board = item.getBoard();
        BoardViewHolder.getTitleView(vh).setText(item.getTitle());

        // The project name line hides when the name is empty, which also switches to the
        // single-line padding below. The board's project must be non-null here, since its name is
        // read directly.
        String projectName = board.getProject().getName();
        BoardViewHolder.getProjectNameView(vh).setText(projectName);
        BoardViewHolder.getProjectNameView(vh).setVisibility(TextUtils.isEmpty(projectName) ? View.GONE : View.VISIBLE);

        // With a count, the count arrow sits at the end of the text and the number is shown.
        // Without one, a drop-down arrow is shown and the text is a single space.
        Drawable drawable = ContextCompat.getDrawable(PPApplication.getApp(), item.hasCount() ? R.drawable.ic_count_arrow : R.drawable.ic_arrow_drop_down);
        BoardViewHolder.getCountView(vh).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);

        // The arrow frame is then bottom-aligned to the project name line. bindBoardItem aligns it
        // to the title instead, which stays consistent because each holder is rebound only with
        // rows of its own view type.
        BoardViewHolder.getCountView(vh).setText(item.hasCount() ? String.valueOf(item.getCount()) : " ");
        ((RelativeLayout.LayoutParams)BoardViewHolder.getArrowView(vh).getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, BoardViewHolder.getProjectNameView(vh).getId());

        vh.itemView.setTag(item);

        // getDimension returns a float that the cast truncates to whole pixels. The chosen value
        // becomes the top and bottom padding, while the left and right padding are kept.
        int padding = (int)PPApplication.getApp().getResources().getDimension(R.dimen.overview_board_padding);
        if (TextUtils.isEmpty(projectName)) {
            padding = (int)PPApplication.getApp().getResources().getDimension(R.dimen.overview_board_padding_single_line);
        }

        BoardViewHolder.getContainer(vh).setPadding(BoardViewHolder.getContainer(vh).getPaddingLeft(), padding, BoardViewHolder.getContainer(vh).getPaddingRight(), padding);

    }

    private void bindBoardItem(BoardViewHolder vh, OverviewItem item) {
        BoardViewHolder.getTitleView(vh).setText( item.getTitle());

        // Board rows never show the project line, so their count arrow aligns to the title line
        // instead.
        BoardViewHolder.getProjectNameView(vh).setVisibility(View.GONE);

        Drawable drawable = ContextCompat.getDrawable(PPApplication.getApp(), item.hasCount() ? R.drawable.ic_count_arrow : R.drawable.ic_arrow_drop_down);
        BoardViewHolder.getCountView(vh).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);

        BoardViewHolder.getCountView(vh).setText(item.hasCount() ? String.valueOf(item.getCount()) : " ");
        ((RelativeLayout.LayoutParams)BoardViewHolder.getArrowView(vh).getLayoutParams()).addRule(RelativeLayout.ALIGN_BOTTOM, BoardViewHolder.getTitleView(vh).getId());

        vh.itemView.setTag(item);

        // Only board rows toggle the icon; the header binder leaves it as inflated.
        BoardViewHolder.getIconView(vh).setVisibility(item.isIconVisible() ? View.VISIBLE : View.GONE);
    }

    // endregion

    @Override
    public void setItemList(List<OverviewItem> items) {
        // After the library stores the new list, allItems is pointed at the list getItemList
        // returns, making it the unfiltered source for refreshFilteredItems. The new items show
        // unfiltered until the next refresh.
        super.setItemList(items);
        allItems = getItemList();
    }
}
