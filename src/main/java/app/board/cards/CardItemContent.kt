/*
 * Fills one board card's row inside a ConstraintLayout scope. Five refs are tied to each other
 * through constraint objects built from the other refs: title, assignee avatar, label strip,
 * footer and actions bar. The footer stacks three parts: contributor avatars, a wrapping row of
 * state icons, dates and counts, and the tags. When onTagClick is given, the tags are dropped and
 * a two-chip action row is composed instead. Derived values are remembered and keyed on the card
 * fields they read, so they are rebuilt only when those keys change.
 */
package app.board.cards

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.AsyncImage
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.CardLabelColor
import app.compose.components.TextWithSmallDrawablesAlt as IconText
import app.theme.LocalAppColorScheme
import app.theme.AppSpacing as AppDimens
import app.theme.AppTypography
import app.support.RelativeDateFormatter as ReadableTime
import util.HashUtils
import utils.ResourceUtils
import utils.SpannableUtils

/**
 * The inside of a card row: the title, the assignee's avatar, the label strip, a footer with the
 * contributors, the card's state icons, dates and counts and its tags, and with onTagClick two
 * action chips in place of the tags.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ConstraintLayoutScope.CardItemContent(card: Card, onTagClick: ((Boolean) -> Unit)?) {
    // actionsBar goes into the footer's constraint whether or not the action row below is
    // composed, since that row exists only when onTagClick is non-null.
    val (title, detail, indicator, footer, actionsBar) = createRefs()
    // Read once from the composition local and used for the error tint, secondary text and the
    // chip colours further down.
    val colors = LocalAppColorScheme.current

    // The title is capped at 2 lines.
    Text(
        card.title,
        Modifier.constrainAs(title, remember(detail) { CardRowStartConstraint(detail) })
            .padding(start = AppDimens.spacingLarge(), top = AppDimens.spacingLarge(), end = AppDimens.spacingMedium()),
        overflow = TextOverflow.Ellipsis, maxLines = 2, style = AppTypography.titleStyle()
    )

    // The model comes from the assignee's avatar, which is null when the card has no assignee. A
    // null contentDescription leaves the image undescribed for accessibility.
    AsyncImage(
        HashUtils.avatarModel(card.assignee?.avatar), null,
        Modifier.constrainAs(detail, AssigneeIconConstraint(title, indicator, card))
            .padding(top = AppDimens.spacingMedium(), end = AppDimens.spacingMedium(), bottom = AppDimens.spacingMedium())
            .size(AppDimens.avatarSize()).clip(CircleShape)
    )

    // The label colour is kept for the same label id.
    val labelColor = remember(card.boardLabelId) { Color(Card.getLabelColor(card.boardLabelId)) }
    // Only the width is fixed at 8dp, so the strip's height comes entirely from
    // BoardLabelConstraint.
    Box(Modifier.constrainAs(indicator, BoardLabelConstraint(detail, card)).width(8.dp).background(labelColor))

    // Keyed on the two refs, so the same constraint object is reused while title and actionsBar
    // stay equal between recompositions.
    val footerConstraint = remember(title, actionsBar) { TitleConstraint(title, actionsBar) }
    Column(
        Modifier.constrainAs(footer, footerConstraint)
            .padding(AppDimens.spacingLarge(), AppDimens.spacingLarge(), AppDimens.spacingMedium(), AppDimens.spacingLarge()),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium())
    ) {
        // When the list is empty the row is left out entirely, and spacedBy adds no gap for it.
        if (card.contributors.isNotEmpty()) {
            FlowRow(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall()),
                verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall())
            ) {
                for (contributor in card.contributors) {
                    AsyncImage(contributor.user.avatarUrl, null, Modifier.size(AppDimens.contributorAvatarSize()).clip(CircleShape))
                }
            }
        }

        // Shared by every icon-and-text item below, so each is as tall as the largest intrinsic
        // height of its own content.
        val rowModifier = Modifier.height(IntrinsicSize.Max)
        FlowRow(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium()),
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium())
        ) {
            // A blocked card shows a lock tinted with the scheme's error colour.
            if (card.isBlocked) {
                Icon(painterResource(R.drawable.ic_lock), null, Modifier.size(AppDimens.iconSize()), tint = colors.error)
            }
            // The folder icon shows only whether planletId is set, not its value.
            if (card.planletId != null) {
                Icon(painterResource(R.drawable.ic_folder_planlet), null, Modifier.size(AppDimens.iconSize()))
            }
            if (card.startDate != null || card.dueDate != null) {
                // The key includes !card.isDone because that flag is the fourth argument of
                // getDateRange, so marking the card done rebuilds the text.
                val dateText = remember(card.startDate, card.dueDate, !card.isDone) {
                    SpannableUtils.toAnnotatedString(ReadableTime().getDateRange(card.startDate, card.dueDate, false, !card.isDone))
                }
                // Keyed only on dueDate, so this is recomputed when the due date changes and not
                // when any other card field does.
                val isOverdue = remember(card.dueDate) { card.isOverdue(card.dueDate) }
                // A card with only a start date gets ic_calendar; any card with a due date, with
                // or without a start date, gets ic_calendar_done.
                val calendarIcon = if (card.dueDate == null) R.drawable.ic_calendar else R.drawable.ic_calendar_done
                IconText(dateText, rowModifier, AppTypography.captionStyle(), calendarIcon, if (isOverdue) colors.error else colors.secondaryText)
            }
            // -1 marks an estimate that is not set.
            if (card.pointsEstimate != -1.0f) {
                // The formatted estimate is cached until pointsEstimate changes, and every value
                // other than -1.0f reaches this formatter.
                val pointsText = remember(card.pointsEstimate) { Card.formatPointsEstimate(card.pointsEstimate) }
                IconText(AnnotatedString(pointsText), rowModifier, AppTypography.captionStyle(), R.drawable.ic_poker)
            }
            // Attachments, comments and dependencies each appear only when their count is above
            // zero, so a count of 0 leaves no empty icon.
            if (card.attachmentCount > 0) {
                IconText(AnnotatedString(card.attachmentCount.toString()), rowModifier, AppTypography.captionStyle(), R.drawable.ic_attach)
            }
            if (card.commentCount > 0) {
                IconText(AnnotatedString(card.commentCount.toString()), rowModifier, AppTypography.captionStyle(), R.drawable.ic_comment)
            }
            if (card.dependenciesCount > 0) {
                IconText(AnnotatedString(card.dependenciesCount.toString()), rowModifier, AppTypography.captionStyle(), R.drawable.ic_dependency)
            }
            // The checklist reads done/total, for example "3/5".
            if (card.checklistTotal > 0) {
                val checklistText = remember(card.checklistDone, card.checklistTotal) {
                    // The item depends only on the total, so 0 done out of 4 still shows "0/4",
                    // while a total of 0 hides it.
                    ResourceUtils.format("%s/%s", card.checklistDone, card.checklistTotal)
                }
                IconText(AnnotatedString(checklistText), rowModifier, AppTypography.captionStyle(), R.drawable.ic_check_box_filled)
            }
        }

        // With onTagClick the action chips below take the tags' place.
        if (onTagClick == null && card.tags.isNotEmpty()) {
            FlowRow(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium()),
                verticalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium())
            ) {
                for (tag in card.tags) {
                    // Each tag's number is mapped through CardLabelColor and its value is wrapped
                    // as a Compose Color for the pill background.
                    val tagColor = CardLabelColor.createFromNumber(tag.colorNumber).value
                    Text(
                        tag.name,
                        Modifier.background(Color(tagColor), CircleShape).padding(AppDimens.spacingLarge(), AppDimens.spacingSmall()),
                        color = colors.onPrimary, style = AppTypography.captionStyle()
                    )
                }
            }
        }
    }

    // Both chips call onTagClick: true for the first, false for the second.
    if (onTagClick != null) {
        // The row is placed relative to the label strip and the footer, and it exists only in the
        // onTagClick mode.
        Row(Modifier.constrainAs(actionsBar, remember(indicator, footer) { DividerConstraint(indicator, footer) })) {
            // clip comes before background and clickable so both the fill and the ripple stay
            // inside the circle. The handler is remembered per onTagClick, so the same object is
            // kept until the callback changes.
            Text(
                stringResource(R.string.common_label),
                Modifier.clip(CircleShape).background(colors.primary)
                    .clickable(onClick = remember(onTagClick) { OnClickTrueHandler(onTagClick) })
                    .padding(AppDimens.spacingLarge(), AppDimens.spacingSmall()),
                color = colors.onPrimary, style = AppTypography.captionStyle()
            )
            // The spacer keeps a medium gap between the two chips, because a Row adds no spacing
            // of its own here.
            Spacer(Modifier.width(AppDimens.spacingMedium()))
            // The second chip uses the error colour and its handler passes false to the same
            // callback.
            Text(
                stringResource(R.string.common_all),
                Modifier.clip(CircleShape).background(colors.error)
                    .clickable(onClick = remember(onTagClick) { OnClickFalseHandler(onTagClick) })
                    .padding(AppDimens.spacingLarge(), AppDimens.spacingSmall()),
                color = colors.onPrimary, style = AppTypography.captionStyle()
            )
        }
    }
}
