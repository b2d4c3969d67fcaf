package viewmodel

/** A gift play's place in the effect queue, which plays the lowest priority first: the gift's own level. */
object GiftPriority {
    fun priorityOf(level: Int): Int = level
}
