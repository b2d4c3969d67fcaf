/*
 * Exposes a painter together with its accompanying f_2 state.
 */
package app.painter

import com.bumptech.glide.integration.compose.f_2

interface PainterHolder {
    val painter: x0.c_2
    val state: f_2
}
