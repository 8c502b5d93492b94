/*
 * Runs the app's main screen: a content fragment in content_container, a navigation drawer, and a
 * notification list panel that slides up over the content. On a fresh start the launch intent's
 * extras pick the first content (an OpenLocation, a UrlHolder or a send bundle), falling back to
 * the overview fragment. Notifications, whether tapped in the list or handed over as an intent
 * extra read in onResume, are routed by type to detail screens and are mostly marked read by
 * uploading UpdateNotificationRead through the sync manager. The activity listens to the sync
 * manager and observes three view models whose data drive the unread badge, the tool preferences
 * and the drawer's workload. Back presses unwind the drawer, then the notification panel, then a
 * registered handler, then the content fragment.
 */
package com.telrirex.octopi.ui.main;

import onboarding.OnboardingUtils;
import host.MainHost;

import app.details.BaseActivity;
import app.details.BaseDetailsFragment;
import app.details.MyTeamsDialog;
import app.details.NotificationListViewModel;
import app.details.ProjectsLoader;
import app.details.WorkloadLoader;

import app.sync.fetch.AccountTrialInfoFetch;
import app.sync.fetch.CurrentUserSync;
import app.sync.fetch.DocumentContainerSync;
import app.sync.fetch.MeetingSync;
import app.sync.fetch.NotificationsFetch;
import app.sync.fetch.WorkloadFetch;

import uitools.LockGuard;
import common.MessageUtil;
import uitools.ProgressDialogFragment;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import analytics.EventSource;
import analytics.EventTarget;

import home.AddCardDialog;
import app.groupby.OverviewFragment;

import utils.FragmentUtils;
import app.support.Logger;
import app.support.ViewUtils;

import utils.ActivityUtils;

import workload.WorkloadDialog;

import notificationlist.NotificationListFragment;

import privatetasks.PrivateTaskDialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.telrirex.android.syncmanager.SyncFetch;
import com.telrirex.android.syncmanager.SyncListener;
import com.telrirex.android.syncmanager.SyncObject;
import com.telrirex.android.syncmanager.SyncUpload;
import com.telrirex.octopi.AppPreferences;
import com.telrirex.octopi.PPApplication;
import com.telrirex.octopi.R;
import com.telrirex.octopi.data.Assignment;
import com.telrirex.octopi.data.CommentTypeId;
import com.telrirex.octopi.data.Notification;
import com.telrirex.octopi.data.Project;
import com.telrirex.octopi.data.Workload;
import com.telrirex.octopi.sync.SyncManager;
import com.telrirex.octopi.ui.login.WelcomeActivity;
import com.telrirex.octopi.sync.api_models.ApiDocumentContainer;
import com.telrirex.octopi.sync.api_models.ApiMeeting;
import com.telrirex.octopi.sync.uploads.notifications.UpdateNotificationRead;
import com.telrirex.octopi.ui.board.BoardViewFragment;
import com.telrirex.octopi.ui.cards.CardDetailsActivity;
import com.telrirex.octopi.ui.conversations.ConversationDetailsActivity;
import com.telrirex.octopi.ui.documents.DocumentDetailsActivity;
import com.telrirex.octopi.ui.documents.DocumentFolderDetailsActivity;
import com.telrirex.octopi.ui.documents.review.DocumentReviewDetailsActivity;
import com.telrirex.octopi.ui.issues.details.IssueDetailActivity;
import com.telrirex.octopi.ui.meetings.details.MeetingDetailActivity;
import com.telrirex.octopi.ui.navigation.MainNavigationView;
import com.telrirex.octopi.ui.notifications.NotificationHolder;
import com.telrirex.octopi.ui.plan.PlanletDetailsActivity;
import com.telrirex.octopi.ui.portfolios.details.PortfolioDetailsActivity;
import com.telrirex.octopi.uiglobal.app_lock.AppLockManager;
import com.telrirex.octopi.uiglobal.urllistener.UrlHolder;

import java.util.List;

/**
 * Serves fragments as their MainHost and the sync manager as a global listener; the listener is
 * added in onCreate and removed in onDestroy, so callbacks only arrive between the two.
 */
public class MainActivity extends BaseActivity implements MainHost, SyncListener, NotificationListFragment.Listener {
	private DrawerLayout drawerLayout;
	private MainNavigationView navigationView;
	private ActionBarDrawerToggle drawerToggle;
	private Toolbar toolbar;
	private View notificationListView;
	/**
	 * Stays null until onCreateOptionsMenu inflates the menu, so every writer of the badge must
	 * check it first.
	 */
	private TextView notificationBadge;
	private MenuItem notificationMenuItem;
	/**
	 * Holds the last computed unread count so that a menu built after the count arrived can still
	 * show the right badge.
	 */
	private int unreadCount;
	/**
	 * Set by content fragments through setBackPressHandler; null means onBackPressed goes straight
	 * to its own fallback.
	 */
	private BackPressHandler backPressHandler;
	/**
	 * Class.toString() yields "class " followed by the fully qualified name, and that string is
	 * the tag used for every log line here.
	 */
	private static final String logTag = MainActivity.class.toString();
	private View navigationContainer;


	/**
	 * A fragment in content_container that implements this has refresh() called each time the
	 * drawer finishes opening.
	 */
	public interface ContentRefreshable {
		void refresh();
	}

	/**
	 * Parcelable so it can ride in the "openLocation" extra set by launchWithLocation;
	 * handleLaunchIntent unpacks it and lets it drive this host.
	 */
	public interface OpenLocation extends Parcelable {
		void openIn(MainHost mainHost);
	}

	/**
	 * Returning true means the handler dealt with the back press and onBackPressed stops; false
	 * lets the activity continue with its own handling.
	 */
	public interface BackPressHandler {
		boolean consumeBackPress();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this call has to come
		// before super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		navigationContainer = findViewById(R.id.navigation_container);
		navigationView = (MainNavigationView) findViewById(R.id.navigation_view);
		navigationView.setActivityCallback(this);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		notificationListView = findViewById(R.id.notification_list);
		// At this point drawerToggle is still null, so configureToolbar skips the indicator and
		// only installs the toolbar as the action bar.
		configureToolbar(false);
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.nav_open, R.string.nav_close) {

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				// Rebuilding the options menu runs onCreateOptionsMenu again, which rebinds
				// notificationMenuItem and the badge to the new menu views.
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				navigationView.refreshAvatar();
				ViewUtils.hideKeyboard(MainActivity.this);
				// Workload is fetched only when the drawer is actually showing it, and a fresh
				// fetch is requested on every open.
				if (navigationView.isWorkloadVisible()) {
					SyncManager.getInstance().fetch(new WorkloadFetch());
				}
				Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
				if (fragment instanceof ContentRefreshable) {
					((ContentRefreshable) fragment).refresh();
				}
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				// The slide offset is ignored so the indicator does not animate while sliding
				super.onDrawerSlide(drawerView, 0);
			}
		};
		// The up indicator comes from the theme, so when configureToolbar turns the drawer
		// indicator off the toolbar shows the themed arrow.
		drawerToggle.setHomeAsUpIndicator(getDrawerToggleDelegate().getThemeUpIndicator());
		drawerLayout.setDrawerListener(drawerToggle);

		// A null bundle means a first creation, so the launch intent is handled; on recreation the
		// fragment manager restores the fragments itself, and only the panel's visibility is
		// replayed from the flag written in onSaveInstanceState.
		if (savedInstanceState == null) {
			handleLaunchIntent();
			OnboardingUtils.apply(AppPreferences.Companion.requireInstance().isPrefEnabledFromResource(this));
		} else {
			if (savedInstanceState.getBoolean("notificationListVisible")) {
				showNotificationList();
			}
		}
		SyncManager.getInstance().addListener(this);
		// Each loader hands its data to a method here, tied to this activity's lifecycle:
		// notifications to the badge count, projects to the tool preferences, and workload to the
		// drawer.
		new ViewModelProvider(this).get(NotificationListViewModel.class).observe(this, this::updateUnreadCount);
		new ViewModelProvider(this).get(ProjectsLoader.class).observe(this, this::updateProjectFeatures);
		new ViewModelProvider(this).get(WorkloadLoader.class).observe(this, this::applyWorkload);

		// Runs on every creation, including recreation, so an expired trial is noticed even after
		// a configuration change.
		checkTrial();
		SyncManager.getInstance().fetch(new CurrentUserSync());

		AppLockManager.init();
	}

	/** An account whose trial has expired is sent to the welcome screen, which tells why. */
	private void checkTrial() {
		// The fetch object is captured by its own listener so its result can be read when it
		// completes; the result is only read after isSuccess() is true.
		AccountTrialInfoFetch trial = new AccountTrialInfoFetch();
		trial.setSyncListener(new SyncListener.SyncFetchListener() {
			@Override
			public void onFetchDone(SyncFetch fetch) {
				if (fetch.isSuccess() && trial.getResult().isTrialExpired()) {
					startActivity(WelcomeActivity.Companion.createTrialExpiredIntent());
					finish();
				}
			}
		});
		SyncManager.getInstance().fetch(trial);
	}

	/**
	 * The extras are checked in a fixed order, so an intent carrying several of them only honours
	 * the first one found: openLocation, then UrlHolder, then sendIntent, and otherwise the
	 * overview.
	 */
	private void handleLaunchIntent() {
		Intent intent = getIntent();
		if (intent.hasExtra("openLocation")) {
			((OpenLocation)getIntent().getParcelableExtra("openLocation")).openIn(this);
		} else if (intent.hasExtra("UrlHolder")) {
			UrlHolder holder = getIntent().getParcelableExtra("UrlHolder");
			// Removing the extra from the activity's own intent means later reads of getIntent()
			// no longer see the URL.
			getIntent().removeExtra("UrlHolder");
			openUrl(holder);
		} else if (intent.hasExtra("sendIntent")) {
			Bundle bundle = intent.getBundleExtra("sendIntent");
			handleSendIntent(bundle);
		} else {
			showFragment(OverviewFragment.newInstance(true), OverviewFragment.class.toString());
		}
		// Runs on every fresh start whatever branch was taken above, so the notification panel
		// always has its fragment even while hidden.
		FragmentUtils.replace(getSupportFragmentManager(), R.id.notification_list, NotificationListFragment.newInstance(), NotificationListFragment.TAG);
	}

	@Override
	protected void onStart() {
		// The lock check is made before super.onStart, that is, before the started lifecycle
		// callbacks run.
		AppLockManager.checkLockOnResume();

		super.onStart();
	}

	/**
	 * Counts the entries whose getRead() is false; for example, five notifications with two unread
	 * give 2 and a visible badge reading "2", while an empty list gives 0 and an invisible badge.
	 */
	private void updateUnreadCount(List<? extends Notification> list) {
		int count = 0;
		for (Notification notification : list) {
			if (!notification.getRead()) {
				count++;
			}
		}
		unreadCount = count;

		// Before the menu exists the count is only cached in unreadCount, and onCreateOptionsMenu
		// applies it later.
		if (notificationBadge != null) {
			notificationBadge.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
			notificationBadge.setText(String.valueOf(unreadCount));
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncing after the restored state is applied makes the toggle icon match whether the
		// drawer came back open or closed.
		drawerToggle.syncState();
	}

	/**
	 * showHome true turns the drawer icon off so the toolbar shows the up arrow; home-as-up stays
	 * enabled either way, which keeps a home button present for onOptionsItemSelected to route.
	 */
	@Override
	public void configureToolbar(boolean showHome) {
		if (drawerToggle != null) {
			drawerToggle.setDrawerIndicatorEnabled(!showHome);
		}

		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.activity_main, menu);
		// Kept so that setMenuItemVisible can hide or show the notifications item later without a
		// menu reference.
		notificationMenuItem = menu.findItem(R.id.action_notifications);

		View view = notificationMenuItem.getActionView();
		// The item uses a custom action view, so its taps are handled by this click listener and
		// not by onOptionsItemSelected.
		view.setOnClickListener(this::onNotificationMenuClicked);
		notificationBadge = (TextView)view.findViewById(R.id.notification_badge);
		notificationBadge.setVisibility(unreadCount == 0 ? View.INVISIBLE : View.VISIBLE);
		notificationBadge.setText(String.valueOf(unreadCount));

		return true;
	}

	private void onNotificationMenuClicked(View view) {
		showNotificationList();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent lets onResume, which runs after this, read the new intent's
		// ExtraNotification.
		setIntent(intent);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key that onCreate reads on recreation to reopen the panel.
		outState.putBoolean("notificationListVisible", notificationListView.getVisibility() == View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Runs after super.onDestroy: the lock guard is disabled, queued analytics are flushed,
		// and the sync listener registered in onCreate is removed.
		LockGuard.setEnabled(false);
		Analytics.getInstance().flush();
		SyncManager.getInstance().removeListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// While the drawer indicator is enabled the toggle consumes the home tap by opening or
		// closing the drawer; once configureToolbar has disabled it, the tap falls through to the
		// home case below.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		switch (item.getItemId()) {
			case android.R.id.home:
				// With the drawer indicator off, the up arrow behaves exactly like the back key,
				// with the same unwinding order.
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Does nothing if the panel is already visible. Opening locks the drawer closed until
	 * hideNotificationList unlocks it, records the navigation event, and requests a fresh
	 * notifications fetch each time.
	 */
	private void showNotificationList() {
		if (notificationListView.getVisibility() != View.VISIBLE) {
			ViewUtils.hideKeyboard(this);
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			AnalyticsEvent.NAVIGATED_TO_FEATURE.withTarget(EventTarget.NOTIFICATIONS).send();
			notificationListView.setVisibility(View.VISIBLE);
			// The panel starts shifted down by its own height and slides to 0 over 250 ms; with a
			// height of 1200 px it starts 1200 px lower. When called from onCreate the view is not
			// yet measured, so the height is 0 and the panel appears in place without sliding.
			notificationListView.setTranslationY(notificationListView.getMeasuredHeight());
			notificationListView.animate()
					.translationY(0)
					.setDuration(250)
					.setInterpolator(new DecelerateInterpolator())
					.start();
			SyncManager.getInstance().fetch(new NotificationsFetch());
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// A notification handed over by intent is opened once: the extra is removed before
		// opening, so a later resume with the same intent finds nothing.
		NotificationHolder notification = getIntent().getParcelableExtra("ExtraNotification");
		if (notification != null) {
			LockGuard.setEnabled(false);
			getIntent().removeExtra("ExtraNotification");
			openNotificationHolder(notification);
		}
		// Refreshed on every resume so the drawer's highlighted entry matches the current content.
		navigationView.updateItemSelection();
		MyTeamsDialog.MyTeamsDialogFactory.show(getHostFragmentManager());
	}

	/**
	 * Routes a notification holder by type to its screen, passing true as the push flag where the
	 * helper takes one. The holder's title is what is passed where the helpers take a notification
	 * id, and the branches other than GROUP, WORKLOAD and the default upload
	 * UpdateNotificationRead with it.
	 */
	public void openNotificationHolder(NotificationHolder notification) {
        switch (notification.getType()) {
            case CONVERSATION:
				openConversation(notification.getTitle(), CommentTypeId.Companion.Post(notification.getPostId(), notification.getProjectId()), true);
				break;
            case CARD:
				openCardDetails(notification.getTitle(), notification.getCardId(), notification.isCommentType(), true);
				break;
            case GROUP:
                // A group notification has no single target, so the drawer is closed and the
                // notification list is shown instead.
                drawerLayout.closeDrawer(navigationContainer);
                showNotificationList();
                break;
            case WORKLOAD:
                AnalyticsEvent.WORKLOAD_OPENED.withSource(EventSource.PUSH_NOTIFICATION).send();
                WorkloadDialog.newInstance().show(getSupportFragmentManager());
                break;
            case PLAN:
				openPlanDetails(notification.getTitle(), notification.getPlanId(), notification.getProjectId(), notification.isCommentType());
                break;
            case DOCUMENT:
				openDocumentDetails(notification.getTitle(), notification.getDocumentId(), notification.isCommentType(), true);
                break;
            case DOCUMENT_REVIEW:
				// No review id is taken from the holder; -1 is passed in its place.
				openDocumentReview(notification.getTitle(), notification.getDocumentId(), -1, true);
                break;
            case DOCUMENT_FOLDER:
				openDocumentFolder(notification.getTitle(), notification.getDocumentId(), notification.isCommentType(), true);
                break;
            case SCHEDULED_MEETING:
				// Comment-type notifications open on the comments tab and all others on the
				// details tab; the same rule is applied in every helper below.
				BaseDetailsFragment.Tab tab = notification.isCommentType() ? BaseDetailsFragment.Tab.COMMENTS : BaseDetailsFragment.Tab.DETAILS;
				Intent intent = MeetingDetailActivity.Companion.createIntent(notification.getProjectId(), notification.getMeetingId(), tab);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
				SyncManager.getInstance().upload(new UpdateNotificationRead(notification.getTitle(), true));
                break;
            default:
                Logger.logWithTag(logTag, "Error: Could not determined type of notification: " + notification.getType());
        }
	}

	/**
	 * Routes a list notification by its source type. Ids arrive as strings and most branches
	 * convert them with Long.parseLong, which throws NumberFormatException for anything that is
	 * not a decimal long.
	 */
	public void openNotification(Notification notification) {
		switch (notification.getSourceType()) {
			case PLANLET:
				long planetId = Long.parseLong(notification.getSourceId());
				openPlanDetails(notification.getId(), planetId, notification.getProject().getId(), notification.isCommentType());
				break;
			case DOCUMENT:
				// When review info carries a document id it wins over the source id; for example,
				// a review info id of 12 with a source id of 40 opens document 12.
				long documentId = notification.getReviewInfoDocumentId() != null ? notification.getReviewInfoDocumentId() : Long.parseLong(notification.getSourceId());
				if (notification.isDocumentReviewType()) {
					// For review notifications the action id is parsed as the review id, so it
					// must also be numeric.
					long reviewId = Long.parseLong(notification.getActionId());
					openDocumentReview(notification.getId(), documentId, reviewId, false);
				} else {
					openDocumentDetails(notification.getId(), documentId, notification.isCommentType(), false);
				}
				break;
			case FOLDER:
				long folderId = Long.parseLong(notification.getSourceId());
				openDocumentFolder(notification.getId(), folderId, notification.isCommentType(), false);
				break;
			case COMMENT:
                String conversationId = notification.parsePostIdFromUrl();
                openConversation(notification.getId(), CommentTypeId.Companion.Post(conversationId, notification.getProject().getId()), false);
                break;
			case POST:
				openConversation(notification.getId(), CommentTypeId.Companion.Post(notification.getSourceId(), notification.getProject().getId()), false);
				break;
			case ACTION:
				long cardId = Long.parseLong(notification.getSourceId());
				openCardDetails(notification.getId(), cardId, notification.isCommentType(), false);
				break;
			case PLANNING:
				// Without an artifact id nothing can be opened, so the method returns after
				// logging and the notification is not marked read.
				if (notification.getArtifactId() == null) {
					Logger.logWithTag(logTag, "Artifact info unexpectedly null");
					return;
				}

				// Only the PLANNING artifact type opens a plan; any other type shows the general
				// error message and is not marked read.
				if (notification.getArtifactType() == Notification.ArtifactType.PLANNING) {
					Long plandId = Long.valueOf(notification.getArtifactId());
					openPlanDetails(notification.getId(), plandId, notification.getProject().getId(), notification.isCommentType());
				} else {
					MessageUtil.show(PPApplication.getApp().getString(R.string.error_general));
					Logger.logWithTag(logTag, "Unknown artifact type: " + notification.getArtifactType());
				}
				break;
			case MEETING: {
				// A non-cancelable progress dialog covers the screen while the meeting is fetched,
				// because the meeting id comes from the fetch result and not from the
				// notification.
				final ProgressDialogFragment progressDialog = ProgressDialogFragment.newInstance(PPApplication.getApp().getString(R.string.syncing_meetings));
				progressDialog.show(getSupportFragmentManager(), null);
				progressDialog.setCancelable(false);

				final MeetingSync sync = new MeetingSync(notification.getProject().getId(), notification.getSourceId());
				sync.setIsBackgroundSync(false);
				sync.setSyncListener(new SyncListener() {

					@Override
					public void onFetchDone(SyncFetch fetch) {
						// The dialog is dismissed only if it is still attached, and the state-loss
						// variant allows dismissal even after the activity has saved its state.
						if (progressDialog.isAdded()) {
							progressDialog.dismissAllowingStateLoss();
						}

						ApiMeeting meeting = sync.resolveMeeting();
						// If no meeting resolves, or the activity has been destroyed meanwhile,
						// nothing opens and the notification stays unread.
						if (meeting == null || getHostActivity().isDestroyed()) {
							return;
						}

						BaseDetailsFragment.Tab tab = notification.isCommentType() ? BaseDetailsFragment.Tab.COMMENTS : BaseDetailsFragment.Tab.DETAILS;
						Intent intent = MeetingDetailActivity.Companion.createIntent(notification.getProject().getId(), meeting.getId(), tab);
						startActivity(intent);
						overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
						SyncManager.getInstance().upload(new UpdateNotificationRead(notification.getId(), true));
					}
				});
				SyncManager.getInstance().fetch(sync);
				break;
			}
			case ISSUES2:
				long issueId = Long.parseLong(notification.getSourceId());
				openIssueDetail(notification.getId(), issueId, notification.isCommentType());
				break;
			case C3: {
				// The pair is parsed from the notification URL and only its second value is used
				// as the plan id; for example, a pair of (7, 42) opens plan 42.
				Pair<Long, Long> planletId = notification.getPlanletIdFromUrl();
				if (planletId == null) {
					// The log separates a missing URL from one that could not be parsed, but the
					// user sees the same general error in both cases.
					if (notification.getUrl() == null) {
						Logger.logWithTag(logTag, "no url to parse in notification");
					} else {
						Logger.logWithTag(logTag, "Nothing parsed out of " + notification.getUrl());
					}
					MessageUtil.show(PPApplication.getApp().getString(R.string.error_general));
				} else {
					Long plandId = planletId.second;
					openPlanDetails(notification.getId(), plandId, notification.getProject().getId(), notification.isCommentType());
				}
				break;
			}
			case MONITORITEM: {
				long monitorId = Long.parseLong(notification.getSourceId());
				openMonitorItemDetails(notification.getId(), monitorId, notification.isCommentType());
				break;
			}
			default:
				// Unknown source types only log; nothing opens and the notification is not marked
				// read.
				Logger.logWithTag(logTag, "Trying to open notification of unknown type: " + notification.getType());
				break;
		}
	}

	/**
	 * Opens the portfolio details screen for the monitor item, then marks the notification read.
	 */
	private void openMonitorItemDetails(String notificationId, long monitorId, boolean isCommentType) {
		BaseDetailsFragment.Tab tab = isCommentType ? BaseDetailsFragment.Tab.COMMENTS : BaseDetailsFragment.Tab.DETAILS;
		ActivityUtils.start(this, PortfolioDetailsActivity.Companion.createIntent(monitorId, tab));
		SyncManager.getInstance().upload(new UpdateNotificationRead(notificationId, true));
	}

	/**
	 * Opens the issue on the tab chosen from isCommentType with the slide-in transition, then
	 * marks the notification read.
	 */
	private void openIssueDetail(String notificationId, long issueId, boolean isCommentType) {
		BaseDetailsFragment.Tab tab = isCommentType ? BaseDetailsFragment.Tab.COMMENTS : BaseDetailsFragment.Tab.DETAILS;
		Intent intent = IssueDetailActivity.IntentFactory.intentForIssueTab(issueId, tab);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		SyncManager.getInstance().upload(new UpdateNotificationRead(notificationId, true));
	}

	/**
	 * Starting from the application context requires FLAG_ACTIVITY_NEW_TASK, and the clear flags
	 * leave the new MainActivity as the only activity in its task; the location is applied by
	 * handleLaunchIntent on that fresh creation.
	 */
	public static void launchWithLocation(OpenLocation holder) {
		Intent intent = new Intent();
		intent.putExtra("openLocation", holder);
		intent.setClass (PPApplication.getApp(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PPApplication.getApp().startActivity(intent);
	}

	/**
	 * Records the analytics source as PUSH_NOTIFICATION whichever path calls it, then marks the
	 * notification read.
	 */
	public void openPlanDetails(String notificationId, long planId, long projectId, boolean commentType) {
		openPlanletDetails(planId, projectId, commentType, EventSource.PUSH_NOTIFICATION);
		SyncManager.getInstance().upload(new UpdateNotificationRead(notificationId, true));
	}

	/**
	 * The push flag only chooses the analytics source; the tab comes from commentType, and the
	 * card screen is started for a result with request code 1.
	 */
	public void openCardDetails(String notificationId, long cardId, boolean commentType, boolean isPushNotification) {
		EventSource eventSource = isPushNotification ? EventSource.PUSH_NOTIFICATION : EventSource.NOTIFICATION_LIST;
		BaseDetailsFragment.Tab tab = commentType ? BaseDetailsFragment.Tab.COMMENTS : BaseDetailsFragment.Tab.DETAILS;
		Intent intent = CardDetailsActivity.Companion.createIntent(cardId, eventSource, tab);
		startActivityForResult(intent, 1);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		SyncManager.getInstance().upload(new UpdateNotificationRead(notificationId, true));
	}

	/**
	 * Used by URL links, so it records a URL source and uploads no read state because there is no
	 * notification behind it.
	 */
	public void openCardById(long cardId) {
		Intent intent = CardDetailsActivity.Companion.createIntent(cardId, EventSource.URL);
		startActivityForResult(intent, 1);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}

	/**
	 * Opens the post named by the holder's conversation and project ids; nothing is marked read.
	 */
	public void openConversationFromUrl(UrlHolder holder) {
		AnalyticsEvent.CONVERSATION_POST_OPENED.withSource(EventSource.URL).send();
		Intent intent = ConversationDetailsActivity.createCommentTypeIntent(CommentTypeId.Companion.Post(holder.getConversationId(), holder.getProjectId()));
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarding the change keeps the toggle's icon and sizing in step with the new
		// configuration.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
		} else if (notificationListView.getVisibility() == View.VISIBLE) {
			// The fragment may not be attached yet, so the refresh is skipped when it is null.
			NotificationListFragment fragment = ((NotificationListFragment)getSupportFragmentManager().findFragmentById(R.id.notification_list));
			if (fragment != null) {
				fragment.refreshList();
			}
			hideNotificationList();
		} else if (backPressHandler == null || !backPressHandler.consumeBackPress()) {
			LockGuard.setEnabled(true);
			if (getSupportFragmentManager().findFragmentById(R.id.content_container) instanceof OverviewFragment) {
				super.onBackPressed();
			} else {
				clearContentFragment();
			}
		}
	}

	@Override
	public void clearContentFragment() {
		FragmentUtils.remove(getSupportFragmentManager(), R.id.content_container);
	}

	@Override
	public void hideNotificationList() {
		// The panel stays VISIBLE during the slide, so the check passes for a panel that is on
		// screen. Once the slide ends it is made INVISIBLE and its translation reset to 0, and the
		// listener is cleared because view.animate() hands back the same animator each time;
		// without that, the next showNotificationList animation would end by hiding the panel
		// again.
		if (notificationListView.getVisibility() != View.INVISIBLE) {
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			notificationListView.animate()
					.translationY(notificationListView.getMeasuredHeight())
					.setDuration(250)
					.setInterpolator(new DecelerateInterpolator())
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							notificationListView.setVisibility(View.INVISIBLE);
							notificationListView.setTranslationY(0);
							notificationListView.animate().setListener(null);
						}
					})
					.start();
		}
	}

	@Override
	public void setBackPressHandler(BackPressHandler handler) {
		// Only one handler is kept: a new call replaces the previous one, and null removes it.
		backPressHandler = handler;
	}

	@Override
	public void setBackNavigation(boolean enabled) {
		// enabled true swaps the drawer icon for the up arrow through configureToolbar.
		configureToolbar(enabled);
	}

	@Override
	public void onFragmentReady() {
		navigationView.updateItemSelection();
	}

	/**
	 * The notifications item makes way for an open search.
	 */
	@Override
	public void setSearchActive(boolean active) {
		setMenuItemVisible(!active);
	}

	/**
	 * The content fragment is the one in content_container; nothing else is kept of it here.
	 */
	@Override
	public void setActiveFragment(Fragment fragment) {
	}

	@Override
	public void setMenuItemVisible(boolean isVisible) {
		// Before the menu exists the call has no effect and the requested visibility is not
		// stored.
		if (notificationMenuItem != null) {
			notificationMenuItem.setVisible(isVisible);
		}
	}

	@Override
	public void handleNavigationItem(int navMenuId) {
		drawerLayout.closeDrawer(navMenuId);
	}

	@Override
	public void replaceFragment(Fragment fragment, String tag) {
		// Goes through FragmentUtils.add on the content container, while showFragment goes through
		// FragmentUtils.replace.
		FragmentUtils.add(getSupportFragmentManager(), R.id.content_container, fragment, tag);
	}

	/**
	 * A board is shown as the content fragment inside this activity and not as a separate screen,
	 * and its analytics source is always URL.
	 */
	public void openBoard(long boardId, long projectId) {
		AnalyticsEvent.BOARD_OPENED.withSource(EventSource.URL).send();
		showFragment(BoardViewFragment.Companion.newInstance(boardId, projectId), BoardViewFragment.Companion.getTAG());
	}

	public void openPlanletFromUrl(long planletId, long projectId) {
		openPlanletDetails(planletId, projectId, false, EventSource.URL);
	}

	/**
	 * Shared by the notification and URL paths; only the caller decides the analytics source and
	 * whether the comments tab is opened.
	 */
	private void openPlanletDetails(long planId, long projectId, boolean isCommentType, EventSource source) {
		BaseDetailsFragment.Tab tab = isCommentType ? BaseDetailsFragment.Tab.COMMENTS : BaseDetailsFragment.Tab.DETAILS;
		Intent intent = PlanletDetailsActivity.IntentFactory.createIntentWithTab(projectId, planId, source, tab);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}

	/**
	 * The push flag only selects the analytics source, which is sent before the details screen
	 * opens; the notification is marked read afterwards.
	 */
	public void openDocumentDetails(String notificationId, long documentId, boolean isCommentType, boolean isPushNotification) {
		EventSource eventSource = isPushNotification ? EventSource.PUSH_NOTIFICATION : EventSource.NOTIFICATION_LIST;
		AnalyticsEvent.DOCUMENT_DETAILS_OPENED.withSource(eventSource).send();
		BaseDetailsFragment.Tab tab = isCommentType ? BaseDetailsFragment.Tab.COMMENTS : BaseDetailsFragment.Tab.DETAILS;
		Intent intent = DocumentDetailsActivity.createIntentWithTab(documentId, tab);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		SyncManager.getInstance().upload(new UpdateNotificationRead(notificationId, true));
	}

	/**
	 * Logs the same DOCUMENT_DETAILS_OPENED event as openDocumentDetails but opens the folder
	 * details screen.
	 */
	public void openDocumentFolder(String notificationId, long documentId, boolean isCommentType, boolean isPushNotification) {
		EventSource eventSource = isPushNotification ? EventSource.PUSH_NOTIFICATION : EventSource.NOTIFICATION_LIST;
		AnalyticsEvent.DOCUMENT_DETAILS_OPENED.withSource(eventSource).send();
		BaseDetailsFragment.Tab tab = isCommentType ? BaseDetailsFragment.Tab.COMMENTS : BaseDetailsFragment.Tab.DETAILS;
		Intent intent = DocumentFolderDetailsActivity.createIntentWithTab(documentId, tab);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		SyncManager.getInstance().upload(new UpdateNotificationRead(notificationId, true));
	}

	/**
	 * The analytics event is sent before the conversation screen starts, and the read upload
	 * follows the transition.
	 */
	public void openConversation(String notificationId, CommentTypeId commentTypeId, boolean isPushNotification) {
		EventSource eventSource = isPushNotification ? EventSource.PUSH_NOTIFICATION : EventSource.NOTIFICATION_LIST;
		AnalyticsEvent.CONVERSATION_POST_OPENED.withSource(eventSource).send();
		Intent intent = ConversationDetailsActivity.createCommentTypeIntent(commentTypeId);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		SyncManager.getInstance().upload(new UpdateNotificationRead(notificationId, true));
	}

	/**
	 * Sends the review analytics event, starts the review screen for the given document and review
	 * ids, then marks the notification read.
	 */
	public void openDocumentReview(String notificationId, long documentId, long documentReviewId, boolean isPushNotification) {
		EventSource eventSource = isPushNotification ? EventSource.PUSH_NOTIFICATION : EventSource.NOTIFICATION_LIST;
		AnalyticsEvent.DOCUMENT_REVIEW_OPENED.withSource(eventSource).send();
		Intent intent = new Intent(PPApplication.getApp(), DocumentReviewDetailsActivity.class);
		intent.putExtra("documentId", documentId);
		intent.putExtra("documentReviewId", documentReviewId);

		intent = DocumentReviewDetailsActivity.createIntentWithReview(documentId, documentReviewId);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
		SyncManager.getInstance().upload(new UpdateNotificationRead(notificationId, true));
	}

	@Override
	public void showFragment(Fragment fragment, String tag) {
		FragmentUtils.replace(getSupportFragmentManager(), R.id.content_container, fragment, tag);
	}

	private void handleSendIntent(Bundle sendBundle) {
		// The bundle must carry a type, since switching on a null String throws
		// NullPointerException; an unknown type does nothing, and on a fresh launch that leaves
		// the content container empty.
		switch (sendBundle.getString("type")) {
			case "ADD_CARD_OR_TASK":
				showFragment(OverviewFragment.newInstance(true), OverviewFragment.class.toString());
				// The overview goes in first so that the dialog opens above it.
				AddCardDialog.Companion.show(getSupportFragmentManager());
				break;
			case "PRIVATE_TASK":
				showFragment(OverviewFragment.newInstance(true), OverviewFragment.class.toString());
				// The text is optional; when the key is absent getString returns null and that is
				// what the dialog receives.
				String text = sendBundle.getString("text");
				PrivateTaskDialog.newInstance(text).show(getSupportFragmentManager());
				break;
			default:
				break;
		}
	}

	@Override
	public FragmentManager getHostFragmentManager() {
		return getSupportFragmentManager();
	}

	@Override
	public Activity getHostActivity() {
		return this;
	}

	/**
	 * A null holder or type is ignored. Most types put the overview fragment underneath the
	 * target, so going back returns to the overview; BOARD instead makes the board itself the
	 * content fragment.
	 */
	public void openUrl(UrlHolder urlHolder) {
		if (urlHolder == null || urlHolder.getType() == null) {
			return;
		}

		switch (urlHolder.getType()) {
			case CONVERSATION:
			case CONVERSATION_COMMENT:
				showFragment(OverviewFragment.newInstance(true), OverviewFragment.class.toString());
				openConversationFromUrl(urlHolder);
				break;
			case CARD:
				showFragment(OverviewFragment.newInstance(true), OverviewFragment.class.toString());
				openCardById(urlHolder.getCardId());
				break;
			case BOARD:
				openBoard(urlHolder.getBoardId(), urlHolder.getProjectId());
				break;

			case PLANLET:
				showFragment(OverviewFragment.newInstance(true), OverviewFragment.class.toString());
				openPlanletFromUrl(urlHolder.getPlanletId(), urlHolder.getProjectId());
				break;

			case DOCUMENT:
				showFragment(OverviewFragment.newInstance(true), OverviewFragment.class.toString());
				// A non-cancelable dialog stays up while the container is fetched, because only
				// the result tells a folder from a single document.
				final ProgressDialogFragment progressDialog = ProgressDialogFragment.newInstance(PPApplication.getApp().getString(R.string.updating_documents));
				progressDialog.show(getSupportFragmentManager(), null);
				progressDialog.setCancelable(false);

				DocumentContainerSync containerSync = new DocumentContainerSync(urlHolder.getDocumentId());
				// Errors are not shown by the sync itself; on failure the listener only dismisses
				// the dialog and opens nothing.
				containerSync.setShowErrors(false);
				containerSync.setIsBackgroundSync(false);
				containerSync.setSyncListener(new SyncListener() {

					private void openDocument(ProgressDialogFragment progressDialog, Intent intent) {
						// The screen is opened only if the dialog is still attached, so a dialog
						// removed during the delay means nothing opens.
						if (progressDialog.isAdded()) {
							startActivity(intent);
							progressDialog.dismissAllowingStateLoss();
						}
					}

					@Override
					public void onFetchDone(SyncFetch fetch) {
						if (fetch.isFailed()) {
							if (getSupportFragmentManager() != null) {
								progressDialog.dismissAllowingStateLoss();
							}
							return;
						}

						// A container with contents is a folder, otherwise a single document
						ApiDocumentContainer result = (ApiDocumentContainer)containerSync.getResult();
						Intent intent = result.getContents() != null ?
								DocumentFolderDetailsActivity.createIntent(urlHolder.getDocumentId()) :
								DocumentDetailsActivity.createIntent(urlHolder.getDocumentId());
						// Opening waits 500 ms on a main-thread handler before the attachment
						// check, then starts the screen and dismisses the dialog.
						new Handler().postDelayed(() -> openDocument(progressDialog, intent), 500);
					}
				});
				SyncManager.getInstance().fetch(containerSync);
				break;

			case DOCUMENT_REVIEW:
				showFragment(OverviewFragment.newInstance(true), OverviewFragment.class.toString());
				Intent intent = DocumentReviewDetailsActivity.createIntentWithReview(urlHolder.getDocumentId(), urlHolder.getDocumentReviewId());
				startActivity(intent);
				break;

			case ASSIGNMENT_REDIRECT:
				showFragment(OverviewFragment.newInstance(true), OverviewFragment.class.toString());
				// The redirect URL is compared case-insensitively with the CARD type's name, so
				// only card assignments open and any other value leaves just the overview on
				// screen.
				if (Assignment.Type.CARD.name().equalsIgnoreCase(urlHolder.getRedirectUrl())) {
					openCardById(urlHolder.getAssignmentId());
				}
				break;

			case ISSUE2:
				showFragment(OverviewFragment.newInstance(true), OverviewFragment.class.toString());
				Intent issueIntent = IssueDetailActivity.IntentFactory.intentForIssueId(urlHolder.getIssueId());
				startActivity(issueIntent);
				break;
		}
	}

	/**
	 * Each flag is an OR across all projects: with one project supporting boards and another
	 * supporting documents, both tools are enabled and the rest disabled, and an empty list
	 * disables every tool. The member tool is given the boards flag.
	 */
	private void updateProjectFeatures(List<? extends Project> projects) {
		boolean showBoards = false;
		boolean showDocuments = false;
		boolean showConversations = false;
		boolean showPlan = false;
		boolean showMeetings = false;
		boolean showIssues = false;
		boolean showLogBook = false;

		for (Project project : projects) {
			if (project.supportsBoards()) {
				showBoards = true;
			}
			if (project.supportsDocuments()) {
				showDocuments = true;
			}
			if (project.supportsConversations()) {
				showConversations = true;
			}
			if (project.supportsPlan()) {
				showPlan = true;
			}
			if (project.supportsMeetings()) {
				showMeetings = true;
			}
			if (project.supportsIssues()) {
				showIssues = true;
			}
			if (project.supportsLogBook()) {
				showLogBook = true;
			}
		}
		AppPreferences.Companion.requireInstance().setShowBoardTool(showBoards);
		AppPreferences.Companion.requireInstance().setShowMemberTool(showBoards);
		AppPreferences.Companion.requireInstance().setShowDocumentsTool(showDocuments);
		AppPreferences.Companion.requireInstance().setShowConversationsTool(showConversations);
		AppPreferences.Companion.requireInstance().setShowPlanTool(showPlan);
		AppPreferences.Companion.requireInstance().setShowMeetingsTool(showMeetings);
		AppPreferences.Companion.requireInstance().setShowIssuesTool(showIssues);
		AppPreferences.Companion.requireInstance().setShowLogbookTool(showLogBook);
		// Called after the preferences are written so the navigation view redraws with the new
		// values.
		navigationView.refreshAvatar();
	}

	/**
	 * The resulting intent follows handleLaunchIntent's sendIntent branch into the
	 * ADD_CARD_OR_TASK case, which shows the overview with the add-card dialog above it, and the
	 * clear-task flag starts a fresh task.
	 */
	public static Intent newAddCardIntent() {
		Intent intent = new Intent(PPApplication.getApp(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		Bundle sendBundle = new Bundle();
		sendBundle.putString("type", "ADD_CARD_OR_TASK");
		intent.putExtra("sendIntent", sendBundle);

		return intent;
	}

	@Override
	public void onFetchDone(SyncFetch fetch) {
		// Every fetch reported to this listener arrives here, but only a successful
		// CurrentUserSync refreshes the avatar.
		if (fetch instanceof CurrentUserSync && fetch.isSuccess()) {
			navigationView.refreshAvatar();
		}
	}

	@Override
	public void onSyncAborted(SyncObject sync) {

	}

	@Override
	public void onUploadDone(SyncUpload upload) {

	}

	@Override
	public void onNotificationSelected(Notification notification) {
		openNotification(notification);
	}

	@Override
	public void onNavigationRefresh() {
		navigationView.updateItemSelection();
	}

	/**
	 * Passes the workload loader's value straight to the drawer's navigation view.
	 */
	private void applyWorkload(Workload workload) {
		navigationView.setWorkload(workload);
	}
}
