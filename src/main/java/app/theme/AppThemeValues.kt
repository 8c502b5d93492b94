package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * The values the screens style themselves with: text styles, spacing and shapes. Some are read both as properties and as functions (small and
 * small()); both give the same value.
 */

/** The scheme AppTheme provides, for the screens inside it. */
object AppTheme {
    val colors: AppColorScheme
        @Composable @ReadOnlyComposable get() = LocalAppColorScheme.current
    val imageViewSizeSmall: Dp = 24.dp
}

/** Reads the provided colour scheme, and the spacing of the calendar screens. */
object AppColorSchemes {

    /** The provided scheme, as `.current` or straight through its colours. */
    object SchemeAccess {
        val current: AppColorScheme @Composable @ReadOnlyComposable get() = LocalAppColorScheme.current
        val primary: Color @Composable @ReadOnlyComposable get() = current.primary
        val surface: Color @Composable @ReadOnlyComposable get() = current.surface
        val onSurface: Color @Composable @ReadOnlyComposable get() = current.onSurface
        val background: Color @Composable @ReadOnlyComposable get() = current.background
        val surfaceVariant: Color @Composable @ReadOnlyComposable get() = current.surfaceVariant
    }

    @get:JvmName("localAppColorSchemeAccess")
    val localAppColorScheme: SchemeAccess = SchemeAccess

    fun getLocalAppColorScheme(): SchemeAccess = SchemeAccess

    @Composable
    @ReadOnlyComposable
    fun current(): AppColorScheme = LocalAppColorScheme.current

    val spacing: Dp = AppSpacing.medium
    val topSpacing: Dp = AppSpacing.small
    val fabMargin: Dp = AppSpacing.large
}

/** Text styles, all in the app's font family. */
object AppTypography {
    private fun style(size: Int, weight: FontWeight = FontWeight.Normal) =
        TextStyle(fontFamily = appFontFamily, fontSize = size.sp, fontWeight = weight)

    val caption: TextStyle = style(12)
    val bodySmall: TextStyle = style(13)
    val body: TextStyle = style(14)
    val bodyMedium: TextStyle = body
    val bodyStyle: TextStyle = body
    val bodyLarge: TextStyle = style(16)
    val label: TextStyle = style(12, FontWeight.Medium)
    val labelLarge: TextStyle = style(14, FontWeight.Medium)
    val title: TextStyle = style(16, FontWeight.Medium)
    val cardTitle: TextStyle = title
    val header: TextStyle = style(18, FontWeight.Bold)
    val sectionHeader: TextStyle = style(14, FontWeight.Bold)
    val calendarDay: TextStyle = style(13, FontWeight.Medium)
    val button: TextStyle = style(14, FontWeight.Bold)
    val buttonStyle: TextStyle = button
    val actionButtonText: TextStyle = button
    val smallButtonText: TextStyle = style(12, FontWeight.Bold)
    val selectedTab: TextStyle = style(14, FontWeight.Bold)
    val normalTab: TextStyle = style(14)

    fun captionStyle(): TextStyle = caption
    fun body(): TextStyle = body
    fun label(): TextStyle = label
    fun titleStyle(): TextStyle = title
    fun dateStyle(): TextStyle = caption
    fun selected(): TextStyle = selectedTab
    fun normal(): TextStyle = normalTab
}

/** Spacing and sizes. */
object AppSpacing {
    val small: Dp = 8.dp
    val medium: Dp = 16.dp
    val large: Dp = 24.dp
    val iconSize: Dp = 24.dp
    val avatarSize: Dp = 32.dp
    val contributorAvatarSize: Dp = 24.dp
    val cardSpacing: Dp = small
    val spacing: Dp = small
    val padding: Dp = medium
    val paddingSmall: Dp = small
    val paddingMedium: Dp = medium
    val paddingLarge: Dp = large
    val paddingDefault: Dp = medium
    val contentPadding: Dp = medium
    val horizontalPadding: Dp = medium
    val horizontalMargin: Dp = medium
    val edgePadding: Dp = medium
    val rowPadding: Dp = small
    val titleSpacing: Dp = small
    val iconPadding: Dp = small
    val dividerPadding: Dp = small
    val buttonPadding: Dp = small
    val buttonVerticalPadding: Dp = small
    val smallButtonHorizontalPadding: Dp = 12.dp
    val actionButtonHorizontalPadding: Dp = medium

    fun small(): Dp = small
    fun medium(): Dp = medium
    fun large(): Dp = large
    fun spacingSmall(): Dp = small
    fun spacingMedium(): Dp = medium
    fun spacingLarge(): Dp = large
    fun padding(): Dp = padding
    fun spacing(): Dp = spacing
    fun iconSize(): Dp = iconSize
    fun avatarSize(): Dp = avatarSize
    fun contributorAvatarSize(): Dp = contributorAvatarSize
    fun endSpacing(): Dp = medium
    fun dividerSpacing(): Dp = dividerPadding
}

/** Shapes of buttons and fields. */
object AppShapes {
    val button: Shape = RoundedCornerShape(20.dp)
    val actionButtonShape: Shape = button
    val field: Shape = shapes.extraSmall
}
