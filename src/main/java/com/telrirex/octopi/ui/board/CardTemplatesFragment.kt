/*
 * Shows a project's card templates in a filterable list and reports the one the user taps back to
 * the calling fragment. newInstance checks that the caller implements CardTemplatesCallback,
 * stores it as the target fragment and puts the project id in the arguments, which onCreate reads
 * back. On first view creation a sync fetch for that project's templates starts, while a loader
 * ViewModel delivers each database list to setListItems. The loading indicator stays until the
 * template sync reports done. Each row shows a template's title, badges, date range, estimates and
 * tag chips.
 */
package com.telrirex.octopi.ui.board

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.details.BaseListFragment
import app.support.RelativeDateFormatter
import support.formattedDuration
import support.dp
import app.sync.fetch.CardTemplatesSync
import app.ui.binding.DetailsPaneBinding2 as DetailsPaneBinding
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.CardLabelColor
import com.telrirex.octopi.data.CardTemplate
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.uiglobal.FilterableListAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapter
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems.BaseItem
import com.telrirex.octopi.uiglobal.pick_chips_items.PickChipsAdapterItems.Text
import org.joda.time.DateTime
import decoration.SpacingItemDecoration

class CardTemplatesFragment : BaseListFragment<CardTemplate, CardTemplatesFragment.CardTemplatesAdapter.CardTemplateViewHolder>() {

	companion object {

		/**
		 * Rejects a caller without CardTemplatesCallback with a ClassCastException, so the mistake
		 * shows up when the fragment is built rather than at the first tap.
		 */
		fun newInstance(callbackFragment: Fragment, projectId: Long): CardTemplatesFragment {
			val fragment = CardTemplatesFragment()
			if (callbackFragment !is CardTemplatesCallback) {
				throw ClassCastException("$callbackFragment must implement CardTemplatesCallback")
			}
			// The target fragment is the only route by which a row click reaches the caller; the
			// request code 0 is not read in this class.
			fragment.setTargetFragment(callbackFragment, 0)

			val args = Bundle()
			args.putLong("projectId", projectId)
			fragment.arguments = args
			return fragment
		}

	}

	override fun createAdapter(): FilterableListAdapter<CardTemplate, CardTemplatesAdapter.CardTemplateViewHolder>
		= CardTemplatesAdapter()

	override fun getToolbarTitle(): String
		= PPApplication.getApp().getString(R.string.generic_templates)

	/**
	 * Holds 0 until onCreate reads the argument; onViewCreated runs after onCreate, so the factory
	 * always gets the real id.
	 */
	private var projectId: Long = 0

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		projectId = requireArguments().getLong("projectId")
	}

	override fun onFetchDone(syncFetch: SyncFetch) {
		super.onFetchDone(syncFetch)

		// onFetchDone is called with any SyncFetch; only a CardTemplatesSync ends the loading
		// state.
		if (syncFetch is CardTemplatesSync) {
			hideLoading()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setEmptyText(R.string.no_templates_added)
		showLoading()

		// After recreation savedInstanceState is non-null, so the fetch starts only when the
		// fragment is first created.
		if (savedInstanceState == null) {
			SyncManager.getInstance().startFetch(CardTemplatesSync(requireArguments().getLong("projectId")))
		}

		// ViewModelProvider keeps the same loader across recreation; a null list is turned into an
		// empty one so the empty text can show.
		ViewModelProvider(this, CardTemplatesViewModelFactory(projectId))
			.get(CardTemplatesLoader::class.java)
			.observe(this, Observer { templates -> setListItems(templates.orEmpty()) })
	}

	inner class CardTemplatesAdapter : FilterableListAdapter<CardTemplate, CardTemplatesAdapter.CardTemplateViewHolder>() {

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardTemplateViewHolder
			= CardTemplateViewHolder(
				LayoutInflater.from(parent.context).inflate(R.layout.card_template_item, parent, false)
			)

		override fun onBindViewHolder(holder: CardTemplateViewHolder, position: Int)
			= holder.bind(getItem(position))

		inner class CardTemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

			private val binding: DetailsPaneBinding = DetailsPaneBinding.bind(itemView)

			private val chipsAdapter = PickChipsAdapter(PickChipsAdapter.ListStyle.CHIPS, false)

			init {
				// The template is read from the tag that bind sets, so a recycled row always
				// reports the template it currently shows.
				itemView.setOnClickListener {
					(targetFragment as? CardTemplatesCallback)?.onTemplateSelected(itemView.tag as CardTemplate)
					dismiss()
				}

				binding.listView.adapter = chipsAdapter

				binding.listView.layoutManager = ChipsLayoutManager
					.newBuilder(itemView.context)
					.setOrientation(ChipsLayoutManager.HORIZONTAL)
					.build()

				// Checked before adding so this row's list never gets the 6dp spacing twice.
				if (binding.listView.itemDecorationCount == 0) {
					binding.listView.addItemDecoration(SpacingItemDecoration(6.dp, 6.dp))
				}
			}

			fun bind(template: CardTemplate) {
				itemView.tag = template

				binding.emptyView.text = template.title

				binding.iconView.visibility = if (template.isBlocked) View.VISIBLE else View.GONE

				// The attachment count shows only when there are attachments, for example 3
				// attachments gives "3".
				binding.titleView.visibility = if (template.attachments.isNotEmpty()) View.VISIBLE else View.GONE
				binding.titleView.text		 = "${template.attachments.size}"

				binding.valueView.visibility = if (template.checklist != null) View.VISIBLE else View.GONE
				// With 2 of 5 items done this reads "2/5"; when there is no checklist the view is
				// hidden.
				binding.valueView.text		 = "%d/%d".format(template.checklist?.doneItems, template.checklist?.totalItems)

				// A labelId of -1 means no label, so the colored badge is hidden.
				binding.badgeView.visibility  = if (template.labelId != -1) View.VISIBLE else View.GONE
				binding.badgeView.setColorFilter(Card.getLabelColor(template.labelId))

				// Offsets count days from the moment of binding, so an offset of 2 gives a date
				// two days from now. A missing offset stays null, and the label hides when the
				// formatter returns an empty string.
				val startDate = template.startDateOffset?.let { DateTime.now().plusDays(it) }
				val endDate	  = template.dueDateOffset?.let { DateTime.now().plusDays(it) }

				val daysR = RelativeDateFormatter().formatDateRange(startDate, endDate)
				binding.labelView.text = daysR
				binding.labelView.visibility = if (daysR.isNotEmpty()) View.VISIBLE else View.GONE

				binding.actionView.visibility  = if (template.estimate != null) View.VISIBLE else View.GONE
				template.estimate?.toFloat()?.let { binding.actionView.text = Card.formatPointsEstimate(it) }

				// An estimatedTime of 0 hides the footer. Otherwise the text reads "- / " followed
				// by the formatted duration.
				binding.footerView.visibility = if (template.estimatedTime != 0L) View.VISIBLE else View.GONE
				binding.footerView.text		  = "- / %s".format(template.estimatedTime.formattedDuration)

				val items = mutableListOf<BaseItem>()
				for (tag in template.tags) {
					// Only the fourth and fifth components of each tag, its text and color number,
					// are used for the chip.
					val (_, _, _, text, color) = tag
					items.add(Text(text, CardLabelColor.createFromNumber(color).value, Text.Style.SMALL))
				}

				binding.listView.visibility = if (template.tags.isNotEmpty()) View.VISIBLE else View.GONE

				chipsAdapter.setItems(items)
				chipsAdapter.applyFilters(true)
			}

		}

	}

	/**
	 * Implemented by the fragment passed to newInstance; receives the template whose row was
	 * tapped.
	 */
	interface CardTemplatesCallback {

		fun onTemplateSelected(template: CardTemplate)

	}

}
