/*
 * Copies each reported request state, then the painter, into two Compose MutableState holders; a
 * null painter overwrites the previous one.
 */
package app.painter

import com.bumptech.glide.integration.compose.f_2
import androidx.compose.runtime.MutableState as a0_2

class StatePainterListener(val state: a0_2<f_2>, val painter: a0_2<x0.c_2?>) :
    RequestStateListener {
    override fun onStateChanged(model: Any?, painter: x0.c_2?, requestState: f_2) {
        this.state.value = requestState
        this.painter.value = painter
    }
}
