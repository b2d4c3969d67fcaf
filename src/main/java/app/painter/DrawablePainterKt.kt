/*
 * Chooses a painter by the drawable's runtime type; other drawables are mutated first, so alpha
 * and filter changes made by DrawablePainter stay off shared drawable state.
 */
package app.painter

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt as L_2
import androidx.compose.ui.graphics.Color as n0_2
import androidx.compose.ui.graphics.ColorKt as p0_2

fun Drawable?.toPainter(): x0.c_2 = when (this) {
    is BitmapDrawable -> x0.a_2(L_2.c(bitmap))
    is ColorDrawable -> x0.b_2(p0_2.b(color))
    null -> x0.b_2(n0_2.b.d())
    else -> DrawablePainter(mutate())
}
