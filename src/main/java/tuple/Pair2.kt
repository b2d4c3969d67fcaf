package tuple

/** The pair type the live-room beans name Pair2: a kotlin.Pair (first, second). */
typealias Pair2<A, B> = Pair<A, B>
