/*
 * Builds an i_2 size from k_2 dimensions or V0.b_2 constraints, returning null unless both values
 * pass c_2.c; a constraint dimension whose j() or i() check fails becomes Int.MIN_VALUE first.
 */
package app.painter

import com.bumptech.glide.integration.ktx.FlowsKt as c_2
import com.bumptech.glide.integration.ktx.Size as i_2
import com.bumptech.glide.k_2

fun k_2<*>.toSizeOrNull(): i_2? = if (hasFiniteSize()) {
    i_2(A(), x())
} else {
    null
}

fun k_2<*>.hasFiniteSize(): Boolean = c_2.c(A()) && c_2.c(x())

fun V0.b_2.fromConstraints(): i_2? {
    val width = if (j()) n() else Int.MIN_VALUE
    val height = if (i()) m() else Int.MIN_VALUE
    if (c_2.c(width) && c_2.c(height)) {
        return i_2(width, height)
    }
    return null
}
