/*
 * Builds a team's message feed in Compose: a pull-to-refresh list of comment cards backed by a
 * view model created per team, with an empty slate when there are no comments and a floating
 * button that opens a post composer. The feed reads everything from the view model's uiState, and
 * pulling down asks it to refresh. An OK result from the composer starts a coroutine job that is
 * handed the list's scroll state. Each card shows the author, a relative time, the text with
 * tappable @mentions, like and reply counts, and like and comment actions. A tap on a mention
 * opens a member sheet, and a tap on the card or elsewhere in the text opens the conversation.
 */
package com.telrirex.octopi.ui.teams.messages

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.viewmodel.compose.viewModel

import coil.compose.AsyncImage

import com.telrirex.octopi.R
import com.telrirex.octopi.data.Comment
import com.telrirex.octopi.data.CommentTypeId
import com.telrirex.octopi.ui.conversations.ConversationDetailsActivity

import app.compose.components.AppCard
import app.compose.components.EmptySlate as AppEmptyState
import app.compose.components.AppFab as AppFloatingActionButton
import app.compose.components.AppPullRefreshIndicator

import extensions.activity
import extensions.fragmentManager
import extensions.startActivityAnimated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.DateTime

import app.member.MemberDetailsFragment

import app.theme.AppTypography
import app.theme.AppSpacing as Dimens
import app.theme.LocalAppColorScheme as LocalAppColors

import app.support.RelativeDateFormatter as TimeAgoFormatter

import app.ui.MessagesViewModelFactory

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TeamMessages(teamId: Long) {
    // The key joins the class name with the team id, for example "PortfolioWorkspaceState-42" for
    // team 42. Each team therefore gets its own view model in the same store instead of reusing
    // the first one created.
    val uniqueKey = PortfolioWorkspaceState::class.simpleName + "-" + teamId
    val viewModel: PortfolioWorkspaceState = viewModel(
        key = uniqueKey,
        factory = MessagesViewModelFactory(teamId)
    )
    val state = viewModel.uiState
    // The indicator's visibility comes from uiState.showRefreshIndicator, and a swipe calls
    // refreshComments(true). The same state object is passed to both the pullRefresh modifier and
    // the indicator below so they move together.
    val drawerState = rememberPullRefreshState(state.showRefreshIndicator, { viewModel.refreshComments(true) })
    Box(modifier = Modifier
        .pullRefresh(drawerState)
        .fillMaxSize()
        .background(LocalAppColors.current.backgroundMain)) {
        val lazyListState = rememberLazyListState()
        // The empty slate is drawn beneath the list rather than replacing it. The LazyColumn is
        // still composed, with zero items, and the pull gesture on the Box keeps working.
        if (state.data.comments.isEmpty()) {
            AppEmptyState(
                textRes = R.string.team_messages_empty_message,
                imageRes = R.drawable.icon_plus
            )
        }

        // The 90dp bottom padding lets the last card scroll clear of the area covered by the
        // floating button anchored at the bottom end.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = lazyListState,
            contentPadding = PaddingValues(top = Dimens.paddingMedium, bottom = 90.dp)
        ) {
            val comments = state.data.comments
            // Keys and content types are supplied per index from the same comments snapshot used
            // for count. itemContent builds a content lambda for the list and state and invokes it
            // with the item scope and index.
            items(
                count = comments.size,
                key = ItemsIndexedAdapter(CommentKeySelector, comments),
                contentType = ArtifactTypeSelector(comments),
                itemContent = { CommentItemContent(comments, state)(this, it) }
            )
        }
        // Declared after the list so it is drawn on top of it, centred at the top edge.
        AppPullRefreshIndicator(state.showRefreshIndicator, drawerState, Modifier.align(Alignment.TopCenter))

        // This is the composition's Context, not necessarily an Activity. It is only used here to
        // build the transition animation options.
        val activity = LocalContext.current
        // The contract takes no input and returns the bare result code. The composer intent is
        // built for a Team comment type carrying this teamId, and parseResult ignores any returned
        // data intent.
        val createMessageLauncher = rememberLauncherForActivityResult(
            contract = object : ActivityResultContract<Unit, Int>() {
                override fun createIntent(context: Context, input: Unit): Intent {
                    return CreatePostActivity.createIntent(CommentTypeId.Companion.Team(teamId))
                }

                override fun parseResult(resultCode: Int, intent: Intent?): Int {
                    return resultCode
                }
            },
            onResult = { resultCode ->
                if (resultCode == Activity.RESULT_OK) {
                    CoroutineScope(Dispatchers.Main).launch(block = TeamMessagesLaunchJob(lazyListState))
                }
            }
        )
        // The click lambda is stored in remembered state, so the same instance survives
        // recompositions. It captures the launcher and context from the first composition.
        val onFabClick: () -> Unit by remember {
            mutableStateOf({
                createMessageLauncher.launch(
                    Unit,
                    ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_in_right, R.anim.slide_out_left)
                )
            })
        }

        AppFloatingActionButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = Dimens.paddingLarge, bottom = Dimens.paddingLarge),
            containerColor = LocalAppColors.current.brandPrimary,
            contentColor = LocalAppColors.current.iconRoundContrast,
            icon = R.drawable.icon_plus,
            onClick = { onFabClick() }
        )
    }
}

/**
 * Renders one comment as a card. A tap anywhere on the card that is not a link opens the
 * conversation details for this comment with false as the second argument. If the context yields
 * no activity, the safe call launches nothing.
 */
@Composable
internal fun CommentListItem(comment: Comment) {
    val activity = LocalContext.current
    AppCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = Dimens.paddingMedium, end = Dimens.paddingMedium),
        onClick = {
            activity.activity?.startActivityAnimated(
                ConversationDetailsActivity.createCommentIntent(
                    comment,
                    false
                )
            )
        }
    ) {
        Column {
            Row(
                modifier = Modifier
                    .padding(
                        start = Dimens.paddingMedium,
                        top = Dimens.paddingMedium,
                        end = Dimens.paddingMedium,
                        bottom = Dimens.paddingSmall
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The avatar loads asynchronously from the author's URL, is clipped to a circle,
                // and has no content description.
                AsyncImage(
                    model = comment.createdBy.avatarUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = Dimens.paddingSmall)
                        .size(Dimens.avatarSize)
                        .clip(CircleShape)
                )

                // weight(1F) gives the name all width left after the avatar and time, so a long
                // name is cut to one ellipsized line while the timestamp stays at the end.
                Text(
                    text = comment.createdBy.name,
                    style = AppTypography.bodyMedium,
                    modifier = Modifier.weight(1F),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // The relative time string is computed once per updatedAt value and reused on
                // later recompositions.
                Text(
                    text = remember(comment.updatedAt) { TimeAgoFormatter().format(DateTime(comment.updatedAt)) },
                    style = AppTypography.bodySmall,
                    color = LocalAppColors.current.textSecondary,
                )
            }

            // Only comments with mentions pay for the annotated, clickable text. Both branches cap
            // the body at 10 lines with an ellipsis.
            if (comment.mentionedNames.isNotEmpty()) {
                TextWithAtRefs(comment = comment)
            } else {
                Text(
                    text = comment.text,
                    modifier = Modifier.padding(horizontal = Dimens.paddingMedium),
                    style = AppTypography.bodyMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 10
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.paddingMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Zero likes hides the label. One uses the singular string, and any other count
                // formats the plural string with the count, e.g. 3 likes gives likes_count with 3.
                // The reply count below follows the same rule.
                if (comment.likes.isNotEmpty()) {
                    Text(
                        text = when (comment.likes.size) {
                            1 -> {
                                val quantityString = stringResource(R.string.one_like)
                                quantityString
                            }
                            else -> {
                                val quantityString = stringResource(R.string.likes_count, comment.likes.size)
                                quantityString
                            }
                        },
                        modifier = Modifier.padding(end = Dimens.paddingLarge),
                        color = LocalAppColors.current.textSecondary,
                        style = AppTypography.bodySmall
                    )
                }
                if (comment.numComments > 0) {
                    Text(
                        text = when (comment.numComments) {
                            1 -> {
                                val quantityString = stringResource(R.string.conversation_num_replies_one)
                                quantityString
                            }
                            else -> {
                                val quantityString = stringResource(R.string.conversation_num_replies_plural, comment.numComments)
                                quantityString
                            }
                        },
                        color = LocalAppColors.current.textSecondary,
                        style = AppTypography.bodySmall
                    )
                }
            }
            HorizontalDivider(
                thickness = 1.dp,
                color = LocalAppColors.current.backgroundMain
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isLikedByMe is read again only when the likes list changes by equality. That
                // value colours the link brandPrimary when liked and linkPrimary otherwise, and is
                // also handed to the like action.
                val isLiking = remember(comment.likes) { comment.isLikedByMe }
                val likeButtonColor = if (isLiking) LocalAppColors.current.brandPrimary else LocalAppColors.current.linkPrimary

                Text(
                    text = stringResource(R.string.conversation_like_link),
                    color = likeButtonColor,
                    style = AppTypography.bodySmall,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .weight(1F)
                        .clickable(onClick = CommentLikeAction(comment, isLiking))
                        .padding(Dimens.paddingMedium)
                )

                Text(
                    text = stringResource(R.string.conversation_comment_link),
                    style = AppTypography.bodySmall,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .weight(1F)
                        .clickable(onClick = OpenConversationAction(activity, comment))
                        .padding(Dimens.paddingMedium)
                )
            }
        }
    }
}

/**
 * Special format for messages that contains "@name" refs. These need to become clickable and parsed
 * to open the user profile. Annotated Strings come in handy here.
 */
@Composable
fun TextWithAtRefs(comment: Comment) {
    // Each mentioned name becomes "@name", and every case-insensitive occurrence is styled and
    // tagged "Clickable" with the user id as a string. For "Hi @Ann and @ann" with name Ann, the
    // first match spans 3 to 7. The search then resumes at 7 and finds 12 to 16, and the next
    // search returns -1.
    val messageText = comment.text
    val mentionedNames = comment.mentionedNames

    val linkTextColor = LocalAppColors.current.brandPrimary
    val annotatedString = AnnotatedString.Builder(messageText).apply {
        for (mentionedName in mentionedNames) {
            val nameToLink = "@${mentionedName.name}"
            // Matching ignores case, so the spans follow the positions in the original text
            // whatever the capitalisation.
            var start = messageText.indexOf(string = nameToLink, ignoreCase = true)
            while (start != -1) {
                val end = start + nameToLink.length
                addStyle(
                    style = SpanStyle(
                        color = linkTextColor
                    ),
                    start = start,
                    end = end
                )
                addStringAnnotation(
                    tag = "Clickable",
                    annotation = mentionedName.userId.toString(),
                    start = start,
                    end = end
                )
                // Searching from end rather than start + 1 keeps matches from overlapping and
                // guarantees the loop advances and ends.
                start = messageText.indexOf(string = nameToLink, startIndex = end, ignoreCase = true)
            }
        }
    }.toAnnotatedString()

    val activity = LocalContext.current
    // On tap, the first "Clickable" annotation covering the offset is parsed back to a Long user
    // id and shown as a member details fragment. A tap with no annotation at that offset opens the
    // conversation, the same as tapping the card.
    ClickableText(
        text = annotatedString,
        modifier = Modifier.padding(horizontal = Dimens.paddingMedium),
        style = AppTypography.bodyMedium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 10,
        onClick = { offset: Int ->
            annotatedString.getStringAnnotations("Clickable", offset, offset).firstOrNull()?.let { stringAnnotation ->
                MemberDetailsFragment.newInstance(stringAnnotation.item.toLong()).showIn(activity.fragmentManager)
            } ?: activity.activity?.startActivityAnimated(
                ConversationDetailsActivity.createCommentIntent(
                    comment,
                    false
                )
            )
        }
    )
}
