/*
 * Composable screen for writing a new post of type typeId. A text field takes the page's free
 * height above a toolbar row with a tag-people button, Cancel and Post. The text with its
 * selection, the picker flag and the tagged users are kept by rememberSaveable across recreation.
 * Tagging opens a slide-up picker of team members read from the local database, and a chosen user
 * is both stored and spliced into the text as "@name ". Post hands the trimmed text and its
 * mention-formatted form to CreateConversationDialog.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import animation.SlideUpAnimation

import com.telrirex.octopi.R
import com.telrirex.octopi.data.AccessibleGroupOrUser
import com.telrirex.octopi.data.AppDatabase
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.ui.conversations.create_conversation.CreateConversationDialog

import app.compose.components.AppTextField as MessageTextField
import app.compose.components.ScaffoldWithCenterAlignedTopBar as PageScaffold
import app.compose.components.FilterItem as PickerItem
import app.compose.components.ToolbarButton
import app.compose.components.PickSingleItemList as UserPickerSheet
import app.compose.components.WindowMode

import mentions.formatMentions

import app.theme.AppTheme
import app.theme.AppSpacing as Dimens

import util.findActivity
import util.findFragmentManager

@Composable
fun CreatePost(typeId: CommentTypeId) {
    var showUserPicker by rememberSaveable { mutableStateOf(false) }
    // TextFieldValue.Saver stores the selection as well as the text, and the mention insertion
    // below reads selection.start.
    var textValue by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
    // Saved like the text, so the "@name" mentions keep their users across recreation.
    val taggedUsers = rememberSaveable(saver = listSaver<SnapshotStateList<AccessibleGroupOrUser>, AccessibleGroupOrUser>({ it.toList() }, { it.toMutableStateList() })) { mutableStateListOf<AccessibleGroupOrUser>() }
    val context = LocalContext.current
    WindowMode(1)
    val focusRequester = remember { FocusRequester() }

    // The key is a remembered FocusRequester that never changes, so focus is requested once when
    // the screen enters composition, not on every recomposition.
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
    }

    PageScaffold(stringResource(R.string.new_post), backgroundColor = AppTheme.colors.background) { padding ->
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(padding)) {
            MessageTextField(
                Modifier
                    .focusRequester(focusRequester)
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = Dimens.horizontalMargin),
                textValue
            ) { textValue = it }
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { showUserPicker = true }) {
                    Icon(Icons.Default.Person, contentDescription = null)
                }
                Spacer(Modifier.weight(1f))
                // Cancel finishes the host activity only if findActivity resolves one from the
                // context; otherwise the tap does nothing.
                ToolbarButton(
                    text = stringResource(R.string.cancel),
                    contentColor = AppTheme.colors.onBackground,
                    backgroundColor = AppTheme.colors.background,
                    onClick = { context.findActivity()?.finish() }
                )
                // Post is enabled only when the text has a non-whitespace character. On click,
                // taggedUsers is passed as it stands: this code only ever adds to it, so a user
                // stays in it after their "@name" is edited away, and picking a user twice adds
                // them twice.
                ToolbarButton(
                    text = stringResource(R.string.post),
                    contentColor = AppTheme.colors.onPrimary,
                    backgroundColor = AppTheme.colors.primary,
                    enabled = textValue.text.trim().isNotBlank(),
                    onClick = {
                        val message = formatMentions(taggedUsers.toList(), textValue.text.trim())
                        CreateConversationDialog.newInstance(typeId, null, textValue.text.trim(), message, ArrayList())
                            .show(context.findFragmentManager(), "CreatePost")
                    }
                )
                Spacer(Modifier.width(Dimens.horizontalMargin))
            }
        }
    }

    SlideUpAnimation(showUserPicker) {
        UserPickerSheet(
            stringResource(R.string.tag_people),
            {
                // Loads TEAM entries for typeId.id and wraps each as a PickerItem with userId as
                // key, userName as label and the record itself as data, which the callback casts
                // back.
                AppDatabase.get().accessibleGroupOrUserDao()
                    .getList(AccessibleGroupOrUser.ArtifactType.TEAM, typeId.id)
                    .map { PickerItem(it.userId, it.userName, it) }
            },
            true
        ) { item ->
            if (item != null) {
                // A null item or null data skips the insertion, but the sheet still closes and
                // focus returns below.
                val user = item.data as AccessibleGroupOrUser?
                if (user != null) {
                    taggedUsers.add(user)
                    // Insert the mention at the cursor and place the cursor after it
                    val before = textValue.text.subSequence(0, textValue.selection.start).toString()
                    // The split is at selection.start for both halves, so if a range is selected
                    // its text is kept after the inserted mention rather than replaced.
                    val after = textValue.text.subSequence(textValue.selection.start, textValue.text.length).toString()
                    // Example: "Hi there" with the cursor at 3 and user "Ann" gives "Hi @Ann
                    // there" with the cursor at 3 + 3 + 2 = 8, just past the space. The 2 counts
                    // the "@" and the trailing space.
                    textValue = textValue.copy(
                        text = before + "@" + user.userName + " " + after,
                        selection = TextRange(textValue.selection.start + user.userName.length + 2)
                    )
                }
            }
            // Runs whether a user was picked or the sheet was dismissed, so typing resumes in the
            // field as the picker hides.
            focusRequester.requestFocus()
            showUserPicker = false
        }
    }
}
