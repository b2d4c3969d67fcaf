/*
 * Groups the room input module into an array exposed as modules.
 */
package app.liveroom.input

import app.live.di.roomInputModule

object LiveInputModules {
    val modules = arrayOf(
        roomInputModule
    )
}
