package app.board.cards

import E0.q_2
import J.C0_2
import J.d1_2
import J.k_2
import J0.l_2
import Z.p0_2
import Z.r0_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.ui.Modifier
import com.telrirex.octopi.R
import com.telrirex.octopi.data.Card
import com.telrirex.octopi.data.CardLabelColor
import components.IconLabels
import l0.w_2
import app.theme.AppColorSchemes
import app.theme.AppSpacing as AppDimens
import app.theme.AppTypography
import app.support.RelativeDateFormatter as ReadableTime
import utils.ResourceUtils
import utils.SpannableUtils
import utils.TextUtils
import v.L_2
import v.P_2
import v.n_2
import v.x_2

class CardItemContent(
    private val scope: l_2,
    private val changedBits: Int,
    private val onChange: () -> Unit,
    private val card: Card,
    private val onTagClick: ((Boolean) -> Unit)?,
    private val position: Int
) : (k_2, Int) -> Unit {

    override fun invoke(composer: k_2, changed: Int) {
        // The body runs unless the masked bits equal exactly 2 and composer.i() is true. With
        // changed = 2, (2 and 11) xor 2 is 0, so the body may be skipped. With changed = 3, the
        // result is 1 and the body always runs.
        if (((changed and 11) xor 2) != 0 || !composer.i()) {
            // This value is read before any child is built so it can be compared with scope.b() at
            // the end. A difference there triggers onChange.
            val changedBefore = scope.b()

            // scope.c() runs before scope.f() hands out the references, and all five references
            // are taken in this fixed order. The constraint lambdas below capture these
            // references, so their order must stay stable.
            scope.c()
            val refs = scope.f()
            val title = refs.a()
            val detail = refs.b()
            val indicator = refs.c()
            val footer = refs.d()
            val actionsBar = refs.e()

            // Every z call in this method is closed by a later P call in the same nesting. Adding
            // or removing one without its partner unbalances everything that follows.
            composer.z(1157296644)
            val cached = composer.Q(detail)
            var value = composer.A()
            // The cached value is rebuilt only when Q reports the key as changed, or when the slot
            // still holds k_2.a.a(), which happens on the first pass. Otherwise the stored
            // instance from A() is reused, and r stores a new one.
            if (cached || value == k_2.a.a()) {
                value = CardRowStartConstraint(detail)

                composer.r(value)
            }
            composer.P()

            // The cast is needed because A() returns Any?, and the slot may hold the value cached
            // on an earlier pass.
            val constrained =
                scope.d(Modifier, title, value as (Any?) -> Unit)

            val titleStartY = AppDimens.spacingLarge()
            val titleEndY = AppDimens.spacingMedium()

            val titlePadded = PaddingKt.m(
                constrained,
                titleStartY,
                AppDimens.spacingLarge(),
                titleEndY,
                0.0f,
                8,
                null
            )

            val titleValue = card.title
            val titleTextStyle = AppTypography.titleStyle()

            // The title is capped at 2 lines (the 2 after false).
            TextKt.b(
                titleValue, titlePadded, 0L, 0L, null, null, null, 0L, null, null, 0L,
                q_2.a.b(), false, 2, 0, null, titleTextStyle, composer, 0, 1575984, 55292
            )

            // This constraint is built fresh on every pass rather than cached, because it also
            // captures the card itself.
            val assigneeConstraint = scope.d(Modifier, detail, AssigneeIconConstraint(title, indicator, card))
            val assigneeStartY = AppDimens.spacingMedium()
            val assigneeBottomY = AppDimens.spacingMedium()

            val assigneePadded = PaddingKt.m(
                assigneeConstraint,
                0.0f,
                assigneeStartY,
                AppDimens.spacingMedium(),
                assigneeBottomY,
                1,
                null
            )

            val assigneeSize = AppDimens.avatarSize()
            val assigneeSized = SizeKt.m(assigneePadded, assigneeSize)

            val assigneeShape = B.g_2.f()
            val assigneeClipped = W.e_2.a(assigneeSized, assigneeShape)

            // card.assignee may be null. The null avatar is still passed to TextUtils.avatarModel,
            // so no null check happens here.
            val assigneeAvatarUrl = TextUtils.avatarModel(card.assignee?.avatar)

            K1.i_2.a(
                assigneeAvatarUrl, null, assigneeClipped, null, null, null, null, 0.0f, null, 0,
                composer, 48, 1016
            )

            val boardLabelIdCard = card.boardLabelId
            composer.z(1157296644)
            val labelKeyChanged = composer.Q(boardLabelIdCard)
            var labelColor = composer.A()
            // The label colour is cached on boardLabelId only. If getLabelColor changes for the
            // same id, the stale colour stays until the id changes.
            if (labelKeyChanged || labelColor == k_2.a.a()) {

                labelColor = p0_2.g(
                    r0_2.b(
                        Card.Companion.getLabelColor(card.boardLabelId)
                    )
                )

                composer.r(labelColor)
            }
            composer.P()

            // The cached slot holds the boxed p0_2, so y() unwraps it back to the raw colour value
            // that BackgroundKt.d needs.
            val colorValue = (labelColor as p0_2).y()

            val labelConstrained = scope.d(Modifier, indicator, BoardLabelConstraint(detail, card))
            // The label indicator is a fixed square of 8 on each side.
            val labelSized = SizeKt.q(labelConstrained, H0.g_2.h(8))

            val labelBg = BackgroundKt.d(
                labelSized,
                colorValue,
                null,
                2,
                null
            )

            BoxKt.a(labelBg, composer, 0)

            composer.z(511388516)
            // `or` is used instead of `||` so that Q runs for both keys on every pass.
            // Short-circuiting would skip the second Q call and shift the slots read after it.
            val constraintKeysChanged = composer.Q(title) or composer.Q(actionsBar)
            var constraintBlock = composer.A()
            if (constraintKeysChanged || constraintBlock == k_2.a.a()) {
                constraintBlock = TitleConstraint(title, actionsBar)
                composer.r(constraintBlock)
            }
            composer.P()

            val footerSizeObjY = scope.d(Modifier, footer, constraintBlock as (Any?) -> Unit)
            val footerPaddingStart = AppDimens.spacingLarge()
            val footerPaddingEnd = AppDimens.spacingMedium()
            // The footer is padded on all four sides. The top and bottom both use spacingLarge.
            val footerPaddingApplied = PaddingKt.l(
                footerSizeObjY,
                footerPaddingStart,
                AppDimens.spacingLarge(),
                footerPaddingEnd,
                AppDimens.spacingLarge()
            )

            val arrangement = v.b_2.a
            val columnSpacing = arrangement.l(AppDimens.spacingMedium())

            composer.z(-483455358)
            val columnPolicy = v.g_2.a(
                columnSpacing,
                U.b_2.a.i(),
                composer, 6
            )

            composer.z(-1323940314)
            val columnKeyHash = J.i_2.a(composer, 0)
            val columnLocals = composer.p()
            val nodeCompanion = n0.g_2.W0
            val columnNodeFactory = nodeCompanion.a()
            val columnMaterializer = w_2.c(footerPaddingApplied)

            // Building the node requires composer.k() to be a J.e_2. If it is not, J.i_2.c() is
            // called before continuing.
            if (!(composer.k() is J.e_2<*>)) {
                J.i_2.c()
            }

            composer.F()
            // When composer.f() is true, a new node is created from the factory. Otherwise the
            // existing node is reused through q().
            if (composer.f()) {
                composer.w(columnNodeFactory)
            } else {
                composer.q()
            }

            val columnUpdater = d1_2.a(composer)
            d1_2.c(columnUpdater, columnPolicy, nodeCompanion.e())
            d1_2.c(columnUpdater, columnLocals, nodeCompanion.g())

            val setColumnKeyHash = nodeCompanion.b()

            // The key hash is written, and setColumnKeyHash applied, only on first creation or
            // when the stored hash differs. This avoids rewriting the same value on every pass.
            if (columnUpdater.f() || columnUpdater.A() != columnKeyHash) {
                columnUpdater.r(columnKeyHash)
                columnUpdater.j(columnKeyHash, setColumnKeyHash)
            }

            columnMaterializer.H0(C0_2.a(C0_2.b(composer)), composer, 0)

            composer.z(2058660585)
            composer.z(1223966033)

            // The contributors row is built only for a non-empty list. With no contributors, none
            // of the z/P calls inside this block run.
            if (!card.contributors.isEmpty()) {

                val contributorsRowSizeWidth = SizeKt.h(Modifier, 0.0f, 1, null)

                val contributorsRowVertical = arrangement.l(AppDimens.spacingSmall())
                val contributorsRowHorizontal = arrangement.l(AppDimens.spacingSmall())

                composer.z(1098475987)

                // Int.MAX_VALUE is passed as the limit, so the row is never capped at a set number
                // of lines.
                val contributorsRow = n_2.s(
                    contributorsRowHorizontal,
                    contributorsRowVertical,
                    Int.MAX_VALUE,
                    composer,
                    54
                )

                composer.z(-1323940314)
                val contributorsKeyHash = J.i_2.a(composer, 0)
                val contributorsLocals = composer.p()
                val contributorsNodeFactory = nodeCompanion.a()
                val contributorsMaterializer = w_2.c(contributorsRowSizeWidth)

                if (!(composer.k() is J.e_2<*>)) {
                    J.i_2.c()
                }

                composer.F()
                if (composer.f()) {
                    composer.w(contributorsNodeFactory)
                } else {
                    composer.q()
                }

                val contributorsUpdater = d1_2.a(composer)
                d1_2.c(contributorsUpdater, contributorsRow, nodeCompanion.e())
                d1_2.c(contributorsUpdater, contributorsLocals, nodeCompanion.g())

                val setContributorsKeyHash = nodeCompanion.b()

                if (contributorsUpdater.f() || contributorsUpdater.A() != contributorsKeyHash) {
                    contributorsUpdater.r(contributorsKeyHash)
                    contributorsUpdater.j(contributorsKeyHash, setContributorsKeyHash)
                }

                contributorsMaterializer.H0(C0_2.a(C0_2.b(composer)), composer, 0)

                composer.z(2058660585)
                composer.z(1223966409)

                // The loop adds one avatar per contributor, in list order, with no limit on the
                // count.
                for (contributor in card.contributors) {

                    val contributorAvatar = W.e_2.a(SizeKt.m(Modifier, AppDimens.contributorAvatarSize()), B.g_2.f())

                    K1.i_2.a(
                        contributor.user.avatarUrl, null, contributorAvatar, null, null, null, null, 0.0f, null, 0,
                        composer, 48, 1016
                    )
                }

                // These closing calls unwind the contributors row in the reverse of the order it
                // was opened. The s() call sits between the P calls that close its contents and
                // the P calls that close the node.
                composer.P()

                composer.P()
                composer.s()
                composer.P()
                composer.P()
            }

            composer.P()

            val sizeModifier = SizeKt.h(Modifier, 0.0f, 1, null)

            val verticalArrangementWithSpacing = arrangement.l(AppDimens.spacingMedium())
            val horizontalArrangementWithSpacing = arrangement.l(AppDimens.spacingMedium())

            composer.z(1098475987)

            val infoRowPolicy = n_2.s(
                horizontalArrangementWithSpacing,
                verticalArrangementWithSpacing,
                Int.MAX_VALUE,
                composer,
                54
            )

            composer.z(-1323940314)
            val infoRowKeyHash = J.i_2.a(composer, 0)
            val compositionLocalMap = composer.p()

            val layoutNodeConstructor = nodeCompanion.a()

            val layoutApplier = w_2.c(sizeModifier)

            if (!(composer.k() is J.e_2<*>)) {
                J.i_2.c()
            }

            composer.F()
            if (composer.f()) {
                composer.w(layoutNodeConstructor)
            } else {
                composer.q()
            }

            val nodeComposer = d1_2.a(composer)
            d1_2.c(nodeComposer, infoRowPolicy, nodeCompanion.e())
            d1_2.c(nodeComposer, compositionLocalMap, nodeCompanion.g())

            val setInfoRowKeyHash = nodeCompanion.b()

            if (nodeComposer.f() || nodeComposer.A() != infoRowKeyHash) {
                nodeComposer.r(infoRowKeyHash)
                nodeComposer.j(infoRowKeyHash, setInfoRowKeyHash)
            }

            layoutApplier.H0(C0_2.a(C0_2.b(composer)), composer, 0)

            composer.z(2058660585)
            composer.z(1434346557)

            // A lock icon in alertColor is shown only for blocked cards.
            if (card.isBlocked) {

                val blockedLayoutModifier = SizeKt.m(Modifier, AppDimens.iconSize())

                val lockIcon = q0.c_2.d(R.drawable.ic_lock, composer, 0)

                IconKt.a(
                    lockIcon,
                    null,
                    blockedLayoutModifier,
                    composer.R(AppColorSchemes.localAppColorScheme).alertColor(),
                    composer,
                    440,
                    0
                )
            }

            composer.P()

            composer.z(1434346978)

            // A non-null planletId is enough to show the folder icon. Its value is not read.
            if (card.planletId != null) {
                val planletSizeModifier = SizeKt.m(Modifier, AppDimens.iconSize())

                val planletIcon = q0.c_2.d(R.drawable.ic_folder_planlet, composer, 0)

                IconKt.a(
                    planletIcon,
                    null,
                    planletSizeModifier,
                    0L,
                    composer,
                    440,
                    8
                )
            }

            composer.P()

            composer.z(1434347344)

            // The date row appears if either date is set. getDateRange receives both dates, so it
            // must accept one of them being null.
            if (card.startDate != null || card.dueDate != null) {

                val calendarStartDate = card.startDate
                val calendarDueDate = card.dueDate
                val calendarNotDone = !card.isDone

                composer.z(1618982084)

                // `or` is used here so that Q runs for all three keys on every pass. The date text
                // is rebuilt when either date or the done state changes.
                val dateKeysChanged = composer.Q(calendarStartDate) or
                    composer.Q(calendarDueDate) or
                    composer.Q(calendarNotDone)
                var dateText = composer.A()

                if (dateKeysChanged || dateText == k_2.a.a()) {

                    // The fourth argument is !isDone, which matches the calendarNotDone key used
                    // in the cache check above.
                    val dateRange = ReadableTime()
                        .getDateRange(card.startDate, card.dueDate, false, !card.isDone)

                    dateText = SpannableUtils.toAnnotatedString(dateRange)
                    composer.r(dateText)
                }

                composer.P()

                val annotatedDate = dateText as t0.d_2

                val calendarDueDateIndicator = card.dueDate

                composer.z(1157296644)

                val dueDateChanged = composer.Q(calendarDueDateIndicator)
                var result = composer.A()

                if (dueDateChanged || result == k_2.a.a()) {

                    // The overdue flag is cached on dueDate alone. A change in the done state does
                    // not recompute it, so the colour below can stay stale until the due date
                    // changes.
                    result = card.isOverdue(card.dueDate)

                    composer.r(result)
                }

                composer.P()

                val isOverdue = result as Boolean

                val calendarRowModifier = v.v_2.a(Modifier, x_2.Max)

                val calendarTextStyle = AppTypography.captionStyle()

                // Without a due date the plain calendar icon is used. With a due date, the done
                // variant is used, whether or not the card is actually done.
                val calendarIcon = if (card.dueDate == null) {
                    R.drawable.ic_calendar
                } else {
                    R.drawable.ic_calendar_done
                }

                // Each branch opens its own z with a distinct key, and the single P after the if
                // closes whichever one ran. Both branches must keep exactly one z each.
                val dateColor = if (isOverdue) {
                    composer.z(1434348195)
                    composer.R(AppColorSchemes.localAppColorScheme).alertColor()
                } else {
                    composer.z(1434348229)
                    composer.R(AppColorSchemes.localAppColorScheme).subtleTextColor()
                }
                composer.P()

                val calendarSpacing = AppDimens.spacingSmall()

                IconLabels.iconAnnotatedText(
                    annotatedDate, calendarRowModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, calendarTextStyle, calendarIcon, null, p0_2.g(dateColor), null, calendarSpacing,
                    composer, 48, 196608, 6, 688124
                )
            }

            composer.P()

            composer.z(1434348376)

            // -1.0f marks an estimate that is not set. An exact float compare is used, so any
            // other value, including 0, shows the points row.
            if (card.pointsEstimate != -1.0f) {

                val calendarPointsEstimate = card.pointsEstimate

                composer.z(1157296644)

                val pointsChanged = composer.Q(calendarPointsEstimate)
                var pointsText = composer.A()

                if (pointsChanged || pointsText == k_2.a.a()) {

                    pointsText = Card.Companion.formatPointsEstimate(card.pointsEstimate)

                    composer.r(pointsText)
                }

                composer.P()

                val calendarValue = pointsText as String

                val calendarRowModifier = v.v_2.a(Modifier, x_2.Max)

                val calendarTextStyle = AppTypography.captionStyle()

                val calendarSpacing = AppDimens.spacingSmall()

                IconLabels.iconText(
                    calendarValue, calendarRowModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, calendarTextStyle, R.drawable.ic_poker, null, null, null, calendarSpacing,
                    composer, 48, 196608, 6, 950268
                )
            }

            composer.P()

            composer.z(1434348980)

            // Attachment, comment and dependency counts show only when they are above zero. Zero
            // and negative counts hide their row.
            if (card.attachmentCount > 0) {

                val calendarRowModifier = v.v_2.a(Modifier, x_2.Max)

                val attachmentText = card.attachmentCount.toString()

                val attachmentStyle = AppTypography.captionStyle()

                val calendarValue = AppDimens.spacingSmall()

                IconLabels.iconText(
                    attachmentText, calendarRowModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, attachmentStyle, R.drawable.ic_attach, null, null, null, calendarValue,
                    composer, 48, 196608, 6, 950268
                )
            }

            composer.P()

            composer.z(1434349497)

            if (card.commentCount > 0) {

                val calendarRowModifier = v.v_2.a(Modifier, x_2.Max)

                val commentText = card.commentCount.toString()

                val commentStyle = AppTypography.captionStyle()

                val calendarValue = AppDimens.spacingSmall()

                IconLabels.iconText(
                    commentText, calendarRowModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, commentStyle, R.drawable.ic_comment, null, null, null, calendarValue,
                    composer, 48, 196608, 6, 950268
                )
            }

            composer.P()

            composer.z(1434350010)

            if (card.dependenciesCount > 0) {

                val calendarRowModifier = v.v_2.a(Modifier, x_2.Max)

                val dependenciesText = card.dependenciesCount.toString()

                val dependenciesStyle = AppTypography.captionStyle()

                val calendarValue = AppDimens.spacingSmall()

                IconLabels.iconText(
                    dependenciesText, calendarRowModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, dependenciesStyle, R.drawable.ic_dependency, null, null, null, calendarValue,
                    composer, 48, 196608, 6, 950268
                )
            }

            composer.P()

            composer.z(1223971118)

            // A checklist with total 0 is hidden. Otherwise the text reads done/total, for example
            // 3 of 5 items as "3/5".
            if (card.checklistTotal > 0) {

                val checklistDone = card.checklistDone
                val checklistTotal = card.checklistTotal

                composer.z(511388516)

                // `or` is used here so that both Q calls always run and the slot order stays
                // fixed.
                val checklistChanged = composer.Q(checklistDone) or composer.Q(checklistTotal)
                var checklistText = composer.A()

                if (checklistChanged || checklistText == k_2.a.a()) {

                    checklistText = ResourceUtils.format(
                        "%s/%s",
                        card.checklistDone,
                        card.checklistTotal
                    )

                    composer.r(checklistText)
                }

                composer.P()

                val checklistValue = checklistText as String

                val checklistRowModifier = v.v_2.a(Modifier, x_2.Max)

                val checklistTextStyle = AppTypography.captionStyle()

                val checklistPaddingModifier = AppDimens.spacingSmall()

                IconLabels.iconText(
                    checklistValue, checklistRowModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, checklistTextStyle, R.drawable.ic_check_box_filled, null, null, null,
                    checklistPaddingModifier, composer, 48, 196608, 6, 950268
                )
            }

            composer.P()

            composer.P()
            composer.s()
            composer.P()
            composer.P()

            composer.z(222038094)

            // Tags show only when there is no onTagClick and the tag list is non-empty. When
            // onTagClick is set, the action bar below takes their place, so the two never appear
            // together.
            if (onTagClick == null && !card.tags.isEmpty()) {

                val tagsRowModifier = SizeKt.h(Modifier, 0.0f, 1, null)

                val tagsRowVertical = arrangement.l(AppDimens.spacingMedium())
                val tagsRowHorizontal = arrangement.l(AppDimens.spacingMedium())

                composer.z(1098475987)

                val tags = n_2.s(
                    tagsRowHorizontal,
                    tagsRowVertical,
                    Int.MAX_VALUE,
                    composer,
                    54
                )

                composer.z(-1323940314)
                val tagsKeyHash = J.i_2.a(composer, 0)
                val tagsLocals = composer.p()
                val tagsNodeFactory = nodeCompanion.a()
                val tagsMaterializer = w_2.c(tagsRowModifier)

                if (!(composer.k() is J.e_2<*>)) {
                    J.i_2.c()
                }

                composer.F()
                if (composer.f()) {
                    composer.w(tagsNodeFactory)
                } else {
                    composer.q()
                }

                val tagsUpdater = d1_2.a(composer)
                d1_2.c(tagsUpdater, tags, nodeCompanion.e())
                d1_2.c(tagsUpdater, tagsLocals, nodeCompanion.g())

                val setTagsKeyHash = nodeCompanion.b()

                if (tagsUpdater.f() || tagsUpdater.A() != tagsKeyHash) {
                    tagsUpdater.r(tagsKeyHash)
                    tagsUpdater.j(tagsKeyHash, setTagsKeyHash)
                }

                tagsMaterializer.H0(C0_2.a(C0_2.b(composer)), composer, 0)

                composer.z(2058660585)
                composer.z(1223972335)

                for (tag in card.tags) {

                    // Each tag's colour comes from its colour number through CardLabelColor. The
                    // background is then shaped with B.g_2.f(), the same shape used for the
                    // avatars.
                    val tagColor = CardLabelColor.Companion.createFromNumber(tag.colorNumber).value

                    val tagBackground = BackgroundKt.c(
                        Modifier,
                        r0_2.b(tagColor),
                        B.g_2.f()
                    )

                    val tagPadded = PaddingKt.j(
                        tagBackground,
                        AppDimens.spacingLarge(),
                        AppDimens.spacingSmall()
                    )

                    val tagName = tag.name

                    val tagStyle = AppTypography.captionStyle()

                    TextKt.b(
                        tagName, tagPadded, composer.R(AppColorSchemes.localAppColorScheme).chipTextColor(), 0L,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, tagStyle,
                        composer, 0, 1572864, 65528
                    )
                }

                composer.P()

                composer.P()
                composer.s()
                composer.P()
                composer.P()
            }

            composer.P()

            // These calls close the info row and then the outer column that was opened for the
            // footer.
            composer.P()
            composer.s()
            composer.P()
            composer.P()

            composer.z(-1585228058)

            // The action bar exists only when a callback is given. Both buttons call the same
            // onTagClick, with true for the first and false for the second.
            if (onTagClick != null) {

                composer.z(511388516)
                // The action bar is positioned relative to indicator and footer. Its cached
                // constraint is rebuilt when either reference changes.
                val dividerKeysChanged = composer.Q(indicator) or composer.Q(footer)
                var dividerConstraint = composer.A()
                if (dividerKeysChanged || dividerConstraint == k_2.a.a()) {

                    dividerConstraint = DividerConstraint(indicator, footer)

                    composer.r(dividerConstraint)
                }

                composer.P()

                val actionsConstrained = scope.d(Modifier, actionsBar, dividerConstraint as (Any?) -> Unit)

                composer.z(693286680)

                val actionsRowPolicy = L_2.a(
                    v.b_2.a.d(),
                    U.b_2.a.j(), composer, 0
                )

                composer.z(-1323940314)

                val actionsKeyHash = J.i_2.a(composer, 0)
                val actionsLocals = composer.p()
                val actionsNodeFactory = nodeCompanion.a()
                val actionsMaterializer = w_2.c(actionsConstrained)

                if (!(composer.k() is J.e_2<*>)) {
                    J.i_2.c()
                }

                composer.F()
                if (composer.f()) {
                    composer.w(actionsNodeFactory)
                } else {
                    composer.q()
                }

                val actionsUpdater = d1_2.a(composer)
                d1_2.c(actionsUpdater, actionsRowPolicy, nodeCompanion.e())
                d1_2.c(actionsUpdater, actionsLocals, nodeCompanion.g())

                val setActionsKeyHash = nodeCompanion.b()

                if (actionsUpdater.f() || actionsUpdater.A() != actionsKeyHash) {
                    actionsUpdater.r(actionsKeyHash)
                    actionsUpdater.j(actionsKeyHash, setActionsKeyHash)
                }

                actionsMaterializer.H0(C0_2.a(C0_2.b(composer)), composer, 0)

                composer.z(2058660585)

                val acceptClip = W.e_2.a(Modifier, B.g_2.f())

                val acceptBackground = BackgroundKt.d(
                    acceptClip,
                    composer.R(AppColorSchemes.localAppColorScheme).accentColor(),
                    null,
                    2, null
                )

                composer.z(1157296644)

                // The handler is cached on the callback's identity. A new lambda passed on each
                // pass causes a new handler to be built every time.
                val acceptKeyChanged = composer.Q(onTagClick)
                var acceptClick = composer.A()

                if (acceptKeyChanged || acceptClick == k_2.a.a()) {

                    // OnClickTrueHandler and OnClickFalseHandler wrap the same onTagClick.
                    // Swapping them swaps the meaning of the two buttons.
                    acceptClick = OnClickTrueHandler(onTagClick)

                    composer.r(acceptClick)
                }

                composer.P()

                // BackgroundKt.d is applied before ClickableKt.e, so the clipped accent background
                // sits under the clickable area and the padding is added inside it.
                val acceptClickable = ClickableKt.e(
                    acceptBackground,
                    false,
                    null,
                    null,
                    acceptClick as () -> Unit,
                    7, null
                )

                val acceptPadded = PaddingKt.j(
                    acceptClickable,
                    AppDimens.spacingLarge(),
                    AppDimens.spacingSmall()
                )

                val acceptString = q0.e_2.a(R.string.common_label, composer, 0)

                val acceptStyle = AppTypography.captionStyle()

                TextKt.b(
                    acceptString, acceptPadded, composer.R(AppColorSchemes.localAppColorScheme).chipTextColor(), 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, acceptStyle,
                    composer, 0, 1572864, 65528
                )

                // This spacer keeps a spacingMedium gap between the two buttons.
                P_2.a(SizeKt.q(Modifier, AppDimens.spacingMedium()), composer, 6)

                // The second button uses alertColor, while the first uses accentColor.
                val declineBackground = BackgroundKt.d(
                    W.e_2.a(Modifier, B.g_2.f()),
                    composer.R(AppColorSchemes.localAppColorScheme).alertColor(),
                    null,
                    2, null
                )

                composer.z(1157296644)

                val declineKeyChanged = composer.Q(onTagClick)
                var declineClick = composer.A()

                if (declineKeyChanged || declineClick == k_2.a.a()) {

                    declineClick = OnClickFalseHandler(onTagClick)

                    composer.r(declineClick)
                }

                composer.P()

                val declinePadded = PaddingKt.j(
                    ClickableKt.e(declineBackground, false, null, null, declineClick as () -> Unit, 7, null),
                    AppDimens.spacingLarge(),
                    AppDimens.spacingSmall()
                )

                val declineString = q0.e_2.a(R.string.common_all, composer, 0)

                val declineStyle = AppTypography.captionStyle()

                TextKt.b(
                    declineString, declinePadded, composer.R(AppColorSchemes.localAppColorScheme).chipTextColor(), 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, declineStyle,
                    composer, 0, 1572864, 65528
                )

                composer.P()
                composer.s()
                composer.P()
                composer.P()
            }

            composer.P()

            // The constraint helpers changed while composing, so the layout has to be measured again
            if (changedBefore != scope.b()) {
                onChange()
            }
        } else {
            // This branch runs only when the skip check at the top passed, so no children are
            // emitted and no onChange is sent.
            composer.I()
        }
    }
}
