/*
 * Runs the login entry screen, driven by a LoginState enum passed as an Intent extra. onCreate
 * reads the state and either shows the environment picker, with an optional trial-expired dialog,
 * or shows a progress bar and starts a projects sync. The started flag, set in onStart and cleared
 * in onStop, decides what the sync callbacks do. If the activity is not started when the sync ends
 * or aborts, it finishes. Otherwise a successful fetch opens MainActivity, and a failed or aborted
 * one falls back to the environment picker.
 */
package com.telrirex.octopi.ui.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.details.BaseActivity
import app.sync.fetch.ProjectsSync
import com.telrirex.android.syncmanager.SyncFetch
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncObject
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.ui.main.MainActivity
import dialogs.MessageDialog

class WelcomeActivity : BaseActivity() {
    companion object {
        /**
         * The state is stored under the same "loginState" key that onCreate reads back; the enum
         * travels as a Serializable.
         */
        fun createIntent(state: LoginState): Intent {
            return Intent(PPApplication.getApp(), WelcomeActivity::class.java).apply {
                putExtra("loginState", state)
            }
        }

        /**
         * Adds the trialExpired flag, which handleLoginState checks only in the WelcomeScreen
         * branch.
         */
        fun createTrialExpiredIntent(): Intent {
            return Intent(PPApplication.getApp(), WelcomeActivity::class.java).apply {
                putExtra("loginState", LoginState.WelcomeScreen)
                putExtra("trialExpired", true)
            }
        }
    }

    /**
     * Sync callbacks can arrive while the activity is stopped, and commit() after the state is
     * saved throws IllegalStateException; this flag lets them finish the activity instead.
     */
    private var started: Boolean = false

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    private fun handleLoginState(state: LoginState) {
        when (state) {
            LoginState.WelcomeScreen -> {
                replaceFragment(EnvironmentFragment.create())

                // Defaults to false, so intents from createIntent never show the dialog.
                val trialExpired = intent.getBooleanExtra("trialExpired", false)
                if (trialExpired) {
                    MessageDialog.newInstance(R.string.trial_has_expired).show(supportFragmentManager)
                }
            }
            LoginState.FetchInitialData -> {
                findViewById<View>(R.id.progress_bar).visibility = View.VISIBLE

                val task = ProjectsSync()
                task.setSyncListener(object : SyncListener.SyncFetchListener() {
                    override fun onFetchDone(syncFetch: SyncFetch) {
                        // A stopped activity is finished rather than moved on, so no fragment
                        // transaction or activity start happens from the background.
                        if (!started) {
                            this@WelcomeActivity.finish()
                        } else if (syncFetch.isSuccess) {
                            startMainActivity()
                        } else {
                            replaceFragment(EnvironmentFragment.create())
                        }
                    }

                    // An aborted sync also returns to the picker, or finishes if the activity was stopped.
                    override fun onSyncAborted(syncObject: SyncObject) {
                        if (!started) {
                            this@WelcomeActivity.finish()
                        } else {
                            replaceFragment(EnvironmentFragment.create())
                        }
                    }
                })
                // The listener is set before the task is handed to SyncManager.
                SyncManager.getInstance().start(task)
            }
        }
    }

    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TASK with NEW_TASK drops this activity and anything else in its task, so Back
            // from MainActivity does not return to login; NO_ANIMATION and
            // overridePendingTransition(0, 0) suppress the transition.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        }
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        // On API 26 and above both system bars take the main background color; older versions keep
        // the theme's colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.navigationBarColor = getColor(R.color.background_main)
            window.statusBarColor = window.navigationBarColor
        }

        // A missing extra gives null, and then only the bare layout is shown; an extra of another
        // type makes the cast throw ClassCastException.
        val state = intent.getSerializableExtra("loginState") as LoginState?

        state?.let { handleLoginState(it) }
    }

    override fun onStart() {
        super.onStart()
        started = true
    }

    override fun onStop() {
        super.onStop()
        started = false
    }

    enum class LoginState {
        FetchInitialData,
        WelcomeScreen
    }
}
