/*
 * Shows one card's details screen and turns the user's edits, moves, follow toggles and comments
 * into uploads queued on SyncManager. onCreate seeds card, board and project from the arguments or
 * from saved state. onViewCreated draws the header from those values, then observes a
 * CardDetailsLoader view model keyed by cardId. Each emission passes through applyCardData, which
 * stores the fresh data, redraws the header and menu, and on the first launch queues a CardSync
 * fetch through reloadData. The fields cardId, card, board, project and isFollowing are shared
 * state that the menu handlers, the dialog callbacks and the upload builders all read.
 */
package com.telrirex.octopi.ui.cards

import analytics.AnalyticsEvent
import analytics.EventSource
import analytics.EventTarget
import analytics.EventType
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.CardDependency
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.CreateComment
import com.telrirex.octopi.sync.uploads.SetFollowArtifact
import com.telrirex.octopi.sync.uploads.cards.UpdateCardProperty
import com.telrirex.octopi.uiglobal.views.details_pane.DetailsHeader
import com.telrirex.octopi.utils.extensions.viewBinding
import app.ui.binding.CardDetailsHeaderBinding
import app.details.BaseDetailsFragment
import app.details.AbstractDetailsTab
import app.events.EventsFragment
import feedback.DoneDialogs
import common.MessageUtil
import app.sync.fetch.CardSync
import app.sync.fetch.ProjectFetch
import utils.ResourceUtils
import helpers.isCardPending
import helpers.isLocalCardId
import util.NullSafe.safeLet
import app.support.ShareIntents
import app.support.ViewUtils
import app.support.ReflectionTweaks.applyEditTextColors
import viewmodel.CardDetailsLoaderFactory
import java.util.concurrent.TimeUnit

/**
 * Implements the three dialog callbacks so the delete, move-to-column and move-to-board dialogs
 * can report back here; the hosting Context must also implement CardCallback.
 */
class CardDetailsFragment : BaseDetailsFragment(), DeleteCardDialog.DeleteCardCallback,
    MoveCardToColumnDialog.MoveCardToColumnCallback, MoveCardToBoardDialog.MoveCardToBoardCallback {

    companion object {
        /**
         * Only the id, colour, flag and tab are passed here, so onCreate reads null for card and
         * board, and the header stays empty until the loader delivers data.
         */
        fun newInstance(
            cardId: Long,
            cardLabelColor: Int,
            showGotoBoardMenuItem: Boolean,
            activeTab: BaseDetailsFragment.Tab
        ): CardDetailsFragment {
            return CardDetailsFragment().apply {
                arguments = Bundle().apply {
                    putLong("cardId", cardId)
                    putInt("cardLabelColor", cardLabelColor)
                    putBoolean("showBoardMenuItem", showGotoBoardMenuItem)
                    putSerializable("activeTab", activeTab)
                }
            }
        }

        /**
         * The card and board travel as parcelables so the header can be drawn before the loader
         * emits; the label colour comes from boardLabelId, and the Details tab is always the one
         * opened.
         */
        fun newInstanceWithCard(
            card: Card,
            board: Board?,
            showGotoBoardMenuItem: Boolean
        ): CardDetailsFragment {
            return CardDetailsFragment().apply {
                arguments = Bundle().apply {
                    putLong("cardId", card.id)
                    putInt("cardLabelColor", Card.getLabelColor(card.boardLabelId))
                    putParcelable("card", card)
                    putParcelable("board", board)
                    putBoolean("showBoardMenuItem", showGotoBoardMenuItem)
                    putSerializable("activeTab", BaseDetailsFragment.Tab.DETAILS)
                }
            }
        }
    }

    /**
     * onAttach throws a RuntimeException if the hosting Context does not implement this.
     */
    interface CardCallback {
        fun onGoToBoard(boardId: Long, projectId: Long, projectName: String?)
    }

    /**
     * Always read from the arguments in onCreate; applyCardData can replace it with a synced
     * card's id, and a negative value makes reloadData skip the fetch.
     */
    private var cardId = 0L
    var card: Card? = null
        private set
    private var board: Board? = null
    private var callback: CardCallback? = null
    private var dependencies: List<CardDependency>? = null
    /**
     * Comes from the loader; it picks the follow menu title, and the follow action sends its
     * inverse.
     */
    private var isFollowing = false
    /**
     * Defaults to true when the arguments lack the key, and is restored from saved state.
     */
    private var showBoardMenuItem = false
    /**
     * Assigned in createHeaderView, so it must not be read before the header view exists.
     */
    private var headerBinding: CardDetailsHeaderBinding by viewBinding()

    /** The inline edit toolbar's save button; the details tab turns it off while a checklist item is dragged. */
    val saveButton: View
        get() = binding.inlineEditToolbar.secondButton

    /** What takes the focus back when a picker opened from the details tab closes. */
    fun contributorsFocusTarget(): View = contentContainer

    override fun getTitleEditText(): EditText {
        return headerBinding.detailsHeader.title
    }

    /**
     * The base listener gets the first chance at each item; the card-specific items here act only
     * once both card and project are loaded, otherwise the base result is returned unchanged.
     */
    private inner class CardMenuClickListener(fragment: BaseDetailsFragment) :
        BaseDetailsFragment.MenuItemListener(fragment) {

        override fun onMenuItemClick(item: MenuItem): Boolean {
            var handled = super.onMenuItemClick(item)
            val c = card
            val p = project
            if (handled || c == null || p == null) return handled
            when (item.itemId) {
                R.id.menu_copy_card -> {
                    val copyCardDialog = CopyCardDialog.newInstance(c)
                    copyCardDialog.showCopyDialog(parentFragmentManager)
                }
                R.id.menu_follow -> {
                    // Requests the opposite of the current state; isFollowing itself is not
                    // changed here and only moves when the loader emits new data.
                    SyncManager.get().enqueueUpload(
                        SetFollowArtifact.create(c, p, !isFollowing)
                    )
                }
                R.id.menu_goto_board -> {
                    // Uses the card's own project id and name, not the fragment's project field.
                    callback?.onGoToBoard(c.boardId, c.project.id, c.project.name)
                }
                R.id.menu_move_to_board -> {
                    val title: String = PPApplication.getApp().getString(R.string.card_details_move_to_board)
                    val moveCardToBoardDialog =
                        MoveCardToBoardDialog.newInstance(this@CardDetailsFragment, title, c.project.id,
                            c.boardId, false)
                    moveCardToBoardDialog.showDialog(parentFragmentManager)
                }
                // Shows the delete confirmation dialog; the actual removal is reported back
                // through onCardDeleted.
                R.id.menu_delete -> onMenuActionSelected()
                R.id.menu_share -> {
                    AnalyticsEvent.SHARE.withType(EventType.CARD).track()
                    this@CardDetailsFragment.startActivity(ShareIntents.createCardShareIntent(c))
                }
                else -> return false
            }
            handled = true
            return handled
        }
    }

    /**
     * Closes the inline editor first, then adds the assignee picker over panelCardDetails with a
     * back-stack entry so Back returns to this screen; does nothing while card or activity is
     * null.
     */
    private fun showCardFragment(type: AssigneePickerFragment.Mode) {
        closeEditor()
        safeLet(card, activity) { cardToShow: Card, _: FragmentActivity ->
            parentFragmentManager.beginTransaction().addToBackStack(null).add(
                R.id.panelCardDetails,
                AssigneePickerFragment.newInstance(cardToShow, type, cardToShow.labelColor)
            ).commit()
        }
    }

    /**
     * Triggered by a tap on the column name in the toolbar; the column picker opens only when
     * board and card are loaded and the screen is not read-only.
     */
    private fun onBoardClicked(view: View?) {
        safeLet(board, card) { board1: Board, card1: Card ->
            if (!isReadOnly) {
                val moveCardToColumnDialog =
                    MoveCardToColumnDialog.newInstance(this@CardDetailsFragment, card1, board1)
                moveCardToColumnDialog.showDialog(parentFragmentManager)
            }
        }
    }

    /**
     * A non-null card replaces all cached state and refreshes the UI. A null card is handled only
     * when the current id is local, in which case a synced copy is sought.
     */
    private fun applyCardData(data: CardDetailsLoader.CardDetailsData) {
        val card = data.card
        if (card != null) {
            this.card = card
            cardId = card.id
            board = data.board
            dependencies = data.dependencies
            isFollowing = data.isFollowing
            project = data.project
            atRefHelper.setArtifact(
                AccessibleGroupOrUser.ArtifactType.CARD, card.id.toString(),
                data.projectGroupsAndMembers.filterIsInstance<AccessibleGroupOrUser>()
            )
            showHeaderAndContent()
            updateMenuItems()
            // If the project's tools lack a boardsContainerId, the project is fetched rather than
            // configuring camera attachments with incomplete data.
            if (project != null && project?.tools?.boardsContainerId != null) {
                commentBar.setCameraAttachmentsDisabled(project!!.disableFileUpload)
            } else {
                SyncManager.get().enqueueFetch(ProjectFetch(card.project.id))
            }
        } else if (isLocalCardId(cardId) && this.card != null) {
            // The card was created locally; look up its synced copy by title, creator and creation time
            val title = this.card?.title ?: ""
            var matchingCard: Card? = null
            // A candidate matches when it shares the creator and was created less than 10 000 ms
            // ago; for example, a copy created 4 000 ms ago matches and one created 12 000 ms ago
            // does not. The first match wins.
            for (c in AppDatabase.get().cardDao().cardsForTitle(title)) {
                if (c.creator.id == this.card?.creator?.id
                    && System.currentTimeMillis() - c.createdTime.millis < TimeUnit.SECONDS.toMillis(10L)
                ) {
                    matchingCard = c
                    break
                }
            }
            if (matchingCard != null) {
                cardId = matchingCard.id
                // ViewModelProvider returns the loader already held for this fragment, so
                // updateCardId is what re-points it; the comments tab is retargeted too, and
                // clearing isFirstLaunch suppresses the reload below.
                val loader = ViewModelProvider(this, CardDetailsLoaderFactory(cardId))
                    .get(CardDetailsLoader::class.java)
                loader.updateCardId(cardId)
                val tab = pagerAdapter.commentsFragmentRef?.get()
                if (tab is EventsFragment) {
                    tab.setCardId(cardId.toString())
                }
                isFirstLaunch = false
            }
        }
        // Runs once per fresh creation. The spinner shows only when no card has arrived yet and
        // the card is still pending, and reloadData reads that spinner state.
        if (isFirstLaunch) {
            isFirstLaunch = false
            swipeRefreshLayout.isRefreshing = data.card == null && isCardPending(cardId)
            reloadData()
        }
    }

    override fun reloadData() {
        // Negative ids are never fetched; the spinner is stopped so it cannot stay visible.
        if (cardId < 0) {
            swipeRefreshLayout.isRefreshing = false
            return
        }
        // Time reporting falls back to false when the project is not yet known.
        val cardSync = CardSync(cardId, project?.supportsTimeReporting() ?: false, true)
        // A fetch started while the spinner is off, for example on first launch with the card
        // already cached, counts as background.
        cardSync.setIsBackgroundSync(!swipeRefreshLayout.isRefreshing)
        SyncManager.get().enqueueFetch(cardSync)
    }

    /**
     * A changed title is queued with its old and new values, then written into the cached card so
     * a repeated identical submit uploads nothing. An unchanged title resets the header and the
     * edit toolbar to the stored value.
     */
    override fun onTitleChanged(newTitle: String) {
        val c = card
        if (c != null && !ViewUtils.isSameText(c.title, newTitle)) {
            val builder = UpdateCardProperty.Builder(cardId)
                .setTitle(c.title, newTitle)
            SyncManager.get().enqueueUpload(builder.build())
            AnalyticsEvent.CARD_UPDATED.withType(EventType.CARD_TITLE).track()
            c.title = newTitle
        } else if (c != null) {
            headerBinding.detailsHeader.setTitle(c.title)
            inlineEditToolbar.setOldValue(headerBinding.detailsHeader.title).setNewValue(c.title)
        }
    }

    /**
     * "Go to board" stays hidden while inline editing is active, when the flag is off, or while no
     * board is loaded.
     */
    private fun updateMenuItems() {
        toolbar.menu.findItem(R.id.menu_goto_board)
            .setVisible(!inlineEditToolbar.isEditing && showBoardMenuItem && board != null)
        toolbar.menu.findItem(R.id.menu_follow)
            .setTitle(ResourceUtils.getString(if (isFollowing) R.string.following else R.string.follow))
    }

    /**
     * Stops after the base class draws when the card is missing or its project id is 0.
     */
    override fun showHeaderAndContent() {
        super.showHeaderAndContent()
        val c = card
        if (c == null || c.project.id == 0L) return
        val b = board
        if (b != null) {
            // Shows null when the board has no column with the card's boardColumnId; read-only
            // mode follows the board and is applied only when a board is present.
            toolbarTitleRight.text = b.getColumnById(c.boardColumnId)?.name
            toolbarTitleRight.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.ic_target_18dp,
                0,
                R.drawable.ic_down_triangle_8dp,
                0
            )
            applyReadOnly(b.isReadOnly)
        } else {
            toolbarTitleRight.text = null
            toolbarTitleRight.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        val detailsHeader = headerBinding.detailsHeader
        inlineEditToolbar.setValues(detailsHeader.title, c.title)
        val assignee = c.assignee
        detailsHeader.setAvatarUrl(assignee?.avatarUrl)
        // For example, project "Alpha" with localId 42 gives "Alpha - ID 42".
        detailsHeader.setSubTitle(ResourceUtils.format("%s - ID %d", c.project.name, c.localId))
        detailsHeader.setContentVisible(true)
        val color: Int = c.labelColor
        // A boardLabelId of -1 selects the default accent colour instead of the label colour.
        fab.setColors(
            if (c.boardLabelId == -1) ResourceUtils.getColor(R.color.toolbar_and_accent_default) else color,
            ResourceUtils.getColor(R.color.primary_green_21)
        )
        tabs.setSelectedTabIndicatorColor(color)
        commentBar.setTintColor(color)
        swipeRefreshLayout.setColorSchemeColors(color)
        detailsHeader.setTypeImageTint(color)
        applyEditTextColors(detailsHeader.title, color)
    }

    /**
     * Besides the base behaviour, hides the move and delete actions and locks the header.
     */
    override fun applyReadOnly(readOnly: Boolean) {
        super.applyReadOnly(readOnly)
        toolbar.menu.findItem(R.id.menu_move_to_board).isVisible = !readOnly
        toolbar.menu.findItem(R.id.menu_delete).isVisible = !readOnly
        headerBinding.detailsHeader.setReadOnly(readOnly)
    }

    /**
     * Ignores null input and moves to the same board. The upload resets the column to 0 and the
     * order to -1.0f, and it clears the planlet only when the project supports cards on an
     * activity.
     */
    override fun onBoardSelected(board: Board?) {
        val c = card
        val p = project
        if (c == null || p == null || board == null || board.id == c.boardId) return
        val oldBoardId = c.boardId
        val newBoardId = board.id
        val builder = UpdateCardProperty.Builder(cardId)
            .setBoard(oldBoardId, newBoardId)
            .setColumn(c.boardColumnId, 0)
            .setColumnOrder(c.displayOrder, -1.0f)
        val uploadBuilder = if (p.supportsCardsOnActivity()) {
            builder.setPlanlet(c.planletId, null).build()
        } else {
            builder.build()
        }
        // The message names the chosen board and appears only after a successful upload; the
        // analytics event below is tracked at once, whatever the outcome.
        uploadBuilder.setSyncListener(object : SyncListener.SimpleListener() {
            override fun onUploadDone(syncUpload: SyncUpload) {
                if (syncUpload.isSuccess) {
                    val msg = PPApplication.getApp()
                        .getString(R.string.card_has_moved, board.name)
                    MessageUtil.showMessage(msg)
                }
            }
        })
        SyncManager.get().enqueueUpload(uploadBuilder)
        AnalyticsEvent.CARD_MOVED.withSource(EventSource.CARD_DETAILS).withTarget(EventTarget.ANOTHER_BOARD).track()
    }

    /**
     * Reads the column and order from the card passed in but uploads under this fragment's cardId.
     * Moving into the board's done column also tracks a done event and shows the done dialog.
     */
    override fun onColumnSelected(card: Card, board: Board?, columnId: Int) {
        if (columnId == card.boardColumnId || board == null) return
        SyncManager.get().enqueueUpload(UpdateCardProperty.Builder(cardId)
            .setColumn(card.boardColumnId, columnId)
            .setColumnOrder(card.displayOrder, -1.0f)
            .build())
        AnalyticsEvent.CARD_MOVED.withSource(EventSource.CARD_DETAILS).withTarget(EventTarget.ANOTHER_COLUMN).track()
        if (columnId == board.doneColumnId) {
            AnalyticsEvent.CARD_SET_TO_DONE.withSource(EventSource.CARD_DETAILS).track()
            DoneDialogs.showDoneDialog(parentFragmentManager)
        }
    }

    /**
     * Stays locked until a card has been received or restored.
     */
    override val isLocked: Boolean
        get() = card == null

    override fun setupContent() {
        toolbar.inflateMenu(R.menu.card_menu)
        toolbar.setOnMenuItemClickListener(CardMenuClickListener(this))
    }

    override fun onMenuActionSelected() {
        DeleteCardDialog.newInstance(this, card).showConfirmation(requireActivity(), parentFragmentManager)
    }

    /**
     * Keyed by the cardId held at creation; applyCardData retargets it if the id later changes.
     */
    override fun createCommentsFragment(): AbstractDetailsTab {
        return EventsFragment.newInstance(EventsFragment.EventsFragmentType.CARD, cardId.toString())
    }

    override fun createDetailsFragment(): AbstractDetailsTab {
        // The card may still be null here when the fragment was created by id only.
        return CardDetailsTabFragment.create(cardId, card)
    }

    override fun createHeaderView(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): View {
        headerBinding = CardDetailsHeaderBinding.inflate(inflater!!, parent, attachToParent)
        return headerBinding.root
    }

    /**
     * Tracks two analytics events, then builds a card comment carrying the attachments currently
     * held by the comment bar.
     */
    override fun createCommentUpload(projectId: Long, text: String, encodedText: String): SyncUpload {
        AnalyticsEvent.CARD_COMMENTED.track()
        AnalyticsEvent.CARD_UPDATED.withType(EventType.CARD_COMMENT).track()

        return CreateComment.create(
            CommentTypeId.Card(cardId, projectId),
            text, encodedText, commentBar.attachments
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.callback = context as? CardCallback
            ?: throw RuntimeException("Activity must implement CardCallback")
    }

    /**
     * Saved state restores the cached objects and leaves isFirstLaunch unset, so recreation does
     * not trigger a reload; only a fresh start reads the active tab from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            card = savedInstanceState.getParcelable("card")
            board = savedInstanceState.getParcelable("board")
            project = savedInstanceState.getParcelable("project")
            showBoardMenuItem = savedInstanceState.getBoolean("showBoardMenuItem")
        } else {
            isFirstLaunch = true
            card = requireArguments().getParcelable("card")
            board = requireArguments().getParcelable("board")
            showBoardMenuItem = requireArguments().getBoolean("showBoardMenuItem", true)
            currentTab = requireArguments().getSerializable("activeTab") as BaseDetailsFragment.Tab
        }
        cardId = requireArguments().getLong("cardId")
        setHasOptionsMenu(true)
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    /**
     * Reacts only to this card's CardSync, handing checkFetchDetails a lambda that deletes this
     * card's row from the local database.
     */
    override fun onFetchDone(syncFetch: SyncFetch) {
        if (syncFetch is CardSync && syncFetch.cardId == cardId) {
            checkFetchDetails(syncFetch) {
                AppDatabase.get().cardDao().delete(cardId)
            }
        }
    }

    /**
     * Dependencies and isFollowing are not saved; they come back from the loader after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("card", card)
        outState.putParcelable("board", board)
        outState.putParcelable("project", project)
        outState.putBoolean("showBoardMenuItem", showBoardMenuItem)
    }

    /**
     * Draws the header from the cached values before any loader data arrives; observing with
     * viewLifecycleOwner ends the subscription with the view, and null emissions are dropped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        headerBinding.detailsHeader.avatarClickListener = (object : DetailsHeader.AvatarClickListener {
            override fun onClick() {
                showCardFragment(AssigneePickerFragment.Mode.PRIMARY)
            }
        })
        toolbarTitleRight.setOnClickListener { onBoardClicked(it) }
        showHeaderAndContent()
        val loader: CardDetailsLoader = ViewModelProvider(
            this,
            CardDetailsLoaderFactory(cardId)
        )[CardDetailsLoader::class.java]
        loader.observe(viewLifecycleOwner, Observer { data: CardDetailsLoader.CardDetailsData? -> data?.let { applyCardData(it) } })
    }

    /**
     * Closes the screen only when a close callback is set.
     */
    override fun onCardDeleted(cardId: Long) {
        if (closeCallback != null) {
            requireNotNull(closeCallback).close()
        }
    }
}
