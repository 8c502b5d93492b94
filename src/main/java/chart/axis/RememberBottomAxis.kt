/*
 * Builds a chart axis once per composition and updates it on each recomposition. The key-less
 * remember block creates a b3.b_2.a_2 builder and resolves a position for Z2.f_2.a_2.a_3. It turns
 * both into an axis through Z2.d_2.a and copies three builder values onto it.
 */
package chart.axis

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.patrykandpatrick.vico.core.throwable.UnknownAxisPositionException

@Composable
fun rememberBottomAxis(
    lineComponent: w3.b_2? = K2.a_2.b(),
    labelComponent: r3.b_2? = K2.a_2.c(),
    tickComponent: r3.b_2? = K2.a_2.d(),
    tickLength: Float = X2.b_2.a().a().s(),
    guideline: r3.b_2? = K2.a_2.a(),
    positionFormatter: a3.a_2<Z2.f_2.a_2.a_3> = a3.b_2(),
    dimensions: Z2.a_2.b_2 = Z2.a_2.b_2.a_3(),
    titleComponent: w3.b_2? = null,
    title: CharSequence? = null,
    titleSpacing: Float = X2.b_2.a().a().i(),
    options: Z2.b_2 = remember { Z2.b_2.b() }
): b3.b_2<Z2.f_2.a_2.a_3> = remember(
) {
    b3.b_2.a_2<Z2.f_2.a_2.a_3>().run {
        // Resolves the position object for the axis type; any other type is rejected.
        val position = when (Z2.f_2.a_2.a_3::class.java) {
            Z2.f_2.a_2.b_2::class.java -> Z2.f_2.a_2.b_2.a
            // The when subject is this same class, so this branch is the one taken.
            Z2.f_2.a_2.a_3::class.java -> Z2.f_2.a_2.a_3.a
            else -> throw UnknownAxisPositionException(Z2.f_2.a_2.a_3::class.java)
        }
        (Z2.d_2.a(
            this, b3.b_2(position as Z2.f_2.a_2.a_3)
        ) as b3.b_2<Z2.f_2.a_2.a_3>).apply {
            V(
                this@run.m()
            )
            U(
                this@run.l()
            )
            T(
                this@run.k()
            )
        }
    }
}.apply {
    // This apply sits outside remember, so every recomposition passes the current arguments to the
    // same remembered instance.
    F(lineComponent)
    D(labelComponent)
    I(tickComponent)
    E(guideline)
    M(positionFormatter)
    J(
        tickLength
    )

    H(dimensions)
    G(titleSpacing)
    L(titleComponent)
    K(title)
    T(options)
}
