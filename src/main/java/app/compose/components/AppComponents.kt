package app.compose.components

import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppSpacing
import app.theme.AppTypography
import app.theme.LocalAppColorScheme
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/** A choice in a pick list: its id, the text shown, and the object it stands for. */
@Parcelize
data class FilterItem(val id: Long, val text: String, val data: @RawValue Any? = null) : Parcelable {
    val title: String get() = text
}

/** A tab of TabsWithPager: its label and its page. */
data class TabData(val label: String, val content: @Composable () -> Unit)

/** Puts the text of a single-choice search field in the query. */
fun MutableState<String>.writeSingleSearchText(text: String) {
    value = text
}

/** Puts the text of a multiple-choice search field in the query. */
fun MutableState<String>.writeMultiSearchText(text: String) = writeSingleSearchText(text)

/** Moves a tab row's indicator to the pager's current page. */
fun Modifier.pagerTabIndicatorOffset(pagerState: PagerState, tabPositions: List<TabPosition>): Modifier =
    if (tabPositions.isEmpty()) this
    else with(TabRowDefaults) { this@pagerTabIndicatorOffset.tabIndicatorOffset(tabPositions[pagerState.currentPage.coerceIn(tabPositions.indices)]) }

@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        colors = CardDefaults.cardColors(containerColor = LocalAppColorScheme.current.surface),
    ) {
        // The content takes the card's width; the card's column leaves it only its own
        Box(Modifier.fillMaxWidth(), propagateMinConstraints = true) { this@Card.content() }
    }
}

/**
 * The screen's floating button; without an icon it shows a plus. A light and a dark colour may
 * be given instead of a container colour, for the system's light and dark modes.
 */
@Composable
fun AppFab(
    modifier: Modifier = Modifier,
    icon: Int? = null,
    iconId: Int? = icon,
    containerColor: Color? = null,
    contentColor: Color? = null,
    colorLight: Color? = null,
    colorDark: Color? = null,
    onClick: () -> Unit,
) {
    val colors = LocalAppColorScheme.current
    val container = containerColor ?: (if (isSystemInDarkTheme()) colorDark else colorLight) ?: colors.primary
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        containerColor = container,
        contentColor = contentColor ?: colors.onPrimary,
    ) {
        if (iconId != null) Icon(painterResource(iconId), contentDescription = null)
        else Icon(Icons.Filled.Add, contentDescription = null)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppPullRefreshIndicator(
    refreshing: Boolean,
    state: PullRefreshState,
    modifier: Modifier = Modifier,
) {
    PullRefreshIndicator(
        refreshing = refreshing,
        state = state,
        modifier = modifier,
        contentColor = LocalAppColorScheme.current.primary,
    )
}

/** A progress circle in the theme's colour, shown while visible. */
@Composable
fun AppProgressIndicator(modifier: Modifier = Modifier, visible: Boolean = true) {
    if (visible) CircularProgressIndicator(modifier = modifier, color = LocalAppColorScheme.current.primary)
}

/**
 * A screen with a centred title bar (with a navigation button when an icon is given) and an
 * optional bottom bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScaffoldWithCenterAlignedTopBar(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    colorOnSurface: Color? = null,
    navigationIcon: ImageVector? = null,
    onBack: () -> Unit = {},
    onNavigationClick: () -> Unit = onBack,
    actions: @Composable RowScope.() -> Unit = ScaffoldWithCenterAlignedTopBarContent.noActions,
    bottomBarContent: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    val colors = LocalAppColorScheme.current
    val background = backgroundColor ?: colors.surface
    Scaffold(
        modifier = modifier,
        containerColor = background,
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(title, style = AppTypography.title) },
                navigationIcon = {
                    if (navigationIcon != null) {
                        IconButton(onClick = onNavigationClick) {
                            Icon(navigationIcon, contentDescription = null, tint = colorOnSurface ?: colors.onSurface)
                        }
                    }
                },
                actions = actions,
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = background,
                    titleContentColor = colors.onSurface,
                ),
            )
        },
        bottomBar = {
            if (bottomBarContent != null) {
                BottomAppBar(containerColor = background, content = bottomBarContent)
            }
        },
        content = content,
    )
}

/** A row of buttons of which one is selected; a click selects it and reports it. */
@Composable
fun ToggleButtons(
    list: List<String>,
    onSelect: (Int, String) -> Unit,
    modifier: Modifier = Modifier,
    initialSelection: Int = 0,
) {
    var selected by remember { mutableIntStateOf(initialSelection) }
    val colors = LocalAppColorScheme.current
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(AppSpacing.small)) {
        list.forEachIndexed { index, label ->
            val isSelected = index == selected
            TextButton(
                onClick = {
                    selected = index
                    onSelect(index, label)
                },
                modifier = Modifier
                    .weight(1f)
                    .background(if (isSelected) colors.selectedHighlight else colors.surface, AppShapesButton),
            ) {
                Text(label, style = AppTypography.button, color = if (isSelected) colors.primary else colors.secondaryText)
            }
        }
    }
}

private val AppShapesButton get() = app.theme.AppShapes.button

/** A soft shadow along the top edge of what follows it. */
@Composable
fun TopShadow(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(4.dp)
            .background(Brush.verticalGradient(listOf(Color(0x33000000), Color.Transparent)))
    )
}

/** Text with an icon before and/or after it, at the medium icon size. */
@Composable
fun TextWithMediumDrawables(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTypography.body,
    textStyle: TextStyle = style,
    color: Color = Color.Unspecified,
    drawableStart: Int? = null,
    endDrawable: Int? = null,
) {
    IconText(AnnotatedString(text), modifier, textStyle, color, drawableStart, endDrawable, AppSpacing.iconSize)
}

/** Styled text after a small tinted icon. */
@Composable
fun TextWithSmallDrawablesAlt(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTypography.caption,
    icon: Int? = null,
    tintColor: Color = Color.Unspecified,
) {
    IconText(text, modifier, style, Color.Unspecified, icon, null, 16.dp, tintColor)
}

/** Text after an optional icon, in the given colour. */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = AppTypography.body,
    iconRes: Int? = null,
) {
    IconText(AnnotatedString(text), modifier, style, color, iconRes, null, AppSpacing.iconSize, color)
}

@Composable
private fun IconText(
    text: AnnotatedString,
    modifier: Modifier,
    style: TextStyle,
    color: Color,
    startIcon: Int?,
    endIcon: Int?,
    iconSize: androidx.compose.ui.unit.Dp,
    tint: Color = Color.Unspecified,
) {
    val iconTint = if (tint == Color.Unspecified) LocalAppColorScheme.current.onSurface else tint
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (startIcon != null) {
            Icon(painterResource(startIcon), contentDescription = null, modifier = Modifier.size(iconSize), tint = iconTint)
            Spacer(Modifier.width(AppSpacing.small))
        }
        Text(text, style = style, color = color, modifier = Modifier.weight(1f, fill = false))
        if (endIcon != null) {
            Spacer(Modifier.width(AppSpacing.small))
            Icon(painterResource(endIcon), contentDescription = null, modifier = Modifier.size(iconSize), tint = iconTint)
        }
    }
}

/**
 * A row of a pick list: the item's text, marked when selected (with a check box look when
 * several may be picked).
 */
@Composable
fun ListItem(
    item: FilterItem,
    isSelected: Boolean = false,
    isMultiSelect: Boolean = false,
    onClick: (FilterItem) -> Unit,
) {
    val colors = LocalAppColorScheme.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item) }
            .background(if (isSelected) colors.selectedHighlight else Color.Transparent)
            .padding(horizontal = AppSpacing.medium, vertical = AppSpacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (isMultiSelect) {
            androidx.compose.material3.Checkbox(checked = isSelected, onCheckedChange = { onClick(item) })
            Spacer(Modifier.width(AppSpacing.small))
        }
        Text(item.text, style = AppTypography.body, color = colors.onSurface)
    }
}
