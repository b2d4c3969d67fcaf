package audioeffect

/** An audio effect to play on a seat: the effect's id and the seat position. */
data class AudioEffectBean(val effectId: Int, val position: Int)
