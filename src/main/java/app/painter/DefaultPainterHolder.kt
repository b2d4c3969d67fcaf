/*
 * Holds a request state and a non-null painter, substituting a default built by x0.b_2 when none
 * is given.
 */
package app.painter

import com.bumptech.glide.integration.compose.f_2
import androidx.compose.ui.graphics.Color as n0_2

class DefaultPainterHolder(painter: x0.c_2?, override val state: f_2) : PainterHolder {
    override val painter: x0.c_2 = painter ?: x0.b_2(n0_2.b.d())
}
