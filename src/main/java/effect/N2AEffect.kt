package effect

/**
 * A pair of effects played one after the other: fromEffect first, then toEffect.
 */
data class N2AEffect(val fromEffect: Int, val toEffect: Int)
