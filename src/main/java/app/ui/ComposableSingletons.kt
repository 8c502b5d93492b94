package app.ui

import F.J_2
import J.k_2
import J.m_2
import androidx.compose.ui.e_2
import app.theme.AppTheme

object ComposableSingletons {
    @Suppress("UNCHECKED_CAST")
    val lambda: Function2<k_2, Int, Unit> =
        Q.c_2.c(-1893683629, false) { composer: k_2, i: Int ->
            if (i and 11 != 2 || !composer.i()) {
                if (m_2.K()) {
                    m_2.V(
                        -1893683629,
                        i,
                        -1,
                        "com.telrirex.octopi.ui.teams.messages.ComposableSingletons\$CreatePostKt.lambda-1.<anonymous> (CreatePost.kt:88)"
                    )
                }
                J_2.a(
                    q0.c_2.d(2131231102, composer, 0),
                    null,
                    androidx.compose.foundation.layout.m_2.m(
                        e_2.a_5,
                        AppTheme.imageViewSizeSmall
                    ),
                    0L,
                    composer,
                    440,
                    8
                )
                // Uses the same m_2.K() guard as the m_2.V call above, so m_2.U runs only when
                // m_2.V ran.
                if (m_2.K()) {
                    m_2.U()
                }
            } else composer.I()
        } as Function2<k_2, Int, Unit>
}
