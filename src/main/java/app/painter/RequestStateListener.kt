/*
 * Callback receiving a model, an optional painter and the request state.
 */
package app.painter

import com.bumptech.glide.integration.compose.f_2

interface RequestStateListener {
    fun onStateChanged(model: Any?, painter: x0.c_2?, requestState: f_2)
}
