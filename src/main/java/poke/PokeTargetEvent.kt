package poke

/** A chat message's poke of the member [targetId]. */
class PokeTargetEvent(val targetId: String, val flag: Boolean)
