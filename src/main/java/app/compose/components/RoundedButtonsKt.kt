package app.compose.components

import J.Composer
import J.ScopeUpdateScope
import J.m_2
import J.t0_2
import Z.p0_2
import androidx.compose.material3.TextKt
import androidx.compose.ui.Modifier
import t0.TextStyle
import app.theme.AppSpacing as AppDimens
import app.theme.AppTypography
import app.theme.AppShapes as appShapes

public fun RoundedActionButton(
    modifier: Modifier,
    text: String,
    textColor: Long,
    backgroundColor: Long,
    enabled: Boolean,
    onClick: () -> Unit,
    composer: Composer,
    changedFlags: Int,
    defaultFlags: Int
) {
    var normalModifier: Modifier
    var normalEnabled: Boolean = enabled
    var dirty: Int = changedFlags
    val restartComposer: Composer = composer.h(-548718615)
    val initialDirty: Int = dirty
    val changed: Int = defaultFlags and 1
    // mark each parameter as changed, unchanged or defaulted
    if (changed != 0) {
        // A defaulted parameter marks both bits of its slot (6 = 4|2). Each later block does the
        // same for its own slot (48, 384, 3072, ...).
        dirty = dirty or 6
        normalModifier = modifier
    } else if ((initialDirty and 14) == 0) {
        // The value is compared only when the caller left this slot at 0. Otherwise the caller's
        // own flags are kept.
        dirty = dirty or if (restartComposer.Q(modifier)) 4 else 2
        normalModifier = modifier
    } else {
        normalModifier = modifier
    }
    if ((defaultFlags and 2) != 0) {
        dirty = dirty or 48
    } else if ((initialDirty and 112) == 0) {
        dirty = dirty or if (restartComposer.Q(text)) 32 else 16
    }
    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 384
    } else if ((initialDirty and 896) == 0) {
        dirty = dirty or if (restartComposer.e(textColor)) 256 else 128
    }
    if ((defaultFlags and 8) != 0) {
        dirty = dirty or 3072
    } else if ((initialDirty and 7168) == 0) {
        dirty = dirty or if (restartComposer.e(backgroundColor)) 2048 else 1024
    }
    if ((defaultFlags and 16) != 0) {
        dirty = dirty or 24576
    } else if ((initialDirty and 57344) == 0) {
        dirty = dirty or if (restartComposer.a(enabled)) 16384 else 8192
    }
    if ((defaultFlags and 32) != 0) {
        dirty = dirty or 196608
    } else if ((initialDirty and 458752) == 0) {
        dirty = dirty or if (restartComposer.C(onClick)) 131072 else 65536
    }
    // Each parameter owns a 3-bit slot in dirty (modifier 14, text 112, textColor 896, ... onClick
    // 458752), plus bit 0. 74898 is the "unchanged" bit of all six slots
    // (2+16+128+1024+8192+65536), and 374491 is 5×74898+1. The body is skipped only when every
    // slot reads unchanged and bit 0 is clear.
    if ((dirty and 374491) == 74898 && restartComposer.i()) {
        restartComposer.I()
    } else {
        if (changed != 0) {
            // A defaulted modifier falls back to the plain Modifier, not the value the caller
            // passed.
            normalModifier = Modifier.a_5
        }
        // When enabled is defaulted (defaultFlags bit 16), the button is treated as enabled.
        val normalEnabled2 = if (((defaultFlags and 16) != 0)) true else enabled
        if (m_2.K()) {
            m_2.V(
                -548718615,
                dirty,
                -1,
                "com.telrirex.octopi.uiglobal.compose.components.RoundedActionButton (RoundedButtons.kt:39)"
            )
        }
        val backgroundModifier: Modifier = androidx.compose.foundation.BackgroundKt.d(
            W.e_2.a(normalModifier, appShapes.actionButtonShape),
            if (normalEnabled2) backgroundColor else p0_2.o(backgroundColor, 0.5f, 0f, 0f, 0f, 14, null),
            null,
            2,
            null
        )
        // the click handler is remembered and only recreated when onClick changes
        restartComposer.z(1157296644)
        val onClickChanged: Boolean = restartComposer.Q(onClick)
        var clickHandler: Any? = restartComposer.A()
        // A new handler is created on the first composition or when onClick changes. Otherwise the
        // stored one is reused.
        if (onClickChanged || clickHandler == Composer.a.a()) {
            clickHandler = { onClick() }
            restartComposer.r(clickHandler)
        }
        restartComposer.P()
        val clickableModifier: Modifier = androidx.compose.foundation.ClickableKt.e(
            backgroundModifier,
            normalEnabled2,
            null,
            null,
            clickHandler as () -> Unit,
            6,
            null
        )
        val paddedModifier: Modifier = androidx.compose.foundation.layout.j_2.j(
            clickableModifier,
            AppDimens.actionButtonHorizontalPadding,
            AppDimens.buttonVerticalPadding
        )
        val textStyle: TextStyle = AppTypography.actionButtonText
        TextKt.b(
            text,
            paddedModifier,
            textColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            E0.i_2.g(E0.i_2.b.a()),
            0L,
            0,
            false,
            0,
            0,
            null,
            textStyle,
            restartComposer,
            (dirty shr 3 and 14) or (dirty and 896),
            1572864,
            65016
        )
        if (m_2.K()) {
            m_2.U()
        }
        // The resolved value is kept so the restart call passes the same enabled state it drew
        // with.
        normalEnabled = normalEnabled2
    }
    val endRestartGroup: ScopeUpdateScope? = restartComposer.l()
    if (endRestartGroup != null) {
        // The re-run passes changedFlags with bit 0 set, so the skip test can never match there
        // and the button is redrawn.
        endRestartGroup.a { nextComposer: Composer, force: Int ->
            RoundedActionButton(normalModifier, text, textColor, backgroundColor, normalEnabled, onClick, nextComposer, t0_2.a(changedFlags or 1), defaultFlags)
        }
    }
}

public fun RoundedSmallButton(
    modifier: Modifier,
    text: String,
    textColor: Long,
    backgroundColor: Long,
    onClick: () -> Unit,
    composer: Composer,
    changedFlags: Int,
    defaultFlags: Int
) {
    var normalModifier: Modifier
    var dirty: Int = changedFlags
    val restartComposer: Composer = composer.h(960034368)
    val initialDirty: Int = dirty
    val changed: Int = defaultFlags and 1
    // mark each parameter as changed, unchanged or defaulted
    if (changed != 0) {
        dirty = dirty or 6
        normalModifier = modifier
    } else if ((initialDirty and 14) == 0) {
        dirty = dirty or if (restartComposer.Q(modifier)) 4 else 2
        normalModifier = modifier
    } else {
        normalModifier = modifier
    }
    if ((defaultFlags and 2) != 0) {
        dirty = dirty or 48
    } else if ((initialDirty and 112) == 0) {
        dirty = dirty or if (restartComposer.Q(text)) 32 else 16
    }
    if ((defaultFlags and 4) != 0) {
        dirty = dirty or 384
    } else if ((initialDirty and 896) == 0) {
        dirty = dirty or if (restartComposer.e(textColor)) 256 else 128
    }
    if ((defaultFlags and 8) != 0) {
        dirty = dirty or 3072
    } else if ((initialDirty and 7168) == 0) {
        dirty = dirty or if (restartComposer.e(backgroundColor)) 2048 else 1024
    }
    if ((defaultFlags and 16) != 0) {
        dirty = dirty or 24576
    } else if ((initialDirty and 57344) == 0) {
        dirty = dirty or if (restartComposer.C(onClick)) 16384 else 8192
    }
    // This is the same skip test as the action button, for five slots: 9362 = 2+16+128+1024+8192,
    // and 46811 = 5×9362+1.
    if ((dirty and 46811) == 9362 && restartComposer.i()) {
        restartComposer.I()
    } else {
        if (changed != 0) {
            normalModifier = Modifier.a_5
        }
        if (m_2.K()) {
            m_2.V(
                960034368,
                dirty,
                -1,
                "com.telrirex.octopi.uiglobal.compose.components.RoundedSmallButton (RoundedButtons.kt:17)"
            )
        }
        val backgroundModifier: Modifier = androidx.compose.foundation.BackgroundKt.d(
            W.e_2.a(normalModifier, B.g_2.f()),
            backgroundColor,
            null,
            2,
            null
        )
        // the click handler is remembered and only recreated when onClick changes
        restartComposer.z(1157296644)
        val onClickChanged: Boolean = restartComposer.Q(onClick)
        var clickHandler: Any? = restartComposer.A()
        // The handler is rebuilt only when onClick changed or nothing has been stored yet.
        if (onClickChanged || clickHandler == Composer.a.a()) {
            clickHandler = { onClick() }
            restartComposer.r(clickHandler)
        }
        restartComposer.P()
        val clickableModifier: Modifier = androidx.compose.foundation.ClickableKt.e(
            backgroundModifier,
            false,
            null,
            null,
            clickHandler as () -> Unit,
            7,
            null
        )
        TextKt.b(
            text,
            androidx.compose.foundation.layout.j_2.j(
                clickableModifier,
                AppDimens.smallButtonHorizontalPadding,
                AppDimens.buttonVerticalPadding
            ),
            textColor,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            AppTypography.smallButtonText,
            restartComposer,
            (dirty shr 3 and 14) or (dirty and 896),
            1572864,
            65528
        )
        if (m_2.K()) {
            m_2.U()
        }
    }
    val endRestartGroup: ScopeUpdateScope? = restartComposer.l()
    if (endRestartGroup != null) {
        // The re-run sets bit 0 in changedFlags, which prevents the skip test from matching on
        // restart.
        endRestartGroup.a { nextComposer: Composer, force: Int ->
            RoundedSmallButton(normalModifier, text, textColor, backgroundColor, onClick, nextComposer, t0_2.a(changedFlags or 1), defaultFlags)
        }
    }
}
