/*
 * Hosts a single PlanletDetailsFragment in R.id.root_fragment and passes fragment callbacks on to
 * navigation. On a fresh start, onCreate records an open event and builds the fragment from the
 * intent, either from a Planlet parcel or from project id, planlet id and tab. A back press goes
 * first to the handler the fragment registered, and only falls back to the default when that
 * handler declines. Closing and backing out both use the fade-in and slide-down transition.
 */
package com.telrirex.octopi.ui.plan

import analytics.AnalyticsEvent
import analytics.EventSource

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import app.details.BaseActivity
import app.details.BaseDetailsFragment
import app.details.BaseDetailsFragment.Tab
import app.support.ViewUtils

import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Planlet
import com.telrirex.octopi.ui.main.MainActivity
import com.telrirex.octopi.ui.main.OpenLocationHolder

import navigation.BackPressHandler

class PlanletDetailsActivity : BaseActivity(), BaseDetailsFragment.CloseCallback,
	PlanletDetailsFragment.PlanletActionListener {

	/**
	 * Only one handler is kept, and a later registration replaces the earlier one.
	 */
	private var backPressHandler : BackPressHandler? = null

	/**
	 * The source is attached only when the intent carried one.
	 */
	private fun trackOpened(from: EventSource?) {
		val builder = AnalyticsEvent.PLANLET_OPENED.newEvent()
		if (from != null) {
			builder.withSource(from)
		}
		builder.track()
	}

	/**
	 * Uses replace without a back stack entry, so back leaves the activity rather than returning
	 * to the previous fragment.
	 */
	private fun setFragment(f: Fragment) {
		supportFragmentManager.beginTransaction().replace(R.id.root_fragment, f).commit()
	}

	override fun registerBackHandler(listener: BackPressHandler) {
		backPressHandler = listener
	}

	override fun onMoveToBoard(boardId: Long, projectId: Long, projectName: String) {
		MainActivity.launchWithLocation(
			OpenLocationHolder.forBoard(
				boardId,
				projectId,
				EventSource.PLANLET_DETAILS
			)
		)
	}

	override fun close() {
		ViewUtils.hideKeyboard(this)
		finish()
		overridePendingTransition(R.anim.fade_in, R.anim.slide_down)
	}

	/**
	 * Swaps in the selected planlet's details in place of the current fragment.
	 */
	override fun onPlanletSelected(planlet: Planlet) {
		setFragment(PlanletDetailsFragment.createForPlanlet(planlet))
	}

	@Deprecated("Deprecated in Java")
	override fun onBackPressed() {
		val listener = backPressHandler
		// A null handler, or one that returns false, lets the default back behaviour run.
		if (listener == null || !listener.handleBackPress()) {
			super.onBackPressed()
			overridePendingTransition(R.anim.fade_in, R.anim.slide_down)
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.fragment_add_linked_item)
		// On recreation the fragment manager restores the fragment, so neither tracking nor
		// fragment setup is repeated.
		if (savedInstanceState == null) {
			val from = intent.getSerializableExtra(KEY_TRACK_FROM) as EventSource?
			trackOpened(from)

			// None of the factories below put KEY_PLANLET, so intents from them take the id
			// branch.
			if (intent.hasExtra(KEY_PLANLET)) {
				val planlet = intent.getParcelableExtra<Planlet>(KEY_PLANLET)
				setFragment(PlanletDetailsFragment.createForPlanlet(planlet!!))
			} else {
				// A missing id reads as -1.
				val projectId = intent.getLongExtra(KEY_PROJECT_ID, -1)
				val planletId = intent.getLongExtra(KEY_PLANLET_ID, -1)
				// A non-null cast: the tab extra must be present, and every factory here sets it.
				val activeTab = intent.getSerializableExtra(KEY_ACTIVE_TAB) as Tab
				setFragment(PlanletDetailsFragment.create(projectId, planletId, activeTab))
			}
		}
	}

	companion object IntentFactory {
		private const val KEY_PLANLET_ID = "planletId"
		private const val KEY_PLANLET = "planlet"
		private const val KEY_PROJECT_ID = "projectId"
		private const val KEY_TRACK_FROM = "trackFrom"
		private const val KEY_ACTIVE_TAB = "activeTab"

		/**
		 * Defaults the tab to DETAILS.
		 */
		fun createIntent(projectId: Long, planletId: Long, trackFrom: EventSource?): Intent {
			return createIntentWithTab(projectId, planletId, trackFrom, Tab.DETAILS)
		}

		fun createIntentWithTab(projectId: Long, planletId: Long, trackFrom: EventSource?, activeTab: Tab): Intent {
			val intent = Intent(PPApplication.getApp(), PlanletDetailsActivity::class.java)
			intent.putExtra(KEY_PLANLET_ID, planletId)
			intent.putExtra(KEY_PROJECT_ID, projectId)
			intent.putExtra(KEY_TRACK_FROM, trackFrom)
			intent.putExtra(KEY_ACTIVE_TAB, activeTab)
			return intent
		}

		/**
		 * Copies only the ids from the planlet, not the planlet itself, so the activity loads it
		 * by id.
		 */
		fun createIntentForPlanlet(planlet: Planlet, trackFrom: EventSource?): Intent {
			val intent = Intent(PPApplication.getApp(), PlanletDetailsActivity::class.java)
			intent.putExtra(KEY_PROJECT_ID, planlet.projectId)
			intent.putExtra(KEY_PLANLET_ID, planlet.id)
			intent.putExtra(KEY_TRACK_FROM, trackFrom)
			intent.putExtra(KEY_ACTIVE_TAB, Tab.DETAILS)
			return intent
		}
	}
}
