/*
 * Adapts an Android Drawable to the x0.c_2 base class: alpha, color filter and layout direction go
 * straight onto the drawable, the reported size is fixed at construction, and each draw stretches
 * the bounds to r() and draws between p() and k() on the canvas from z0().t().
 */
package app.painter

import android.graphics.drawable.Drawable
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.IntSizeKt as n_2
import androidx.compose.ui.geometry.Size as l_2
import androidx.compose.ui.graphics.AndroidCanvas_androidKt as F_2
import androidx.compose.ui.graphics.AndroidColorFilter_androidKt as G_2
import androidx.compose.ui.graphics.ColorFilter as o0_2
import androidx.compose.ui.graphics.drawscope.DrawScope as e_2
import kotlin.math.roundToInt

/**
 * Painter implementation for a [Drawable].
 *
 * @see toPainter
 */
internal class DrawablePainter(
    val drawable: Drawable,
) : x0.c_2() {
    init {
        // Bounds are only set up front when the drawable reports an intrinsic size.
        if (drawable.hasIntrinsicBounds()) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    /**
     * Computed once, after the init block has set the bounds, so later changes to the drawable's
     * intrinsic size never reach h().
     */
    private var intrinsicSize = calculateIntrinsicSize(drawable)

    override fun a(alpha: Float): Boolean {
        // Maps 0..1 to 0..255: 0.5 gives 127.5, which rounds to 128; an out-of-range 1.2 gives 306
        // and is clamped to 255.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun b(colorFilter: o0_2?): Boolean {
        // A null filter clears the drawable's filter.
        drawable.colorFilter = colorFilter?.let { G_2.b(it) }
        return true
    }

    /**
     * Returns what Drawable.setLayoutDirection reports, that is, whether the drawable's appearance
     * changed.
     */
    override fun c(layoutDirection: LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            },
        )
    }

    override fun h(): Long {
        return intrinsicSize
    }

    override fun e_2.j() {
        val canvas = z0().t()
        // Bounds are reset on every draw and rounded to whole pixels, e.g. a 10.6 by 20.4 size
        // gives right 11 and bottom 20.
        drawable.setBounds(0, 0, l_2.i(r()).roundToInt(), l_2.g(r()).roundToInt())
        canvas.p()
        // The finally block keeps k() paired with p() even when drawing throws.
        try {
            drawable.draw(F_2.c(canvas))
        } finally {
            canvas.k()
        }
    }

    fun calculateIntrinsicSize(drawable: Drawable): Long {
        // -1 indicates no intrinsic size exists
        return if (drawable.hasIntrinsicBounds()) {
            n_2.b(n_2.a(drawable.intrinsicWidth, drawable.intrinsicHeight))
        } else {
            l_2.b.a()
        }
    }

    fun Drawable.hasIntrinsicBounds(): Boolean {
        // Zero passes, so a 0x0 drawable counts as sized; Android reports -1 for a missing
        // dimension, which fails.
        return intrinsicWidth >= 0 && intrinsicHeight >= 0
    }
}
