package com.telrirex.octopi.ui.teams.assignments

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.TextFieldValue
import animation.SlideUpAnimation
import app.details.BaseActivity
import com.telrirex.android.syncmanager.SyncListener
import com.telrirex.android.syncmanager.SyncUpload
import com.telrirex.octopi.PPApplication
import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.sync.SyncManager
import com.telrirex.octopi.sync.uploads.AnswerTeamRequest
import app.compose.components.BlockingProgressIndicator
import app.compose.components.FilterItem
import app.compose.components.PickSingleItemList
import app.compose.components.ScaffoldWithCenterAlignedTopBar
import app.sync.fetch.AccessibleGroupsFetch
import app.form.FormTextField as PPTextField
import app.form.FormTextField as formTextField
import ui.textfield.StringTextState
import ui.textfield.rememberTextFieldState
import app.theme.AppSpacing as Dimens
import app.theme.LocalAppColorScheme

/**
 * Activity responsible for showing a UI to deny or accept a request to be assigned in teams.
 */
class AcceptDenyRequestActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TEAM_ID = "teamId"
        private const val EXTRA_REQUEST_ID = "requestId"
        private const val EXTRA_ACCEPT_ACTION = "accept"

        /**
         * Utility method to create an [Intent] with all the needed information to launch this activity.
         *
         * @param teamId    The id of team for which a request should be answered.
         * @param requestId The id of request which should be answered.
         * @param accept    true if it is an accept request, false if it is a deny request
         *
         * @return An [Intent] with all the needed information to launch this activity.
         */
        fun createIntent(teamId: Long, requestId: Long, accept: Boolean): Intent {
            // The application context is used because this factory may be called where no activity
            // context is at hand.
            val intent = Intent(PPApplication.getApp(), AcceptDenyRequestActivity::class.java)
            intent.putExtra(EXTRA_TEAM_ID, teamId)
            intent.putExtra(EXTRA_REQUEST_ID, requestId)
            intent.putExtra(EXTRA_ACCEPT_ACTION, accept)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compose)

        // Missing extras fall back to 0 for both ids. Callers are expected to use createIntent so
        // that real ids are present.
        val teamId = intent.getLongExtra(EXTRA_TEAM_ID, 0)
        val requestId = intent.getLongExtra(EXTRA_REQUEST_ID, 0)
        // If the flag is missing, the screen defaults to the accept UI rather than the deny UI.
        val isAccept = intent.getBooleanExtra(EXTRA_ACCEPT_ACTION, true)

        // The composition is disposed when the view leaves the window. The state it needs across
        // recreation is kept with rememberSaveable.
        findViewById<ComposeView>(R.id.container).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
            setContent {
                OnCreateContent(isAccept, this@AcceptDenyRequestActivity, teamId, requestId)()
            }
        }

        // The fetch runs only on first creation, so a rotation or other recreation does not queue
        // it again; the member picker reads whatever that fetch has stored in the database.
        if (savedInstanceState == null) {
            // Fetch the users that can be accessed in the team
            SyncManager.getInstance().addFetch(
                    AccessibleGroupsFetch(
                            AccessibleGroupOrUser.ArtifactType.TEAM,
                            teamId.toString()
                    )
            )
        }
    }

    /**
     * Get the corresponding content in Compose for accepting a request from another member in a
     * team to be assigned.
     *
     * @param teamId    The id of team for which a request should be answered.
     * @param requestId The id of request which should be answered.
     */
    @Composable
    internal fun AcceptRequest(teamId: Long, requestId: Long) {

        // Whether the answer is currently being sent
        val showLoading = rememberSaveable { mutableStateOf(false) }
        // Store the current state of the showing accept team members list
        val showAcceptTeamMembersCompose = rememberSaveable { mutableStateOf(false) }
        // Store the assigned user which is selected in the team member list
        val assignedUser = rememberSaveable { mutableStateOf<FilterItem?>(null) }
        // Store the text that the user might have added in the edit text field
        val messageState = rememberTextFieldState(TextFieldValue())

        // Buttons shown in the bottom bar
        val contentCompose = AcceptRequestContent(
                showLoading,
                this@AcceptDenyRequestActivity,
                teamId,
                requestId,
                assignedUser,
                messageState
        )

        ScaffoldWithCenterAlignedTopBar(
                title = stringResource(id = R.string.accept_request),
                colorOnSurface = LocalAppColorScheme.current.error,
                navigationIcon = ImageVector.vectorResource(id = R.drawable.ic_close_24),
                onNavigationClick = { this@AcceptDenyRequestActivity.finish() },
                bottomBarContent = { contentCompose(this) }
        ) { padding ->
            Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(padding)
                    .padding(horizontal = Dimens.contentPadding)
            ) {
                // The field only displays the selected member's name, or an empty string before
                // one is chosen; tapping it opens the picker instead of allowing text entry.
                formTextField(
                        textFieldLabel = stringResource(id = R.string.assigned_to),
                        actualTextState = StringTextState(assignedUser.value?.text ?: ""),
                        helperText = stringResource(id = R.string.member_hint),
                        drawableLeftResId = R.drawable.ic_team,
                        onClick = {
                            showAcceptTeamMembersCompose.value = true
                        }
                )

                Spacer(modifier = Modifier.size(Dimens.spacing))

                PPTextField(
                        title = stringResource(id = R.string.optional_message),
                        state = messageState,
                        placeholder = stringResource(id = R.string.message_hint),
                        singleLine = false,
                        minLines = 5,
                        onValueChange = {
                            messageState.updateValue(it)
                        }
                )
            }
        }

        // Show the accept team members list if requested to
        SlideUpAnimation(showAcceptTeamMembersCompose.value) {
            // Only users are offered as assignees, because group entries are filtered out. If the
            // team fetch has not stored anything yet, the list is empty.
            PickSingleItemList(
                    stringResource(id = R.string.select_assignee),
                    fetchFilterItems = {
                        AppDatabase.get()
                                .accessibleGroupOrUserDao()
                                .getList(AccessibleGroupOrUser.ArtifactType.TEAM, teamId.toString())
                                .filter { !it.isGroup }
                                .map { FilterItem(it.userId, it.userName, it) }
                    },
                    selectPaddingHandle = true,
                    onMemberSelected = {
                        assignedUser.value = it
                                ?: assignedUser.value // If nothing is selected keep the current user
                        showAcceptTeamMembersCompose.value = false
                    }
            )
        }

        // Show loading while the accept request is sent
        if (showLoading.value) {
            // The indicator blocks input while the accept answer is being sent, which prevents
            // duplicate submissions.
            BlockingProgressIndicator()
        }
        // Back always closes the activity without sending anything, even while the blocking
        // progress indicator is showing.
        BackHandler(true) {
            this@AcceptDenyRequestActivity.finish()
        }
    }

    /**
     * Get the corresponding content in Compose for denying a request from another member in a
     * team to be assigned.
     *
     * @param teamId    The id of team for which a request should be answered.
     * @param requestId The id of request which should be answered.
     */
    @Composable
    internal fun DenyRequest(teamId: Long, requestId: Long) {

        // Whether the answer is currently being sent
        val showLoading = rememberSaveable {
            mutableStateOf(false)
        }
        // Store the current state of the message text box
        val denyMessage = rememberTextFieldState(TextFieldValue())

        ScaffoldWithCenterAlignedTopBar(
                title = stringResource(id = R.string.deny_assignments_retry_later),
                colorOnSurface = LocalAppColorScheme.current.error,
                navigationIcon = ImageVector.vectorResource(id = R.drawable.ic_close_24),
                onNavigationClick = { this@AcceptDenyRequestActivity.finish() },
                bottomBarContent = { DenyRequestButtonContent(
                        showLoading,
                        this@AcceptDenyRequestActivity,
                        teamId,
                        requestId,
                        denyMessage
                )(this) },
                content = { DenyRequestContent(denyMessage)(it) }
        )

        // Show loading while the deny request is sent
        if (showLoading.value) {
            // The indicator blocks input while the deny answer is being sent, which prevents
            // duplicate submissions.
            BlockingProgressIndicator()
        }
        // Back always closes the activity without sending anything, even while the deny answer is
        // in flight.
        BackHandler(true) {
            this@AcceptDenyRequestActivity.finish()
        }
    }

    internal fun sendAnswer(
            teamId: Long,
            requestId: Long,
            action: String,
            memberId: Long?,
            message: String,
            onFailed: () -> Unit
    ) {
        // memberId is nullable. Callers without an assignee, such as a deny answer, can pass null,
        // and the action string tells the upload which answer is being sent.
        val answerRequest = AnswerTeamRequest(teamId, requestId, action, memberId, message)
        answerRequest.setSyncListener(object : SyncListener {
            override fun onUploadDone(upload: SyncUpload) {
                // Success closes the screen. On failure the activity stays open and the caller's
                // onFailed runs, so the caller can clear the loading state and let the user try
                // again.
                if (upload.isSuccess) {
                    this@AcceptDenyRequestActivity.finish()
                } else {
                    onFailed()
                }
            }
        })
        // The upload is queued, not sent here. The listener above is the only place the result
        // comes back, so the screen stays open until onUploadDone runs.
        SyncManager.getInstance().addUpload(answerRequest)
    }
}
