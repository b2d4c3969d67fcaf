package live.effect.state

import effect.EffectRequest

/**
 * An entry-vehicle effect to play once in the room.
 */
data class CarState(
    val request: EffectRequest,
)
