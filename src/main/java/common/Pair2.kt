package common

/** A pair of two values, the same as Kotlin's Pair. */
typealias Pair2<A, B> = Pair<A, B>
