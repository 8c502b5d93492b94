/*
 * Builds and lays out a board canvas: a row of column headers, then card columns, either as one
 * plain row or split into swimlanes by planlet, assignee, label or due date, following the board's
 * stored grouping preference. updateData stores new board, cards and planlets and reports whether
 * they changed, and rebuild then recreates headers, lanes and ColumnView lists, reusing card views
 * through cardViewsById. measure fits the columns to the visible width and stretches the last lane
 * to fill the height. moveContent clamps panning and then calls layoutSwimlanes, which pins lanes
 * below the header. saveTranslations and restoreTranslations carry scroll offsets across a rebuild
 * by matching ColumnView positions.
 */
package app.board.swimlane

import android.graphics.RectF
import app.details.OfflineIndicatorManager
import app.support.Logger
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Board
import com.telrirex.octopi.data.BoardLabel
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.data.SimpleUser
import com.telrirex.octopi.AppPreferences
import com.telrirex.octopi.AppPreferences.BoardGroupBy
import com.telrirex.octopi.ui.board.boardview.views.BoardColumnHeader
import com.telrirex.octopi.ui.board.boardview.views.BoardViewStyle
import com.telrirex.octopi.ui.board.boardview.views.CanvasCardView
import com.telrirex.octopi.ui.board.boardview.views.CanvasSwimlane
import org.joda.time.DateTime
import utils.DensityUtils
import utils.ResourceUtils
import kotlin.math.min

/**
 * canvasListener receives drag events from headers, lane canvases and card views, and
 * layoutSwimlanes asks it whether a lane may keep its position.
 */
class CanvasBoardLayout(val canvasListener: BoardInteractionListener) : LinearContainer(LinearContainer.Orientation.VERTICAL) {

	/**
	 * Offset of the whole layout, set by saveTranslations and cleared again by
	 * restoreTranslations.
	 */
	private var savedTranslation: SavedTranslations? = null
	/**
	 * Per-ColumnView offsets kept in cardLayouts order; restoreTranslations matches them by index
	 * only.
	 */
	private var savedTranslationList: List<SavedTranslations>? = null
	/**
	 * Header list that rebuild clears and addColumns refills; due date grouping and the
	 * minimum-height step read it afterwards, so addColumns must run first.
	 */
	private var columnLayouts = ArrayList<BoardColumnHeader>()

	internal var board = Board()
	internal var cards: List<Card> = ArrayList()
	private var planlets: List<Planlet> = ArrayList()
	internal var offlineIndicatorManager = OfflineIndicatorManager()

	/**
	 * Every ColumnView across all lanes, appended lane by lane, so later lanes sit at the end of
	 * the list.
	 */
	private var cardLayouts = ArrayList<ColumnView>()
	/**
	 * Lanes in the order they were added; layoutSwimlanes compares each one with the next.
	 */
	private var swimlanes = ArrayList<SwimlaneRow>()

	/**
	 * Set by rebuild; moveContent uses it to choose between per-column and whole-board vertical
	 * scrolling.
	 */
	private var groupMode = BoardGroupBy.NONE

	/**
	 * Card views keyed by card id; rebuild does not clear this map, so views outlive rebuilds, and
	 * cards with an id of zero or below are never stored.
	 */
	internal val cardViewsById = HashMap<Long, CanvasCardView>()

	// Sorts the cards and reuses the card views already created for the same card id
	internal val cardViewMapper: (List<Card>) -> List<CanvasCardView> = { cards ->
		cards.sortedWith(Comparator(CardColumnComparator(this))).map { card ->
			val cardView = cardViewsById[card.id]
			// Runs before the equality check below, so that check sees the cached card with the
			// incoming display order already applied.
			cardView?.card?.displayOrder = card.displayOrder

			// A cached view is reused only when its card equals the incoming one; otherwise a new
			// view is built, and for a positive id it replaces the cached entry.
			if (cardView != null && cardView.card == card) {
				cardView.card = card
				cardView
			} else {
				CanvasCardView(board, card).apply {
					controller = this@CanvasBoardLayout.offlineIndicatorManager
					dragHandler = this@CanvasBoardLayout.canvasListener
					if (card.id > 0) {
						cardViewsById[card.id] = this
					}
				}
			}
		}
	}

	val columnCount: Int
		get() = columnLayouts.size

	/**
	 * Returns the internal list itself, not a copy.
	 */
	fun getColumns(): ArrayList<BoardColumnHeader> {
		return columnLayouts
	}

	/**
	 * Registers the row in swimlanes and its columns in cardLayouts; the highlighted flag mirrors
	 * the stored collapsed state for this lane, and measure does not stretch a highlighted lane.
	 */
	internal fun createSwimlane(content: CanvasSwimlane.Content): SwimlaneRow {
		return SwimlaneRow(content).apply {
			canvas.dragHandler = this@CanvasBoardLayout.canvasListener
			canvas.highlighted = AppPreferences.requireInstance().isBoardCollapsedSwimlane(board.id, this.content.info.idString)
			swimlanes.add(this)
			cardLayouts.addAll(columns)
		}
	}

	// Checks the last child first, then searches the nested containers
	private fun findSwimlane(layout: ContainerView): SwimlaneRow? {
		val lastChild = layout.children.lastOrNull()
		if (lastChild is SwimlaneRow) {
			return lastChild
		}

		// The recursion returns the first nested match in child order.
		for (child in layout.children) {
			if (child is ContainerView) {
				findSwimlane(child)?.let { return it }
			}
		}

		return null
	}

	/**
	 * Hit test against on-screen bounds; the first ColumnView in cardLayouts order containing the
	 * point wins.
	 */
	private fun findCardLayoutAt(x: Float, y: Float): ColumnView? {
		return cardLayouts.firstOrNull { it.displayBounds.contains(x, y) }
	}

	/**
	 * Adds one lane per distinct assignee, sorted by name, then a final lane whose filter matches
	 * cards with a null assignee id.
	 */
	private fun addAssigneeLanes() {
		val addAssigneeSwimlane: (SimpleUser?) -> Unit = { assignee ->
			val laneCards = cardViewMapper(cards.filter { it.assignee?.userId == assignee?.userId })
			val content = CanvasSwimlane.Content.fromAssignee(assignee, getColumns(), laneCards)
			addChild(createSwimlane(content))
		}

		// distinct() relies on SimpleUser equality, while each lane filters cards by userId.
		cards.mapNotNull { it.assignee }
			.distinct()
			.sortedWith(Comparator(UserNameComparator))
			.forEach(addAssigneeSwimlane)

		addAssigneeSwimlane(null)
	}

	/**
	 * Each header gets the number of cards in its column; isOverLimit comes from the stored
	 * collapsed state, and measure treats those columns as collapsed when widening.
	 */
	private fun addColumns() {
		val columnLayout = LinearContainer(LinearContainer.Orientation.HORIZONTAL)
		val columns = board.columns.map { column ->
			val columnCards = cards.filter { it.boardColumnId == column.columnId }.size
			BoardColumnHeader(column, columnCards).apply {
				dragHandler = this@CanvasBoardLayout.canvasListener
				isOverLimit = AppPreferences.requireInstance().isBoardCollapsedColumn(board.id, column.columnId)
				columnLayout.addChild(this)
			}
		}

		columnLayouts.addAll(columns)

		columnLayout.index = 1
		addChild(columnLayout)
	}

	/**
	 * Builds four due-date lanes from cards outside the last column, then shows that last column
	 * once beside the lanes.
	 */
	private fun addDueDateLanes() {
		val swimlaneLayout = LinearContainer(LinearContainer.Orientation.HORIZONTAL)
		val swimlanesContainer = LinearContainer(LinearContainer.Orientation.VERTICAL)
		swimlaneLayout.addChild(swimlanesContainer)

		val swimlaneCreator = SwimlaneCreator(swimlanesContainer, this)

		// Dates are compared after truncating to midnight. Run on the 10th, the lanes hold cards
		// due up to the 9th, the 10th through the 16th, and the 17th onward.
		val yesterday = DateTime.now().minusDays(1).withMillisOfDay(0)
		// End of the this week lane, six days from today
		val thisWeek = DateTime.now().plusDays(6).withMillisOfDay(0)
		val future = DateTime.now().plusDays(7).withMillisOfDay(0)

		// columnLayouts.last() throws NoSuchElementException when the board has no columns.
		val standardColumnCards = cards.filter { it.boardColumnId != columnLayouts.last().column.columnId }

		val overDueCards = cardViewMapper(standardColumnCards.filter { it.dueDate?.withMillisOfDay(0)?.let { date -> date.millis <= yesterday.millis } ?: false })
		swimlaneCreator(ResourceUtils.getString(R.string.boardview_due_date_overdue_swimlane), yesterday, overDueCards)

		val thisWeekCards = cardViewMapper(standardColumnCards.filter { it.dueDate?.withMillisOfDay(0)?.let { date -> date.millis > yesterday.millis && date.millis <= thisWeek.millis } ?: false })
		swimlaneCreator(ResourceUtils.getString(R.string.boardview_due_date_this_week_swimlane), thisWeek, thisWeekCards)

		val futureCards = cardViewMapper(standardColumnCards.filter { it.dueDate?.withMillisOfDay(0)?.let { date -> date.millis >= future.millis } ?: false })
		swimlaneCreator(ResourceUtils.getString(R.string.boardview_due_date_future_swimlane), future, futureCards)

		val noDueDateCards = cardViewMapper(standardColumnCards.filter { it.dueDate == null })
		swimlaneCreator(ResourceUtils.getString(R.string.boardview_due_date_none_swimlane), null, noDueDateCards)

		val column = columnLayouts.last()
		val archiveCards = cardViewMapper(cards)
		// The last column is shown next to the lanes with all of its cards
		val columnCards = archiveCards.filter { it.card.boardColumnId == columnLayouts.last().column.columnId }
		// Added to cardLayouts after every lane column, so it is the final entry.
		val columnView = ColumnView(column, columnCards)
		cardLayouts.add(columnView)
		swimlaneLayout.addChild(columnView)

		addChild(swimlaneLayout)
	}

	/**
	 * Adds one lane per board label in board order, skipping empty ones apart from the no-label
	 * id, then an extra lane built below.
	 */
	private fun addLabelLanes() {
		val addLabelSwimlane: (BoardLabel) -> Unit = { label ->
			val laneCards = cardViewMapper(cards.filter { it.boardLabelId == label.labelId })
			// The lane for cards without a label is always shown
			if (laneCards.isNotEmpty() || label.labelId == Card.NO_LABEL_ID) {
				val content = CanvasSwimlane.Content.fromLabel(label, getColumns(), laneCards)
				addChild(createSwimlane(content))
			}
		}

		board.labels.forEach(addLabelSwimlane)

		// This lane has label id -1, so its filter collects cards whose boardLabelId is -1.
		val noLabel = BoardLabel(-1, board.id, ResourceUtils.getString(R.string.boardview_less_label), Int.MAX_VALUE)
		addLabelSwimlane(noLabel)
	}

	/**
	 * Adds one lane per planlet in WBS order, then a lane for cards whose planletId is null.
	 */
	private fun addPlanletLanes() {
		val addPlanletSwimlane: (Planlet?) -> Unit = { planlet ->
			val laneCards = cardViewMapper(cards.filter { it.planletId == planlet?.id })
			val content = CanvasSwimlane.Content.fromPlanlet(planlet, getColumns(), laneCards)
			addChild(createSwimlane(content))
		}

		planlets.sortedWith(Comparator(PlanletWbsComparator))
			.forEach(addPlanletSwimlane)

		addPlanletSwimlane(null)
	}

	/**
	 * Only SwimlaneRow heights count, found recursively through containers; measure adds the
	 * header height separately.
	 */
	private fun measureHeight(layout: ContainerView): Float {
		var height = 0f
		for (child in layout.children) {
			if (child is SwimlaneRow) {
				height += child.measuredHeight
			} else if (child is ContainerView) {
				height += measureHeight(child)
			}
		}

		return height
	}

	/**
	 * Picks the header with the widest on-screen part after clipping to clipBounds. Ties keep the
	 * earlier column, and if none is visible the first column is returned; with no columns first()
	 * throws.
	 */
	fun findWidestColumn(): BoardColumnHeader {
		val bounds = RectF()
		var maxWidth = 0f
		var maxColumn = columnLayouts.first()

		for (column in columnLayouts) {
			bounds.set(column.displayBounds)

			// intersect shrinks bounds to the overlap and returns false when there is none.
			val width = if (bounds.intersect(clipBounds)) {
				bounds.width()
			} else {
				0f
			}

			if (width > maxWidth) {
				maxWidth = width
				maxColumn = column
			}
		}

		return maxColumn
	}

	override fun measure() {
		// Magic factor to show columns that are not wider than the screen
		BoardViewStyle.scale = if (BoardViewStyle.isPortrait) BoardViewStyle.screenWidth * 0.87f else DensityUtils.dpToPx(320f)
		// A first pass at the default scale gives each column a measuredWidth to compare with the
		// visible width.
		super.measure()

		// Leftover visible width after all columns, collapsed ones included.
		var remainingWidth = clipBounds.width()

		for (column in columnLayouts) {
			remainingWidth -= column.measuredWidth
		}

		val expanded = columnLayouts.filterNot { it.isOverLimit }
		if (remainingWidth > 0 && expanded.isNotEmpty()) {
			var expandedWidth = 0f
			for (column in expanded) {
				expandedWidth += column.measuredWidth
			}
			// Spreads the leftover width over the expanded columns only. With 1000 px visible,
			// three columns of 300 px and one of them collapsed, the leftover is 100 px, the two
			// expanded columns hold 600 px, and the new scale is 700 / 2 = 350. With every column
			// collapsed there is nothing to widen, and the scale stays.
			val newScale = (remainingWidth + expandedWidth) / expanded.size
			BoardViewStyle.scale = newScale
			// A second pass applies the widened scale.
			super.measure()
		}

		// The header row is expected as the first child, as rebuild adds it first.
		val headerHeight = children.firstOrNull()?.measuredHeight ?: 0f
		val heightUsed = measureHeight(this)
		val swimlaneLayout = findSwimlane(this)
		val remainingHeight = clipBounds.height() - headerHeight - heightUsed

		// Only stretches when the content is shorter than the view and the lane isn't highlighted.
		// With 2000 px visible, a 100 px header and 1500 px of lanes, 400 px go to the lane and to
		// each of its columns.
		if (swimlaneLayout != null && remainingHeight > 0 && !swimlaneLayout.canvas.highlighted) {
			measuredHeight = clipBounds.height()
			swimlaneLayout.measuredHeight += remainingHeight
			for (column in swimlaneLayout.columns) {
				column.resizeHeight(column.measuredHeight + remainingHeight)
			}
		}
	}

	/**
	 * Applies the saved offsets once and then discards them, so a second call without
	 * saveTranslations changes nothing; the overall offset goes through the clamping override of
	 * setTranslation.
	 */
	fun restoreTranslations() {
		val savedTranslation = savedTranslation
		if (savedTranslation != null) {
			setTranslation(savedTranslation.translationX, savedTranslation.translationY)
		}

		cardLayouts.forEachIndexed loop@{ index, cardLayout ->
			val translation = savedTranslationList?.getOrNull(index) ?: return@loop
			cardLayout.setTranslation(translation.translationX, translation.translationY)
		}

		this.savedTranslation = null
		savedTranslationList = null
	}

	/**
	 * Snapshots the layout offset and each ColumnView offset by position in cardLayouts.
	 */
	fun saveTranslations() {
		savedTranslation = SavedTranslations(translationX, translationY)
		savedTranslationList = cardLayouts.map { SavedTranslations(it.translationX, it.translationY) }
	}

	fun getSelectedCards(): List<CanvasCardView> {
		val selectedCards = ArrayList<CanvasCardView>()
		cardLayouts.forEach {
			selectedCards += it.cards.filter(CanvasCardView::isSelected)
		}

		return selectedCards
	}

	/**
	 * The offline sync objects are copied on every call; true is returned only when board, cards
	 * or planlets differ by equality, and nothing is rebuilt here.
	 */
	fun updateData(board: Board, cards: List<Card>, planlets: List<Planlet>, offlineIndicatorManager: OfflineIndicatorManager): Boolean {
		this.offlineIndicatorManager.offlineSyncObjects = offlineIndicatorManager.offlineSyncObjects
		if (this.board != board || this.cards != cards || this.planlets != planlets) {
			Logger.logWithTag(TAG, "Set new board data. Cards: ${cards.size} Planlets: ${planlets.size}")
			this.board = board
			this.cards = cards
			this.planlets = planlets
			return true
		}

		return false
	}

	/**
	 * Selects exactly the given ids and deselects every other card, then resets the listener.
	 */
	fun setSelectedCards(cardIds: LongArray) {
		cardLayouts.forEach { layout ->
			layout.cards.forEach {
				val cardId = it.card.id
				val shouldSelect = cardIds.contains(cardId)
				it.isSelected = shouldSelect
			}
		}

		canvasListener.reset()
	}

	/**
	 * Lists are cleared before addColumns, and the grouping code after it reads columnLayouts.
	 */
	fun rebuild() {
		clearChildren()
		columnLayouts.clear()
		cardLayouts.clear()
		swimlanes.clear()

		addColumns()

		val preferences = AppPreferences.requireInstance()
		groupMode = preferences.getBoardGroupBy(board.id)

		when (groupMode) {
			BoardGroupBy.ACTIVITY -> addPlanletLanes()
			BoardGroupBy.ASSIGNEE -> addAssigneeLanes()
			BoardGroupBy.LABEL -> addLabelLanes()
			BoardGroupBy.DUE_DATE -> addDueDateLanes()

			else -> {
				val swimlaneLayout = LinearContainer(LinearContainer.Orientation.HORIZONTAL)
				val columnCardLayouts = columnLayouts.map { column ->
					val swimlaneCards = cardViewMapper(cards)
					val columnCards = swimlaneCards.filter { it.card.boardColumnId == column.column.columnId }
					val columnLayout = ColumnView(column, columnCards)
					cardLayouts.add(columnLayout)
					columnLayout
				}

				swimlaneLayout.addChildren(columnCardLayouts)
				addChild(swimlaneLayout)
			}
		}

		// Give the card stacks of the last row of card layouts a minimum height
		for (cardLayout in cardLayouts.subList(cardLayouts.size - columnLayouts.size, cardLayouts.size)) {
			// subList needs cardLayouts to hold at least columnCount entries, or it throws.
			cardLayout.cardStack.minHeight = DensityUtils.dpToPx(80f)
		}
	}

	/**
	 * With a bottom of 3000, a visible height of 1000, translationY at -1900 and dy -200,
	 * minVertical is -2000 and the sum -2100 clamps to -2000. When the content fits, minVertical
	 * is 0.
	 */
	fun moveContent(startX: Float, startY: Float, dx: Float, dy: Float) {
		// Scrolling is limited to the part of the content outside the visible area
		val minVertical = min(-(bottom - clipBounds.height()), 0f)
		val moveToVerticalTop = translationY + dy > top
		val moveToVerticalEnd = translationY + dy < minVertical
		val newVerticalTranslation = when {
			moveToVerticalTop -> top
			moveToVerticalEnd -> minVertical
			else -> translationY + dy
		}

		val minHorizontal = min(-(right - clipBounds.width()), 0f)
		val moveToHorizontalStart = translationX + dx > left
		val moveToHorizontalEnd = translationX + dx < minHorizontal
		val newHorizontalTranslation = when {
			moveToHorizontalStart -> left
			moveToHorizontalEnd -> minHorizontal
			else -> translationX + dx
		}

		// In this mode the layout's vertical offset is held at 0 and dy moves only the ColumnView
		// under the start point; with no column there, vertical movement is dropped.
		if (groupMode == BoardGroupBy.NONE) {
			// Scroll vertically only the column under the touch
			super.setTranslation(newHorizontalTranslation, 0f)

			val layout = findCardLayoutAt(startX, startY)
			if (layout != null) {
				layout.moveBy2(0f, dy)
			}
		} else {
			// Keep the column header row in place while scrolling vertically
			super.setTranslation(newHorizontalTranslation, newVerticalTranslation)
			// Offsets the header row by the negative of the layout's vertical offset.
			children[0].setTranslation(children[0].translationX, -newVerticalTranslation)
		}

		// Runs after every move so the lanes are pinned again.
		layoutSwimlanes()
	}

	fun refreshPosition() {
		// A zero move reapplies the clamping and lane positions.
		moveContent(0f, 0f, 0f, 0f)
	}

	/**
	 * Walks lanes from last to first, so the next lane is already placed when checked for overlap.
	 */
	fun layoutSwimlanes() {
		val firstColumn = columnLayouts.firstOrNull()
		for (index in swimlanes.lastIndex downTo 0) {
			val canvas = swimlanes[index].canvas
			val columnBottom = firstColumn?.displayBounds?.bottom ?: 0f
			val parentTop = canvas.parent.let {
				it?.displayBounds?.top ?: 0f
			}

			when {
				// Let's not allow swimlanes to float above the header
				parentTop < columnBottom -> canvas.moveBy(canvas.displayBounds.left, columnBottom)

				// Otherwise reset the lane unless the listener accepts its position
				!canvasListener.acceptsDrop(canvas) -> canvas.setTranslation(0f, 0f)
			}

			// Keep the lane from overlapping the next one
			val nextLane = swimlanes.getOrNull(index + 1)?.canvas

			if (nextLane != null && nextLane.displayBounds.top <= canvas.displayBounds.bottom) {
				// Puts the lane's bottom at the next lane's top.
				canvas.moveBy(canvas.displayBounds.left, nextLane.displayBounds.top - canvas.measuredHeight)
			}
		}
	}

	/**
	 * Routing through moveContent clamps outside translations and applies the grouping rules, with
	 * the touch point at 0,0.
	 */
	override fun setTranslation(x: Float, y: Float) {
		val deltaX = x - translationX
		val deltaY = y - translationY
		moveContent(0f, 0f, deltaX, deltaY)
	}

	fun clearSelection() {
		// Clears selection on every ColumnView, then resets the listener.
		cardLayouts.forEach { layout ->
			layout.cards.forEach { it.isSelected = false }
		}

		canvasListener.reset()
	}

	/**
	 * An x and y offset pair, used for the layout and for each ColumnView.
	 */
	data class SavedTranslations(val translationX: Float, val translationY: Float)

	companion object {
		private val TAG = CanvasBoardLayout::class.java.simpleName
	}
}
