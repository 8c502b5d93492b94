/*
 * Runs a picking screen with two chip lists: the picked items on top, seeded from the arguments or
 * saved state, and the candidate items below, plus an inline search field and a label colour
 * button. Tapping a candidate moves it into the picked adapter, and tapping a picked chip removes
 * it unless readOnly is set. After each change the subclass's refreshPickState runs. An observer
 * on the picked adapter reports the count to the listener and resizes padding. Subclasses supply
 * the hint, the filtering and the typed-item handling, and their arguments must be built with
 * putPickArguments before attach.
 */
package com.telrirex.octopi.uiglobal.pick_chips_items

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.telrirex.octopi.R
import com.telrirex.octopi.data.BaseModel
import com.telrirex.octopi.data.Card
import app.ui.binding.PickChipsFragmentBinding
import com.telrirex.octopi.ui.cards.pick_label.PickLabelItem
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter.ListStyle
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems.BaseItem
import com.telrirex.octopi.utils.extensions.viewBinding
import decoration.SpacingItemDecoration
import ui.pick.label.PickLabelDialog
import app.support.ReflectionTweaks
import app.support.ViewUtils

/**
 * Least Common Denominator for a screen with a search filter and a scrollable list.
 */
abstract class BasePickChipsFragment : Fragment(), PickLabelDialog.PickLabelCallback {

    var binding: PickChipsFragmentBinding by viewBinding()

    /**
     * The attach icon's tint is the only place the chosen label colour is kept; it is saved and
     * restored through this getter, so the icon must already carry a tint list.
     */
    protected val pickedColor: Int
        get() = binding.attachIcon.backgroundTintList!!.defaultColor

    /**
     * Reads the tint written by putPickArguments; it is 0 if the key is missing.
     */
    protected val tintColor: Int
        get() = requireArguments().getInt(BUNDLE_TINT_COLOR)

    /**
     * The text hint to show in the search filter.
     */
    abstract val searchHint: String

    /**
     * Called on every edit of the search field, just before refreshPickState.
     */
    abstract fun onSearchTextChanged(text: CharSequence)
    /**
     * Receives the trimmed, non-blank text typed when the Done action fires.
     */
    abstract fun addTypedItem(text: String)
    /**
     * Called after every pick, unpick, search edit and typed addition.
     */
    abstract fun refreshPickState()
    override fun onLabelRenamed(labelId: Long) {
        // Let subclasses handle this if they need to
    }

    /**
     * Called when a label color was selected.
     */
    override fun onLabelSelected(labelId: Int) {
        // Card.getLabelColor turns the picked label id into the colour shown on the icon; the
        // keyboard is reopened 250 ms later only if the search field still has focus.
        binding.attachIcon.backgroundTintList = ColorStateList.valueOf(Card.getLabelColor(labelId))
        val editText = binding.inlineSearch
        if (editText.hasFocus()) {
            editText.postDelayed({ ViewUtils.showKeyboard(editText) }, 250L)
        }
    }

    /**
     * Notifies picking changes (in real-time).
     */
    interface PickListener {
        /**
         * Receives the picked adapter's itemCount after a full change or a removal.
         */
        fun onCountChanged(count: Int)

        /**
         * Fires after a candidate has been moved into the picked list and refreshPickState has
         * run.
         */
        fun onItemPicked(item: BaseItem)
    }

    protected lateinit var pickedItemsAdapter: PickChipsAdapter
    protected lateinit var itemsAdapter: PickChipsAdapter
    var listener: PickListener? = null
    /**
     * Read throughout onViewCreated, so a subclass must set it before the view is created for it
     * to take effect.
     */
    protected var readOnly = false

    protected fun setEmptyViewVisibility(visibility: Int) {
        binding.emptyView.visibility = visibility
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The picked-items key is always written by putPickArguments, so its absence shows the
        // arguments were never prepared.
        if (!requireArguments().containsKey(BUNDLE_PICKED_ITEMS)) {
            throw RuntimeException("Must call addArguments() from subclass")
        }
    }

    override fun onDestroyView() {
        // Focus is cleared and the keyboard hidden before super, while the binding still points at
        // live views.
        binding.inlineSearch.clearFocus()
        ViewUtils.hideKeyboard(binding.inlineSearch)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves every picked item, not only the filtered ones, and the colour as a decimal string
        // that onViewCreated parses back with toInt.
        outState.putParcelableArrayList(BUNDLE_SAVED_ITEMS, ArrayList(pickedItemsAdapter.allItems))
        outState.putString(BUNDLE_SAVED_PICKED_COLOR, pickedColor.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PickChipsFragmentBinding.bind(view.findViewById(R.id.pick_chips_fragment))

        arguments?.getString(BUNDLE_PICK_LIST_TITLE)?.also {
            binding.summary.title.text = it
            binding.summary.title.visibility = View.VISIBLE
        }

        // Saved state takes priority: the argument list is replaced wholesale whenever a saved
        // list exists, even an empty one.
        val items = ArrayList<BaseItem>()
        requireArguments()
            .getParcelableArrayList<BaseItem>(BUNDLE_PICKED_ITEMS)
            ?.also { items.addAll(it) }
        savedInstanceState?.getParcelableArrayList<BaseItem>(BUNDLE_SAVED_ITEMS)?.also {
            items.clear()
            items.addAll(it)
        }
        savedInstanceState?.getString(BUNDLE_SAVED_PICKED_COLOR)?.also {
            binding.attachIcon.backgroundTintList = ColorStateList.valueOf(it.toInt())
        }

        // Single pick shows the picked item as a line, while multi pick shows chips.
        val listStyle =
            if (requireArguments().getBoolean(BUNDLE_SINGLE_PICK, false)) ListStyle.LINE else ListStyle.CHIPS
        // Deal with 8dp cut-offs and overall padding
        val updatePadding: () -> Unit = {
            val spacing = if (pickedItemsAdapter.itemCount > 0 && listStyle == ListStyle.CHIPS) ViewUtils.dpToPx(
                SPACING_DP
            ) else 0
            val horizontal =
                if (pickedItemsAdapter.itemCount > 0 && listStyle == ListStyle.CHIPS) ViewUtils.dpToPx(
                    12
                ) else 0
            binding.items.setPadding(horizontal, spacing, horizontal, spacing)
        }

        pickedItemsAdapter = PickChipsAdapter(
            listStyle, !readOnly,
            tintColor,
            object : PickChipsAdapter.ItemClickListener {
                // Removal edits allItems directly, so the filters are reapplied to refresh what
                // the adapter shows.
                override fun onItemClick(item: BaseItem) {
                    if (!readOnly) {
                        pickedItemsAdapter.allItems.remove(item)
                        pickedItemsAdapter.applyFilters(true)
                        refreshPickState()
                    }
                }
            }
        )
        // Only full changes and range removals are observed. Padding follows the picked count:
        // with three chips in CHIPS style it is 12 dp sideways and 8 dp vertically, while an empty
        // list or LINE style gives 0.
        pickedItemsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                listener?.onCountChanged(pickedItemsAdapter.itemCount)
                updatePadding()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                listener?.onCountChanged(pickedItemsAdapter.itemCount)
                updatePadding()
            }
        })
        pickedItemsAdapter.setItems(items)
        binding.items.apply {
            adapter = pickedItemsAdapter
            // Single pick swaps its one item with no animation; multi pick keeps add and remove
            // animations but skips change fades.
            itemAnimator = if (requireArguments().getBoolean(BUNDLE_SINGLE_PICK, false)) {
                null
            } else {
                DefaultItemAnimator().apply {
                    changeDuration = 0
                }
            }
            layoutManager = ChipsLayoutManager.newBuilder(view.context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build()
            addItemDecoration(
                SpacingItemDecoration(
                    ViewUtils.dpToPx(10),
                    ViewUtils.dpToPx(10)
                )
            )
        }
        // When the scroll view's bottom moves, for example from 1800 to 1200 px, the header is
        // shifted by 600 px and slides back to 0 over 200 ms. A zero oldBottom marks the first
        // layout and is skipped.
        binding.scroll.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom != oldBottom && oldBottom != 0) {
                binding.header.translationY = (oldBottom - bottom).toFloat()
                binding.header.animate().setInterpolator(DecelerateInterpolator()).translationY(0f)
                    .setDuration(200).start()
            }
        }
        updatePadding()

        binding.inlineSearch.visibility =
            if (requireArguments().getBoolean(BUNDLE_SHOW_INLINE_SEARCH)) View.VISIBLE else View.GONE
        binding.inlineSearch.hint = searchHint
        binding.inlineSearch.backgroundTintList = ColorStateList.valueOf(tintColor)
        ReflectionTweaks.applyEditTextColors(binding.inlineSearch, tintColor)
        // Each keystroke filters first and then refreshes the pick state.
        binding.inlineSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onSearchTextChanged(s)
                refreshPickState()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Done is always consumed. Blank text adds nothing, and "  red " is added as "red".
        // Clearing the field then fires the text watcher again with empty text.
        binding.inlineSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (v.text.isNotBlank()) {
                    addTypedItem(v.text.toString().trim())
                    binding.inlineSearch.text.clear()
                    refreshPickState()
                }
                true
            } else {
                false
            }
        }

        binding.bottomBar.setOnClickListener {
            // This fragment is the dialog's callback, so the chosen colour comes back through
            // onLabelSelected.
            PickLabelDialog.newInstance(
                this, PickLabelItem.FACTORY.fromSparseColors(), 0, 0
            ).showWithTitle(parentFragmentManager, R.string.PickTag)
        }

        itemsAdapter = PickChipsAdapter(ListStyle.LINE, false, listener = object : PickChipsAdapter.ItemClickListener {
            override fun onItemClick(item: BaseItem) {
                // Simulate single picking by taking what's already picked and returning
                // it to list of choices
                if (arguments!!.getBoolean(BUNDLE_SINGLE_PICK, false)) {
                    for (pickedItem in pickedItemsAdapter.allItems) {
                        if (pickedItem is BaseModel) {
                            itemsAdapter.allItems.add(pickedItem)
                        }
                    }
                    pickedItemsAdapter.clearItems()
                }
                binding.inlineSearch.text.clear()
                pickedItemsAdapter.addItem(item)
                pickedItemsAdapter.applyFilters(true)
                refreshPickState()
                listener?.onItemPicked(item)
            }
        })
        binding.list.apply {
            adapter = itemsAdapter
            layoutManager = ChipsLayoutManager.newBuilder(view.context)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build()
        }
        // The adapters are still built in read-only mode; only the picking controls are hidden.
        if (readOnly) {
            binding.list.visibility = View.GONE
            binding.summary.title.visibility = View.GONE
            binding.bottomBar.visibility = View.GONE
            binding.inlineSearch.visibility = View.GONE
        }
    }

    companion object {

        private const val BUNDLE_PICK_LIST_TITLE = "pickListTitle"
        private const val BUNDLE_PICKED_ITEMS = "pickedItems"
        private const val BUNDLE_SAVED_ITEMS = "savedItems"
        private const val BUNDLE_SAVED_PICKED_COLOR = "savedPickedColor"
        private const val BUNDLE_SHOW_INLINE_SEARCH = "showInlineSearch"
        private const val BUNDLE_SINGLE_PICK = "singlePick"
        private const val BUNDLE_TINT_COLOR = "tintColor"

        /**
         * Vertical padding of the picked items list, in dp.
         */
        private const val SPACING_DP = 8

        /**
         * Must be applied to the fragment's arguments before it is attached. A null title leaves
         * the title view hidden, because onViewCreated only shows it when the string is present.
         */
        fun putPickArguments(
            args: Bundle, pickedItems: ArrayList<BaseItem>, showInlineSearch: Boolean = false,
            singlePick: Boolean = false, pickListTitle: String? = null, tint: Int
        ) {
            args.putParcelableArrayList(BUNDLE_PICKED_ITEMS, pickedItems)
            args.putBoolean(BUNDLE_SHOW_INLINE_SEARCH, showInlineSearch)
            args.putBoolean(BUNDLE_SINGLE_PICK, singlePick)
            args.putString(BUNDLE_PICK_LIST_TITLE, pickListTitle)
            args.putInt(BUNDLE_TINT_COLOR, tint)
        }
    }
}
